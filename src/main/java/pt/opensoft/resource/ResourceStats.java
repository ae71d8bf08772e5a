/*
 * Collects usage figures for one dispenser: the latest total, blocked, used and waiting counts,
 * which toString renders for error messages, plus a running min, average and max for the used and
 * waiting samples. After every interval updates, counted across both kinds, one info line with
 * those running figures is logged and the figures start over.
 */
package pt.opensoft.resource;

import java.text.NumberFormat;

import pt.opensoft.logging.Logger;
import pt.opensoft.util.NumberUtil;

public class ResourceStats {

    private Logger logger = Logger.getDefault().getWrapper();
    private int updateCount;
    /**
     * Number of updates between log lines.
     */
    private int interval = 10000;

    private int totalResources = 0;
    private int blockedResources = 0;
    private int usedResources = 0;
    private int waitingResources = 0;
    private Stats usedStats = new Stats();
    private Stats waitingStats = new Stats();

    public ResourceStats(String name, int total) {
        this.logger.push(name);
        this.totalResources = total;
    }

    void updateBlocked(int blocked) {
        this.blockedResources = blocked;
    }

    void updateUsed(int used) {
        this.usedResources = used;
        this.usedStats.update(used);
        updateCount();
    }

    void updateWaiting(int waiting) {
        this.waitingResources = waiting;
        this.waitingStats.update(waiting);
        updateCount();
    }

    void setInterval(int interval) {
        // An interval of 0 would make the remainder in updateCount throw ArithmeticException.
        this.interval = interval;
    }

    private void updateCount() {

        this.updateCount++;
        // The counter is reset after each log line, so it stays below interval.
        if (this.updateCount % this.interval == 0) {
            this.logger.info("CNT = " + this.updateCount + " U = " + this.usedStats + " W = " + this.waitingStats);
            this.usedStats.reset();
            this.waitingStats.reset();
            this.updateCount = 0;
        }
    }

    @Override
    public String toString() {
        // Shows the latest values, for example T=4 B=0 U=4 W=2, rather than the running figures.
        StringBuffer sb = new StringBuffer(64);
        sb.append("T=").append(this.totalResources);
        sb.append(" B=").append(this.blockedResources);
        sb.append(" U=").append(this.usedResources);
        sb.append(" W=").append(this.waitingResources);

        return sb.toString();
    }

    // ----------- interior class implementation -----------
    private static class Stats {
        private NumberFormat formater = NumberUtil.getNumberFormat(3, 1);
        /**
         * Starting at the extremes lets the first update set both min and max.
         */
        private int min = Integer.MAX_VALUE;
        private int max = Integer.MIN_VALUE;
        private int total = 0;
        private int count = 0;

        void update(int value) {
            if (value < this.min) {
                this.min = value;
            }
            if (value > this.max) {
                this.max = value;
            }
            this.total += value;
            this.count++;

        }

        void reset() {
            this.min = Integer.MAX_VALUE;
            this.max = Integer.MIN_VALUE;
            this.total = 0;
            this.count = 0;
        }

        @Override
        public String toString() {
            // With no samples since the last reset it prints 0 instead of dividing by zero.
            if (this.count == 0) {
                return "0";
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append(this.min).append(":");
            // Samples of 1, 2 and 4 print as 1, then 7/3 in the configured number format, then 4,
            // separated by colons.
            buffer.append(this.formater.format((double) this.total / this.count)).append(":");
            buffer.append(this.max);
            return buffer.toString();
        }
    }
}
