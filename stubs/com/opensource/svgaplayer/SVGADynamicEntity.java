package com.opensource.svgaplayer;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for SVGAPlayer (a renderer; not served): images and texts that replace keyed parts of an
 * animation.
 */
public class SVGADynamicEntity {
    public final Map<String, Bitmap> dynamicImage = new HashMap<>();
    public final Map<String, String> dynamicText = new HashMap<>();

    public void setDynamicImage(Bitmap bitmap, String forKey) {
        dynamicImage.put(forKey, bitmap);
    }

    public void setDynamicText(String text, String forKey) {
        dynamicText.put(forKey, text);
    }

    public void clearDynamicObjects() {
        dynamicImage.clear();
        dynamicText.clear();
    }
}
