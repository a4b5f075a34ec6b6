package com.dalvelia.rotarydistrict.badger;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.MenuItem;

import com.dalvelia.rotarydistrict.R;

/**
 * Adds a {@link BadgeDrawable} as an extra layer to a {@link Drawable} or to the icon of a
 * {@link MenuItem}.
 * <p>
 * Use {@link Badger#set(MenuItem, BadgeDrawable.Factory)} for a {@link MenuItem} and
 * {@link Badger#set(Drawable, BadgeDrawable.Factory)} for any other {@link Drawable}.
 * <p>
 * Note: If the {@link Drawable} already is a {@link LayerDrawable}, the layer with id
 * {@link R.id#badger_drawable} is reused as the badge, so it must be an instance of the
 * badge type created by the factory.
 */
public class Badger<T extends BadgeDrawable> {

	public final Drawable drawable;
	public final T badge;

	private Badger(Drawable drawable, T badge) {
		this.drawable = drawable;
		this.badge = badge;
	}

	/**
	 * Wraps a non-layer drawable as layer 0 with a new badge as layer 1; a LayerDrawable without a
	 * badge layer is copied with the badge appended last, so it draws on top.
	 */
	public static <T extends BadgeDrawable> Badger<T> set(Drawable drawable, BadgeDrawable.Factory<? extends T> badgeFactory) {
		if (!(drawable instanceof LayerDrawable)) {
			T badge = badgeFactory.createBadge();
			LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{drawable, badge});
			// The badge is at index 1 here, so the id lets a later call find and reuse this layer
			// instead of stacking a second badge.
			layerDrawable.setId(1, R.id.badger_drawable);
			return new Badger<>(layerDrawable, badge);
		} else {
			LayerDrawable ld = (LayerDrawable) drawable;
			Drawable layer = ld.findDrawableByLayerId(R.id.badger_drawable);
			if (layer == null) {
				// Copy the existing layers and append the badge on top
				T badge = badgeFactory.createBadge();
				int count = ld.getNumberOfLayers();
				Drawable[] layers = new Drawable[count + 1];
				for (int n = 0; n < count; n++) {
					layers[n] = ld.getDrawable(n);
				}
				layers[count] = badge;
				LayerDrawable layerDrawable = new LayerDrawable(layers);
				// Index count is the appended badge; the original layers keep their indices
				// 0..count-1.
				layerDrawable.setId(count, R.id.badger_drawable);
				return new Badger<>(layerDrawable, badge);
			} else {
				try {
					// The unchecked cast only fails if the layer is not a BadgeDrawable; a
					// BadgeDrawable subtype other than T passes here and fails later at the
					// caller's use.
					return new Badger<T>(ld, (T)layer);
				} catch (ClassCastException e) {
					// A throwaway badge is built only to name the expected type in the message.
					throw new IllegalStateException("layer with id R.id.badger_drawable must be an instance of " + badgeFactory.createBadge().getClass().getSimpleName());
				}
			}
		}
	}

	/**
	 * Replaces the item's icon with the layered drawable and returns the badge so the caller can
	 * update it later.
	 */
	public static <T extends BadgeDrawable> T set(MenuItem menuItem, BadgeDrawable.Factory<? extends T> badgeFactory) {
		Badger<T> badger = set(menuItem.getIcon(), badgeFactory);
		menuItem.setIcon(badger.drawable);
		return badger.badge;
	}
}
