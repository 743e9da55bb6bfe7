/*
 * Names the background trace event count setting by metadata and local keys only. getRemoteKey is
 * not overridden, so ConfigFlag's version applies.
 */
package perf.config;

import app.ads.bidding.ConfigFlag;

public final class TraceEventCountBgFlag extends ConfigFlag {

    public static TraceEventCountBgFlag instance;

    public TraceEventCountBgFlag() {
        super(1);
    }

    @Override
    public String getMetadataKey() {
        return "com.google.firebase.perf.TraceEventCountBackground";
    }

    @Override
    public String getLocalKey() {
        return "fpr_rl_trace_event_count_bg";
    }
}
