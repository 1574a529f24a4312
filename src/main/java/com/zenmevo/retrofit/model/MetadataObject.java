package com.zenmevo.retrofit.model;

/** The part of an oEmbed answer that the app reads. */
public class MetadataObject {
  public String title;
}
