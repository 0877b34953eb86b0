/*
 * Sorts HandlerMonitor task statistics by average cost, largest first, for dump sort mode 2; the
 * stored monitor reference is never read.
 */
package cn.com.zenvinia.library.monitor;

import java.util.Comparator;

class AverageComparator implements Comparator {
    final HandlerMonitor monitor;

    AverageComparator(HandlerMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareAverage((HandlerMonitor.TaskStat) object, (HandlerMonitor.TaskStat) object2);
    }

    public int compareAverage(HandlerMonitor.TaskStat a, HandlerMonitor.TaskStat b) {
        // Using b minus a gives descending order: with averages a=30 and b=12 it returns -18, so a
        // sorts first.
        return (int) (b.averageCost - a.averageCost);
    }
}
