package com.zalnolia.me.murum.wall.adapter;

/**
 * Callback the adapters invoke with the clicked item's adapter position.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
