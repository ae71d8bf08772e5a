package pt.opensoft.dbaccess;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import pt.opensoft.logging.Logger;
import pt.opensoft.util.CumulativeTimer;

/**
 * Runs SQL over one JDBC connection. Values always go as statement parameters (the ? marks), in
 * order. Each statement is logged at debug level, and its time is added to the cumulative timer
 * when one is set.
 */
public class DBConnect {

	protected Connection connection;
	protected Logger logger = Logger.getDefault();
	protected CumulativeTimer cumulativeTimer;

	public DBConnect(Connection connection) {
		this.connection = connection;
	}

	public void setLogger(Logger logger) {
		this.logger = logger;
	}

	/**
	 * @param cumulativeTimer null to stop timing
	 */
	public void setCumulativeTimer(CumulativeTimer cumulativeTimer) {
		this.cumulativeTimer = cumulativeTimer;
	}

	public Connection getConnection() {
		return connection;
	}

	/**
	 * @return one Object[] per row, holding the columns in select order
	 */
	public List executeQuery(String sql, Object... values) throws SQLException {
		start(sql);
		try {
			PreparedStatement statement = connection.prepareStatement(sql);
			try {
				setValues(statement, values);
				ResultSet rs = statement.executeQuery();
				int columns = rs.getMetaData().getColumnCount();
				List rows = new ArrayList();
				while (rs.next()) {
					Object[] row = new Object[columns];
					for (int i = 0; i < columns; i++)
						row[i] = rs.getObject(i + 1);
					rows.add(row);
				}
				return rows;
			} finally {
				statement.close();
			}
		} finally {
			stop();
		}
	}

	/**
	 * @return the number of rows changed
	 */
	public int executeUpdate(String sql, Object... values) throws SQLException {
		start(sql);
		try {
			PreparedStatement statement = connection.prepareStatement(sql);
			try {
				setValues(statement, values);
				return statement.executeUpdate();
			} finally {
				statement.close();
			}
		} finally {
			stop();
		}
	}

	public void close() throws SQLException {
		connection.close();
	}

	private void setValues(PreparedStatement statement, Object[] values) throws SQLException {
		for (int i = 0; i < values.length; i++)
			statement.setObject(i + 1, values[i]);
	}

	private void start(String sql) {
		logger.debug(sql);
		if (cumulativeTimer != null)
			cumulativeTimer.start();
	}

	private void stop() {
		if (cumulativeTimer != null)
			cumulativeTimer.stop();
	}
}
