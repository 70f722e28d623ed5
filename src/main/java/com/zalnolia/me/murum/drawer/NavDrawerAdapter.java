/*
 * Fills each drawer row from its NavDrawerItem into one shared layout and reuses recycled rows.
 * The item's type decides whether the icon shows and whether the label is bold, and the item's own
 * flag decides whether the row can be clicked.
 */
package com.zalnolia.me.murum.drawer;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalnolia.me.murum.R;
import com.zalnolia.me.murum.util.ApplyTheme;

/**
 * The drawer's rows: menu items with their icon, headers and sections as bold titles, in the text
 * colour of the theme setting.
 */
public class NavDrawerAdapter extends ArrayAdapter<NavDrawerItem> {
    private final int layoutId;

    public NavDrawerAdapter(Context context, int layoutId, NavDrawerItem[] items) {
        super(context, layoutId, items);
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row may have shown another type of item, so both branches below set the
        // icon's visibility and the label's typeface.
        View view = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layoutId, parent, false);
        NavDrawerItem item = getItem(position);
        TextView label = (TextView) view.findViewById(R.id.navmenuitem_label);
        ImageView icon = (ImageView) view.findViewById(R.id.navmenuitem_icon);
        label.setText(item.getLabel());
        int style = ApplyTheme.getSharedPref(getContext());
        // Settings 0 and 2, the light themes, get black text; settings 1 and 3 get white text.
        label.setTextColor(getContext().getResources().getColor(style == 0 || style == 2 ? R.color.black : R.color.white));
        if (item.getType() == NavMenuItem.ITEM_TYPE) {
            icon.setImageResource(((NavMenuItem) item).getIcon());
            icon.setVisibility(View.VISIBLE);
            label.setTypeface(null, Typeface.NORMAL);
        } else {
            icon.setVisibility(View.GONE);
            label.setTypeface(null, Typeface.BOLD);
        }
        return view;
    }

    @Override
    public long getItemId(int position) {
        // Returns the item's own id, not its position, so id-based list callbacks see the menu id.
        return getItem(position).getId();
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False makes the list ask isEnabled for each row, which keeps sections and headers from
        // being clicked or selected.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isEnabled();
    }
}
