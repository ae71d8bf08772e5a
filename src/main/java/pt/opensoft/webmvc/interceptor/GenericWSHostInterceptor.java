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

    private Resource resource = null;
    private Timer resourceTimer = new Timer();
    private boolean mustPop = false;
    private ResourceManager resourceManager;

    public GenericWSHostInterceptor(ResourceManager resourceManager) {
        this.resourceManager = resourceManager;
    }

    /**
     * The full request is logged at debug level before the resource is taken. The timeout comes
     * from getResourceTimeout rather than from parameters. Nothing is injected into the action;
     * the resource is only held for the duration of the request.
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
        resource = resourceManager.get(resourceName, resourceTimeout);
        resourceLogger.push(resourceName + "|" + resource.getId());
        actionWrapper.getLogger().push(resourceName + "|" + resource.getId());
        mustPop = true;
        resourceTimer.stop();
    }

    /**
     * The resource is released under getResourceName again, so that method must return the same
     * name on both calls.
     */
    public void afterActionExecute(HttpRequest request, ActionWrapper actionWrapper, Exception exception) {
        if (mustPop) {
            actionWrapper.getLogger().pop();
        }

        if (resource != null) {
            resourceManager.release(getResourceName(), resource);
        }
    }

    protected abstract String getResourceName();

    protected abstract long getResourceTimeout();
}
