/*
 * Small Firebase Analytics helpers. sanitizeName turns each character outside A-Z, a-z and 0-9
 * into an underscore, so "Open link!" becomes "Open_link_".
 */
@file:JvmName("Analytics")

package app.analytics

import android.os.Bundle
import app.core.AppContext
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.regex.Pattern

fun sanitizeName(str: String): String {
    val replaceAll = Pattern.compile("[^A-Za-z0-9]").matcher(str).replaceAll("_")
    return replaceAll
}

/**
 * Logs one ReviewAction event carrying the action as its actionName parameter.
 */
fun logReviewAction(actionName: String?) {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.context!!)
    val bundle = Bundle()
    bundle.putString("actionName", actionName)
    firebaseAnalytics.logEvent("ReviewAction", bundle)
}
