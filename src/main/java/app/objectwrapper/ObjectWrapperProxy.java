/*
 * Wraps a remote binder under the same descriptor that ObjectWrapper.Stub uses.
 */
package app.objectwrapper;

import android.os.IBinder;

import c5.BaseBinderProxy;

public final class ObjectWrapperProxy extends BaseBinderProxy implements ObjectWrapper {
    public ObjectWrapperProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.dynamic.IObjectWrapper");
    }
}
