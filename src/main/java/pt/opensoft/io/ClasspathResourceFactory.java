package pt.opensoft.io;

import java.io.InputStream;

/**
 * Resources on the class path; names are absolute, with or without a leading "/".
 */
public class ClasspathResourceFactory implements ResourceFactory {

    public InputStream getResourceAsStream(String name) {
        String path = name.startsWith("/") ? name.substring(1) : name;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = ClasspathResourceFactory.class.getClassLoader();
        }
        return loader.getResourceAsStream(path);
    }
}
