/*
 * Robolectric tests that feed data-only RemoteMessages to SAMessagingService and read what it
 * posts through the shadow NotificationManager. The first test sends one message per destination
 * kind and checks each notification's title and the intent its content PendingIntent opens. The
 * second covers a missing title and body, and Update values that give no route. data() builds the
 * payloads and notifications() reads what was posted.
 */
package com.valtedor.news.data_layer.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;
import com.valtedor.news.view_layer.home.activities.MainActivity;

import nl.sentongo.brazil_noticias_mais.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SAMessagingServiceTest {

    /**
     * Takes keys and values alternately: an odd count throws at pairs[i + 1], and a repeated key
     * keeps its last value.
     */
    static Map<String, String> data(String... pairs) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }

    /**
     * Returns the notifications posted so far; the checks take index i as the notification of the
     * i-th message.
     */
    static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void eachDestinationKindPostsOneNotificationOpeningHomeWithIt() {
        SAMessagingService service = Robolectric.setupService(SAMessagingService.class);
        // Each case holds the data key, its value, the expected NotificationIntentKey and the
        // expected destination. An Update of 98 routes to update rather than to its number.
        String[][] cases = {{"Menu", "Sports", "menu", "sports"}, {"Source", "Globo", "source", "globo"}, {"Update", "98", "update", "update"}};
        for (int i = 0; i < cases.length; i++) {
            service.onMessageReceived(new RemoteMessage(data("title", "Notícia", "body", "Texto", cases[i][0], cases[i][1])));
            // The count grows by one per message, so a later message never replaces an earlier
            // notification.
            assertEquals(i + 1, notifications().size());
            Intent intent = shadowOf(notifications().get(i).contentIntent).getSavedIntent();
            assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(cases[i][2], intent.getStringExtra("NotificationIntentKey"));
            assertEquals(cases[i][3], intent.getStringExtra("NotificationIntentDestinationKey"));
            // The flags must equal exactly NEW_TASK and CLEAR_TASK, so the home screen starts as a
            // fresh task with no other flag set.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, intent.getFlags());
            assertEquals("Notícia", notifications().get(i).extras.getString(Notification.EXTRA_TITLE));
        }
        // Each notification keeps its own destination once newer ones arrive.
        for (int i = 0; i < cases.length; i++) {
            // The intents are read again after all three messages were posted, so a later
            // PendingIntent must not have overwritten the extras of an earlier one.
            assertEquals(cases[i][3], shadowOf(notifications().get(i).contentIntent).getSavedIntent().getStringExtra("NotificationIntentDestinationKey"));
        }
    }

    @Test
    public void messageWithoutTitleOrBodyFallsBackToTheAppNameAndAnOldOrEmptyUpdateRoutesNowhere() {
        SAMessagingService service = Robolectric.setupService(SAMessagingService.class);
        // Only an Update key is sent, so both the title and the big text fall back to the app's
        // name.
        service.onMessageReceived(new RemoteMessage(data("Update", "97")));
        Notification notification = notifications().get(0);
        String appName = RuntimeEnvironment.getApplication().getString(R.string.app_name);
        assertEquals(appName, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(appName, notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // Neither 97 nor an empty value sets NotificationIntentKey, yet both notifications still
        // carry a content intent.
        assertNull(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("NotificationIntentKey"));
        service.onMessageReceived(new RemoteMessage(data("Update", "")));
        assertNull(shadowOf(notifications().get(1).contentIntent).getSavedIntent().getStringExtra("NotificationIntentKey"));
    }
}
