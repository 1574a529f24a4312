/*
 * Fills each row of a list with one app promo card. Rows are inflated once and then reused, tinted
 * by their position, and bound through PromoCard.showApp to the item at that position.
 */
package com.zenmevo.exitdialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;

import com.appsbangla.abkobitaabriti.R;
import com.zenmevo.promo.PromoCard;
import com.zenmevo.retrofit.model.AppItem;

import java.util.ArrayList;

class ExitAdapter extends ArrayAdapter<AppItem> {
  Context context;
  ArrayList<AppItem> items;
  final ExitDialog dialog;

  public ExitAdapter(ExitDialog dialog, Context context, int textViewResourceId,
                     ArrayList<AppItem> apps) {
    super(context, textViewResourceId, apps);
    this.dialog = dialog;
    this.items = apps;
    this.context = context;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    final View view;
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = inflater.inflate(R.layout.gp_adv, null);
    } else {
      view = convertView;
    }
    // Even positions get the button background color and odd positions get the border color, so
    // rows 0, 1 and 2 show button, border, button.
    if(position%2==0){
      view.setBackgroundColor(dialog.activity.getResources().getColor(R.color.exit_dialog_button_bg));
    } else {
      view.setBackgroundColor(dialog.activity.getResources().getColor(R.color.exit_dialog_border));
    }
    final AppItem obj = items.get(position);
    // A new PromoCard is made on every call and binds into the reused row; the gp_adv layout must
    // supply the child views that the card looks up.
    new PromoCard(dialog.activity,(LinearLayout)view,dialog.repository).showApp(obj);
    return view;
  }


}
