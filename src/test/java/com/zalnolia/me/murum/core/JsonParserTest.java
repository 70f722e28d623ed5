/*
 * Checks that JsonParser turns a manifest object into categories in the manifest's order, and that
 * a category with no image or no wallpapers array reads as empty instead of failing.
 */
package com.zalnolia.me.murum.core;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class JsonParserTest {

    @Test
    public void categoriesKeepTheManifestsOrderAndMissingPartsReadAsEmpty() throws Exception {
        // Category B has an image but no wallpapers array, and category A has wallpapers but no
        // image, so each one lacks a different part.
        JSONObject manifest = new JSONObject("{\"categories\":[{\"name\":\"B\",\"image\":\"b.png\"},"
                + "{\"name\":\"A\",\"wallpapers\":[{\"name\":\"w\",\"url\":\"w.png\",\"thumbnail\":\"t.png\"}]}]}");
        List<Category> categories = new JsonParser().parseCategories(manifest);
        assertEquals(Arrays.asList("B", "A"), new JsonParser().parseCategoryNames(manifest));
        assertEquals("b.png", categories.get(0).imageUrl);
        assertTrue(categories.get(0).wallpapers.isEmpty());
        // A missing image key reads as the empty string, not null.
        assertEquals("", categories.get(1).imageUrl);
        Wallpaper wallpaper = categories.get(1).wallpapers.get(0);
        assertEquals(Arrays.asList("w", "w.png", "t.png"), Arrays.asList(wallpaper.name, wallpaper.url, wallpaper.thumbnailUrl));
        // A manifest with no categories key gives an empty list, not an exception.
        assertTrue(new JsonParser().parseCategories(new JSONObject("{}")).isEmpty());
    }
}
