/*
 * Posts each oEmbed request to a Handler on the main looper after a delay. Each try builds a
 * Retrofit adapter for the request's endpoint, sharing one static HTTP client. A failed try is
 * posted again with the same delay until the attempts run out, and then the caller's callback gets
 * the failure. One lazily created instance is shared through the synchronized getInstance.
 */
package com.zenmevo.retrofit.client;

import android.os.Handler;
import android.os.Looper;

import com.base.util.Logger;
import com.zenmevo.retrofit.api.OEmbedRequest;
import com.zenmevo.retrofit.model.MetadataObject;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.Client;
import retrofit.client.Response;
import retrofit.client.UrlConnectionClient;

/**
 * Fetches a video's oEmbed metadata; the answer comes to the callback on the UI thread.
 */
public class VideoInfoFetcher {

  private static VideoInfoFetcher instance;
  /**
   * Static and package-visible, so every adapter uses this one client, and code in this package
   * can swap it before a fetch.
   */
  static Client client = new UrlConnectionClient();
  private final Handler handler = new Handler(Looper.getMainLooper());

  public static synchronized VideoInfoFetcher getInstance() {
    if (instance == null) {
      instance = new VideoInfoFetcher();
    }
    return instance;
  }

  /**
   * Asks request's endpoint for "/watch?v=" + videoId + "&format=" + format after delayMillis; a
   * failure is tried again until `attempts` tries are made, then goes to callback.failure.
   */
  public void fetch(final Callback<MetadataObject> callback, final long delayMillis,
                    final OEmbedRequest request, final String videoId, final String format,
                    final String group, final int attempts) {
    // The delay applies to every attempt: a retry waits delayMillis again, not only the first try.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        Logger.log(VideoInfoFetcher.this, "Fetching " + videoId + " of group " + group);
        // The path goes unencoded after the endpoint, so videoId abc and format json give
        // /watch?v=abc&format=json.
        new RestAdapter.Builder().setEndpoint(request.getEndpoint()).setClient(client).build()
            .create(OEmbedRequest.Api.class).get("watch?v=" + videoId + "&format=" + format,
            new Callback<MetadataObject>() {
              @Override
              public void success(MetadataObject metadataObject, Response response) {
                callback.success(metadataObject, response);
              }

              @Override
              public void failure(RetrofitError error) {
                // attempts counts the tries left including this one: with 3 the video is asked for
                // up to three times, and 0 or 1 both report the first failure.
                if (attempts > 1) {
                  fetch(callback, delayMillis, request, videoId, format, group, attempts - 1);
                } else {
                  callback.failure(error);
                }
              }
            });
      }
    }, delayMillis);
  }
}
