/*
 * Reduces a permission request's grant results to one yes/no answer and acts on it.
 * verifyPermissions makes the decision. processAfterResult shows a long toast with the success or
 * failure string. processAfterResult_Account instead fetches the account string from
 * GooglePlayAccount and stores it in preferences. The methods share no state, and any order of
 * calls works.
 */
package com.evnemex.util.permission;

import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.evnemex.safefood.R;
import com.evnemex.util.GooglePlayAccount.GooglePlayAccount;

public abstract class PermissionUtil {

    public static String TAG = "LOG_PU";

    /**
     * An empty array counts as denied; otherwise each entry must equal PERMISSION_GRANTED, so
     * {GRANTED, DENIED} gives false at the second entry.
     */
    public static boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length < 1) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static void processAfterResult(AppCompatActivity activity, boolean boolAllowed, Resources res) {
        if (boolAllowed) {
            Toast.makeText(activity, res.getString(R.string.request_result_success),
                    Toast.LENGTH_LONG).show();
        }else{
            Toast.makeText(activity, res.getString(R.string.request_result_failed),
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * A denial does nothing here; only an allowed result logs the account value and writes it
     * through the application context.
     */
    public static void processAfterResult_Account(AppCompatActivity activity, boolean boolAllowed, Resources res) {
        if (boolAllowed) {
            String strAccount=GooglePlayAccount.getAccountBeforeAt(activity.getApplicationContext());
            Log.i(TAG,"writing to PU when response,strAccount:"+strAccount);
            GooglePlayAccount.writeAccountToPreference(activity.getApplicationContext(), strAccount);
        }
    }
}
