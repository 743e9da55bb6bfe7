/*
 * Coroutine body that clears Glide's disk cache; SettingsActivity.onResetRequested launches it on
 * the IO dispatcher.
 */
package com.valtedor.news.view_layer.settings.activities;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import com.bumptech.glide.Glide;

import app.core.AppContext;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

@DebugMetadata(c = "com.valtedor.news.view_layer.settings.activities.SettingsActivity$onResetRequested$1", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class ResetCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public ResetCoroutine(Continuation<? super ResetCoroutine> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ResetCoroutine((Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each invocation builds a fresh instance bound to the given continuation and runs its
        // body at once, returning Unit.
        return ((ResetCoroutine) (Continuation) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows the failure if the coroutine was resumed with one, before any cache work
        // starts.
        kotlin.ResultKt.throwOnFailure(obj);
        // Glide requires disk cache clearing off the main thread, which is why this runs inside a
        // coroutine on the IO dispatcher.
        Glide.get(AppContext.context).clearDiskCache();
        return Unit.INSTANCE;
    }
}
