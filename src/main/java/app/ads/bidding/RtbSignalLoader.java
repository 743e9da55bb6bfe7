/*
 * Loads RTB signals asynchronously for an ad request. canLoad admits a request only when the
 * config carries rtbSettings whose data is non-null. load hands m8_2.l the m8_2.i(null) future, a
 * y0_2 built from this loader, the config, the params and a fresh LoadTracker, and the executor.
 * It then attaches a LoadTrackerListener for that tracker to the result on the same executor. The
 * enabled flag is read once from ClientSingletons in the constructor, so later flag changes do not
 * reach an existing loader.
 */
package app.ads.bidding;

import android.content.Context;

import java.util.concurrent.Executor;

public final class RtbSignalLoader implements AsyncSource<LoadedSignals> {

    public final SignalsProvider signalsProvider;
    public final RequestFactory requestFactory;
    public final SignalsConfig signalsConfig;
    public final Executor executor;
    public final Clock clock;
    public final SignalsSource signalsSource;
    public final boolean enabled;
    public final Context context;

    public RtbSignalLoader(
        Context context,
        RequestFactory requestFactory,
        SignalsProvider signalsProvider,
        Executor executor,
        SignalsConfig signalsConfig,
        SignalsSource signalsSource,
        Clock clock
    ) {
        this.context = context;
        this.signalsProvider = signalsProvider;
        this.signalsConfig = signalsConfig;
        this.executor = executor;
        this.requestFactory = requestFactory;
        this.signalsSource = signalsSource;
        this.clock = clock;
        ConfigFlag<Boolean> enabledFlag = ConfigFlags.RTB_SIGNALS_ENABLED;
        this.enabled = ClientSingletons.INSTANCE.flags.get(enabledFlag).booleanValue();
    }

    @Override
    public final boolean canLoad(AdRequestParams uiParams, AdConfig config) {
        if (config.rtbSettings == null || config.rtbSettings.data == null) return false;
        return true;
    }

    @Override
    public final Future<LoadedSignals> load(AdRequestParams bidRequestParams, AdConfig adConfig) {
        LoadTracker tracker = new LoadTracker();
        Executor executor = this.executor;
        // The result is cast to a8_2 so the listener can be registered, so m8_2.l must return an
        // a8_2 or a ClassCastException follows.
        final Future map = com.google.android.gms.internal.ads.m8_2.l(com.google.android.gms.internal.ads.m8_2.i(null), new com.google.android.gms.internal.ads.y0_2<>(this, adConfig, bidRequestParams, tracker), executor);
        ((com.google.android.gms.internal.ads.a8_2) map).d(new LoadTrackerListener(tracker, 2), this.executor);
        return map;
    }
}
