/*
 * A text span that applies a given Typeface object, rather than a font family name, to the spanned
 * text.
 */
package com.zalvilix.purpllebase.helper;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class PurplleTypefaceSpan extends TypefaceSpan {
    public final Typeface typeface;
    public PurplleTypefaceSpan(Typeface tf) {
        super("");
        typeface = tf;
    }

    @Override
    public void updateDrawState(TextPaint drawState) {
        // The typeface is applied both when drawing and when measuring, so the laid-out width
        // matches the glyphs drawn.
        applyCustomTypeFace(drawState);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyCustomTypeFace(paint);
    }

    private void applyCustomTypeFace(android.graphics.Paint paint) {
        paint.setTypeface(typeface);
    }
}
