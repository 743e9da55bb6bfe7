/*
 * Names the session memory capture frequency setting for the background through three fixed
 * strings, a metadata, a local and a remote key. The constructor passes 1 to ConfigFlag.
 */
package perf.config;

import app.ads.bidding.ConfigFlag;

public final class SessionMemoryCaptureFrequencyBgFlag extends ConfigFlag {

    public static SessionMemoryCaptureFrequencyBgFlag instance;

    public SessionMemoryCaptureFrequencyBgFlag() {
        super(1);
    }

    @Override
    public String getMetadataKey() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyBackgroundMs";
    }

    @Override
    public String getLocalKey() {
        return "fpr_session_gauge_memory_capture_frequency_bg_ms";
    }

    @Override
    public String getRemoteKey() {
        return "sessions_memory_capture_frequency_bg_ms";
    }
}
