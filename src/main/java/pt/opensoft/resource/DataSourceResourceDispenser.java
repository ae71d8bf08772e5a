/*
 * Looks up a JDBC DataSource through JNDI during init(Parameters), then hands out a new
 * DataSourceResource wrapping it on each get call, with no pooling or limit of its own. The lookup
 * settings and the per-resource properties both come from keys under "resource." plus the
 * dispenser id. init must succeed before get, because get uses the looked-up DataSource and the
 * collected config record.
 */
package pt.opensoft.resource;

import java.io.IOException;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

import pt.opensoft.field.Record;
import pt.opensoft.logging.Logger;
import pt.opensoft.util.Parameters;
import pt.opensoft.util.StringUtil;

public class DataSourceResourceDispenser extends ResourceDispenser {

    /**
     * Set only by init(Parameters) and null until then; every resource handed out shares it.
     */
    protected DataSource _dataSource;

    protected Record _resourceConfigParams;

    @Override
    public void init(String path) throws IOException {
        // Path-based setup is not supported, so only init(Parameters) can configure this
        // dispenser.
        throw new RuntimeException("Deprecated!!!");
    }

    @Override
    public void init(Parameters params) throws IOException {

        _resourceConfigParams = new Record();

        // For a dispenser id of db, the keys read are resource.db.properties,
        // resource.db.dataSourceName, resource.db.providerUrl and so on.
        String resourcePrefix = "resource." + _resourceDispenserId;
        Hashtable _contextHt;

        _resourceConfigParams.setValue("loggerInstance", this._logger);
        // Only the property names listed under this key are copied, and a listed name with no
        // value is skipped.
        Vector properties = params.getVector(resourcePrefix + ".properties");
        for (int i = 0; i < properties.size(); i++) {
            String property = (String) properties.get(i);
            String value = params.getString(resourcePrefix + "." + property);
            if (value != null) {
                _resourceConfigParams.setValue(property, value);
            }
        }

        Context ctx;
        _contextHt = new Hashtable();
        if (!StringUtil.isEmpty((String) params.getValue(resourcePrefix + "." + "initialContextFactory"))) {
            _contextHt.put(Context.INITIAL_CONTEXT_FACTORY, params.getValue(resourcePrefix + "." + "initialContextFactory"));
        }
        if (!StringUtil.isEmpty((String) params.getValue(resourcePrefix + "." + "providerUrl"))) {
            _contextHt.put(Context.PROVIDER_URL, params.getValue(resourcePrefix + "." + "providerUrl"));
        }
        String dataSourceName = params.getString(resourcePrefix + "." + "dataSourceName");
        if (dataSourceName == null) {
            throw new RuntimeException("DataSourceName not initialized.");
        }
        try {
            // With neither key set, the no-argument InitialContext falls back to the runtime's own
            // JNDI environment.
            if (_contextHt.isEmpty()) {
                ctx = new InitialContext();
            } else {
                ctx = new InitialContext(_contextHt);
            }

            _dataSource = (DataSource) ctx.lookup(dataSourceName);

        } catch (NamingException e) {
            throw (new IOException("Could not start data source [" + dataSourceName + "]: " + e.getMessage()));
        }

    }

    @Override
    public Resource get(int version, long timeout) throws ResourceException {

        try {
            // Version and timeout are ignored, and every call builds a fresh resource over the
            // shared DataSource; an SQLException from that constructor becomes a
            // ResourceException.
            return new DataSourceResource(_dataSource, _resourceConfigParams);
        } catch (SQLException e) {
            throw new ResourceException(e.getMessage(), e);
        }
    }

    @Override
    public void release(Resource res) {
        try {
            res.release();
        } catch (ResourceException e) {
            // A ResourceException from release is logged and not rethrown to the caller.
            Logger.getDefault().error(this._resourceDispenserId + ": COULD NOT RELEASE RESOURCE", e);
        }
    }

}
