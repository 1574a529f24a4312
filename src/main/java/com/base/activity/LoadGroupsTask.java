package com.base.activity;

import android.os.AsyncTask;

import com.base.common.AppSettings;
import com.xml.XmlElement;
import com.xml.XmlLoader;
import com.zenmevo.model.VideoItem;
import com.zenmevo.retrofit.database.ItemRepository;

/**
 * Stores the bundled video list off the UI thread, then shows the groups.
 */
class LoadGroupsTask extends AsyncTask<String, Void, Void> {

	final MainActivity activity;

	LoadGroupsTask(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Void doInBackground(String... params) {
		ItemRepository repository = new ItemRepository(activity);
		// Videos already stored are left as they are, with their fetched titles.
		for (XmlElement element : XmlLoader.load("videos.xml", activity).getElements()) {
			repository.addVideo(new VideoItem(element.getAttribute("group"),
					element.getAttribute("id"), element.getText(), 0));
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		AppSettings.getInstance().setDataLoaded(true);
		activity.loadGroups();
	}
}
