package com.valtedor.news.view_layer.home.activities;

/**
 * Tabs of the home screen; SETTINGS is passed back as the reset source when a reset finishes.
 */
public enum HomeTab {

  HEADLINES, SETTINGS;

}
