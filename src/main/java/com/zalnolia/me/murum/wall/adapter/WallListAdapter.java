/*
 * RecyclerView adapter that binds Wallpaper items to cards, loading each thumbnail with the shared
 * ImageLoader and wiring click and long-click handlers. A click goes to the public listener. A
 * long click downloads the full image, stores it in the wallpaper field and runs an
 * ApplyWallpaperTask kept in applyTask. The helper listeners reach into this adapter's
 * package-private fields, so wallpaper, applyTask and lastPosition are state they share.
 */
package com.zalnolia.me.murum.wall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.Theme;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalnolia.me.murum.R;
import com.zalnolia.me.murum.core.Wallpaper;
import com.zalnolia.me.murum.util.CardColorUtility;
import com.zalnolia.me.murum.util.ApplyTheme;

import java.util.List;

public final class WallListAdapter extends RecyclerView.Adapter {
    final private String tag = "WallListAdapter";
    public OnItemClickListener listener;
    /**
     * Must hold Wallpaper objects, since onBindViewHolder casts each entry.
     */
    private final List items;
    ApplyWallpaperTask applyTask;
    Bitmap wallpaper;
    /**
     * Highest position animated so far. It starts at -1 so that position 0 animates first.
     */
    int lastPosition = -1;
    Context context;

    public WallListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    // Dialog theme for the current style
    static Theme getDialogTheme(WallListAdapter adapter) {
        // Style 0 selects Theme.LIGHT and any other value selects Theme.DARK.
        return ApplyTheme.getSharedPref(adapter.context) == 0 ? Theme.LIGHT : Theme.DARK;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Save ViewHolder references and create view for new items
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_wall_list_item, null);
        WallViewHolder vh = new WallViewHolder(v);
        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set up/save references, listeners, information, etc.
        WallViewHolder vh = (WallViewHolder) holder;
        // New listeners are created on every bind, so a recycled holder reports its current
        // position and item rather than old ones.
        vh.itemView.setOnClickListener(new WallClickListener(this, position));

        final Wallpaper item = (Wallpaper) items.get(position);
        final ImageLoader imageLoader = ImageLoader.getInstance();
        vh.itemView.setOnLongClickListener(new WallLongClickListener(this, imageLoader, item));

        // Card background color
        vh.card.setCardBackgroundColor(CardColorUtility.getCardColor(context));
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            vh.card.setRadius(0);
        }

        imageLoader.displayImage(item.thumbnailUrl, vh.image, new WallImageListener(this, vh, item, position));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
