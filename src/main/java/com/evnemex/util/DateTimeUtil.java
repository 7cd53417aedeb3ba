/*
 * Reads the current time through Calendar and returns it as field arrays, 'yyyy-MM-dd HH:mm:ss' or
 * 'yyyy-MM-dd' strings, or parses text back into Date and Calendar values. The class keeps no
 * fields, so its methods share no state and can be called in any order. Months come out as 1-12 by
 * adding one to Calendar's zero-based MONTH, hours use the 24-hour field, and all values are in
 * the default time zone.
 */
package com.evnemex.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {

    /**
     * Adds intHour to cTime in place, so the caller's Calendar is moved. The result is true only
     * when now is strictly after the moved time. With cTime at 10:00 and intHour 2, 12:30 gives
     * true and 12:00 exactly gives false.
     */
    public static Boolean checkNowIsSometimeNHourAfter(Calendar cTime,Integer intHour){

        Boolean boolOutcome = false;

        Calendar cNow = DateTimeUtil.getNow();

        cTime.add(Calendar.HOUR,intHour);

        boolOutcome = cNow.after(cTime);

        return boolOutcome;
    }

    public static Calendar getNow() {

        Calendar cNow = Calendar.getInstance();

        return cNow;
    }

    /**
     * Indexes 0-5 hold year, month (1-12), day, hour (0-23), minute and second. cNow itself is not
     * changed.
     */
    public static int[] getDateArray(Calendar cNow) {

        int[] array = new int[6];

        int Y;
        int M;
        int D;
        int H;
        int MM;
        int S;

        Y = cNow.get(Calendar.YEAR);
        M = cNow.get(Calendar.MONTH) + 1;
        D = cNow.get(Calendar.DAY_OF_MONTH);
        H = cNow.get(Calendar.HOUR_OF_DAY);
        MM = cNow.get(Calendar.MINUTE);
        S = cNow.get(Calendar.SECOND);

        array[0] = Y;
        array[1] = M;
        array[2] = D;
        array[3] = H;
        array[4] = MM;
        array[5] = S;

        return array;

    }

    /**
     * Returns null for a null Calendar. Every field but the year is zero-padded to two digits, so
     * month 3, day 5 and hour 9 become '03', '05' and '09'. stringToCalendar(String) parses this
     * layout back.
     */
    public static String getCalendarString(Calendar calDateTime) {

        String strOutcome = null;

        if (calDateTime != null) {

            int Y, M, D, H, MM, S;

            Y = calDateTime.get(Calendar.YEAR);
            M = calDateTime.get(Calendar.MONTH) + 1;
            D = calDateTime.get(Calendar.DAY_OF_MONTH);
            H = calDateTime.get(Calendar.HOUR_OF_DAY);
            MM = calDateTime.get(Calendar.MINUTE);
            S = calDateTime.get(Calendar.SECOND);

            strOutcome = (String.valueOf(Y) + "-" + String.format("%02d", M) + "-" + String.format("%02d", D)
                    + " " + String.format("%02d", H) + ":" + String.format("%02d", MM) + ":" + String.format("%02d", S));

        }

        return strOutcome;

    }

    /**
     * Same layout as getCalendarString, taken from a fresh Calendar, so the result is never null.
     */
    public static String getNowString() {

        String strOutcome = "";

        Calendar calDateTime;
        calDateTime = Calendar.getInstance();

        int Y, M, D, H, MM, S;

        Y = calDateTime.get(Calendar.YEAR);
        M = calDateTime.get(Calendar.MONTH) + 1;
        D = calDateTime.get(Calendar.DAY_OF_MONTH);
        H = calDateTime.get(Calendar.HOUR_OF_DAY);
        MM = calDateTime.get(Calendar.MINUTE);
        S = calDateTime.get(Calendar.SECOND);

        strOutcome = (String.valueOf(Y) + "-" + String.format("%02d", M) + "-" + String.format("%02d", D)
                + " " + String.format("%02d", H) + ":" + String.format("%02d", MM) + ":" + String.format("%02d", S));

        return strOutcome;

    }

    public static int[] getTodayArray() {

        int[] array = new int[3];

        Calendar calDateTime;
        calDateTime = Calendar.getInstance();

        int Y = 0, M = 0, D = 0;

        Y = calDateTime.get(Calendar.YEAR);
        M = calDateTime.get(Calendar.MONTH) + 1;
        D = calDateTime.get(Calendar.DAY_OF_MONTH);

        array[0] = Y;
        array[1] = M;
        array[2] = D;

        return array;

    }

    public static int[] getNowArray() {

        int[] array = new int[6];

        Calendar calDateTime;
        calDateTime = Calendar.getInstance();

        int Y = 0, M = 0, D = 0;
        int H = 0, MM = 0, S = 0;

        Y = calDateTime.get(Calendar.YEAR);
        M = calDateTime.get(Calendar.MONTH) + 1;
        D = calDateTime.get(Calendar.DAY_OF_MONTH);

        H = calDateTime.get(Calendar.HOUR_OF_DAY);
        MM = calDateTime.get(Calendar.MINUTE);
        S = calDateTime.get(Calendar.SECOND);

        array[0] = Y;
        array[1] = M;
        array[2] = D;

        array[3] = H;
        array[4] = MM;
        array[5] = S;

        return array;

    }

    /**
     * Moves now back by intLastNHour hours before splitting it into fields, so day, month and year
     * roll back too. At 01:00 with 3, the result is 22:00 on the previous day.
     */
    public static int[] getLastNHourArray(int intLastNHour) {

        //NOTE 算出的是幾小時前的時間

        int[] array = new int[6];

        Calendar calDateTime;
        calDateTime = Calendar.getInstance();
        calDateTime.add(Calendar.HOUR, intLastNHour * (-1));

        int Y = 0, M = 0, D = 0;
        int H = 0, MM = 0, S = 0;

        Y = calDateTime.get(Calendar.YEAR);
        M = calDateTime.get(Calendar.MONTH) + 1;
        D = calDateTime.get(Calendar.DAY_OF_MONTH);

        H = calDateTime.get(Calendar.HOUR_OF_DAY);
        MM = calDateTime.get(Calendar.MINUTE);
        S = calDateTime.get(Calendar.SECOND);

        array[0] = Y;
        array[1] = M;
        array[2] = D;

        array[3] = H;
        array[4] = MM;
        array[5] = S;

        return array;

    }

    /**
     * The MM and dd pattern letters already pad and count months from 1, so no +1 is needed here.
     */
    public static String getTodayString() {

        Calendar calDateTime;
        calDateTime = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return (sdf.format(calDateTime.getTime()));

    }

    public static String getYesterdayString() {

        Calendar calDateTime;

        calDateTime = Calendar.getInstance();
        // Stepping DATE by -1 crosses month and year boundaries. The first of a month gives the
        // last day of the month before.
        calDateTime.add(Calendar.DATE, -1);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        return (sdf.format(calDateTime.getTime()));
    }

    /**
     * True only when calDate is strictly later than the moment of the call; an equal instant, a
     * past time or null gives false. compareTo works on millisecond instants.
     */
    public static boolean isCalendDateLargetThanNow(Calendar calDate) {

        if (calDate != null) {

            Calendar calDateTime;
            calDateTime = Calendar.getInstance();

            int result = calDate.compareTo(calDateTime);

            if (result > 0) {//今天的時間比排下的時間早
                return true;
            } else {//今天的時間比排下的時間遲
                return false;
            }
        }

        return false;

    }

    /**
     * Returns null when the text does not match the pattern, because the ParseException is only
     * printed. Callers must check for null.
     */
    public static Date strToDate(String strSource, String strSourceFormat){

        SimpleDateFormat sdfSource = new SimpleDateFormat(strSourceFormat, Locale.getDefault());
        Date date = null;

        try {
            date = sdfSource.parse(strSource);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;

    }

    /**
     * Parses the layout that getCalendarString and getNowString produce. A mismatch throws
     * ParseException rather than returning null.
     */
    public static Calendar stringToCalendar(String date) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Calendar calDateTime;
        calDateTime = Calendar.getInstance();
        calDateTime.setTime(sdf.parse(date));

        return calDateTime;

    }

    public static Calendar stringToCalendar(String date,String strPattern) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat(strPattern, Locale.getDefault());
        Calendar calDateTime;
        calDateTime = Calendar.getInstance();
        calDateTime.setTime(sdf.parse(date));

        return calDateTime;

    }

}
