/*
 * Shows one group's stored videos in a list, with a header text and a promo card area, and opens a
 * chosen video in the YouTube app or, failing that, in the browser. The host sets the group number
 * and header before display, and both are saved and restored through the instance state bundle.
 * onCreateView builds the repository, the list adapter and the toolbar handlers. onResume then
 * handles a pending reload, shows an ad when connected, and fills or hides the promo area, so it
 * depends on onCreateView having run first.
 */
package com.zenmevo.groups;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.appsbangla.abkobitaabriti.R;
import com.base.activity.MainActivity;
import com.base.common.AppSettings;
import com.base.util.ConnectivityChecker;
import com.base.util.Logger;
import com.base.util.ResumeHelper;
import com.zenmevo.model.VideoItem;
import com.zenmevo.promo.PromoCard;
import com.zenmevo.retrofit.database.ItemRepository;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import base.ads.core.AdProvider;

import java.util.ArrayList;

public class GroupFragment extends Fragment {
	/**
	 * Set to true once a view has been created; nothing in this class resets it.
	 */
	public static boolean active = false;
  /**
   * Shared with VideoListAdapter, which loads its thumbnails through these; the loading, empty-URL
   * and failure states all show the ic_item drawable.
   */
  static ImageLoader imageLoader = ImageLoader.getInstance();
  static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
      .cacheOnDisk(true).resetViewBeforeLoading(true)
      .showImageOnLoading(R.drawable.ic_item)
      .showImageForEmptyUri(R.drawable.ic_item)
      .showImageOnFail(R.drawable.ic_item).build();
	private ListView listView;
	MainActivity mainActivity;
	TextView headerView;
	LinearLayout promoLayout;
	private StringBuilder headerMessage = new StringBuilder("");
	ItemRepository repository;
	int groupNumber;

	
	/**
	 * Returns the list unchanged, so rows appear in the order the repository gives them.
	 */
	private ArrayList<VideoItem> prepareItems(ArrayList<VideoItem> obj) {
	  return obj;
	}

  public void setGroupNumber(int groupNumber) {
    this.groupNumber = groupNumber;
  }
	
  /**
   * The vnd.youtube URI targets an installed YouTube app. If no activity handles it,
   * startActivityForResult throws ActivityNotFoundException and the web watch URL is opened
   * instead.
   */
  public void openYoutube(String videoId) {
    Intent videoClient = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("vnd.youtube:" + videoId));
    Intent webIntent = new Intent(Intent.ACTION_VIEW,
                                  Uri.parse("http://www.youtube.com/watch?v=" + videoId));
    try {
      startActivityForResult(videoClient, 1);
    }catch (ActivityNotFoundException ex) {
      startActivityForResult(webIntent, 1);
    }
  }
	
	/**
	 * Updates the header now if the view exists; otherwise onCreateView applies the stored message
	 * when it builds the view.
	 */
	public void setHeaderMessage(StringBuilder headerMessage) {
		this.headerMessage = headerMessage;
		if(headerView != null) {
			headerView.setText(headerMessage.toString());
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mainActivity = (MainActivity)getActivity();
		// On recreation, the saved group and header replace any values set before, using the keys
		// that onSaveInstanceState writes.
		if (savedInstanceState != null) {
			groupNumber = savedInstanceState.getInt("group_number");
			headerMessage = new StringBuilder(savedInstanceState.getString("header_message"));
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
	  repository = new ItemRepository(getActivity());
	  active = true;
		View view = inflater.inflate(R.layout.lout_selected_layer, null);
		headerView = (TextView) view.findViewById(R.id.tv_header);
		headerView.setText(headerMessage.toString());
		Logger.log(this, "Group number" + groupNumber);
		listView = (ListView) view.findViewById(R.id.lv_groups);
		ArrayList<VideoItem> storedVideos = repository
        .getVideos("" + groupNumber);
		Logger.log(this, "stored videos: " + storedVideos);
		ArrayList<VideoItem> videos = prepareItems(storedVideos);
		listView.setAdapter(new VideoListAdapter(this, getActivity(), 0, videos));
    MainActivity activity = ((MainActivity) getActivity());
    // Turns on the host's ad area each time a view is built.
    activity.setAdVisibility(View.VISIBLE);
    promoLayout = (LinearLayout) view.findViewById(R.id.gpAdd);
    LinearLayout toolbar = (LinearLayout) view.findViewById(R.id.toolbar);
    toolbar.findViewById(R.id.star5).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((MainActivity) getActivity()).getDrawer().closeDrawer();
      }
    });
    toolbar.findViewById(R.id.menuBack).setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        getActivity().finish();
      }
    });
    ((MainActivity) getActivity()).getDrawer().closeDrawer();

		    Logger.log(this, "OnCreateView");
	   return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		Logger.log(this, "OnResume");
		System.gc();
		// The flag is cleared before the reload so that one request causes only one reload.
		boolean reloaded = AppSettings.getInstance().isReloadRequired();
		if (reloaded) {
			AppSettings.getInstance().setReloadRequired(false);
			((ActivityCallbacks)getActivity()).reload();
	        if (ConnectivityChecker.isConnected(getActivity())) {
	        	AdProvider.showAd(getActivity());
	        }
		}
		ResumeHelper.handleResume(getActivity());
		// Skipped after the reload branch, which has shown the ad already.
		if (!reloaded && ConnectivityChecker.isConnected(getActivity())) {
	        AdProvider.showAd(getActivity());
		}
    // promoLayout is only set in onCreateView, which must run before this.
    if (PromoCard.promoEnabled) {
      new PromoCard((MainActivity) getActivity(), promoLayout,repository).show();
    }  else {
      promoLayout.setVisibility(View.GONE);
    }

	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("header_message", headerMessage.toString());
		outState.putInt("group_number", groupNumber);
	}
}
