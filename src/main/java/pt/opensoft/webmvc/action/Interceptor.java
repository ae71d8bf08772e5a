package pt.opensoft.webmvc.action;

import pt.opensoft.http.HttpRequest;

/**
 * Code run around an action by the ActionController.
 */
public interface Interceptor
{

    /**
     * Throwing BreakChainException skips the interceptors after this one, but the action still
     * runs; any other exception stops the action.
     */
    public void beforeActionExecute(HttpRequest httpRequest, ActionWrapper actionWrapper) throws Exception;

    /**
     * Called after the action, and also when the before call was skipped or failed.
     *
     * @param exception the exception the action failed with, or null
     */
    public void afterActionExecute(HttpRequest httpRequest, ActionWrapper actionWrapper, Exception exception) throws Exception;
}
