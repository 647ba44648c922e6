/*
 * Pairs a drawable with an Integer resource id; both fields are public, mutable and may be null.
 */
package com.dorrivel.youtongka.business.data;

import android.graphics.drawable.Drawable;

public class IconEntry {
    public Integer resId;
    public Drawable icon;

    public IconEntry(Integer resId, Drawable icon) {
        this.resId = resId;
        this.icon = icon;
    }
}
