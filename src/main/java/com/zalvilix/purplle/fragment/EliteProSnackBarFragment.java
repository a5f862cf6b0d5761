/*
 * Shows a brief, cancellable bottom-sheet notice with a styled title and a Lottie animation loaded
 * from a URL, and closes itself once the animation ends or is cancelled. onCreate reads the title
 * and animation URL from the arguments, and onCreateView binds the three required views or throws
 * naming the first one missing. onViewCreated then styles the title and starts the animation load.
 * onStart clears the window's dim flag so the screen behind stays visible.
 */
package com.zalvilix.purplle.fragment;

import android.animation.Animator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.views.PurplleTextView;

import app.ui.binding.LottieTextBinding;
import app.core2.FontUtils;

public class EliteProSnackBarFragment extends BottomSheetDialogFragment {

    public LottieTextBinding binding;
    /**
     * Filled from the "title" and "lottie_url" arguments. title must be non-null by onViewCreated,
     * because it is lowercased there.
     */
    public String title, lottieUrl;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            lottieUrl = getArguments().getString("lottie_url");
        }
    }

    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(new ExpandBottomSheetOnShowListener(dialog));
        // Unlike the joining-gift sheet, this one can be dismissed by back press or an outside
        // touch.
        setCancelable(true);
        return dialog;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LayoutInflater layoutInflater = LayoutInflater.from(requireContext());
        View view = layoutInflater.inflate(R.layout.fragment_elite_pro_snackbar, container, false);
        // Each required child is looked up in turn; the first one missing is reported below
        int missingId = R.id.iv_elite_logo;
        // Example: if the logo and the animation view exist but the title view does not, the
        // exception names the title's id.
        ImageView logoImage = ViewBindings.findChildViewById(view, R.id.iv_elite_logo);
        if (logoImage != null) {
            missingId = R.id.lottie_snackbar;
            LottieAnimationView animationView = ViewBindings.findChildViewById(view, R.id.lottie_snackbar);
            if (animationView != null) {
                missingId = R.id.title;
                PurplleTextView messageText = ViewBindings.findChildViewById(view, R.id.title);
                if (messageText != null) {
                    ConstraintLayout rootLayout = (ConstraintLayout) view;
                    binding = new LottieTextBinding(rootLayout, logoImage, animationView, messageText);
                    return rootLayout;
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Runs after the dialog has been created, so its window exists; clearing FLAG_DIM_BEHIND
        // leaves the content behind undimmed.
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String pro = getString(R.string.pro);
        // Uses the same "pro" highlighting as the joining-gift header, but here the whole text is
        // blush green. The resource must be lowercase to match the lowercased title.
        int start = title.toLowerCase().indexOf(pro);
        int end = pro.length() + start;
        if(start != -1) {
            SpannableString spannableString = new SpannableString(title);
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.blush_green)), 0, spannableString.length(), 0);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, spannableString.length(), 0);
            spannableString.setSpan(new PurplleTypefaceSpan(FontUtils.getRegularTypeface(requireContext())), 0, spannableString.length(), 0);
            spannableString.setSpan(new PurplleTypefaceSpan(FontUtils.getBoldTypeface(requireContext())), start, end, 0);
            spannableString.setSpan(new AbsoluteSizeSpan(12, true), start, end, 0);
            binding.strPurpleRewardsPointsWon.setText(spannableString);
        } else {
            binding.strPurpleRewardsPointsWon.setText(title);
        }

        // The empty failure listener replaces Lottie's default one, so a failed download does not
        // throw.
        binding.animGiftpackIconCartItemMultiVariantView.setFailureListener(result -> { });
        binding.animGiftpackIconCartItemMultiVariantView.setAnimationFromUrl(lottieUrl);
        // The sheet closes once the animation finishes or is cancelled
        binding.animGiftpackIconCartItemMultiVariantView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Both the end and cancel callbacks dismiss the sheet, so a natural finish and an
                // interrupted animation close it the same way.
                dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }
}
