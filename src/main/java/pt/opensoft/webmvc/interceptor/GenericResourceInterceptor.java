package pt.opensoft.webmvc.interceptor;

import pt.opensoft.http.HttpRequest;
import pt.opensoft.logging.Logger;
import pt.opensoft.resource.Resource;
import pt.opensoft.resource.ResourceException;
import pt.opensoft.util.Parameters;
import pt.opensoft.util.Timer;
import pt.opensoft.webmvc.action.ActionWrapper;
import pt.opensoft.webmvc.action.Interceptor;
import pt.opensoft.webmvc.resource.ResourceManager;

/**
 * Usage: setup a Interceptor (e.g. MyResourceInterceptor) to extend this class and implement the methods
 * Declare in the properties the ResourceManager in use:
 * resource.manager.use = FoobarResource
 *
 * How to configure the ResourceDispenser:
 * resource.FoobarRecourse.dispenser = pt.opensoft.resource.StackResourceDispenser
 * resource.FoobarRecourse.maxResources = 3
 * resource.FoobarRecourse.param1 = value1
 * resource.FoobarRecourse.param2 = value2
 *
 * Instantiate and insert in the chain of interceptors:
 * MyResourceInterceptor myInterceptor = new MyResourceInterceptor(config, resourceManager);
 */

public abstract class GenericResourceInterceptor implements Interceptor {
    /**
     * These fields carry the resource and logger state from beforeActionExecute to
     * afterActionExecute of the same request. One instance serves concurrent requests, so the
     * state is kept per thread.
     */
    private final ThreadLocal<Resource> resource = new ThreadLocal<Resource>();
    private Timer resourceTimer = new Timer();
    private final ThreadLocal<Boolean> mustPop = new ThreadLocal<Boolean>();
    private Parameters parameters;
    private ResourceManager resourceManager;

    public GenericResourceInterceptor(Parameters parameters, ResourceManager resourceManager) {
        this.parameters = parameters;
        this.resourceManager = resourceManager;
    }

    public void beforeActionExecute(HttpRequest request, ActionWrapper actionWrapper) throws ResourceException {
        resourceTimer.start();

        String resourceName = getResourceName();
        // The timeout key is built from the resource name, e.g.
        // resource.FoobarResource.resourceTimeout.
        long resourceTimeout = parameters.getLongValue("resource." + resourceName + ".resourceTimeout");
        // If get throws, nothing is pushed and the ResourceException propagates. ActionController
        // wraps it and still calls afterActionExecute.
        Resource resource = resourceManager.get(resourceName, resourceTimeout);
        this.resource.set(resource);
        Logger resourceLogger = actionWrapper.getLogger().getWrapper();
        resourceLogger.push(resourceName + "|" + resource.getId());
        actionWrapper.getLogger().push(resourceName + "|" + resource.getId());
        // Tells afterActionExecute that a context entry was pushed on the action's logger and must
        // be popped.
        mustPop.set(Boolean.TRUE);

        afectActionWithResource(resource, resourceLogger, actionWrapper);
        resourceTimer.stop();
    }

    public void afterActionExecute(HttpRequest httpReq, ActionWrapper actionWrapper, Exception exception) {
        if (Boolean.TRUE.equals(mustPop.get())) {
            actionWrapper.getLogger().pop();
        }
        mustPop.remove();

        // The resource is released under the same name it was taken from, whatever exception the
        // action raised.
        Resource resource = this.resource.get();
        this.resource.remove();
        if (resource != null) {
            resourceManager.release(getResourceName(), resource);
        }
    }

    protected abstract String getResourceName();

    protected abstract void afectActionWithResource(Resource resource, Logger resourceLogger, ActionWrapper actionWrapper);
}
