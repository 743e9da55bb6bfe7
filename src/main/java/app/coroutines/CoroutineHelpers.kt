/*
 * Groups small helpers: a coroutine starter that completes a ScopeCoroutine in place without
 * dispatching, ASCII-only case conversion, a case-insensitive header-name check, an object tag
 * writer, API-guarded trace sections and MIME top-level type tests. The functions share no state.
 * beginTraceSection and endTraceSection must be called in matching pairs on the same thread. The
 * audio and video checks both route through getTopLevelMimeType.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import android.os.Trace

import device.DeviceInfo

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.IncompleteStateBox
import kotlinx.coroutines.internal.ScopeCoroutine

/**
 * Starts [block] with [receiver] on [coroutine] without dispatching and returns its result,
 * or [COROUTINE_SUSPENDED] if it has not completed yet.
 */
internal fun <T, R> runCoroutine(coroutine: ScopeCoroutine<T>, receiver: R, block: suspend R.() -> T): Any? {
    // A throw from the block is wrapped as CompletedExceptionally, so it takes the same completion
    // path as a returned value.
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, coroutine)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) {
        return COROUTINE_SUSPENDED
    }
    // COMPLETING_WAITING_CHILDREN means children are still active, so the caller is told to
    // suspend and the result arrives later.
    val state = coroutine.makeCompletingOnce(result)
    if (state === COMPLETING_WAITING_CHILDREN) {
        return COROUTINE_SUSPENDED
    }
    if (state is CompletedExceptionally) {
        throw state.cause
    }
    // IncompleteStateBox wraps the final value, so its inner state is returned instead of the box.
    return if (state is IncompleteStateBox) state.state else state
}

/**
 * Kotlin's default lazy is synchronized, so the initializer runs once across threads unless it
 * throws.
 */
fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(initializer)

// Compares [other] with "content-length", ignoring ASCII case; the receiver is not read.
fun CharSequence.isEquals(other: CharSequence): Boolean {
    val expected = "content-length"
    if (other === expected) {
        return true
    }
    if (expected.length == other.length) {
        for (i in 0 until expected.length) {
            val expectedChar = expected[i]
            val otherChar = other[i]
            if (expectedChar != otherChar) {
                // OR-ing 0x20 and subtracting 'a' maps letters of either case to 0..25, so 'C' and
                // 'c' both give 2 and match. A non-letter such as '-' falls outside that range, so
                // it must match exactly.
                val offset = ((expectedChar.code or 0x20) - 97).toChar()
                if (offset >= '\u001a' || offset != ((otherChar.code or 0x20) - 97).toChar()) {
                    return false
                }
            }
        }
        return true
    }
    return false
}

/**
 * Anonymous classes have an empty simple name, so the part of the binary name after its last dot
 * is used instead; for example, "app.Foo$1" gives "Foo$1".
 */
fun Any?.appendTag(builder: StringBuilder) {
    val s: String
    if (this == null) {
        s = "null"
    } else {
        var simpleName = this.javaClass.simpleName
        if (simpleName.length <= 0) {
            simpleName = this.javaClass.name
            val lastIndexOf = simpleName.lastIndexOf('.')
            if (lastIndexOf > 0) {
                simpleName = simpleName.substring(lastIndexOf + 1)
            }
        }
        builder.append(simpleName)
        builder.append('{')
        s = Integer.toHexString(System.identityHashCode(this))
    }
    builder.append(s)
}

/**
 * Returns the same instance when no A–Z is found. Copying starts only at the first uppercase
 * letter, and the inner loop continues from that index, so "abC" gives "abc".
 */
fun toLowerCaseAscii(s: String): String {
    val length = s.length
    var i = 0
    while (i < length) {
        if (s[i] in 'A'..'Z') {
            val chars = s.toCharArray()
            while (i < length) {
                val c = chars[i]
                if (c in 'A'..'Z') {
                    chars[i] = (c.code xor 0x20).toChar()
                }
                i++
            }
            return String(chars)
        }
        i++
    }
    return s
}

fun beginTraceSection(sectionName: String) {
    // android.os.Trace exists from API 18, so older devices skip tracing.
    if (DeviceInfo.sdkInt >= 18) {
        Trace.beginSection(sectionName)
    }
}

fun isAudioMimeType(mimeType: String?): Boolean {
    return "audio" == getTopLevelMimeType(mimeType)
}

fun toUpperCaseAscii(s: String): String {
    val length = s.length
    var i = 0
    while (i < length) {
        if (s[i] in 'a'..'z') {
            val chars = s.toCharArray()
            while (i < length) {
                val c = chars[i]
                if (c in 'a'..'z') {
                    chars[i] = (c.code xor 0x20).toChar()
                }
                i++
            }
            return String(chars)
        }
        i++
    }
    return s
}

fun endTraceSection() {
    if (DeviceInfo.sdkInt >= 18) {
        Trace.endSection()
    }
}

fun isVideoMimeType(mimeType: String?): Boolean {
    return "video" == getTopLevelMimeType(mimeType)
}

/**
 * Returns the text before the first '/', so "audio/mpeg" gives "audio". Null gives null, which
 * makes the audio and video checks false, while a value without '/' throws.
 */
fun getTopLevelMimeType(mimeType: String?): String? {
    if (mimeType == null) {
        return null
    }
    val indexOf = mimeType.indexOf('/')
    if (indexOf == -1) {
        throw IllegalArgumentException("Invalid mime type: $mimeType")
    }
    return mimeType.substring(0, indexOf)
}
