/*
 * Checks whether a newer release of the app exists and offers it to the user.
 * CheckVersionAsyncTask reads the installed version name and scrapes the store page for the online
 * version off the UI thread. It keeps the latest and skipped versions through PrfUsg and compares
 * them part by part with compareVersion. onPostExecute then shows either an update dialog, whose
 * buttons open the store or record the version as skipped, or an up-to-date notice. Only the
 * four-argument constructor gives the dialogs text; the other leaves every label empty.
 */
package com.evnemex.ntad.NtAdIab;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.evnemex.ntad.NtAdNetworkCheck.NetworkCheck;
import com.evnemex.ntad.NtAdObj;
import com.evnemex.ntprf.PrfUsg;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class CheckVersion {
    public Activity actSource = null;
    public Boolean isAlwaysMessage = false; //每次都要呈現訊息給使用者
    /**
     * Written by the background task and read in onPostExecute; it stays true until a check finds
     * a newer version.
     */
    public Boolean isLocalLatestVersion = true; //都是最新版
    public String[] arrTags = null;
    public String strAppDomainName = null;

    public String TAG_LOG_VER = "LOG_APPVER";
    /**
     * Preference keys used by the task: the last known online version, the installed version
     * written on every check, and the version the user chose to skip.
     */
    public static String TAG_APP_LATEST_VER = "TagLatestVer";
    public static String TAG_APP_LOCAL_VER = "TagAppLocalVer";
    public static String TAG_APP_SKIP_VER = "TagSkipVer";
    public String TAG_APP_DOMAIN = "TagAppDomain";

    public String Tag_AppVer0_ThereIsNewVer = "";
    public String Tag_AppVer1_YourCurrentVer = "";
    public String Tag_AppVer2_DoYouWantToGoTo = "";
    public String Tag_AppVer3_GoToInstallation = "";
    public String Tag_AppVer4_GoToInstallationProgram = "";
    public String Tag_AppVer5_Skip = "";
    public String Tag_AppVer6_HadSkipThisVer = "";
    public String Tag_AppVer7_AlreadyNew = "";

    public CheckVersion(Activity actSourceInput, String strAppDomainNameInput) {
        actSource = actSourceInput;
        strAppDomainName = strAppDomainNameInput;
    }

    /**
     * arrTagsInput needs at least eight string resource ids, read in order into labels 0 to 7; a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    public CheckVersion(Activity actSourceInput, String strAppDomainNameInput, Integer[] arrTagsInput, boolean boolIsAlwaysMessageInput) {
        actSource = actSourceInput;
        strAppDomainName = strAppDomainNameInput;
        Resources res = actSourceInput.getResources();
        Tag_AppVer0_ThereIsNewVer = res.getString(arrTagsInput[0]);
        Tag_AppVer1_YourCurrentVer = res.getString(arrTagsInput[1]);
        Tag_AppVer2_DoYouWantToGoTo = res.getString(arrTagsInput[2]);
        Tag_AppVer3_GoToInstallation = res.getString(arrTagsInput[3]);
        Tag_AppVer4_GoToInstallationProgram = res.getString(arrTagsInput[4]);
        Tag_AppVer5_Skip = res.getString(arrTagsInput[5]);
        Tag_AppVer6_HadSkipThisVer = res.getString(arrTagsInput[6]);
        Tag_AppVer7_AlreadyNew = res.getString(arrTagsInput[7]);
        isAlwaysMessage = boolIsAlwaysMessageInput;
    }

    /**
     * Tries the market: scheme first and falls back to the web details page for the same package
     * id when no activity handles it.
     */
    public void showGooglePlayPage() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strAppDomainName));
            actSource.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + strAppDomainName));
            actSource.startActivity(intent);
        }
    }

    /**
     * Inner and non-static, so it reads the outer activity, labels and isAlwaysMessage and writes
     * isLocalLatestVersion. The String params passed to execute are never read.
     */
    public class CheckVersionAsyncTask extends AsyncTask<String, Void, Boolean> {
        public String strLatestVersion = null;
        String strAppSkipVer = null;
        public String strAppLocalVersion = null;
        public String strOnlineVer = "";
        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // 1取得local ver
                strAppLocalVersion = getAppLocalVer();

                PrfUsg pu = new PrfUsg(actSource);
                // The installed version is stored on every run, before any network work.
                pu.writeSingleStringVar(TAG_APP_LOCAL_VER, strAppLocalVersion);
                strAppSkipVer = pu.readSingleStrVar(TAG_APP_SKIP_VER); //這是要skip的版次號
                strLatestVersion = pu.readSingleStrVar(TAG_APP_LATEST_VER); // 最後線上版次版次號
                // The scrape runs and its result is saved even if the network check below fails;
                // only the in-memory latest version waits for that check.
                strOnlineVer = getOnlineVer();
                saveOnlineVer(strOnlineVer, pu);
                // Without a connection, the latest version stored by an earlier run is still
                // compared.
                if (NetworkCheck.checkNetwork(actSource)) { //連線是OK才做更換
                    if (strOnlineVer != null && !strOnlineVer.isEmpty()) {
                        strLatestVersion = strOnlineVer;
                    }
                }
                if (compareVersion(strLatestVersion, strAppLocalVersion) > 0) {
                    isLocalLatestVersion = false;
                    // The skip check is an exact string match, so a skipped 1.10 still prompts for
                    // 1.10.0. Example: latest 1.10, installed 1.9, skipped 1.10 sets
                    // isLocalLatestVersion false but falls through to return false.
                    if (strLatestVersion.compareTo(strAppSkipVer) != 0) { //使用者沒有skip此版才提示
                        return true;
                    }
                } else {
                    isLocalLatestVersion = true; //已經是最新版了
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        protected void onPostExecute(Boolean isNeedUpdate) {
            // Runs on the UI thread, so dialogs can be built here. When no prompt is due,
            // isAlwaysMessage decides: up to date shows the OK notice, and a newer version that
            // was not prompted for still shows the update dialog.
            super.onPostExecute(isNeedUpdate);
            if (isNeedUpdate) {
                //需要更新
                showUpdateMessage();
            } else {
                if (isLocalLatestVersion && isAlwaysMessage) {
                    showOkMessage(); //告知使用者已經是最新版了
                } else if (isLocalLatestVersion == false && isAlwaysMessage) { //還不是最新版
                    showUpdateMessage();
                } else if (isAlwaysMessage) {
                    showOkMessage();
                }
            }
        }


        /**
         * Fetches the store page for NtAdObj.AppDomain, not strAppDomainName, with a 30-second
         * timeout. For each element whose own text contains Current Version, strVer is overwritten
         * by each sibling's text. The result is the last sibling of the last match, or null when
         * nothing matches or the request throws IOException.
         */
        private String getOnlineVer() {
            String strVer = null;

            String strPackName = NtAdObj.AppDomain;
            try {

                String strUrl = "https://play.google.com/store/apps/details?id=" + strPackName + "&hl=en";
                Log.i("LOG_AP", "strUrl:" + strUrl);
                Document doc = Jsoup.connect(strUrl).timeout(30000)
                        .userAgent("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6")
                        .referrer("http://www.google.com")
                        .get();

                if (doc != null) {

                    Elements element = doc.getElementsContainingOwnText("Current Version");
                    for (Element ele : element) {
                        if (ele.siblingElements() != null) {
                            Elements sibElements = ele.siblingElements();
                            for (Element sibElement : sibElements) {
                                strVer = sibElement.text();
                            }
                        }
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return strVer;
        }

        /**
         * A null or empty scrape writes nothing, so the stored latest version survives a failed
         * fetch.
         */
        private void saveOnlineVer(String strOnlineVer, PrfUsg pu) {
            if (strOnlineVer == null) {
                strOnlineVer = "";
            }
            if (strOnlineVer.length() > 0) {
                pu.writeSingleStringVar(TAG_APP_LATEST_VER, strOnlineVer);
            }
        }

        private void showUpdateMessage() {
            AlertDialog diaBox = getAlertDialog(
                    Tag_AppVer0_ThereIsNewVer + strLatestVersion,
                    Tag_AppVer1_YourCurrentVer + strAppLocalVersion + "," + Tag_AppVer2_DoYouWantToGoTo);
            diaBox.show();
        }

        private void showOkMessage() { //只有“確定”按鍵
            AlertDialog diaBox = getAlertDialogOnlyOk(
                    Tag_AppVer7_AlreadyNew,
                    Tag_AppVer1_YourCurrentVer + strAppLocalVersion);
            diaBox.show();
        }


        private AlertDialog getAlertDialog(String strTitle, String strMessage) {
            AlertDialog.Builder alBuilder = new AlertDialog.Builder(actSource);
            alBuilder.setTitle(strTitle);
            alBuilder.setMessage(strMessage);

            alBuilder.setPositiveButton(Tag_AppVer3_GoToInstallation, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(actSource, Tag_AppVer4_GoToInstallationProgram, Toast.LENGTH_SHORT).show();
                    openGooglePlayPage();
                }
            });
            // Skip stores the offered version as both latest and skipped, so later runs stay
            // silent for it until the store shows a different version.
            alBuilder.setNegativeButton(Tag_AppVer5_Skip, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Toast.makeText(actSource, Tag_AppVer6_HadSkipThisVer, Toast.LENGTH_SHORT).show();
                    PrfUsg pu = new PrfUsg(actSource);
                    pu.writeSingleStringVar(TAG_APP_LATEST_VER, strLatestVersion);
                    pu.writeSingleStringVar(TAG_APP_SKIP_VER, strLatestVersion);
                }
            });
            AlertDialog diaBox = alBuilder.create();
            return diaBox;
        }

        private AlertDialog getAlertDialogOnlyOk(String strTitle, String strMessage) {
            AlertDialog.Builder alBuilder = new AlertDialog.Builder(actSource);
            alBuilder.setTitle(strTitle);
            alBuilder.setMessage(strMessage);

            // A single OK button with an empty handler, so pressing it only closes the dialog.
            alBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });

            AlertDialog diaBox = alBuilder.create();
            return diaBox;
        }

        /**
         * Uses the same market-then-web fallback as showGooglePlayPage in the outer class.
         */
        public void openGooglePlayPage() {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strAppDomainName));
                actSource.startActivity(intent);
            } catch (ActivityNotFoundException ex) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + strAppDomainName));
                actSource.startActivity(intent);
            }
        }

        /**
         * Reads versionName of NtAdObj.AppDomain and also stores it in strAppLocalVersion. If the
         * package is not found, the field keeps its previous value, which is null on first use.
         */
        public String getAppLocalVer() {
            PackageManager manager = actSource.getPackageManager();
            try {
                strAppLocalVersion = manager.getPackageInfo(NtAdObj.AppDomain, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            return strAppLocalVersion;
        }

    }

    // Compares dot-separated versions part by part as numbers, so "1.10" is above "1.9". A null
    // or non-numeric part throws.
    static int compareVersion(String strVerA, String strVerB) {
        String[] arrA = strVerA.split("\\."), arrB = strVerB.split("\\.");
        for (int i = 0; i < Math.max(arrA.length, arrB.length); i++) {
            // A missing part counts as 0, so 1.2 and 1.2.0 compare equal, and 2.0 against 1.9.9
            // returns 1 at index 0.
            int nResult = Integer.compare(i < arrA.length ? Integer.parseInt(arrA[i]) : 0,
                    i < arrB.length ? Integer.parseInt(arrB[i]) : 0);
            if (nResult != 0)
                return nResult;
        }
        return 0;
    }
}
