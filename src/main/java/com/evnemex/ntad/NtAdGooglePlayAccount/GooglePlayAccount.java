/*
 * Reads the first Google-type account on the device through AccountManager and can strip the
 * @gmail.com text from its name. A separate pair of methods reads and writes a string under
 * TAG_ACCOUNT_BEFORE_AT through PrfUsg. Nothing here links the two, so a caller must store the
 * stripped name itself.
 */
package com.evnemex.ntad.NtAdGooglePlayAccount;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

import com.evnemex.ntprf.PrfUsg;

//這個可以取得手機的Google play Account @Gmail.com
public class GooglePlayAccount {
    public static String TAG_ACCOUNT_BEFORE_AT = "AccountBeforeAt";
    Context ctx;
    /**
     * Takes the first account of type com.google, in whatever order AccountManager returns them,
     * and returns null when there are none.
     */
    private static Account getAccount(AccountManager accountManager) {
        Account[] accounts = accountManager.getAccountsByType("com.google");
        Account account;
        if (accounts.length > 0) {
            account = accounts[0];
        } else {
            account = null;
        }
        return account;
    }

    //取得 手機的GoogleAccount
    public static String getEmailID( Context context) {

        AccountManager accountManager = (AccountManager)context.getSystemService(Context.ACCOUNT_SERVICE);
        Account account = getAccount(accountManager);

        if (account == null) {
            return null;
        } else {
            return account.name;
        }
    }

    public static String getAccountBeforeAt(Context ctx){
        String strAndroidAccount = getEmailID(ctx);
        if (strAndroidAccount != null){
            // Removes every occurrence of that literal text, so a name at any other domain comes
            // back whole.
            strAndroidAccount = strAndroidAccount.replace("@gmail.com", "");
        }else{
            // No account yields an empty string rather than null, so callers can store the result
            // directly.
            strAndroidAccount = "";
        }
        return strAndroidAccount;
    }

    public static String getAccountFromPreference(Context ctx){
        PrfUsg pu = new PrfUsg(ctx);
        // An unset key reads back as an empty string.
        String strAndroidAccount = pu.readSingleStrVar(TAG_ACCOUNT_BEFORE_AT, "");
        return strAndroidAccount;
    }

    public static boolean writeAccountToPreference(Context ctx, String strAccount){
        PrfUsg pu = new PrfUsg(ctx);
        pu.writeSingleStringVar(TAG_ACCOUNT_BEFORE_AT, strAccount);
        return  true;
    }
}
