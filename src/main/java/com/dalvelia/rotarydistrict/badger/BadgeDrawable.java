package com.dalvelia.rotarydistrict.badger;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * A badge drawn over an icon; Badger lays it as the top layer of the icon's LayerDrawable.
 */
public abstract class BadgeDrawable extends Drawable {

    /** Makes the badges that Badger adds. */
    public interface Factory<T extends BadgeDrawable> {
        T createBadge();
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
