/*
 * Decodes incoming Binder transactions for Room's multi-instance invalidation interface and
 * forwards them to MultiInstanceInvalidationService$b, to which the object casts itself. Code 1
 * passes a callback and a string to e0 and writes its int result back. Code 2 unregisters a
 * callback from r and removes an integer key from q. Code 3 hands an int and a string array to z
 * and writes no reply. IBinder.INTERFACE_TRANSACTION returns the descriptor, and any other code
 * goes to Binder's default handling.
 */
package app.shim;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.room.MultiInstanceInvalidationService$b;

public abstract class MultiInstanceInvalidationStub extends Binder implements IInterface {
    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code == 1) {
            // enforceInterface rejects a parcel whose interface token names a different interface
            // before any payload is read.
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            InvalidationCallback strongBinder = InvalidationCallback.Stub.asInterface(data.readStrongBinder());
            String string = data.readString();
            // The cast succeeds only when the runtime object is that subclass; otherwise it throws
            // ClassCastException.
            int result = ((MultiInstanceInvalidationService$b) this).e0(strongBinder, string);
            reply.writeNoException();
            reply.writeInt(result);
            return true;
        } else if (code == 2) {
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            InvalidationCallback strongBinder = InvalidationCallback.Stub.asInterface(data.readStrongBinder());
            int readInt = data.readInt();
            MultiInstanceInvalidationService$b multiInstanceInvalidationService = (MultiInstanceInvalidationService$b) this;
            // Holding r's lock makes the unregister and the removal from q one step for any other
            // code that synchronizes on r.
            synchronized (multiInstanceInvalidationService.this$0.r) {
               multiInstanceInvalidationService.this$0.r.unregister(strongBinder);
                multiInstanceInvalidationService.this$0.q.remove(Integer.valueOf(readInt));
            }
            reply.writeNoException();
            return true;
        } else if (code != 3) {
            // This value is IBinder.INTERFACE_TRANSACTION, which callers use to ask for the
            // descriptor.
            if (code != 1598968902) {
                return super.onTransact(code, data, reply, flags);
            }
            reply.writeString("androidx.room.IMultiInstanceInvalidationService");
            return true;
        } else {
            data.enforceInterface("androidx.room.IMultiInstanceInvalidationService");
            int readInt2 = data.readInt();
            String[] createStringArray = data.createStringArray();
            ((MultiInstanceInvalidationService$b) this).z(readInt2, createStringArray);
            return true;
        }
    }

    /**
     * attachInterface lets queryLocalInterface hand this same object to in-process callers that
     * ask for the descriptor.
     */
    public MultiInstanceInvalidationStub() {
        attachInterface(this, "androidx.room.IMultiInstanceInvalidationService");
    }

    @Override // android.os.IInterface
    public IBinder asBinder() {
        return this;
    }
}
