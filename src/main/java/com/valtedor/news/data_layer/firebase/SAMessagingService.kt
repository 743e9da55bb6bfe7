/*
 * Turns each incoming push data message into a system notification that opens an intent built from
 * the message data. Title and body come from the "title" and "body" keys, and each falls back to
 * the app name. From API 26 the notification channel "1001" is created before each post; creating
 * a channel that already exists does not add a duplicate. The notificationId counter gives each
 * notification both its notification id and its PendingIntent request code.
 */
package com.valtedor.news.data_layer.firebase

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.coroutines.NotificationIntents
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import nl.sentongo.brazil_noticias_mais.R

class SAMessagingService : FirebaseMessagingService() {

    /**
     * Used and then incremented once per message. The counter lives only in this service instance,
     * so a new instance starts again at 1000.
     */
    var notificationId: Int = 1000

    override fun onMessageReceived(message: RemoteMessage) {
        message.data.isEmpty()
		val data = message.data
		val notificationIntent = NotificationIntents.createNotificationIntent(this,data)
		var title = data["title"]
		if (title == null) { title = getString(R.string.app_name) }
		var body = data["body"]
		if (body == null) { body = getString(R.string.app_name) }
		// FLAG_IMMUTABLE exists only from API 23, so older versions get FLAG_UPDATE_CURRENT alone;
		// the notification id as request code gives each notification its own PendingIntent, so an
		// older one keeps its own extras.
		val flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
		val contentIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, flags)
		// The channel id "1001" must match the channel created below, or the notification has no
		// channel to post to on API 26 and later.
		val notificationBuilder = NotificationCompat.Builder(this, "1001")
		notificationBuilder.setSmallIcon(R.drawable.sa_notification_icon)
		notificationBuilder.setContentTitle(title)
		notificationBuilder.setContentText(body)
        val style = NotificationCompat.BigTextStyle()
        style.bigText(body)
        notificationBuilder.setStyle(style)
        // The getColor overload that takes a theme exists only from API 23.
        notificationBuilder.setColor(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) resources.getColor(R.color.notificationIconColor, null)
            else resources.getColor(R.color.notificationIconColor)
        )
        notificationBuilder.setContentIntent(contentIntent)
        notificationBuilder.setAutoCancel(true)
        // Turns off the default sound, vibration and lights on versions before API 26; from API 26
        // the channel settings apply instead.
        notificationBuilder.setDefaults(0)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("1001", "SampleAppChannel", importance).apply {
                description = "SampleApp Notification Default Channel"
                enableLights(true)
                enableVibration(true)
            }
            val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }

        // Post-increment: the first message is posted with id 1000 and leaves the field at 1001.
        with(NotificationManagerCompat.from(this)) { notify(notificationId++, notificationBuilder.build()) }
    }

    override fun onNewToken(value: String) {
    }
}
