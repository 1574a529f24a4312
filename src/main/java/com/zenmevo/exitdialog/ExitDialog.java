/*
 * Shows a full-screen dialog on exit that lists promo apps, with the priority apps first in stored
 * order and then the promo apps in shuffled order. A cancel button closes the dialog, and an exit
 * button finishes the host activity.
 */
package com.zenmevo.exitdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.appsbangla.abkobitaabriti.R;
import com.base.activity.MainActivity;
import com.zenmevo.retrofit.database.ItemRepository;
import com.zenmevo.retrofit.model.AppItem;

import java.util.ArrayList;
import java.util.Collections;

public class ExitDialog extends Dialog {
  MainActivity activity;
  ItemRepository repository;
  private ListView listView;
  public ExitDialog(final MainActivity activity) {
    super(activity, android.R.style.Theme_Black_NoTitleBar);
    this.activity = activity;
    // The activity and repository fields are package-visible so that ExitAdapter can hand them to
    // each PromoCard it creates.
    repository = new ItemRepository(activity);

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.exit_dialog);

    listView = (ListView) findViewById(R.id.lv_groups);
    ArrayList<AppItem> randomApps = repository.getPromoApps();
    ArrayList<AppItem> priorityApps = repository.getPriorityApps();
    // The shuffle runs before the merge, so each opening gives a new order below a fixed block of
    // priority apps.
    Collections.shuffle(randomApps);
    ArrayList<AppItem> apps = new ArrayList<AppItem>();
    apps.addAll(priorityApps);
    apps.addAll(randomApps);
    listView.setAdapter(new ExitAdapter(this,activity, 0, apps));

    findViewById(R.id.btnCancel).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });

    findViewById(R.id.btnExit).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        activity.finish();
      }
    });
  }

}
