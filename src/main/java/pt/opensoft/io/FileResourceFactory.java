package pt.opensoft.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Resources in the file system, named relative to a base directory.
 */
public class FileResourceFactory implements ResourceFactory {

    private final File baseDir;

    public FileResourceFactory(String baseDir) {
        this.baseDir = new File(baseDir);
    }

    public InputStream getResourceAsStream(String name) throws IOException {
        File file = new File(baseDir, name);
        return file.isFile() ? new FileInputStream(file) : null;
    }
}
