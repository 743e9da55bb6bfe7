/*
 * Turns a push-notification data map into an Intent that opens MainActivity, and also logs
 * settings actions as analytics events. The map is checked for a "Menu" key first, then "Source",
 * then "Update", and the first one present decides the result. A routed Intent carries the
 * lower-cased key under "NotificationIntentKey" and a destination under
 * "NotificationIntentDestinationKey", and it starts a fresh task. Every other case returns a bare
 * Intent for MainActivity with no extras and no flags.
 */
package app.coroutines;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valtedor.news.view_layer.home.activities.MainActivity;

import app.core.AppContext;
import app.analytics.Analytics;
import kotlin.jvm.internal.Intrinsics;


import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;


public final class NotificationIntents {
    /**
     * Prefixes the action with "SettingsAction-" and passes it through Analytics.sanitizeName
     * before logging it with no parameters. It reads the shared AppContext.context rather than
     * taking a context argument.
     */
    public static final void logSettingsEvent(String str) {
        Context context = AppContext.context;
        FirebaseAnalytics.getInstance(context).logEvent(Analytics.sanitizeName(Intrinsics.stringPlus("SettingsAction-", str)), null);
    }

    /**
     * Precedence matters: for {"Source":"daily", "Menu":"tech"} only the Menu branch runs, so
     * Source is ignored. An empty map falls straight through to the bare Intent at the end.
     */
    public static final Intent createNotificationIntent(Context context, Map<String, String> map) {
        if (!map.keySet().isEmpty() && !map.values().isEmpty()) {
            if (map.containsKey("Menu")) {
                String menuKey = null;
                // Recovers the matching key from the key set after containsKey confirmed it; the
                // exception below is raised only if iteration finds no key equal to "Menu".
                for (String key : map.keySet()) {
                    if (Intrinsics.areEqual(key, "Menu")) {
                        menuKey = key;
                        break;
                    }
                }
                if (menuKey == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                String menuValue = map.get(menuKey);
                // A null or empty Menu value still opens the app, just without routing extras.
                if (menuValue == null || menuValue.length() == 0) {
                    return new Intent(context, MainActivity.class);
                }
                // A fixed locale keeps lower-casing independent of the device language; for
                // example, Turkish rules would map "I" to a dotless i.
                Locale locale = Locale.ENGLISH;
                String lowerCase = menuValue.toLowerCase(locale);
                // Only these thirteen section names route, and the match ignores case because both
                // sides are lower-cased. For example, "Tech" becomes "tech" and routes, while
                // "weather" gets the bare Intent.
                if (!Intrinsics.areEqual(lowerCase, "local".toLowerCase(locale)) && !Intrinsics.areEqual(lowerCase, "sports".toLowerCase(locale)) && !Intrinsics.areEqual(lowerCase, "enter".toLowerCase(locale)) && !Intrinsics.areEqual(lowerCase, "life-fash".toLowerCase(locale)) && !Intrinsics.areEqual(lowerCase, "inter".toLowerCase(locale)) && !Intrinsics.areEqual(lowerCase, "business".toLowerCase(locale)) && !Intrinsics.areEqual(lowerCase, "crazy".toLowerCase(locale)) && !Intrinsics.areEqual(lowerCase, "tech".toLowerCase(locale)) && !Intrinsics.areEqual(lowerCase, "health".toLowerCase(locale)) && !Intrinsics.areEqual(lowerCase, "science".toLowerCase(locale)) && !Intrinsics.areEqual(lowerCase, "nature-envi".toLowerCase(locale)) && !Intrinsics.areEqual(lowerCase, "diverse".toLowerCase(locale)) && !Intrinsics.areEqual(lowerCase, "politics".toLowerCase(locale))) {
                    return new Intent(context, MainActivity.class);
                }
                Intent intent = new Intent(context, MainActivity.class);
                // The key extra is always "menu" here, and the destination is the lower-cased
                // section name.
                intent.putExtra("NotificationIntentKey", menuKey.toLowerCase(locale));
                intent.putExtra("NotificationIntentDestinationKey", lowerCase);
                // NEW_TASK together with CLEAR_TASK discards the existing task, so MainActivity
                // becomes the root of a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                return intent;
            } else if (map.containsKey("Source")) {
                String sourceKey = null;
                for (String key : map.keySet()) {
                    if (Intrinsics.areEqual(key, "Source")) {
                        sourceKey = key;
                        break;
                    }
                }
                if (sourceKey == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                String sourceValue = map.get(sourceKey);
                if (sourceValue == null || sourceValue.length() == 0) {
                    return new Intent(context, MainActivity.class);
                }
                Intent intent = new Intent(context, MainActivity.class);
                Locale locale = Locale.ENGLISH;
                intent.putExtra("NotificationIntentKey", sourceKey.toLowerCase(locale));
                intent.putExtra("NotificationIntentDestinationKey", sourceValue.toLowerCase(locale));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                return intent;
            } else {
                // A map with none of the three recognised keys opens the app unrouted.
                if (!map.containsKey("Update")) {
                    return new Intent(context, MainActivity.class);
                }
                String updateKey = null;
                for (String key : map.keySet()) {
                    if (Intrinsics.areEqual(key, "Update")) {
                        updateKey = key;
                        break;
                    }
                }
                if (updateKey == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                String updateValue = map.get(updateKey);
                // A missing or empty Update value counts as 0; any other non-numeric value throws
                // NumberFormatException. Only values above 97 get extras, so "98" routes and "97"
                // does not.
                boolean aboveThreshold = (updateValue == null || updateValue.length() == 0 ? 0 : Integer.parseInt(updateValue)) > 97;
                // When routed, both extras hold "update"; the numeric value itself is not passed
                // on.
                Intent intent = new Intent(context, MainActivity.class);
                if (aboveThreshold) {
                    Locale locale = Locale.ENGLISH;
                    intent.putExtra("NotificationIntentKey", updateKey.toLowerCase(locale));
                    intent.putExtra("NotificationIntentDestinationKey", updateKey.toLowerCase(locale));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                }
                return intent;
            }
        }
        return new Intent(context, MainActivity.class);
    }
}
