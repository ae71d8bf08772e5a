/*
 * Opens a JDBC connection in start from the url, user and password copied in config, wraps it in a
 * DBConnect that logs to the resource's logger, and closes it in stop. Between users of a started
 * connection, recycle rolls back uncommitted work. setConnection is the common entry, so a
 * subclass can supply a connection made some other way.
 */
package pt.opensoft.resource;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

import pt.opensoft.dbaccess.DBConnect;
import pt.opensoft.field.Record;

/**
 * A database connection, wrapped in a DBConnect. Settings: "url" (JDBC URL), and optionally
 * "user" and "password".
 */
public class JDBCResource extends Resource {

    protected String _url;
    protected String _user;
    protected String _password;
    protected DBConnect _dbConnect;

    @Override
    public void config(Record config) {
        super.config(config);
        _url = config.getString("url");
        _user = config.getString("user");
        _password = config.getString("password");
    }

    @Override
    public void start() throws ResourceException {
        try {
            Properties info = new Properties();
            // Properties rejects null values, so a setting that is absent is left out instead of
            // being set.
            if (_user != null) {
                info.setProperty("user", _user);
            }
            if (_password != null) {
                info.setProperty("password", _password);
            }
            setConnection(DriverManager.getConnection(_url, info));
            _logger.fine(_id + ": connected to " + _url);
        } catch (SQLException e) {
            throw new ResourceException(_id + ": could not connect to " + _url + ": " + e.getMessage(), e);
        }
    }

    protected void setConnection(Connection connection) {
        // The new DBConnect logs to this resource's logger from the start.
        _dbConnect = new DBConnect(connection);
        _dbConnect.setLogger(_logger);
    }

    @Override
    public void stop() throws ResourceException {
        if (_dbConnect == null) {
            return;
        }
        try {
            _dbConnect.close();
            _logger.fine(_id + ": connection closed");
        } catch (SQLException e) {
            throw new ResourceException(_id + ": could not close the connection: " + e.getMessage(), e);
        } finally {
            // Cleared even when close fails, so a second stop returns at once and recycle reports
            // the resource as not started.
            _dbConnect = null;
        }
    }

    /**
     * Undoes what the last user left: an open transaction is rolled back, and the logger and timer
     * it set go back to the resource's own. A closed connection fails, so the dispenser reconnects.
     */
    @Override
    public void recycle() throws ResourceException {
        if (_dbConnect == null) {
            throw new ResourceException(_id + ": not started");
        }
        try {
            Connection connection = _dbConnect.getConnection();
            if (connection.isClosed()) {
                throw new ResourceException(_id + ": connection closed");
            }
            // Manual commit mode means the last user may have left uncommitted work; rolling back
            // and restoring auto-commit gives the next user a clean connection.
            if (!connection.getAutoCommit()) {
                connection.rollback();
                connection.setAutoCommit(true);
            }
        } catch (SQLException e) {
            throw new ResourceException(_id + ": " + e.getMessage(), e);
        }
        // Reached only after the checks pass, so on a failure the logger and timer stay as the
        // last user set them.
        _dbConnect.setLogger(_logger);
        _dbConnect.setCumulativeTimer(null);
    }

    public DBConnect getDBConnect() {
        return _dbConnect;
    }
}
