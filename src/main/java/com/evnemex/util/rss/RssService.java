/*
 * Loads RSS items for one feed per intent, in two stages. It first parses the XML stored in
 * preferences under the feed URL, falling back to the bundled raw resource, and broadcasts that
 * list at once. It then starts a thread that downloads the feed, stores the new XML under the same
 * URL key, saves the first item's title under the title key and broadcasts the fresh list. Both
 * broadcasts use ACTION_RSS_PARSED, with the list, or null if parsing failed, under ITEMS.
 */
package com.evnemex.util.rss;

import android.app.IntentService;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnemex.ntprf.PrfUsg;
import com.evnemex.util.FileRwUtil.FileHelper;
import com.evnemex.util.HttpUtils;
import com.evnemex.util.StreamStringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class RssService extends IntentService {
	public static final String ITEMS = "items";
	public String strUrl = "";
	public int isImage = 0;
	public int intXmlResId = 0;
	public String strLatestTitleName = "";

	Thread tGet;

	public RssService() {
		super("RssService");
	}

	/**
	 * The fields are overwritten for each intent; the download thread receives its values as final
	 * parameters, so a later intent cannot change them mid-download.
	 */
	@Override
	protected void onHandleIntent(Intent intent) {
		Log.d("LOG_AP", "onHandleIntent");
		strUrl = intent.getStringExtra(ProjObj_Rss.TAG_SERVICE_LINK);
		isImage = intent.getIntExtra(ProjObj_Rss.TAG_IS_IMAGE, 0);
		intXmlResId = intent.getIntExtra(ProjObj_Rss.TAG_XML_RES_ID, 0);
		strLatestTitleName = intent.getStringExtra(ProjObj_Rss.TAG_LATEST_TITLE);

		// Parsing the stored copy first gives the screen content without waiting for the network;
		// the download thread keeps running after this method returns.
		List<RssItem> rssItems = getRssFromRaw(strUrl, isImage, intXmlResId);

		//Start New Thread To Get Rss
		getNewDownloadRss(strUrl, isImage, strLatestTitleName);

		//Broadcast Rss Get From Raw
		broadcastRss(rssItems);
	}

	public InputStream getInputStream(String link) {
		Log.i("LOG_RS", "url:" + link);
		URL url;
		try {
			url = new URL(link);
			return url.openConnection().getInputStream();
		} catch (IOException e) {
			Log.w("LOG_RS", "Exception while retrieving the input stream",
					e);
			return null;
		}

	}

	public InputStream getInputStream(String link, int intResId) {
		Log.i("LOG_RS", "url:" + link);

		InputStream inputStream = null;
		try {
			String strXml = FileHelper.ReadResourceFile(this, intResId);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				inputStream = new ByteArrayInputStream(strXml.getBytes(StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			Log.w("LOG_RS", "Exception while retrieving the input stream", e);
			return null;
		}
		return inputStream;
	}

	/**
	 * An empty download sends no second broadcast and leaves the stored XML as it was; any
	 * exception in the thread is only logged with its cause.
	 */
	public void getNewDownloadRss(final String strRssUrl, final int isImg, final String strTitleName) {

		try {

			tGet = new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						//Get XML String From Internet
						String strXml = HttpUtils.getContents(strRssUrl);


						//Save XML String to Shared Preference
						PrfUsg prfUsg = new PrfUsg(RssService.this);
						if (strXml.length() > 0) {
							// The pattern is a backslash followed by n, so only those
							// two-character sequences are removed, not real line breaks.
							strXml = strXml.replace("\\n","");
							prfUsg.writeSingleStringVar(strRssUrl, strXml);

							//Get RSS List
							List<RssItem> rssItems = getRssFromXmlString(strXml, isImg);

							//Save First Title to Preference
							saveTitleToPreference(rssItems, strTitleName);

							//Broadcast Result
							broadcastRss(rssItems);
						}

					} catch (Exception e) {
						Log.w("LOG_RS", "Thread Error:"+e.getCause());
					}
				}
				});
			tGet.start();

		} catch (Exception e) {
			Log.w("LOG_RS", "Exception while retrieving the input stream", e);
			return;
		}
	}

	/**
	 * The preference key is the feed URL itself, matching what the download thread writes; the raw
	 * resource is read on every call because it serves as the default value.
	 */
	public InputStream getRawRss(String urlRss, int intXmlResId) {

		PrfUsg prfUsg = new PrfUsg(this);


		//Read Default Rss
		String strXmlDefault = FileHelper.ReadResourceFile(this, intXmlResId);
		//Read Last Rss
		String strXml = prfUsg.readSingleStrVar(urlRss, strXmlDefault);

		return StreamStringUtil.StringToStream(strXml);
	}

	/**
	 * Returns null when reading or parsing throws, and that null is broadcast as is.
	 */
	public List<RssItem> getRssFromRaw(final String strRssUrlRaw, final int isImgRaw,final int intRIdRaw) {
		RssParser parser;
		List<RssItem> rssItems = null;

		try {
			InputStream inputStream = getRawRss(strRssUrlRaw, intRIdRaw);

					parser = new PcWorldRssParser(isImgRaw);
					rssItems = parser.parse(inputStream);

		} catch (Exception e) {
			Log.e("LOG_RS", "getRssFromRaw error:" + e.getMessage());
		}
		return rssItems;
	}

	public List<RssItem> getRssFromXmlString(final String strXml, final int isImgRaw) {
		RssParser parser = null;
		List<RssItem> rssItems = null;
		try {
			InputStream inputStream = StreamStringUtil.StringToStream(strXml);

			parser = new PcWorldRssParser(isImgRaw);
			rssItems = parser.parse(inputStream);
		} catch (Exception e) {
			Log.e("LOG_RS", "getRssFromXmlString error:" + e.getMessage());
		}
		return rssItems;
	}

	private void broadcastRss(List<RssItem> rssItemsBroadcast) {
		Intent intentRssBroadcast = new Intent(ProjObj_Rss.ACTION_RSS_PARSED);
		// The cast requires a serializable list; a null list is sent as a null extra.
		intentRssBroadcast.putExtra(ITEMS, (Serializable) rssItemsBroadcast);

		LocalBroadcastManager.getInstance(this).sendBroadcast(intentRssBroadcast);

	}

	/**
	 * Stores only the first item's title; a null or empty list writes nothing.
	 */
	public void saveTitleToPreference(List<RssItem> rssItems, String rssTitleName) {

		PrfUsg prfUsg = new PrfUsg(this);
		if (rssItems != null && rssItems.size() > 0) {
			RssItem rssItem = rssItems.get(0);
			String strRssTitle = rssItem.getTitle();
			prfUsg.writeSingleStringVar(rssTitleName, strRssTitle);
		}
	}


}
