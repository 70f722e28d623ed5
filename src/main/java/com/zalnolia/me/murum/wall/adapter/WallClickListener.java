/*
 * Click handler for one wallpaper card that passes the position kept from bind time to the
 * adapter's listener, ignoring the click if none is set.
 */
package com.zalnolia.me.murum.wall.adapter;

import android.view.View;

final class WallClickListener implements View.OnClickListener {
    final WallListAdapter adapter;

    final int position;

    WallClickListener(WallListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (this.adapter.listener != null) {
            this.adapter.listener.onItemClick(position);
        }
    }
}
