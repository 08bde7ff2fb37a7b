/* Stand-in for the platform's transaction manager: each new transaction is a JDBC connection to db.url. */
package kd.bos.db.tx;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

public class TX {
    static final ThreadLocal<TXHandle> CURRENT = new ThreadLocal<>();

    private static final String URL = "jdbc:h2:mem:hrptc;DB_CLOSE_DELAY=-1;"
            + "INIT=RUNSCRIPT FROM 'classpath:platform.sql'\\;RUNSCRIPT FROM 'classpath:hrptc.sql'";

    public static TXHandle requiresNew() {
        try {
            Connection connection = DriverManager.getConnection(System.getProperty("db.url", URL));
            connection.setAutoCommit(false);
            return new TXHandle(connection);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    public static Connection connection() {
        return CURRENT.get().connection;
    }
}
