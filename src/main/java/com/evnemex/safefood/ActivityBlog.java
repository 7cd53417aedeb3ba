/*
 * Shows a web page in a WebView when the device has a network connection, and otherwise hides the
 * WebView and shows a text view instead. onCreate checks the network once through updateIsOnline,
 * which stores the result in the static isOnline, and then picks what to show. The menu offers a
 * help dialog and a reload that restarts the activity, which runs the check again.
 */
package com.evnemex.safefood;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.evnemex.ntad.NtAdAlertDialogCustom.CustomDialogHelp;
import com.evnemex.ntad.NtAdNetworkCheck.NetworkCheck;
import com.evnemex.util.ObjectWebView;

public class ActivityBlog extends AppCompatActivity {


    /**
     * Static, so the last result is shared by every instance of this activity and stays until the
     * next check overwrites it.
     */
    public static boolean isOnline = false;
    String strBlog = "http://appblog.example/search/label/%E5%8F%B0%E7%81%A3%E9%A3%9F%E5%93%81%E5%AE%89%E5%85%A8APP";
    ObjectWebView owvBlog = null;
    WebView wvBlog = null;
    ProgressBar pbBlog = null;
    TextView tvBlog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        wvBlog = findViewById(R.id.WvBlog);
        pbBlog = findViewById(R.id.PbBlog);
        tvBlog = findViewById(R.id.TvBlog);


        // Building the wrapper does not load anything; the page is loaded by webViewLoadPage, and
        // only in the online branch.
        owvBlog = new ObjectWebView(wvBlog, pbBlog, strBlog);


        updateIsOnline();
        if (isOnline) {
            Log.i("LOG_SF", "online");
            tvBlog.setVisibility(View.GONE);

            wvBlog.setVisibility(View.VISIBLE);

            owvBlog.webViewLoadPage();

        } else {

            tvBlog.setVisibility(View.VISIBLE);
            wvBlog.setVisibility(View.GONE);

        }


    }


    public void updateIsOnline() {
        isOnline = checkNetworkConnected();

    }


    // check is online
    public boolean checkNetworkConnected() {

        boolean bReturn = false;

        // check is online
        final ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            // Online requires an active network that is both connected and available; a missing
            // ConnectivityManager or no active network gives false.
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnected() && info.isAvailable()) {
                bReturn = true;
            }

        }

        return bReturn;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();


        if (id == R.id.action_help) {

            String strMessage = getResources().getString(R.string.help_ver_info);
            boolean bIsOnline = NetworkCheck.checkNetwork(this);
            CustomDialogHelp cdh = new CustomDialogHelp(this, bIsOnline, strMessage);
            Window window = cdh.getWindow();
            // Clears the window's default background so only the dialog's own layout is drawn.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            cdh.show();

        } else if (id == R.id.action_reload) {

            // finish followed by startActivity with the same Intent builds a fresh instance, so
            // onCreate repeats the network check and the page load.
            finish();
            startActivity(getIntent());

        }

        // Even after help or reload is handled, the item is still passed to the superclass, and
        // its result is returned.
        return super.onOptionsItemSelected(item);
    }


}
