/* Stand-in for the platform's transaction handle: commits on close, or rolls back once marked. */
package kd.bos.db.tx;

import java.sql.Connection;
import java.sql.SQLException;

public class TXHandle implements AutoCloseable {
    final Connection connection;
    private final TXHandle previous = TX.CURRENT.get();
    private boolean rollback;

    TXHandle(Connection connection) {
        this.connection = connection;
        TX.CURRENT.set(this);
    }

    public void markRollback() {
        rollback = true;
    }

    @Override
    public void close() {
        try (Connection c = connection) {
            if (rollback) {
                c.rollback();
            } else {
                c.commit();
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        } finally {
            TX.CURRENT.set(previous);
        }
    }
}
