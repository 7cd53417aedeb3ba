/*
 * Decides whether to prompt the user to update the app, using version strings kept in a preference
 * store. An instance holds the activity, preference name, package id and dialog texts, and its
 * inner AsyncTask does the work: in the background it saves the installed versionName, reads the
 * stored latest and skipped versions and compares them; back on the UI thread it shows an update
 * dialog, an "already new" dialog or nothing. The dialog's skip button stores the shown version as
 * both latest and skipped, so that version prompts again only when isAlwaysMessage is set. Version
 * ordering comes from compareVersion.
 */
package com.evnemex.util.VersionCheckDaily;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.Resources;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.evnemex.util.PreferenceUsage;

import org.apache.http.client.methods.HttpPost;

public class CheckVersion {
	public Activity actSource=null;
	public String PRES_NAME=null;
	public Boolean isAlwaysMessage=false;
	/**
	 * Written by the background step and read in onPostExecute; if the task throws before the
	 * comparison, the value from the previous run (initially true) is kept.
	 */
	public Boolean isLocalLatestVersion=true;
	public String[] arrTags=null;
	public String strAppDomainName=null;
	public String TAG_LOG_VER="LOG_APPVER";
	public static String TAG_APP_LOCAL_VER="TagAppLocalVer";
	public static String TAG_APP_LATEST_VER="TagLatestVer";
	public static String TAG_APP_SKIP_VER="TagSkipVer";
	public String TAG_APP_DOMAIN="TagAppDomain";
	public String Tag_AppVer0_ThereIsNewVer="";
	public String Tag_AppVer1_YourCurrentVer="";
	public String Tag_AppVer2_DoYouWantToGoTo="";
	public String Tag_AppVer3_GoToInstallation="";
	public String Tag_AppVer4_GoToInstallationProgram="";
	public String Tag_AppVer5_Skip="";
	public String Tag_AppVer6_HadSkipThisVer="";
	public String Tag_AppVer7_AlreadyNew="";

	/**
	 * Leaves every dialog text empty and isAlwaysMessage false.
	 */
	public CheckVersion(Activity actSource, String PRES_NAME,String strAppDomainName) {
		this.actSource=actSource;
		this.PRES_NAME=PRES_NAME;
		this.strAppDomainName=strAppDomainName;
	}

	/**
	 * arrTags must hold at least eight string resource ids, in the order of the Tag_AppVer fields;
	 * fewer throws ArrayIndexOutOfBoundsException. The ids are resolved to text once, here.
	 */
	public CheckVersion(Activity actSource, String PRES_NAME,String strAppDomainName,Integer[] arrTags,boolean isAlwaysMessage) {
		this.actSource=actSource;
		this.PRES_NAME=PRES_NAME;
		this.strAppDomainName=strAppDomainName;
		Resources res=actSource.getResources();
		Tag_AppVer0_ThereIsNewVer=res.getString(arrTags[0]);
		Tag_AppVer1_YourCurrentVer=res.getString(arrTags[1]);
		Tag_AppVer2_DoYouWantToGoTo=res.getString(arrTags[2]);
		Tag_AppVer3_GoToInstallation=res.getString(arrTags[3]);
		Tag_AppVer4_GoToInstallationProgram=res.getString(arrTags[4]);
		Tag_AppVer5_Skip=res.getString(arrTags[5]);
		Tag_AppVer6_HadSkipThisVer=res.getString(arrTags[6]);
		Tag_AppVer7_AlreadyNew=res.getString(arrTags[7]);
		this.isAlwaysMessage=isAlwaysMessage;
	}

	/**
	 * Inner class so it reads the outer fields; create it through an instance, as cv.new
	 * CheckVersionAsyncTask(). The String params are not read.
	 */
	public class CheckVersionAsyncTask extends
			AsyncTask<String, Void, Boolean> {
		public String strLatestVersion = null;
		String strAppSkipVer = null;
		public String strAppLocalVersion = null;
		@Override
		protected Boolean doInBackground(String... params) {
			String urlAppDomainName = "https://play.google.com/store/apps/details?id=" + strAppDomainName
					+ "&hl=en";
        	Boolean isShowAlertMessage = false; 
			AndroidHttpClient client = null;
			HttpPost postRequest = new HttpPost(
					urlAppDomainName);
			try {
				client = AndroidHttpClient.newInstance("android");
				// getAppLocalVer also sets strAppLocalVersion as a side effect.
				strAppLocalVersion = getAppLocalVer();
	        	PreferenceUsage pref=new PreferenceUsage(actSource, PRES_NAME);
	        	// Saving the installed version here lets VersionCheckDaily read it back later
	        	// without a PackageManager call.
	        	pref.writeSingleStringVar(TAG_APP_LOCAL_VER, strAppLocalVersion);
	        	
				strAppSkipVer=pref.readSingleStrVar(TAG_APP_SKIP_VER);
				strLatestVersion=pref.readSingleStrVar(TAG_APP_LATEST_VER);
				// Both stored values are read before this call, so the comparison below uses what
				// an earlier run saved.
				new GetVersionCode(pref,strAppDomainName).execute();
				Log.i("LOG_AV", "strLatestVersion:"+strLatestVersion+",strAppLocalVersion:"+strAppLocalVersion+",strAppSkipVer"+strAppSkipVer);
				// If the stored latest or skip value is null, this throws and the catch below returns
				// false.
				if (compareVersion(strLatestVersion, strAppLocalVersion) > 0) { // 記錄的最新版本 > 本地版本
					isLocalLatestVersion = false;
					// Plain string equality, so a skipped "1.10" suppresses only an identical
					// "1.10", not "1.10.0".
					if (strLatestVersion.compareTo(strAppSkipVer) != 0) { 
						isShowAlertMessage = true;
					}
				} else {
					isLocalLatestVersion = true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (client != null)
					client.close();
			}
			// False whenever anything above threw.
			return isShowAlertMessage;
		}

		@Override
		protected void onPostExecute(Boolean isShowAlertMessage) {
			
			// Example: with no alert flagged, an outdated local copy and isAlwaysMessage true, the
			// update dialog still appears, even for a skipped version; an up-to-date copy with
			// isAlwaysMessage true gets the OK dialog; otherwise nothing is shown.
			super.onPostExecute(isShowAlertMessage);
			if (isShowAlertMessage) //加了版本號不同再啟動更新者.
				showUpdateMessage();
			else {
				if(!isLocalLatestVersion && isAlwaysMessage) //本地版本比網路版本的舊 且表狀態為一直顯示者
					showUpdateMessage();
				else if(isAlwaysMessage) //表狀態為一直顯示者
					showOkMessage();
			}
		}

		private void showUpdateMessage() {
			// The title is the "new version" text followed directly by the stored latest version.
			AlertDialog dialog = getAlertDialog(
					Tag_AppVer0_ThereIsNewVer + strLatestVersion,
					Tag_AppVer1_YourCurrentVer + strAppLocalVersion + ","
							+ Tag_AppVer2_DoYouWantToGoTo);
			dialog.show();
		}

		private void showOkMessage() {
			AlertDialog dialog = getAlertDialogOnlyOk(Tag_AppVer7_AlreadyNew, Tag_AppVer1_YourCurrentVer + strAppLocalVersion);
			dialog.show();
		}
		// 警告對成話窗
		private AlertDialog getAlertDialog(String title, String message) {
			AlertDialog.Builder builder = new AlertDialog.Builder(actSource);
			builder.setTitle(title);
			builder.setMessage(message);
			builder.setPositiveButton(Tag_AppVer3_GoToInstallation,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Toast.makeText(actSource, Tag_AppVer4_GoToInstallationProgram,
									Toast.LENGTH_SHORT).show();
							openGooglePlayPage();
						}
					});
			builder.setNegativeButton(Tag_AppVer5_Skip,
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Toast.makeText(actSource,
									Tag_AppVer6_HadSkipThisVer,
									Toast.LENGTH_SHORT).show();
		        			// Saving the version as both latest and skipped makes the equality
		        			// test in doInBackground false for it on later runs.
		        			PreferenceUsage pref=new PreferenceUsage(actSource, PRES_NAME);
		        			pref.writeSingleStringVar(TAG_APP_LATEST_VER, strLatestVersion);
		        			pref.writeSingleStringVar(TAG_APP_SKIP_VER, strLatestVersion);
						}
					});
			return builder.create();
		}
		private AlertDialog getAlertDialogOnlyOk(String title, String message) {
			AlertDialog.Builder builder = new AlertDialog.Builder(actSource);
			builder.setTitle(title);
			builder.setMessage(message);
			// The button only dismisses the dialog.
			builder.setNegativeButton("OK",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			return builder.create();
		}

		/**
		 * Tries the Play Store app's market URI first and falls back to the web page when no
		 * activity handles it.
		 */
		public void openGooglePlayPage() {
			try {
				// 上Google Play
				Intent rateIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + strAppDomainName));
				actSource.startActivity(rateIntent);
			} catch (ActivityNotFoundException e) {
				// 不能上Google Play，則以瀏覽器開啟
				Intent webIntent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("http://play.google.com/store/apps/details?id="
								+ strAppDomainName));
				actSource.startActivity(webIntent);
			}
		}	
		/**
		 * Returns the installed versionName; if the package lookup fails it returns whatever the
		 * field already held, which is null on the first call.
		 */
		public String getAppLocalVer() {
			PackageManager pkManager = actSource.getPackageManager();
			PackageInfo pkInfo;
			try {
				pkInfo = pkManager.getPackageInfo(
						actSource.getPackageName(), 0);
				strAppLocalVersion = pkInfo.versionName; // 被安裝在手機上的版本
			} catch (NameNotFoundException e) {
				e.printStackTrace();
			}
			return strAppLocalVersion;
		}
	}// AsyncTask

	/**
	 * Same store-then-browser fallback as the task's openGooglePlayPage, callable without running
	 * a task.
	 */
	public void showGooglePlayPage() {
		try {
			// 上Google Play
			Intent rateIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("market://details?id=" + strAppDomainName));
			actSource.startActivity(rateIntent);
		} catch (ActivityNotFoundException e) {
			// 不能上Google Play，則以瀏覽器開啟
			Intent webIntent = new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ strAppDomainName));
			actSource.startActivity(webIntent);
		}
	}

	// Compares dot-separated versions part by part as numbers, so "1.10" is above "1.9". A null
	// or non-numeric part throws.
	static int compareVersion(String strVerA, String strVerB) {
		// The dot is escaped because split takes a regex; a missing part counts as 0, so "1.2"
		// versus "1.2.1" reaches index 2, compares 0 with 1 and returns -1, while "1" equals
		// "1.0".
		String[] arrA = strVerA.split("\\."), arrB = strVerB.split("\\.");
		for (int i = 0; i < Math.max(arrA.length, arrB.length); i++) {
			int nResult = Integer.compare(i < arrA.length ? Integer.parseInt(arrA[i]) : 0,
					i < arrB.length ? Integer.parseInt(arrB[i]) : 0);
			if (nResult != 0)
				return nResult;
		}
		return 0;
	}
}
