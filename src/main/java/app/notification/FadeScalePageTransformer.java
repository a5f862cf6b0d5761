package app.notification;

import android.os.Build;
import android.view.View;

import androidx.annotation.RequiresApi;
import androidx.viewpager2.widget.ViewPager2;

public final class FadeScalePageTransformer implements ViewPager2.PageTransformer {

    private static final float MIN_SCALE = 0.75F;

    /**
     * setTranslationZ needs API 21, which the annotation declares.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void transformPage(View page, float position) {
        int pageWidth = page.getWidth();
        if (position < -1) { // [-Infinity,-1)
            page.setAlpha(0F); // This page is way off-screen to the left.
        } else if (position <= 0) { // [-1,0]
            // Every property is reset because a page that was on the right keeps the values set in
            // the branch below.
            page.setAlpha(1F); // Use the default slide transition when moving to the left page
            page.setTranslationX(0F);
            page.setTranslationZ(0F);
            page.setScaleX(1F);
            page.setScaleY(1F);
        } else if (position <= 1) { // (0,1]
            page.setAlpha(1 - position); //Fade the page out.
            page.setTranslationX(pageWidth * -position);//Counteract the default slide transition
            page.setTranslationZ(-1F);// Move it behind the right page
            // At position 0.5 the scale is 0.75 + 0.25 × 0.5 = 0.875, and at 1 it is 0.75.
            float scaleFactor = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.abs(position)); //Scale the page down (between MIN_SCALE and 1)
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);
        } else { // (1,+Infinity]
            page.setAlpha(0F);// This page is way off-screen to the right.
        }
    }
}
