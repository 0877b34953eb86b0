/*
 * Collects timing statistics for messages that MonitorHandler sends and dispatches, each keyed by
 * a text that names the thread, the direction and the message target. The one shared instance
 * guards its map with its own lock in record and dumpToFile. Once the number of distinct keys goes
 * over maxTasks, the statistics are sorted by sortMode, formatted through a Printer, appended to a
 * timestamped file on external storage and cleared.
 */
package cn.com.zenvinia.library.monitor;

import android.os.Environment;
import android.os.Message;
import android.text.format.Time;
import android.util.Printer;
import android.util.StringBuilderPrinter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.HashMap;

/**统计Handler消息耗时*/
public class HandlerMonitor {
    private final String TAG = HandlerMonitor.class.getSimpleName();

    private static HandlerMonitor instance;

    private HashMap<String, TaskStat> taskMap = new HashMap<String, TaskStat>();

    /**
     * One row per key: running maximum and minimum cost with the start time of each, plus an
     * integer average over count samples.
     */
    class TaskStat {
        long count;

        long averageCost;

        private String taskName;

        private long maxCost = 0; //最大耗时
        private long minCost = 10000000; //最小耗时

        private long maxTime; //最大耗时的开始时间
        private long minTime; //最小耗时的开始时间

        /**
         * Each row has its own formatter, used only by dump, which runs under the monitor's lock.
         */
        private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS a");

        private TaskStat() {
        }

        /**
         * start and end are System.currentTimeMillis values from MonitorHandler, so cost is in
         * milliseconds.
         */
        public void update(long start, long end) {
            long cost = end - start;
            // The >= and <= comparisons let the latest sample win on ties, so maxTime and minTime
            // point at the most recent occurrence.
            if (cost >= maxCost) {
                maxCost = cost;
                maxTime = start;
            }

            if (cost <= minCost) {
                minCost = cost;
                minTime = start;
            }

            // Integer arithmetic truncates each step: an average of 10 over 3 samples plus a cost
            // of 13 gives (13 + 30) / 4 = 10.
            averageCost = (cost + averageCost * count) / (count + 1);
            count++;
        }

        public void dump(Printer log) {
            log.println(">>TaskInfo:" + this.taskName);
            log.println("  MaxCost:" + maxCost + ",MaxTime:" + timeFormat.format(new Date(maxTime)));
            log.println("  MinCost:" + minCost + ",MinTime:" + timeFormat.format(new Date(minTime)));
            log.println("  AverageCost:" + averageCost + ",count:" + count);
        }

    }

    private HandlerMonitor() {
    }

    public static synchronized HandlerMonitor getInstance(){
        if (instance == null) {
            instance = new HandlerMonitor();
        }
        return instance;
    }

    /**
     * The first sample for a key creates its row; a dump happens only when the distinct keys
     * exceed maxTasks, not after a set number of samples.
     */
    public synchronized void record(long start, long end, MonitorHandler handler, Message msg, boolean isSend) {
        String taskName = describeMessage(handler, msg, isSend);
        TaskStat taskStat = taskMap.get(taskName);
        if (taskStat == null) {
            taskStat = new TaskStat();
            taskStat.taskName = taskName;
            taskMap.put(taskName, taskStat);
        }

        taskStat.update(start, end);
        if (taskMap.size() > maxTasks) {
            dumpToFile();
        }
    }

    private final String logDir = "/workband/monitor/log";
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

    public synchronized void dumpToFile() {
        StringBuilder sb = new StringBuilder();
        dump(new StringBuilderPrinter(sb));
        // The map is cleared before storage is checked, so the statistics are discarded even when
        // the method returns without writing a file.
        taskMap.clear();
        String string = sb.toString();

        BufferedWriter wr = null;
        try {
            // Without mounted, writable external storage the method returns quietly, and nothing
            // is written.
            if (!Environment.MEDIA_MOUNTED.equals(Environment
                    .getExternalStorageState()))
                return;
            if (!Environment.getExternalStorageDirectory().canWrite())
                return;

            File dir = new File(Environment.getExternalStorageDirectory()
                    .getPath() + logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            // The name has one-second resolution and the stream opens in append mode, so dumps
            // within the same second go into one file.
            String fileName = dir.getAbsolutePath() + "/HandlerMonitor-" +
                    dateFormat.format(new Date(System.currentTimeMillis())) + ".txt";

            wr = new BufferedWriter(new OutputStreamWriter(
                    new FileOutputStream(fileName, true), "UTF-8"));

            wr.write("\t");
            wr.write("\n");
            wr.write("**********************");
            wr.write("\t");
            wr.write("\n");
            Time time = new Time();
            time.setToNow();
            wr.write(time.format("%Y-%m-%d %H:%M:%S"));
            wr.write("\n");
            wr.write(string);
            wr.write("\t");
            wr.write("\n");
            wr.flush();
        } catch (Exception e) {
            // Write errors are printed, not thrown, so record never fails because of the file.
            e.printStackTrace();
        } finally {
            if (wr != null) {
                try {
                    wr.close();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

    }

    private void dump(Printer printer) {
        // With no rows nothing is printed, and the file then gets only the header and time lines.
        if (taskMap == null || taskMap.size() <= 0)
            return;

        printer.println(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>");
        printer.println("----------Start " + "Handler Monitor" + "------------");

        ArrayList<TaskStat> items;
        // The values are copied before sorting; if the copy throws, the method returns early
        // without the end line.
        try {
            items = new ArrayList<TaskStat>(taskMap.values());
        } catch (ConcurrentModificationException e) {
            e.printStackTrace();
            return;
        }
        // 1 sorts by count, 2 by average, and any other value by estimated total cost.
        switch (sortMode) {
            case 1:
                Collections.sort(items, new CountComparator(this));
                break;
            case 2:
                Collections.sort(items, new AverageComparator(this));
                break;
            default:
                Collections.sort(items, new TotalCostComparator(this));
                break;
        }

        for (TaskStat item : items) {
            item.dump(printer);
        }

        printer.println("-----------End " + "Handler Monitor" + "-------------");
    }


    /**
     * Builds keys such as "Thread-main  Message-Send What:0 Runnable-class a.B$1": the thread is
     * the caller's for a send and the looper's for a dispatch, and the target is the message's
     * Runnable, else the handler's callback, else the handler class.
     */
    private String describeMessage(MonitorHandler handler, Message msg, boolean send) {
        StringBuilder builder = new StringBuilder();
        builder.append("Thread-");
        builder.append(Thread.currentThread().getName());
        if (send) {
            builder.append("  Message-Send");
            builder.append(" What:");
        } else {
            builder.append("  Message-Handler");
            builder.append(" What:");
        }
        try {
            builder.append(msg.what);
            if (msg.getCallback() != null) {
                builder.append(" Runnable-");
                builder.append(msg.getCallback().getClass().toString());
            } else if (handler.getCallback() != null) {
                builder.append(" Callback-");
                builder.append(handler.getCallback().getClass().toString());
            } else {
                builder.append(" handleMessage-");
                builder.append(handler.getClass().toString());
            }
        } catch (NullPointerException e) {
        } catch (Exception e) {
        }
        return builder.toString();
    }

    /**
     * A dump is triggered when the distinct keys go over this count.
     */
    private int maxTasks = 50000;
    private int sortMode = 0;
}
