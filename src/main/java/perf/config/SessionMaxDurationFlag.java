/*
 * Names the session maximum duration setting through three fixed strings, a metadata, a local and
 * a remote key. The constructor passes 1 to ConfigFlag.
 */
package perf.config;

import app.ads.bidding.ConfigFlag;

public final class SessionMaxDurationFlag extends ConfigFlag {

    public static SessionMaxDurationFlag instance;

    public SessionMaxDurationFlag() {
        super(1);
    }

    @Override
    public String getMetadataKey() {
        return "com.google.firebase.perf.SessionsMaxDurationMinutes";
    }

    @Override
    public String getLocalKey() {
        return "fpr_session_max_duration_min";
    }

    @Override
    public String getRemoteKey() {
        return "sessions_max_length_minutes";
    }
}
