package pt.opensoft.util;

/**
 * A Timer that adds up every start-stop period, e.g. the time spent on one resource across the
 * many calls of a request.
 */
public class CumulativeTimer extends Timer {

    private long total = 0;

    public CumulativeTimer() { }

    @Override
    public void stop() {
        if (running) {
            super.stop();
            total += stopTime - startTime;
        }
    }

    /**
     * The sum of the finished periods, plus the current one while running.
     */
    @Override
    public long ellapsed() {
        return running ? total + super.ellapsed() : total;
    }
}
