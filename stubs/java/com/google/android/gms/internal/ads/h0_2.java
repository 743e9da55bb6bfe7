/* Stand-in for the Google Mobile Ads SDK (not served here): only what NewsApplication calls; it loads no ads. */
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

import startup.InitContext;
import startup.Initializer;
import v4.ValueWrapper;

/** The SDK's settings singleton: lock, state flags, waiting listeners and status. */
public final class h0_2 {
    private static final h0_2 INSTANCE = new h0_2();

    public final Object b = new Object();
    public boolean d;
    public boolean e;
    public final List<Initializer> a = new ArrayList<>();
    public final Settings c = new Settings();
    public final Object f = new Object();
    public InitContext g;

    public static h0_2 b() {
        return INSTANCE;
    }

    public InitContext a() {
        return g;
    }

    public void d(Context context) {
    }

    public String c() {
        return "stand-in";
    }

    /** The settings manager: every call is accepted and does nothing. */
    public static final class Settings {
        public void w2(Object callback) throws RemoteException {
        }

        public void K2(Object adapter) throws RemoteException {
        }

        public void i() throws RemoteException {
        }

        public void D1(String appId, ValueWrapper<?> wrapper) throws RemoteException {
        }
    }
}
