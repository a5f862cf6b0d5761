/*
 * Holds one drawer entry: an icon given as a drawable or a resource id, plus a title.
 */
package app.core2;

import android.graphics.drawable.Drawable;

public final class DrawerItem2 {
    public Drawable icon;
    public int iconResId;
    public String title;
}
