/*
 * Supplies list rows built from a list of RssItem. Each row shows the item title and an icon,
 * tapping either one opens the item's link, and a share button sends the title and link through a
 * chooser. Rows are recycled through a ViewHolder kept in the view's tag. Each bind sets the
 * fallback drawable first and, when the item has an image link, starts an ImageLoadTask into the
 * same ImageView. The adapter keeps the caller's list reference, so that list's current contents
 * decide the count and positions.
 */
package com.evnemex.util.rss;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evnemex.safefood.R;
import com.evnemex.util.ImageLoadTask;

import java.util.List;


public class RssAdapter extends BaseAdapter {
    /**
     * Caches the row's view lookups and remembers the image task still running for the row, so a
     * later bind can cancel it.
     */
    static class ViewHolder {
        Button btnRssDetail;
        ImageView ivIcon;
        TextView itemTitle;
        ImageLoadTask imageTask;
    }

    private final List<RssItem> items;
    private final Context context;
    private final Drawable ivIcon;
    private final Button btnRssDetailShare=null;

    public RssAdapter(Context context, List<RssItem> items, Drawable ivIcon) {
        this.items = items;
        this.context = context;
        this.ivIcon = ivIcon;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable if the list is reordered.
        return position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View itemView = convertView;
        ViewHolder holder;
        // Title and link are captured as finals for the listeners, so a click uses the item bound
        // in this call rather than whatever a recycled row shows later.
        final String strTitle = items.get(i).getTitle();
        final String strLink = items.get(i).getLink();

        // A fresh row is inflated with no parent and its holder stored in the tag. A recycled
        // row's holder is read back from that tag.
        if (convertView == null) {
            itemView = View.inflate(context, R.layout.rss_item, null);
            holder = new ViewHolder();
            holder.itemTitle = itemView.findViewById(R.id.itemTitle);
            holder.ivIcon = itemView.findViewById(R.id.IvIcon);
            holder.btnRssDetail = itemView.findViewById(R.id.BtnRssItemShare);
            itemView.setTag(holder);
        } else {
            holder= (ViewHolder) itemView.getTag();
        }
        holder.itemTitle.setText(strTitle);

        holder.ivIcon.setVisibility(View.VISIBLE);

        // A recycled row's download for its earlier item is cancelled, so it can't land here.
        if (holder.imageTask != null) holder.imageTask.cancel(true);
        final String strImageLink = items.get(i).getImage();
        if (strImageLink != null) {
            // The icon shows until this item's image has loaded.
            holder.ivIcon.setImageDrawable(ivIcon);
            ImageLoadTask asyncTask = new ImageLoadTask(strImageLink, holder.ivIcon, true);
            holder.imageTask = asyncTask;
            asyncTask.execute();
        } else {
            holder.ivIcon.setImageDrawable(ivIcon);
        }

        // Listeners are replaced on every bind so a recycled row's clicks follow its new item.
        holder.ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImgAndTxtClick(strLink);
            }
        });
        holder.itemTitle.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ImgAndTxtClick(strLink);
            }
        });

        holder.btnRssDetail.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Title "T" and link L give subject "T" and body "T L", and the chooser is titled
                // with the item title.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.putExtra(Intent.EXTRA_SUBJECT, strTitle);
                shareIntent.putExtra(Intent.EXTRA_TEXT, strTitle + " " + strLink);
                shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(Intent.createChooser(shareIntent, strTitle));
            }
        });
        return itemView;
    }

    /**
     * The link is parsed as is into an ACTION_VIEW intent with no NEW_TASK flag. The context
     * passed to the constructor therefore has to be one that can start activities that way, such
     * as an Activity.
     */
    private void ImgAndTxtClick(String strLink) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strLink));
        context.startActivity(intent);
    }
}
