/*
 * Runs the settings screen: a vertical RecyclerView filled by SettingsAdapter, whose item taps
 * reach this activity as EventBus events handled by the @Subscribe methods. The activity is
 * registered on the default bus only between onStart and onStop, so events posted outside that
 * window are not handled here. Most handlers build a themed dialog or open an external app or web
 * page through an Intent. Reset and data deletion take two steps: the click event opens a
 * ConfirmationDialog, its listener posts a requested event on the same bus, and the matching
 * handler here does the work and finishes the activity. Every handler uses ThreadMode.POSTING, so
 * it runs on whichever thread posted its event.
 */
package com.valtedor.news.view_layer.settings.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.bumptech.glide.Glide;
import com.valtedor.news.view_layer.delete.DeleteActivity;
import com.valtedor.news.view_layer.settings.adapters.ContentAge;
import com.valtedor.news.view_layer.settings.adapters.RefreshFrequency;

import common.ConfirmationDialog;
import app.dialog.DismissOkClickListener;

import app.core.AppContext;

import databinding.SettingsBinding;

import dialogs.InfoDialog;

import app.settings.ResetEvent;
import app.settings.ContentAgeClickEvent;
import app.settings.RefreshClickEvent;
import app.settings.CopyrightEvent;
import app.settings.DeleteEvent;
import events.DeleteDataRequestedEvent;
import app.settings.DisclaimerEvent;
import app.settings.FacebookEvent;
import app.settings.PrivacyEvent;
import app.settings.RateEvent;
import events.ResetRequestedEvent;
import app.settings.SettingsAdapter;
import app.settings.ShareEvent;
import app.settings.ThemeChangeEvent;
import app.settings.TwitterEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import nl.sentongo.brazil_noticias_mais.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.tasks.AppPreferences;

import settings.ChoiceListener;

import ui.dialogs.DialogClickListener;
import ui.dialogs.DialogUtils;

public final class SettingsActivity extends BaseActivity {
  public static final int DEFAULT_CODE = 0;
  public SettingsAdapter adapter;
  public SettingsBinding binding;
  /**
   * Found by id in onCreate and made visible when a reset begins; it stays null until onCreate has
   * run.
   */
  public LinearLayout progressBar;

  @Subscribe(threadMode = ThreadMode.POSTING)
  public final void onAppResetClicked(final ResetEvent appResetEvent)
  {
    String dialogTitle = getString(R.string.settings_maintenance_reset_title);
    String message = getString(R.string.settings_maintenance_reset_message);
    String negative = getString(R.string.cancel);
    // The title string also serves as the confirm button label; confirming lets
    // ResetDialogListener post ResetRequestedEvent, which onResetRequested handles.
    new ConfirmationDialog(this, dialogTitle, message , negative, dialogTitle, null, new ResetDialogListener()).show();
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public final void onContentAgeClicked(final ContentAgeClickEvent contentAgeEvent)
  {

    String content2 = getString(R.string.settings_maintenance_content_age_2);
    // Removes every run from a '<' to the next '>', so a string such as <b>2 days</b> is listed as
    // 2 days; the same steps repeat for each option.
    Pattern tagPattern = Pattern.compile("<[^>]*>");
    Matcher tagMatcher = tagPattern.matcher(content2);
    String content2Sanitized = tagMatcher.replaceAll("");
    String content3 = getString(R.string.settings_maintenance_content_age_3);
    tagPattern = Pattern.compile("<[^>]*>");
    tagMatcher = tagPattern.matcher(content3);
    String content3Sanitized = tagMatcher.replaceAll("");
    String content5 = getString(R.string.settings_maintenance_content_age_5);
    tagPattern = Pattern.compile("<[^>]*>");
    tagMatcher = tagPattern.matcher(content5);
    String content5Sanitized = tagMatcher.replaceAll("");
    String content7 = getString(R.string.settings_maintenance_content_age_7);
    tagPattern = Pattern.compile("<[^>]*>");
    tagMatcher = tagPattern.matcher(content7);
    String content7Sanitized = tagMatcher.replaceAll("");

    String positive = getString(R.string.ok);
    // The item order fixes indices 0 to 3, which the stored age is matched against below.
    String[] items = {content2Sanitized, content3Sanitized, content5Sanitized, content7Sanitized};
    String dialogTitle = getString(R.string.settings_maintenance_content_age_dialog_title);

    int dialogStyle;

    // Theme value 0 picks the light dialog style; any other value picks the dark one.
    if( AppPreferences.getAppTheme() == 0)
    {
      dialogStyle = R.style.AppThemeLight_AlertDialogTheme;
    }
    else
    {
      dialogStyle = R.style.AppThemeDark_AlertDialogTheme;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogStyle);

    // One mutable index holder handed to both listeners below, so choosing an item and pressing OK
    // work on the same object.
    Ref.IntRef s = new Ref.IntRef();

    // If the stored age equals none of the four ages, element keeps its default of 0 and the first
    // option is preselected.
    long time = AppPreferences.getContentAge();
    // The options follow the item order.
    if (time == ContentAge.TWO_DAYS.getMaxAge()) {
      s.element = 0;

    } else if (time == ContentAge.THREE_DAYS.getMaxAge()) {
      s.element = 1;

    } else if (time == ContentAge.FIVE_DAYS.getMaxAge()) {
      s.element = 2;

    } else if (time == ContentAge.SEVEN_DAYS.getMaxAge()) {
      s.element = 3;

    }

    builder.setTitle(dialogTitle);

    int selectedIndex = s.element;

    DialogClickListener okListener = new DialogClickListener(s, this, contentAgeEvent);
    // ChoiceListener receives the same index holder; its second argument is 1 here and 0 in the
    // refresh dialog.
    ChoiceListener choiceListener = new ChoiceListener(s, 1);

    // Set list items
    builder.setSingleChoiceItems(items, selectedIndex, choiceListener);

    // Set ok button
    builder.setPositiveButton(positive, okListener);

    AlertDialog dialog = builder.create();
    // getWindow() can return null, so the transparent background is only set when a window exists.
    Window w = dialog.getWindow();
    if(w!=null)
      w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    dialog.show();
    DialogUtils.INSTANCE.positionDialog(dialog);
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public final void onContentRefreshClicked(final RefreshClickEvent contentRefreshEvent)
  {

    // Options are stripped of tags the same way as in the content-age dialog.
    String content1 = getString(R.string.settings_maintenance_refresh_freq_fast);
    Pattern tagPattern = Pattern.compile("<[^>]*>");
    Matcher tagMatcher = tagPattern.matcher(content1);
    String content1Sanitized = tagMatcher.replaceAll("");
    String content2 = getString(R.string.settings_maintenance_refresh_freq_medium);
    tagPattern = Pattern.compile("<[^>]*>");
    tagMatcher = tagPattern.matcher(content2);
    String content2Sanitized = tagMatcher.replaceAll("");
    String content3 = getString(R.string.settings_maintenance_refresh_freq_slow);
    tagPattern = Pattern.compile("<[^>]*>");
    tagMatcher = tagPattern.matcher(content3);
    String content3Sanitized = tagMatcher.replaceAll("");

    String positive = getString(R.string.ok);
    // Item order fixes indices 0 to 2 for fast, medium and slow, matching the checks below.
    String[] items = {content1Sanitized, content2Sanitized, content3Sanitized};
    String dialogTitle = getString(R.string.settings_maintenance_refresh_dialog_title);

    int dialogStyle;

    if( AppPreferences.getAppTheme() == 0)
    {
      dialogStyle = R.style.AppThemeLight_AlertDialogTheme;
    }
    else
    {
      dialogStyle = R.style.AppThemeDark_AlertDialogTheme;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogStyle);

    Ref.IntRef s = new Ref.IntRef();

    // An interval matching none of the three leaves index 0, so the fast option is preselected.
    long time = AppPreferences.getRefreshFrequency();
    // The options follow the item order.
    if (time == RefreshFrequency.FAST.getInterval()) {
      s.element = 0;

    } else if (time == RefreshFrequency.MEDIUM.getInterval()) {
      s.element = 1;

    } else if (time == RefreshFrequency.SLOW.getInterval()) {
      s.element = 2;

    }

    builder.setTitle(dialogTitle);

    int selectedIndex = s.element;

    // The OK listener receives the index holder, this activity and the click event, as in the
    // content-age dialog.
    DialogClickListener okListener = new DialogClickListener(s, this, contentRefreshEvent);
    ChoiceListener choiceListener = new ChoiceListener(s, 0);
    builder.setSingleChoiceItems(items, selectedIndex, choiceListener);

    // Set ok button
    builder.setPositiveButton(positive, okListener);

    AlertDialog dialog = builder.create();
    Window w = dialog.getWindow();
    if(w!=null)
      w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    dialog.show();
    DialogUtils.INSTANCE.positionDialog(dialog);
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public final void onCopyRightClicked(final CopyrightEvent copyrightEvent)
  {
    Spanned content = HtmlCompat.fromHtml(getString(R.string.settings_about_copyright_message), HtmlCompat.FROM_HTML_MODE_LEGACY);

    String dialogTitle = getString(R.string.settings_about_copyright_title);
    String positive = getString(R.string.ok);

    int dialogStyle;

    if( AppPreferences.getAppTheme() == 0)
    {
      dialogStyle = R.style.AppThemeLight_AlertDialogTheme;
    }
    else
    {
      dialogStyle = R.style.AppThemeDark_AlertDialogTheme;
    }

    AlertDialog.Builder builder = new AlertDialog.Builder(this, dialogStyle);

    builder.setTitle(dialogTitle);
    builder.setMessage(content);

    // Set ok button
    builder.setPositiveButton(positive, DismissOkClickListener.INSTANCE);

    AlertDialog dialog = builder.create();
    Window w = dialog.getWindow();
    if(w!=null)
      w.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    dialog.show();
    DialogUtils.INSTANCE.positionDialog(dialog);
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public final void onDeleteDataClicked(final DeleteEvent deleteDataEvent)
  {
    String dialogTitle = getString(R.string.settings_maintenance_delete_data);
    String message = getString(R.string.settings_maintenance_delete_data_warning);
    String positive = getString(R.string.settings_maintenance_delete_data_confirm);
    String negative = getString(R.string.cancel);
    // Unlike the reset dialog, the confirm button has its own label; confirming lets
    // DeleteDataDialogListener post DeleteDataRequestedEvent.
    new ConfirmationDialog(this, dialogTitle, message, negative, positive, null, new DeleteDataDialogListener()).show();
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public final void onDeleteDataRequested(final DeleteDataRequestedEvent deleteDataRequestedEvent) {
    // Hands over to DeleteActivity and finishes this screen, so Back from there does not return to
    // settings.
    Intent intent = new Intent(this, DeleteActivity.class);
    startActivity(intent);
    finish();
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public final void onDisclaimerClicked(final DisclaimerEvent disclaimerEvent)
  {
    // The disclaimer HTML is parsed and then reduced to plain text by toString(), so any styling
    // is dropped before InfoDialog receives it.
    final InfoDialog dialog = new InfoDialog(this, getString(R.string.settings_about_disclaimer_title), HtmlCompat.fromHtml(getString(R.string.settings_about_disclaimer_message), 0).toString(), getString(R.string.ok), HtmlCompat.FROM_HTML_MODE_LEGACY);
    dialog.show();
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public final void onFacebookClicked(FacebookEvent facebookEvent)
  {
    // Tries the page in an app that handles the fb scheme first; if startActivity throws, for
    // example when no app handles that scheme, the web page opens instead.
    try
    {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/100000000000000"));
      startActivity(intent);
    }
    catch(Exception e)
    {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepublisher"));
      startActivity(intent);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The Up arrow enabled in onCreate arrives with the home id and is routed to the back
    // dispatcher, so it acts like Back.
    if (id == android.R.id.home) {
      getOnBackPressedDispatcher().onBackPressed();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public final void onPrivacyClicked(final PrivacyEvent privacyEvent)
  {
    String url = getString(R.string.settings_about_privacy_and_terms_link);

    Intent intent = new Intent(Intent.ACTION_VIEW);
    // The Custom Tabs session extra, even with a null binder, marks the intent as a Custom Tabs
    // request; browsers without support open it as a plain VIEW intent.
    if (!intent.hasExtra("android.support.customtabs.extra.SESSION"))
    {
      Bundle customTabsBundle = new Bundle();
      customTabsBundle.putBinder("android.support.customtabs.extra.SESSION", null);
      intent.putExtras(customTabsBundle);
    }
    intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

    intent.putExtras(new Bundle());
    intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

    // Using the URL
    Intent urlIntent = intent;
    urlIntent.setData(Uri.parse(url));

    ContextCompat.startActivity(this, urlIntent, null);
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public final void onRateClicked(final RateEvent rateEvent)
  {
    // Opens the store page of this package, or its web page if no app handles market links.
    Uri uri = Uri.parse("market://details?id=" + getPackageName());
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    try
    {
      startActivity(intent);
    }
    catch(ActivityNotFoundException e)
    {
      // Fallback for devices where no app handles market links; the web page shows the same
      // package.
      startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public final void onResetRequested(final ResetRequestedEvent resetRequestedEvent)
  {
    // Shown first so progress is visible while the reset runs; the activity finishes at the end of
    // this method.
    progressBar.setVisibility(View.VISIBLE);

    // Starts disk cache clearing in a new IO-dispatcher scope not tied to this activity, so launch
    // returns at once and the clearing can go on after finish().
    BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetCoroutine(null));

    // Clear stored preferences
    // Each key is removed with commit(), so the change is written before the activity finishes.
    AppPreferences.preferences.edit().remove("server_db_version").commit();
    AppPreferences.preferences.edit().remove("email").commit();
    AppPreferences.preferences.edit().remove("refresh_frequency").commit();
    AppPreferences.preferences.edit().remove("app_theme").commit();
    AppPreferences.preferences.edit().remove("non_adsense_local_sources").commit();
    AppPreferences.preferences.edit().remove("non_adsense_local_sources_updated").commit();
    AppPreferences.preferences.edit().remove("content_age").commit();
    AppPreferences.preferences.edit().remove("database_has_headlines").commit();
    AppPreferences.preferences.edit().remove("main_menu_default_item_count").commit();
    // Memory clearing happens here rather than in the coroutine because Glide needs the main
    // thread for it, and POSTING runs this handler on the thread that posted ResetRequestedEvent,
    // the dialog's confirm callback.
    Glide.get(AppContext.context).clearMemory();
    Intent intent = new Intent();
    // Tells the activity that started this one for a result that the reset came from settings.
    intent.putExtra("MainActivityResetSourceKey", com.valtedor.news.view_layer.home.activities.MainActivityResetSource.SETTINGS);
    setResult(RESULT_OK, intent);

    finish();
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public final void onShareClicked(final ShareEvent shareEvent)
  {
    // The message is the share text, a space, the app name, two line breaks and a store link.
    String message = getString(R.string.share_app_message) + " " + getString(R.string.app_name) + "\n\nhttps://play.google.com/store/apps/details?id=com.example.newsreader";
    Intent sendIntent = new Intent();
    sendIntent.setAction(Intent.ACTION_SEND);
    sendIntent.putExtra(Intent.EXTRA_TEXT, message);
    sendIntent.setType("text/plain");

    // Create intent to show the chooser dialog
    Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_via));

    // Verify the original intent will resolve to at least one activity
    if (sendIntent.resolveActivity(getPackageManager()) != null) {
      // If no app accepts ACTION_SEND with text/plain, nothing is launched and the tap does
      // nothing.
      startActivity(shareIntent);
    }
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public final void onThemeChanged(final ThemeChangeEvent themeChangedEvent)
  {
    int theme = themeChangedEvent.themeId;
    SharedPreferences.Editor editor = AppPreferences.preferences.edit();
    // The stored value is one below themeId: themeId 1 is saved as 0 and themeId 2 as 1 under
    // app_theme.
    editor.putInt("app_theme", theme - 1);
    // commit() writes synchronously, so the value is saved before recreate() rebuilds the
    // activity.
    editor.commit();
    recreate();
  }

  @Subscribe(threadMode = ThreadMode.POSTING)
  public final void onTwitterClicked(final TwitterEvent twitterEvent)
  {
    try
    {
      // Same app-first, web-fallback approach as onFacebookClicked, using the twitter scheme.
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?user_id=1000000000"));
      startActivity(intent);
    }
    catch(Exception e)
    {
      Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/examplepublisher"));
      startActivity(intent);
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.binding = SettingsBinding.setContentView(this);
    // The action bar can be absent, so the Up arrow is only enabled when one exists; its taps
    // reach onOptionsItemSelected.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    // Create RecyclerView adapter and attach it
    adapter = new SettingsAdapter(this);
    binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    binding.recyclerView.setAdapter(adapter);

    // Instantiate progress bar widget
    progressBar = findViewById(R.id.sa_progressBar_settings);

    // Create view model

  }

  @Override
  public void onStart() {
    super.onStart();
    // Registering here and unregistering in onStop limits event handling to the visible period;
    // events posted while stopped are not delivered to this activity.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onStop() {
    // Unregistered before super.onStop(), the reverse of the order used in onStart.
    EventBus.getDefault().unregister(this);
    super.onStop();
  }
}
