/*
 * Names the trace sampling rate setting by metadata and local keys only. getRemoteKey is not
 * overridden, so ConfigFlag's version applies.
 */
package perf.config;

import app.ads.bidding.ConfigFlag;

public final class TraceSamplingRateFlag extends ConfigFlag {

    public static TraceSamplingRateFlag instance;

    public TraceSamplingRateFlag() {
        super(1);
    }

    @Override
    public String getMetadataKey() {
        return "com.google.firebase.perf.TraceSamplingRate";
    }

    @Override
    public String getLocalKey() {
        return "fpr_vc_trace_sampling_rate";
    }
}
