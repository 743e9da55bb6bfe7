package com.valtedor.news.view_layer.home.activities;

/**
 * The screen that asks MainActivity for a reset: HEADLINES when the server database changed,
 * SETTINGS when a reset from the settings finishes.
 */
public enum MainActivityResetSource {

  HEADLINES, SETTINGS;

}
