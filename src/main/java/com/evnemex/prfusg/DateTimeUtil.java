/*
 * Reads the device clock through java.util.Calendar, shifts it by hours or days, and turns its
 * fields into int arrays or zero-padded text. Each method that needs the present time makes its
 * own Calendar, so calls share no state. Arrays run year, month, day, then hour, minute, second,
 * with month moved from Calendar's zero-based field to 1 to 12. Parsing uses SimpleDateFormat in
 * the default locale: strToDate returns null on bad input, while both stringToCalendar methods
 * throw ParseException.
 */
package com.evnemex.prfusg;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {


    /**
     * Returns true when the current time is strictly later than cTime plus intHour hours; with
     * cTime at 10:00 and intHour 2 it is true from just after 12:00 onward, and a negative intHour
     * moves the threshold back. A null cTime or intHour throws NullPointerException.
     */
    public static Boolean checkNowIsSometimeNHourAfter(Calendar cTime, Integer intHour) {

        Boolean bReturn = false;
        Calendar myCalendar = getNow();

        // The add changes the caller's own Calendar, so a caller that reuses cTime afterwards sees
        // it shifted by intHour hours.
        cTime.add(Calendar.HOUR, intHour);

        // after() is strict, so a current time exactly equal to the threshold gives false.
        bReturn = myCalendar.after(cTime);

        return bReturn;

    }

    public static Calendar getNow() {
        Calendar cDateTime = Calendar.getInstance();

        return cDateTime;

    }


    public static int[] getDateArray(Calendar cTime) {

        int pYear = cTime.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so January is read as 0 and stored as 1, and December as
        // 12.
        int pMonth = cTime.get(Calendar.MONTH) + 1;
        int pDay = cTime.get(Calendar.DAY_OF_MONTH);
        int pHour = cTime.get(Calendar.HOUR_OF_DAY);
        int pMin = cTime.get(Calendar.MINUTE);
        int pSec = cTime.get(Calendar.SECOND);

        return new int[] { pYear, pMonth, pDay, pHour, pMin, pSec };
    }


    public static String getCalendarString(Calendar calDateTime) {

        String strDateAndTimeNow = "";

        int intYear = calDateTime.get(Calendar.YEAR);
        int intMonth = calDateTime.get(Calendar.MONTH) + 1;
        int intDay = calDateTime.get(Calendar.DAY_OF_MONTH);
        int intHour = calDateTime.get(Calendar.HOUR_OF_DAY);
        int intMinute = calDateTime.get(Calendar.MINUTE);
        int intSecond = calDateTime.get(Calendar.SECOND);

        // Month, day, hour, minute and second are padded to two digits while the year is not, and
        // HOUR_OF_DAY runs 0 to 23; month 3, day 7 at 9:05:04 comes out as the year followed by
        // -03-07 09:05:04.
        strDateAndTimeNow = intYear
                + "-"
                + String.format("%02d", intMonth)
                + "-"
                + String.format("%02d", intDay)
                + " "
                + String.format("%02d", intHour)
                + ":"
                + String.format("%02d", intMinute)
                + ":"
                + String.format("%02d", intSecond);

        return strDateAndTimeNow;
    }



    public static String getNowString() {

        String strDateAndTimeNow = "";

        Calendar calDateTime = Calendar.getInstance();

        int intYear = calDateTime.get(Calendar.YEAR);
        int intMonth = calDateTime.get(Calendar.MONTH) + 1;
        int intDay = calDateTime.get(Calendar.DAY_OF_MONTH);
        int intHour = calDateTime.get(Calendar.HOUR_OF_DAY);
        int intMinute = calDateTime.get(Calendar.MINUTE);
        int intSecond = calDateTime.get(Calendar.SECOND);

        strDateAndTimeNow = intYear
                + "-"
                + String.format("%02d", intMonth)
                + "-"
                + String.format("%02d", intDay)
                + " "
                + String.format("%02d", intHour)
                + ":"
                + String.format("%02d", intMinute)
                + ":"
                + String.format("%02d", intSecond);

        return strDateAndTimeNow;
    }

    public static int[] getTodayArray() {

        int[] tarr = new int[3];

        Calendar calDateTime = Calendar.getInstance();

        int intYear = calDateTime.get(Calendar.YEAR);
        int intMonth = calDateTime.get(Calendar.MONTH) + 1;
        int intDay = calDateTime.get(Calendar.DAY_OF_MONTH);

        tarr[0] = intYear;
        tarr[1] = intMonth;
        tarr[2] = intDay;

        return tarr;
    }

    public static int[] getNowArray() {

        int[] tarr = new int[6];

        Calendar calDateTime = Calendar.getInstance();

        int intYear = calDateTime.get(Calendar.YEAR);
        int intMonth = calDateTime.get(Calendar.MONTH) + 1;
        int intDay = calDateTime.get(Calendar.DAY_OF_MONTH);

        int intHour = calDateTime.get(Calendar.HOUR_OF_DAY);
        int intMinute = calDateTime.get(Calendar.MINUTE);
        int intSecond = calDateTime.get(Calendar.SECOND);

        tarr[0] = intYear;
        tarr[1] = intMonth;
        tarr[2] = intDay;
        tarr[3] = intHour;
        tarr[4] = intMinute;
        tarr[5] = intSecond;

        return tarr;
    }


    /**
     * Moves a fresh Calendar back intLastNHour hours before reading the fields, so the date rolls
     * back with it: 3 hours before 01:30 gives 22:30 of the previous day, and month and year roll
     * too when needed. A negative argument gives a future time.
     */
    public static int[] getLastNHourArray(int intLastNHour) {

        int[] tarr = new int[6];

        Calendar calDateTime = Calendar.getInstance();
        calDateTime.add(Calendar.HOUR, -1 * intLastNHour);

        int intYear = calDateTime.get(Calendar.YEAR);
        int intMonth = calDateTime.get(Calendar.MONTH) + 1;
        int intDay = calDateTime.get(Calendar.DAY_OF_MONTH);

        int intHour = calDateTime.get(Calendar.HOUR_OF_DAY);
        int intMinute = calDateTime.get(Calendar.MINUTE);
        int intSecond = calDateTime.get(Calendar.SECOND);

        tarr[0] = intYear;
        tarr[1] = intMonth;
        tarr[2] = intDay;
        tarr[3] = intHour;
        tarr[4] = intMinute;
        tarr[5] = intSecond;

        return tarr;
    }


    public static String getTodayString() {
        Calendar calDateTime = Calendar.getInstance();
        String todayAsString = new SimpleDateFormat("yyyy-MM-dd").format(calDateTime.getTime());
        return todayAsString;
    }

    public static String getYesterdayString() {
        Calendar calDateTime = Calendar.getInstance();
        // add on DAY_OF_MONTH rolls across month and year ends, so the day before the first of a
        // month is the last day of the month before.
        calDateTime.add(Calendar.DAY_OF_MONTH, -1);
        String yesterdayAsString = new SimpleDateFormat("yyyy-MM-dd").format(calDateTime.getTime());
        return yesterdayAsString;
    }


    // if calDate is larget than now, return true;
    public static boolean isCalendDateLargetThanNow(Calendar calDate) {

        boolean bReturn = false;

        if (calDate == null) {

            bReturn = false;

        } else {

            Calendar calNow = Calendar.getInstance();

            // compareTo orders by instant, so a calDate equal to now gives 0 and the method
            // returns false.
            if (calDate.compareTo(calNow) > 0) {

                bReturn = true;

            }
        }
        return bReturn;

    }

    /**
     * Returns true only when strData contains the current year, the English three-letter month
     * abbreviation and the day number as substrings, each found anywhere in the text and in any
     * order. Each failed check throws an empty Exception that the catch turns into false.
     */
    public static boolean checkIsStringContainToday(String strData) {

        boolean bReturn = true;

        Calendar calNow = Calendar.getInstance();

        int nYear = calNow.get(Calendar.YEAR);
        int nMonth = calNow.get(Calendar.MONTH);
        int nDay = calNow.get(Calendar.DAY_OF_MONTH);

        String strYear, strDay;

        strYear = String.valueOf(nYear);

        // A null strData makes contains throw NullPointerException, which the same catch also
        // turns into false.
        try {
            // check year
            if (strData.contains(strYear) == false) {

                throw new Exception("");

            }

            // check month
            String strMonthFull = "";
            // nMonth is zero-based, so adding 1 maps it onto cases 1 to 12; contains is
            // case-sensitive, so "JAN" or "jan" do not match.
            switch (nMonth + 1) {
                case 1:
                    strMonthFull = "Jan";
                    break;
                case 2:
                    strMonthFull = "Feb";
                    break;
                case 3:
                    strMonthFull = "Mar";
                    break;
                case 4:
                    strMonthFull = "Apr";
                    break;
                case 5:
                    strMonthFull = "May";
                    break;
                case 6:
                    strMonthFull = "Jun";
                    break;
                case 7:
                    strMonthFull = "Jul";
                    break;
                case 8:
                    strMonthFull = "Aug";
                    break;
                case 9:
                    strMonthFull = "Sep";
                    break;
                case 10:
                    strMonthFull = "Oct";
                    break;
                case 11:
                    strMonthFull = "Nov";
                    break;
                case 12:
                    strMonthFull = "Dec";
                    break;
            }
            if (strData.contains(strMonthFull) == false) {

                throw new Exception("");

            }


            // check day
            strDay = String.valueOf(nDay);
            // The day has no zero padding and is matched as a substring, so on the 7th any "7" in
            // the text passes, including one inside the year.
            if (strData.contains(strDay) == false) {

                throw new Exception("");

            }


        } catch (Exception e) {

            bReturn = false;

        }


        return bReturn;
    }


    // 將字串轉為Date物件：
    public static java.util.Date strToDate(String strSource, String strSourceFormat) {
        Date date = null;
        SimpleDateFormat sdf = new SimpleDateFormat(strSourceFormat, Locale.getDefault());
        try {
            date = sdf.parse(strSource);
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and null is returned to the caller.
            e.printStackTrace();
        }
        return date;
    }



    // 將String 轉為Calendar(format = "yyyy-MM-dd HH:mm:ss")
    public static Calendar stringToCalendar(String date) throws ParseException {

        // Expects the fixed pattern yyyy-MM-dd HH:mm:ss; unlike strToDate, a mismatch throws
        // ParseException to the caller. The parsed instant replaces the time of a fresh Calendar,
        // which keeps the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Calendar cal_from_received_time = Calendar.getInstance();
        cal_from_received_time.setTime(sdf.parse(date));
        return cal_from_received_time;
    }

    // 將String 轉為Calendar
    public static Calendar stringToCalendar(String date, String strFormat) throws ParseException {

        SimpleDateFormat sdf = new SimpleDateFormat(strFormat, Locale.getDefault());
        Calendar cal_from_received_time = Calendar.getInstance();
        cal_from_received_time.setTime(sdf.parse(date));
        return cal_from_received_time;
    }

}
