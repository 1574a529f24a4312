/*
 * Binds stored videos to list rows. Each row shows the title and a YouTube thumbnail, a promo card
 * appears on every third row, and a tap opens the video through the fragment. For items with
 * status 0 it asks VideoInfoFetcher for oEmbed data, and on success it writes the returned title
 * to the item, to the row and to the repository.
 */
package com.zenmevo.groups;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsbangla.abkobitaabriti.R;
import com.base.activity.MainActivity;
import com.zenmevo.model.VideoItem;
import com.zenmevo.promo.PromoCard;
import com.zenmevo.retrofit.api.OEmbedRequest;
import com.zenmevo.retrofit.client.VideoInfoFetcher;
import com.zenmevo.retrofit.database.ItemRepository;
import com.zenmevo.retrofit.model.MetadataObject;

import java.util.ArrayList;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class VideoListAdapter extends ArrayAdapter<VideoItem> {
  Context context;
  ArrayList<VideoItem> items;
  /**
   * Supplies the activity, repository, group number and YouTube launcher that the rows use.
   */
  final GroupFragment group;

  public VideoListAdapter(GroupFragment group, Context context, int textViewResourceId,
                          ArrayList<VideoItem> items) {
    super(context, textViewResourceId, items);
    this.group = group;
    this.items = items;
    this.context = context;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    final View view;
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = inflater.inflate(R.layout.lout_list_view_single_text_view_item_row, null);
    } else {
      view = convertView;
    }
    final VideoItem item = items.get(position);
    // Marks the item that the row shows now, for the title fetch below.
    view.setTag(item);
    if (item != null) {
      TextView titleView = (TextView) view.findViewById(R.id.tv_item);
      ImageView icon = (ImageView) view.findViewById(R.id.ivThumb);
      LinearLayout gpAdd = (LinearLayout) view.findViewById(R.id.gpAdd);
      // Concatenating with "" shows a null title as the text "null" rather than throwing.
      titleView.setText("" + item.getTitle());
      GroupFragment.imageLoader.displayImage("https://img.youtube.com/vi/" + item.getVideoId() + "/mqdefault.jpg", icon
          , GroupFragment.displayOptions);
      // every third row shows a promo card
      if ((position + 1) % 3 == 0) {
        if (PromoCard.promoEnabled) {
          new PromoCard((MainActivity) group.getActivity(), gpAdd, group.repository).show();
        } else {
          gpAdd.setVisibility(View.GONE);
        }
      } else {
        // Other rows hide the area explicitly, because a recycled row may still show a card from
        // an earlier position; positions 2, 5 and 8 show cards, while 0, 1 and 3 do not.
        gpAdd.setVisibility(View.GONE);
      }

      // Each bind of a status-0 row starts a fetch; the request carries the video id, the json
      // format and the group number as a string.
      if (item.getStatus() == 0) {
        String oembedUrl = "https://www.youtube.com/oembed?url=http://www.youtube.com";
        VideoInfoFetcher.getInstance().fetch(
            new Callback<MetadataObject>() {
              @Override
              public void success(MetadataObject metadataObject, Response response) {
                // A row recycled for another item meanwhile keeps that item's title.
                if (view.getTag() == item) {
                  ((TextView) view.findViewById(R.id.tv_item)).setText("" + metadataObject.title);
                }
                // The item and the repository are updated even when the row now shows another
                // item, so the title persists for the next bind.
                item.setTitle(metadataObject.title);
                ItemRepository repository = new ItemRepository(getContext());
                repository.updateVideo(item);
              }

              // On failure the row keeps its stored title.
              @Override
              public void failure(RetrofitError error) {

              }
            }, 0L, new OEmbedRequest(oembedUrl), item.getVideoId()
            , "json", "" + group.groupNumber, 1);

      }
    }
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The position is captured per bind, so a recycled row gets a new listener with its new
        // position on each getView.
        VideoListAdapter.this.click(position);
      }
    });
    return view;
  }

  void click(final int position) {
    group.openYoutube(items.get(position).getVideoId());
  }
}
