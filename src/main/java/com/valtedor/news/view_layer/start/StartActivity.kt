/*
 * Registration is the only path to the home screen for a new install. register() hands the one
 * userListener to NetworkService.userInitiate, and that listener's callbacks decide what follows.
 * Success opens MainActivity. A connection failure shows an OK dialog. A fetch failure logs an
 * analytics event and offers a retry that calls register() again. Because the listener object is
 * shared, every retry reports back through the same callbacks.
 */
package com.valtedor.news.view_layer.start

import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import com.google.android.material.snackbar.Snackbar
import com.valtedor.news.view_layer.home.activities.MainActivity
import dialogs.InfoDialog
import app.tasks.AppPreferences
import network.NetworkService
import network.UserInitiateListener
import nl.sentongo.brazil_noticias_mais.R
import popups.ActionDialog
import popups.SnackbarActionListener

/**
 * The launcher: registers the user with the server once (every other call needs the stored
 * credentials), then opens the home screen. Also where a complete reset starts over.
 */
class StartActivity : BaseActivity() {

    private val userListener = object : UserInitiateListener {
        override fun onUserSuccess() = openHome()

        // Only the dialog is shown here. It is built with kind 0, so OK just dismisses it, and the
        // start screen stays open with no retry.
        override fun onConnectionError() {
            InfoDialog(
                this@StartActivity,
                getString(R.string.error_internet_title),
                getString(R.string.error_internet_message),
                getString(R.string.ok),
                0
            ).show()
        }

        override fun onFetchError() {
            getAnalytics().logEvent("ServerErrorPopup_StartActivity", null)
            // The snackbar's action retries registration, and swiping it away closes this
            // activity.
            ActionDialog(
                this@StartActivity,
                getString(R.string.error_fetching_main_content_title),
                getString(R.string.error_fetching_main_content_message),
                getString(R.string.error_fetching_main_content_positive_button),
                getString(R.string.cancel),
                getString(R.string.error_fetching_main_content_neutral_button),
                object : SnackbarActionListener() {
                    override fun onNeutralButtonClicked(snackBar: Snackbar) {
                        // The old snackbar is dismissed before the retry starts, so it is gone by
                        // the time the next outcome arrives.
                        snackBar.dismiss()
                        register()
                    }

                    override fun onNegativeButtonClicked(snackBar: Snackbar) = finish()
                }).show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_start)
        setupScreen()
        // Only the presence of "user_id_v", the encrypted id value, counts as registered; the
        // matching salt and IV keys are not checked here.
        if (AppPreferences.preferences.contains("user_id_v")) openHome() else register()
    }

    private fun register() {
        NetworkService.userInitiate(userListener)
    }

    private fun openHome() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the start screen from the back stack, so Back from home does not
        // return to it.
        finish()
    }
}
