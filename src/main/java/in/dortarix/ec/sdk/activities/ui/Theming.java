/*
 * Resolves theme attributes to resource ids and keeps a drawable cache keyed by resource id. init
 * must run before getIcon or getTickIcon, because it creates the map and seeds it with the tinted
 * check mark. Calling init again replaces the whole cache.
 */
package in.dortarix.ec.sdk.activities.ui;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.util.ArrayMap;

import in.dortarix.ec.sdk.R;

import java.util.Map;

public class Theming {
	public static void init(Context context) {
		Drawables.init(context);
	}

	public static int[] getResourceIdsForCustomThemeAttrs(Context context, int... attrs) {
		TypedArray array = context.obtainStyledAttributes(attrs);
		int[] ids = new int[array.length()];
		for (int i = 0; i < attrs.length; i++) {
			// getResourceId returns -1 when the attribute does not hold a resource.
			ids[i] = array.getResourceId(i, -1);
		}
		// A TypedArray must be recycled once its values have been read.
		array.recycle();
		return ids;
	}

	public static class Drawables {
		private static volatile Map<Integer, Drawable> icons;

		public static synchronized void init(Context context) {
			icons = new ArrayMap<Integer, Drawable>();
			int colorClosedId = getResourceIdsForCustomThemeAttrs(context, R.attr.orderSummaryClosedBackground)[0];
			Drawable drawable = context.getResources().getDrawable(R.drawable.check);
			// Tints the check mark with the closed-background colour.
			drawable.setColorFilter(context.getResources().getColor(colorClosedId), PorterDuff.Mode.SRC_IN);
			icons.put(R.drawable.check, drawable);
		}

		public static synchronized Drawable getIcon(int resId, Resources resources) {
			// Load and cache the drawable on first request.
			if (!icons.containsKey(resId)) {
				// A drawable is loaded once per id, and every later caller gets the same Drawable
				// instance, so changes such as colour filters are shared.
				icons.put(resId, resources.getDrawable(resId));
			}
			return icons.get(resId);
		}

		public static Drawable getTickIcon() {
			// Returns the check mark that init seeded.
			return icons.get(R.drawable.check);
		}
	}
}
