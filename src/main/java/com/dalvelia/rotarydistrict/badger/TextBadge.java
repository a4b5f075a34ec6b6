/*
 * TextBadge draws a filled BadgeShape and centres its text inside it. Colours come either from the
 * caller or from the colorBadge and colorBadgeText resources. setText stores the text and
 * invalidates the drawable so that its host redraws it, and the region is worked out again from
 * the current bounds on every draw.
 */
package com.dalvelia.rotarydistrict.badger;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.dalvelia.rotarydistrict.R;

/**
 * A badge showing a short text in its shape; nothing is drawn while the text is null.
 */
public class TextBadge extends BadgeDrawable {

    /**
     * createBadge is left to subclasses. The Context constructor reads the two resource colours
     * once and stores them for every badge made.
     */
    public abstract static class Factory<T extends TextBadge> implements BadgeDrawable.Factory<T> {
        protected final BadgeShape shape;
        protected final int badgeColor;
        protected final int textColor;

        public Factory(Context context, BadgeShape shape) {
            this(shape, ContextCompat.getColor(context, R.color.colorBadge), ContextCompat.getColor(context, R.color.colorBadgeText));
        }

        public Factory(BadgeShape shape, int badgeColor, int textColor) {
            this.shape = shape;
            this.badgeColor = badgeColor;
            this.textColor = textColor;
        }
    }

    private final BadgeShape shape;
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text;

    public TextBadge(Context context, BadgeShape shape) {
        this(shape, ContextCompat.getColor(context, R.color.colorBadge), ContextCompat.getColor(context, R.color.colorBadgeText));
    }

    public TextBadge(BadgeShape shape, int badgeColor, int textColor) {
        this.shape = shape;
        badgePaint.setColor(badgeColor);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setText(String text) {
        this.text = text;
        // Passing null hides the badge on the next draw.
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        if (text == null) {
            return;
        }
        RectF region = shape.region(getBounds());
        shape.draw(canvas, region, badgePaint);
        // The text size is 70% of the region height; for example, a 40-pixel region gives 28-pixel
        // text.
        textPaint.setTextSize(region.height() * 0.7f);
        // ascent is negative, so with ascent -26 and descent 7 the sum is -19. The baseline is
        // then centerY + 9.5, which centres the glyphs vertically. Horizontal centring comes from
        // Align.CENTER.
        canvas.drawText(text, region.centerX(), region.centerY() - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
