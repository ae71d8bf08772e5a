package pt.opensoft.resource;

import java.sql.SQLException;

import javax.sql.DataSource;

import pt.opensoft.field.Record;

/**
 * A connection taken from a DataSource when the resource is made; releasing the resource closes
 * it.
 */
public class DataSourceResource extends JDBCResource {

    protected DataSource _dataSource;

    public DataSourceResource(DataSource dataSource, Record config) throws SQLException {
        config(config);
        _dataSource = dataSource;
        setConnection(dataSource.getConnection());
    }

    @Override
    public void start() throws ResourceException {
        if (_dbConnect != null) {
            return;
        }
        try {
            setConnection(_dataSource.getConnection());
        } catch (SQLException e) {
            throw new ResourceException(_id + ": " + e.getMessage(), e);
        }
    }
}
