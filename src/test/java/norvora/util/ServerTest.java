package norvora.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.io.Writer;
import java.net.ServerSocket;

import javax.rmi.PortableRemoteObject;
import javax.security.auth.login.FailedLoginException;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.omg.CORBA.ORB;

import norvora.util.exception.SvrRemoteException;
import norvora.util.invoke.RMIMethod;
import norvora.util.invoke.RMIMethodHome;
import norvora.util.invoke._RMIMethod_Stub;
import norvora.util.security.Authentication;
import norvora.util.security.AuthenticationBase;
import norvora.util.security._AuthenticationBase_Stub;

/**
 * Starts the real server on a free port and calls it from a separate client ORB.
 */
public class ServerTest {

    private static String address;
    private static ORB client;
    private static Authentication authentication;
    private static RMIMethod method;

    @BeforeClass
    public static void startServer() throws Exception {
        File users = File.createTempFile("users", ".properties");
        users.deleteOnExit();
        try (Writer out = new FileWriter(users)) {
            out.write("alice=secret\ncarol@admin=Realm42\n");
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        Thread server = new Thread(() -> {
            try {
                Server.main(new String[] {String.valueOf(port), users.getPath()});
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        });
        server.setDaemon(true);
        server.start();

        address = "corbaloc:iiop:localhost:" + port + "/";
        client = ORB.init(new String[0], null);
        for (int tries = 0; authentication == null; tries++) {
            try {
                authentication = (Authentication) lookup("Authentication", Authentication.class);
            } catch (RuntimeException ex) {
                if (tries == 100) {
                    throw ex;
                }
                Thread.sleep(100);
            }
        }
        method = ((RMIMethodHome) lookup("RMIMethodHome", RMIMethodHome.class)).create();
    }

    private static Object lookup(String name, Class<?> type) {
        return PortableRemoteObject.narrow(client.string_to_object(address + name), type);
    }

    @Before
    public void logOut() throws Exception {
        authentication.logout();
    }

    @Test
    public void logsInInEachForm() throws Exception {
        assertEquals("alice", authentication.login("alice", "secret").getName());
        assertEquals("carol@admin", authentication.login("carol", "Realm42", "admin").getName());
        assertEquals("carol@admin",
            authentication.login("carol", "REALM42", "admin", false).getName());
    }

    @Test
    public void refusesWrongPasswordUnknownUserAndWrongCase() throws Exception {
        String[][] refused = {{"alice", "wrong", null}, {"nobody", "secret", null},
            {"carol", "Realm42", null}, {"carol", "REALM42", "admin"}};
        for (String[] login : refused) {
            try {
                authentication.login(login[0], login[1], login[2], true);
                fail("logged in " + login[0]);
            } catch (FailedLoginException ex) {
                assertTrue(ex.getMessage(), ex.getMessage().contains(login[0]));
            }
        }
    }

    @Test
    public void logsOutOnlyWhenLoggedIn() throws Exception {
        authentication.login("alice", "secret");
        assertTrue(authentication.logout());
        assertFalse(authentication.logout());
    }

    @Test
    public void logsInThroughTheBaseInterface() throws Exception {
        Object base = lookup("Authentication", AuthenticationBase.class);
        assertTrue(base instanceof _AuthenticationBase_Stub);
        assertEquals("alice", ((AuthenticationBase) base).login("alice", "secret").getName());
    }

    @Test
    public void invokesAStaticMethod() throws Exception {
        assertTrue(method instanceof _RMIMethod_Stub);
        assertEquals(42, method.invoke("java.lang.Integer.parseInt", new Object[] {"42"}));
    }

    @Test
    public void invokesOnlyAsTheLoggedInUser() throws Exception {
        Object[] args = {"7"};
        try {
            method.invoke("java.lang.Integer.parseInt", "alice", args);
            fail("ran with nobody logged in");
        } catch (SvrRemoteException expected) {
        }
        authentication.login("alice", "secret");
        assertEquals(7, method.invoke("java.lang.Integer.parseInt", "alice", args));
        try {
            method.invoke("java.lang.Integer.parseInt", "carol@admin", args);
            fail("ran as a user who is not logged in");
        } catch (SvrRemoteException expected) {
        }
    }

    @Test
    public void invokesWithCredentials() throws Exception {
        Object[] args = {"9"};
        assertEquals(9, method.invoke("java.lang.Integer.parseInt", args, "alice", "secret"));
        try {
            method.invoke("java.lang.Integer.parseInt", args, "alice", "wrong");
            fail("ran with a wrong password");
        } catch (SvrRemoteException ex) {
            assertTrue(ex.getMessage(), ex.getMessage().contains("alice"));
        }
    }

    @Test
    public void forwardsToTheServerAtAUrl() throws Exception {
        assertEquals(5, method.invoke(address + "RMIMethodHome", "java.lang.Integer.parseInt",
            new Object[] {"5"}, "alice", "secret"));
        assertEquals(6, method.invoke("java.lang.Integer.parseInt", "alice", new Object[] {"6"}));
    }

    @Test
    public void reportsWhatCouldNotBeRun() throws Exception {
        String[][] failures = {{"java.lang.Integer.parseInt", "x", "NumberFormatException"},
            {"java.lang.Integer.noSuchMethod", "1", "not found"},
            {"no.such.Type.run", "1", "not found"},
            {"java.lang.Integer.toBinaryString", "1", "No overload"}};
        for (String[] failure : failures) {
            try {
                method.invoke(failure[0], new Object[] {failure[1]});
                fail("ran " + failure[0]);
            } catch (SvrRemoteException ex) {
                assertTrue(ex.getMessage(), ex.getMessage().contains(failure[2]));
            }
        }
    }
}
