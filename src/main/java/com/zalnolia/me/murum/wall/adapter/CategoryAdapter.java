package com.zalnolia.me.murum.wall.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zalnolia.me.murum.R;
import com.zalnolia.me.murum.core.Category;
import com.zalnolia.me.murum.util.CardColorUtility;

import java.util.List;

/**
 * RecyclerView adapter for wallpaper categories. Each card shows a Category's image, and its name
 * once that image has loaded.
 */
public final class CategoryAdapter extends RecyclerView.Adapter {
    private final String tag = "WallCatAdapter";
    public OnItemClickListener listener;
    final List categories;
    /**
     * Highest position that has played its entrance animation. Starting at -1 lets position 0
     * animate first.
     */
    int lastPosition = -1;
    Context context;

    public CategoryAdapter(Context context, List categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Save ViewHolder references and create view for new items
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_wall_cat_list_item, null);
        CategoryViewHolder vh = new CategoryViewHolder(v);
        return vh;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Set up/save references, listeners, information, etc.
        CategoryViewHolder vh = (CategoryViewHolder) holder;
        // A new listener is set on every bind, so a click reports the position this view was last
        // bound to.
        vh.itemView.setOnClickListener(new CategoryClickListener(this, position));
        vh.card.setCardBackgroundColor(CardColorUtility.getCardColor(context));
        // categories must hold Category objects. The title is set in the image listener once the
        // image has loaded or failed, not here.
        ImageLoader.getInstance().displayImage(((Category) categories.get(position)).imageUrl, vh.image, new CategoryImageListener(this, vh, position));
    }

    @Override
    public final int getItemCount() {
        return categories.size();
    }
}
