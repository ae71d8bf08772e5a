package pt.opensoft.util;

/**
 * Defaults shared by the whole library.
 */
public class SystemParameters {

    /** Locale used when the configuration names none. */
    public static final String DEFAULT_LOCALE_NAME = "pt_PT";

    /** Size, in bytes or characters, of the buffers used to copy streams. */
    public static final int FILE_BLOCK_SIZE = 8192;

    private SystemParameters() { }
}
