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
import androidx.appcompat.widget.d0_2;
import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.Glide;

import common.BaseActivity;

import app.core.AppContext;

import deletion.DeleteDialogListener;
import com.valtedor.news.view_layer.delete.DeleteListener;
import deletion.DeleteViewModel;
import deletion.PostDeleteTask;

import dispatch.DispatcherPool;

import eventing.EventHub;
import eventing.PendingAction;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import model.AppPreferences;
import model.CategoriesDeletedEvent;
import model.EventsDeletedEvent;
import model.HeadlinesDeletedEvent;
import model.MainMenuItemsDeletedEvent;
import model.PublishersDeletedEvent;
import model.SourcesDeletedEvent;
import model.WeatherDeletedEvent;

import network.NetworkService;

import nl.sentongo.brazil_noticias_mais.R;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import runtime.CoroutineLauncher;

import scopes.ScopeFactory;

import app.shim.ActionRunnable;
import app.shim.DispatchRunnable;

import ui.UserInterfaceUtil;

/**
 * Screen shown while all user data is deleted; each deletion event triggers the next step through
 * the view model until headlines finish.
 */
public final class DeleteActivity extends BaseActivity {

    public static final int STABILITY = 0;

    /**
     * Callbacks from the view model for the delete request; a connection error and a failed
     * deletion each hide the progress bar and show a dialog, while acceptance starts the chain.
     */
    public final DeleteListener listener = new DeleteListener() {

        @Override
        public void onConnectionError() {
            // Hide the progress bar
            progressBar.setVisibility(View.GONE);

            // Theme 0 selects the light dialog style, any other value the dark one.
            AlertDialog.Builder builder = new AlertDialog.Builder(DeleteActivity.this, ((AppPreferences.getTheme() == 0)
                    ? R.style.AppThemeLight_AlertDialogTheme : R.style.AppThemeDark_AlertDialogTheme));
            builder.e(R.string.error_internet_title);
            builder.a.f = getString(R.string.error_internet_message);
            // The integer tells DeleteDialogListener which outcome it is closing: 2 for connection
            // error, 1 for failure, 0 for success.
            builder.c(R.string.ok, new DeleteDialogListener(DeleteActivity.this, 2));
            AlertDialog dialog = builder.a();

            Window window = dialog.getWindow();
            if (window != null) {
                // Transparent window background lets styleDialog's drawing show without the
                // default frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();

            // Styling after show(), because the dialog's views exist only once it is shown.
            UserInterfaceUtil.styleDialog(dialog);
        }

        @Override
        public void onDeleteFailed() {
            // Hide the progress bar
            progressBar.setVisibility(View.GONE);

            AlertDialog.Builder builder = new AlertDialog.Builder(DeleteActivity.this, ((AppPreferences.getTheme() == 0)
                    ? R.style.AppThemeLight_AlertDialogTheme : R.style.AppThemeDark_AlertDialogTheme));
            builder.e(R.string.settings_maintenance_delete_data_confirm);
            builder.a.f = getString(R.string.settings_maintenance_delete_data_failed);
            builder.c(R.string.ok, new DeleteDialogListener(DeleteActivity.this, 1));
            AlertDialog dialog = builder.a();

            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            dialog.show();

            UserInterfaceUtil.styleDialog(dialog);
        }

        @Override public void onDeleteAccepted() {
            // First step of the deletion chain; each later step is started by the event from the
            // one before.
            viewModel.firstStep.deleteAll();
        }
    };

    /**
     * POSTING runs handlers on the posting thread, so each next step starts on whatever thread
     * finished the previous one.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onCategoriesDeleted(CategoriesDeletedEvent msg) {
        viewModel.afterCategories.clear();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onWeatherDeleted(WeatherDeletedEvent msg) {
        viewModel.afterWeather.clear();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onSourcesDeleted(SourcesDeletedEvent msg) {
        viewModel.afterSources.deleteAll();
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onEventsDeleted(EventsDeletedEvent msg) {
        PendingAction afterEvents = viewModel.afterEvents;
        Objects.requireNonNull(afterEvents);
        // A new single-thread executor per event; it is never shut down here, and the handler
        // sends the result back to the main thread.
        ExecutorService service = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        service.execute(new DispatchRunnable(afterEvents, handler));
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onHeadlinesDeleted(HeadlinesDeletedEvent msg) {
        // Headlines are the last step, so this handler finishes the whole deletion: background
        // cleanup, preference reset, image cache clear, then the success dialog.
        CoroutineLauncher.launch(ScopeFactory.create(DispatcherPool.dispatcher), null, 0, new PostDeleteTask(null), 3, null);

        // Reset to the defaults
        AppPreferences.sp.edit().clear().commit();

        Glide.d(AppContext.context).c();

        // Hide the progress bar
        progressBar.setVisibility(View.GONE);

        AlertDialog.Builder builder = new AlertDialog.Builder(
                this, ((AppPreferences.getTheme() == 0)
                ? R.style.AppThemeLight_AlertDialogTheme : R.style.AppThemeDark_AlertDialogTheme));
        builder.e(R.string.settings_maintenance_delete_data_confirm);
        builder.a.f = getString(R.string.settings_maintenance_delete_data_confirmed);
        builder.c(R.string.ok, new DeleteDialogListener(this, 0));
        AlertDialog dialog = builder.a();

        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.show();

        UserInterfaceUtil.styleDialog(dialog);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onPublishersDeleted(PublishersDeletedEvent msg) {
        viewModel.afterPublishers.delete(true);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public final void onMainMenuItemsDeleted(MainMenuItemsDeletedEvent msg) {
        d0_2 afterMainMenuItems = viewModel.afterMainMenuItems;
        Objects.requireNonNull(afterMainMenuItems);
        ExecutorService service = Executors.newSingleThreadExecutor();
        Handler handler = new Handler(Looper.getMainLooper());
        service.execute(new ActionRunnable(afterMainMenuItems, handler));
    }

    public DeleteViewModel viewModel;
    public LinearLayout progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete);

        initViews();

        // Must be looked up before any listener callback, since each of them hides this view.
        progressBar = findViewById(R.id.sa_progressBar_delete);

        // Obtain hold of the view model
        viewModel = new ViewModelProvider(this).a(DeleteViewModel.class);

        // Show the progress bar while the data is being deleted
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventHub.getDefault().register(this);

        // Set on every start so the callbacks reach the current activity instance.
        viewModel.listener = listener;

        // Issues the delete request on each onStart, so returning to the screen sends it again.
        NetworkService.INSTANCE.userDelete(viewModel.userData);
    }

    @Override
    public void onStop() {
        // Unregistered before super.onStop so no deletion event is delivered to a stopped
        // activity.
        EventHub.getDefault().unregister(this);

        super.onStop();
    }
}
