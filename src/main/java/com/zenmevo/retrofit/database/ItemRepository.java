/*
 * Keeps a SQLite file with two tables. The videos table is unique per group and id, and the apps
 * table holds the promo apps. A video row is inserted once, by addVideo, and later gets its
 * fetched title and status 1 through updateVideo. The apps table is emptied and refilled as a
 * whole by saveApps inside one transaction. Reads open the database, build a new list, and order
 * the rows by _id, which is insertion order.
 */
package com.zenmevo.retrofit.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenmevo.model.VideoItem;
import com.zenmevo.retrofit.model.AppItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's SQLite store: the bundled videos with their fetched titles, and the promo apps of the
 * last feed.
 */
public class ItemRepository extends SQLiteOpenHelper {

  public ItemRepository(Context context) {
    // Schema version 1; onCreate runs only when items.db does not exist yet.
    super(context, "items.db", null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // UNIQUE (grp, video_id) is what lets addVideo skip a repeat; the same video id may still be
    // stored under two groups.
    db.execSQL("CREATE TABLE videos (_id INTEGER PRIMARY KEY AUTOINCREMENT, grp TEXT, video_id TEXT,"
        + " title TEXT, status INTEGER, UNIQUE (grp, video_id))");
    db.execSQL("CREATE TABLE apps (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, size TEXT,"
        + " message TEXT, icon TEXT, package TEXT, priority INTEGER)");
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /** Stores a video unless its group already holds it, so a stored title is never overwritten. */
  public void addVideo(VideoItem item) {
    ContentValues values = new ContentValues();
    values.put("grp", item.getGroup());
    values.put("video_id", item.getVideoId());
    values.put("title", item.getTitle());
    values.put("status", item.getStatus());
    // With CONFLICT_IGNORE a duplicate returns -1 instead of throwing, and the stored title and
    // status stay as they were.
    getWritableDatabase().insertWithOnConflict("videos", null, values,
        SQLiteDatabase.CONFLICT_IGNORE);
  }

  /** The group's videos in their stored order. */
  public ArrayList<VideoItem> getVideos(String group) {
    ArrayList<VideoItem> videos = new ArrayList<VideoItem>();
    // try-with-resources closes the cursor even when a read throws; an unknown group gives an
    // empty list.
    try (Cursor cursor = getReadableDatabase().query("videos",
        new String[]{"video_id", "title", "status"}, "grp = ?", new String[]{group}, null, null,
        "_id")) {
      while (cursor.moveToNext()) {
        videos.add(new VideoItem(group, cursor.getString(0), cursor.getString(1),
            cursor.getInt(2)));
      }
    }
    return videos;
  }

  /** Stores the item's fetched title and marks it fetched. */
  public void updateVideo(VideoItem item) {
    // Also sets status 1 on the caller's object so it matches the row; a video that was never
    // stored updates nothing.
    item.setStatus(1);
    ContentValues values = new ContentValues();
    values.put("title", item.getTitle());
    values.put("status", item.getStatus());
    getWritableDatabase().update("videos", values, "grp = ? AND video_id = ?",
        new String[]{item.getGroup(), item.getVideoId()});
  }

  /** Replaces the stored promo apps with those of a new feed. */
  public void saveApps(List<AppItem> apps) {
    SQLiteDatabase db = getWritableDatabase();
    // The delete and the inserts commit together: if the loop throws, for example on a null list,
    // endTransaction rolls back and the previous apps stay.
    db.beginTransaction();
    try {
      db.delete("apps", null, null);
      for (AppItem app : apps) {
        ContentValues values = new ContentValues();
        values.put("name", app.getName());
        values.put("size", app.getSize());
        values.put("message", app.getMessage());
        values.put("icon", app.getIconPath());
        values.put("package", app.getPackageName());
        // Stored as 1 or 0; getPriorityApps and getPromoApps select on these values, and queryApps
        // reads back 1 as true.
        values.put("priority", app.isPriority() ? 1 : 0);
        db.insert("apps", null, values);
      }
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  public ArrayList<AppItem> getItems() {
    return queryApps(null, null);
  }

  public ArrayList<AppItem> getPriorityApps() {
    return queryApps("priority = ?", "1");
  }

  public ArrayList<AppItem> getPromoApps() {
    return queryApps("priority = ?", "0");
  }

  /**
   * A null value passes no selection arguments, which getItems uses with a null selection to read
   * every row.
   */
  private ArrayList<AppItem> queryApps(String selection, String value) {
    ArrayList<AppItem> apps = new ArrayList<AppItem>();
    try (Cursor cursor = getReadableDatabase().query("apps",
        new String[]{"name", "size", "message", "icon", "package", "priority"}, selection,
        value == null ? null : new String[]{value}, null, null, "_id")) {
      while (cursor.moveToNext()) {
        apps.add(new AppItem(cursor.getString(0), cursor.getString(1), cursor.getString(2),
            cursor.getString(3), cursor.getString(4), cursor.getInt(5) == 1));
      }
    }
    return apps;
  }
}
