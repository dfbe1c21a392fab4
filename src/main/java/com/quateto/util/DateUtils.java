/*
 * Static helpers that format, parse and do arithmetic on java.util.Date values through
 * SimpleDateFormat and Calendar, in the JVM default time zone and locale. Most helpers funnel
 * through format and parse with one of the pattern constants, and formatters are built per call,
 * so nothing is shared between threads. Failures are handled in two styles: several methods wrap
 * the exception in the unchecked ExceptionHandler, while the interval methods catch it and return
 * 0, so a zero result can also mean bad input. The two friendlyTime methods turn elapsed seconds
 * into short display text.
 */
package com.quateto.util;

import com.quateto.exception.ExceptionHandler;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtils {
    public static final String yyyy = "yyyy";
    public static final String MM = "MM";
    public static final String dd = "dd";
    public static final String HH_mm = "HH:mm";
    public static final String HH_mm_ss = "HH:mm:ss";
    public static final String yyyy_MM = "yyyy-MM";
    public static final String yyyy_MM_dd = "yyyy-MM-dd";
    public static final String yyyyMM = "yyyyMM";
    public static final String yyyyMMdd = "yyyyMMdd";
    public static final String yyyyMMddHHmm = "yyyyMMddHHmm";
    public static final String yyMMddHHmm = "yyMMddHHmm";
    public static final String yyyyMMddHHmmss = "yyyyMMddHHmmss";
    public static final String yyyyMMddHHmmssSSS = "yyyyMMddHHmmssSSS";
    public static final String yyyyMMdd_HH_mm_ss = "yyyyMMdd HH:mm:ss";
    public static final String yyyy_MM_dd_HH_mm = "yyyy-MM-dd HH:mm";
    public static final String yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
    public static final String yyyy_MM_dd_HH_mm_ss_SSS = "yyyy-MM-dd HH:mm:ss.SSS";
    /**
     * Only yyyy, M and d are pattern fields here, and SimpleDateFormat copies the non-ASCII
     * characters between them literally; single M and d give month and day without zero padding.
     */
    public static final String yyyy_MM_dd_CH = "yyyy\u9a9e\u789dM\u93c8\u5749d\u93c3\ufffd";

    public static String format(Date date) {
        return format(date, yyyy_MM_dd);
    }

    public static String formatCH(Date date) {
        return format(date, yyyy_MM_dd_CH);
    }

    /**
     * Builds a new SimpleDateFormat per call because instances keep mutable parse state and are
     * not thread-safe; a cached static one would let concurrent calls corrupt each other's
     * results.
     */
    private static SimpleDateFormat getFormatter(String pattern) {
        return new SimpleDateFormat(pattern);
    }

    public static String format(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return getFormatter(pattern).format(date);
    }

    public static Date parse(String str) {
        return parse(str, yyyy_MM_dd);
    }

    public static Date parse(String str, String pattern) {
        try {
            // Parsing is lenient by default, so out-of-range parts roll over instead of failing: a
            // month of 13 in yyyy-MM-dd becomes January of the next year. Only text that does not
            // match the pattern raises ParseException, which is rethrown wrapped.
            return getFormatter(pattern).parse(str);
        } catch (ParseException e) {
            throw new ExceptionHandler(e);
        }
    }

    public static Date getCurrDate() {
        return Calendar.getInstance().getTime();
    }

    public static Date getCurrDay() {
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, giving midnight today
        // in the default time zone.
        return parse(format(getCurrDate()));
    }

    public static Date getDate(long time) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(time);
        return cal.getTime();
    }

    /**
     * A null date means "now". The value is added to the field, and overflow rolls into the next
     * larger field. For example, MONTH 11 + 2 gives February of the next year, and January 31 + 1
     * month gives the last day of February.
     */
    public static Date getDate(Date date, int field, int value) {
        try {
            Calendar cal = Calendar.getInstance();
            if (date != null) {
                cal.setTime(date);
            }
            cal.add(field, value);
            return cal.getTime();
        } catch (Exception e) {
            throw new ExceptionHandler(e);
        }
    }

    public static String getCurrDateStr() {
        return format(getCurrDate(), yyyy_MM_dd);
    }

    public static String getCurrDateStrYMD() {
        return format(getCurrDate(), yyyyMMdd);
    }

    public static String getCurrDateTimeStr() {
        return format(getCurrDate(), yyyy_MM_dd_HH_mm_ss);
    }

    public static String getCurrDateTimeMillsStr() {
        return format(getCurrDate(), yyyyMMddHHmmssSSS);
    }

    public static String getYyMMddHHmm() {
        return format(getCurrDate(), yyMMddHHmm);
    }

    public static String getDateTimeStr(long time) {
        return format(getDate(time), yyyy_MM_dd_HH_mm_ss);
    }

    public static String getYear() {
        return format(getCurrDate(), yyyy);
    }

    public static String getMonth() {
        return format(getCurrDate(), MM);
    }

    /**
     * Unlike getDate, a null date is not read as now: setTime fails and the error is rethrown
     * wrapped. Month-end days clamp, so March 31 minus one month gives the last day of February.
     */
    public static Date getMonth(Date date, int value) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.MONTH, value);
            return cal.getTime();
        } catch (Exception e) {
            throw new ExceptionHandler(e);
        }
    }

    public static String getDay() {
        return format(getCurrDate(), dd);
    }

    public static Date getDay(Date date, int value) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Setting DAY_OF_YEAR beyond the year's range relies on the lenient calendar to roll
            // over. In a 365-day year, day 364 plus 3 is 367, which normalizes to January 2 of the
            // next year, and day 1 minus 1 gives December 31 of the year before.
            cal.set(Calendar.DAY_OF_YEAR, cal.get(Calendar.DAY_OF_YEAR) + value);
            return cal.getTime();
        } catch (Exception e) {
            throw new ExceptionHandler(e);
        }
    }

    public static int getDayOfYear() {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            return cal.get(Calendar.DAY_OF_YEAR);
        } catch (Exception e) {
            throw new ExceptionHandler(e);
        }
    }

    /**
     * 获取当前小时
     * 
     * @return
     */
    public static int getHourOfday() {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            return cal.get(Calendar.HOUR_OF_DAY);
        } catch (Exception e) {
            throw new ExceptionHandler(e);
        }
    }

    public static long getIntevalDays(String begin, String end) {
        try {
            // Both strings must be yyyy-MM-dd; an unparsable one makes parse throw
            // ExceptionHandler, which becomes 0 here, the same result as two equal dates.
            return getIntevalDays(parse(begin, yyyy_MM_dd), parse(end, yyyy_MM_dd));
        } catch (ExceptionHandler e) {
            return 0;
        }
    }

    public static long getIntevalDays(Date begin, Date end) {
        try {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal1.setTime(begin);
            cal2.setTime(end);
            long end_l = cal2.getTimeInMillis();
            long begin_l = cal1.getTimeInMillis();
            // Integer division truncates toward zero, so 36 hours gives 1 and minus 36 hours gives
            // -1; the result is negative when end precedes begin.
            return (end_l - begin_l) / (1000 * 60 * 60 * 24);
        } catch (Exception e) {
            throw new ExceptionHandler(e);
        }
    }

    public static String[] getBetweenDays(Date begin, Date end) {
        Date date = begin;
        // Entries include both ends, so dates two days apart give three strings. If end is exactly
        // a day before begin, size is -1 and the length check returns an empty array; if it is two
        // or more days before, the allocation throws NegativeArraySizeException.
        int size = (int) getIntevalDays(begin, end);
        String[] dates = new String[size + 1];
        if (dates.length > 0) {
            dates[0] = format(date);
            for (int i = 1; i < dates.length; i++) {
                date = getNextDay(date);
                dates[i] = format(date);
            }
        }
        return dates;
    }

    public static int getIntevalYears(Date begin, Date end) {
        if (begin == null || end == null) {
            return -1;
        }
        if (begin.after(end)) {
            Date tmp = begin;
            begin = end;
            end = tmp;
        }
        int i = 0;
        // Steps begin forward one year at a time until it reaches or passes end, so a partial year
        // counts as a whole one: dates 13 months apart give 2, and equal dates give 0.
        while (begin.before(end)) {
            i++;
            Calendar cal = Calendar.getInstance();
            cal.setTime(begin);
            cal.add(Calendar.YEAR, 1);
            begin = cal.getTime();
        }
        return i;
    }

    public static double getIntevalHours(Date begin, Date end) {
        long hours = 0;
        try {
            hours = getIntevalMilliseconds(begin, end);
        } catch (Exception e) {
            return 0.0;
        }
        return (double) hours / 3600000;
    }

    public static long getIntevalMinutes(Date begin, Date end) {
        try {
            return getIntevalMilliseconds(begin, end) / (1000 * 60);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getIntevalMinutes(String begin, String end) {
        try {
            return getIntevalMilliseconds(parse(begin, yyyy_MM_dd_HH_mm),
                    parse(end, yyyy_MM_dd_HH_mm)) / (1000 * 60);
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getIntevalSeconds(Date begin, Date end) {
        try {
            return getIntevalMilliseconds(begin, end) / 1000;
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getIntevalMilliseconds(Date begin, Date end) {
        try {
            Calendar cal1 = Calendar.getInstance();
            Calendar cal2 = Calendar.getInstance();
            cal1.setTime(begin);
            cal2.setTime(end);
            long end_l = cal2.getTimeInMillis();
            long begin_l = cal1.getTimeInMillis();
            // The difference is signed. A null argument makes setTime throw, which is caught and
            // returns 0.
            return end_l - begin_l;
        } catch (Exception e) {
            return 0;
        }
    }

    public static Date getFirstDayOfMonth() {
        return getFirstDayOfMonth(getCurrDate());
    }

    public static Date getFirstDayOfMonth(Date date) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            return cal.getTime();
        } catch (Exception e) {
            throw new ExceptionHandler(e);
        }
    }

    public static Date getLastDayOfMonth() {
        return getLastDayOfMonth(getCurrDate());
    }

    public static Date getLastDayOfMonth(Date date) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // The two set calls take effect together when the time is next computed, so the 31st
            // becomes the 1st of the next month rather than overflowing first. MONTH 12 rolls into
            // January of the next year. Subtracting a day then gives the input month's last day,
            // with its time of day kept.
            cal.set(Calendar.MONTH, cal.get(Calendar.MONTH) + 1);
            cal.set(Calendar.DAY_OF_MONTH, 1);
            cal.add(Calendar.DATE, -1);
            return cal.getTime();
        } catch (Exception e) {
            throw new ExceptionHandler(e);
        }
    }

    public static boolean isOverdue(String end, String pattern) {
        return parse(end, pattern).before(getCurrDate());
    }

    public static String friendlyTime(Date time) {
        // Elapsed seconds from time to now; a future time gives a negative count and takes the
        // first branch.
        int ct = (int) ((System.currentTimeMillis() - time.getTime()) / 1000);
        if (ct < 3600) {
            return String.format("%d \u9352\u55db\u6313\u6d94\u5b2a\u58a0", ct / 60);
        }
        // Buckets use fixed lengths: 86400 seconds per day, 2592000 seconds (30 days) per month,
        // and twelve such months (360 days) per year. For example, 7200 seconds takes the hour
        // branch with 2, and 200 days takes the month branch with 6.
        if (ct >= 3600 && ct < 86400) {
            return String.format("%d \u704f\u5fd4\u6902\u6d94\u5b2a\u58a0", ct / 3600);
        }
        if (ct >= 86400 && ct < 2592000) {
            int day = ct / 86400;
            // Exactly one whole day returns a fixed string with no number; two or more days
            // include the count.
            if (day > 1) {
                return String.format("%d \u6fb6\u2540\u7ba3\u9353\ufffd", day);
            } else {
                return "\u93c4\u3125\u3049";
            }
        }
        if (ct >= 2592000 && ct < 2592000 * 12) {
            return String.format("%d \u93c8\u581c\u7ba3\u9353\ufffd", ct / 2592000);
        }
        return String.format("%d \u9a9e\u7fe0\u7ba3\u9353\ufffd", ct / (2592000 * 12));
    }

    /**
     * 将秒数拆分为天、时、分的描述；不足一分钟时返回秒数
     * 
     * @param seconds
     *            秒
     * @return
     */
    public static String friendlyTime(long seconds) {
        // Splits the total into days, hours and minutes, with the remainder shrinking at each
        // step; leftover seconds appear only when the total is under a minute. For example, 3712
        // gives hour 1 and min 1, while 86712 gives day 1, hour 0 and min 5 and still takes the
        // full day branch.
        long day = seconds / 86400;
        seconds -= day * 86400;
        int hour = (int) (seconds / 3600);
        seconds -= hour * 3600;
        int min = (int) (seconds / 60);

        if (day == 0 && hour == 0 && min == 0) {
            return seconds + "\u7ec9\ufffd";
        } else if (day == 0 && hour == 0) {
            return min + "\u9352\ufffd";
        } else if (day == 0) {
            return hour + "\u93c3\ufffd" + min + "\u9352\ufffd";
        } else {
            return day + "\u6fb6\ufffd" + hour + "\u93c3\ufffd" + min + "\u9352\ufffd";
        }
    }

    public static Timestamp getCurrTimeStamp() {
        return new Timestamp((new Date()).getTime());
    }

    public static Timestamp getTimeStamp(Date date) {
        return new Timestamp(date.getTime());
    }

    /**
     * 时间加减
     */
    public static Date add(Date date, int field, int value) {
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(field, value);
            return cal.getTime();
        } catch (Exception e) {
            throw new ExceptionHandler(e);
        }
    }

    public static Date getNextDay(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DAY_OF_YEAR, 1);
        return cal.getTime();
    }

    /**
     * 相隔月数
     * 
     * @param begin
     *            开始时间{yyyy-M}
     * @param end
     *            结束时间{yyyy-M}
     * @return
     */
    public static int getIntevalMonth(String begin, String end) {
        String beginYears[] = begin.split("-");
        String endYears[] = end.split("-");
        // Each input must be a year and a month joined by a hyphen; a missing part throws
        // ArrayIndexOutOfBoundsException, and non-numeric text throws NumberFormatException. For
        // example, month 11 of year Y to month 2 of year Y+1 gives 1 * 12 + (2 - 11) = 3.
        int difference_year = !beginYears[0].trim().equals(endYears[0].trim()) ? Integer
                .parseInt(endYears[0].trim()) - Integer.parseInt(beginYears[0].trim()) : 0;
        int difference_months = Integer.parseInt(endYears[1].trim())
                - Integer.parseInt(beginYears[1].trim());
        return difference_year * 12 + difference_months;
    }

    /**
     * 相隔的月份
     * 
     * @param begin
     *            开始时间{yyyy-M}
     * @param end
     *            结束时间{yyyy-M}
     * @return
     */
    public static String[] getBetweenMonth(String begin, String end) {
        String beginYears[] = begin.split("-");
        String endYears[] = end.split("-");
        int difference_year = !beginYears[0].trim().equals(endYears[0].trim()) ? Integer
                .parseInt(endYears[0].trim()) - Integer.parseInt(beginYears[0].trim()) : 0;
        int difference_months = Integer.parseInt(endYears[1].trim())
                - Integer.parseInt(beginYears[1].trim());
        int size = difference_year * 12 + difference_months;
        String[] dates = new String[size + 1];
        int tempYear = Integer.parseInt(beginYears[0].trim());
        int tempMonth = Integer.parseInt(beginYears[1].trim());
        // The first entry is begin exactly as given, while later entries are built from integers
        // without zero padding. With short years, "10-11" to "11-2" gives "10-11", "10-12", "11-1"
        // and "11-2". end must not precede begin, or the allocation or this store throws.
        dates[0] = begin;
        for (int i = 1; i < dates.length; i++) {
            tempMonth++;
            if (tempMonth > 12) {
                tempYear++;
                tempMonth = 1;
            }
            dates[i] = tempYear + "-" + tempMonth;
        }
        return dates;
    }

    /**
     * 获取毫秒数
     * 
     * @return 字符型毫秒数
     */
    public static String getMilliseconds() {
        return String.valueOf(new Date().getTime());
    }

    /**
     * 获取多少天以后的日期
     * 
     * @param days 天数
     * @return 日期
     */
    public static String getDateAddDays(int days) {

        try {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
            // Counts from now, and negative days go backwards; only the date part is kept in the
            // result.
            c.add(Calendar.DATE, days);
            return df.format(c.getTime());
        } catch (Exception e) {
            return null;
        }

    }

    public static void main(String[] args) {
        // Each call reaches a different friendlyTime branch: 12 stays in seconds, 72 gives
        // minutes, 3712 gives hours and minutes, and 86712 gives days, hours and minutes.
        System.out.println(DateUtils.friendlyTime(12L));
        System.out.println(DateUtils.friendlyTime(72L));
        System.out.println(DateUtils.friendlyTime(3712L));
        System.out.println(DateUtils.friendlyTime(86712L));
        System.out.println(DateUtils.getYyMMddHHmm());
    }

}
