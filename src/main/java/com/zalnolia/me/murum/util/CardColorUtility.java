package com.zalnolia.me.murum.util;

import android.content.Context;

import com.zalnolia.me.murum.R;

public class CardColorUtility {

    /** The card colour for the theme setting: light cards for the light themes (0, 2). */
    public static int getCardColor(Context context) {
        switch (ApplyTheme.getSharedPref(context)) {
            case 1:
                return context.getResources().getColor(R.color.card_dark);
            case 3:
                return context.getResources().getColor(R.color.card_black);
            default:
                return context.getResources().getColor(R.color.card_light);
        }
    }
}
