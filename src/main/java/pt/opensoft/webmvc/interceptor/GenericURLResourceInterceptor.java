package pt.opensoft.webmvc.interceptor;

import pt.opensoft.logging.Logger;
import pt.opensoft.net.UrlResource;
import pt.opensoft.resource.Resource;
import pt.opensoft.util.Parameters;
import pt.opensoft.webmvc.action.ActionWrapper;
import pt.opensoft.webmvc.resource.ResourceManager;

/**
 * Usage: setup a Interceptor (e.g. MyURLResourceInterceptor) to extend this class and implement the methods
 * Declare in the properties the ResourceManager in use:
 * resource.manager.use = MyAJPResource
 *
 * How to configure the ResourceDispenser:
 * resource.MyAJPResource.dispenser = pt.opensoft.resource.StackResourceDispenser
 * resource.MyAJPResource.maxResources = 3
 * resource.MyAJPResource.param1 = value1
 * resource.MyAJPResource.param2 = value2
 *
 * Instantiate and insert in the chain of interceptors:
 * MyURLResourceInterceptor myInterceptor = new MyURLResourceInterceptor(config, resourceManager);
 */
public abstract class GenericURLResourceInterceptor extends GenericResourceInterceptor {

    public GenericURLResourceInterceptor(Parameters parameters, ResourceManager resourceManager) {
        super(parameters, resourceManager);
    }

    /**
     * Name of the dispenser as listed in resource.manager.use, e.g. MyAJPResource.
     */
    protected abstract String getResourceName();

    /**
     * The resource must be a UrlResource, or the cast throws ClassCastException before anything is
     * injected. This runs inside beforeActionExecute, so the injection time counts in the resource
     * timer. The same resource is released later by afterActionExecute.
     */
    protected void afectActionWithResource(Resource resource, Logger resourceLogger, ActionWrapper actionWrapper) {

        UrlResource urlResource = ((UrlResource)resource);

        injectURLResourceIntoAction(urlResource, actionWrapper);
    }

    /**
     * Should change the action instance and inject an URLConnection into it (e.g. AJP13URLConnect)
     * @param urlResource resource to be injected in the action instance
     * @param actionWrapper ActionWrapper to get action instance
     */
    protected abstract void injectURLResourceIntoAction(UrlResource urlResource, ActionWrapper actionWrapper);



}
