/*
 * Badge drawable that shows a non-negative integer count as its text, with a nested factory so
 * Badger can build one from a stored shape and colors.
 */
package com.dalvelia.rotarydistrict.badger;

import android.content.Context;

public class CountBadge extends TextBadge {

	public static final class Factory extends TextBadge.Factory<CountBadge> {

		public Factory(Context context, BadgeShape shape) {
			super(context, shape);
		}

		public Factory(BadgeShape shape, int badgeColor, int countColor) {
			super(shape, badgeColor, countColor);
		}

		@Override
		public CountBadge createBadge() {
			return new CountBadge(shape, badgeColor, textColor);
		}
	}

	private int count = 0;

	public CountBadge(Context context, BadgeShape shape) {
		super(context, shape);
	}

	public CountBadge(BadgeShape shape, int badgeColor, int countColor) {
		super(shape, badgeColor, countColor);
	}

	/**
	 * Rejects negatives, and only touches the text when the value changes; a count of 0 passes
	 * null rather than "0" to setText.
	 */
	public final void setCount(int count) {
		if (count < 0) throw new IllegalArgumentException("must be 0 <= count");
		if (this.count != count) {
			this.count = count;
			setText(count == 0 ? null : String.valueOf(count));
		}
	}

	public final int getCount() {
		return count;
	}
}
