package pt.opensoft.util;

/**
 * Measures the time between start and stop, in milliseconds.
 */
public class Timer {

    protected long startTime = 0;
    protected long stopTime = 0;
    protected boolean running = false;

    public Timer() { }

    /**
     * Starts (or restarts) the measure.
     */
    public void start() {
        startTime = System.currentTimeMillis();
        running = true;
    }

    public void stop() {
        if (running) {
            stopTime = System.currentTimeMillis();
            running = false;
        }
    }

    /**
     * Milliseconds from start to stop, or to now while running; 0 if never started.
     */
    public long ellapsed() {
        if (running) {
            return System.currentTimeMillis() - startTime;
        }
        return stopTime - startTime;
    }
}
