package app.coroutines;

import android.content.Context;
import android.content.Intent;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.valtedor.news.view_layer.home.activities.MainActivity;

import app.core.AppContext;
import app.ads.bidding.StringUtils;

import app.functions.UnaryFunction;

import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;

import app.jobs.CompletedWithError;
import app.jobs.CompletedWithHandler;
import app.results.Outcome;
import app.results.UnitValue;
import app.suspension.Resumable;

public final class NotificationIntents {
    /**
     * The event name is sanitized, so "font size" is logged as "SettingsAction_font_size", with
     * the hyphen also replaced.
     */
    public static final void logSettingsEvent(String str) {
        Context context = AppContext.context;
        if (context == null) {
            context = null;
        }
        FirebaseAnalytics.getInstance(context).a(ViewUtils.sanitizeName(StringUtils.concat("SettingsAction-", str)), null);
    }

    /**
     * An error completion becomes a Failure carrying its cause. Any other value is returned
     * unchanged.
     */
    public static final <T> Object toFailureResult(Object obj, Resumable<? super T> continuation) {
        if (obj instanceof CompletedWithError) {
            obj = new Outcome.Failure(((CompletedWithError) obj).cause);
        }
        return obj;
    }

    /**
     * Key priority is Menu, then Source, then Update. An empty map or a missing, empty or unlisted
     * value gives a plain MainActivity intent with no extras or flags.
     */
    public static final Intent createNotificationIntent(Context context, Map<String, String> map) {
        if (!map.keySet().isEmpty() && !map.values().isEmpty()) {
            boolean containsKey = map.containsKey("Menu");
            if (containsKey) {
                String menuKey = null;
                for (String next : map.keySet()) {
                    if (StringUtils.areEqual(next, "Menu")) {
                        menuKey = next;
                        break;
                    }
                }
                if (menuKey == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                String menuValue = map.get(menuKey);
                if (menuValue == null || menuValue.length() == 0) {
                    return new Intent(context, MainActivity.class);
                }
                Locale locale = Locale.ENGLISH;
                // Lowercasing in Locale.ENGLISH keeps the comparison independent of the device
                // locale.
                String lowerCase = menuValue.toLowerCase(locale);
                // Only these categories get routing extras. Any other Menu value falls back to the
                // plain intent.
                if (!StringUtils.areEqual(lowerCase, "local".toLowerCase(locale)) && !StringUtils.areEqual(lowerCase, "sports".toLowerCase(locale)) && !StringUtils.areEqual(lowerCase, "enter".toLowerCase(locale)) && !StringUtils.areEqual(lowerCase, "life-fash".toLowerCase(locale)) && !StringUtils.areEqual(lowerCase, "inter".toLowerCase(locale)) && !StringUtils.areEqual(lowerCase, "business".toLowerCase(locale)) && !StringUtils.areEqual(lowerCase, "crazy".toLowerCase(locale)) && !StringUtils.areEqual(lowerCase, "tech".toLowerCase(locale)) && !StringUtils.areEqual(lowerCase, "health".toLowerCase(locale)) && !StringUtils.areEqual(lowerCase, "science".toLowerCase(locale)) && !StringUtils.areEqual(lowerCase, "nature-envi".toLowerCase(locale)) && !StringUtils.areEqual(lowerCase, "diverse".toLowerCase(locale)) && !StringUtils.areEqual(lowerCase, "politics".toLowerCase(locale))) {
                    return new Intent(context, MainActivity.class);
                }
                Intent intent = new Intent(context, MainActivity.class);
                // The key extra is the lowercased key, "menu", and the destination is the
                // lowercased value.
                intent.putExtra("NotificationIntentKey", menuKey.toLowerCase(locale));
                intent.putExtra("NotificationIntentDestinationKey", lowerCase);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
                intent.setFlags(268468224);
                return intent;
            } else if (map.containsKey("Source")) {
                String sourceKey = null;
                for (String next2 : map.keySet()) {
                    if (StringUtils.areEqual(next2, "Source")) {
                        sourceKey = next2;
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
                // Any non-empty Source value is accepted as the destination.
                Intent intent2 = new Intent(context, MainActivity.class);
                Locale locale2 = Locale.ENGLISH;
                intent2.putExtra("NotificationIntentKey", sourceKey.toLowerCase(locale2));
                intent2.putExtra("NotificationIntentDestinationKey", sourceValue.toLowerCase(locale2));
                intent2.setFlags(268468224);
                return intent2;
            } else {
                if (!map.containsKey("Update")) {
                    return new Intent(context, MainActivity.class);
                }
                String updateKey = null;
                for (String next3 : map.keySet()) {
                    if (StringUtils.areEqual(next3, "Update")) {
                        updateKey = next3;
                        break;
                    }
                }
                if (updateKey == null) {
                    throw new NoSuchElementException("Collection contains no element matching the predicate.");
                }
                String updateValue = map.get(updateKey);
                // A non-numeric Update value throws NumberFormatException. Only values above 97
                // get extras, so "98" routes and "97" does not.
                boolean aboveThreshold = (updateValue == null ? 0 : Integer.parseInt(updateValue)) > 97;
                Intent intent3 = new Intent(context, MainActivity.class);
                if (aboveThreshold) {
                    Locale locale3 = Locale.ENGLISH;
                    intent3.putExtra("NotificationIntentKey", updateKey.toLowerCase(locale3));
                    // Both extras hold the key "update", not the numeric value.
                    intent3.putExtra("NotificationIntentDestinationKey", updateKey.toLowerCase(locale3));
                    intent3.setFlags(268468224);
                }
                return intent3;
            }
        }
        return new Intent(context, MainActivity.class);
    }

    /**
     * A failed outcome becomes CompletedWithError. A success is wrapped with the handler, or
     * returned unchanged when there is no handler.
     */
    public static final <T> Object withCompletionHandler(Object obj, UnaryFunction<? super Throwable, UnitValue> handler) {
        Throwable error = Outcome.exceptionOf(obj);
        if (error == null) {
            if (handler != null) {
                return new CompletedWithHandler(obj, handler);
            }
        } else {
            return new CompletedWithError(error, false, 2);
        }
        return obj;
    }
}
