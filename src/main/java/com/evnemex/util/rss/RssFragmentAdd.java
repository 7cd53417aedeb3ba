/*
 * Creates a fresh RssFragment, packs the feed URL, image flag, icon resource, bundled XML resource
 * and a per-feed title key into its arguments, and adds it to the activity's fragment_container in
 * one committed transaction.
 */
package com.evnemex.util.rss;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.evnemex.safefood.R;

public class RssFragmentAdd {

	AppCompatActivity aca;
	RssFragment fragment;
	String strUrl;

	int isImage;
	int intRawPic;
	int intRawRss;

	public RssFragmentAdd(AppCompatActivity aca, RssFragment fragment, String strUrl, int isImage, int intRawPic, int intRawRss) {
		this.aca = aca;
		this.fragment = fragment;
		this.strUrl = strUrl;
		this.isImage = isImage;
		this.intRawPic = intRawPic;
		this.intRawRss = intRawRss;
	}

	/**
	 * Whether or not a fragment was passed in, a new instance is built, so after this call the
	 * field refers to the fragment just added.
	 */
	public void addRssFragment() {
		FragmentTransaction fragmentTransaction = aca.getSupportFragmentManager().beginTransaction();

		if (fragment == null) {
			fragment = new RssFragment();
		} else {
			fragment.onDetach();
			fragment = new RssFragment();
		}

		Bundle b = new Bundle();
		b.putString(ProjObj_Rss.TAG_SERVICE_LINK, strUrl);
		b.putInt(ProjObj_Rss.TAG_IS_IMAGE, isImage);
		b.putInt(ProjObj_Rss.TAG_INT_IV_ICON, intRawPic);
		b.putInt(ProjObj_Rss.TAG_XML_RES_ID, intRawRss);

		// The key is the title tag followed by the URL, so each feed gets its own stored
		// latest-title entry.
		String rssLTitleName = ProjObj_Rss.TAG_LATEST_TITLE + strUrl;
		b.putString(ProjObj_Rss.TAG_LATEST_TITLE, rssLTitleName);
		fragment.setArguments(b);

		fragmentTransaction.add(R.id.fragment_container, fragment);

		fragmentTransaction.commit();

	}


}
