/*
 * Names the session memory capture frequency setting for the foreground through three fixed
 * strings, a metadata, a local and a remote key. The constructor passes 1 to ConfigFlag.
 */
package perf.config;

import app.ads.bidding.ConfigFlag;

public final class SessionMemoryCaptureFrequencyFgFlag extends ConfigFlag {

    public static SessionMemoryCaptureFrequencyFgFlag instance;

    public SessionMemoryCaptureFrequencyFgFlag() {
        super(1);
    }

    @Override
    public String getMetadataKey() {
        return "com.google.firebase.perf.SessionsMemoryCaptureFrequencyForegroundMs";
    }

    @Override
    public String getLocalKey() {
        return "fpr_session_gauge_memory_capture_frequency_fg_ms";
    }

    @Override
    public String getRemoteKey() {
        return "sessions_memory_capture_frequency_fg_ms";
    }
}
