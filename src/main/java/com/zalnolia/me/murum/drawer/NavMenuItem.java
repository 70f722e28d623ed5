/*
 * The only row type that is enabled, has an icon and can set the action bar title; create fixes
 * its values, and they are only read afterwards.
 */
package com.zalnolia.me.murum.drawer;

import android.content.Context;

/** A drawer row that can be picked: an icon and a label. */
public class NavMenuItem implements NavDrawerItem {
    public static final int ITEM_TYPE = 1;
    private int id;
    private String label;
    private int icon;
    private boolean updateActionBarTitle;

    /**
     * The icon is a drawable resource id that NavDrawerAdapter sets on the row's image view.
     */
    public static NavMenuItem create(int id, String label, int icon, boolean updateActionBarTitle, Context context) {
        NavMenuItem item = new NavMenuItem();
        item.id = id;
        item.label = label;
        item.icon = icon;
        item.updateActionBarTitle = updateActionBarTitle;
        return item;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getIcon() {
        return icon;
    }

    public int getType() {
        return ITEM_TYPE;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean updateActionBarTitle() {
        return updateActionBarTitle;
    }
}
