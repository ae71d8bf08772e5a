package pt.opensoft.io;

/**
 * Static helpers for files.
 */
public class FileUtil {

    private FileUtil() { }

    /**
     * The file name without its directories, whether they are separated by "/" or "\" (browsers
     * may send the full client path): "C:\dir\a.txt" and "/dir/a.txt" both give "a.txt".
     */
    public static String getFilename(String path) {
        if (path == null) {
            return null;
        }
        int cut = Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\'));
        return path.substring(cut + 1);
    }
}
