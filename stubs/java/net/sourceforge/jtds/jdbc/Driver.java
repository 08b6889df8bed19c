/*
 * STAND-IN for the jTDS JDBC driver (net.sourceforge.jtds.jdbc.Driver). This is NOT jTDS and speaks
 * no TDS: no SQL Server can run on the build and test machines, so this class, with the same name,
 * takes the app's `jdbc:jtds:sqlserver://<ip>:<port>/<banco>` URLs and hands them on to an H2
 * database (com.h2database:h2) in MODE=MSSQLServer, reached over H2's TCP server at that ip:port
 * (started by standin.SqlServerStandIn). Database `<banco>` maps to H2's in-memory database
 * `mem:<banco in lower case>`; user and password are passed on unchanged.
 *
 * The one SQL translation: the style argument of `CONVERT(DATETIME, '...', 111)` is dropped
 * (SQLServerDAO.insereVendex33 sends dashed dates, which H2 reads without a style).
 * Written from the app's own calls only.
 */
package net.sourceforge.jtds.jdbc;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Driver implements java.sql.Driver {

    static final String PREFIX = "jdbc:jtds:sqlserver://";
    static final int DEFAULT_PORT = 1433;

    /** {@code CONVERT(DATETIME, '<literal>', <style>)}: group 1 keeps everything up to the literal. */
    private static final Pattern CONVERT_STYLE = Pattern.compile(
            "(CONVERT\\s*\\(\\s*DATETIME\\s*,\\s*'(?:[^']|'')*')\\s*,\\s*\\d+\\s*\\)",
            Pattern.CASE_INSENSITIVE);

    private static final Pattern HOST_PORT_DB = Pattern.compile(
            "([^:/;]+)(?::(\\d+))?(?:/([^;]*))?(?:;.*)?");

    static {
        // H2 reads its listen address once, from this property; the stand-in server must listen on
        // 127.0.0.1 only. Setting it here too covers a JVM whose first H2 use is this driver.
        if (System.getProperty("h2.bindAddress") == null) {
            System.setProperty("h2.bindAddress", "127.0.0.1");
        }
        try {
            DriverManager.registerDriver(new Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        Properties h2Info = new Properties();
        String user = info == null ? null : info.getProperty("user");
        String password = info == null ? null : info.getProperty("password");
        h2Info.setProperty("user", user == null ? "" : user);
        h2Info.setProperty("password", password == null ? "" : password);
        Connection h2 = new org.h2.Driver().connect(toH2Url(url), h2Info);
        if (h2 == null) {
            throw new SQLException("H2 refused URL for " + url, "08001");
        }
        return wrap(h2);
    }

    /** {@code jdbc:jtds:sqlserver://ip[:port]/banco} to {@code jdbc:h2:tcp://ip:port/mem:banco;...}. */
    static String toH2Url(String url) throws SQLException {
        Matcher m = HOST_PORT_DB.matcher(url.substring(PREFIX.length()));
        if (!m.matches()) {
            throw new SQLException("Malformed URL: " + url, "08001");
        }
        String host = m.group(1);
        int port = m.group(2) == null ? DEFAULT_PORT : Integer.parseInt(m.group(2));
        String banco = m.group(3);
        if (banco == null || !banco.matches("[A-Za-z0-9_]+")) {
            throw new SQLException("Database name missing or not supported by the stand-in: " + url, "08001");
        }
        return "jdbc:h2:tcp://" + host + ":" + port + "/" + h2DatabaseName(banco)
                + ";IFEXISTS=TRUE;MODE=MSSQLServer";
    }

    /** The H2 name of SQL Server database {@code banco}; standin.SqlServerStandIn uses the same. */
    public static String h2DatabaseName(String banco) {
        return "mem:" + banco.toLowerCase(Locale.ROOT);
    }

    /** The one translation: drops the style argument of CONVERT(DATETIME, '...', n). */
    public static String translate(String sql) {
        if (sql == null || sql.indexOf('(') < 0) {
            return sql;
        }
        return CONVERT_STYLE.matcher(sql).replaceAll("$1)");
    }

    private static Connection wrap(final Connection h2) {
        final Connection[] self = new Connection[1];
        self[0] = (Connection) Proxy.newProxyInstance(Driver.class.getClassLoader(),
                new Class<?>[] {Connection.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        String name = method.getName();
                        if ((name.equals("prepareStatement") || name.equals("prepareCall")
                                || name.equals("nativeSQL")) && args != null && args[0] instanceof String) {
                            args[0] = translate((String) args[0]);
                        }
                        Object result = call(h2, method, args);
                        if (name.equals("createStatement") && result != null) {
                            return wrap((Statement) result, self[0]);
                        }
                        return result;
                    }
                });
        return self[0];
    }

    private static Statement wrap(final Statement h2, final Connection connection) {
        return (Statement) Proxy.newProxyInstance(Driver.class.getClassLoader(),
                new Class<?>[] {Statement.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        String name = method.getName();
                        if ((name.startsWith("execute") || name.equals("addBatch"))
                                && args != null && args.length > 0 && args[0] instanceof String) {
                            args[0] = translate((String) args[0]);
                        }
                        if (name.equals("getConnection")) {
                            return connection;
                        }
                        return call(h2, method, args);
                    }
                });
    }

    private static Object call(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 3;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
