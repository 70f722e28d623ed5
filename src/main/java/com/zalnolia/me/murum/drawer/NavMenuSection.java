/*
 * A disabled title row of type 0, which NavDrawerAdapter shows in bold with no icon and which
 * never changes the title.
 */
package com.zalnolia.me.murum.drawer;

/** A drawer row that titles the rows under it; it can't be picked. */
public class NavMenuSection implements NavDrawerItem {
    public static final int SECTION_TYPE = 0;
    /**
     * Package-level so that NavMenuHeader.create can set them.
     */
    int id;
    String label;

    public static NavMenuSection create(int id, String label) {
        NavMenuSection section = new NavMenuSection();
        section.id = id;
        section.label = label;
        return section;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }

    public int getType() {
        return SECTION_TYPE;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean updateActionBarTitle() {
        return false;
    }
}
