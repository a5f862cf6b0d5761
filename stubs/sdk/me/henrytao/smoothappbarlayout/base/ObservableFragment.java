/*
 * Stand-in for me.henrytao:smoothappbarlayout's ObservableFragment (not served by the registry): a
 * page that tells the app bar which view scrolls and follows the bar's offset.
 */
package me.henrytao.smoothappbarlayout.base;

import android.view.View;

import me.henrytao.smoothappbarlayout.SmoothAppBarLayout;

public interface ObservableFragment {

    View getScrollTarget();

    boolean onOffsetChanged(SmoothAppBarLayout smoothAppBarLayout, View target, int verticalOffset);
}
