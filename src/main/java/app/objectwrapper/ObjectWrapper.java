/*
 * Binder interface tagged with the IObjectWrapper descriptor; its Stub passes that descriptor to
 * BaseBinderStub for the local side.
 */
package app.objectwrapper;

import android.os.IBinder;
import android.os.IInterface;

import c5.BaseBinderStub;

public interface ObjectWrapper extends IInterface {
    abstract class Stub extends BaseBinderStub implements ObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        /**
         * A null binder gives null; a same-process binder whose local interface is an
         * ObjectWrapper is returned as is; anything else is wrapped in an ObjectWrapperProxy.
         */
        public static ObjectWrapper asInterface(IBinder parcel) {

            if (parcel == null) {
                return null;
            }
            IInterface queryLocalInterface =
                    parcel.queryLocalInterface(
                            "com.google.android.gms.dynamic.IObjectWrapper");
            if (queryLocalInterface instanceof ObjectWrapper) {
                return (ObjectWrapper) queryLocalInterface;
            }
            return new ObjectWrapperProxy(parcel);
        }

    }
}
