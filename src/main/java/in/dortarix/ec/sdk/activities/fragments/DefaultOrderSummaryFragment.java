/*
 * Builds a collapsible order-summary panel from the fragment arguments: two titles, a merchant
 * logo, and a table of key/value rows built from the parallel "keys" and "values" lists. The
 * hosting ExpressCheckoutActivity resolves six theme attributes into one int array, which the
 * fragment reads and also passes on to a click listener. The listener switches between a closed
 * and an open state. Each switch drives the accordion animation on the contents, a background
 * colour cross-fade, a two-stage flip of the button icon, the title switcher and a logo swap
 * together. The fragment casts its activity directly, so it only works inside
 * ExpressCheckoutActivity.
 */
package in.dortarix.ec.sdk.activities.fragments;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextSwitcher;
import android.widget.TextView;

import in.dortarix.ec.sdk.R;
import in.dortarix.ec.sdk.activities.ExpressCheckoutActivity;
import in.dortarix.ec.sdk.activities.ui.AccordionAnimation;

import java.lang.ref.WeakReference;
import java.util.List;

public class DefaultOrderSummaryFragment extends Fragment {
    public static final String TAG = "DefaultOrderSummaryFragment";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without attaching it to the container, and the listener below
        // casts root to LinearLayout, so the layout's top element must be a LinearLayout.
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.default_order_summary, container, false);

        // Get custom attribute ids
        int[] attrs = ((ExpressCheckoutActivity)getActivity()).getResourceIdsForCustomThemeAttrs(
            R.attr.orderSummaryClosedBackground,
            R.attr.orderSummaryOpenBackground,
            R.attr.orderSummaryClosedTextColor,
            R.attr.orderSummaryOpenTextColor,
            R.attr.merchantLogo1,
            R.attr.merchantLogo2
        );

        // Get arguments
        Bundle args = getArguments();

        // Main and secondary titles
        TextView mainTitle = (TextView) root.findViewById(R.id.order_summary_main_title);
        // The arguments must be present. The attrs indices follow the order of the request above:
        // 0 closed background, 1 open background, 2 closed text, 3 open text, 4 first logo, 5
        // second logo. The listener reads the same positions, so reordering the request breaks
        // both places.
        mainTitle.setText(args.getCharSequence("closedModeTitle"));
        mainTitle.setTextColor(getResources().getColor(attrs[2]));
        TextView secondaryTitle = (TextView) root.findViewById(R.id.order_summary_secondary_title);
        secondaryTitle.setText(args.getCharSequence("openModeTitle"));
        secondaryTitle.setTextColor(getResources().getColor(attrs[3]));
        ((ImageView)root.findViewById(R.id.merchant_icon)).setImageResource(attrs[4]);

        // The button starts in the closed state: the invoice icon tinted with the open background
        // colour, attrs[1]. This is the same look the closing flip restores when it ends.
        ImageButton button = (ImageButton) root.findViewById(R.id.order_summary_button);
        button.setImageResource(R.drawable.invoice);
        button.setColorFilter(getResources().getColor(attrs[1]), PorterDuff.Mode.MULTIPLY);
        // The button is looked up again by id, so it is the same view as button. The listener
        // tints and flips that view.
        button.setOnClickListener(new OrderSummaryButtonClickListener(
                (LinearLayout) root,
                (LinearLayout) root.findViewById(R.id.order_summary_contents),
                (ImageButton) root.findViewById(R.id.order_summary_button),
                (TextSwitcher) root.findViewById(R.id.title_text),
                attrs
        ));

        TableLayout table = (TableLayout) root.findViewById(R.id.order_summary_table);
        List<CharSequence> keys = args.getCharSequenceArrayList("keys");
        List<CharSequence> values = args.getCharSequenceArrayList("values");
        // keys and values are parallel lists. values needs at least as many entries as keys, or
        // get(i) throws, and any extra values are ignored. For example, keys ["Amount","Order"]
        // with values ["100","A1"] add two rows.
        for (int i = 0; i < keys.size(); i++) {
            table.addView(generateRow(keys.get(i), values.get(i)));
        }

        return root;
    }

    /**
     * Each row holds two TextViews that share the row width equally through a weight of 0.5 each.
     * The key is italic, and the value is selectable so it can be copied.
     */
    private TableRow generateRow(CharSequence key, CharSequence val) {
        TableRow row = new TableRow(getContext());
        row.setBackgroundDrawable(getResources().getDrawable(R.drawable.accordion_border));
        TextView keyView = new TextView(getContext());
        TextView valueView = new TextView(getContext());
        valueView.setTextIsSelectable(true);
        keyView.setTypeface(null, Typeface.ITALIC);
        TableLayout.LayoutParams rowParams = new TableLayout.LayoutParams(
            TableLayout.LayoutParams.MATCH_PARENT,
            TableLayout.LayoutParams.WRAP_CONTENT
        );

        keyView.setText(key);
        valueView.setText(val);

        TableRow.LayoutParams params = new TableRow.LayoutParams(
            TableRow.LayoutParams.MATCH_PARENT,
            TableRow.LayoutParams.WRAP_CONTENT,
            0.5f
        );

        row.addView(keyView, params);
        row.addView(valueView, params);
        row.setLayoutParams(rowParams);
        // Converts 15dp to pixels, rounding to the nearest pixel by adding 0.5 before truncating.
        // Density 2.0 gives 30.5 and so 30px; density 1.5 gives 23.0 and so 23px.
        int pad = (int)(15 * getResources().getDisplayMetrics().density + 0.5f);
        row.setPadding(pad, pad, pad, pad);

        return row;
    }

    /**
     * The class is static, so it keeps no implicit reference to the fragment. The switcher and
     * logo are held through weak references, while the button is captured by the animator
     * listeners. isOpen starts false, which matches the closed look set up in onCreateView.
     */
    private static final class OrderSummaryButtonClickListener implements View.OnClickListener {
        private AccordionAnimation orderSummaryAnimator;
        private boolean isOpen = false;
        private int merchantLogo1, merchantLogo2;
        private TransitionDrawable backgroundAnim;
        private WeakReference<TextSwitcher> textRef;
        private WeakReference<ImageView> merchantLogo;
        private ObjectAnimator closeButtonToOpenButton, openButtonToCloseButton;

        public OrderSummaryButtonClickListener(
                LinearLayout root,
                LinearLayout contents,
                final ImageButton button,
                TextSwitcher switcher,
                final int[] attrs
        ) {
            final Resources resources = root.getResources();
            orderSummaryAnimator = new AccordionAnimation(contents);
            // Layer 0 holds the closed colour and layer 1 the open colour. startTransition fades
            // toward layer 1 and reverseTransition fades back. This drawable replaces whatever
            // background the layout gave root.
            backgroundAnim = new TransitionDrawable(
                    new Drawable[] {
                        new ColorDrawable(resources.getColor(attrs[0])),
                        new ColorDrawable(resources.getColor(attrs[1]))
                    }
            );
            root.setBackgroundDrawable(backgroundAnim);

            // The incoming title slides in from the left and the outgoing one slides out to the
            // right, both decelerating. The variable is reused for the out animation only after
            // the in animation has been handed to the switcher.
            Animation animation = AnimationUtils.loadAnimation(root.getContext(), android.R.anim.slide_in_left);
            animation.setInterpolator(root.getContext(), android.R.anim.decelerate_interpolator);
            switcher.setInAnimation(animation);

            animation = AnimationUtils.loadAnimation(root.getContext(), android.R.anim.slide_out_right);
            animation.setInterpolator(root.getContext(), android.R.anim.decelerate_interpolator);
            switcher.setOutAnimation(animation);
            textRef = new WeakReference<>(switcher);

            merchantLogo = new WeakReference<>(((ImageView) root.findViewById(R.id.merchant_icon)));

            // Open the order summary box
            openButtonToCloseButton = ObjectAnimator.ofFloat(button, View.ROTATION_Y, 0, 90);
            // The opening flip turns the button edge-on (0 to 90 degrees) in 150ms. At that point
            // the icon is swapped to the cross with the closed-colour tint, so the change is not
            // seen. The flip then continues from 90 to 180 over another 150ms, 300ms in all,
            // matching the background fade.
            openButtonToCloseButton.setDuration(150);
            openButtonToCloseButton.setInterpolator(new AccelerateDecelerateInterpolator());
            openButtonToCloseButton.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    button.setColorFilter(resources.getColor(attrs[0]), PorterDuff.Mode.MULTIPLY);
                    button.setImageResource(R.drawable.cross);
                    ObjectAnimator coin = ObjectAnimator.ofFloat(button, View.ROTATION_Y, 90, 180);
                    coin.setInterpolator(new AccelerateDecelerateInterpolator());
                    coin.setDuration(150);
                    coin.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });

            // close the order summary box
            closeButtonToOpenButton = ObjectAnimator.ofFloat(button, View.ROTATION_Y, 0, 90);
            // The closing flip's first half lasts 300ms. Its second half runs from 90 back to 0
            // degrees in 150ms after the icon has returned to the invoice tinted with attrs[1].
            closeButtonToOpenButton.setDuration(300);
            closeButtonToOpenButton.setInterpolator(new AccelerateDecelerateInterpolator());
            closeButtonToOpenButton.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    button.setColorFilter(resources.getColor(attrs[1]), PorterDuff.Mode.MULTIPLY);
                    button.setImageResource(R.drawable.invoice);
                    ObjectAnimator coin = ObjectAnimator.ofFloat(button, View.ROTATION_Y, 90, 0);
                    coin.setInterpolator(new AccelerateDecelerateInterpolator());
                    coin.setDuration(150);
                    coin.start();
                }

                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationRepeat(Animator animation) {}
            });
            // Only the resource ids are kept. open() shows the second logo and close() restores
            // the first one.
            merchantLogo1 = attrs[4];
            merchantLogo2 = attrs[5];
        }

        @Override
        public void onClick(View view) {
            // The state is read before it is flipped. open() and close() never update isOpen
            // themselves, so calling them directly would leave the flag out of step.
            if (isOpen) {
                close();
            } else {
                open();
            }
            isOpen = !isOpen;
        }

        public void open() {
            orderSummaryAnimator.openAccordion();
            backgroundAnim.startTransition(300);
            openButtonToCloseButton.start();
            // Opening moves the switcher one title back and closing moves it one forward, so two
            // clicks in a row return to the starting title.
            textRef.get().showPrevious();
            merchantLogo.get().setImageResource(merchantLogo2);
        }

        public void close() {
            orderSummaryAnimator.closeAccordion();
            backgroundAnim.reverseTransition(300);
            closeButtonToOpenButton.start();
            textRef.get().showNext();
            merchantLogo.get().setImageResource(merchantLogo1);
        }
    }
}
