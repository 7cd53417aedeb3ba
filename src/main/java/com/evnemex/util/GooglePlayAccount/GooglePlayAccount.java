/*
 * Looks up the device's first Google account through AccountManager and derives a short name by
 * dropping the "@gmail.com" suffix. Stores or reads that name through PreferenceUsage, in the
 * preferences file named by ProjObj_PU.PRES_NAME under the key AccountBeforeAt.
 */
package com.evnemex.util.GooglePlayAccount;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.util.Log;

import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;

public class GooglePlayAccount {
    public static String TAG = "LOG_GPA";
    public static String TAG_ACCOUNT_BEFORE_AT = "AccountBeforeAt";
    Context ctx;

    /**
     * Returns null when the device has no account of type com.google.
     */
    private static Account getAccount(AccountManager accountManager) {

        //Check account numbers; the first Google account is used
        Account[] accounts = accountManager.getAccountsByType("com.google");
        Account account;
        int accountNumber = accounts.length;

        if (accounts.length > 0) {
            account = accounts[0];
        } else {
            account = null;
        }
        Log.i(TAG, "getting account from AM,account number:" + String.valueOf(accountNumber));
        return account;
    }

    public static String getEmailID(Context context) {
        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        Account account = getAccount(accountManager);

        if (account == null) {
            return null;
        } else {
            return account.name;
        }
    }

    public static String getAccountBeforeAt(Context ctx) {
        String strEmail = getEmailID(ctx);
        Log.i(TAG, "str Email:" + strEmail);
        String strAccountName = "";
        if (strEmail != null) {
            strAccountName = strEmail.replace("@gmail.com", "");
        }
        Log.i(TAG, "getting account,account:" + strAccountName);
        return strAccountName;
    }

    public static String getAccountFromPreference(Context ctx){
        PreferenceUsage pu=new PreferenceUsage(ctx,ProjObj_PU.PRES_NAME);
        // Returns "" when nothing was stored.
        String strValue=pu.readSingleStrVar(TAG_ACCOUNT_BEFORE_AT,"");
        return strValue;
    }

    public static boolean writeAccountToPreference(Context ctx,String strAccount){
        PreferenceUsage pu=new PreferenceUsage(ctx,ProjObj_PU.PRES_NAME);
        pu.writeSingleStringVar(TAG_ACCOUNT_BEFORE_AT,strAccount);
        // Always returns true, because the result of writeSingleStringVar is not checked.
        return true;
    }
}
