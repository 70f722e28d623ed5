/*
 * Caches the views of one category list item so binding does not search the layout each time. The
 * fields are filled once in the constructor and read by the adapter and its image listener.
 */
package com.zalnolia.me.murum.wall.adapter;

import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnolia.me.murum.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    ProgressBar progress;
    ImageView image;
    CardView card;
    TextView title;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        // Save references to the item's views
        this.progress = (ProgressBar) itemView.findViewById(R.id.progress);
        this.image = (ImageView) itemView.findViewById(R.id.wall_image);
        this.card = (CardView) itemView.findViewById(R.id.cardview);
        this.title = (TextView) itemView.findViewById(R.id.cat_text);
    }
}
