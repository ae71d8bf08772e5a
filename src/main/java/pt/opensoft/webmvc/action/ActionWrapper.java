/*
 * Holds one action class with its module naming taken from the package, and a lazily created
 * instance. It also carries per-request state: a logger, timers, validation messages, the failure
 * exception and redirect data. From the package path and class annotations it derives template
 * paths, result and bundle class names, and REST or interceptor settings. Several derivations read
 * getActionInstance(), so newInstance must run before them.
 */
package pt.opensoft.webmvc.action;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pt.opensoft.logging.Logger;
import pt.opensoft.msg.InvalidRequest;
import pt.opensoft.util.ClassUtil;
import pt.opensoft.util.CumulativeTimer;
import pt.opensoft.util.NoDuplicatesArrayList;
import pt.opensoft.util.StringUtil;
import pt.opensoft.util.Timer;

public class ActionWrapper
{

    /**
     * Padding width used for the module and submodule prefixes pushed onto the logger.
     */
    public final static int DEFAULT_MODULE_NAME_SIZE = 6;
    protected String _moduleName;
    protected String _subModuleName;
    protected String _actionName;
    protected Class _actionClass;
    protected ClassLoader _classLoader;
    private Object _actionInstance;
    private Logger _actionLogger;
    private Timer _timer;
    private Map<String, CumulativeTimer> _resourcesCumulatedTime;
    private InvalidRequest _invalid;
    private InvalidRequest _message;
    private Exception _trxException;

    private boolean redirect;
    private String redirectURI;
    private Map<String, String> parameters = null;

    protected ActionWrapper(ClassLoader classLoader)
    {
        _classLoader = classLoader;
    }

    /**
     * Loads the class through the given loader and runs its static initialisers. The package needs
     * at least four segments: the third is the module and the fourth is the submodule unless it is
     * "trx". Example: pt.acme.billing.invoices.trx gives module BILLING and submodule INVOICES,
     * while pt.acme.billing.trx gives BILLING with no submodule.
     */
    public ActionWrapper(ClassLoader classLoader, String actionClassName) throws ClassNotFoundException
    {
        this(classLoader);
        _actionClass = Class.forName(actionClassName, true, classLoader);
        _actionName = _actionClass.getSimpleName();
        String packageName = _actionClass.getPackage().getName();
        String[] names = packageName.split("\\.");
        if (names.length < 4)
        {
            throw new RuntimeException("Invalid package for action. It must be something like pt.acme.module.xxx....");
        }
        _moduleName = names[2].toUpperCase();
        if (!names[3].equals("trx"))
        {
            _subModuleName = names[3].toUpperCase();
        }
        // Must follow the name assignments, because initLogger reads the module, submodule and
        // action names.
        initLogger();
        initTimers();
    }

    /**
     * Pushes the padded module, the optional padded submodule and then the action name onto a
     * wrapper of the default logger.
     */
    protected void initLogger()
    {
        _actionLogger = Logger.getDefault().getWrapper();
        _actionLogger.push(StringUtil.padSpaces(getModuleName(), DEFAULT_MODULE_NAME_SIZE));
        if (_subModuleName != null)
        {
            _actionLogger.push(StringUtil.padSpaces(getSubModuleName(), DEFAULT_MODULE_NAME_SIZE));
        }
        _actionLogger.push(getActionName());
    }

    protected void initTimers()
    {
        _timer = new Timer();
        _resourcesCumulatedTime = new HashMap<String, CumulativeTimer>();
    }

    public String getModuleName()
    {
        return _moduleName;
    }

    public String getSubModuleName()
    {
        return _subModuleName;
    }

    /**
     * Example: "BILLING.INVOICES", or just "BILLING" when there is no submodule.
     */
    public String getCompleteModuleName()
    {
        if (getSubModuleName() != null)
        {
            return getModuleName() + "." + getSubModuleName();
        }
        return getModuleName();
    }

    public String getActionName()
    {
        return _actionName;
    }

    public ClassLoader getClassLoader()
    {
        return _classLoader;
    }

    /**
     * Creates the instance at most once, through the no-argument constructor, and throws on a
     * second call. Until this runs, getActionInstance returns null.
     */
    public Object newInstance() throws IllegalAccessException, InstantiationException
    {
        if (_actionInstance != null)
        {
            throw new RuntimeException("Action already instantiated. Use getActionInstance()");
        }
        _actionInstance = _actionClass.newInstance();
        return _actionInstance;
    }

    public Object getActionInstance()
    {
        return _actionInstance;
    }

    /**
     * Gets the logger.
     *
     * @return the logger
     */
    public Logger getLogger()
    {
        return _actionLogger;
    }

    public void start()
    {
        _timer.start();
    }

    public void stop()
    {
        _timer.stop();
    }

    public long ellapsed()
    {
        return _timer.ellapsed();

    }

    /**
     * Gets the invalid.
     *
     * @return the invalid
     */
    public InvalidRequest getInvalid()
    {
        return _invalid;
    }

    /**
     * Gets the message.
     *
     * @return the message
     */
    public InvalidRequest getMessage()
    {
        return _message;
    }

    public void setInvalid(InvalidRequest invalid)
    {
        _invalid = invalid;
    }

    public void setMessage(InvalidRequest message)
    {
        _message = message;
    }

    public Exception getException()
    {
        return _trxException;
    }

    public void failedExecution(Exception trxException)
    {
        _trxException = trxException;
    }

    /**
     * Gets the timer for the given resource name.
     *
     * @param resourceName the resource name
     * @return the cumulative timer
     */
    public CumulativeTimer getCumulativeTimer(String resourceName)
    {
        // Creates a timer the first time a name is asked for. Later calls with that name return
        // the same accumulating timer.
        if (_resourcesCumulatedTime.get(resourceName) == null)
        {
            _resourcesCumulatedTime.put(resourceName, new CumulativeTimer());
        }
        return _resourcesCumulatedTime.get(resourceName);
    }

    /**
     * Ellapsed time in resources.
     *
     * @return the string
     */
    public String ellapsedInResources()
    {
        // Builds entries such as "db:12|ws:3" and drops the trailing bar. Entry order follows
        // HashMap iteration. Returns null when no resource timer was created.
        String ellapsedInResources = "";
        for (String resourceName : _resourcesCumulatedTime.keySet())
        {
            ellapsedInResources += resourceName + ":" + _resourcesCumulatedTime.get(resourceName).ellapsed() + "|";
        }
        if ("".equals(ellapsedInResources))
        {
            return null;
        }
        return ellapsedInResources.substring(0, ellapsedInResources.length() - 1);
    }

    public List<String> getAwareInterfaces()
    {
        return getAwareInterfaces(_actionClass);
    }

    /**
     * Walks the class and each superclass up to Object, whose superclass is null, and checks only
     * the interfaces each class declares directly. Fully qualified names ending in "Aware" lose
     * that suffix, e.g. "pt.acme.SessionAware" gives "pt.acme.Session".
     */
    private List<String> getAwareInterfaces(Class actionClass)
    {
        List awareList = new NoDuplicatesArrayList();
        Class[] interfaces = actionClass.getInterfaces();
        for (Class anInterface : interfaces)
        {
            String interfaceName = anInterface.getName();
            if (interfaceName.endsWith("Aware"))
            {
                awareList.add(interfaceName.substring(0, interfaceName.length() - "Aware".length()));
            }
        }
        if (actionClass.getSuperclass() == null)
        {
            return awareList;
        }
        awareList.addAll(getAwareInterfaces(actionClass.getSuperclass()));
        return awareList;
    }

    public String getDefaultRendererTemplate()
    {
        // the first letter of the action name is turned to lower case
        if (isWebserviceREST())
        {
            // Adding 32 turns an ASCII capital into lower case, e.g. 'L' (76) becomes 'l' (108).
            // So ListUsers in pt.acme.billing.trx gives "billing/listUsers.xml" for REST, and
            // "billing/listUsers.htm" otherwise.
            String template = getPathForTemplate() + (char) (_actionName.charAt(0) + 32)
                    + _actionName.substring(1, _actionName.length()) + ".xml";
            return template;
        }

        String template = getPathForTemplate() + (char) (_actionName.charAt(0) + 32)
                + _actionName.substring(1, _actionName.length()) + ".htm";
        return template;
    }

    public String getInvalidRenderTemplate()
    {
        // The annotation value is appended as a file name under the action's path, and null is
        // returned when the annotation is absent.
        if (_actionClass.getAnnotation(InvalidResult.class) != null)
        {
            String template = getPathForTemplate()
                    + ((InvalidResult) _actionClass.getAnnotation(InvalidResult.class)).value();
            return template;
        }

        return null;
    }

    /**
     * Unlike ActionMapper's key, the module segment is kept. Example: pt.acme.billing.invoices.trx
     * becomes "billing.invoices.trx", then "billing.invoices", then "billing/invoices/".
     */
    private String getPathForTemplate()
    {
        String packageName = _actionClass.getPackage().getName();
        // skip the first two package segments
        int startIndex = packageName.indexOf('.', packageName.indexOf('.') + 1) + 1;
        packageName = packageName.substring(startIndex);
        packageName = StringUtil.remove(packageName, ".trx");
        String path = StringUtil.replace(packageName, ".", "/");
        return path + "/";
    }

    public Class[] getExcludeInterceptors()
    {
        if (_actionClass.getAnnotation(ExcludeInterceptors.class) != null)
        {
            return ((ExcludeInterceptors) _actionClass.getAnnotation(ExcludeInterceptors.class)).value();
        }
        return null;
    }

    public String[] getControlResponseHeaders()
    {
        if (_actionClass.getAnnotation(ControlResponseHeaders.class) != null)
        {
            return ((ControlResponseHeaders) _actionClass.getAnnotation(ControlResponseHeaders.class)).value();
        }
        return null;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        return _subModuleName == null ? _moduleName + "::" + _actionName : _moduleName + "::" + _subModuleName + "::" + _actionName;
    }

    /**
     * Gets the result class name.
     *
     * @return the result class name
     */
    public String getResultClassName()
    {
        // Swaps ".trx" for ".view", e.g. pt.acme.billing.trx with ListUsers gives
        // pt.acme.billing.view.ListUsersResult.
        String packageName = ClassUtil.getPackageName(getActionInstance().getClass());
        return StringUtil.replace(packageName, ".trx", ".view") + "." + getActionName() + "Result";
    }

    /**
     * Gets the InvalidResult class name.
     *
     * @return the InvalidResult class name
     */
    public String getInvalidResultClassName()
    {
        String packageName = ClassUtil.getPackageName(getActionInstance().getClass());
        return StringUtil.replace(packageName, ".trx", ".view") + "." + getActionName() + "InvalidResult";

    }

    /**
     * Gets the action class.
     *
     * @return the action class
     */
    public Class getActionClass()
    {
        return _actionClass;
    }

    /**
     * Gets the action class name.
     *
     * @return the action class name
     */
    public String getActionClassName()
    {
        return _actionClass.getName();
    }

    /**
     * Gets the default name of the bundle in order to find it in case no
     * specific bundle has been defined.
     *
     * @return the bundle name
     */
    public String getDefaultBundleName()
    {
        String packageName = ClassUtil.getPackageName(getActionInstance().getClass());
        return StringUtil.replace(packageName, ".trx", ".view") + "." + _actionName;
    }

    /**
     * Gets the Invalid bundle name for this action.
     *
     * @return the bundle name
     */
    public String getInvalidBundleName()
    {
        // Requires @InvalidResult on the class, since its value is read without a check. Exactly
        // four characters are cut, then the first is capitalised, e.g. "listUsersError.htm" gives
        // pt.acme.billing.view.ListUsersError.
        String bundleName = StringUtil.removeLastCharacters(((InvalidResult) _actionClass.getAnnotation(InvalidResult.class)).value(),
                ".htm".length());
        bundleName = String.valueOf(bundleName.charAt(0)).toUpperCase()
                + bundleName.substring(1, bundleName.length());
        String packageName = ClassUtil.getPackageName(getActionInstance().getClass());
        return StringUtil.replace(packageName, ".trx", ".view") + "." + bundleName;
    }

    /**
     * Redirect flag, URI and parameters are stored as given, with no validation, for later code to
     * read.
     */
    public void setRedirect(boolean redirect)
    {
        this.redirect = redirect;
    }

    public void setRedirectParameters(Map<String, String> parameters)
    {
        this.parameters = parameters;
    }

    public void setRedirectURI(String redirect)
    {
        this.redirectURI = redirect;
    }

    public boolean isRedirect()
    {
        return this.redirect;
    }

    public String getRedirectURI()
    {
        return this.redirectURI;
    }

    public Map<String, String> getRedirectParameters()
    {
        return this.parameters;
    }

    public String getInvalidWithRedirect()
    {
        if (_actionClass.getAnnotation(InvalidResultWithRedirect.class) != null)
        {
            String redirectLocation = ((InvalidResultWithRedirect) _actionClass.getAnnotation(
                    InvalidResultWithRedirect.class)).value();

            return redirectLocation;
        }
        return null;
    }

    public boolean isWebserviceREST()
    {
        if (_actionClass.getAnnotation(WebserviceREST.class) != null)
        {
            return true;
        }
        return false;
    }

    public String getWebserviceExceptionTemplate()
    {
        if (isWebserviceREST())
        {
            if (_actionClass.getAnnotation(WebserviceExceptionResult.class) != null)
            {
                return getPathForTemplate()
                        + ((WebserviceExceptionResult) _actionClass.getAnnotation(WebserviceExceptionResult.class)).value();
            }

            return null;
        }

        throw new RuntimeException("A action '" + getActionName() + "' não implementa um webservice, logo não é compatível com a anotação @WebserviceExceptionResult.");
    }

}
