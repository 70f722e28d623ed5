/*
 * Turns the manifest JSON into Category objects, each with its Wallpapers, keeping the order of
 * both arrays. It uses the opt getters, so absent keys give empty values instead of exceptions.
 * parseCategoryNames runs the full parse and keeps only each category's name.
 */
package com.zalnolia.me.murum.core;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the wallpaper manifest:
 * {"categories":[{"name":…,"image":…,"wallpapers":[{"name":…,"url":…,"thumbnail":…}]}]}.
 * A missing array reads as empty and a missing value as an empty string.
 */
public class JsonParser {

    public ArrayList<Category> parseCategories(JSONObject manifest) {
        ArrayList<Category> categories = new ArrayList<Category>();
        JSONArray array = manifest.optJSONArray("categories");
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject object = array.optJSONObject(i);
            Category category = new Category();
            category.name = object.optString("name");
            category.imageUrl = object.optString("image");
            JSONArray walls = object.optJSONArray("wallpapers");
            for (int j = 0; walls != null && j < walls.length(); j++) {
                JSONObject wall = walls.optJSONObject(j);
                Wallpaper wallpaper = new Wallpaper();
                wallpaper.name = wall.optString("name");
                wallpaper.url = wall.optString("url");
                wallpaper.thumbnailUrl = wall.optString("thumbnail");
                category.wallpapers.add(wallpaper);
            }
            categories.add(category);
        }
        return categories;
    }

    /**
     * Parses the whole manifest, wallpapers included, only to collect the names; a category with
     * no name key contributes an empty string.
     */
    public List<String> parseCategoryNames(JSONObject manifest) {
        List<String> names = new ArrayList<String>();
        for (Category category : parseCategories(manifest)) {
            names.add(category.name);
        }
        return names;
    }
}
