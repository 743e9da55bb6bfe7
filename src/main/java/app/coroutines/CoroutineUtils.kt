/*
 * Wraps kotlinx launch with its usual defaults, rethrows a failed Result held as an untyped value,
 * wraps suppliers by whether they are Serializable, and logs a review action to Firebase
 * Analytics.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics

import app.core.AppContext

import java.io.Serializable

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import suppliers.SerializableSupplierWrapper
import suppliers.SupplierWrapper
import suppliers.ValueSupplier

fun CoroutineScope.launchCoroutine(
    context: CoroutineContext = EmptyCoroutineContext,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launch(context, start, block)
}

/**
 * Throws the exception held by a failed result.
 */
fun Any?.throwOnFailure() {
    if (this is Result.Failure) throw exception
}

/**
 * Already-wrapped suppliers are returned unchanged, so repeated calls never nest wrappers.
 * Otherwise the Serializable check picks the wrapper type.
 */
fun <T> ValueSupplier<T>.toSerializableWrapper(): ValueSupplier<T> = when {
    this is SupplierWrapper<*> || this is SerializableSupplierWrapper<*> -> this
    this is Serializable -> SerializableSupplierWrapper(this)
    else -> SupplierWrapper(this)
}

fun logReviewAction(actionName: String?) {
    // AppContext.context must be set before this call, or the !! throws.
    val firebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.context!!)
    val bundle = Bundle()
    bundle.putString("actionName", actionName)
    firebaseAnalytics.logEvent("ReviewAction", bundle)
}
