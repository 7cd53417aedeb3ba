/*
 * Shows one of four RSS feeds in a fragment container, picked with four image buttons for food,
 * drugs, tools and cosmetics. Each button sets the shared fields strUrl, intXmlRssId and
 * strLatestTitleName, gives itself 30dp padding while clearing the others, and calls
 * addRssFragment, which swaps the old RssFragment for a new one built from those values. The food
 * feed is added on a fresh start; after re-creation the fragment manager's restored copy is picked
 * up instead. The menu opens a help dialog or restarts the activity.
 */
package com.evnemex.safefood;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.evnemex.ntad.NtAdAlertDialogCustom.CustomDialogHelp;
import com.evnemex.ntad.NtAdNetworkCheck.NetworkCheck;
import com.evnemex.util.PreferenceUsage;
import com.evnemex.util.ProjObj_PU;
import com.evnemex.util.ScreenUtil;
import com.evnemex.util.rss.ProjObj_Rss;
import com.evnemex.util.rss.RssFragment;

public class ActivityRssQa extends AppCompatActivity {

    RssFragment fragQa = null; // 用來分別執行各頁面
    RelativeLayout rlQa = null;

    /**
     * Starting feed, the same as the food button's; the click listener overwrites it with the
     * chosen button's URL.
     */
    String strUrl = "https://app.newsloth.com/fda-gov-tw/V1pbVQ.rss";
    /**
     * Stays 0 in this class, so every fragment gets the same TAG_IS_IMAGE value.
     */
    int isImage = 0; // 是否有圖片?
    /**
     * Raw XML resource id of the chosen feed; it stays 0 until a button is clicked, since onCreate
     * passes R.raw.qa_food directly.
     */
    int intXmlRssId = 0;
    /**
     * 30dp converted to pixels for the selected button's padding; set in onCreate, before any
     * click can use it.
     */
    int int30DpAsPx = 0;
    String strLatestTitleName = "";
    PreferenceUsage pu = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rss_qa);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The title key is TAG_LATEST_TITLE followed by the feed URL, the same rule the click
        // listener uses, so the food feed gets one key whether added here or by the food button.
        String strLatestTitleNameTemp = ProjObj_Rss.TAG_LATEST_TITLE + strUrl;
        // After re-creation the fragment manager brings back the old fragment itself, so adding
        // here as well would put a second fragment in the container.
        if (savedInstanceState == null) {
            addRssFragment(strUrl, isImage, R.raw.qa_food, strLatestTitleNameTemp, R.drawable.icon_food);
        } else {
            // The restored feed stays on screen, and the next button replaces it.
            fragQa = (RssFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container_qa);
        }

        findViewById(R.id.IbFood).setOnClickListener(btnQaLnr);
        findViewById(R.id.IbDrug).setOnClickListener(btnQaLnr);
        findViewById(R.id.IbTool).setOnClickListener(btnQaLnr);
        findViewById(R.id.IbCosmetics).setOnClickListener(btnQaLnr);

        rlQa = findViewById(R.id.RlQa);


        int30DpAsPx  = ScreenUtil.dpToPx(this, 30);


        pu = new PreferenceUsage( this, ProjObj_PU.PRES_NAME);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main_qa, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        if (id == R.id.action_help) {

            String strMessage = getResources().getString(R.string.help_qa);
            boolean bIsOnline = NetworkCheck.checkNetwork(this);
            CustomDialogHelp cdh = new CustomDialogHelp(this, bIsOnline, strMessage);
            Window window = cdh.getWindow();
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cdh.show();

        } else if (id == R.id.action_reload){

            finish();
            startActivity(getIntent());
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Each call builds a new RssFragment. The previous one is removed, so only the shown feed
     * stays in the fragment manager.
     */
    private void addRssFragment(String strUrl, int isImage, int intXmlResId, String strLatestTitleName, int intDrawable) {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        Bundle bundle = new Bundle();
        bundle.putString(ProjObj_Rss.TAG_SERVICE_LINK, strUrl); // 哪個網址?
        bundle.putInt(ProjObj_Rss.TAG_IS_IMAGE, isImage); // 讓Fragment知道要不要顯示圖片?
        bundle.putInt(ProjObj_Rss.TAG_INT_IV_ICON, intDrawable); // 讓Fragment知道要顯示哪個圖示
        bundle.putInt(ProjObj_Rss.TAG_XML_RES_ID, intXmlResId); // 讓Fragment知道xml在哪?
        bundle.putString(ProjObj_Rss.TAG_LATEST_TITLE, strLatestTitleName); // 最新標題的名稱


        // remove先前指定的頁面
        if (fragQa != null) {
            // Removing tears down the old fragment, so only the new feed shows in the container.
            fragmentTransaction.remove(fragQa);
        }


        fragQa = new RssFragment();
        fragQa.setArguments(bundle); // 將參數建立
        // Remove and add sit in one transaction, so the old feed leaves and the new one arrives in
        // a single step; commit schedules the transaction rather than running it at once.
        fragmentTransaction.add(R.id.fragment_container_qa, fragQa);

        // attach 指定頁面
        if (fragQa != null) {
            fragmentTransaction.attach(fragQa);
        }

        fragmentTransaction.commit();


    }


    /**
     * Shared by all four buttons: the view id picks the feed URL, the raw XML resource and the
     * icon, the chosen button gets int30DpAsPx padding on every side, and the other three get
     * none.
     */
    View.OnClickListener btnQaLnr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int icon;

            switch (v.getId()){

                case R.id.IbFood:


                    // Food and drug use the same URL, so they share one strLatestTitleName key and
                    // differ only in the raw XML and icon passed on.
                    strUrl = "https://app.newsloth.com/fda-gov-tw/V1pbVQ.rss";
                    intXmlRssId = R.raw.qa_food;
                    strLatestTitleName = ProjObj_Rss.TAG_LATEST_TITLE + strUrl;


                    findViewById(R.id.IbFood).setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);


                    findViewById(R.id.IbDrug).setPadding(0,0,0,0);
                    findViewById(R.id.IbTool).setPadding(0,0,0,0);
                    findViewById(R.id.IbCosmetics).setPadding(0,0,0,0);

                    icon = R.drawable.icon_food;

                    break;
                case R.id.IbDrug:


                    strUrl = "https://app.newsloth.com/fda-gov-tw/V1pbVQ.rss";
                    intXmlRssId = R.raw.qa_drug;
                    strLatestTitleName = ProjObj_Rss.TAG_LATEST_TITLE + strUrl;


                    findViewById(R.id.IbFood).setPadding(0,0,0,0);
                    findViewById(R.id.IbDrug).setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    findViewById(R.id.IbTool).setPadding(0,0,0,0);
                    findViewById(R.id.IbCosmetics).setPadding(0,0,0,0);

                    icon = R.drawable.icon_drug;

                    break;
                case R.id.IbTool:

                    strUrl = "https://app.newsloth.com/fda-gov-tw/V1pbWw.rss";
                    intXmlRssId = R.raw.qa_tool;
                    strLatestTitleName = ProjObj_Rss.TAG_LATEST_TITLE + strUrl;

                    findViewById(R.id.IbFood).setPadding(0,0,0,0);
                    findViewById(R.id.IbDrug).setPadding(0,0,0,0);
                    findViewById(R.id.IbTool).setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    findViewById(R.id.IbCosmetics).setPadding(0,0,0,0);
                    icon = R.drawable.icon_tool;

                    break;
                case R.id.IbCosmetics:

                    strUrl = "https://app.newsloth.com/fda-gov-tw/V1pbWg.rss";
                    intXmlRssId = R.raw.qa_cosmetics;
                    strLatestTitleName = ProjObj_Rss.TAG_LATEST_TITLE + strUrl;

                    findViewById(R.id.IbFood).setPadding(0,0,0,0);
                    findViewById(R.id.IbDrug).setPadding(0,0,0,0);
                    findViewById(R.id.IbTool).setPadding(0,0,0,0);
                    findViewById(R.id.IbCosmetics).setPadding(int30DpAsPx, int30DpAsPx, int30DpAsPx, int30DpAsPx);
                    icon = R.drawable.icon_cosmetics;

                    break;


                // Reached only by a view other than the four registered in onCreate; the previous
                // URL and XML id are kept and only the icon falls back to ic72.
                default:
                    icon = R.drawable.ic72;
                    break;
            }


            // Every click, including a repeat click on the current button, builds and commits a
            // new fragment.
            addRssFragment(strUrl, isImage, intXmlRssId, strLatestTitleName, icon);


        }
    };


}
