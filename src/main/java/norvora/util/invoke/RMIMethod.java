package norvora.util.invoke;

/**
 * The remote form of Method.
 */
public interface RMIMethod extends Method, java.rmi.Remote {
}
