package com.zenmevo.retrofit.api;

import com.zenmevo.retrofit.model.MetadataObject;

import retrofit.Callback;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * An oEmbed endpoint whose url parameter is left open: a video's path and the format follow it.
 */
public class OEmbedRequest {

  /** Retrofit 1.9's service: the path goes in as given, so its '?' and '&' stay. */
  public interface Api {
    @GET("/{path}")
    void get(@Path(value = "path", encode = false) String path, Callback<MetadataObject> callback);
  }

  private final String endpoint;

  public OEmbedRequest(String endpoint) {
    this.endpoint = endpoint;
  }

  public String getEndpoint() {
    return endpoint;
  }
}
