package com.zenmevo.model;

/**
 * A video of a group. Status 0: its title is the bundled one and has not been fetched yet.
 */
public class VideoItem {

  private final String group;
  private final String videoId;
  private String title;
  private int status;

  public VideoItem(String group, String videoId, String title, int status) {
    this.group = group;
    this.videoId = videoId;
    this.title = title;
    this.status = status;
  }

  public String getGroup() {
    return group;
  }

  public String getVideoId() {
    return videoId;
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
