package pt.opensoft.util;

/**
 * Static helpers for Classes.
 */
public class ClassUtil {

    private ClassUtil() { }

    /**
     * The class name without its package, e.g. "Quadro3" for pt.x.model.rosto.Quadro3.
     */
    public static String getClassName(Class clazz) {
        String name = clazz.getName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    /**
     * The package of the class, e.g. "pt.x.model.rosto"; "" for the default package.
     */
    public static String getPackageName(Class clazz) {
        String name = clazz.getName();
        int lastDot = name.lastIndexOf('.');
        return lastDot == -1 ? "" : name.substring(0, lastDot);
    }

    /**
     * Loads the named class.
     *
     * @throws IllegalArgumentException when there is no such class
     */
    public static Class getClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException("Class not found: " + className, e);
        }
    }
}
