/*
 * Shows the contact screen. onCreate sets the layout and gets the view model. onStart registers
 * with EventBus and reloads contacts on an IO coroutine, and onStop unregisters, so the event
 * handlers receive events only while the activity is started. A MailEvent opens an email composer
 * addressed to the stored email, with a subject made of the app name and version and a body of
 * device details. A PhoneEvent only logs an analytics event.
 */
package com.valtedor.news.view_layer.contact.activities

import analytics.Analytics
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import base.BaseActivity
import bindings.ActivityContactsBinding
import app.tasks.AppPreferences
import app.adapter.ContactAdapter
import events.MailEvent
import events.PhoneEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import nl.sentongo.brazil_noticias_mais.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import viewmodels.ContactViewModel
import viewmodels.loadContacts

class ContactActivity : BaseActivity() {

	lateinit var contactAdapter: ContactAdapter
	lateinit var binding: ActivityContactsBinding
	lateinit var viewModel: ContactViewModel

	/**
	 * POSTING runs the handler on whatever thread posts the event.
	 */
	@Subscribe(threadMode = ThreadMode.POSTING)
	fun onMailClicked(event: MailEvent) {
		Analytics.logEvent("mail")
		val receivers = listOf(AppPreferences.getEmail())
		val addresses = receivers.toTypedArray()
		var emailSubject: String = getString(R.string.app_name)
		// If the package lookup fails, the subject stays as just the app name; otherwise it
		// becomes "<app name> v<versionName>".
		try { emailSubject = emailSubject + " v" + packageManager.getPackageInfo(packageName, 0).versionName } catch (exception: PackageManager.NameNotFoundException) { exception.printStackTrace() }
		val emailBody = StringBuilder(getString(R.string.mail_hello) + ", ")
			.append("\n\n\n\n").append(Build.MANUFACTURER + ", " + Build.PRODUCT)
			.append("\n").append("Android " + Build.VERSION.RELEASE)
			.append("\n").append(emailSubject)

		// ACTION_SENDTO with a bare "mailto:" URI targets only email apps, and the recipients go
		// in EXTRA_EMAIL.
		val intent = Intent(Intent.ACTION_SENDTO).apply {
			data = Uri.parse("mailto:")
			putExtra(Intent.EXTRA_EMAIL, addresses)
			putExtra(Intent.EXTRA_SUBJECT, emailSubject)
			putExtra(Intent.EXTRA_TEXT, emailBody.toString())
		}

		// When no app can handle the intent, the click does nothing.
		if (intent.resolveActivity(packageManager) != null) { startActivity(intent) }
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		// The action-bar up arrow takes the same path as the system back button.
		return if (item.itemId == android.R.id.home) { onBackPressedDispatcher.onBackPressed(); true } else super.onOptionsItemSelected(item)
	}

	override fun onStart() {
		super.onStart()
		EventBus.getDefault().register(this)
		// Because this runs in onStart, the contacts are reloaded each time the screen becomes
		// visible again.
		CoroutineScope(Dispatchers.IO).launch { viewModel.loadContacts(this@ContactActivity) }
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		binding = ActivityContactsBinding.setContentView(this)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		// ViewModelProvider returns the same ContactViewModel across configuration changes.
		viewModel = ViewModelProvider(this).get(ContactViewModel::class.java)
	}

	@Subscribe(threadMode = ThreadMode.POSTING)
	fun onPhoneClicked(event: PhoneEvent) { Analytics.logEvent("phone") }

	override fun onStop() {
		// Unregistering here pairs with the registration in onStart, so a stop and start cycle
		// never registers the activity twice.
		EventBus.getDefault().unregister(this)
		super.onStop()
	}
}
