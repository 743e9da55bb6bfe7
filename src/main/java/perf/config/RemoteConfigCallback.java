/*
 * Routes the outcome of one task to RemoteConfigManager. onSuccess casts the result to Boolean and
 * passes it to the static method a, and onFailure passes the exception to the static method b,
 * each together with the stored manager.
 */
package perf.config;

import com.google.firebase.perf.config.RemoteConfigManager;

import tasks.FailureListener;
import tasks.SuccessListener;

public final class RemoteConfigCallback implements SuccessListener, FailureListener {
    public final RemoteConfigManager remoteConfigManager;

    // the int argument is not used
    public RemoteConfigCallback(RemoteConfigManager remoteConfigManager, int kind) {
        this.remoteConfigManager = remoteConfigManager;
    }

    @Override // tasks.FailureListener
    public final void onFailure(Exception exc) {
        RemoteConfigManager.b(this.remoteConfigManager, exc);
    }

    @Override // tasks.SuccessListener
    public final void onSuccess(Object obj) {
        // The cast throws ClassCastException for any non-Boolean result.
        RemoteConfigManager.a(this.remoteConfigManager, (Boolean) obj);
    }
}
