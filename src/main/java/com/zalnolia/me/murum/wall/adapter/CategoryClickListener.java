package com.zalnolia.me.murum.wall.adapter;

import android.view.View;

// Forwards the click to the adapter's listener
final class CategoryClickListener implements View.OnClickListener {
    final CategoryAdapter adapter;
    final int position;

    CategoryClickListener(CategoryAdapter a, int i) {
        this.adapter = a;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        // listener may be unset, and then clicks are ignored instead of throwing.
        if (adapter.listener != null) {
            adapter.listener.onItemClick(position);
        }
    }
}
