/*
 * Sorts HandlerMonitor task statistics by message count, most frequent first, for dump sort mode
 * 1; the stored monitor is never read.
 */
package cn.com.zenvinia.library.monitor;

import java.util.Comparator;

class CountComparator implements Comparator {
    final HandlerMonitor monitor;

    CountComparator(HandlerMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareCount((HandlerMonitor.TaskStat) object, (HandlerMonitor.TaskStat) object2);
    }

    public int compareCount(HandlerMonitor.TaskStat a, HandlerMonitor.TaskStat b) {
        // With counts a=7 and b=3 the result is -4, so a sorts before b.
        return (int) (b.count - a.count);
    }
}
