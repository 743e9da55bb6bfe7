/*
 * Keeps one entry per id, and each entry holds a media source, a caller that forwards that
 * source's timeline updates to onSourceInfoRefreshed with the id, and a v3_2 event listener.
 * register wires up a source and prepares it. onStart and onStop enable or disable every
 * registered source, and release tears each one down and empties the map.
 */
package app.ads.bidding;

import android.os.Handler;

import java.util.HashMap;
import java.util.Objects;

public abstract class ListenerRegistry<T> extends BaseRegistry {
    public final HashMap<T, RegistryEntry<T>> entries = new HashMap<>();
    public Handler handler;
    public TransferListener listener;

    /**
     * handler must be set before this call, or requireNonNull throws NullPointerException. The
     * condition handed to u1_2.g is that id is not yet a key in entries.
     */
    public final void register(T id, MediaSourceLike mediaSource) {
        com.google.android.gms.internal.ads.u1_2.g(!entries.containsKey(id));
        SourceCaller caller = (source, timeline) -> this.onSourceInfoRefreshed(id, source, timeline);
        com.google.android.gms.internal.ads.v3_2 eventListener = new com.google.android.gms.internal.ads.v3_2(this, id);
        entries.put(id, new RegistryEntry<T>(mediaSource, caller, eventListener));
        mediaSource.addEventListener(Objects.requireNonNull(handler), eventListener);
        mediaSource.addDrmEventListener(Objects.requireNonNull(handler), eventListener);
        mediaSource.prepare(caller, listener);
        // a new source stays disabled while no caller is enabled
        if (!enabledCallers.isEmpty()) return;
        mediaSource.disable(caller);
    }

    @Override
    public final void onStart() {
        for (RegistryEntry<T> entry : entries.values()) {
            entry.source.enable(entry.caller);
        }
    }

    @Override
    public final void onStop() {
        for (RegistryEntry<T> entry : entries.values()) {
            entry.source.disable(entry.caller);
        }
    }

    @Override
    public void release() {
        for (RegistryEntry<T> entry : entries.values()) {
            entry.source.release(entry.caller);
            // The one listener object is removed from both the event side and the DRM side,
            // matching the two adds in register.
            entry.source.removeEventListener(entry.eventListener);
            entry.source.removeDrmEventListener(entry.eventListener);
        }
        entries.clear();
    }

    public abstract PeriodId mapTimeline(T id, PeriodId periodId);

    public abstract void onSourceInfoRefreshed(T id, MediaSourceLike source, Timeline timeline);
}
