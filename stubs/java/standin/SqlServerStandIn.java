/*
 * Stand-in for the company's SQL Server: an H2 TCP server on 127.0.0.1 holding the two in-memory
 * databases the app uses, <banco> and <banco>_img (MODE=MSSQLServer), each freshly created from
 * plus.sql / plus_img.sql on every start. The app reaches it through the stand-in driver
 * net.sourceforge.jtds.jdbc.Driver with jdbc:jtds:sqlserver://127.0.0.1:<port>/<banco>.
 *
 * In-process (tests):
 *   SqlServerStandIn db = SqlServerStandIn.start(0);   // 0 = any free port; see db.getPort()
 *   ... db.stop();                                      // or try-with-resources
 * Command line (stubs/start-server.sh):
 *   java standin.SqlServerStandIn [port [banco [user [password]]]]
 */
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.concurrent.CountDownLatch;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

public final class SqlServerStandIn implements AutoCloseable {

    public static final String HOST = "127.0.0.1";
    public static final int DEFAULT_PORT = 1433;
    public static final String DEFAULT_BANCO = "plus";
    public static final String DEFAULT_USER = "sa";
    public static final String DEFAULT_PASSWORD = "plus123";

    /** Optional folder holding plus.sql and plus_img.sql; otherwise the class path, then ./stubs/sql. */
    public static final String SQL_DIR_PROPERTY = "standin.sql.dir";

    static {
        // H2 reads its listen address once (SysProperties), so this must happen before any H2 class loads.
        if (System.getProperty("h2.bindAddress") == null) {
            System.setProperty("h2.bindAddress", HOST);
        }
    }

    private final int port;
    private final String banco;
    private final String user;
    private final String password;
    private Server server;
    private Connection main;
    private Connection img;

    private SqlServerStandIn(int port, String banco, String user, String password) {
        this.port = port;
        this.banco = banco;
        this.user = user;
        this.password = password;
    }

    /** Starts with the defaults: port 1433, banco "plus", user "sa", password "plus123". */
    public static SqlServerStandIn start() throws SQLException {
        return start(DEFAULT_PORT);
    }

    /** Starts on {@code port} (0 = a free port) with banco "plus", user "sa", password "plus123". */
    public static SqlServerStandIn start(int port) throws SQLException {
        return start(port, DEFAULT_BANCO, DEFAULT_USER, DEFAULT_PASSWORD);
    }

    /**
     * Creates and seeds {@code banco} and {@code banco_img}, then listens on 127.0.0.1:{@code port}
     * (0 = a free port). Only one stand-in per banco name at a time in a JVM (in-memory names are
     * JVM-wide); stop it before starting another. Each start gets a fresh seed.
     */
    public static SqlServerStandIn start(int port, String banco, String user, String password)
            throws SQLException {
        if (!banco.matches("[A-Za-z0-9_]+")) {
            throw new IllegalArgumentException("banco must be letters, digits or _: " + banco);
        }
        String bind = org.h2.engine.SysProperties.BIND_ADDRESS;
        if (!HOST.equals(bind)) {
            throw new IllegalStateException("H2 was loaded before the stand-in with h2.bindAddress=" + bind
                    + "; run with -Dh2.bindAddress=127.0.0.1 so that the server listens on 127.0.0.1 only");
        }
        SqlServerStandIn s = new SqlServerStandIn(port == 0 ? freePort() : port, banco, user, password);
        try {
            s.main = s.create(banco, "plus.sql");
            s.img = s.create(banco + "_img", "plus_img.sql");
            s.server = Server.createTcpServer("-tcpPort", String.valueOf(s.port), "-tcpDaemon").start();
        } catch (SQLException | RuntimeException e) {
            s.stop();
            throw e;
        }
        return s;
    }

    private Connection create(String name, String script) throws SQLException {
        String url = "jdbc:h2:" + h2Name(name) + ";DB_CLOSE_DELAY=-1;MODE=MSSQLServer";
        Connection c = new org.h2.Driver().connect(url, credentials());
        if (c == null) {
            throw new SQLException("H2 refused " + url);
        }
        try (Reader r = openScript(script)) {
            RunScript.execute(c, r);
        } catch (IOException e) {
            c.close();
            throw new SQLException("Cannot read " + script, e);
        } catch (SQLException e) {
            c.close();
            throw e;
        }
        return c;
    }

    private java.util.Properties credentials() {
        java.util.Properties p = new java.util.Properties();
        p.setProperty("user", user);
        p.setProperty("password", password);
        return p;
    }

    /** Same mapping as the stand-in driver: SQL Server database name to H2 in-memory name. */
    static String h2Name(String banco) {
        return net.sourceforge.jtds.jdbc.Driver.h2DatabaseName(banco);
    }

    private static Reader openScript(String name) throws IOException {
        String dir = System.getProperty(SQL_DIR_PROPERTY);
        if (dir != null) {
            return Files.newBufferedReader(Paths.get(dir, name), StandardCharsets.UTF_8);
        }
        InputStream in = SqlServerStandIn.class.getResourceAsStream("/" + name);
        if (in != null) {
            return new InputStreamReader(in, StandardCharsets.UTF_8);
        }
        Path p = Paths.get("stubs", "sql", name);
        if (Files.exists(p)) {
            return Files.newBufferedReader(p, StandardCharsets.UTF_8);
        }
        throw new IOException(name + " not found (class path /" + name + ", ./stubs/sql, or -D"
                + SQL_DIR_PROPERTY + ")");
    }

    private static int freePort() throws SQLException {
        try (ServerSocket s = new ServerSocket(0, 0, InetAddress.getByName(HOST))) {
            return s.getLocalPort();
        } catch (IOException e) {
            throw new SQLException("No free port", e);
        }
    }

    /** Stops the server and drops both databases. Safe to call twice. */
    public synchronized void stop() {
        if (server != null) {
            server.stop();
            server = null;
        }
        main = shutdown(main);
        img = shutdown(img);
    }

    private static Connection shutdown(Connection c) {
        if (c != null) {
            try (Statement st = c.createStatement()) {
                st.execute("SHUTDOWN");
            } catch (SQLException ignored) {
                // already closed
            }
            try {
                c.close();
            } catch (SQLException ignored) {
                // already closed
            }
        }
        return null;
    }

    @Override
    public void close() {
        stop();
    }

    public int getPort() {
        return port;
    }

    public String getHost() {
        return HOST;
    }

    public String getBanco() {
        return banco;
    }

    public String getUser() {
        return user;
    }

    public String getPassword() {
        return password;
    }

    /** The URL the app builds for this server: jdbc:jtds:sqlserver://127.0.0.1:port/banco. */
    public String getJtdsUrl() {
        return "jdbc:jtds:sqlserver://" + HOST + ":" + port + "/" + banco;
    }

    /** args: [port [banco [user [password]]]]; runs in the foreground until killed. */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        String banco = args.length > 1 ? args[1] : DEFAULT_BANCO;
        String user = args.length > 2 ? args[2] : DEFAULT_USER;
        String password = args.length > 3 ? args[3] : DEFAULT_PASSWORD;
        final SqlServerStandIn s = start(port, banco, user, password);
        final CountDownLatch stopped = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            s.stop();
            stopped.countDown();
        }));
        System.out.println("SQL Server stand-in listening on " + HOST + ":" + s.getPort()
                + "  databases " + banco + ", " + banco + "_img  user " + user + " / " + password);
        System.out.println("App connection: IP " + HOST + ", porta " + s.getPort() + ", banco " + banco
                + ", usuario " + user + ", senha " + password + "   (Ctrl-C to stop)");
        stopped.await();
    }
}
