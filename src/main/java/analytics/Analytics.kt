package analytics

import app.core.AppContext
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs a named analytics event with no parameters. */
object Analytics {
    fun logEvent(name: String) {
        // Throws if AppContext.context is unset; the event is sent without parameters.
        FirebaseAnalytics.getInstance(AppContext.context!!).logEvent(name, null)
    }
}
