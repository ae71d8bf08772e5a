package pt.opensoft.util;

/**
 * Console log for code that runs without a configured Logger (applets, models).
 */
public class SimpleLog {

    private SimpleLog() { }

    public static void log(String message) {
        System.out.println(message);
    }
}
