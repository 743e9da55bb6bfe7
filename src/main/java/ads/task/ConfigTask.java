/*
 * Runs one of two deferred actions, chosen by which constructor was used. The Context constructor
 * sets kind 0, which reads a boolean from the context, stores it in the shared static fields of
 * t30 under that class's lock, and logs the value. The r1_2 constructor sets kind 1, which builds
 * an xo from the state's e and f.p and passes it, with the state's g, to a static k0_2 call while
 * holding the state's a lock.
 */
package ads.task;

import android.content.Context;

import com.google.android.gms.internal.ads.r1_2;

import java.io.IOException;

import x4.t30;
import x4.xo;

/**
 * Task with two variants: kind 0 refreshes the ad debug logging flag from a context,
 * any other kind registers the state held in an {@link r1_2}.
 */
public final class ConfigTask extends BaseTask {
    public final Object target;
    public final int kind;

    @Override
    public final void execute() {
        int kind = this.kind;
                switch (kind) {
                    case 0: {
                        boolean enabled = false;
                                try {
                                    // If the read throws one of the caught exceptions, a log call
                                    // is made and enabled stays false, so c and d are still stored
                                    // with d false.
                                    enabled = v3.a_2.b((Context) this.target);
                                } catch (IOException | IllegalStateException | l4.g_2 ignored) {
                                    q0_2.i(6);
                                }
                                // Both statics are written under t30.b, so a reader that holds the
                                // same lock sees c and d change together.
                                synchronized (t30.b) {
                                    t30.c = true;
                                    t30.d = enabled;
                                }
                                // 43 is only the initial buffer capacity; the builder grows if the
                                // message is longer.
                                StringBuilder sb = new StringBuilder(43);
                                sb.append("Update ad debug logging enablement as ");
                                sb.append(enabled);
                                q0_2.g(sb.toString());
                                return;
                            }
                    default: {
                        xo info = new xo(((r1_2) this.target).e, ((r1_2) this.target).f.p);
                        synchronized (((r1_2) this.target).a) {
                            try {
                                com.google.android.gms.internal.ads.k0_2 shared = x3.n_2.B.l;
                                // An IllegalArgumentException from this call is logged at level 5
                                // and swallowed, so execute returns normally.
                                com.google.android.gms.internal.ads.k0_2.a(((r1_2) this.target).g, info);
                            } catch (IllegalArgumentException e) {
                                q0_2.i(5);
                            }
                        }
                        return;
                    }
                }
    }

    public ConfigTask(Context context) {
        this.kind = 0;
        this.target = context;
    }

    public ConfigTask(r1_2 state) {
        this.kind = 1;
        this.target = state;
    }
}
