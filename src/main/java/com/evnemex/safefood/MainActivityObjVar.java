/*
 * Holds state shared by MainActivity and its feed helpers: pixel sizes computed once from dp
 * values, the current news and QA feed fragments, and the feed buttons and icon that MainActivity
 * looks up.
 */
package com.evnemex.safefood;

import android.widget.ImageButton;
import android.widget.ImageView;

import com.evnemex.util.rss.RssFragment;

@SuppressWarnings({"unused"})
public class MainActivityObjVar {

    // Common Constant
    public int int3DpAsPx;
    public int int5DpAsPx;
    public int int6DpAsPx;
    public int int8DpAsPx;
    public int int10DpAsPx;
    public int int12DpAsPx;

    public int int30DpAsPx;
    public int int50DpAsPx;
    public int int60DpAsPx;
    public int int70DpAsPx;

    // Stays null until a feed is added; MainActivity checks it before adding the default feed.
    public RssFragment fragNews = null;
    public RssFragment fragQa = null;

    //--------------------------------------------------------------------------------------------------------------------------------------

    public ImageButton btnMix;
    public ImageButton btnEy;
    public ImageButton btnEt;
    public ImageButton btnUdn;
    ImageView ivIcon;
}
