/*
 * A section row with its own type, 2. It inherits from NavMenuSection being disabled and never
 * changing the title.
 */
package com.zalnolia.me.murum.drawer;

/** The drawer's top row; it can't be picked. */
public class NavMenuHeader extends NavMenuSection {
    public static final int HEADER_TYPE = 2;

    public static NavMenuHeader create(int id, String label) {
        NavMenuHeader header = new NavMenuHeader();
        header.id = id;
        header.label = label;
        return header;
    }

    public int getType() {
        return HEADER_TYPE;
    }
}
