/*
 * Stand-in for the app bar of me.henrytao:smoothappbarlayout (not served by the registry): a plain
 * Material AppBarLayout under the library's name, so the pages that keep their list in step with it
 * build and run.
 */
package me.henrytao.smoothappbarlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

public class SmoothAppBarLayout extends AppBarLayout {

    public SmoothAppBarLayout(Context context) {
        super(context);
    }

    public SmoothAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
