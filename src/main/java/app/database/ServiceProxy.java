/*
 * Caller-side binder proxy for the invalidation service. Each method writes the interface token
 * and its arguments to a pooled Parcel and sends them to remote, using code 1 for register, 2 for
 * unregister and 3 for broadcast. Register and unregister block and read a reply, while broadcast
 * is one-way and has no reply parcel. remote must be set before any call.
 */
package app.database;

import android.os.IBinder;
import android.os.RemoteException;

public final class ServiceProxy implements MultiInstanceInvalidationService {
    public IBinder remote;

    @Override
    public void unregisterCallback(MultiInstanceInvalidationCallback callback, int clientId) throws RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeInt(clientId);
            remote.transact(2, data, reply, 0);
            // readException rethrows here any exception the service wrote into the reply, so a
            // failure on that side does not pass silently.
            reply.readException();
        } finally {
            // Both parcels go back to the pool in finally, whether transact succeeds or throws.
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    @Override
    public int registerCallback(MultiInstanceInvalidationCallback callback, String name) throws RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        android.os.Parcel reply = android.os.Parcel.obtain();
        try {
            int result;
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeStrongInterface(callback);
            data.writeString(name);
            remote.transact(1, data, reply, 0);
            reply.readException();
            // The reply starts with the exception header, so readException must run before readInt
            // or the int would be read from the wrong position.
            result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public void broadcastInvalidation(int clientId, String[] tables) throws RemoteException {
        android.os.Parcel data = android.os.Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(clientId);
            data.writeStringArray(tables);
            // FLAG_ONEWAY returns without waiting for the service, so no reply is read and remote
            // errors are not reported back.
            remote.transact(3, data, null, android.os.IBinder.FLAG_ONEWAY);
        } finally {
            data.recycle();
        }
    }
}
