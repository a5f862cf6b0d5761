/*
 * Clickable span that looks and acts like the link span. It is purple with no underline, and a
 * click hides the view holding it and then calls sendOtp on the fragment.
 */
package com.zalvilix.purplle.fragment;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.zalvilix.purplle.R;

public final class OtpResendSpan extends ClickableSpan {
    public final VerifyMobileNumberFragment fragment;

    public OtpResendSpan(VerifyMobileNumberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // Overriding updateDrawState replaces the default link styling, which would use the
        // theme's link colour and an underline.
        textPaint.setColor(ContextCompat.getColor(fragment.context, R.color.primary_purple_color_revamp));
        textPaint.setUnderlineText(false);
    }

    @Override
    public void onClick(@NonNull View view) {
        if (view != null) view.setVisibility(View.GONE);
        fragment.sendOtp();
    }
}
