/* Stand-in for the platform's database access: one statement on the current transaction. */
package kd.bos.db;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import kd.bos.db.tx.TX;

public class DB {
    public static void execute(String sql, Object... params) {
        try (PreparedStatement statement = TX.connection().prepareStatement(sql)) {
            for (int i = 0; i < params.length; i++) {
                statement.setObject(i + 1, params[i]);
            }
            statement.execute();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
