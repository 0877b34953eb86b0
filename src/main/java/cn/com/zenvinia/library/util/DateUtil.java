/*
 * Turns epoch-millisecond timestamps into Chinese display text. Recent past times get the labels
 * 今天, 昨天 or 前天; older or future times get month-day or year-month-day text. formatRelativeAt and
 * formatDateRange both find the start of the current day by subtracting now's hour, minute and
 * second fields, measure how far a timestamp lies before that point, and fall back to calendar
 * fields otherwise. isSameDay and isSameYear compare calendar fields in the default time zone, and
 * formatRelativeAt calls isSameDay for times later than now. The shared SimpleDateFormat fields
 * and formatTime cover fixed patterns.
 */
package cn.com.zenvinia.library.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public final static SimpleDateFormat dateMinuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * Unlike the other shared patterns, this one uses the default locale.
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public final static SimpleDateFormat fileTimeFormat = new SimpleDateFormat("yyyy-MM-dd-HHmmss", Locale.CHINA);
    public final static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.CHINA);
    public final static SimpleDateFormat chineseMonthDayTimeFormat = new SimpleDateFormat("MM月dd日 HH:mm", Locale.CHINA);

    /**
     * Pads month, day, hour and minute fields to two digits: 7 becomes "07", while 12 stays "12".
     */
    static String leadingZero(int value) {
        return value < 10 ? "0" + String.valueOf(value) : String.valueOf(value);
    }

    /**
     * Measures against the current moment, so the label for the same timestamp changes once the
     * clock passes midnight.
     */
    public static String formatRelative(long time) {
        return formatRelativeAt(time, Calendar.getInstance());
    }

    /**
     * Takes the reference moment as a parameter, so labels can be computed against any now. The
     * timestamp's own hour, minute and date are read through a calendar in the default time zone.
     */
    public static String formatRelativeAt(long time, Calendar now) {
        long wholeDay = 24 * 60 * 60 * 1000;
        long millSceond = 0;
        long timeDay = 0;
        long today = 0;
        // today ends as midnight of now's day plus now's millisecond part, because the millisecond
        // field is not subtracted: at 14:30:20.500 it becomes 00:00:00.500.
        today = now.getTimeInMillis();
        today -= now.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000;
        today -= now.get(Calendar.MINUTE) * 60 * 1000;
        today -= now.get(Calendar.SECOND) * 1000;
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(time);
        // millSceond is non-negative when time is not in the future. timeDay is how far time lies
        // before today's start, and it is negative when time falls later than that point.
        millSceond = now.getTimeInMillis() - time;
        timeDay = today - time;

        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minite = c.get(Calendar.MINUTE);
        // Worked case with now at 14:30:20.500: 09:05 the same day gives timeDay < 0 and
        // "今天09:05". 23:00 the previous day gives timeDay of one hour and half a second, and
        // "昨天23:00". A time between one and two days (plus 500 ms) before today's start gives
        // "前天".
        if (millSceond >= 0) {
            if (timeDay < 0) {
                return "今天" + leadingZero(hour) + ":" + leadingZero(minite);
            } else if (timeDay >= 0 && timeDay < wholeDay) {
                return "昨天" + leadingZero(hour) + ":" + leadingZero(minite);
            } else if (timeDay >= wholeDay && timeDay <= (2 * wholeDay) + 500) {
                return "前天" + leadingZero(hour) + ":" + leadingZero(minite);
            }
        } else {
            // A future time keeps the 今天 label only when it is on now's calendar day; any later
            // day falls through to the date form.
            if (timeDay < 0) {
                if (isSameDay(now.getTimeInMillis(), time)) {
                    return "今天" + leadingZero(hour) + ":" + leadingZero(minite);
                }
            }
        }
        // Past times more than two days back, and future times on other days, end here. They get
        // "MM月dd日HH:mm", with "yyyy年" in front and a space before the time when the year differs
        // from now's year.
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        int currentYear = now.get(Calendar.YEAR);
        if (currentYear != year) {
            return year + "年" + leadingZero(month) + "月" + leadingZero(day) + "日 " + leadingZero(hour) + ":" + leadingZero(minite);
        } else {
            return leadingZero(month) + "月" + leadingZero(day) + "日" + leadingZero(hour) + ":" + leadingZero(minite);
        }
    }

    public static String formatDate(long time) {
        Date date = new Date(time);
        return dateFormat.format(date);
    }

    // 根据时间区间格式化，相邻时间转换成中文，不相邻时间转换成阿拉伯数字
    public final static String formatDateRange(long millSceond1, long millSceond2) {
        // Orders the endpoints so millSceondA is never later than millSceondB, so swapped
        // arguments give the same text.
        long millSceondA = millSceond1, millSceondB = millSceond2;
        if (millSceond1 > millSceond2) {
            millSceondA = millSceond2;
            millSceondB = millSceond1;
        }

        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(millSceondA);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(millSceondB);

        Calendar now = Calendar.getInstance();
        long sub1 = 0, sub2 = 0, sub3 = 0, sub4 = 0, today = 0;

        // Same start-of-day computation as formatRelativeAt, so today also keeps now's millisecond
        // part.
        today = now.getTimeInMillis();
        today -= now.get(Calendar.HOUR_OF_DAY) * 60 * 60 * 1000;
        today -= now.get(Calendar.MINUTE) * 60 * 1000;
        today -= now.get(Calendar.SECOND) * 1000;

        String strDate = "";
        // A same-day range prints one label for the later endpoint: 今天, 昨天 or 前天 when it lies in
        // the past within those windows, otherwise its date.
        if (a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)) {
            // 同一天
            sub3 = now.getTimeInMillis() - millSceondB;
            sub4 = today - millSceondB;

            if (sub3 >= 0) {
                // 如果小于当前时间
                int hour = b.get(Calendar.HOUR_OF_DAY);
                int minite = b.get(Calendar.MINUTE);
                if (sub4 < 0) {
                    strDate += "今天";
                } else if (sub4 >= 0 && sub4 < 86400000) {
                    strDate += "昨天";
                } else if (sub4 >= 86400000 && sub4 < 172800000) {
                    strDate += "前天";
                } else {
                    int b1Year = b.get(Calendar.YEAR);
                    int b1Month = b.get(Calendar.MONTH) + 1;
                    int b1Day = b.get(Calendar.DAY_OF_MONTH);
                    int currentYear = now.get(Calendar.YEAR);
                    if (currentYear != b1Year) {
                        strDate += b1Year + "年" + leadingZero(b1Month) + "月" + leadingZero(b1Day) + "日";
                    } else {
                        strDate += leadingZero(b1Month) + "月" + leadingZero(b1Day) + "日";
                    }
                }
            } else {
                // 如果大于当前时间
                int b1Year = b.get(Calendar.YEAR);
                int b1Month = b.get(Calendar.MONTH) + 1;
                int b1Day = b.get(Calendar.DAY_OF_MONTH);
                int currentYear = now.get(Calendar.YEAR);
                if (currentYear != b1Year) {
                    strDate += b1Year + "年" + leadingZero(b1Month) + "月" + leadingZero(b1Day) + "日";
                } else {
                    strDate += leadingZero(b1Month) + "月" + leadingZero(b1Day) + "日";
                }
            }
        } else {
            // 起始时间是否已写成日期
            boolean startIsDate = false;
            String startDate;
            String endDate;
            // 不同一天
            sub1 = now.getTimeInMillis() - millSceondA;
            sub2 = today - millSceondA;
            sub3 = now.getTimeInMillis() - millSceondB;
            sub4 = today - millSceondB;
            // The start gets a relative label only when it is in the past and no more than two
            // days before today's start. Otherwise it is written as a date and startIsDate is set.
            if (sub1 >= 0) {
                // 如果小于当前时间
                int hour = a.get(Calendar.HOUR_OF_DAY);
                int minite = a.get(Calendar.MINUTE);
                if (sub2 < 0) {
                    startDate = "今天";
                } else if (sub2 >= 0 && sub2 < 86400000) {
                    startDate = "昨天";
                } else if (sub2 >= 86400000 && sub2 < 172800000) {
                    startDate = "前天";
                } else {
                    int a1Year = a.get(Calendar.YEAR);
                    int a1Month = a.get(Calendar.MONTH) + 1;
                    int a1Day = a.get(Calendar.DAY_OF_MONTH);
                    int currentYear = now.get(Calendar.YEAR);
                    if (currentYear != a1Year) {
                        startDate = a1Year + "年" + leadingZero(a1Month) + "月" + leadingZero(a1Day) + "日";
                    } else {
                        startDate = leadingZero(a1Month) + "月" + leadingZero(a1Day) + "日";
                    }
                    startIsDate = true;
                }
            } else {
                // 如果大于当前时间
                int a1Year = a.get(Calendar.YEAR);
                int a1Month = a.get(Calendar.MONTH) + 1;
                int a1Day = a.get(Calendar.DAY_OF_MONTH);
                int currentYear = now.get(Calendar.YEAR);
                if (currentYear != a1Year) {
                    startDate = a1Year + "年" + leadingZero(a1Month) + "月" + leadingZero(a1Day) + "日";
                } else {
                    startDate = leadingZero(a1Month) + "月" + leadingZero(a1Day) + "日";
                }
                startIsDate = true;
            }
            // The end is labelled relatively only when the start was. Once either endpoint needs a
            // date, the else branch writes both as dates: yesterday to today gives "昨天至今天", but
            // yesterday to tomorrow gives two dates.
            if (sub3 >= 0 && !startIsDate) {
                // 如果小于当前时间
                int hour = b.get(Calendar.HOUR_OF_DAY);
                int minite = b.get(Calendar.MINUTE);
                if (sub4 < 0) {
                    endDate = "今天";
                } else if (sub4 >= 0 && sub4 < 86400000) {
                    endDate = "昨天";
                } else if (sub2 >= 86400000 && sub2 < 172800000) {
                    endDate = "前天";
                } else {
                    int b1Year = b.get(Calendar.YEAR);
                    int b1Month = b.get(Calendar.MONTH) + 1;
                    int b1Day = b.get(Calendar.DAY_OF_MONTH);
                    int currentYear = now.get(Calendar.YEAR);
                    if (currentYear != b1Year) {
                        if (b.get(Calendar.YEAR) == a.get(Calendar.YEAR)) {
                            if (b.get(Calendar.MONTH) == a.get(Calendar.MONTH)) {
                                startDate = startDate.substring(0, startDate.length() - 1);
                                endDate = leadingZero(b1Day) + "日";
                            } else {
                                endDate = leadingZero(b1Month) + "月" + leadingZero(b1Day) + "日";
                            }
                        } else {
                            endDate = b1Year + "年" + leadingZero(b1Month) + "月" + leadingZero(b1Day) + "日";
                        }
                    } else {
                        if (b.get(Calendar.MONTH) == a.get(Calendar.MONTH)) {
                            startDate = startDate.substring(0, startDate.length() - 1);
                            endDate = leadingZero(b1Day) + "日";
                        } else {
                            endDate = leadingZero(b1Month) + "月" + leadingZero(b1Day) + "日";
                        }
                    }
                }
            } else {
                // 如果大于当前时间，或起始时间已是日期
                int a1Year = a.get(Calendar.YEAR);
                int a1Month = a.get(Calendar.MONTH) + 1;
                int a1Day = a.get(Calendar.DAY_OF_MONTH);
                int currentYear = now.get(Calendar.YEAR);
                if (currentYear != a1Year) {
                    startDate = a1Year + "年" + leadingZero(a1Month) + "月" + leadingZero(a1Day) + "日";
                } else {
                    startDate = leadingZero(a1Month) + "月" + leadingZero(a1Day) + "日";
                }

                int b1Year = b.get(Calendar.YEAR);
                int b1Month = b.get(Calendar.MONTH) + 1;
                int b1Day = b.get(Calendar.DAY_OF_MONTH);

                // When the endpoints share a month, the trailing 日 is cut from the start and the
                // end shows only its day. For example, 03-05 to 03-08 of the current year, both
                // more than two days back, gives "03月05至08日". Different months keep "MM月dd日" on
                // both sides, and an end in another year than the start gets its full year.
                if (currentYear != b1Year) {
                    if (b.get(Calendar.YEAR) == a.get(Calendar.YEAR)) {
                        if (b.get(Calendar.MONTH) == a.get(Calendar.MONTH)) {
                            startDate = startDate.substring(0, startDate.length() - 1);
                            endDate = leadingZero(b1Day) + "日";
                        } else {
                            endDate = leadingZero(b1Month) + "月" + leadingZero(b1Day) + "日";
                        }
                    } else {
                        endDate = b1Year + "年" + leadingZero(b1Month) + "月" + leadingZero(b1Day) + "日";
                    }
                } else {
                    if (b.get(Calendar.MONTH) == a.get(Calendar.MONTH)) {
                        startDate = startDate.substring(0, startDate.length() - 1);
                        endDate = leadingZero(b1Day) + "日";
                    } else {
                        endDate = leadingZero(b1Month) + "月" + leadingZero(b1Day) + "日";
                    }
                }
            }
            strDate = startDate + "至" + endDate;
        }
        return strDate;
    }

    // 判断是否同一年
    public static boolean isSameYear(long time1, long time2) {
        // Both timestamps are read in the default time zone, so the same pair can give another
        // answer under a different zone.
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time2);
        if (a.get(Calendar.YEAR) == b.get(Calendar.YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    // 判断是否同一天
    public static boolean isSameDay(long time1, long time2) {
        // Year plus day-of-year identifies one calendar day in the default time zone;
        // formatRelativeAt relies on this for future times.
        Calendar a = Calendar.getInstance();
        a.setTimeInMillis(time1);
        Calendar b = Calendar.getInstance();
        b.setTimeInMillis(time2);
        if (a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * "yyyy-MM-dd HH:mm:ss", the form the date pickers and the statistics requests use.
     */
    public static String formatTime(long time) {
        // Builds a new formatter on each call instead of using a shared field; its pattern adds
        // seconds.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

}
