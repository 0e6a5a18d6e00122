/*
 * Binder interface for a service that clients register callbacks with, unregister from, and
 * broadcast table invalidations through. ServiceProxy encodes each method as a binder transaction
 * using DESCRIPTOR as its token.
 */
package app.database;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationService extends IInterface {
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationService".replace('$', '.');

    void unregisterCallback(MultiInstanceInvalidationCallback callback, int clientId) throws RemoteException;

    int registerCallback(MultiInstanceInvalidationCallback callback, String name) throws RemoteException;

    void broadcastInvalidation(int clientId, String[] tables) throws RemoteException;
}
