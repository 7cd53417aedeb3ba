/*
 * Runs the app's main screen. The drawer menu, the toolbar menu and the back key each set
 * flagFocus and then call focusPageChange. That method shows one of four containers (home feed,
 * web view, RSS, knowledge list) and logs an analytics event. Home shows news feeds picked by four
 * buttons, which FuncSwitchRssButton handles through the shared MainActivityObjVar; web pages load
 * through a new ObjectWebView over the single WebView and progress bar. Knowledge list clicks set
 * strUrl before switching to the law page. On each resume a background thread waits five seconds
 * and then posts a return to home on the UI thread, unless onPause interrupts it first.
 */
package com.evnemex.safefood;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.material.navigation.NavigationView;
import com.evnemex.main.FuncRss;
import com.evnemex.main.FuncSwitchRssButton;
import com.evnemex.ntad.NtAdActivity;
import com.evnemex.ntad.NtAdAlertDialogCustom.CustomDialogClose;
import com.evnemex.ntad.NtAdAlertDialogCustom.CustomDialogHelp;
import com.evnemex.ntad.NtAdIab.IsPremiumSetup;
import com.evnemex.ntad.NtAdNetworkCheck.NetworkCheck;
import com.evnemex.ntapps.NtAppsActivity;
import com.evnemex.ntapps.OpenGooglePlayStore;
import com.evnemex.ntprf.PrfUsg;
import com.evnemex.util.CustomExpandableListAdapter;
import com.evnemex.util.ExpandableListDataPump;
import com.evnemex.util.ObjectWebView;
import com.evnemex.util.ScreenUtil;
import com.evnemex.util.VersionCheckDaily.VersionCheckDaily;
import com.evnemex.util.iab.MyAppWithIAB;
import com.evnemex.util.rss.ProjObj_Rss;
import com.evnemex.util.rss.RssFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public static String TAG = "LOG_SF";

    static final String TAG_FOCUS_WEBPAGE_WIKI = "TagFocusWebPageWiki";

    /**
     * Page containers: each case of focusPageChange makes one of these four visible and hides the
     * other three.
     */
    RelativeLayout rlMain, rlWebView, rlRss, rlKnowledge;
    ProgressBar pb;

    /**
     * Single WebView reused for the map, market and law pages.
     */
    WebView wv;
    /**
     * Replaced by a new ObjectWebView each time a web page is shown, bound to wv, pb and the URL
     * of that page.
     */
    ObjectWebView owv;

    TextView tvMsg;
    /**
     * Shared holder for the feed buttons, the icon, the current feed fragment and the dp sizes; it
     * is passed to FuncRss and FuncSwitchRssButton so they can update this screen.
     */
    MainActivityObjVar maov = new MainActivityObjVar();

    /**
     * URL for the next web page load; the knowledge list click handler sets it for the law page,
     * and the map and market cases overwrite it with their own URLs.
     */
    String strUrl = "";

    /**
     * True on a fresh start and false when restored from saved state; the home and QA cases of
     * focusPageChange add a feed only when it is true.
     */
    Boolean isSavedInstanceStateNull = true;

    /**
     * Current page key: one of the TagFocus strings matched in focusPageChange,
     * onOptionsItemSelected and onKeyDown.
     */
    public String flagFocus = "TagFocusHome";
    /**
     * Restored in onCreate from the saved bundle under TagFocusPrevious, defaulting to home.
     */
    public String flagFocusPrevious = "TagFocusHome";

    /**
     * Preferences helper; onCreate creates it before reading the stored page source.
     */
    PrfUsg pu = null;
    /**
     * Filled by initValues1 together with the premium flag it reads.
     */
    IsPremiumSetup ips;
    Boolean boolIsPremium = false;
    /**
     * Set true when a knowledge list item opens the law page, and false when the back key leaves
     * that page.
     */
    Boolean isSourceFromKnowledgePage = false;

    /**
     * Preference value read in onCreate to detect an arrival from an RSS news link.
     */
    String strPageSource = "";

    static final String AppDomainName = "com.evnemex.safefood";

    // uiHandler 附屬於UI執行緒, 讓背景執行緒可將工作交回主執行緒執行.
    private Handler uiHandler = new Handler();

    /**
     * Created at the end of onCreate and run in every onResume, which always follows onCreate.
     */
    VersionCheckDaily vcd;

    public static boolean isOnline = false;

    //-------------------------------------------------------------------------------------------

    ExpandableListAdapter expandableListAdapter;
    /**
     * Knowledge list: the titles are the keys of expandableListDetail, and each key maps to its
     * child rows.
     */
    ExpandableListView expandableListView;
    HashMap<String, List<String>> expandableListDetail;
    List<String> expandableListTitle;

    /**
     * The back key is handled in priority order: shown web view history first, then law page to
     * knowledge page, then closing an open drawer, then leaving the current page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)  {

        switch (keyCode) {

            //按手機上的回上一頁, 用來判斷webview是否有上一頁
            case KeyEvent.KEYCODE_BACK:

                // The visibility check keeps history left in the hidden WebView from taking back
                // presses meant for other pages.
                if (rlWebView.getVisibility() == View.VISIBLE && wv.canGoBack()) {
                    wv.goBack();
                }

                //在法規頁面按返回, 回到知識頁面.
                else if (flagFocus.equals("TagFocusLaw")) {

                    // The knowledge list is the Develop page, so leaving the law page with back
                    // lands there.
                    flagFocus = "TagFocusDevelop";
                    isSourceFromKnowledgePage = false;

                    focusPageChange();

                } else {

                    DrawerLayout navigationDrawer = findViewById(R.id.drawer_layout);

                    // 若選單是打開, 那就先關選單
                    if (navigationDrawer
                        .isDrawerOpen(GravityCompat.START)) {
                            navigationDrawer
                                            .closeDrawer(GravityCompat.START);
                            return true;
                    }

                    Intent item = new Intent(this, MainActivity.class);
                    setResult(RESULT_OK, item);

                    Log.i(TAG, "FlagFocus:" + flagFocus);

                    //手機返回鍵, 若flagFocus屬於home, 顯示關閉對話框
                    if (flagFocus.equals("TagFocusHome")) {

                        // 於此處檢查網路
                      boolean isNetworkAvailable = NetworkCheck.checkNetwork(this);
                      // The dialog gets the network state as checked at the moment of the press.
                      CustomDialogClose ccdc = new CustomDialogClose(MainActivity.this, isNetworkAvailable);

                        Window window = ccdc.getWindow();
                        // A transparent background means only the dialog's own layout is drawn
                        // and the default window frame does not show.
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        ccdc.show();

                    } else {

                        // On pages other than home, back starts a new instance of this activity
                        // with the page being left stored under TagFocusPrevious, then finishes
                        // this one.
                        item.putExtra("TagFocusPrevious", flagFocus);
                        setResult(RESULT_OK, item);

                        startActivity(item);
                        finish();
                    }
                }
                break;
        }
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation button to the drawer; syncState sets its icon
        // to match whether the drawer is open.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = findViewById(R.id.nav_view);
        // Clicks on drawer items go to onNavigationItemSelected.
        navigationView.setNavigationItemSelectedListener(this);

        //-----------------------------------------------------------------------------------------

        if (savedInstanceState == null) {

           isSavedInstanceStateNull = true;

        } else {

           isSavedInstanceStateNull = false;
           // The default applies when the restored bundle has no TagFocusPrevious entry.
           flagFocusPrevious = savedInstanceState.getString("TagFocusPrevious", "TagFocusHome");
           // The restored feed is the one that the next feed button replaces.
           maov.fragNews = (RssFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        }

        // Must exist before the stored page source is read further down.
        pu = new PrfUsg(this);

        // 為了計算圖標大小dp的轉換
        countConstant();

        // Order matters: views must be found before listeners are attached, and before initValues
        // calls focusPageChange, which uses the containers and the feed buttons.
        findViews(isSavedInstanceStateNull);
        setListeners(isSavedInstanceStateNull);
        initValues(isSavedInstanceStateNull);

        //-----------------------------------------------------------------------------------------

        // get the listview
        expandableListView = findViewById(R.id.expandableListView);

        // preparing list data
        expandableListDetail = ExpandableListDataPump.getData();
        // Group order follows the key set of the returned map, and the child click switch below
        // depends on that order through groupPosition.
        expandableListTitle = new ArrayList<String>(expandableListDetail.keySet());
        expandableListAdapter = new CustomExpandableListAdapter(this, expandableListTitle, expandableListDetail);
        expandableListView.setAdapter(expandableListAdapter);

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,

                                        int childPosition, long id) {

                // Packs group and child into one key, which assumes fewer than 100 children per
                // group: group 1, child 0 gives 100; group 0, child 2 gives 2.
                int intParameter = groupPosition*100 + childPosition;

                // Set before the switch, so any child opens the law page; a key missing from the
                // switch keeps the previous strUrl.
                flagFocus = "TagFocusLaw";

                switch (intParameter) {
                    case 0:
                        strUrl = "https://zh.wikipedia.org/wiki/%E5%8F%B0%E7%81%A3%E9%A3%9F%E5%93%81%E5%AE%89%E5%85%A8%E4%BA%8B%E4%BB%B6%E5%88%97%E8%A1%A8";
                        break;
                    case 1:
                        strUrl = "https://zh.wikipedia.org/wiki/2014%E5%B9%B4%E5%8F%B0%E7%81%A3%E5%8A%A3%E8%B3%AA%E6%B2%B9%E5%93%81%E4%BA%8B%E4%BB%B6";
                        break;
                    case 2:
                        strUrl = "https://zh.wikipedia.org/wiki/2013%E5%B9%B4%E8%87%BA%E7%81%A3%E9%A3%9F%E7%94%A8%E6%B2%B9%E6%B2%B9%E5%93%81%E4%BA%8B%E4%BB%B6";
                        break;
                    case 100:
                        strUrl = "https://zh.wikipedia.org/wiki/%E5%8F%B0%E6%B9%BE%E9%A3%9F%E5%93%81%E5%AE%89%E5%85%A8#%E6%B3%95%E5%88%B6%E5%8F%8A%E6%A9%9F%E6%A7%8B";
                        break;
                    case 200:
                        strUrl = "https://zh.wikipedia.org/wiki/%E8%A1%9B%E7%94%9F%E7%A6%8F%E5%88%A9%E9%83%A8%E9%A3%9F%E5%93%81%E8%97%A5%E7%89%A9%E7%AE%A1%E7%90%86%E7%BD%B2";
                        break;

                    default:
                        break;
                }

                // Marks that the law page was opened from the knowledge list; the back key clears
                // it again.
                isSourceFromKnowledgePage = true;

                focusPageChange();
                return false;
            }
        });
        //--------------- End ---------------------------------------------------------------------------------

        // 為了處理knowledge中RSS新聞連結的分析.
        strPageSource = pu.readSingleStrVar("TagPageSource", "");

        if (strPageSource.equals("PageSourceRss")) {
            flagFocus = "TagFocuRss";
            // Clearing the stored marker right after reading it means it affects only this one
            // start.
            pu.writeSingleStringVar("TagPageSource", "");

        } else {
            flagFocus = "TagFocusHome";
        }

        // Runs a second time, after the call in initValues, to apply the focus chosen from the
        // stored page source.
        focusPageChange();

        vcd = new VersionCheckDaily(this, AppDomainName);

    }

    /**
     * Rebuilds the preferences helper and reads the premium setting into boolIsPremium.
     */
    private void initValues1() {

        pu = new PrfUsg(this);

        ips = new IsPremiumSetup(pu);

        boolIsPremium = ips.getIsPreminumSetup();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Set only in the help branch, chosen by the current page key.
        String msgLine;

        // Handle item selection
        if (item.getItemId() == R.id.action_settings) {

            String msg = "感謝您愛用範例科技APP";

            Toast.makeText(this, msg, Toast.LENGTH_LONG).show();

            return true;

        } else if (item.getItemId() == R.id.action_upgrade) {

            Intent itemUpgrade = new Intent(this, NtAdActivity.class);
            startActivity(itemUpgrade);

            return true;

        } else if (item.getItemId() == R.id.action_upgrade_information) {

            String url = "http://apps-blog.example/search/label/%E5%8F%B0%E7%81%A3%E9%A3%9F%E5%93%81%E5%AE%89%E5%85%A8APP";
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);

            return true;

        } else if (item.getItemId() == R.id.action_help) {

            Resources resources = this.getResources();

            // 檢查網路是否可用
            boolean isNetworkAvailable = NetworkCheck.checkNetwork(this);

            // Any key not listed here, including TagFocusQa, gets an empty help message.
            switch (flagFocus) {

                case "TagFocusHome":
                    msgLine = resources.getString(R.string.help_home);
                    break;

                case "TagFocusMap":
                    msgLine = resources.getString(R.string.help_map);
                    break;

                case "TagFocusEvent":
                    msgLine = resources.getString(R.string.help_event);
                    break;

                case "TagFocusMarket":
                    msgLine = resources.getString(R.string.help_night_market);
                    break;

                case "TagFocusDevelop":
                    msgLine = resources.getString(R.string.help_develop);
                    break;

                case "TagFocusLaw":
                    msgLine = resources.getString(R.string.help_law);
                    break;

                default:
                    msgLine = "";
                    break;
            }

            CustomDialogHelp cdhp = new CustomDialogHelp(MainActivity.this, isNetworkAvailable, msgLine);

            Window window = cdhp.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            cdhp.show();

        } else if (item.getItemId() == R.id.action_reload) {

            // Both branches re-run focusPageChange, which reloads the current page; web pages get
            // a new ObjectWebView, and home gets the default ET feed anew.
            switch (flagFocus) {

                case "TagFocusHome":
                    flagFocus = "TagFocusHome";
                    FuncSwitchRssButton.switchRssButton(this, maov, R.id.BtnNewsEt);
                    focusPageChange();
                    break;

                default:
                    focusPageChange();
                    break;
            }
        }

        // The settings, upgrade and upgrade information branches return true themselves; the help
        // and reload branches fall through to the superclass result.
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // Only the page items change flagFocus; the QA, store, share and apps items open other
        // activities and leave the current page as it is.
        if (id == R.id.nav_news) {
            //Call the home page procedure.
            flagFocus = "TagFocusHome";
            focusPageChange();

        } else if (id == R.id.nav_map) {
            flagFocus = "TagFocusMap";
            focusPageChange();

        } else if (id == R.id.nav_market) {
            //Go to the night market page.
            flagFocus = "TagFocusMarket";
            focusPageChange();

        } else if (id == R.id.nav_qa) {

            // The QA feed opens in ActivityRssQa here, not through the TagFocusQa case of
            // focusPageChange.
            Intent intent = new Intent(this, ActivityRssQa.class);
            startActivity(intent);

        } else if (id == R.id.nav_develop) {
            //Go to the develop page.
            flagFocus = "TagFocusDevelop";
            focusPageChange();

        } else if (id == R.id.nav_googleplay) {
            //打開google play store
            OpenGooglePlayStore.openGooglePlayStore(this, getPackageName());

        } else if (id == R.id.nav_share) {

            //tracker
            MyAppWithIAB.tracker().send(new HitBuilders.EventBuilder()
                    .setCategory("ui")
                    .setAction("open")
                    .setLabel("ta_menu_share")
                    .build());

            String subject = "告訴你一個好用的APP-台灣食品安全";
            String content = "分享好用APP-台灣食品安全,由此下載 https://play.google.com/store/apps/details?id=com.evnemex.safefood";

            //開啟"分享"
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            sendIntent.putExtra(Intent.EXTRA_TEXT, content);
            // The NEW_TASK flag is set on the inner send intent; the chooser that wraps it is
            // titled with this activity's title.
            sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(sendIntent, getTitle()));


        } else if (id == R.id.nav_napps) {

            Intent napps = new Intent(this, NtAppsActivity.class);
            startActivity(napps);
        }

        // The drawer closes after every item, including items that started another activity.
        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending return to home; processThread is not null here because onResume always
        // runs before onPause.
        processThread.interrupt();
    }

    @Override
    public void onResume() {
        // Each resume starts a new thread, so the screen goes back to home five seconds after any
        // resume that is not followed by a pause in that time.
        super.onResume();

        // 版本檢查
        vcd.versionCheckDaily();

        // 背景等待後回到首頁
        runProcessThread();

    }

    //-------------------------------------------------------------------------------------------
    private void countConstant() {

        //NLA Common Constant
        maov.int3DpAsPx = ScreenUtil.dpToPx(this, 3);
        // Sizes are converted from dp to pixels once per creation and kept in maov, so the helpers
        // that receive maov can use them.
        maov.int5DpAsPx = ScreenUtil.dpToPx(this, 5);
        maov.int6DpAsPx = ScreenUtil.dpToPx(this, 6);
        maov.int8DpAsPx = ScreenUtil.dpToPx(this, 8);
        maov.int10DpAsPx = ScreenUtil.dpToPx(this, 10);

        maov.int12DpAsPx = ScreenUtil.dpToPx(this, 12);
        maov.int30DpAsPx = ScreenUtil.dpToPx(this, 30);
        maov.int50DpAsPx = ScreenUtil.dpToPx(this, 50);
        maov.int60DpAsPx = ScreenUtil.dpToPx(this, 60);
        maov.int70DpAsPx = ScreenUtil.dpToPx(this, 70);
    }


    /**
     * Looks up the containers, the feed buttons, the icon, the web view, the progress bar and the
     * message text; rlRss comes from the ClRss id.
     */
    private void findViews(Boolean isSavedInstanceStateNull) {

        rlMain = findViewById(R.id.RlMain);
        rlWebView = findViewById(R.id.RlWebView);
        rlRss = findViewById(R.id.ClRss);
        rlKnowledge = findViewById(R.id.RlKnowledge);

        maov.btnMix = findViewById(R.id.BtnNewsMix);
        maov.btnEy = findViewById(R.id.BtnNewsEy);
        maov.btnEt = findViewById(R.id.BtnNewsEt);
        maov.btnUdn = findViewById(R.id.BtnNewsUdn);

        maov.ivIcon = findViewById(R.id.IvIcon);
        wv = findViewById(R.id.Wv);
        pb = findViewById(R.id.Pb);
        tvMsg = findViewById(R.id.TvMsg);

    }

    /**
     * All four feed buttons share btnRssLnr, which passes the clicked view on to
     * FuncSwitchRssButton.
     */
    private void setListeners(Boolean isSavedInstanceStateNull) {

        maov.btnMix.setOnClickListener(btnRssLnr);
        maov.btnEy.setOnClickListener(btnRssLnr);
        maov.btnEt.setOnClickListener(btnRssLnr);
        maov.btnUdn.setOnClickListener(btnRssLnr);
    }

    /**
     * Shows home during creation; on a fresh start this is where the default feed gets added.
     */
    private void initValues(Boolean isSavedInstanceStateNull) {

        flagFocus = "TagFocusHome";
        focusPageChange();
    }

    /**
     * Dispatches on flagFocus. Each case shows one container, hides the other three and sends one
     * ui/open analytics event with its own label; a key that matches no case changes nothing. The
     * web cases build a new ObjectWebView on every call, so calling this again reloads the page.
     */
    public void focusPageChange() {

        switch (flagFocus) {

            case "TagFocusHome":

                rlWebView.setVisibility(View.GONE);
                rlRss.setVisibility(View.GONE);
                rlKnowledge.setVisibility(View.GONE);
                rlMain.setVisibility(View.VISIBLE);

                // 第一次進來時, 給予預設值, 顯示ET的RSS.
                // A later return home keeps the chosen feed.
                if (isSavedInstanceStateNull && maov.fragNews == null) {

                    // The tag joins the latest-title prefix to the feed URL, and addRssFragment
                    // gets the same URL along with it.
                    String tagRssUrl = ProjObj_Rss.TAG_LATEST_TITLE + "https://app.newsloth.com/ettoday-net/VlBQWg.rss";

                    FuncRss.addRssFragment(this, maov, "https://app.newsloth.com/ettoday-net/VlBQWg.rss", ProjObj_Rss.SERVICE_LINK_ET_ISIMAGE, R.raw.et, tagRssUrl);

                    // Passes the ET button id so the buttons match the feed just added.
                    FuncSwitchRssButton.switchRssButton(this, maov, R.id.BtnNewsEt);
                    Log.i(TAG, "HOME button clicked!");
                }

                //tracker
                MyAppWithIAB.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui")
                        .setAction("open")
                        .setLabel("sf_home")
                        .build());
                break;

            case "TagFocusQa":

                rlWebView.setVisibility(View.GONE);
                rlRss.setVisibility(View.VISIBLE);
                rlKnowledge.setVisibility(View.GONE);
                rlMain.setVisibility(View.GONE);

                // Adds the QA feed only on a fresh start; after a restore this case adds no
                // fragment.
                if (isSavedInstanceStateNull) {

                    String tagRssUrl = ProjObj_Rss.TAG_LATEST_TITLE + "https://app.newsloth.com/fda-gov-tw/V1tbVA.rss";

                    FuncRss.addRssFragment(this, maov, "https://app.newsloth.com/fda-gov-tw/V1tbVA.rss", ProjObj_Rss.SERVICE_LINK_QA_ISIMAGE, R.raw.qa, tagRssUrl);
                    Log.i(TAG, "QA button clicked!");
                }

                //tracker
                MyAppWithIAB.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui")
                        .setAction("open")
                        .setLabel("sf_qa")
                        .build());
                break;

            case "TagFocusMap":

                rlWebView.setVisibility(View.VISIBLE);
                rlRss.setVisibility(View.GONE);
                rlKnowledge.setVisibility(View.GONE);
                rlMain.setVisibility(View.GONE);

                // Overwrites strUrl, so the law page needs a new value from the knowledge list
                // before it can be shown again.
                strUrl = "https://www.taiwan.net.tw/m1.aspx?sNo=0001040";
                owv = new ObjectWebView(wv, pb, strUrl);
                owv.webViewLoadPage();
                // The message text stays hidden while any web page is shown.
                tvMsg.setVisibility(View.GONE);

                //tracker
                MyAppWithIAB.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui")
                        .setAction("open")
                        .setLabel("sf_map")
                        .build());
                break;

            case "TagFocusMarket":

                rlWebView.setVisibility(View.VISIBLE);
                rlRss.setVisibility(View.GONE);
                rlKnowledge.setVisibility(View.GONE);
                rlMain.setVisibility(View.GONE);

                strUrl = "https://www.google.com/maps/d/viewer?mid=1KslcquNpR57IbKJbZ14_wbk-Z4g&ll=23.614328594991694%2C120.68756103515625&z=8";

                owv = new ObjectWebView(wv, pb, strUrl);
                owv.webViewLoadPage();
                tvMsg.setVisibility(View.GONE);

                //tracker
                MyAppWithIAB.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui")
                        .setAction("open")
                        .setLabel("sf_market")
                        .build());
                break;

            case "TagFocusDevelop":

                rlWebView.setVisibility(View.GONE);
                rlRss.setVisibility(View.GONE);
                // Knowledge list page; its child clicks lead to the law case.
                rlKnowledge.setVisibility(View.VISIBLE);
                rlMain.setVisibility(View.GONE);

                //tracker
                MyAppWithIAB.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui")
                        .setAction("open")
                        .setLabel("tf_menu_knowledge")
                        .build());
                break;

            case "TagFocusLaw":

                rlWebView.setVisibility(View.VISIBLE);
                rlRss.setVisibility(View.GONE);
                rlKnowledge.setVisibility(View.GONE);
                rlMain.setVisibility(View.GONE);

                // strUrl 由知識列表點選時設定
                owv = new ObjectWebView(wv, pb, strUrl);
                owv.webViewLoadPage();
                tvMsg.setVisibility(View.GONE);

                //tracker
                MyAppWithIAB.tracker().send(new HitBuilders.EventBuilder()
                        .setCategory("ui")
                        .setAction("open")
                        .setLabel("sf_law")
                        .build());
                break;

            // Any other key leaves visibility and the web view unchanged.
            default:
                break;
        }

    }

    /**
     * The thread is kept so that onPause can interrupt it: the return home is only for the screen
     * that is still in front.
     */
    private ProcessThread processThread;

    /**
     * Each call replaces the field with a new thread, so onPause interrupts the latest one.
     */
    private void runProcessThread(){

        processThread = new ProcessThread();
        processThread.start();

    }

    //Background Thread Class
    class ProcessThread extends Thread {
        @Override
        public void run() {
            // Sleeps 5000 ms and then posts to uiHandler; an interrupt during the sleep goes to
            // the catch block, so nothing is posted.
            try {

                Log.i("LOG_HD", "DownloadThread id " + Thread.currentThread().getId());
                Log.i("LOG_HD", "開始下載檔案");
                //模擬檔案下載
                Thread.sleep(5000);
                Log.i("LOG_HD", "檔案下載完成");

                //將工作交回主執行緒執行.
                uiHandler.post(new Runnable() {

                    @Override
                    public void run() {

                        //當背景執行緒睡完了, 該你動手了.
                        returnToHomePage();
                    }
                });

            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Does the same as choosing the news item in the drawer: home focus, then a refresh.
     */
    private void returnToHomePage() {

        flagFocus = "TagFocusHome";
        focusPageChange();
    }

    /**
     * One listener serves all the feed buttons; the clicked view tells switchRssButton which feed
     * was picked.
     */
    View.OnClickListener btnRssLnr = new View.OnClickListener() {

        @Override
        public void onClick(View view) {

            FuncSwitchRssButton.switchRssButton(MainActivity.this, maov, view);

        }
    };

}
