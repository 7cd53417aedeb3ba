package com.valriria.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valriria.core.res.AdColor;
import com.valriria.core.res.AdIcon;

public class IconBar extends LinearLayout {

    String[] actionKeys = {"download", "web", "phone", "fb", "line"};

    public IconBar(Context context, int orientation) {
        super(context);
        setOrientation(orientation);
        setBackgroundColor(AdColor.endingCardBg.getColor());
        if (orientation == VERTICAL) {
            setGravity(Gravity.CENTER_HORIZONTAL);
        } else {
            setGravity(Gravity.CENTER_VERTICAL);
        }
    }

    // actions[i] decides whether the icon with index i is shown
    public void bindIcons(boolean[] actions, int iconSize, final IconClickListener listener) {
        for (int i = 0; i < actionKeys.length; ++i) {
            RelativeLayout group = new RelativeLayout(getContext());
            addView(group);
            ((LinearLayout.LayoutParams) group.getLayoutParams()).weight = 1;

            ImageView iconView = new ImageView(getContext());
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            group.addView(iconView, params);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            iconView.setImageDrawable(AdIcon.download.getDrawable(getContext(), i));
            iconView.getLayoutParams().width = iconSize;
            iconView.getLayoutParams().height = iconSize;
            if (actions[i]) {
                group.setVisibility(View.VISIBLE);
            } else {
                group.setVisibility(View.GONE);
            }
            final int idx = i;
            iconView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onIconClick(idx);
                }
            });
        }
    }

    public interface IconClickListener {
        void onIconClick(int idx);
    }
}
