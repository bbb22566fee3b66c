package unnamed;

import android.os.RemoteException;

/**
 * A call on the connected client that completes the given task source.
 */
public interface RemoteConsumer {
    void accept(ClientToken client, TaskSource source) throws RemoteException;
}
