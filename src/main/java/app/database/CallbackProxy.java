/*
 * Caller-side binder proxy for the invalidation callback: onInvalidated writes the interface token
 * and table names into a pooled Parcel and sends transaction 1 one-way to remote, which must be
 * set before any call.
 */
package app.database;

import android.os.IBinder;

public final class CallbackProxy implements MultiInstanceInvalidationCallback {
    public IBinder remote;

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public void onInvalidated(String[] tables) throws android.os.RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStringArray(tables);
            remote.transact(1, data, null, android.os.IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
