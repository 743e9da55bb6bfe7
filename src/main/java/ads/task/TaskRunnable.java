/*
 * Packages a deferred action as a Runnable. Each constructor fixes kind to a distinct value from 0
 * to 24 and stores its two arguments in first and second. run switches on kind, casts the operands
 * back and performs that single action before returning. The actions include dispatching work to
 * an executor, completing or cancelling futures, loading a script engine with its message
 * handlers, decrementing a shared counter, and recording a conditional property from a Bundle.
 * Several branches lock a monitor held by an operand, and some notify waiters on it once a value
 * has been written.
 */
package ads.task;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.webkit.WebView;

import com.google.android.gms.ads.internal.overlay.AdOverlayInfoParcel;
import com.google.android.gms.internal.ads.e2_2;
import com.google.android.gms.internal.ads.g1_2;
import com.google.android.gms.internal.ads.k2_2;
import com.google.android.gms.internal.ads.p5_2;
import com.google.android.gms.internal.ads.r1_2;
import com.google.android.gms.internal.ads.v1_2;
import com.google.android.gms.internal.ads.zzcaf;

import j5.a6_2;
import j5.b4_2;
import j5.d4_2;
import j5.f6_2;
import j5.p2_2;
import j5.q4_2;
import j5.x5_2;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

import x4.a40;
import x4.aa1;
import x4.ad0;
import x4.b40;
import x4.bd0;
import x4.cv1;
import x4.cx;
import x4.fk;
import x4.h90;
import x4.je1;
import x4.k02;
import x4.l02;
import x4.lt1;
import x4.mq0;
import x4.mt1;
import x4.pv;
import x4.uv;
import x4.uw0;
import x4.vu1;
import x4.vv;
import x4.w31;
import x4.x9_2;
import x4.yb0;
import x4.yv;
import x4.z70;
import x4.zk0;
import x4.zl0;

/**
 * Runs one of several deferred actions; {@link #kind} selects which one and
 * {@link #first} and {@link #second} hold its two operands.
 */
public final class TaskRunnable implements Runnable {
    /**
     * Branch selector for run, set only by the constructors; 24 reaches the default branch.
     */
    public final int kind;
    /**
     * The type of each operand depends on kind. Constructors do not put their parameters into
     * first and second in a fixed order, so check the constructor for a kind before changing its
     * cast.
     */
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        int kind = this.kind;
        // Only kind 18 uses i; it ends as 0 when the delayed object's c was already 0 before the
        // reset.
        int i = 1;
                switch (kind) {
                    case 0: {
                        n_2 owner = (n_2) this.second;
                        ExecutorService executor = (je1) this.first;
                        Objects.requireNonNull(owner);
                        x3.n_2 services = x3.n_2.B;
                        // When services.m.f returns false for owner's a, d and e, services.m.b
                        // runs on this thread with the same arguments. Otherwise the work goes to
                        // the executor as new f_2(owner, 5) and this thread does not wait for it.
                        if (!services.m.f(owner.a, owner.d, owner.e)) {
                            services.m.b(owner.a, owner.d, owner.e);
                        } else {
                            executor.execute(new f_2(owner, 5));
                        }
                    }
                    return;
                    case 1: {
                        // The whole branch runs under utils.d, so a thread waiting on d is woken
                        // by notifyAll only after e holds the new user agent.
                        synchronized (((com.google.android.gms.ads.internal.util.g_2) this.first).d) {
                            com.google.android.gms.ads.internal.util.g_2 utils = (com.google.android.gms.ads.internal.util.g_2) this.first;
                            Context context = (Context) this.second;
                            String userAgent;
                            try {
                                // Any Throwable from creating the WebView or reading its settings
                                // falls back to the static L() value, so e is always assigned
                                // before the notify.
                                userAgent = new WebView(context).getSettings().getUserAgentString();
                            } catch (Throwable ignored) {
                                userAgent = com.google.android.gms.ads.internal.util.g_2.L();
                            }
                            utils.e = userAgent;
                            ((com.google.android.gms.ads.internal.util.g_2) this.first).d.notifyAll();
                            return;
                        }
                    }
                    case 2:
                        // nothing to do for this kind
                        return;
                    case 3: {
                        v1_2 future = (v1_2) this.second;
                        Future delegate = (Future) this.first;
                        // Passes cancellation of the outer future on to the delegate, with
                        // interruption allowed; a future that is not cancelled leaves the delegate
                        // untouched.
                        if (future.isCancelled()) {
                            delegate.cancel(true);
                        }
                    }
                    return;
                    case 4: {
                        com.google.android.gms.internal.ads.h0_2 source = (com.google.android.gms.internal.ads.h0_2) this.second;
                        ((w3.c_2) this.first).a(source.g);
                    }
                    return;
                    case 5: {
                        com.google.android.gms.internal.ads.u0_2 engine = (com.google.android.gms.internal.ads.u0_2) this.second;
                        String message = (String) this.first;
                        engine.p.b(message);
                    }
                    return;
                    case 6: {
                        com.google.android.gms.internal.ads.v0_2 factory = (com.google.android.gms.internal.ads.v0_2) this.second;
                        yv callback = (yv) this.first;
                        Objects.requireNonNull(factory);
                        com.google.android.gms.internal.ads.u0_2 engine;
                        try {
                            engine = new com.google.android.gms.internal.ads.u0_2(factory.b, factory.d);
                        } catch (Throwable error) {
                            // If the engine cannot be built, the error is reported under the tag
                            // SdkJavascriptFactory.loadJavascriptEngine and callback.f() is
                            // called. The branch then returns without registering handlers,
                            // loading content or scheduling the delayed check.
                            q0_2.i(6);
                            r1_2 adsState = x3.n_2.B.g;
                            g1_2.d(adsState.e, adsState.f).a(error, "SdkJavascriptFactory.loadJavascriptEngine");
                            callback.f();
                            return;
                        }
                        // The ready handler is not called here; it is wrapped in uw0 and stored in
                        // field w of the e2_2 returned by engine.p.G0().
                        z70 readyHandler = new z70(factory, callback, engine);
                        ((e2_2) engine.p.G0()).w = new uw0(readyHandler);
                        uv onLoaded = new uv(factory, callback, engine);
                        // Each pv pairs the engine with one uv handler and is registered on
                        // engine.p under a message name, here /jsLoaded and below /requestReload.
                        engine.p.S0("/jsLoaded", new pv(engine, onLoaded));
                        // onReload is given reloadRef before reloadRef is given onReload through
                        // l, so the handler and its holder end up referring to each other.
                        f.r_2 reloadRef = new f.r_2(9);
                        uv onReload = new uv(factory, engine, reloadRef);
                        reloadRef.l(onReload);
                        engine.p.S0("/requestReload", new pv(engine, onReload));
                        // factory.c is handled in one of three ways. A value ending in .js is
                        // placed in the src of a script tag in a minimal HTML page, so sdk.js
                        // becomes a page whose only script is sdk.js. Text starting with <html>
                        // goes to h_2 unchanged. Anything else goes to y3.j_2. The .js test comes
                        // first, so an HTML string ending in .js is wrapped as a script source.
                        if (factory.c.endsWith(".js")) {
                            com.google.android.gms.internal.ads.u0_2.q(new x9_2(engine, String.format("<!DOCTYPE html><html><head><script src=\"%s\"></script></head><body></body></html>", factory.c)));
                        } else if (factory.c.startsWith("<html>")) {
                            com.google.android.gms.internal.ads.u0_2.q(new h_2(engine, factory.c));
                        } else {
                            com.google.android.gms.internal.ads.u0_2.q(new y3.j_2(engine, factory.c));
                        }
                        // A vv check is posted on the static handler g_2.i to run 60000 ms (60 s)
                        // later, whichever loading path was taken.
                        com.google.android.gms.ads.internal.util.g_2.i.postDelayed(new vv(factory, callback, engine), 60000);
                    }
                    return;
                    case 7: {
                        yb0 loader = (yb0) this.first;
                        b3.a_2 request = (b3.a_2) this.second;
                        try {
                            // the callee's signature does not declare RemoteException
                            if (false) {
                                throw (RemoteException) null;
                            }
                            ((cx) loader.q).B(p5_2.b(request));
                        } catch (RemoteException e) {
                            q0_2.h("#007 Could not call remote method.", e);
                        }
                    }
                    return;
                    case 8: {
                        y3.m_2 launcher = x3.n_2.B.b;
                        y3.m_2.a(((zzcaf) this.first).a, (AdOverlayInfoParcel) this.second, true);
                    }
                    return;
                    case 9: {
                        k2_2 target = (k2_2) this.second;
                        // The runnable is not run here: it is paired with target in an x9_2 and
                        // queued on the b40.e executor.
                        Runnable runnable = (Runnable) this.first;
                        ((a40) b40.e).execute(new x9_2(target, runnable));
                    }
                    return;
                    case 10: {
                        bd0 client = (bd0) this.second;
                        Runnable runnable = (Runnable) this.first;
                        Objects.requireNonNull(client);
                        try {
                            // the callee's signature does not declare RemoteException
                            if (false) {
                                throw (RemoteException) null;
                            }
                            // When r3 returns false or throws RemoteException, the runnable is
                            // cast to ad0 and its p is passed to bd0.j. On those paths the
                            // runnable must be an ad0, or the cast throws ClassCastException.
                            if (!client.i.r3(new v4.b_2(runnable))) {
                                bd0.j(((ad0) runnable).p);
                            }
                        } catch (RemoteException ignored) {
                            bd0.j(((ad0) runnable).p);
                        }
                    }
                    return;
                    case 11:
                        ((zk0) this.second).i((zl0) this.first);
                        return;
                    case 12: {
                        v1_2 future = (v1_2) this.first;
                        String value = ((com.google.android.gms.ads.internal.util.f_2) x3.n_2.B.g.c()).e().e;
                        // Completes the future with the stored string. If the string is null or
                        // empty, the future is failed with a plain Exception instead;
                        // TextUtils.isEmpty treats both the same way.
                        if (!TextUtils.isEmpty(value)) {
                            future.a(value);
                        } else {
                            future.b(new Exception());
                        }
                    }
                    return;
                    case 13: {
                        w31 owner = (w31) this.second;
                        fk event = (fk) this.first;
                        owner.s.d.e(event);
                    }
                    return;
                    case 14: {
                        lt1 wrapper = (lt1) this.second;
                        Exception exception = (Exception) this.first;
                        mt1 listener = wrapper.b;
                        int ignored = aa1.a;
                        listener.e(exception);
                    }
                    return;
                    case 15: {
                        cv1 counter = (cv1) this.second;
                        Runnable runnable = (Runnable) this.first;
                        // All access to counter.k and counter.l happens under counter.a, and while
                        // l is true a run changes nothing. Otherwise k is decremented. For
                        // example, k of 1 becomes 0, which calls a() and then starts the vu1's p.
                        // A result below zero is reported through b as an IllegalStateException,
                        // and any other value just records the decrement.
                        synchronized (counter.a) {
                            if (!counter.l) {
                                counter.k--;
                                long remaining = counter.k;
                                if (remaining < 0) {
                                    counter.b(new IllegalStateException());
                                } else if (remaining == 0) {
                                    counter.a();
                                    // A failed start is reported through b: an
                                    // IllegalStateException as it is, and any other Exception
                                    // wrapped in a new IllegalStateException. The runnable must be
                                    // a vu1 for this cast to succeed.
                                    try {
                                        ((vu1) runnable).p.start();
                                    } catch (IllegalStateException e) {
                                        counter.b(e);
                                    } catch (Exception e) {
                                        counter.b(new IllegalStateException(e));
                                    }
                                }
                            }
                        }
                    }
                    return;
                    case 16: {
                        k02 wrapper = (k02) this.second;
                        h90 data = (h90) this.first;
                        l02 listener = wrapper.b;
                        int ignored = aa1.a;
                        listener.a(data);
                    }
                    return;
                    case 17: {
                        k02 wrapper = (k02) this.second;
                        String value = (String) this.first;
                        l02 listener = wrapper.b;
                        int ignored = aa1.a;
                        listener.D(value);
                    }
                    return;
                    case 18: {
                        ((d4_2) this.second).c();
                        if (w2.f_2.a()) {
                            ((d4_2) this.second).U().q(this);
                            return;
                        }
                        // Reads and then clears the delayed object's c, calling b() only if c was
                        // non-zero. For example, c of 3 leaves i at 1, stores 0 and calls b(); c
                        // of 0 sets i to 0 and skips b().
                        if (((j5.k_2) this.first).c == 0) {
                            i = 0;
                        }
                        ((j5.k_2) this.first).c = 0;
                        if (i != 0) {
                            ((j5.k_2) this.first).b();
                        }
                    }
                    return;
                    case 19:
                        ((b4_2) this.first).p.d();
                        if (((j5.b_2) this.second).r.y() == null) {
                            x5_2 service = ((b4_2) this.first).p;
                            j5.b_2 property = (j5.b_2) this.second;
                            Objects.requireNonNull(service);
                            String id = property.p;
                            // A null id throws NullPointerException with the message null
                            // reference before any lookup.
                            Objects.requireNonNull(id, "null reference");
                            f6_2 record = service.x(id);
                            if (record != null) {
                                service.l(property, record);
                                return;
                            }
                            return;
                        }
                        x5_2 service = ((b4_2) this.first).p;
                        j5.b_2 property = (j5.b_2) this.second;
                        Objects.requireNonNull(service);
                        String id = property.p;
                        Objects.requireNonNull(id, "null reference");
                        f6_2 record = service.x(id);
                        if (record != null) {
                            service.p(property, record);
                            return;
                        }
                        return;
                    case 20: {
                        q4_2 propertyManager = (q4_2) this.first;
                        Bundle bundle = (Bundle) this.second;
                        // g() and h() run on the manager before the bundle is read. A null bundle
                        // or a null value entry throws NullPointerException with the message null
                        // reference.
                        propertyManager.g();
                        propertyManager.h();
                        Objects.requireNonNull(bundle, "null reference");
                        String name = bundle.getString("name");
                        String origin = bundle.getString("origin");
                        com.google.android.gms.common.internal.d_2.e(name);
                        com.google.android.gms.common.internal.d_2.e(origin);
                        Objects.requireNonNull(bundle.get("value"), "null reference");
                        // When propertyManager.a.e() is false, a message is logged through c0().n
                        // and nothing is stored.
                        if (!propertyManager.a.e()) {
                            propertyManager.a.c0().n.c("Conditional property not set since app measurement is disabled");
                            return;
                        }
                        a6_2 userProperty = new a6_2(name, bundle.getLong("triggered_timestamp"), bundle.get("value"), origin);
                        j5.q_2 triggeredEvent;
                        j5.q_2 timedOutEvent;
                        j5.q_2 expiredEvent;
                        // Each of the three event descriptors is built by t0 from app_id, its own
                        // name and params bundle, and origin. If any of the three calls throws
                        // IllegalArgumentException, the whole property is dropped without a log.
                        try {
                            triggeredEvent = propertyManager.a.y().t0(bundle.getString("app_id"), bundle.getString("triggered_event_name"), bundle.getBundle("triggered_event_params"), origin, 0, true, true);
                            timedOutEvent = propertyManager.a.y().t0(bundle.getString("app_id"), bundle.getString("timed_out_event_name"), bundle.getBundle("timed_out_event_params"), origin, 0, true, true);
                            expiredEvent = propertyManager.a.y().t0(bundle.getString("app_id"), bundle.getString("expired_event_name"), bundle.getBundle("expired_event_params"), origin, 0, true, true);
                        } catch (IllegalArgumentException ignored) {
                            return;
                        }
                        // The constructor gets the timed-out event before trigger_timeout and the
                        // triggered event before time_to_live. The triggered timestamp reaches it
                        // only inside userProperty.
                        j5.b_2 conditionalProperty = new j5.b_2(bundle.getString("app_id"), origin, userProperty, bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent, bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                        propertyManager.a.w().l(conditionalProperty);
                    }
                    return;
                    case 21:
                        // The reference is set while its own monitor is held. Because notify is in
                        // the finally block, one waiter on that monitor is woken even if the
                        // lookup throws, and in that case the reference keeps its earlier value.
                        synchronized (((AtomicReference) this.second)) {
                            try {
                                ((AtomicReference) this.second).set(((q4_2) this.first).a.g.p(((q4_2) this.first).a.o().l(), p2_2.M));
                            } finally {
                                ((AtomicReference) this.second).notify();
                            }
                        }
                        return;
                    case 22: {
                        ((x5_2) this.second).d();
                        x5_2 service = (x5_2) this.second;
                        Runnable runnable = (Runnable) this.first;
                        service.U().g();
                        // After d() and U().g() on the service, the runnable is appended to
                        // service.p, which is created as an empty list on first use. s() is called
                        // after the append.
                        if (service.p == null) {
                            service.p = new ArrayList();
                        }
                        service.p.add(runnable);
                        ((x5_2) this.second).s();
                    }
                    return;
                    case 23: {
                        n5.i_2 task = (n5.i_2) this.second;
                        // If task.l() is true, the continuation's s is completed through s()
                        // without a result. Otherwise r, cast to n5.a_2, is applied to the task
                        // and its result is passed to s.r.
                        if (task.l()) {
                            ((n5.o_2) this.first).s.s();
                            return;
                        }
                        Object result;
                        try {
                            result = ((n5.a_2) ((n5.o_2) this.first).r).g(task);
                        } catch (n5.g_2 e) {
                            // An n5.g_2 whose cause is an Exception is reported through s.q as
                            // that cause, unwrapping one level. A null or non-Exception cause
                            // reports the g_2 itself, and any other Exception is reported as it
                            // is.
                            if (e.getCause() instanceof Exception) {
                                ((n5.o_2) this.first).s.q((Exception) e.getCause());
                            } else {
                                ((n5.o_2) this.first).s.q(e);
                            }
                            return;
                        } catch (Exception e) {
                            ((n5.o_2) this.first).s.q(e);
                            return;
                        }
                        ((n5.o_2) this.first).s.r(result);
                        return;
                    }
                    default:
                        // Reached by kind 24. Under the holder's q lock, the task's j() value is
                        // delivered to listener r only if r is set at that moment; a null r means
                        // nothing is delivered.
                        synchronized (((n5.s_2) this.first).q) {
                            n5.f_2 listener = ((n5.s_2) this.first).r;
                            if (listener != null) {
                                listener.h(((n5.i_2) this.second).j());
                            }
                        }
                        return;
                }
    }

    public TaskRunnable(q4_2 propertyManager, Bundle bundle) {
        this.kind = 20;
        this.first = propertyManager;
        this.second = bundle;
    }

    public TaskRunnable(q4_2 propertyManager, AtomicReference atomicReference) {
        this.kind = 21;
        this.first = propertyManager;
        this.second = atomicReference;
    }

    /**
     * Here the runnable goes into first and the service into second, the reverse of the parameter
     * order.
     */
    public TaskRunnable(x5_2 service, Runnable runnable) {
        this.kind = 22;
        this.second = service;
        this.first = runnable;
    }

    public TaskRunnable(n5.o_2 continuation, n5.i_2 task) {
        this.kind = 23;
        this.first = continuation;
        this.second = task;
    }

    public TaskRunnable(n5.s_2 listenerHolder, n5.i_2 task) {
        this.kind = 24;
        this.first = listenerHolder;
        this.second = task;
    }

    public TaskRunnable(j5.k_2 delayed, d4_2 host) {
        this.kind = 18;
        this.first = delayed;
        this.second = host;
    }

    public TaskRunnable(d1.r_2 owner, String str) {
        this.kind = 2;
        this.first = owner;
        this.second = str;
    }

    public TaskRunnable(b4_2 handler, j5.b_2 conditionalProperty) {
        this.kind = 19;
        this.first = handler;
        this.second = conditionalProperty;
    }

    public TaskRunnable(com.google.android.gms.ads.internal.util.g_2 utils, Context context) {
        this.kind = 1;
        this.first = utils;
        this.second = context;
    }

    public TaskRunnable(v1_2 future, Future delegate) {
        this.kind = 3;
        this.second = future;
        this.first = delegate;
    }

    public TaskRunnable(com.google.android.gms.internal.ads.h0_2 source, w3.c_2 callback) {
        this.kind = 4;
        this.second = source;
        this.first = callback;
    }

    public TaskRunnable(com.google.android.gms.internal.ads.u0_2 engine, String str) {
        this.kind = 5;
        this.second = engine;
        this.first = str;
    }

    public TaskRunnable(com.google.android.gms.internal.ads.v0_2 factory, yv callback) {
        this.kind = 6;
        this.second = factory;
        this.first = callback;
    }

    public TaskRunnable(zzcaf holder, AdOverlayInfoParcel adOverlayInfoParcel) {
        this.kind = 8;
        this.first = holder;
        this.second = adOverlayInfoParcel;
    }

    public TaskRunnable(yb0 loader, b3.a_2 request) {
        this.kind = 7;
        this.first = loader;
        this.second = request;
    }

    public TaskRunnable(k2_2 target, Runnable runnable) {
        this.kind = 9;
        this.second = target;
        this.first = runnable;
    }

    public TaskRunnable(bd0 client, Runnable runnable) {
        this.kind = 10;
        this.second = client;
        this.first = runnable;
    }

    public TaskRunnable(zk0 receiver, zl0 update) {
        this.kind = 11;
        this.second = receiver;
        this.first = update;
    }

    public TaskRunnable(mq0 source, v1_2 future) {
        this.kind = 12;
        this.second = source;
        this.first = future;
    }

    public TaskRunnable(w31 owner, fk event) {
        this.kind = 13;
        this.second = owner;
        this.first = event;
    }

    public TaskRunnable(lt1 wrapper, Exception exc) {
        this.kind = 14;
        this.second = wrapper;
        this.first = exc;
    }

    public TaskRunnable(cv1 counter, Runnable runnable) {
        this.kind = 15;
        this.second = counter;
        this.first = runnable;
    }

    public TaskRunnable(k02 wrapper, String str) {
        this.kind = 17;
        this.second = wrapper;
        this.first = str;
    }

    public TaskRunnable(k02 wrapper, h90 data) {
        this.kind = 16;
        this.second = wrapper;
        this.first = data;
    }

    /**
     * As with several constructors above, the owner goes into second and the executor into first,
     * the reverse of the parameter order.
     */
    public TaskRunnable(n_2 owner, je1 executor) {
        this.kind = 0;
        this.second = owner;
        this.first = executor;
    }
}
