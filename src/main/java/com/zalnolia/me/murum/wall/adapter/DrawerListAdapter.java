/*
 * Builds the rows of the navigation drawer from DrawerItem entries. Each row is colored by whether
 * the hosting MainActivity's drawer list has it checked and by the saved theme style. The
 * constructor also prepares image display options with placeholders, memory and disk caching and
 * RGB_565 bitmaps, kept in displayOptions. getView inflates a row on each call and reads the title
 * and counter from the item at the same position.
 */
package com.zalnolia.me.murum.wall.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.zalnolia.me.murum.MainActivity;
import com.zalnolia.me.murum.R;
import com.zalnolia.me.murum.util.ApplyTheme;

import java.util.ArrayList;

public final class DrawerListAdapter extends ArrayAdapter {
    private final Context context;
    /**
     * Must hold DrawerItem objects, since getView casts each entry.
     */
    private final ArrayList items;
    DisplayImageOptions displayOptions;

    public DrawerListAdapter(Context context, ArrayList items) {
        super(context, R.layout.activity_drawer_list_item, items);
        this.context = context;
        this.items = items;

        // Set up display options for images
        DisplayImageOptions.Builder imageBuilder = new DisplayImageOptions.Builder();
        imageBuilder.showImageOnLoading(R.color.background_floating_material_dark);
        imageBuilder.showImageForEmptyUri(R.drawable.app_ic_wallpaper_item_image);
        imageBuilder.showImageOnFail(R.drawable.app_ic_wallpaper_item_image);
        imageBuilder.cacheInMemory(true);
        imageBuilder.cacheOnDisk(true);
        imageBuilder.considerExifParams(true);
        // RGB_565 uses two bytes per pixel instead of four for ARGB_8888, which halves bitmap
        // memory and drops the alpha channel.
        displayOptions = imageBuilder.bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public final View getView(int pos, View convertView, ViewGroup parent) {
        // Save references and set up views
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with attachToRoot false so the parent supplies layout params while the list
        // adds the row itself.
        View vi = inflater.inflate(R.layout.activity_drawer_list_item, parent, false);
        RelativeLayout mainItem = (RelativeLayout) vi.findViewById(R.id.drawer_item);
        TextView drawerTitle = (TextView) vi.findViewById(R.id.item_title);
        TextView drawerCounter = (TextView) vi.findViewById(R.id.item_counter);
        // Style value from the saved preference; styles 0 and 2 get the same colors below, and
        // every other value gets the alternate ones.
        int style = ApplyTheme.getSharedPref(context);

        // Set color of list item based off user selection and style
        if (((MainActivity) context).drawerList.isItemChecked(pos)) {
            drawerTitle.setTextColor(context.getResources().getColor(R.color.accent));
            drawerTitle.setTypeface(null, Typeface.BOLD);
            drawerCounter.setTextColor(context.getResources().getColor(R.color.accent));
            drawerCounter.setTypeface(null, Typeface.BOLD);
            // Checked rows get accent bold text in every style, with the dark selected background
            // for styles 0 and 2 and the light one otherwise.
            if (style == 0 | style == 2) {
                mainItem.setBackgroundColor(context.getResources().getColor(R.color.drawer_selected_dark));
            } else {
                mainItem.setBackgroundColor(context.getResources().getColor(R.color.drawer_selected_light));
            }
        } else {
            // Unchecked rows get a transparent background and normal text, with black text for
            // styles 0 and 2 and white text otherwise.
            if (style == 0 | style == 2) {
                mainItem.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                drawerTitle.setTextColor(context.getResources().getColor(R.color.black));
                drawerTitle.setTypeface(null, Typeface.NORMAL);
                drawerCounter.setTextColor(context.getResources().getColor(R.color.black));
                drawerCounter.setTypeface(null, Typeface.NORMAL);
            } else {
                mainItem.setBackgroundColor(context.getResources().getColor(R.color.transparent));
                drawerTitle.setTextColor(context.getResources().getColor(R.color.white));
                drawerTitle.setTypeface(null, Typeface.NORMAL);
                drawerCounter.setTextColor(context.getResources().getColor(R.color.white));
                drawerCounter.setTypeface(null, Typeface.NORMAL);
            }
        }

        // Set item's title/counter
        drawerTitle.setText(((DrawerItem) items.get(pos)).title);
        drawerCounter.setText(((DrawerItem) items.get(pos)).counter);
        return vi;
    }
}
