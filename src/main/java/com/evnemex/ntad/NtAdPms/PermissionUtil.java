/*
 * Turns permission-request results into one granted flag and, for the account permission, reads
 * the account name through GooglePlayAccount and stores it in preferences once access is granted.
 */
package com.evnemex.ntad.NtAdPms;

import android.content.pm.PackageManager;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatActivity;

import com.evnemex.ntad.NtAdGooglePlayAccount.GooglePlayAccount;

public abstract class PermissionUtil {
    public static String TAG = "LOG_PU";

    // 0:granted
    public static boolean verifyPermissions(int[] grantResults) {
        // An empty array, which Android passes when a request is interrupted, counts as not
        // granted.
        if (grantResults.length < 1) {
            return false;
        }
        // A single entry that is not granted makes the whole result false.
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void processAfterResult_Account(AppCompatActivity aca, boolean boolGranted,
                                                  Resources res) {
        if (boolGranted) {
            String accountBeforeAt = GooglePlayAccount.getAccountBeforeAt(aca);
            // look the account up again when the first lookup found none
            if (accountBeforeAt == null || accountBeforeAt.length() == 0) {
                accountBeforeAt = GooglePlayAccount.getAccountBeforeAt(aca);
            }
            // The value written can still be null or empty if the second lookup also finds
            // nothing.
            GooglePlayAccount.writeAccountToPreference(aca, accountBeforeAt);
        }
    }

    public static void processAfterResult(AppCompatActivity aca, boolean boolGranted,
                                          Resources res) {
    }
}
