package pt.opensoft.webmvc.interceptor;

import pt.opensoft.dbaccess.DBConnect;
import pt.opensoft.logging.Logger;
import pt.opensoft.resource.JDBCResource;
import pt.opensoft.resource.Resource;
import pt.opensoft.util.Parameters;
import pt.opensoft.webmvc.action.ActionWrapper;
import pt.opensoft.webmvc.resource.ResourceManager;

/**
 * Usage: setup a Interceptor (e.g. MyDBConnectInterceptor) to extend this class and implement the methods
 * Declare in the properties the ResourceManager in use:
 * resource.manager.use = GPersistence
 *
 * Instantiate and insert in the chain of interceptors:
 * MyDBConnectInterceptor myInterceptor = new MyDBConnectInterceptor(config, resourceManager);
 */
public abstract class GenericDBConnectInterceptor extends GenericResourceInterceptor {

    public GenericDBConnectInterceptor(Parameters parameters, ResourceManager resourceManager) {
        super(parameters, resourceManager);
    }

    /**
     * The database name doubles as the dispenser name, so it must be one of the ids in
     * resource.manager.use.
     */
    protected String getResourceName() {
        return getDBName();
    }

    /**
     * The resource must be a JDBCResource, or the cast throws ClassCastException. The cumulative
     * timer is keyed by getDBName, so time spent on each database accumulates separately on the
     * wrapper. This runs inside beforeActionExecute, so injection counts in the resource timer.
     */
    protected void afectActionWithResource(Resource resource, Logger resourceLogger, ActionWrapper actionWrapper) {
        DBConnect dbc = ((JDBCResource)resource).getDBConnect();
        dbc.setLogger(resourceLogger);
        dbc.setCumulativeTimer(actionWrapper.getCumulativeTimer(getDBName()));

        injectDBConnectionIntoAction(dbc, actionWrapper);
    }

    protected abstract String getDBName();

    protected abstract void injectDBConnectionIntoAction(DBConnect dbConnect, ActionWrapper actionWrapper);
}
