package norvora.util.invoke;

import java.rmi.RemoteException;

/**
 * Hands out remote method objects.
 */
public interface RMIMethodHome extends java.rmi.Remote {

    RMIMethod create() throws RemoteException;
}
