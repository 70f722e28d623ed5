/*
 * Caches the views of one wallpaper card once, in the constructor. The adapter and the image and
 * palette listeners then read these fields, and subtitle is the bar that the palette color tints.
 */
package com.zalnolia.me.murum.wall.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnolia.me.murum.R;

public final class WallViewHolder extends RecyclerView.ViewHolder {
    ImageView image;
    TextView title;
    TextView subtitle;
    ProgressBar progress;
    CardView card;

    public WallViewHolder(View itemView) {
        super(itemView );
        // Save references to the item's views
        this.image = (ImageView) itemView.findViewById(R.id.wall_image);
        this.title = (TextView) itemView.findViewById(R.id.wall_title);
        this.subtitle = (TextView) itemView.findViewById(R.id.wall_bar);
        this.progress = (ProgressBar) itemView.findViewById(R.id.progress);
        // The card is looked up by the cardview1 id, unlike the category card's cardview.
        this.card = (CardView) itemView.findViewById(R.id.cardview1);
    }
}
