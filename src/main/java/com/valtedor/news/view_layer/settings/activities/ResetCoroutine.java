package com.valtedor.news.view_layer.settings.activities;

import bb.e_2;
import bb.h_2;

import com.bumptech.glide.Glide;

import app.core.AppContext;

import gb.p_2;

import wa.i_2;

import za.d_2;

/**
 * Suspend lambda started by SettingsActivity.onResetRequested to clear Glide's disk cache off the
 * main thread.
 */
@e_2(c = "com.valtedor.news.view_layer.settings.activities.SettingsActivity$onResetRequested$1", f = "SettingsActivity.kt", l = {}, m = "invokeSuspend")
public final class ResetCoroutine extends h_2 implements p_2 {
    public ResetCoroutine(d_2<? super ResetCoroutine> continuation) {
        // Arity 2 matches the two arguments of invoke.
        super(2, (d_2) continuation);
    }

    @Override
    public final d_2<i_2> create(Object obj, d_2<?> continuation) {
        // Each start gets its own instance, so no state is shared between runs.
        return (d_2<i_2>) (d_2) new ResetCoroutine((d_2) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((ResetCoroutine) create(obj, (d_2) obj2)).invokeSuspend(i_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine resumed with a failure, so the cache is not cleared after an
        // error.
        e.e_2.c(obj);
        Glide.d(AppContext.context).b();
        // Returns the unit value; nothing is passed back to the caller.
        return i_2.a;
    }
}
