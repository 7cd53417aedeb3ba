/*
 * Shows seventeen app entries, each with an image button and a share button, and turns a tap into
 * either a hand-off to OpenGooglePlayStore or a plain-text share. onCreate sets up the layout and
 * toolbar, then calls findViews, setListeners and initValues in that order. The image buttons go
 * to the inner listener ibClickLnr, which maps the tapped id to a link_* string. The share buttons
 * go to the activity's own onClick, which maps the id to a title_* and link_* pair and builds a
 * share message from them. Both mappings are parallel if-else chains keyed on the same two-letter
 * suffixes.
 */
package com.evnemex.ntapps;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Implements View.OnClickListener so that findViews can register the activity itself as the
 * listener for the share buttons.
 */
public class NtAppsActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * One field per image button; they stay null until findViews assigns them, and setListeners
     * dereferences them.
     */
    ImageButton ibTa;
    ImageButton ibTi;
    ImageButton ibTf;
    ImageButton ibTr;
    ImageButton ibSu;
    ImageButton ibTt;
    ImageButton ibMo;
    ImageButton ibAh;
    ImageButton ibUv;
    ImageButton ibSf;
    ImageButton ibFi;
    ImageButton ibSm;
    ImageButton ibBt;
    ImageButton ibMu;
    ImageButton ibCt;
    ImageButton ibAt;
    ImageButton ibQr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ntapps);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Turns on the up arrow of the toolbar just installed as the support action bar, so
        // setSupportActionBar must run first.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // findViews must run before setListeners, because setListeners calls setOnClickListener on
        // the fields that findViews fills; reversing the two calls throws a NullPointerException.
        findViews();
        setListeners();
        initValues();
    }

    public void findViews() {
        ibTa = findViewById(R.id.IbTa);
        ibTi = findViewById(R.id.IbTi);
        ibTf = findViewById(R.id.IbTf);
        ibTr = findViewById(R.id.IbTr);
        ibSu = findViewById(R.id.IbSu);
        ibTt = findViewById(R.id.IbTt);
        ibMo = findViewById(R.id.IbMo);
        ibAh = findViewById(R.id.IbAh);
        ibUv = findViewById(R.id.IbUv);
        ibSf = findViewById(R.id.IbSf);
        ibFi = findViewById(R.id.IbFi);
        ibSm = findViewById(R.id.IbSm);
        ibBt = findViewById(R.id.IbBt);
        ibMu = findViewById(R.id.IbMu);
        ibCt = findViewById(R.id.IbCt);
        ibAt = findViewById(R.id.IbAt);
        ibQr = findViewById(R.id.IbQr);

        // The share buttons are not kept in fields; each is looked up once and given this activity
        // as its listener, so their taps reach onClick below.
        findViewById(R.id.BtnRssItemShareTa).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareTi).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareTf).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareTr).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareSu).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareTt).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareMo).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareAh).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareUv).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareSf).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareFi).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareSm).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareBt).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareMu).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareCt).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareAt).setOnClickListener(this);
        findViewById(R.id.BtnRssItemShareQr).setOnClickListener(this);
    }

    public void setListeners() {
        // Every image button shares the single ibClickLnr instance, which tells the buttons apart
        // by view id instead of having one listener per button.
        ibTa.setOnClickListener(ibClickLnr);
        ibTi.setOnClickListener(ibClickLnr);
        ibTf.setOnClickListener(ibClickLnr);
        ibTr.setOnClickListener(ibClickLnr);
        ibSu.setOnClickListener(ibClickLnr);
        ibTt.setOnClickListener(ibClickLnr);
        ibMo.setOnClickListener(ibClickLnr);
        ibAh.setOnClickListener(ibClickLnr);
        ibUv.setOnClickListener(ibClickLnr);
        ibSf.setOnClickListener(ibClickLnr);
        ibFi.setOnClickListener(ibClickLnr);
        ibSm.setOnClickListener(ibClickLnr);
        ibBt.setOnClickListener(ibClickLnr);
        ibMu.setOnClickListener(ibClickLnr);
        ibCt.setOnClickListener(ibClickLnr);
        ibAt.setOnClickListener(ibClickLnr);
        ibQr.setOnClickListener(ibClickLnr);
    }

    /**
     * Resolves the tapped image button's id to its link_* string resource and passes that string,
     * with this activity, to OpenGooglePlayStore.openGooglePlayStore. For example, a tap on IbMo
     * reads R.string.link_mo.
     */
    View.OnClickListener ibClickLnr = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String strPackage;
            if (v.getId() == R.id.IbTa) {
                strPackage = getString(R.string.link_ta);
            } else if (v.getId() == R.id.IbTi) {
                strPackage = getString(R.string.link_ti);
            } else if (v.getId() == R.id.IbTf) {
                strPackage = getString(R.string.link_tf);
            } else if (v.getId() == R.id.IbTr) {
                strPackage = getString(R.string.link_tr);
            } else if (v.getId() == R.id.IbSu) {
                strPackage = getString(R.string.link_su);
            } else if (v.getId() == R.id.IbTt) {
                strPackage = getString(R.string.link_tt);
            } else if (v.getId() == R.id.IbMo) {
                strPackage = getString(R.string.link_mo);
            } else if (v.getId() == R.id.IbAh) {
                strPackage = getString(R.string.link_ah);
            } else if (v.getId() == R.id.IbUv) {
                strPackage = getString(R.string.link_uv);
            } else if (v.getId() == R.id.IbSf) {
                strPackage = getString(R.string.link_sf);
            } else if (v.getId() == R.id.IbFi) {
                strPackage = getString(R.string.link_fi);
            } else if (v.getId() == R.id.IbSm) {
                strPackage = getString(R.string.link_sm);
            } else if (v.getId() == R.id.IbBt) {
                strPackage = getString(R.string.link_bt);
            } else if (v.getId() == R.id.IbMu) {
                strPackage = getString(R.string.link_mu);
            } else if (v.getId() == R.id.IbCt) {
                strPackage = getString(R.string.link_ct);
            } else if (v.getId() == R.id.IbAt) {
                strPackage = getString(R.string.link_at);
            } else if (v.getId() == R.id.IbQr) {
                strPackage = getString(R.string.link_qr);
            } else {
                // An id outside the seventeen image buttons gets an empty string, which is still
                // passed on below.
                strPackage = "";
            }
            OpenGooglePlayStore.openGooglePlayStore(NtAppsActivity.this, strPackage);
        }
    };

    /**
     * Called last from onCreate and has an empty body.
     */
    public void initValues() {
    }

    /**
     * Builds a share for the tapped button: the id picks an app name from a title_* resource and
     * an id from the matching link_* resource. Either the image-button id or the share-button id
     * of a pair selects the same branch. If no branch matches, both strings stay empty and the
     * share still goes out with an empty name and id.
     */
    @Override
    public void onClick(View v) {
        int buttonId = v.getId();
        String strAppId = "";
        String strAppName = "";

        if (buttonId == R.id.IbTa || buttonId == R.id.BtnRssItemShareTa) {
            strAppName = getString(R.string.title_ta);
            strAppId = getString(R.string.link_ta);

        } else if (buttonId == R.id.IbTi || buttonId == R.id.BtnRssItemShareTi) {
            strAppName = getString(R.string.title_ti);
            strAppId = getString(R.string.link_ti);

        } else if (buttonId == R.id.IbTf || buttonId == R.id.BtnRssItemShareTf) {
            strAppName = getString(R.string.title_tf);
            strAppId = getString(R.string.link_tf);

        } else if (buttonId == R.id.IbTr || buttonId == R.id.BtnRssItemShareTr) {
            strAppName = getString(R.string.title_tr);
            strAppId = getString(R.string.link_tr);

        } else if (buttonId == R.id.IbSu || buttonId == R.id.BtnRssItemShareSu) {
            strAppName = getString(R.string.title_su);
            strAppId = getString(R.string.link_su);

        } else if (buttonId == R.id.IbTt || buttonId == R.id.BtnRssItemShareTt) {
            strAppName = getString(R.string.title_tt);
            strAppId = getString(R.string.link_tt);

        } else if (buttonId == R.id.IbMo || buttonId == R.id.BtnRssItemShareMo) {
            strAppName = getString(R.string.title_mo);
            strAppId = getString(R.string.link_mo);

        } else if (buttonId == R.id.IbAh || buttonId == R.id.BtnRssItemShareAh) {
            strAppName = getString(R.string.title_ah);
            strAppId = getString(R.string.link_ah);

        } else if (buttonId == R.id.IbUv || buttonId == R.id.BtnRssItemShareUv) {
            strAppName = getString(R.string.title_uv);
            strAppId = getString(R.string.link_uv);

        } else if (buttonId == R.id.IbSf || buttonId == R.id.BtnRssItemShareSf) {
            strAppName = getString(R.string.title_sf);
            strAppId = getString(R.string.link_sf);

        } else if (buttonId == R.id.IbFi || buttonId == R.id.BtnRssItemShareFi) {
            strAppName = getString(R.string.title_fi);
            strAppId = getString(R.string.link_fi);

        } else if (buttonId == R.id.IbSm || buttonId == R.id.BtnRssItemShareSm) {
            strAppName = getString(R.string.title_sm);
            strAppId = getString(R.string.link_sm);

        } else if (buttonId == R.id.IbBt || buttonId == R.id.BtnRssItemShareBt) {
            strAppName = getString(R.string.title_bt);
            strAppId = getString(R.string.link_bt);

        } else if (buttonId == R.id.IbMu || buttonId == R.id.BtnRssItemShareMu) {
            strAppName = getString(R.string.title_mu);
            strAppId = getString(R.string.link_mu);
        } else if (buttonId == R.id.IbCt || buttonId == R.id.BtnRssItemShareCt) {
            strAppName = getString(R.string.title_ct);
            strAppId = getString(R.string.link_ct);

        } else if (buttonId == R.id.IbAt || buttonId == R.id.BtnRssItemShareAt) {
            strAppName = getString(R.string.title_at);
            strAppId = getString(R.string.link_at);

        } else if (buttonId == R.id.IbQr || buttonId == R.id.BtnRssItemShareQr) {
            strAppName = getString(R.string.title_qr);
            strAppId = getString(R.string.link_qr);
        }

        // ACTION_SEND with the text/plain type lets any app that accepts shared text appear in the
        // chooser.
        Intent itRssShare = new Intent(Intent.ACTION_SEND);
        itRssShare.setType("text/plain");
        // The subject is a fixed Chinese prefix followed by the app name.
        itRssShare.putExtra(Intent.EXTRA_SUBJECT, "告訴你一個好用的APP-" + strAppName);
        StringBuilder builder = new StringBuilder();
        builder.append("分享好用APP-");
        builder.append(strAppName);
        builder.append(",");
        builder.append("由此下載 ");
        // The link_* value becomes the id query parameter of the Play Store details URL, so it has
        // to be the app's package id for the link to resolve. For example, tapping
        // BtnRssItemShareTa produces the fixed prefix, the title_ta text, a comma, the download
        // phrase, and then the URL ending in the link_ta value.
        builder.append("https://play.google.com/store/apps/details?id=");
        builder.append(strAppId);


        String strMessage = builder.toString();
        itRssShare.putExtra(Intent.EXTRA_TEXT, strMessage);
        itRssShare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser is titled with this activity's title from getTitle(), and it shows the app
        // picker on every share instead of using a default sharing app.
        startActivity(Intent.createChooser(itRssShare, getTitle()));
    }
}
