package com.zalnolia.me.murum.drawer;

/** A row of the navigation drawer: a header, a section title or a menu item. */
public interface NavDrawerItem {
    int getId();

    String getLabel();

    int getType();

    boolean isEnabled();

    boolean updateActionBarTitle();
}
