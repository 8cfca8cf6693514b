package norvora.util;

import java.io.FileInputStream;
import java.io.InputStream;
import java.rmi.Remote;
import java.util.Properties;

import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.ORB;

import norvora.util.invoke.RMIMethodHomeImpl;
import norvora.util.security.RMIAuthentication;

/**
 * Starts the IIOP server: exports the authentication object and the method factory as the initial
 * references Authentication and RMIMethodHome. Arguments: [port] [users file], by default 1050
 * and users.properties.
 */
public final class Server {

    private Server() {
    }

    public static void main(String[] args) throws Exception {
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        System.setProperty("com.sun.corba.ee.ORBUseDynamicStub", "false");
        String port = args.length > 0 ? args[0] : "1050";
        String usersFile = args.length > 1 ? args[1] : "users.properties";

        Properties settings = new Properties();
        settings.setProperty("com.sun.corba.ee.ORBServerPort", port);
        ORB orb = ORB.init(new String[0], settings);

        Properties users = new Properties();
        try (InputStream in = new FileInputStream(usersFile)) {
            users.load(in);
        }
        RMIAuthentication authentication = new RMIAuthentication(users);
        register(orb, "Authentication", authentication);
        register(orb, "RMIMethodHome", new RMIMethodHomeImpl(authentication));

        System.out.println("Server listening on port " + port
            + " for corbaloc:iiop:localhost:" + port + "/Authentication and /RMIMethodHome");
        orb.run();
    }

    private static void register(ORB orb, String name, Remote servant) throws Exception {
        Util.getTie(servant).orb(orb);
        ((com.sun.corba.ee.spi.orb.ORB) orb).register_initial_reference(name,
            (org.omg.CORBA.Object) PortableRemoteObject.toStub(servant));
    }
}
