/*
 * Names the session sampling setting through three fixed strings, a metadata, a local and a remote
 * key. The constructor passes 1 to ConfigFlag.
 */
package perf.config;

import app.ads.bidding.ConfigFlag;

public final class SessionSamplingRateFlag extends ConfigFlag {

    public static SessionSamplingRateFlag instance;

    public SessionSamplingRateFlag() {
        super(1);
    }

    @Override
    public String getMetadataKey() {
        return "com.google.firebase.perf.SessionSamplingRate";
    }

    @Override
    public String getLocalKey() {
        return "fpr_vc_session_sampling_rate";
    }

    @Override
    public String getRemoteKey() {
        return "sessions_sampling_percentage";
    }
}
