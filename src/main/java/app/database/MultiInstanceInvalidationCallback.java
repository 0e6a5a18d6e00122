/*
 * Binder interface that tells a process which tables were invalidated; the descriptor's '$' signs
 * become dots to form the interface token.
 */
package app.database;

import android.os.IInterface;
import android.os.RemoteException;

public interface MultiInstanceInvalidationCallback extends IInterface {
    String DESCRIPTOR = "androidx$room$IMultiInstanceInvalidationCallback".replace('$', '.');

    void onInvalidated(String[] tables) throws RemoteException;
}
