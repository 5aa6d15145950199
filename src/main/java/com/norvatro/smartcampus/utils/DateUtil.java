/*
 * Converts between Date objects, epoch milliseconds, Calendar objects and display strings, and
 * turns second or millisecond counts into clock-style durations. Each method builds its own
 * SimpleDateFormat, so no formatter instance is shared between calls or threads. Results use the
 * device's default time zone and locale. Parse failures are printed rather than thrown, and the
 * method then returns null, 0 or a calendar still set to the current time.
 */
package com.norvatro.smartcampus.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateUtil {

    /**
     * Phase 0 gives the year only, 1 year and month, 2 the full date. Any other value gives date
     * plus time to the second.
     */
    public static String dateToDateString(Date date, int phase) {
        SimpleDateFormat format;
        if (phase == 0) {
            format = new SimpleDateFormat("yyyy");
        } else if (phase == 1) {
            format = new SimpleDateFormat("yyyy-MM");
        } else if (phase == 2) {
            format = new SimpleDateFormat("yyyy-MM-dd");
        } else {
            format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }
        return format.format(date);
    }

    /**
     * 毫秒转字符串，phase 决定格式，去掉开头的 0
     */
    public static String millisToDateString(long millis, int phase) {
        // A value of 0 is treated as "no time" and yields an empty string instead of the epoch.
        if (millis != 0) {
            Date date = new Date();
            date.setTime(millis);
            SimpleDateFormat format;
            if (phase == 0) {
                format = new SimpleDateFormat("yyyy");
            } else if (phase == 1) {
                format = new SimpleDateFormat("yyyy-MM");
            } else if (phase == 2) {
                format = new SimpleDateFormat("yyyy-MM-dd");
            } else if (phase == 3) {
                format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            } else {
                // Any phase above 3 (or negative) selects a month-day form with Chinese unit
                // markers and no year.
                format = new SimpleDateFormat("MM月dd日 HH:mm");
            }
            char[] chars = format.format(date).toCharArray();
            // Strips a single leading zero from the whole string, so "03月05日 09:30" becomes "3月05日
            // 09:30"; the day keeps its zero because only the first character is checked.
            return chars[0] == '0' ? format.format(date).substring(1) : format.format(date);
        }else{
            return "";
        }
    }


    /**
     * 字符串转 Date 对象
     */
    public static Date dateStringToDate(String dateString) {
        // Stays null when the text does not match yyyy-MM-dd HH:mm:ss, so callers must handle a
        // null result.
        Date date = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Date转字符串 yyyy-MM-dd
     */
    public static String dateToDateString(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    public static String formatTime(long millisecond) {
        SimpleDateFormat formatToday = new SimpleDateFormat(
                "yyyy-MM-dd");
        Date date = new Date();
        date.setTime(millisecond);
        return formatToday.format(date);
    }

    /**
     * 毫秒转字符串 yyyy-MM-dd HH:mm:ss
     */
    public static String formatCompleteTime(long millisecond) {
        SimpleDateFormat formatToday = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        date.setTime(millisecond);
        return formatToday.format(date);
    }

    /**
     * 返回毫秒数
     */
    public static long dateStringToMillis(String dateString) {
        SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Returns 0 on a parse failure, which cannot be told apart from the epoch itself.
        long time = 0L;
        try {
            time = mFormat.parse(dateString).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }

    /***
     * 获取当前时间的字符串展示形式
     */
    public static String getStringNow() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = new Date();
        return format.format(date);
    }

    /**
     * 获取当前日期的字符串展示形式
     */
    public static String getCurrentDateString() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        return format.format(date);
    }


    /**
     * 获取秒转换成时分秒的格式
     */
    public static String secondToTimeType(int potins) {
        // Splits the count into whole minutes and remaining seconds. For example, 3725 gives
        // minute 62 and second 5, and then the hour branch turns that into "01:02:05".
        int minute = potins / 60;
        int second = potins % 60;
        String time = "";
        String miniteStr = "";
        String secondStr = "";
        // Hours are split out of the minute count only on this path. The other path always prints
        // "00" for the hour.
        if (minute >= 59) {
            int hour = minute / 60;
            minute = minute % 60;
            String hourStr = "";
            if (hour < 10) {
                hourStr = hour <= 0 ? "00" : ("0" + hour);
            } else {
                hourStr = hour + "";
            }
            if (minute < 10) {
                miniteStr = minute <= 0 ? "00" : ("0" + minute);
            } else {
                miniteStr = minute + "";
            }
            if (second < 10) {
                secondStr = second <= 0 ? "00" : ("0" + second);
            } else {
                secondStr = second + "";
            }
            time = hourStr + ":" + miniteStr + ":" + secondStr;
        } else {
            if (minute < 10) {
                miniteStr = minute <= 0 ? "00" : ("0" + minute);
            } else {
                miniteStr = minute + "";
            }
            if (second < 10) {
                secondStr = second <= 0 ? "00" : ("0" + second);
            } else {
                secondStr = second + "";
            }
            time = "00:" + miniteStr + ":" + secondStr;
        }
        return time;
    }

    /**
     * Formats the value as a clock time with the mm:ss pattern, so hours are dropped. 125 seconds
     * gives "02:05", and 3725 seconds also gives "02:05".
     */
    public static String getDurationTimeString(int second){
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        Date date = new Date();
        // The seconds are scaled to milliseconds in int arithmetic before being widened for
        // setTime.
        date.setTime(second * 1000);
        return format.format(date);
    }

    public static String getDurationTimeString(long millis){
        SimpleDateFormat format = new SimpleDateFormat("mm:ss");
        Date date = new Date();
        date.setTime(millis);
        return format.format(date);
    }


    /**
     * 时间转化成周几
     */
    public static String dateStringToWeekday(String dateStr) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String[] weekDays = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar calendar = Calendar.getInstance();
        try {
            // If parsing fails, the calendar keeps the current time, so the result is today's
            // weekday.
            calendar.setTime(format.parse(dateStr));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Calendar numbers Sunday as 1 through Saturday as 7, so subtracting 1 indexes weekDays
        // directly: Sunday maps to 0.
        int w = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (w < 0) {
            w = 0;
        }
        return weekDays[w];
    }

    /**
     * 毫秒转 Calendar
     */
    public static Calendar millisToCalendar(long millis) {
        Date date = new Date();
        date.setTime(millis);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    /**
     * Calendar 转字符串
     */
    public static String calendarToDateString(Calendar calendar) {
        Date date = calendar.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }

    /**
     * 字符串转 Calendar
     */
    public static Calendar dateStringToCalendar(String dateString) {
        Date d = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            d = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar;
    }

    //返回当前日期对应的是周几，0---星期一，1---星期二... 6---星期日
    public static int getCurrentDateWeekNumber() {
        Calendar calendar = Calendar.getInstance();
        // Maps Calendar's Sunday-first numbering onto a Monday-first index. For example, Wednesday
        // (4) becomes 2 and Sunday (1) becomes 6.
        String week_number = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));
        int weekday = 0;
        if ("1".equals(week_number)) {//星期天
            weekday = 6;
        } else if ("2".equals(week_number)) {//星期一
            weekday = 0;
        } else if ("3".equals(week_number)) {//星期二
            weekday = 1;
        } else if ("4".equals(week_number)) {//星期三
            weekday = 2;
        } else if ("5".equals(week_number)) {//星期四
            weekday = 3;
        } else if ("6".equals(week_number)) {//星期五
            weekday = 4;
        } else if ("7".equals(week_number)) {//星期六
            weekday = 5;
        }
        return weekday;
    }

    /**
     * 判断 yyyy-MM-dd 是否是今天
     */
    public static boolean judgeIsToday(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = null;
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String today = format.format(new Date());
        // Both sides are rendered as yyyy-MM-dd, so only the calendar day is compared and the time
        // of day is ignored.
        return today.equals(format.format(date));
    }

    /**
     * yyyyMMdd 转 yyyy年MM月dd日
     */
    public static String date2YMDStr(String str) {
        // Only all-digit input is accepted. An 8-digit string is read as a four-digit year, and a
        // 6-digit string as a two-digit year. Any other length or any non-digit returns the error
        // text.
        if (str.matches("[0-9]+")) {
            String rst;
            if (str.length() == 8) {
                rst = str.substring(0, 4) + "年" + String.format("%02d", Integer.valueOf(str.substring(4, 6))) + "月" + String.format("%02d", Integer.valueOf(str.substring(6, 8))) + "日";
            } else if (str.length() == 6){
                rst = str.substring(0, 2) + "年" + String.format("%02d", Integer.valueOf(str.substring(2, 4))) + "月" + String.format("%02d", Integer.valueOf(str.substring(4, 6))) + "日";
            } else {
                rst = "数据格式有误";
            }
            return rst;
        }
        return "数据格式有误";
    }


    public static String formatChatTime(long time) {
        Date today = new Date();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        String todayStr = f.format(today);
        Calendar cal = Calendar.getInstance();
        cal.setTime(today);
        // Calendar is lenient by default, so subtracting one day on the 1st rolls back into the
        // previous month, or year.
        cal.set(Calendar.DATE, cal.get(Calendar.DATE) - 1);
        String yesterday = f.format(cal.getTime());
        Date date = new Date();
        date.setTime(time);
        String timeStr = f.format(date);
        Calendar tc = Calendar.getInstance();
        tc.setTime(date);
        String returnStr = "";
        // There are three display cases: today shows only HH:mm, yesterday prefixes the Chinese
        // word for yesterday, and older times show month and day followed by HH:mm.
        if (timeStr.equals(todayStr)) {
            SimpleDateFormat form = new SimpleDateFormat("HH:mm");
            returnStr = form.format(date);
        } else {
            if (timeStr.equals(yesterday)) {
                SimpleDateFormat form = new SimpleDateFormat("HH:mm");
                returnStr = "昨天" + form.format(date);
            } else {
                SimpleDateFormat form = new SimpleDateFormat("MM-dd");
                String timeValue = form.format(date);//MM-dd
                String[] data = timeValue.split("-");//MM-dd -- MM dd
                timeValue = "";
                // The month and day are rebuilt without leading zeros, so "03-05" becomes "3月5日".
                // The time is then appended with a space, for example "3月5日 14:30".
                if (data.length == 2) {
                    char[] timeBytes = data[0].toCharArray();
                    //拼接 xx月
                    if (timeBytes.length == 2) {
                        timeValue = timeBytes[0] == '0' ? String.valueOf(timeBytes[1]) + "月" : data[0] + "月";
                    }
                    //拼接 xx日
                    char[] minuteBytes = data[1].toCharArray();
                    if (minuteBytes.length == 2) {
                        timeValue += minuteBytes[0] == '0' ? String.valueOf(minuteBytes[1]) + "日" : data[1] + "日";
                    }
                }
                form = new SimpleDateFormat("HH:mm");
                String dateStr = form.format(date);
                returnStr = timeValue + " " + dateStr;
            }
        }
        return returnStr;
    }
}
