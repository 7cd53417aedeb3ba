/*
 * Checks the two version-check classes, the premium flag and the version fetcher. Each test seeds
 * the stored latest version in preferences, then reads the dialogs and stored values that follow.
 * The daily check is driven through MainActivity. nextDay backdates the stored check date, clears
 * the stored local version, pauses and resumes the activity, and waits until the local version is
 * written again. awaitDialog polls until an alert dialog other than the given one is the latest.
 */
package com.evnemex.safefood;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.evnemex.ntad.NtAdGoogleAd.CheckIsShowad;
import com.evnemex.ntad.NtAdIab.CheckVersion;
import com.evnemex.ntad.NtAdIab.IsPremiumSetup;
import com.evnemex.ntprf.PrfUsg;
import com.evnemex.util.DateTimeUtil;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;
import com.evnemex.util.VersionCheckDaily.GetVersionCode;
import com.evnemex.util.VersionCheckDaily.VersionCheckDaily;
import com.evnemex.util.rss.AndroidPart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(AppRunner.class)
public class VersionCheckTest {

    static final String LATEST = com.evnemex.util.VersionCheckDaily.CheckVersion.TAG_APP_LATEST_VER;
    static final String SKIPPED = com.evnemex.util.VersionCheckDaily.CheckVersion.TAG_APP_SKIP_VER;
    static final String LOCAL = com.evnemex.util.VersionCheckDaily.CheckVersion.TAG_APP_LOCAL_VER;
    /**
     * Uses the daily check's own preference file name, so what is written here is what that check
     * reads.
     */
    final PreferenceUsage pu = new PreferenceUsage(RuntimeEnvironment.getApplication(), ProjObj_PU.PRES_NAME);

    AlertDialog awaitDialog(AlertDialog previous) throws Exception {
        // Compares by identity, so the wait ends only when a new dialog object appears.
        AndroidPart.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != previous);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void nextDay(ActivityController<MainActivity> controller) throws Exception {
        pu.writeSingleStringVar(VersionCheckDaily.TAG_LAST_ONE_DAY_CHECK_DATE, DateTimeUtil.getYesterdayString());
        // The cleared local version is the signal: the wait below ends only once the check stores
        // it again.
        pu.writeSingleStringVar(LOCAL, "");
        controller.pause().resume();
        AndroidPart.idleUntil(() -> pu.readSingleStrVar(LOCAL).length() > 0);
    }

    @Test
    public void theDailyCheckOffersANewerVersionUntilItIsSkipped() throws Exception {
        // A latest version above the app's 1.32 makes the first launch offer an update.
        pu.writeSingleStringVar(LATEST, "9.9");
        ActivityController<MainActivity> controller = MainActivityTest.controller();
        MainActivity activity = controller.get();

        AlertDialog update = awaitDialog(null);
        assertEquals(activity.getString(R.string.Tag_AppVer0_ThereIsNewVer) + "9.9", shadowOf(update).getTitle());
        assertEquals(activity.getString(R.string.Tag_AppVer1_YourCurrentVer) + "1.32,"
                + activity.getString(R.string.Tag_AppVer2_DoYouWantToGoTo), shadowOf(update).getMessage());
        // The positive button opens the store page for this package.
        update.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("market://details?id=com.evnemex.safefood", shadowOf(activity).getNextStartedActivity().getDataString());

        nextDay(controller);
        AlertDialog again = awaitDialog(update);
        // The negative button records the offered version as skipped.
        again.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("9.9", pu.readSingleStrVar(SKIPPED));

        // With 9.9 skipped, the next day's check shows no new dialog, so the latest one is still
        // the dismissed dialog.
        nextDay(controller);
        assertFalse(VersionCheckDaily.isDailyCheckToday);
        assertSame(again, ShadowAlertDialog.getLatestAlertDialog());

        // Without backdating the date, resume finds today's check already done. The flag stays
        // true and the local version stays empty, even though a newer version is stored.
        pu.writeSingleStringVar(LATEST, "9.91");
        pu.writeSingleStringVar(LOCAL, "");
        controller.pause().resume();
        assertTrue(VersionCheckDaily.isDailyCheckToday);
        assertEquals("", pu.readSingleStrVar(LOCAL));
    }

    @Test
    public void theNtadCheckOffersOnlyANewerStoredVersion() throws Exception {
        ActivityBlog host = Robolectric.buildActivity(ActivityBlog.class).setup().get();
        // The dialog strings, passed in the order of their numbered names.
        Integer[] texts = {R.string.Tag_AppVer0_ThereIsNewVer, R.string.Tag_AppVer1_YourCurrentVer,
                R.string.Tag_AppVer2_DoYouWantToGoTo, R.string.Tag_AppVer3_GoToInstallation,
                R.string.Tag_AppVer4_GoToInstallationProgram, R.string.Tag_AppVer5_Skip,
                R.string.Tag_AppVer6_HadSkipThisVer, R.string.Tag_AppVer7_AlreadyNew};
        CheckVersion check = new CheckVersion(host, "com.evnemex.safefood", texts, false);
        PrfUsg prf = new PrfUsg(host);

        prf.writeSingleStringVar(CheckVersion.TAG_APP_LATEST_VER, "2.0");
        // get() blocks for the task's result, which is true when the stored version is newer. The
        // task also records the local version.
        assertTrue(check.new CheckVersionAsyncTask().execute().get());
        AlertDialog update = awaitDialog(null);
        assertEquals(host.getString(R.string.Tag_AppVer0_ThereIsNewVer) + "2.0", shadowOf(update).getTitle());
        assertEquals("1.32", prf.readSingleStrVar(CheckVersion.TAG_APP_LOCAL_VER));

        // An equal version returns false and marks the local copy as the latest.
        prf.writeSingleStringVar(CheckVersion.TAG_APP_LATEST_VER, "1.32");
        assertFalse(check.new CheckVersionAsyncTask().execute().get());
        assertTrue(check.isLocalLatestVersion);

        // Versions compare part by part as numbers: 1.100 is newer than 1.32 because 100 exceeds
        // 32, while 1.4 is not, because 4 is below 32.
        prf.writeSingleStringVar(CheckVersion.TAG_APP_LATEST_VER, "1.100");
        assertTrue(check.new CheckVersionAsyncTask().execute().get());
        prf.writeSingleStringVar(CheckVersion.TAG_APP_LATEST_VER, "1.4");
        assertFalse(check.new CheckVersionAsyncTask().execute().get());
        assertTrue(check.isLocalLatestVersion);
    }

    @Test
    public void theDailyCheckComparesVersionsAsNumbers() throws Exception {
        ActivityBlog host = Robolectric.buildActivity(ActivityBlog.class).setup().get();
        com.evnemex.util.VersionCheckDaily.CheckVersion check =
                new com.evnemex.util.VersionCheckDaily.CheckVersion(host, ProjObj_PU.PRES_NAME, "com.evnemex.safefood");

        pu.writeSingleStringVar(LATEST, "1.100");
        // The daily check agrees: in the second part, 100 beats 32 and 4 does not.
        assertTrue(check.new CheckVersionAsyncTask().execute().get());
        pu.writeSingleStringVar(LATEST, "1.4");
        assertFalse(check.new CheckVersionAsyncTask().execute().get());
        assertTrue(check.isLocalLatestVersion);
    }

    @Test
    public void premiumAndAdsFlags() {
        IsPremiumSetup premium = new IsPremiumSetup(RuntimeEnvironment.getApplication());
        // The premium flag isn't set yet in the preferences, so it reads false.
        assertFalse(premium.getIsPreminumSetup());
        new PrfUsg(RuntimeEnvironment.getApplication()).writeSingleBoolVar(IsPremiumSetup.TAG_IS_PREMIUM, true);
        assertTrue(IsPremiumSetup.getIsPreminumSetup(RuntimeEnvironment.getApplication()));
        // With the premium flag set, checkIsShowAd returns false.
        assertFalse(CheckIsShowad.checkIsShowAd(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void getVersionCodeStoresNothingWhenTheStorePageCantBeRead() throws Exception {
        pu.writeSingleStringVar(LATEST, "1.0");

        // The fetch is expected to yield null when the store page can't be read. Idling lets the
        // task's main-thread work finish before the stored value is checked.
        assertNull(new GetVersionCode(pu, "com.evnemex.safefood").execute().get());
        shadowOf(getMainLooper()).idle();

        // The seeded 1.0 is still there, so this failed fetch left the stored latest version
        // unchanged.
        assertEquals("1.0", pu.readSingleStrVar(LATEST));
    }
}
