/*
 * Configures a DataSourceResourceDispenser through Parameters whose JNDI factory is Nomes, then
 * checks that each get hands out a JDBCResource on its own connection to one shared H2 database,
 * that release closes only the released connection, and that an unknown data source name fails at
 * init.
 */
package pt.opensoft.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.util.Hashtable;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;
import javax.naming.NamingException;
import javax.naming.spi.InitialContextFactory;

import org.h2.jdbcx.JdbcDataSource;
import org.junit.Test;

import pt.opensoft.dbaccess.DBConnect;
import pt.opensoft.util.Parameters;

public class DataSourceResourceDispenserTest {

    /** JNDI naming with one entry, "jdbc/teste": an H2 DataSource. */
    public static class Nomes implements InitialContextFactory {
        public Context getInitialContext(Hashtable environment) throws NamingException {
            // The lazy constructor does not build a default context at creation; lookup is
            // overridden to serve the one name.
            return new InitialContext(true) {
                public Object lookup(String name) throws NamingException {
                    if (!"jdbc/teste".equals(name)) {
                        throw new NameNotFoundException(name);
                    }
                    JdbcDataSource dataSource = new JdbcDataSource();
                    // Each lookup builds a new DataSource, but DB_CLOSE_DELAY=-1 keeps the named
                    // in-memory database alive, so every connection sees the same tables.
                    dataSource.setURL("jdbc:h2:mem:datasource;DB_CLOSE_DELAY=-1");
                    return dataSource;
                }
            };
        }
    }

    private static DataSourceResourceDispenser dispenser(String dataSourceName) throws Exception {
        Parameters parameters = new Parameters();
        // Keys carry the prefix resource.ds, matching the id ds set before init; properties is
        // left empty.
        parameters.read(new ByteArrayInputStream(("resource.ds.initialContextFactory = " + Nomes.class.getName() + "\n"
                + "resource.ds.dataSourceName = " + dataSourceName + "\nresource.ds.properties =\n").getBytes("UTF-8")));
        DataSourceResourceDispenser dispenser = new DataSourceResourceDispenser();
        dispenser.setId("ds");
        dispenser.init(parameters);
        return dispenser;
    }

    @Test
    public void looksUpTheDataSourceAndGivesAConnectionPerGet() throws Exception {
        DataSourceResourceDispenser dispenser = dispenser("jdbc/teste");
        JDBCResource a = (JDBCResource) dispenser.get();
        JDBCResource b = (JDBCResource) dispenser.get();
        assertNotSame(a.getDBConnect().getConnection(), b.getDBConnect().getConnection());

        DBConnect dbc = a.getDBConnect();
        dbc.executeUpdate("create table contribuinte (nif varchar(9), nome varchar(40))");
        // executeUpdate returns the row count; the apostrophe and accent go in as parameters, not
        // in the SQL text.
        assertEquals(1, dbc.executeUpdate("insert into contribuinte values (?, ?)", "123456789", "Ana d'Ávila"));
        // Read through b's separate connection, so the row must be visible outside a.
        Object[] row = (Object[]) b.getDBConnect().executeQuery("select nome from contribuinte where nif = ?", "123456789").get(0);
        assertEquals("Ana d'Ávila", row[0]);

        Connection connection = a.getDBConnect().getConnection();
        dispenser.release(a);
        assertTrue(connection.isClosed());
        assertFalse(b.getDBConnect().getConnection().isClosed());
        dispenser.release(b);

        try {
            // No entry for this name: Nomes throws NameNotFoundException and init fails with an
            // IOException whose message names the source.
            dispenser("jdbc/outra");
            fail();
        } catch (IOException e) {
            assertTrue(e.getMessage().startsWith("Could not start data source [jdbc/outra]"));
        }
    }
}
