package norvora.util.security;

/**
 * The remote form of AuthenticationBase that the server exports.
 */
public interface Authentication extends AuthenticationBase, java.rmi.Remote {
}
