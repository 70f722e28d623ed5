package com.zalnolia.me.murum.core.crop;

import android.content.Intent;
import android.net.Uri;

/**
 * The intent that opens the crop screen on the source image; callers add the crop's extras.
 */
public class CropIntentBuilder {
    public final Intent intent;

    public CropIntentBuilder(Uri source) {
        intent = new Intent().setData(source);
    }
}
