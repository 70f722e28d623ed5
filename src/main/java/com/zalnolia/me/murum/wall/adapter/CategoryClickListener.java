/*
 * Click handler bound to one category card. It keeps the position from bind time and does nothing
 * when no listener has been set on the adapter.
 */
package com.zalnolia.me.murum.wall.adapter;

import android.view.View;

// Forwards the click to the adapter's listener
final class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
