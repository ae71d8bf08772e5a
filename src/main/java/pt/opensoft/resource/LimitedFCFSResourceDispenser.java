/*
 * Keeps a fixed set of started resources, each wrapped in a node flagged available or used, and
 * lends each one to a single caller at a time. get takes the first free node under the dispenser's
 * lock. When no node is free, the caller queues a private monitor object in waiting and sleeps on
 * it until a release notifies the head of that queue or the timeout passes, then tries once more.
 * release recycles the resource, restarting it if recycling fails, before marking its node free.
 * init must run before get or release, because stats is only created at its end.
 */
package pt.opensoft.resource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import pt.opensoft.field.Record;
import pt.opensoft.util.OrderedProperties;
import pt.opensoft.util.Parameters;
import pt.opensoft.util.StringUtil;

/**
 * This class implements a basic First Come - First Served ResourceDispenser and
 * can be used when we need to limit the number of active resources (and threads
 * using it) of a given type.
 */
public class LimitedFCFSResourceDispenser extends ResourceDispenser {

    /**
     * Pairs a resource with its lent-out flag; the flag is read and changed only inside the
     * dispenser's synchronized methods.
     */
    private static class ResourceNode {
        private boolean available = true;
        private Resource resource;

        ResourceNode(Resource res) {
            this.resource = res;
        }

        boolean isAvailable() {
            return this.available;
        }

        boolean isUsed() {
            return !this.available;
        }

        void setAvailable() {
            this.available = true;
        }

        void setUsed() {
            this.available = false;
        }

        Resource getResource() {
            return this.resource;
        }
    }

    /**
     * Nodes are kept in insertion order, and getResource scans from the front, so earlier
     * resources are lent first whenever they are free.
     */
    private List resourceNodes = new ArrayList();
    /**
     * Counts resources that could not be restarted after a failed recycle; it is only ever
     * incremented.
     */
    private int blockedResources = 0;
    /**
     * Number of nodes currently marked used; it is volatile because waitForResource reads it
     * without holding the dispenser lock.
     */
    private volatile int usedResources = 0;
    /**
     * Queue of monitor objects, one per blocked caller, in arrival order; as a Vector, each single
     * add, remove or get call is synchronized.
     */
    private List waiting = new Vector();
    private ResourceStats stats;

    // --------------- Initialization Section ---------------

    // allow for dinamic adding of resources
    @Override
    public synchronized void add(Resource res) {
        super.add(res);
        // Resources added after init are lent out but are not counted in the total that stats
        // reports.
        resourceNodes.add(new ResourceNode(res));
    }

    @Override
    public void init(String path) throws IOException {
        // Reads the file named after the dispenser id inside path; each key names one resource,
        // and its value holds that resource's settings, including its class under type.
        OrderedProperties op = OrderedProperties.load(new File(path, this._resourceDispenserId + ".properties").getAbsolutePath());
        Iterator it = op.getKeysIterator();
        while (it.hasNext()) {
            String sectionName = (String) it.next();
            Record parameters = ResourceConfig.fromNameValueString(sectionName, op.getProperty(sectionName));
            parameters.setValue("loggerInstance", this._logger);
            String resourceType = parameters.getString("type");
            Resource res = null;
            try {
                // The class needs an accessible no-argument constructor.
                res = (Resource) Class.forName(resourceType).newInstance();
            } catch (java.lang.ClassNotFoundException e1) {
                throw new IOException("init::Error reading class:" + resourceType + " " + e1);
            } catch (java.lang.InstantiationException e2) {
                throw new IOException("init::Error instantiating class:" + resourceType + " " + e2);
            } catch (java.lang.IllegalAccessException e3) {
                throw new IOException("init::Error accessing class:" + resourceType + " " + e3);
            }
            res.setDispenserName(this._resourceDispenserId);
            res.setId(sectionName);
            res.config(parameters);
            try {
                // A resource whose start throws is logged and left out of the pool, so the pool
                // can end up smaller than the file lists.
                res.start();
                this.add(res);
            } catch (Exception e) {
                _logger.error("Resource " + sectionName + " unable to Start:", e);
            }
        }
        // Stats are created only after every section is handled, so their total matches the
        // resources that actually started.
        this.stats = new ResourceStats(this._resourceDispenserId + "STATS", this.resourceNodes.size());
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init(Parameters params) throws IOException {

        String resourceInstance = null;
        try {

            Record _resourceConfigParams = new Record();
            String resourcePrefix = "resource." + this._resourceDispenserId;

            resourceInstance = params.getString(resourcePrefix + "." + "type");
            _resourceConfigParams.setValue("loggerInstance", this._logger);

            Vector properties = params.getVector(resourcePrefix + ".properties");
            for (int i = 0; i < properties.size(); i++) {
                String property = (String) properties.get(i);
                String value = params.getString(resourcePrefix + "." + property);
                if (value != null) {
                    _resourceConfigParams.setValue(property, value);
                }
            }

            // Defaults to one instance. Ids are the id value plus an index, so id pool with size 3
            // gives pool0, pool1 and pool2.
            int numberInstance = params.getIntValue(resourcePrefix + "." + "size", 1);
            String instanceName = params.getString(resourcePrefix + "." + "id");
            // The flag is only parsed when set; when true, the class is loaded through the
            // ClassLoader object stored under that key in params instead of this class's own
            // loader.
            boolean forceClassLoader = StringUtil.isEmpty(params.getString(resourcePrefix + "." + "forceClassLoader")) ? false : params.getBooleanValue(resourcePrefix + "." + "forceClassLoader");
            ClassLoader classLoader = forceClassLoader ? (ClassLoader) params.getValue("ClassLoader") : getClass().getClassLoader();
            Class newClass = Class.forName(resourceInstance, true, classLoader);

            // create resources
            for (int i = 0; i < numberInstance; i++) {
                Resource res = (Resource) newClass.newInstance();
                res.setDispenserName(this._resourceDispenserId);
                res.setId(instanceName + i);
                // Every instance is configured from the same record.
                res.config(_resourceConfigParams);

                try {
                    res.start();
                    this.add(res);
                } catch (Exception e) {
                    _logger.error("Resource " + resourcePrefix + " unable to Start:", e);
                }
            }
        } catch (java.lang.ClassNotFoundException e1) {
            throw new IOException("init::Error reading class:" + resourceInstance + " " + e1);
        } catch (java.lang.InstantiationException e2) {
            throw new IOException("init::Error instantiating class:" + resourceInstance + " " + e2);
        } catch (java.lang.IllegalAccessException e3) {
            throw new IOException("init::Error accessing class:" + resourceInstance + " " + e3);
        }
        this.stats = new ResourceStats(this._resourceDispenserId + "STATS", this.resourceNodes.size());
    }

    // --------------- Run-Time Section ---------------
    private synchronized Resource getResource() {
        // Returns null when every node is lent; otherwise it marks the first free node used and
        // raises the count.
        if (this.usedResources == this.resourceNodes.size()) {
            return null;
        }
        Iterator iterator = this.resourceNodes.iterator();
        while (iterator.hasNext()) {
            ResourceNode resNode = (ResourceNode) iterator.next();
            if (resNode.isAvailable()) {
                resNode.setUsed();
                this.stats.updateUsed(++this.usedResources);
                return resNode.getResource();
            }
        }
        // Reached only if usedResources disagrees with the node flags.
        throw new IllegalStateException("used resources > available resources");
    }

    private void waitForResource(long millis) throws ResourceException {
        // A value of -1 means do not wait, so the caller fails at once; a value of 0 reaches
        // Object.wait, which then blocks until notified with no timeout.
        if (millis == -1L) {
            throw new ResourceException(this._resourceDispenserId.toUpperCase() + " NO WAIT (" + this.stats + ")");
        }
        Object waiter = new Object();
        // The waiter's monitor is held from before it joins the queue until wait releases it. A
        // notifyWaiter call from a release in that gap therefore blocks on the monitor instead of
        // being lost.
        synchronized (waiter) {
            synchronized (this.waiting) {
                if (this.maxWaiters != -1 && this.waiting.size() >= this.maxWaiters) {
                    throw new ResourceException(this._resourceDispenserId.toUpperCase() + " NO MORE WAITERS (" + this.stats + ")");
                }
                this.waiting.add(waiter);
            }
            try {
                this.stats.updateWaiting(this.waiting.size());
                // A resource released before the waiter was queued notified nobody, so only wait
                // while every node is still in use.
                if (this.usedResources == this.resourceNodes.size()) {
                    // Returns on notify, on timeout or spuriously; in each case get retries once.
                    waiter.wait(millis);
                }
            } catch (InterruptedException e) {
                throw new ResourceException(this._resourceDispenserId.toUpperCase() + " INTERRUPTED (" + this.stats + ")");
            } finally {
                // Leaving the queue on every exit path keeps a timed-out or interrupted caller
                // from being picked by notifyWaiter later.
                this.waiting.remove(waiter);
                this.stats.updateWaiting(this.waiting.size());
            }
        }
    }

    @Override
    public Resource get(int resourceVersion, long millis) throws ResourceException {
        // Only version 0 is accepted.
        if (resourceVersion != 0) {
            throw new ResourceException(this._resourceDispenserId + ": resource versioning is not supported by LimitedFCFSResourceDispenser.");
        }
        Resource res = getResource();
        if (res != null) {
            try {
                // If the resource reports an idle-time problem, its node is freed again and the
                // caller gets the error.
                res.checkIdleTime();
                return res;
            } catch (ResourceException e) {
                releaseResource(res);
                throw new ResourceException(e.getMessage());
            }
        }
        // Throws on no-wait, on a full queue or on interrupt; otherwise it returns after the wait
        // so the lookup can be retried.
        waitForResource(millis);
        res = getResource();
        if (res != null) {
            try {
                res.checkIdleTime();
                return res;
            } catch (ResourceException e) {
                releaseResource(res);
                throw new ResourceException(e.getMessage());
            }
        }

        // Nothing is free even after the wait, for example because the timeout passed or another
        // caller took the freed node first; the message reads like DB TIMEOUT (T=4 B=0 U=4 W=1).
        throw new ResourceException(this._resourceDispenserId.toUpperCase() + " TIMEOUT (" + this.stats + ")");
    }

    private synchronized void releaseResource(Resource res) {
        Iterator iterator = this.resourceNodes.iterator();
        while (iterator.hasNext()) {
            ResourceNode resNode = (ResourceNode) iterator.next();
            // Nodes are matched by id, and the first node with an equal id is freed, so ids need
            // to be distinct within one dispenser.
            if (resNode.getResource().getId().equals(res.getId())) {
                resNode.setAvailable();
                this.usedResources--;
                // Wakes only the oldest waiter, one per release, while the dispenser lock is still
                // held.
                notifyWaiter();
                this.stats.updateUsed(this.usedResources);
                return;
            }
        }
        throw new IllegalStateException("resource " + res.getId() + " not found in used resources");
    }

    private void notifyWaiter() {
        try {
            // Peeks at the head without removing it; the waiter takes itself off the queue in
            // waitForResource.
            Object waiter = this.waiting.get(0);
            synchronized (waiter) {
                waiter.notify();
            }
        } catch (IndexOutOfBoundsException e) {
            // no waiters to notify
        }
    }

    @Override
    public void release(Resource resource) {

        try {
            // releaseResource runs only if recycling succeeds.
            resource.recycle();
            releaseResource(resource);
        } catch (ResourceException e) {
            _logger.warning(this._resourceDispenserId + ": trying to restart resource...", e);
            try {
                // we don't mind if the resource don't stop for some reason
                try {
                    resource.stop();
                } catch (ResourceException ex) {
                    // do nothing
                }
                // After a successful restart the node is freed as usual. If start fails, the node
                // stays marked used and is counted as blocked, leaving one fewer resource to lend.
                resource.start();
                releaseResource(resource);
            } catch (ResourceException ex) {
                _logger.error(this._resourceDispenserId + ": COULD NOT START RESOURCE => NOT AVAILABLE ", ex);
                this.stats.updateBlocked(++this.blockedResources);
            }
        }
    }

    @Override
    public String toString() {
        StringBuffer sb = new StringBuffer(64);
        sb.append(this.getClass().getName()).append("&");
        // Renders as the class name, an ampersand and T= with the node count, for example T=5.
        sb.append("T=").append(this.resourceNodes.size());
        return sb.toString();
    }

}
