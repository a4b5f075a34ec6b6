package com.dalvelia.rotarydistrict.badger;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;

/**
 * Where a badge sits on its icon and the shape it is drawn in: a circle of the given share of the
 * icon's size, placed at the gravity's corner.
 */
public class BadgeShape {
    private final float scale;
    private final int gravity;

    public BadgeShape(float scale, int gravity) {
        this.scale = scale;
        this.gravity = gravity;
    }

    /** The badge's area inside the icon's bounds. */
    public RectF region(Rect bounds) {
        float size = Math.min(bounds.width(), bounds.height()) * scale;
        Rect out = new Rect();
        Gravity.apply(gravity, Math.round(size), Math.round(size), bounds, out);
        return new RectF(out);
    }

    public void draw(Canvas canvas, RectF region, Paint paint) {
        canvas.drawOval(region, paint);
    }
}
