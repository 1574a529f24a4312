/*
 * Holds three process-wide boolean flags in one eagerly created instance reached through
 * getInstance(). Nothing stores them, so in a new process all three start false until some caller
 * sets them.
 */
package com.base.common;

/**
 * The app's run-time flags, one instance for the whole process.
 */
public class AppSettings {

	private static final AppSettings instance = new AppSettings();
	private boolean dataLoaded, initialized, reloadRequired;

	public static AppSettings getInstance() {
		return instance;
	}

	public boolean isDataLoaded() {
		return dataLoaded;
	}

	public void setDataLoaded(boolean dataLoaded) {
		this.dataLoaded = dataLoaded;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void setInitialized(boolean initialized) {
		this.initialized = initialized;
	}

	public boolean isReloadRequired() {
		return reloadRequired;
	}

	public void setReloadRequired(boolean reloadRequired) {
		this.reloadRequired = reloadRequired;
	}
}
