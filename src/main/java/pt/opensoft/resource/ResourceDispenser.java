package pt.opensoft.resource;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import pt.opensoft.logging.Logger;
import pt.opensoft.util.Parameters;

/**
 * Hands out the resources of one kind. Made by reflection: the id, logger and waiter limit are set
 * before init.
 */
public abstract class ResourceDispenser {

    protected String _resourceDispenserId;
    protected Logger _logger = Logger.getDefault();
    /**
     * How many callers may wait for a resource at once; -1 means no limit.
     */
    protected int maxWaiters = -1;

    private List resources = new Vector();

    public void setId(String id) {
        _resourceDispenserId = id;
    }

    public void setLogger(Logger logger) {
        _logger = logger;
    }

    public void setMaxWaiters(int maxWaiters) {
        this.maxWaiters = maxWaiters;
    }

    /**
     * Builds the resources from the files under the given directory.
     */
    public abstract void init(String path) throws IOException;

    /**
     * Builds the resources from the "resource.&lt;id&gt;.*" keys.
     */
    public abstract void init(Parameters params) throws IOException;

    /**
     * Waits as long as it takes for a resource.
     */
    public Resource get() throws ResourceException {
        return get(0, 0);
    }

    /**
     * @param timeout milliseconds to wait for a resource; 0 waits as long as it takes and -1 does
     *        not wait
     */
    public Resource get(long timeout) throws ResourceException {
        return get(0, timeout);
    }

    public abstract Resource get(int version, long timeout) throws ResourceException;

    public abstract void release(Resource res);

    /**
     * Registers a started resource, so that stop will stop it.
     */
    public void add(Resource res) {
        resources.add(res);
    }

    public int getNumResources() {
        return resources.size();
    }

    /**
     * Stops every resource added. All are tried; the last failure is thrown afterwards.
     */
    public void stop() throws ResourceException {
        ResourceException failure = null;
        for (Iterator iterator = resources.iterator(); iterator.hasNext();) {
            Resource res = (Resource) iterator.next();
            try {
                res.stop();
            } catch (ResourceException e) {
                _logger.error(_resourceDispenserId + ": unable to stop " + res.getId(), e);
                failure = e;
            }
        }
        if (failure != null) {
            throw failure;
        }
    }

    @Override
    public String toString() {
        return getClass().getName() + "&" + _resourceDispenserId;
    }
}
