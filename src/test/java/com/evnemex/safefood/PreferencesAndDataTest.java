/*
 * Checks the preference wrappers, the two date helper classes, the Base64 and bitmap converters,
 * and the file helper against the Robolectric application context. Native graphics mode is on, so
 * bitmaps keep real pixels through encoding and decoding. PreferenceUsage and PrfUsg are each
 * written and read back, and each is also read through the other, to show which file each one
 * uses.
 */
package com.evnemex.safefood;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.evnemex.ntprf.BitmapDrawableConvert;
import com.evnemex.ntprf.PrfUsg;
import com.evnemex.util.Base64Util;
import com.evnemex.util.FileRwUtil.FileHelper;
import com.evnemex.util.PreferenceUsage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreferencesAndDataTest {

    final Context app = RuntimeEnvironment.getApplication();

    /**
     * A 4x3 bitmap filled green, so any pixel read, such as the far corner (3, 2), must come back
     * green.
     */
    static Bitmap green() {
        Bitmap bitmap = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GREEN);
        return bitmap;
    }

    static Calendar noon() {
        Calendar noon = Calendar.getInstance();
        // Calendar.MARCH is zero-based, so the field holds 2, which getDateArray later reports as
        // 3.
        noon.set(2026, Calendar.MARCH, 7, 12, 5, 9);
        // Clearing milliseconds lets this calendar equal one parsed from text with second
        // precision.
        noon.set(Calendar.MILLISECOND, 0);
        return noon;
    }

    @Test
    public void preferenceUsageKeepsEveryTypeInItsOwnFile() {
        PreferenceUsage pu = new PreferenceUsage(app, "PreSF");
        pu.writeSingleBoolVar("b", true);
        pu.writeSingleStringVar("s", "text");
        pu.writeSingleIntVar("i", 7);
        pu.writeBitmapVar("bmp", green());
        pu.writeCalendarVar("cal", noon());

        // The writes went through the PreSF name, while the reads use the one-argument
        // constructor; the matches below show both reach the same file.
        PreferenceUsage again = new PreferenceUsage(app);
        assertTrue(again.readSingleBoolVar("b", false));
        assertEquals("text", again.readSingleStrVar("s"));
        assertEquals(Integer.valueOf(7), again.readSingleIntVar("i"));
        // The stored bitmap is preferred over the fallback drawable passed in.
        assertEquals(Color.GREEN, again.readBitmapVar("bmp", app, R.drawable.ic72).getPixel(3, 2));
        assertEquals(noon(), again.readCalendarVar("cal"));

        // Missing keys read as an empty string, zero and null. A missing bitmap falls back to the
        // given drawable, whose width is 72 here.
        assertEquals("", again.readSingleStrVar("missing"));
        assertEquals(Integer.valueOf(0), again.readSingleIntVar("missing"));
        assertNull(again.readCalendarVar("missing"));
        assertEquals(72, again.readBitmapVar("missing", app, R.drawable.ic72).getWidth());
        // Stored text that isn't a date reads back as a null calendar rather than throwing.
        again.writeSingleStringVar("badCal", "yesterday");
        assertNull(again.readCalendarVar("badCal"));

        // PrfUsg reads a different file, so the key is absent there and the given default comes
        // back.
        assertEquals("none", new PrfUsg(app).readSingleStrVar("s", "none"));
    }

    @Test
    public void prfUsgKeepsEveryTypeInTheDefaultFile() {
        PrfUsg prf = new PrfUsg(app);
        prf.writeSingleBoolVar("b", true);
        prf.writeSingleStringVar("s", "text");
        prf.writeSingleIntVar("i", 7);
        prf.writeBitmapVar("bmp", green());
        prf.writeCalendarVar("cal", noon());

        assertTrue(prf.readSingleBoolVar("b", false));
        assertEquals("text", prf.readSingleStrVar("s"));
        assertEquals(Integer.valueOf(7), prf.readSingleIntVar("i"));
        assertEquals(Integer.valueOf(5), prf.readSingleIntVar("missing", 5));
        assertEquals(Color.GREEN, prf.readBitmapVar("bmp", app, R.drawable.ic72).getPixel(0, 0));
        assertEquals(noon(), prf.readCalendarVar("cal"));
        assertNull(prf.readCalendarVar("missing"));

        // The reverse also holds: a value PrfUsg wrote can't be seen through PreferenceUsage.
        assertFalse(new PreferenceUsage(app).readSingleBoolVar("b", false));
    }

    @Test
    public void utilDates() throws Exception {
        Calendar noon = noon();
        // The format is year-month-day hour:minute:second, zero padded, and a null calendar gives
        // null.
        assertEquals("2026-03-07 12:05:09", com.evnemex.util.DateTimeUtil.getCalendarString(noon));
        assertNull(com.evnemex.util.DateTimeUtil.getCalendarString(null));
        assertEquals(noon, com.evnemex.util.DateTimeUtil.stringToCalendar("2026-03-07 12:05:09"));
        assertArrayEquals(new int[]{2026, 3, 7, 12, 5, 9}, com.evnemex.util.DateTimeUtil.getDateArray(noon));
        // Text that doesn't match the pattern gives null rather than an exception.
        assertNull(com.evnemex.util.DateTimeUtil.strToDate("07.03.2026", "yyyy-MM-dd"));

        Calendar twoHoursAgo = Calendar.getInstance();
        twoHoursAgo.add(Calendar.HOUR, -2);
        // A time two hours back counts as past one hour but not as past two.
        assertTrue(com.evnemex.util.DateTimeUtil.checkNowIsSometimeNHourAfter(twoHoursAgo, 1));
        assertFalse(com.evnemex.util.DateTimeUtil.checkNowIsSometimeNHourAfter(twoHoursAgo, 2));
        assertFalse(com.evnemex.util.DateTimeUtil.isCalendDateLargetThanNow(noon));
        assertFalse(com.evnemex.util.DateTimeUtil.isCalendDateLargetThanNow(null));

        // Stepping back 24 hours lands on yesterday, so its zero-padded year, month and day must
        // match getYesterdayString.
        int[] dayAgo = com.evnemex.util.DateTimeUtil.getLastNHourArray(24);
        assertEquals(com.evnemex.util.DateTimeUtil.getYesterdayString(),
                String.format("%d-%02d-%02d", dayAgo[0], dayAgo[1], dayAgo[2]));
        int[] today = com.evnemex.util.DateTimeUtil.getTodayArray();
        assertEquals(com.evnemex.util.DateTimeUtil.getTodayString(), String.format("%d-%02d-%02d", today[0], today[1], today[2]));
    }

    @Test
    public void prfusgDates() throws Exception {
        Calendar noon = noon();
        assertEquals("2026-03-07 12:05:09", com.evnemex.prfusg.DateTimeUtil.getCalendarString(noon));
        // This class takes a pattern, here day first, and the result must equal the reference
        // calendar built in noon().
        assertEquals(noon, com.evnemex.prfusg.DateTimeUtil.stringToCalendar("07/03/2026 12:05:09", "dd/MM/yyyy HH:mm:ss"));
        Calendar nextHour = Calendar.getInstance();
        nextHour.add(Calendar.HOUR, 1);
        assertTrue(com.evnemex.prfusg.DateTimeUtil.isCalendDateLargetThanNow(nextHour));

        // Today in an English day-name form. The check must find today's date in it, and must fail
        // once the year is replaced.
        String today = new SimpleDateFormat("EEE, d MMM yyyy", java.util.Locale.ENGLISH).format(new Date());
        assertTrue(com.evnemex.prfusg.DateTimeUtil.checkIsStringContainToday(today));
        assertFalse(com.evnemex.prfusg.DateTimeUtil.checkIsStringContainToday(today.replaceAll("\\d{4}", "1999")));
        assertFalse(com.evnemex.prfusg.DateTimeUtil.checkIsStringContainToday(null));
        try {
            // Without a pattern, this parser throws ParseException for text it can't read, whereas
            // the util class returns null.
            com.evnemex.prfusg.DateTimeUtil.stringToCalendar("tomorrow");
            throw new AssertionError("parsed");
        } catch (ParseException expected) {
            // a text in another form is refused
        }
    }

    @Test
    public void base64StringsPlusFormAndBitmaps() {
        // Three bytes encode to exactly four Base64 characters, and strToBase appends a newline
        // after them.
        assertEquals("Pj4+\n", Base64Util.strToBase(">>>"));
        assertEquals(">>>", Base64Util.Base64ToStr("Pj4+"));
        // The PLUS variant reads the literal word PLUS as the plus sign, so Pj4PLUS decodes like
        // Pj4+.
        assertEquals(">>>", Base64Util.Base64ToStrPLUS("Pj4PLUS"));
        com.evnemex.ntprf.Base64Util ntprf = new com.evnemex.ntprf.Base64Util();
        // Non-ASCII text survives a round trip through the ntprf encoder.
        assertEquals("食安", ntprf.Base64ToStr(ntprf.strToBase("食安")));
        assertEquals(">>>", ntprf.Base64ToStrPLUS("Pj4PLUS"));

        // Encoding with the util class and decoding with the ntprf class shows both use the same
        // format.
        Bitmap back = com.evnemex.ntprf.Base64Util.DecodeBase64ToBitmap(Base64Util.EncodeBitmapTobase64(green()));
        assertEquals(Color.GREEN, back.getPixel(1, 1));
        // Valid Base64 of bytes that aren't an image decodes to a null bitmap.
        assertNull(Base64Util.DecodeBase64ToBitmap(Base64Util.strToBase("not an image")));

        Bitmap icon = BitmapDrawableConvert.DrawableToBitmap(app, R.drawable.ic72);
        assertEquals(72, icon.getHeight());
        // The drawable wraps the very bitmap it was given.
        assertEquals(icon, ((BitmapDrawable) BitmapDrawableConvert.BitmapToDrawable(app, icon)).getBitmap());
    }

    @Test
    public void filesFromRawResourcesAndTheAppFile() {
        assertTrue(FileHelper.ReadResourceFile(app, R.raw.et).contains("<rss version=\"2.0\">"));
        // A fresh test has no app file yet, so reading it gives null.
        assertNull(FileHelper.ReadAppFile(app, "data.txt"));

        assertTrue(FileHelper.saveToFile(app, "data.txt", "first", false));
        // The last argument selects append. Each text reads back ending in a newline, so first and
        // second come back on two lines.
        assertTrue(FileHelper.saveToFile(app, "data.txt", "second", true));
        assertEquals("first\nsecond\n", FileHelper.ReadAppFile(app, "data.txt"));
        // Append off replaces the whole file.
        assertTrue(FileHelper.saveToFile(app, "data.txt", "only", false));
        assertEquals("only\n", FileHelper.ReadAppFile(app, "data.txt"));

        // Files are kept apart by name in the app's files directory.
        assertTrue(FileHelper.saveToFile(app, "other.txt", "else", false));
        assertEquals("only\n", FileHelper.ReadAppFile(app, "data.txt"));
        assertTrue(new File(app.getFilesDir(), "other.txt").exists());
    }
}
