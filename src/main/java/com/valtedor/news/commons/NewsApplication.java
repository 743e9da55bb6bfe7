/*
 * Publishes the application context and then starts the ads library from the process's onCreate,
 * passing NewsAppInitializer as the listener that receives the start result. All the work runs
 * while holding the lock ads.b on the shared h0_2 object, so three cases are told apart. When
 * ads.d is already set, the listener is only queued. When ads.e is set, the listener is called at
 * once with ads.a(). Otherwise this call sets ads.d and runs the setup sequence itself.
 */
package com.valtedor.news.commons;

import android.app.Application;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.h0_2;

import app.core.AppContext;
import app.core.NewsAppInitializer;

import java.util.Objects;

import v4.ValueWrapper;

import adsinternal.AdsClient;
import adsinternal.AdsDefaultAdapter;
import adsinternal.AdsFlags;
import adsinternal.AdsInitCallback;
import adsinternal.AdsInitStatus;
import adsinternal.AdsInitializer;
import adsinternal.AdsMainThread;

import adsclient.AdsLogger;

public final class NewsApplication extends Application {

    public static final String[] tags = new String[] {"tz"};

    public static final NewsApplication instance = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any ads work so that later readers of AppContext.context, such as the
        // database companion, find it filled in.
        AppContext.context = getApplicationContext();
        NewsAppInitializer initializer = NewsAppInitializer.INSTANCE;
        h0_2 ads = h0_2.b();
        synchronized (ads.b) {
            if (ads.d) {
                h0_2.b().a.add(initializer);
                return;
            }
            if (ads.e) {
                initializer.initialize(ads.a());
                return;
            }
            // Set before the setup calls, so a second caller arriving while they run takes the
            // first branch and only queues its listener.
            ads.d = true;
            h0_2.b().a.add(initializer);
            try {
                // Created lazily and then reused through the static field.
                if (AdsInitializer.instance == null) {
                    AdsInitializer.instance = new AdsInitializer();
                }
                AdsInitializer.instance.initialize(this, null);
                ads.d(this);
                ads.c.w2(new AdsInitCallback(ads));
                ads.c.K2(new AdsDefaultAdapter());
                ads.c.i();
                ads.c.D1(null, new ValueWrapper<>(null));
                Objects.requireNonNull(ads.f);
                Objects.requireNonNull(ads.f);
                AdsFlags.load(this);
                // When initEnabled reads false and ads.c() does not end in "0", an AdsInitStatus
                // is stored in ads.g and the listener is posted to the main thread, so it runs
                // later rather than inside this synchronized block.
                if (!AdsClient.instance.flagReader.get(AdsFlags.initEnabled).booleanValue()
                        && !ads.c().endsWith("0")) {
                    AdsLogger.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad" +
                            " " +
                            "requests can be made at any time.");
                    ads.g = new AdsInitStatus(ads);
                    AdsMainThread.handler.post(() -> initializer.initialize(ads.g));
                }
            } catch (RemoteException e) {
                AdsLogger.error(5);
            }
        }
    }


}
