/*
 * Runs a Kotlin suspend lambda that clears Glide's disk cache through the application context and
 * then completes with Unit. invoke builds a new instance through create and runs its body at once.
 */
package app.delete;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import kotlin.ResultKt;

import app.core.AppContext;

@DebugMetadata(c = "com.valtedor.news.view_layer.delete.DeleteActivity$deleteResources$1", f = "DeleteActivity.kt", l = {}, m = "invokeSuspend")
public final class ClearGlideCacheCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    //Konstruktor
    public ClearGlideCacheCoroutine(Continuation<? super ClearGlideCacheCoroutine> completion) {
        // Arity 2 matches the two-argument Function2 contract that invoke implements.
        super(2, (Continuation) completion);
    }

    //Új példányon futtatja a korutin törzsét
    @Override
    public Object invoke(Object o, Object d) {
        // Each call runs on a fresh instance, so no state carries over between runs; the first
        // argument reaches create but is ignored there.
        return ((ClearGlideCacheCoroutine) (Continuation) create(o, (Continuation<?>) d)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ClearGlideCacheCoroutine((Continuation) completion);
    }

    //A korutin törzse
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before any cache work starts.
        ResultKt.throwOnFailure(result);
        //A Glide gyorsítótárának törlése
        com.bumptech.glide.Glide.get(AppContext.context).clearDiskCache();
        return Unit.INSTANCE;
    }
}
