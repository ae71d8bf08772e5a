package pt.opensoft.resource;

import java.sql.SQLException;

import javax.sql.DataSource;

import pt.opensoft.field.Record;

/**
 * A connection taken from a DataSource when the resource is made; releasing the resource closes
 * it.
 */
public class DataSourceResource extends JDBCResource {

    public DataSourceResource(DataSource dataSource, Record config) throws SQLException {
        config(config);
        setConnection(dataSource.getConnection());
    }
}
