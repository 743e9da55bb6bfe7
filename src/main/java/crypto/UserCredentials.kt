package crypto

import android.util.Base64
import app.core.AppContext
import app.tasks.AppPreferences
import com.valtedor.news.security.RawValues
import network.DataAuthRequest
import nl.sentongo.brazil_noticias_mais.R

/**
 * Reads back the user id and auth code that NetworkService stored encrypted when the user was
 * registered, and builds the auth body that every other call sends.
 */
object UserCredentials {

    /** The stored value under [prefix] ("user_id" or "user_auth_code"), or "" when none is stored. */
    private fun read(prefix: String): String {
        val prefs = AppPreferences.preferences
        // All three parts must be present; if any one is missing, nothing is decrypted.
        val salt = prefs.getString("${prefix}_s", null) ?: return ""
        val iv = prefs.getString("${prefix}_i", null) ?: return ""
        val value = prefs.getString("${prefix}_v", null) ?: return ""
        // Base64 and decryption errors are not caught here; they reach readUserId's caller.
        val decrypted = KeyDerivation.decrypt(
            Base64.decode(salt, Base64.NO_WRAP),
            Base64.decode(iv, Base64.NO_WRAP),
            Base64.decode(value, Base64.NO_WRAP),
            RawValues.INSTANCE.readPassword().toCharArray()
        )
        return String(decrypted, Charsets.UTF_8)
    }

    @JvmStatic
    fun readUserId(): DataAuthRequest {
        // Throws NullPointerException when AppContext.context has not been set.
        val context = AppContext.context!!
        @Suppress("DEPRECATION")
        val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        // Each call decrypts both stored values, so the key derivation runs twice.
        return DataAuthRequest(
            context.resources.getString(R.string.app_name),
            "com.example.brazil_noticias_mais",
            versionCode,
            read("user_id"),
            read("user_auth_code"),
            RawValues.INSTANCE.readAuthCode()
        )
    }
}
