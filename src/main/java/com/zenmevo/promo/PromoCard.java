/*
 * Fills a promo card layout with one app: its icon, a name with an animated rainbow gradient,
 * size, message, a half or full star and a random background color, and a tap calls the app item's
 * open. show picks the app itself, cycling through the priority apps and then random promo apps,
 * while showApp binds a given app; both go through bindApp. The rotation position, color index,
 * image loader and color list are static, so every card in the process shares them. Creating a
 * card runs InitHelper when settings report uninitialized and promos are enabled.
 */
package com.zenmevo.promo;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Build;
import android.text.SpannableString;
import android.util.Property;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.appsbangla.abkobitaabriti.R;
import com.base.activity.MainActivity;
import com.base.common.AppSettings;
import com.base.util.TrackingHelper;
import com.zenmevo.retrofit.database.ItemRepository;
import com.zenmevo.retrofit.model.AppItem;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.Random;

public class PromoCard {
  /**
   * GroupFragment and VideoListAdapter read this to choose between showing a card and hiding its
   * area; it also gates InitHelper in the constructor.
   */
  public static boolean promoEnabled = true;

  /**
   * Background colors for the icon and text panels; bindApp picks one entry at random on each
   * bind.
   */
  private static String[] colors = {"#A23BEC", "#8467D7"
      , "#7F38EC", "#842DCE", "#6C2DC7", "#A74AC7", "#6A287E", "#5E5A80", "#614051"
      , "#4E387E", "#461B7E", "#4B0082", "#583759", "#571B7E", "#7E587E", "#C12283"
      , "#C12267", "#C12869", "#C25283", "#C25A7C", "#FC6C85", "#F660AB", "#7F525D"
      , "#7F5A58", "#7F4E52", "#7D0552", "#7E354D", "#7E3817", "#7F5217", "#483C32"
      , "#493D26", "#41A317", "#4AA02C", "#4E9258", "#348017", "#347C17", "#347C2C"
      ,"#387C44","#437C17","#347235","#306754", "#254117", "#667C26", "#728C00"
      ,"#617C58" , "#008080", "#4C787E", "#5E7D7E", "#307D7E", "#348781", "#438D80"
      ,"#56A5EC", "#38ACEC","#1589FF", "#157DEC", "#306EFF", "#2B65EC", "#3090C7", "#488AC7", "#368BC1", "#357EC7", "#736AFF"
      , "#6960EC", "#1F45FC", "#2B60DE", "#1569C7", "#2554C7", "#0041C2", "#0020C2", "#0000A0", "#151B8D", "#15317E"
      , "#342D7E", "#000080", "#151B54", "#2B3856", "#2B547E", "#4863A0", "#565051", "#504A4B", "#4C4646", "#463E3F"
      , "#3D3C3A", "#413839", "#3B3131", "#25383C", "#34282C", "#25383C", "#34282C", "#34282C", "#2B1B17", "#2C3539", "#0C090A", "#8B475D"
      , "#8B2252", "#7A378B", "#4B0082","#551A8B", "#483D8B", "#191970", "#2F4F4F", "#006400"
      ,"#556B2F", "#8B5A00", "#292421", "#5E2612", "#8B2323", "#800000"
      , "#1E1E1E", "#000000", "#383838", "#2B2B2B", "#171717", "#030303"};
  private static int colorIndex = 0;
  /**
   * The position that show walks through the rotation; every card shares it, so consecutive show
   * calls anywhere advance the same cycle.
   */
  private static int rotationIndex = 0;
  LinearLayout container;
  MainActivity activity;
  ItemRepository repository;
  private static ImageLoader imageLoader = ImageLoader.getInstance();
  private static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
      .cacheInMemory(true).cacheOnDisk(true).resetViewBeforeLoading(true)
      .showImageOnLoading(R.mipmap.ic_dummy_gpadd)
      .showImageForEmptyUri(R.mipmap.ic_dummy_gpadd)
      .showImageOnFail(R.mipmap.ic_dummy_gpadd).build();

  public PromoCard(MainActivity activity, LinearLayout container,ItemRepository repository) {
    this.activity = activity;
    this.container = container;
    this.repository=repository;
    if (!AppSettings.getInstance().isInitialized() && promoEnabled) {
      new InitHelper().init(activity);
    }
  }

  /**
   * Inclusive on both ends: randomBetween(0, 3) calls nextInt(4) and returns 0 to 3. It needs max
   * >= min, or nextInt gets a non-positive bound and throws.
   */
  public static int randomBetween(int min, int max) {
    return new Random().nextInt((max - min) + 1) + min;
  }

  /**
   * Runs only on API 14 and up; progress goes 0 to 100 over 180000 ms (3 minutes), repeating
   * forever, and each call starts a new animator in place of the name view's last one.
   */
  private void animateGradient(final TextView promoText) {

    int currVersion = Build.VERSION.SDK_INT;
    if (currVersion >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

      final String name = promoText.getText().toString();
      final RainbowSpan span = new RainbowSpan(activity);
      final SpannableString spannedName = new SpannableString(name);
      // The span covers the whole name, so the gradient runs across every character.
      spannedName.setSpan(span, 0, name.length(), 0);
      final ObjectAnimator animator = ObjectAnimator.ofFloat(span, new Property<RainbowSpan, Float>
          (Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY") {
        @Override
        public void set(RainbowSpan object, Float value) {
          object.setProgress(value);
        }

        @Override
        public Float get(RainbowSpan object) {

          return object.getProgress();
        }
      }, 0F, 100F);
      animator.setEvaluator(new FloatEvaluator());
      animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

          // Setting the same spannable again on each frame makes the TextView redraw, which calls
          // the span's updateDrawState with the new progress.
          promoText.setText(spannedName, TextView.BufferType.SPANNABLE);

        }
      });

      // A rebound card stops the animator of the app that it showed before.
      if (promoText.getTag() instanceof ObjectAnimator) {
        ((ObjectAnimator) promoText.getTag()).cancel();
      }
      promoText.setTag(animator);
      animator.setInterpolator(new LinearInterpolator());
      animator.setDuration(180000);
      animator.setRepeatCount(ObjectAnimator.INFINITE);

      animator.start();


    }
  }

  private void loadImage(String url, ImageView appIcon) {
    imageLoader.displayImage(url,appIcon,displayOptions);
  }

  public void show() {
    ArrayList<AppItem> randomApps = repository.getPromoApps();
    ArrayList<AppItem> priorityApps = repository.getPriorityApps();

    // A null or empty promo list hides the card even when priority apps exist.
    if (  randomApps!=null && randomApps.size()>0) {
      container.setVisibility(View.VISIBLE);
      if (priorityApps.size() > 0) {
        // cycle through the priority apps first, then show random ones for a few turns
        if (rotationIndex < priorityApps.size()) {
          // Priority apps always pass position 1, so they always get the full star.
          bindApp(priorityApps.get(rotationIndex),1);
          rotationIndex++;
        } else  {

          // With 2 priority apps, rotationIndex 0 and 1 bind those apps. Indexes 2, 3 and 4 bind
          // random apps: 2 and 3 advance the index and 4 resets it to 0, so the cycle is two
          // priority apps and then three random ones.
          int appPosition = PromoCard.randomBetween(0,randomApps.size()-1);
          // The random index also serves as the position, so an even index gives a half star.
          bindApp(randomApps.get(appPosition),appPosition);

          if(rotationIndex<priorityApps.size()+2){
            rotationIndex++;
          } else {
            rotationIndex=0;
          }

        }
      } else {
        int appPosition = PromoCard.randomBetween(0,randomApps.size()-1);
        bindApp(randomApps.get(appPosition),appPosition);

      }
    } else {
      container.setVisibility(View.GONE);
    }
  }

  public void showApp(AppItem appItem) {
    // A random position from 0 to 100 picks the star at random for apps bound by the exit list.
    bindApp(appItem, PromoCard.randomBetween(0, 100));
  }

  public void bindApp(final AppItem appItem, int position) {
    final ImageView appIcon = (ImageView) container.findViewById(R.id.ivGpAppIcon);
    TextView appName = (TextView) container.findViewById(R.id.tvGpAppName);
    TextView appSize = (TextView) container.findViewById(R.id.tvSize);
    TextView appMessage = (TextView) container.findViewById(R.id.tvGpMessage);
    ImageView icHalfStar = (ImageView) container.findViewById(R.id.icHalfStar);
    if (position%2==0) {
     icHalfStar.setBackgroundResource(R.drawable.ic_star_half);
    } else {
      icHalfStar.setBackgroundResource(R.drawable.ic_star_full);
    }
    // Replacing the listener on each bind keeps a reused container tied to its latest app.
    container.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        appItem.open(activity);
      }
    });

    if (colorIndex > colors.length - 1) {
      colorIndex = 0;
    }
    int bgColor = Color.parseColor(colors[PromoCard.randomBetween(0, colors.length - 1)]);
    ((LinearLayout) container.findViewById(R.id.llAppIconBg)).setBackgroundColor(bgColor);
    ((LinearLayout) container.findViewById(R.id.llAppTextBg)).setBackgroundColor(bgColor);

    colorIndex++;
    appName.setText("" + appItem.getName());
    if (appItem.getSize() != null) {
      appSize.setText("" + appItem.getSize());
    } else {
      appSize.setText("");
    }
    appMessage.setText(appItem.getMessage());
    animateGradient(appName);
    // The icon path is appended to a fixed host to form the image URL; the loading, empty and
    // failure states show ic_dummy_gpadd.
    loadImage("http://promo-images.example" + appItem.getIconPath(), appIcon);
    TrackingHelper.apply(container, MainActivity.font);

  }
}
