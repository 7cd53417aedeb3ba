package com.evnemex.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.evnemex.safefood.MainActivityObjVar;
import com.evnemex.safefood.R;
import com.evnemex.util.rss.ProjObj_Rss;
import com.evnemex.util.rss.RssFragment;

public class FuncRss {

    public static void addRssFragment(AppCompatActivity acaSource,
                                      MainActivityObjVar maovSource, String strRssUrl,
                                      int isImage, int intXmlId, String strFragmentTag) {
        //begin declare
        FragmentManager fragmentManager = acaSource.getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        Bundle myBundle = new Bundle();
        //begin run
        myBundle.putString(ProjObj_Rss.TAG_SERVICE_LINK, strRssUrl);
        myBundle.putInt(ProjObj_Rss.TAG_IS_IMAGE, isImage);
        myBundle.putInt(ProjObj_Rss.TAG_XML_RES_ID, intXmlId);
        myBundle.putString(ProjObj_Rss.TAG_LATEST_TITLE, strFragmentTag);
        switch (strRssUrl) {
            case "https://app.newsloth.com/ettoday-net/VlBQWg.rss"://ettoday
                if (maovSource.fragNews != null)
                    fragmentTransaction.remove(maovSource.fragNews);
                maovSource.fragNews = new RssFragment();
                myBundle.putInt(ProjObj_Rss.TAG_INT_IV_ICON, R.drawable.ic192);
                maovSource.fragNews.setArguments(myBundle);
                fragmentTransaction.add(R.id.fragment_container, maovSource.fragNews);
                if (maovSource.fragNews != null) {
                    if (maovSource.fragQa != null)
                        fragmentTransaction.detach(maovSource.fragQa);
                    fragmentTransaction.attach(maovSource.fragNews);
                }
                break;
            case "https://app.newsloth.com/fda-gov-tw/UlBUUlA.rss":
            case "https://app.newsloth.com/udn-com/UVRUUFQ.rss":
            case "http://www.rssmix.com/u/11763714/rss.xml":
                if (strRssUrl.equals("https://app.newsloth.com/udn-com/UVRUUFQ.rss"))
                    myBundle.putInt(ProjObj_Rss.TAG_INT_IV_ICON, R.drawable.ic192);
                else if (strRssUrl.equals("https://app.newsloth.com/fda-gov-tw/UlBUUlA.rss"))
                    myBundle.putInt(ProjObj_Rss.TAG_INT_IV_ICON, R.drawable.ic192);
                else if (strRssUrl.equals("http://www.rssmix.com/u/11763714/rss.xml"))
                    myBundle.putInt(ProjObj_Rss.TAG_INT_IV_ICON, R.drawable.ic192);
                fragmentTransaction.remove(maovSource.fragNews);
                maovSource.fragNews = new RssFragment();
                maovSource.fragNews.setArguments(myBundle);
                fragmentTransaction.add(R.id.fragment_container, maovSource.fragNews);
                break;
            case "https://app.newsloth.com/fda-gov-tw/V1tbVA.rss":
                if (maovSource.fragQa == null) {
                    maovSource.fragQa = new RssFragment();
                    maovSource.fragQa.setArguments(myBundle);
                    fragmentTransaction.add(R.id.fragment_container_qa, maovSource.fragQa);
                } else {
                    fragmentTransaction.detach(maovSource.fragNews);
                    fragmentTransaction.attach(maovSource.fragQa);
                }
                break;
        }
        fragmentTransaction.commit();
        fragmentManager.executePendingTransactions();
    }
}
