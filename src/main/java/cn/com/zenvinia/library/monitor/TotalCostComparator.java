/*
 * Sorts HandlerMonitor task statistics by estimated total cost, largest first; this is dump's
 * default order.
 */
package cn.com.zenvinia.library.monitor;

import java.util.Comparator;

class TotalCostComparator implements Comparator {
    final HandlerMonitor monitor;

    TotalCostComparator(HandlerMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public int compare(Object object, Object object2) {
        return compareTotal((HandlerMonitor.TaskStat) object, (HandlerMonitor.TaskStat) object2);
    }

    public int compareTotal(HandlerMonitor.TaskStat a, HandlerMonitor.TaskStat b) {
        // Total cost is estimated as average times count: a (5, 10) gives 50 and b (20, 2) gives
        // 40, so the result is -10 and a sorts first.
        return (int) (b.averageCost * b.count - a.averageCost * a.count);
    }

}
