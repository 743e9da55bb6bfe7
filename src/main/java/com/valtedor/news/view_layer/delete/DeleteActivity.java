/*
 * Runs the user-data deletion screen. onCreate shows a progress overlay; onStart registers for
 * EventBus events, installs the callback on the view model and asks NetworkService to delete the
 * user. A failed or unreachable request hides the overlay and shows an error dialog. Success
 * starts a chain in which each bus handler starts one more store's deletion on the view model,
 * ending with HeadlinesDeletedEvent, which clears image caches and preferences and shows the
 * confirmation dialog. Handlers receive events only while the activity is registered, between
 * onStart and onStop.
 */
package com.valtedor.news.view_layer.delete;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import app.feeds.FeedRepository;
import app.repository.SourceRepository;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import base.BaseActivity;

import app.core.AppContext;

import app.delete.DeleteDialogListener;
import app.delete.DeleteCallback;
import app.delete.DeleteViewModel;
import app.delete.ClearGlideCacheCoroutine;


import org.greenrobot.eventbus.EventBus;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tasks.AppPreferences;
import app.tasks.CategoriesDeletedEvent;
import app.tasks.EventsDeletedEvent;
import app.tasks.HeadlinesDeletedEvent;
import app.tasks.MainMenuItemsDeletedEvent;
import app.tasks.PublishersDeletedEvent;
import app.tasks.SourcesDeletedEvent;
import app.tasks.WeatherDeletedEvent;

import network.NetworkService;

import nl.sentongo.brazil_noticias_mais.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;


import app.shim.ActionRunnable;
import app.shim.DispatchRunnable;

import ui.dialogs.DialogUtils;

public final class DeleteActivity extends BaseActivity {

    public static final int STABILITY = 0;

    /**
     * Assigned to viewModel.callback in onStart; its methods use progressBar and viewModel, so
     * they rely on onCreate having set both.
     */
    public final DeleteCallback listener = new DeleteCallback() {

        @Override
        public void onConnectionError() {
            // Hide the progress bar
            progressBar.setVisibility(View.GONE);

            // Theme value 0 picks the light dialog style and any other value the dark one; every
            // dialog in this class makes the same choice.
            AlertDialog.Builder builder = new AlertDialog.Builder(DeleteActivity.this, ((AppPreferences.getAppTheme() == 0)
                    ? R.style.AppThemeLight_AlertDialogTheme : R.style.AppThemeDark_AlertDialogTheme));
            builder.setTitle(R.string.error_internet_title);
            builder.setMessage(getString(R.string.error_internet_message));
            // The second argument tells DeleteDialogListener which case it handles: 2 here, 1 for
            // a failed delete, 0 after a completed one.
            builder.setPositiveButton(R.string.ok, new DeleteDialogListener(DeleteActivity.this, 2));
            AlertDialog dialog = builder.create();

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();

            // Called after show(), once the dialog's window exists and can be placed.
            DialogUtils.INSTANCE.positionDialog(dialog);
        }

        @Override
        public void onUserDeleteFailed() {
            // Hide the progress bar
            progressBar.setVisibility(View.GONE);

            AlertDialog.Builder builder = new AlertDialog.Builder(DeleteActivity.this, ((AppPreferences.getAppTheme() == 0)
                    ? R.style.AppThemeLight_AlertDialogTheme : R.style.AppThemeDark_AlertDialogTheme));
            builder.setTitle(R.string.settings_maintenance_delete_data_confirm);
            builder.setMessage(getString(R.string.settings_maintenance_delete_data_failed));
            builder.setPositiveButton(R.string.ok, new DeleteDialogListener(DeleteActivity.this, 1));
            AlertDialog dialog = builder.create();

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();

            DialogUtils.INSTANCE.positionDialog(dialog);
        }

        @Override public void onUserDeleteSuccess() {
            // Success only starts the event store's deletion; the remaining stores are started by
            // the bus subscribers below as their events arrive.
            viewModel.eventRepository.runOnBackgroundThread();
        }
    };

    /**
     * With ThreadMode.POSTING, EventBus calls each subscriber on the thread that posted the event,
     * without switching threads.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onCategoriesDeleted(CategoriesDeletedEvent msg) {
        viewModel.weatherStore.runOnBackground();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onWeatherDeleted(WeatherDeletedEvent msg) {
        viewModel.publisherStore.runOnBackground();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onSourcesDeleted(SourcesDeletedEvent msg) {
        viewModel.categoryRepository.runOnBackgroundThread();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onEventsDeleted(EventsDeletedEvent msg) {
        FeedRepository afterEvents = viewModel.feedRepository;
        // Throws NullPointerException here, on the calling thread, if the view model has no feed
        // repository, rather than later on the worker.
        Objects.requireNonNull(afterEvents);
        // A new single-thread executor per event, shut down once its task is done; the handler
        // sends the result back to the main thread.
        ExecutorService service = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        service.execute(new ActionRunnable(afterEvents, handler));
        service.shutdown();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onHeadlinesDeleted(HeadlinesDeletedEvent msg) {
        // Launches a coroutine on the IO dispatcher to clear Glide's cache and does not wait for
        // it, so the rest of this method runs at once.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearGlideCacheCoroutine(null));

        // Reset to the defaults
        AppPreferences.preferences.edit().clear().commit();

        // Clears only Glide's in-memory cache; the disk side is handled by the coroutine launched
        // above.
        Glide.get(AppContext.context).clearMemory();

        // Hide the progress bar
        progressBar.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                this, ((AppPreferences.getAppTheme() == 0)
                ? R.style.AppThemeLight_AlertDialogTheme : R.style.AppThemeDark_AlertDialogTheme));
        builder.setTitle(R.string.settings_maintenance_delete_data_confirm);
        builder.setMessage(getString(R.string.settings_maintenance_delete_data_confirmed));
        builder.setPositiveButton(R.string.ok, new DeleteDialogListener(this, 0));
        AlertDialog dialog = builder.create();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();

        DialogUtils.INSTANCE.positionDialog(dialog);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onPublishersDeleted(PublishersDeletedEvent msg) {
        viewModel.headlineStore.schedule(true);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onMainMenuItemsDeleted(MainMenuItemsDeletedEvent msg) {
        SourceRepository afterMainMenuItems = viewModel.sourceRepository;
        Objects.requireNonNull(afterMainMenuItems);
        // Same pattern as onEventsDeleted: one worker thread for a single task, shut down
        // afterwards, with a main-looper handler for the result.
        ExecutorService service = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        service.execute(new DispatchRunnable(afterMainMenuItems, handler));
        service.shutdown();
    }

    /**
     * Set in onCreate from ViewModelProvider, so the same instance survives configuration changes
     * while the activity's ViewModelStore lives.
     */
    public DeleteViewModel viewModel;
    public LinearLayout progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete);

        setupScreen();

        // A LinearLayout serves as the progress overlay; it stays visible until a failure callback
        // or the final headlines event hides it.
        progressBar = findViewById(R.id.sa_progressBar_delete);

        // Obtain hold of the view model
        viewModel = new ViewModelProvider(this).get(DeleteViewModel.class);

        // Show the progress bar while the data is being deleted
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration comes before the delete request so that events posted as a result of it are
        // not missed.
        EventBus.getDefault().register(this);

        // The callback must be set before userDelete so that the view model can report the result
        // to this activity.
        viewModel.callback = listener;

        NetworkService.INSTANCE.userDelete(viewModel.listener);
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop, so events posted while the activity is stopped are not
        // delivered here.
        EventBus.getDefault().unregister(this);

        super.onStop();
    }
}
