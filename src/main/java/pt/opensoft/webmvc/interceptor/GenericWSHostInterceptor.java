/*
 * Borrows a named resource from the ResourceManager before the action runs, tags both loggers with
 * the resource name and id, and returns the resource to the manager afterwards. Subclasses supply
 * the resource name and the wait timeout. Per-request state lives in ThreadLocals, so one instance
 * can serve concurrent requests.
 */
package pt.opensoft.webmvc.interceptor;

import pt.opensoft.http.HttpRequest;
import pt.opensoft.logging.Logger;
import pt.opensoft.resource.Resource;
import pt.opensoft.resource.ResourceException;
import pt.opensoft.util.Timer;
import pt.opensoft.webmvc.action.ActionWrapper;
import pt.opensoft.webmvc.action.Interceptor;
import pt.opensoft.webmvc.resource.ResourceManager;

/**
 * Interceptor that takes a web service host resource from the ResourceManager
 * before the action and releases it afterwards.
 */
public abstract class GenericWSHostInterceptor implements Interceptor {

    // One instance serves concurrent requests, so the request's state is kept per thread.
    private final ThreadLocal<Resource> resource = new ThreadLocal<Resource>();
    private Timer resourceTimer = new Timer();
    private final ThreadLocal<Boolean> mustPop = new ThreadLocal<Boolean>();
    private ResourceManager resourceManager;

    public GenericWSHostInterceptor(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    /**
     * If resourceManager.get throws, neither ThreadLocal is set, so the later afterActionExecute
     * pops nothing and releases nothing.
     */
    public void beforeActionExecute(HttpRequest request, ActionWrapper actionWrapper) throws ResourceException {
        Logger resourceLogger = actionWrapper.getLogger().getWrapper();
        resourceLogger.debug("REQUEST WS: ");
        resourceLogger.debug(request);
        resourceLogger.debug("REQUEST WS ENDED");
        resourceLogger.fine("Tentando obter acesso ao resource do webservice...");
        resourceTimer.start();

        String resourceName = getResourceName();
        long resourceTimeout = getResourceTimeout();
        Resource resource = resourceManager.get(resourceName, resourceTimeout);
        this.resource.set(resource);
        resourceLogger.push(resourceName + "|" + resource.getId());
        actionWrapper.getLogger().push(resourceName + "|" + resource.getId());
        // The flag is set only after both pushes have succeeded, so afterActionExecute pops only
        // when a push actually happened.
        mustPop.set(Boolean.TRUE);
        resourceTimer.stop();
    }

    public void afterActionExecute(HttpRequest request, ActionWrapper actionWrapper, Exception exception) {
        if (Boolean.TRUE.equals(mustPop.get())) {
            actionWrapper.getLogger().pop();
        }
        // Values are removed so that a pooled thread does not carry this request's state into the
        // next request it serves.
        mustPop.remove();

        Resource resource = this.resource.get();
        this.resource.remove();
        if (resource != null) {
            // getResourceName is called again here and must return the same name used in
            // beforeActionExecute, or the resource goes to the wrong dispenser.
            resourceManager.release(getResourceName(), resource);
        }
    }

    protected abstract String getResourceName();

    protected abstract long getResourceTimeout();
}
