/*
 * Serializable holder for one drawer row's title and counter text, which DrawerListAdapter reads;
 * tag and checked are private and unread here.
 */
package com.zalnolia.me.murum.wall.adapter;

import java.io.Serializable;

/**
 * An item in the navigation drawer list.
 */
public final class DrawerItem implements Serializable {
    String title;
    String counter;
    private String tag;
    private boolean checked = false;

    public DrawerItem(String title, String counter, String tag) {
        this.title = title;
        this.counter = counter;
        this.tag = tag;
    }
}
