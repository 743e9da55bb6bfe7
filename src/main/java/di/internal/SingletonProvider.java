/*
 * Wraps a provider so its value is computed at most once and then shared by all callers. get()
 * reads the volatile instance, enters the synchronized block only while it still holds the
 * UNINITIALIZED sentinel, and drops the wrapped provider after the first computation.
 */
package di.internal;

import di.Provider;

public final class SingletonProvider<T> implements Provider<T> {
    /**
     * Sentinel distinct from any real value, so a provider that returns null is still cached as
     * null.
     */
    public static final Object UNINITIALIZED = new Object();
    public volatile Object instance = UNINITIALIZED;
    public volatile Provider<T> provider;

    public SingletonProvider(Provider<T> provider) {
        this.provider = provider;
    }

    public static Object checkSameInstance(Object currentInstance, Object newInstance) {
        // Fires only when a re-entrant call on the same thread already stored a value during
        // provider.get() and the outer call produced a different object.
        if (currentInstance != UNINITIALIZED && currentInstance != newInstance) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + currentInstance + " & " + newInstance + ". This is likely due to a circular dependency.");
        }
        return newInstance;
    }

    // Double-checked locking: the wrapped provider is called once, then released.
    @Override
    public T get() {
        Object result = this.instance;
        if (result != UNINITIALIZED) {
            return (T) result;
        }
        synchronized (this) {
            result = this.instance;
            if (result == UNINITIALIZED) {
                result = this.provider.get();
                this.instance = checkSameInstance(this.instance, result);
                // After this only instance is read; provider must not be used again.
                this.provider = null;
            }
        }
        return (T) result;
    }
}
