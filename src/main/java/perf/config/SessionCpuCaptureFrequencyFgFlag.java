/*
 * Names the session CPU capture frequency setting for the foreground through three fixed strings,
 * returned by getMetadataKey, getLocalKey and getRemoteKey. The constructor passes 1 to
 * ConfigFlag.
 */
package perf.config;

import app.ads.bidding.ConfigFlag;

public final class SessionCpuCaptureFrequencyFgFlag extends ConfigFlag {

    public static SessionCpuCaptureFrequencyFgFlag instance;

    public SessionCpuCaptureFrequencyFgFlag() {
        super(1);
    }

    @Override
    public String getMetadataKey() {
        return "com.google.firebase.perf.SessionsCpuCaptureFrequencyForegroundMs";
    }

    @Override
    public String getLocalKey() {
        return "fpr_session_gauge_cpu_capture_frequency_fg_ms";
    }

    @Override
    public String getRemoteKey() {
        return "sessions_cpu_capture_frequency_fg_ms";
    }
}
