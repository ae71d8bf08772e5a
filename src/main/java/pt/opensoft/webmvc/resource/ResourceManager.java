/*
 * Creates one ResourceDispenser for each name listed in resource.manager.use, configuring it from
 * parameters, and routes get, release and stop calls to the dispenser registered under the given
 * name. Instances come only from getInstance, which runs init before returning.
 */
package pt.opensoft.webmvc.resource;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import pt.opensoft.logging.Logger;
import pt.opensoft.resource.Resource;
import pt.opensoft.resource.ResourceDispenser;
import pt.opensoft.resource.ResourceException;
import pt.opensoft.util.MapUtil;
import pt.opensoft.util.Parameters;

public class ResourceManager {
    private Hashtable<String,ResourceDispenser> resourceDispensers;
    private Logger logger;
    private boolean initialized;

    private ResourceManager() {
    }

    public static ResourceManager getInstance(Logger logger, Parameters parameters) throws IOException {
        ResourceManager rm = new ResourceManager();
        rm.init(logger, parameters);
        return rm;
    }

    private void init(Logger logger, Parameters parameters) throws IOException {
        this.logger = logger.getWrapper();
        String resourceDispenserClassName;
        Vector<String> resources = parameters.getVector("resource.manager.use");
        // With no resources configured, init returns before initialized is set. Every later get,
        // and every release of a non-null resource, then throws the RuntimeException from
        // getResourceDispenser.
        if (resources==null || resources.isEmpty()) return;
        resourceDispensers = new Hashtable<String,ResourceDispenser>();
        for(int i=0;i<resources.size();++i) {
            String resourceId = resources.get(i);
            // A per-resource key is checked first and the global key is the fallback; for example,
            // when resource.Foo.dispenser is absent, resource.dispenser is used.
            resourceDispenserClassName = parameters.getString("resource."+resourceId+".dispenser", parameters.getString("resource.dispenser"));
            // maxWaiters falls back from the per-resource key to resource.maxWaiters, then to -1.
            int maxWaiters = parameters.getInt("resource."+resourceId+".maxWaiters", parameters.getInt("resource.maxWaiters", -1));
            try {
                // Reflection failures are only logged, and that name is skipped. Later requests
                // for it get a ResourceException saying the dispenser was not found.
                Class newClass = Class.forName(resourceDispenserClassName);
                ResourceDispenser resourceDispenser = (ResourceDispenser)newClass.newInstance();
                resourceDispenser.setId(resourceId);
                resourceDispenser.setLogger(logger);
                resourceDispenser.setMaxWaiters(maxWaiters);
                logger.info("[ResourceManager] initializing " + resourceId + "...");
                resourceDispenser.init(parameters);
                resourceDispensers.put(resourceId, resourceDispenser);
            } catch (ClassNotFoundException classNotFoundException) {
                logger.error("[ResourceManager] Error reading class "+resourceDispenserClassName+" "+classNotFoundException);
            } catch (InstantiationException instantiationException) {
                logger.error("[ResourceManager] Error instantiating class " + resourceDispenserClassName + " " + instantiationException);
            } catch (IllegalAccessException illegalAccessException) {
                logger.error("[ResourceManager] Error accessing class " + resourceDispenserClassName + " " + illegalAccessException);
            }
        }
        // The manager is marked initialized even if some or all dispensers failed to load.
        initialized = true;
        logger.debug("[ResourceManager] initialized " + resourceDispensers);
    }

    public boolean isResourceDispenserInitialized(String resourceDispenser) {
        ResourceDispenser rd = resourceDispensers != null ? resourceDispensers.get(resourceDispenser) : null;
        // Returns true only when the dispenser exists and reports a nonzero resource count; this
        // is safe to call before init has created the map.
        return rd != null && rd.getNumResources() != 0;
    }

    public Resource get(String resourceDispenser) throws ResourceException {
        return getResourceDispenser(resourceDispenser).get();
    }

    public Resource get(String resourceDispenser, long timeout) throws ResourceException {
        return getResourceDispenser(resourceDispenser).get(timeout);
    }

    public Resource get(String resourceDispenser, int version, long timeout) throws ResourceException {
        return getResourceDispenser(resourceDispenser).get(version, timeout);
    }

    private ResourceDispenser getResourceDispenser(String resourceDispenser) throws ResourceException {
        // Checking initialized first matters because resourceDispensers stays null when nothing
        // was configured.
        if (!initialized) throw new RuntimeException("ResourceManager not initialized! - call init(LogStream log) before use");
        ResourceDispenser rd = resourceDispensers.get(resourceDispenser);
        if (rd == null) throw new ResourceException("resourceDispenser " + resourceDispenser+" not found");
        return rd;
    }

    /**
     * Null resources are ignored. An unknown dispenser name is logged as a warning instead of
     * being thrown.
     */
    public void release(String resourceDispenser, Resource res) {
        if (res != null) {
            try {
                getResourceDispenser(resourceDispenser).release(res);
            } catch (ResourceException e) {
                logger.warning(e.getMessage());
            }
        }
    }

    /**
     * Every registered dispenser is stopped. A ResourceException from one is logged, and the loop
     * goes on to the rest.
     */
    public void stop() {
        if (MapUtil.isEmpty(resourceDispensers)) return;
        Enumeration<String> keys = resourceDispensers.keys();
        String resourceDispenserId;
        while(keys.hasMoreElements()) {
            resourceDispenserId = keys.nextElement();
            try {
                getResourceDispenser(resourceDispenserId).stop();
            } catch (ResourceException ex) {
                logger.error("unable to stop ResourceDispenser " + resourceDispenserId +": "+ ex);
            }
        }
    }
}
