/*
 * Hands the building of each row and each drop-down row to the listener, together with one
 * LayoutInflater made from the construction context. The ArrayAdapter base keeps only the list of
 * items.
 */
package com.wallpaper.core;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * A spinner adapter that leaves the views of its rows to the listener.
 */
public class Adapter extends ArrayAdapter {
    private final OnGetViewListener listener;
    private final LayoutInflater inflater;

    public interface OnGetViewListener {
        View getView(int position, View convertView, ViewGroup parent, LayoutInflater mInflater);

        View getViewDropDown(int position, View convertView, ViewGroup parent, LayoutInflater mInflater);
    }

    public Adapter(Context context, OnGetViewListener listener, List items) {
        // Resource id 0 is never inflated, because both view methods are overridden and go to the
        // listener.
        super(context, 0, items);
        this.listener = listener;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return listener.getView(position, convertView, parent, inflater);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return listener.getViewDropDown(position, convertView, parent, inflater);
    }
}
