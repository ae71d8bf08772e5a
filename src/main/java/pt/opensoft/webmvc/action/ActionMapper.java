/*
 * Maps request URIs and action wrappers to action classes and page templates, using property-style
 * mappings held in one ActionMapper per class loader. init must run for a loader before
 * getInstance is used with it. A URI or an action is turned into a dotted key, for example
 * "billing.listUsers". That key is looked up under "classes." to build ActionWrapper lists, and
 * under "template." to choose a template name.
 */
package pt.opensoft.webmvc.action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import pt.opensoft.util.ClassUtil;
import pt.opensoft.util.Parameters;
import pt.opensoft.util.StringUtil;

public class ActionMapper
{

    /**
     * Registry keyed by class loader; init replaces any earlier mapper stored for the same loader.
     */
    protected static Map<ClassLoader, ActionMapper> actionMappers = new HashMap<ClassLoader, ActionMapper>();
    protected Parameters mappings;
    protected ClassLoader classLoader;

    public static void init(ClassLoader classLoader, Parameters mappings)
    {
        actionMappers.put(classLoader, new ActionMapper(classLoader, mappings));
    }

    public static ActionMapper getInstance(ClassLoader classLoader)
    {
        ActionMapper actionMapper = actionMappers.get(classLoader);
        if (actionMapper == null)
        {
            throw new RuntimeException("ActionMapper not initialized. Call ActionMapper.init(ClassLoader, Parameters) first.");
        }
        return actionMapper;
    }

    protected ActionMapper(ClassLoader classLoader, Parameters mappings)
    {
        this.classLoader = classLoader;
        this.mappings = mappings;
    }

    /**
     * Returns null, not an empty list, when the URI has no "classes." mapping, because
     * getActionWrappers does so.
     */
    public List<ActionWrapper> getActions(String uri)
    {
        String key = getKey(uri);
        return getActionWrappers(key);
    }

    /**
     * REST actions and the "no.template" marker both yield an empty list. A template with no
     * "classes." entry also returns empty here, which avoids the null that getActionWrappers would
     * give.
     */
    public List<ActionWrapper> getTemplateActions(String uri, ActionWrapper actionWrapper)
    {
        String template = "";

        if (actionWrapper != null && actionWrapper.isWebserviceREST())
        {
            template = "no.template";
        }
        else
        {
            String key = null;
            if (actionWrapper != null)
            {
                // Needs an instantiated action, because getKey(ActionWrapper) reads the class of
                // getActionInstance().
                key = getKey(actionWrapper);
            }
            else
            {
                key = getKey(uri);
            }
            template = getTemplate(key);
        }

        if ("no.template".equals(template))
        {
            return new ArrayList<ActionWrapper>();
        }

        String value = mappings.getString("classes." + template);
        if (StringUtil.isEmpty(value))
        {
            return new ArrayList<ActionWrapper>();
        }

        return getActionWrappers(template);
    }

    /**
     * Makes two lookups: the key's template name, then that template's own "template." entry. Each
     * lookup falls back to "default.template" when the entry is missing.
     */
    public String getTemplateSkeleton(String uri, ActionWrapper actionWrapper)
    {

        String key = null;
        if (actionWrapper != null)
        {
            key = getKey(actionWrapper);
        }
        else
        {
            key = getKey(uri);
        }

        String template = getTemplate(key);
        if ("no.template".equals(template))
        {
            return null; // a Action não tem template associado
        }

        String skeleton = getTemplate(template);
        return skeleton;
    }

    /**
     * Example: "/billing/listUsers.do" becomes ".billing.listUsers.do", then
     * "billing.listUsers.do", then "billing.listUsers". The URI must contain a dot, or lastIndexOf
     * gives -1 and substring throws.
     */
    private String getKey(String uri)
    {
        String actionName = StringUtil.replace(uri, "/", ".");
        if (actionName.startsWith("."))
        {
            actionName = actionName.substring(1);
        }

        return actionName.substring(0, actionName.lastIndexOf(".")); // tira a extensão
    }

    private String getKey(ActionWrapper actionWrapper)
    {
        String packageName = getPackageName(actionWrapper);

        // When validation failed and the class has @InvalidResult, the key comes from the
        // annotation's file name, e.g. "listUsersError.htm" gives "listUsersError", rather than
        // from the action name.
        if (actionWrapper.getInvalid() != null
                && actionWrapper.getActionInstance().getClass().getAnnotation(InvalidResult.class) != null)
        {

            String template = actionWrapper.getActionInstance().getClass().getAnnotation(
                    InvalidResult.class).value();
            template = template.substring(0, template.lastIndexOf(".")); // tira a extensão
            return StringUtil.isEmpty(packageName) ? template : packageName + "." + template;

        }

        // Convert the action name start to lower case
        String actionName = String.valueOf(actionWrapper.getActionName().charAt(0)).toLowerCase()
                + actionWrapper.getActionName().substring(1, actionWrapper.getActionName().length());

        return StringUtil.isEmpty(packageName) ? actionName : packageName + "." + actionName;
    }

    /**
     * Example: for pt.acme.billing.invoices.trx with module BILLING, skipping two segments gives
     * "billing.invoices.trx". Removing "billing" leaves ".invoices.trx", then "invoices.trx", then
     * "invoices". For pt.acme.billing.trx the result is "".
     */
    private String getPackageName(ActionWrapper actionWrapper)
    {
        String packageName = ClassUtil.getPackageName(actionWrapper.getActionInstance().getClass());

        // skip the first two package segments
        int startIndex = packageName.indexOf('.', packageName.indexOf('.') + 1) + 1;
        packageName = packageName.substring(startIndex);
        packageName = StringUtil.remove(packageName, actionWrapper.getModuleName().toLowerCase());
        // The leading dot is kept only when ".trx" follows directly, so the later removal of
        // ".trx" clears it along with the suffix.
        if (!packageName.startsWith(".trx"))
        {
            packageName = packageName.substring(1);
        }
        packageName = StringUtil.remove(packageName, ".trx");
        return packageName;
    }

    /**
     * The value is a comma-separated list of class names. Each name becomes one wrapper, in list
     * order. A missing class is rethrown as an unchecked exception that names the key.
     */
    protected List<ActionWrapper> getActionWrappers(String key)
    {
        List<ActionWrapper> actionWrappers = new ArrayList<ActionWrapper>();
        String value = mappings.getString("classes." + key);
        if (StringUtil.isEmpty(value))
        {
            return null;
        }
        if (value.indexOf(",") == -1)
        {
            try
            {
                actionWrappers.add(new ActionWrapper(classLoader, value.trim()));
                return actionWrappers;
            }
            catch (ClassNotFoundException ex)
            {
                throw new RuntimeException("The mapping for " + key + " is " + value + " but there ain't such class");
            }
        }
        // StringTokenizer skips empty tokens, so "a.B,,a.C" gives two wrappers.
        StringTokenizer tokenizer = new StringTokenizer(value, ",");
        while (tokenizer.hasMoreTokens())
        {
            String className = tokenizer.nextToken().trim();
            try
            {
                actionWrappers.add(new ActionWrapper(classLoader, className));
            }
            catch (ClassNotFoundException ex)
            {
                throw new RuntimeException("The mapping for " + key + " is " + className + " but there ain't such class");
            }

        }
        return actionWrappers;
    }

    /**
     * Returns "default.template" both for an empty key and for a key with no entry. The value
     * found is trimmed.
     */
    private String getTemplate(String key)
    {
        String defaultTemplate = "default.template";

        if (StringUtil.isEmpty(key))
        {
            return defaultTemplate;
        }

        String template = mappings.getString("template." + key);
        return StringUtil.isEmpty(template) ? defaultTemplate : template.trim();

    }
}
