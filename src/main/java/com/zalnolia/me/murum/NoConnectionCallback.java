package com.zalnolia.me.murum;

/**
 * Dialog callback that sends a "No Connection" tracker event, then closes the dialog and finishes
 * the full-screen activity.
 */
final class NoConnectionCallback extends com.afollestad.materialdialogs.n {
    final WallpaperFullActivity activity;

    NoConnectionCallback(WallpaperFullActivity wallpaperfullactivity) {
        super();
        activity = wallpaperfullactivity;
    }

    @Override
    public final void a(com.afollestad.materialdialogs.h materialdialog) {
        AnalyticsApp.getInstance().getTracker(TrackerName.APP).a(new com.google.android.gms.analytics.p("Event", "open").a("No Connection").a());
        materialdialog.dismiss();
        activity.finish();
    }
}
