package com.evnemex.main;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.evnemex.safefood.MainActivityObjVar;
import com.evnemex.safefood.R;
import com.evnemex.util.rss.ProjObj_Rss;

public class FuncSwitchRssButton {

    public static void switchRssButton(AppCompatActivity acaSource,
                                       MainActivityObjVar maovSource, View v) {
        int rssSerId = v.getId();
        switchRssButtonMain(rssSerId, acaSource, maovSource);
    }

    public static void switchRssButton(AppCompatActivity acaSource,
                                       MainActivityObjVar maovSource, int intButton) {
        switchRssButtonMain(intButton, acaSource, maovSource);
    }

    private static void switchRssButtonMain(int rssSerId,
                                      AppCompatActivity acaSource,
                                      MainActivityObjVar maovSource) {
        //begin run
        switch (rssSerId) {
            case R.id.BtnNewsUdn:
                maovSource.btnMix.setPadding(0, 0, 0, 0);
                maovSource.btnEy.setPadding(0, 0, 0, 0);
                maovSource.btnEt.setPadding(0, 0, 0, 0);
                maovSource.btnUdn.setPadding(maovSource.int30DpAsPx,
                        maovSource.int30DpAsPx, maovSource.int30DpAsPx,
                        maovSource.int30DpAsPx);
                String mFragmentTagUdn = ProjObj_Rss.TAG_LATEST_TITLE + "https://app.newsloth.com/udn-com/UVRUUFQ.rss";
                FuncRss.addRssFragment(acaSource,maovSource,
                        "https://app.newsloth.com/udn-com/UVRUUFQ.rss", ProjObj_Rss.SERVICE_LINK_UDN_ISIMAGE,
                        R.raw.udn, mFragmentTagUdn);
                break;
            case R.id.BtnNewsEt:
                maovSource.btnMix.setPadding(0, 0, 0, 0 );
                maovSource.btnEy.setPadding(0, 0, 0, 0);
                maovSource.btnEt.setPadding(maovSource.int30DpAsPx,
                        maovSource.int30DpAsPx, maovSource.int30DpAsPx,
                        maovSource.int30DpAsPx);
                maovSource.btnUdn.setPadding(0, 0, 0, 0);
                String mFragmentTagEt = ProjObj_Rss.TAG_LATEST_TITLE + "https://app.newsloth.com/ettoday-net/VlBQWg.rss";
                FuncRss.addRssFragment(acaSource,maovSource,
                        "https://app.newsloth.com/ettoday-net/VlBQWg.rss", ProjObj_Rss.SERVICE_LINK_ET_ISIMAGE,
                        R.raw.et, mFragmentTagEt);
                break;
            case R.id.BtnNewsMix:
                maovSource.btnMix.setPadding(maovSource.int30DpAsPx,
                        maovSource.int30DpAsPx, maovSource.int30DpAsPx,
                        maovSource.int30DpAsPx);
                maovSource.btnEy.setPadding(0, 0, 0, 0);
                maovSource.btnEt.setPadding(0, 0, 0, 0);
                maovSource.btnUdn.setPadding(0, 0, 0, 0);
                String mFragmentTagMix = ProjObj_Rss.TAG_LATEST_TITLE + "http://www.rssmix.com/u/11763714/rss.xml";
                FuncRss.addRssFragment(acaSource,maovSource,
                        "http://www.rssmix.com/u/11763714/rss.xml", ProjObj_Rss.SERVICE_LINK_MIX_ISIMAGE,
                        R.raw.mix, mFragmentTagMix);
                break;
            case R.id.BtnNewsEy:
                maovSource.btnMix.setPadding(0, 0, 0, 0);
                maovSource.btnEy.setPadding(maovSource.int30DpAsPx,
                        maovSource.int30DpAsPx, maovSource.int30DpAsPx,
                        maovSource.int30DpAsPx);
                maovSource.btnEt.setPadding(0, 0, 0, 0);
                maovSource.btnUdn.setPadding(0, 0, 0, 0);
                String mFragmentTagEy = ProjObj_Rss.TAG_LATEST_TITLE + "https://app.newsloth.com/fda-gov-tw/UlBUUlA.rss";
                FuncRss.addRssFragment(acaSource,maovSource,
                        "https://app.newsloth.com/fda-gov-tw/UlBUUlA.rss", ProjObj_Rss.SERVICE_LINK_EY_ISIMAGE,
                        R.raw.ey, mFragmentTagEy);
                break;
        }
    }
}
