/*
 * Shows an RSS feed in a list. On each resume it reads its fragment arguments and starts
 * RssService with the feed URL, image flag, bundled XML resource id and title key. A local
 * broadcast receiver, registered from onStart to onStop, takes each parsed item list the service
 * sends and swaps in a new adapter that uses the icon resolved from the arguments. A null list
 * shows an error toast instead, and tapping a row opens that item's link through an ACTION_VIEW
 * intent.
 */
package com.evnemex.util.rss;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evnemex.safefood.R;

import java.util.List;

public class RssFragment extends Fragment implements AdapterView.OnItemClickListener {
	public ListView listView;

	private ProgressBar progressBar;
	private String strLatestTitleName;
	String strUrl;
	private int isImage;
	private int intXmlResId;
	private int intIvIcon;
	private Drawable ivIcon;


	/**
	 * Can fire twice per service start, once for the stored copy and once after a fresh download,
	 * so each call hides the spinner and replaces the whole adapter.
	 */
	private BroadcastReceiver resultReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			progressBar.setVisibility(View.GONE);

			Log.i("LOG_AP", "Got result");
			// The extra is null when the service failed to read or parse the feed, and
			// listViewReload turns that into the error toast.
			List rssItems = (List) intent.getSerializableExtra(RssService.ITEMS);

			listViewReload(rssItems);
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_layout, container, false);

		progressBar = view.findViewById(R.id.progressBar);

		listView = view.findViewById(R.id.listView);
		listView.setOnItemClickListener(this);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		getArguments();
	}

	@Override
	public void onResume() {
		super.onResume();

		startService();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		RssAdapter adapter = (RssAdapter) parent.getAdapter();

		RssItem item = (RssItem) adapter.getItem(position);
		Uri uri = Uri.parse(item.getLink());
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(intent);
	}

	@Override
	public void onStart() {
		super.onStart();
		// The receiver is registered here, before onResume starts the service, so it is already
		// listening when the service sends its first result.
		IntentFilter filter = new IntentFilter(ProjObj_Rss.ACTION_RSS_PARSED);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(resultReceiver, filter);
	}

	@Override
	public void onStop() {
		super.onStop();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(resultReceiver);
	}


	/**
	 * Runs on every resume, so returning to the screen reloads the feed; getArguments must be
	 * non-null, as RssFragmentAdd guarantees by setting a Bundle.
	 */
	public void startService() {
		Log.i("LOG_AP", "Start Service");
		Bundle b = getArguments();

		strUrl = b.getString(ProjObj_Rss.TAG_SERVICE_LINK);
		isImage = b.getInt(ProjObj_Rss.TAG_IS_IMAGE, 0);
		strLatestTitleName = b.getString(ProjObj_Rss.TAG_LATEST_TITLE, "");
		// The argument holds a drawable resource id, and ic72 is used when none was given; the
		// drawable is resolved here so listViewReload can hand it to each new adapter.
		intIvIcon = b.getInt(ProjObj_Rss.TAG_INT_IV_ICON, R.drawable.ic72);   //Set Default Icon
		ivIcon = getResources().getDrawable(intIvIcon);
		
		intXmlResId = b.getInt(ProjObj_Rss.TAG_XML_RES_ID, 0);

		Intent intent = new Intent(getActivity(), RssService.class);
		intent.putExtra(ProjObj_Rss.TAG_SERVICE_LINK, strUrl);
		intent.putExtra(ProjObj_Rss.TAG_IS_IMAGE, isImage);
		intent.putExtra(ProjObj_Rss.TAG_XML_RES_ID, intXmlResId);
		intent.putExtra(ProjObj_Rss.TAG_LATEST_TITLE, strLatestTitleName);
		getActivity().startService(intent);
	}

	//Show RSS items in the list
	private void listViewReload(List<RssItem> rssItemsReload) {
		if (rssItemsReload != null) {
			Log.i("LOG_RS", "listViewReload");
			RssAdapter adapter = new RssAdapter(getActivity(), rssItemsReload, ivIcon);
			listView.setAdapter(adapter);
		} else {
			Log.i("LOG_RS", "listViewReload Error");
			Toast.makeText(getActivity(),
					"An error occurred while downloading the rss feed.",
					Toast.LENGTH_LONG).show();
		}
	}
}
