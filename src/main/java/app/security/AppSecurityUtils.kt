/*
 * Groups package and device checks: a colon-separated hex SHA-1 fingerprint of the app's first
 * signing certificate, a rooting heuristic, and decoding of a Base64 string obtained through
 * RawValues. getSigningCertSha1 passes its digest to toHex, which can also be called on its own.
 * isDeviceRooted stops at the first positive signal.
 */
package app.security

import android.content.pm.PackageManager
import android.content.pm.Signature
import android.content.pm.SigningInfo
import android.os.Build
import android.util.Base64
import app.core.AppContext
import com.valtedor.news.security.RawValues
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.InputStreamReader
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateEncodingException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

object AppSecurityUtils {
    @Suppress("unused")
    @JvmStatic
    fun getSigningCertSha1(): String? {
        val context = AppContext.context
        var pkgId: String = context!!.packageName

        var signatures: Array<Signature>? = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            val info = context.packageManager.getPackageInfo(
                    pkgId,
                    PackageManager.GET_SIGNING_CERTIFICATES
            )

            val signingInfo: SigningInfo? = info.signingInfo
            signatures = if (signingInfo!!.hasMultipleSigners()) {
                signingInfo.apkContentsSigners
            } else {
                signingInfo.signingCertificateHistory
            }
        } else {
            @Suppress("DEPRECATION")
            val info = context.packageManager.getPackageInfo(
                    pkgId,
                    PackageManager.GET_SIGNATURES
            )
            signatures = info.signatures
        }


        val sig = signatures!![0].toByteArray()

        val sAis = ByteArrayInputStream(sig)
        var cf: CertificateFactory? = null
        try {
            cf = CertificateFactory.getInstance("X509")
        } catch (e: CertificateException) {
            e.printStackTrace()
        }

        var c: X509Certificate? = null
        try {
            c = cf!!.generateCertificate(sAis) as X509Certificate
        } catch (e: CertificateException) {
            e.printStackTrace()
        }

        var sha1: String? = null
        try {
            sha1 = toHex(
                    MessageDigest
                            .getInstance("SHA1")
                            .digest(c!!.encoded)
            )

        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: CertificateEncodingException) {
            e.printStackTrace()
        }

        return sha1
    }

    @Suppress("unused", "NAME_SHADOWING")
    @JvmStatic
    fun decodeHashKey(encoded: String): String {
        // Maps encoded through RawValues.getHashKey, Base64-decodes the result without line
        // wrapping, and reads the bytes as UTF-8. android.util.Base64.decode throws
        // IllegalArgumentException on malformed input.
        val e = RawValues.INSTANCE.getHashKey(encoded)
        val data = Base64.decode(e, Base64.NO_WRAP)
        val key = String(data, Charsets.UTF_8)
        return key
    }

    /**
     * Produces two uppercase hex digits per byte, separated by colons with none after the last
     * byte. For example, 0x0A and 0xFF give "0A:FF", and an empty array gives an empty string.
     */
    @Suppress("unused", "NAME_SHADOWING")
    @JvmStatic
    fun toHex(bytes: ByteArray): String {

        val sb = StringBuilder(bytes.size * 2)
        for (i in bytes.indices) {
            // The byte is sign-extended, so -1 becomes "ffffffff" and only its last two characters
            // are kept; a value such as 10 gives "a" and is zero-padded to "0a".
            var x = Integer.toHexString(bytes[i].toInt())
            x = if (x.length == 1) "0$x" else x
            x = if (x.length > 2) x.substring(x.length - 2, x.length) else x
            sb.append(x.uppercase())
            if (i < bytes.size - 1) {
                sb.append(':')
            }
        }

        return sb.toString()
    }

    /**
     * Checks three signals in order: build TAGS containing test-keys, the existence of any listed
     * su or Superuser path, and then a which su call. Any Throwable from running which is
     * swallowed and counts as not rooted, and the process is destroyed in finally either way.
     */
    @Suppress("SpellCheckingInspection", "RegExpRedundantEscape")
    @JvmStatic
    fun isDeviceRooted(): Boolean {
        val tag = android.os.Build.TAGS
        if (tag != null && tag.contains("test-keys")) {
            return true
        }

        val paths = arrayOf(
                "/system/app/Superuser.apk",
                "/sbin/su",
                "/system/bin/su",
                "/system/xbin/su",
                "/data/local/xbin/su",
                "/data/local/bin/su",
                "/system/sd/xbin/su",
                "/system/bin/failsafe/su",
                "/data/local/su",
                "/su/bin/su"
        )
        var flag = false
        for (path in paths) {
            if (File(path).exists()) {
                flag = true
                break
            }
        }
        if (!flag) {
            var process: Process? = null
            try {
                process = Runtime
                        .getRuntime()
                        .exec(arrayOf("/system/xbin/which", "su"))
                val br = BufferedReader(
                        InputStreamReader(process.inputStream)
                )
                // Only the first output line is read; any output at all counts as finding su.
                if (br.readLine() != null) {
                    flag = true
                }
            } catch (t: Throwable) {
                // consume all errors
            } finally {
                process?.destroy()
            }
        }

        return flag
    }
}
