/*
 * Runs a reset as a chain of EventBus events. onStart starts the headlines loader, and each
 * handler starts the next repository task. A COMPLETE reset runs the events, main-menu and sources
 * updaters, while a PARTIAL one calls the next handlers directly down to the categories deleter.
 * HeadlinesDeletedEvent ends the chain: it opens MainActivity for PARTIAL or StartActivity for
 * COMPLETE and finishes. Handlers run on the posting thread and receive events only between
 * onStart and onStop.
 */
package com.valtedor.news.view_layer.reset

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.LinearLayout

import app.feeds.FeedRepository
import app.repository.SourceRepository
import androidx.lifecycle.ViewModelProvider

import base.BaseActivity

import com.valtedor.news.view_layer.home.activities.MainActivity
import com.valtedor.news.view_layer.start.StartActivity

import app.shim.ActionRunnable
import app.shim.DispatchRunnable

import app.tasks.CategoriesDeletedEvent
import app.tasks.EventsDeletedEvent
import app.tasks.HeadlinesDeletedEvent
import app.tasks.MainMenuItemsDeletedEvent
import app.tasks.PublishersDeletedEvent
import app.tasks.SourcesDeletedEvent
import app.tasks.WeatherDeletedEvent

import java.util.concurrent.Executors

import org.greenrobot.eventbus.EventBus

import nl.sentongo.brazil_noticias_mais.R

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import viewmodels.ResetViewModel

class ResetActivity : BaseActivity() {
    var progressBar: LinearLayout? = null
    /**
     * Read from the launching intent in onCreate; it selects the branch taken in each handler.
     */
    var resetType: ResetType? = null
    var viewModel: ResetViewModel? = null

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onCategoriesDeleted(event: CategoriesDeletedEvent) {
        viewModel!!.categoriesDeleter.runOnBackground()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset)
        setupScreen()
        // The intent must hold a ResetType under "ResetTypeKey", or the non-null cast throws.
        resetType = intent.getSerializableExtra("ResetTypeKey") as ResetType
        progressBar = findViewById(R.id.sa_progressBar_reset)
        viewModel = ViewModelProvider(this).get(ResetViewModel::class.java)
        progressBar!!.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEventsDeleted(event: EventsDeletedEvent) {
        if (resetType == ResetType.COMPLETE) {
            val updater: FeedRepository = viewModel!!.eventsUpdater
            // A one-shot single-thread executor runs the updater with a main-looper Handler.
            // Shutdown only blocks new submissions, so the queued task still runs and the thread
            // then ends.
            val executor = Executors.newSingleThreadExecutor()
            val handler = Handler(Looper.getMainLooper())
            executor.execute(ActionRunnable(updater, handler))
            executor.shutdown()
        } else {
            // Called directly rather than posted, so a PARTIAL reset skips the events update and
            // moves on synchronously on the current thread.
            onMainMenuItemsDeleted(MainMenuItemsDeletedEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onHeadlinesDeleted(event: HeadlinesDeletedEvent) {
        progressBar!!.visibility = View.GONE
        val intent: Intent
        when (resetType!!) {
            ResetType.PARTIAL -> {
                intent = Intent(this, MainActivity::class.java)
                // Carries PARTIAL forward under the same key that was used to start this activity.
                intent.putExtra("ResetTypeKey", ResetType.PARTIAL)
            }
            ResetType.COMPLETE -> intent = Intent(this, StartActivity::class.java)
            else ->return
        }
        startActivity(intent)
        finish()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onMainMenuItemsDeleted(event: MainMenuItemsDeletedEvent) {
        if (resetType == ResetType.COMPLETE) {
            val updater: SourceRepository = viewModel!!.mainMenuUpdater
            val executor = Executors.newSingleThreadExecutor()
            val handler = Handler(Looper.getMainLooper())
            executor.execute(DispatchRunnable(updater, handler))
            executor.shutdown()
        } else {
            onSourcesDeleted(SourcesDeletedEvent())
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onPublishersDeleted(event: PublishersDeletedEvent) {
        // The loader is passed true only for a COMPLETE reset.
        viewModel!!.publishersLoader.schedule(resetType == ResetType.COMPLETE)
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onSourcesDeleted(event: SourcesDeletedEvent) {
        if (resetType == ResetType.COMPLETE) {
            viewModel!!.sourcesUpdater.runOnBackgroundThread()
        } else {
            onCategoriesDeleted(CategoriesDeletedEvent())
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration comes before the loader starts, so its completion event finds a subscriber.
        EventBus.getDefault().register(this)
        viewModel!!.headlinesLoader.runOnBackgroundThread()
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onWeatherDeleted(event: WeatherDeletedEvent) {
        viewModel!!.weatherDeleter.runOnBackground()
    }

    override fun onStop() {
        // Once unregistered, events posted while the activity is stopped are not delivered here.
        EventBus.getDefault().unregister(this)
        super.onStop()
    }
}
