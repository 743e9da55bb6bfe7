/*
 * Names the foreground trace event count setting by metadata and local keys only. getRemoteKey is
 * not overridden, so ConfigFlag's version applies.
 */
package perf.config;

import app.ads.bidding.ConfigFlag;

public final class TraceEventCountFgFlag extends ConfigFlag {

    public static TraceEventCountFgFlag instance;

    public TraceEventCountFgFlag() {
        super(1);
    }

    @Override
    public String getMetadataKey() {
        return "com.google.firebase.perf.TraceEventCountForeground";
    }

    @Override
    public String getLocalKey() {
        return "fpr_rl_trace_event_count_fg";
    }
}
