/*
 * Collects static helpers that are callable from Java: reading bounded numeric system properties,
 * looking up a string resource by identifier, pairing values across parallel arrays, setting a
 * dialog window's height to wrap content, and choosing which installed package backs the Custom
 * Tabs service. getSystemPropertyInt and getSystemPropertyLong both go through
 * parseSystemPropertyLong, which reads via readSystemProperty and checks the range.
 * getChromePackage stores its answer in cachedPackage, but a null answer is not remembered, so the
 * package scan repeats until some call finds a non-null result.
 */
package app.browser

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Point
import android.net.Uri
import android.text.TextUtils
import android.view.Display
import android.view.ViewGroup
import android.view.WindowManager
import app.core.AppContext
import j5.t3_2
import java.util.Objects

object AppHelper {
    @JvmField
    var cachedPackage: String? = null

    /**
     * A package counts as supporting Custom Tabs only if it resolves a service for this action
     * inside its own package.
     */
    private const val ACTION_CUSTOM_TABS_CONNECTION = "android.support.customtabs.action.CustomTabsService"
    /**
     * When the default browser is not chosen, getChromePackage checks these four constants in
     * declaration order.
     */
    private const val STABLE_PACKAGE = "com.android.chrome"
    private const val BETA_PACKAGE = "com.chrome.beta"
    private const val DEV_PACKAGE = "com.chrome.dev"
    private const val LOCAL_PACKAGE = "com.google.android.apps.chrome"

    @JvmStatic
    fun setDialogWrapHeight(dialog: androidx.appcompat.app.d_2) {
        val context = AppContext.context
        val wm = context!!.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display: Display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        // Copying the dialog's current attributes first means only the height changes when they
        // are written back; dialog.window must be non-null or the !! throws.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog.window!!.setAttributes(layoutParams)
    }

    @JvmStatic
    fun parseSystemPropertyLong(name: String, defaultValue: Long, min: Long, max: Long): Long {
        var defaultValue = defaultValue
        val v = readSystemProperty(name)
        if (v != null) {
            val result = v.toLongOrNull() ?: throw IllegalStateException(
                    "System property '$name' has unrecognized value '$v'"
            )
            if (result < min || result > max) {
                throw IllegalStateException("System property '$name' should be in range $min..$max, but is '$result'")
            }
            defaultValue = result
        }
        return defaultValue
    }

    @JvmStatic
    fun readSystemProperty(name: String): String? {
        try {
            return System.getProperty(name)
        } catch (ignore: SecurityException) {
        }
        return null
    }

    // Kotlin's Int.MAX_VALUE is the largest Int value, which is 2147483647 (2^31 - 1).
    @JvmStatic
    fun getSystemPropertyInt(name: String, defVal: Int, min: Int = 1, max: Int = Int.MAX_VALUE): Int {
        return parseSystemPropertyLong(name, defVal.toLong(), min.toLong(), max.toLong()).toInt()
    }

    // Kotlin's Long.MAX_VALUE is the largest Long value, which is 9223372036854775807 (2^63 - 1).
    @JvmStatic
    fun getSystemPropertyLong(name: String, defVal: Long, min: Long = 1, max: Long = Long.MAX_VALUE): Long {
        return parseSystemPropertyLong(name, defVal, min, max)
    }

    /**
     * Treats srcValues and destValues as parallel arrays and returns the dest entry at the first
     * index whose source equals strToFind, with null matching null. Only the first min of the two
     * sizes is searched. For example, finding "b" in [a, b, b] paired with [x, y, z] gives y. A
     * miss returns null, the same result as a match whose dest entry is null.
     */
    @JvmStatic
    fun findMatchingValue(
            strToFind: String?, srcValues: Array<String?>, destValues: Array<String?>
    ): String? {
        val len = Math.min(srcValues.size, destValues.size)
        for (i in 0 until len) {
            val t = srcValues[i]
            if (strToFind == null && t == null ||
                    strToFind != null && strToFind == t) {
                return destValues[i]
            }
        }
        return null
    }

    @JvmStatic
    fun getGoogleAppId(
            context: Context,
            googleAppId: String?,
            firebaseUrl: String?
    ): String? {
        @Suppress("NAME_SHADOWING")
        var firebaseUrl = firebaseUrl
        Objects.requireNonNull(context, "null reference")

        val resources = context.resources
        // Searches for a string resource named google_app_id, passing firebaseUrl as
        // getIdentifier's defPackage argument when it is non-empty, and the value of
        // t3_2.a(context) otherwise.
        val resourceId = resources.getIdentifier(
                "google_app_id",
                "string",
                if (TextUtils.isEmpty(firebaseUrl))
                    t3_2.a(context)
                else
                    firebaseUrl
        )

        // getIdentifier returns 0 when no such resource exists; that case and a failed getString
        // both give null.
        return if (resourceId != 0) {
            try {
                resources.getString(resourceId)
            } catch (ignored: Resources.NotFoundException) {
                null
            }
        } else {
            null
        }
    }

    /**
     * Adds [suppressed] to [exception] unless both are the same instance.
     *
     * @param exception The exception to suppress the other one
     * @param suppressed The suppressed exception
     */
    @JvmStatic
    fun addSuppressed(exception: Throwable, suppressed: Throwable) {
        if (exception !== suppressed) {
            cb.b_2.a.a(exception, suppressed)
        }
    }

    @JvmStatic
    fun getChromePackage(context: Context): String? {
        if (cachedPackage != null) return cachedPackage
        val pm = context.packageManager
        // The URI only serves to resolve generic http handlers through the package manager;
        // nothing is loaded from it.
        val uri = Uri.parse("http://www.example.com")
        val activityIntent = Intent(Intent.ACTION_VIEW, uri)
        val defaultViewHandler = pm.resolveActivity(activityIntent, 0)
        // resolveActivity returns null when nothing resolves, which leaves defaultBrowser null so
        // the default-browser branch is skipped.
        val defaultBrowser = if (defaultViewHandler != null) defaultViewHandler.activityInfo.packageName else null

        // Get all apps that can handle VIEW intents.
        val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs = ArrayList<String>()
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            if (pm.resolveService(serviceIntent, 0) != null) {
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }
        cachedPackage = when {
            packagesSupportingCustomTabs.isEmpty() -> null

            packagesSupportingCustomTabs.size == 1 -> {
                packagesSupportingCustomTabs[0]
            }

            // The default browser is passed over when some handler declares both data authorities
            // and paths, which leaves the choice to the fixed package list.
            !TextUtils.isEmpty(defaultBrowser) &&
                    !hasSpecializedHandlerIntents(context, activityIntent) &&
                    packagesSupportingCustomTabs.contains(defaultBrowser) -> {
                defaultBrowser
            }

            packagesSupportingCustomTabs.contains(STABLE_PACKAGE) -> {
                STABLE_PACKAGE
            }

            packagesSupportingCustomTabs.contains(BETA_PACKAGE) -> {
                BETA_PACKAGE
            }

            packagesSupportingCustomTabs.contains(DEV_PACKAGE) -> {
                DEV_PACKAGE
            }
            packagesSupportingCustomTabs.contains(LOCAL_PACKAGE) -> {
                LOCAL_PACKAGE
            }

            else -> {
                null
            }

        }
        return cachedPackage
    }

    // True when some handler of the intent declares both data authorities and data paths.
    @Suppress("SimplifyBooleanWithConstants")
    private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
        // Any RuntimeException from the package manager is swallowed, and the method reports
        // false.
        try {
            val pm = context.packageManager
            // GET_RESOLVED_FILTER is what fills resolveInfo.filter; without it the filter would be
            // null and every handler would be skipped.
            val handlers = pm.queryIntentActivities(
                    intent,
                    PackageManager.GET_RESOLVED_FILTER
            )
            if (handlers == null || handlers.size == 0) {
                return false
            }
            for (resolveInfo in handlers) {
                val filter = resolveInfo.filter ?: continue
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) {
                    continue
                }
                if (null == resolveInfo.activityInfo) {
                    continue
                }
                return true
            }
        } catch (ignored: RuntimeException) {
        }
        return false
    }
}
