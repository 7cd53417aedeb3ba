/*
 * Runs CheckVersion's background check at most once per calendar day by keeping the last check
 * date in preferences and comparing it with today's date string. The constructor builds a
 * CheckVersion with the eight dialog string resources and isAlwaysMessage false, so a dialog
 * appears only for a newer, non-skipped version. The getters read back the versions that the check
 * saved.
 */
package com.evnemex.util.VersionCheckDaily;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.evnemex.safefood.R;
import com.evnemex.util.DateTimeUtil;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;

public class VersionCheckDaily {
	String strAppLocalVer = "";
	String strAppLatestVer = "";
	String strAppSkipVer = "";
	CheckVersion cv=null;
	private Context context;
	PreferenceUsage pu;
	public static String TAG_IS_CHECK_VERSION_TODAY = "IsCheckVersionToday";
	public static String TAG_LAST_ONE_DAY_CHECK_DATE="LastOneDayCheckDate";
	/**
	 * Static, so it is shared by all instances and reflects the last call of versionCheckDaily.
	 */
	public static Boolean isDailyCheckToday=false;
	Resources res;
	Integer[] arrTags=null;
	private static String AppDomainName=null;
	public VersionCheckDaily(Context myContext,String AppDomainName)
	  {
	    this.context = myContext;
	    VersionCheckDaily.AppDomainName=AppDomainName;
	    pu=new PreferenceUsage(context, ProjObj_PU.PRES_NAME);
		res=context.getResources();
		arrTags=new Integer[]{R.string.Tag_AppVer0_ThereIsNewVer,
				R.string.Tag_AppVer1_YourCurrentVer,
				R.string.Tag_AppVer2_DoYouWantToGoTo,
				R.string.Tag_AppVer3_GoToInstallation,
				R.string.Tag_AppVer4_GoToInstallationProgram,
				R.string.Tag_AppVer5_Skip,
				R.string.Tag_AppVer6_HadSkipThisVer,
				R.string.Tag_AppVer7_AlreadyNew};
		// The cast throws ClassCastException unless the context is an Activity.
		cv= new CheckVersion((Activity)myContext,ProjObj_PU.PRES_NAME,AppDomainName,arrTags,false);
	  }
	public void versionCheckDaily()
	{
		String strWriteDate="",strCurDate="";
		// An empty default marks the first run, which always checks.
		strWriteDate=pu.readSingleStrVar(TAG_LAST_ONE_DAY_CHECK_DATE,"");
		strCurDate = DateTimeUtil.getTodayString();
		if(strWriteDate.length() == 0) //第一天
			isDailyCheckToday=false;
		else
		{
			if(strWriteDate.equals(strCurDate)) //同天
				isDailyCheckToday=true;
			else //非同天
				isDailyCheckToday=false;
		}
		if(isDailyCheckToday) //是,main略過,	
		{}
		else //否,寫最新日期,並且main 執行"有最新版本提示"
		{
			// The date is written right after the task starts, not when it finishes, so a failed
			// check is not retried until the date string changes.
			VersionDataBackgroundUpdate();
			pu.writeSingleStringVar(TAG_LAST_ONE_DAY_CHECK_DATE, strCurDate);
		}
			
	}
	public void VersionDataBackgroundUpdate()
	{
		cv.new CheckVersionAsyncTask().execute();
	}
	
	public void getPreAppVerInfo()
	{
		// Defaults apply when no check has stored a value yet.
		strAppLocalVer=pu.readSingleStrVar(CheckVersion.TAG_APP_LOCAL_VER,"1.0");
		strAppLatestVer=pu.readSingleStrVar(CheckVersion.TAG_APP_LATEST_VER, "1.0");
		strAppSkipVer=pu.readSingleStrVar(CheckVersion.TAG_APP_SKIP_VER, "0.1");
	}
	public String getAppLocalVer()
	{
		return pu.readSingleStrVar(CheckVersion.TAG_APP_LOCAL_VER,"1.0");
	}
	public String getStrAppLatestVer()
	{
		return pu.readSingleStrVar(CheckVersion.TAG_APP_LATEST_VER, "1.0");
	}
}
