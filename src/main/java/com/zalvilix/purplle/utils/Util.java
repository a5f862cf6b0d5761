/*
 * Gathers static helpers used across the app: a deeplink router, a permission-gated camera launch,
 * web view launch, tooltip building, error-view inflation, saving A/B-test preferences, request
 * parameter maps and small checks. The static initializer fills two shared lists from preferences
 * and resources the first time the class is touched. openDeeplinkWithFlags parses a link into a
 * target name and a map of non-empty query values, then switches on the target to start one
 * screen. Signed-out users are sent through redirectToLogin. Its promotion and camera targets go
 * through startCameraIntent and openWebView, which also serve callers directly.
 */
package com.zalvilix.purplle.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AlignmentSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.zalvilix.purplle.R;
import app.helpers.StringUtils2;
import com.zalvilix.purplle.activity.AddressListActivity;
import com.zalvilix.purplle.activity.AuthenticationActivity;
import com.zalvilix.purplle.activity.BSVideoListActivity;
import com.zalvilix.purplle.activity.BeautyOnboardActivity;
import com.zalvilix.purplle.activity.GalbeNixActivity;
import com.zalvilix.purplle.activity.BottomSheetCallActivity;
import com.zalvilix.purplle.activity.ChoiceOfFreebieActivity;
import com.zalvilix.purplle.activity.CreateStoryActivity;
import com.zalvilix.purplle.activity.FavoritesActivity;
import com.zalvilix.purplle.activity.FlutterActivity;
import com.zalvilix.purplle.activity.FragmentLauncherActivity;
import com.zalvilix.purplle.activity.LiveStreamingActivity;
import com.zalvilix.purplle.activity.MagazineActivity;
import com.zalvilix.purplle.activity.MainActivity;
import com.zalvilix.purplle.activity.MegaMenuActivity;
import com.zalvilix.purplle.activity.MyReviewsActivity;
import com.zalvilix.purplle.activity.NotificationActivity;
import com.zalvilix.purplle.activity.ProductDetailActivity;
import com.zalvilix.purplle.activity.SearchActivity;
import com.zalvilix.purplle.activity.ShareActivity;
import com.zalvilix.purplle.activity.ShopActivity;
import com.zalvilix.purplle.activity.ShopBagActivity;
import com.zalvilix.purplle.activity.StoryActivity;
import com.zalvilix.purplle.activity.StoryDetailActivity;
import com.zalvilix.purplle.activity.ThreadDetailActivity;
import com.zalvilix.purplle.activity.VideoRecommendationsActivity;
import com.zalvilix.purplle.activity.WebViewActivity;
import com.zalvilix.purplle.model.ItemDetail.Availability;
import com.zalvilix.purplle.model.ItemDetail.Images;
import com.zalvilix.purplle.model.ItemDetail.ItemDetails;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purplle.model.ItemDetail.Rating;
import com.zalvilix.purplle.model.ItemDetail.SocialActions;
import com.zalvilix.purplle.model.common.Items;
import com.zalvilix.purplle.model.user.ABTesting;
import com.zalvilix.purplle.model.user.AboutMe;
import com.zalvilix.purplle.model.user.ScreenABTesting;
import com.zalvilix.purplle.zenvavex.SkinAnalyserCameraActivity;
import com.zalvilix.purplle.zenvavex.ZenvaVexResultActivity;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.helper.PurplleTypefaceSpan;
import com.zalvilix.purpllebase.model.EventBusMessage;
import com.zalvilix.purpllechatbot.activity.ChatBotActivity;

import app.permission.PermissionBroadcastReceiver;
import app.prefs.AppPreferences;
import app.prefs.AppPreferences2;
import com.zalvilix.purpllebase.util.ItemClickListener;
import device.DeviceInfo;
import app.callbacks.MessageCallback;
import app.helpers.ThemeConfig;
import app.tooltip.TooltipBuilder;
import app.tooltip.TooltipConfig;
import app.tooltip.TooltipGravity;
import app.tooltip.TooltipPlacement;
import app.tooltip.TooltipPresenter;
import analytics2.EventDataBuilder;
import app.core2.FontUtils;
import com.zalvilix.analytics.AnalyticsTracker;
import com.zalvilix.purpllebase.util.KeyboardUtils;
import helpers.NetworkUtils;
import logging.ErrorLogger;
import com.google.gson.Gson;

import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * Holds only static members plus the shared static state filled below, so nothing here needs an
 * instance.
 */
public class Util {

    /**
     * Deeplink strings that, as promotion links, are handed whole to the web view as its nav
     * deeplink. Matching is exact against the full raw link, so a link that differs only in case
     * or by one extra parameter is not treated as a category link.
     */
    public static Set<String> categoryDeeplinks;

    /**
     * Twelve color resource ids, not resolved colour values. getPlaceholderColor uses a caller's
     * index straight into this list, and its random fallback draws from 0 to 11, so the count here
     * must stay at twelve.
     */
    public static ArrayList<Integer> placeholderColors;

    static {
        // Runs once, on the first use of Util, and reads through PurplleApplication.instance, so
        // the application object must already exist before any code touches this class.
        AppPreferences2 preferencesHolder = AppPreferences2.getInstance(PurplleApplication.instance);
        AppPreferences2.Store prefs = preferencesHolder.preferences;

        // Fallback set used only when no categories_deeplink entry has ever been saved; a saved
        // set, even an empty one, replaces both defaults.
        HashSet<String> mSetValue = new HashSet<String>(
                Arrays.asList(
                        "purplle.com://promotion?url=https://www.shop.example/wv/categories",
                        "purplle.com://promotion?url=http://www.shop.example/wv/categories"));
        // The set comes straight from SharedPreferences, and the Android contract says the
        // returned instance must not be modified, so code should only read categoryDeeplinks and
        // never add to it.
        categoryDeeplinks = prefs.sharedPreferences.getStringSet("categories_deeplink", mSetValue);

        // Order matters: getPlaceholderColor treats a position in this list as the caller's index,
        // so index 0 maps to placeholder_one and index 11 to placeholder_twelve.
        placeholderColors = new ArrayList<>();
        placeholderColors.add(R.color.placeholder_one);
        placeholderColors.add(R.color.placeholder_two);
        placeholderColors.add(R.color.placeholder_three);
        placeholderColors.add(R.color.placeholder_four);
        placeholderColors.add(R.color.placeholder_five);
        placeholderColors.add(R.color.placeholder_six);
        placeholderColors.add(R.color.placeholder_seven);
        placeholderColors.add(R.color.placeholder_eight);
        placeholderColors.add(R.color.placeholder_nine);
        placeholderColors.add(R.color.placeholder_ten);
        placeholderColors.add(R.color.placeholder_eleven);
        placeholderColors.add(R.color.placeholder_twelve);

    }

    /**
     * Passed to WebViewActivity as its name string through the webViewUseCase extra, so renaming a
     * constant changes the text the receiving screen gets.
     */
    public enum WebViewUseCase {
        VIRTUAL_TRY_ON
    }

    /*
    * Opens webview
    * @param webUrl url to be opened
    * @param appDeeplink deeplink passed on to the web view screen
    * */
    public static void openWebView(@NonNull String webUrl, @NonNull Context context, @Nullable String appDeeplink, @Nullable WebViewUseCase useCase, int flags) {
        // The URL and the optional deeplink go under keys read from string resources. A null
        // useCase is stored as a null extra rather than being left out.
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(context.getString(R.string.weburl), webUrl);
        intent.putExtra(context.getString(R.string.nav_deeplink), appDeeplink);
        intent.putExtra("webViewUseCase", useCase != null ? useCase.toString() : null);
        // A flags value of 0 means none was chosen, and FLAG_ACTIVITY_NEW_TASK is used so the call
        // also works from a non-Activity context. Any non-zero value replaces it completely, so a
        // caller passing its own flags from a non-Activity context must include NEW_TASK itself.
        intent.setFlags(flags != 0 ? flags : Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Returns the parsed value or null instead of throwing. Integer.parseInt throws
     * NumberFormatException for null and for values beyond the int range as well, so "42" gives 42
     * while null, "4.2", " 42" and "3000000000" all give null.
     */
    public static Integer parseIntegerOrNull(String value) {
        int i;
        try {
            i = Integer.parseInt(value);
        } catch (NumberFormatException nfe) {
            return null;
        }
        return i;
    }

    /**
     * Copies A/B-test variants from the user profile into AppPreferences2 under fixed keys, then
     * hands the screen-level listing tests to saveListingAbTesting. Each key is written only when
     * its source value is non-null, so a missing value leaves whatever was stored before; a null
     * aboutMe changes nothing at all.
     */
    public static void saveAbTestingSettings(@NonNull Gson parser, @Nullable AboutMe aboutMe) {

        if(aboutMe == null) {
            return;
        }

        if (aboutMe.getAbTesting() != null) {

            // Three flat keys are set here: the elite cue version, the PDP experiment and the
            // listing variant. A null at any level of the nesting skips just that one key.
            if (aboutMe.getAbTesting().getEliteABTesting() != null && aboutMe.getAbTesting().getEliteABTesting().getVersion() != null)
                AppPreferences2.getInstance(PurplleApplication.instance).preferences.putString("ab_testing_elite_cue", aboutMe.getAbTesting().getEliteABTesting().getVersion());

            if (aboutMe.getAbTesting().getAbExperiment() != null)
                AppPreferences2.getInstance(PurplleApplication.instance).preferences.putString("pdp_ab_experiment", aboutMe.getAbTesting().getAbExperiment());

            if (aboutMe.getAbTesting().getPdpAbListingPage() != null)
                AppPreferences2.getInstance(PurplleApplication.instance).preferences.putString("listing_variant_ab_testing", aboutMe.getAbTesting().getPdpAbListingPage());
        }

        // Runs even when getAbTesting() is null, because the listing tests come from a separate
        // part of the profile.
        saveListingAbTesting(parser, aboutMe.getScreenABTesting());

        // Writes listing_variant_ab_testing a second time, trimmed, when the value is neither
        // blank nor the text null. With " B " the first write stores " B " and this one replaces
        // it with "B"; a value of "  " or "null" keeps the untrimmed first write.
        ABTesting abTesting = aboutMe.getAbTesting();
        if (abTesting != null) {
            AppPreferences2.Store prefs = AppPreferences2.getInstance(PurplleApplication.instance).preferences;
            if (isNotEmpty(abTesting.getPdpAbListingPage())) {
                prefs.putString("listing_variant_ab_testing", abTesting.getPdpAbListingPage().trim());
            }
        }

    }

    /**
     * Builds the tooltip text, configures a TooltipBuilder and shows a TooltipPresenter anchored
     * to view, returning it so the caller can dismiss it later. With showTitles false the text is
     * the plain message and an arrow is drawn. With showTitles true it is a styled message
     * followed by a tappable OK, GOT IT line and no arrow. The key v5, compared without regard to
     * case, selects lighter styling in titles mode.
     */
    public static TooltipPresenter showTooltip(Context context, View view, TooltipPlacement gravity, String message, int backgroundColor, String preferenceKey, TooltipGravity textAlignment, View.OnClickListener onClickListener, int dialogWidth, ItemClickListener onSyncListener, int xOffset, int yOffset, boolean showTitles, boolean markAsSeen) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!showTitles) {
            builder.append(new SpannableString(message));
            // In plain mode the seen flag is written as soon as the tooltip is built, before the
            // user does anything. In titles mode markAsSeen is never read, and the flag is written
            // only from the button click.
            if(markAsSeen) {
                AppPreferences2.getInstance(context.getApplicationContext()).preferences.putBoolean(preferenceKey, true);
            }
        } else {

            SpannableString normalMessage = new SpannableString(message);
            // Non-v5 messages are shrunk to 90 percent, coloured black, set in the body typeface
            // and aligned opposite, which is the right edge in a left-to-right layout. v5 messages
            // keep the default size and colour.
            float fontScale = preferenceKey.equalsIgnoreCase("v5") ? 1.0f : 0.9f;
            normalMessage.setSpan(new RelativeSizeSpan(fontScale), 0, normalMessage.length(), 0);

            if (!preferenceKey.equalsIgnoreCase("v5")) {
                normalMessage.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context.getApplicationContext(), R.color.black)),
                        0,
                        normalMessage.length(),
                        0);

                normalMessage.setSpan(
                        new PurplleTypefaceSpan(FontUtils.getBodyTypeface(PurplleApplication.instance)),
                        0,
                        normalMessage.length(),
                        0);

                normalMessage.setSpan(new AlignmentSpan() {

                    @Override
                    public Layout.Alignment getAlignment() {
                        return Layout.Alignment.ALIGN_OPPOSITE;
                    }

                }, 0, normalMessage.length(), 0);
            }

            if (preferenceKey.equalsIgnoreCase("v5")) {
                // v5 separates message and button with two full-size newlines.
                builder.append(normalMessage).append("\n\n");
            } else {
                builder.append(normalMessage);
                // For other keys the span covers only the second newline, so the blank line
                // between message and button is drawn at half height.
                SpannableString padding = new SpannableString("\n\n");
                padding.setSpan(new RelativeSizeSpan(0.5f), 1, padding.length(), 0);
                builder.append(padding);
            }

            // Tapping the button marks preferenceKey as seen and forwards the tap with position 0
            // and no item. With a null onSyncListener the tap does nothing and the flag stays
            // unset.
            ClickableSpan spannableOnClickListener = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    if (onSyncListener != null) {
                        AppPreferences2.getInstance(context.getApplicationContext()).preferences.putBoolean(preferenceKey, true);
                        onSyncListener.onItemClick(textView, 0, null);
                    }
                }

                // Left empty so the span does not apply the default link colour and underline; the
                // look of the button comes only from the spans set below.
                @Override
                public void updateDrawState(TextPaint ds) {
                }
            };

            // The button label has its own spans: opposite alignment, 90 percent size and bold
            // style for every key, plus the bold typeface and an underline for keys other than v5.
            final String defaultTitle = "OK, GOT IT";
            SpannableString btnTitle = new SpannableString(defaultTitle);
            btnTitle.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_OPPOSITE), 0, defaultTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            btnTitle.setSpan(new RelativeSizeSpan(0.9f), 0, defaultTitle.length(), 0);
            btnTitle.setSpan(
                    new StyleSpan(Typeface.BOLD),
                    0,
                    defaultTitle.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            if (!preferenceKey.equalsIgnoreCase("v5")) {
                btnTitle.setSpan(
                        new PurplleTypefaceSpan(FontUtils.getBoldTypeface(PurplleApplication.instance)),
                        0,
                        defaultTitle.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                btnTitle.setSpan(
                        new UnderlineSpan(),
                        0,
                        defaultTitle.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // White text for v5 and the lite black colour otherwise. The click span goes on last,
            // over the same range as the styling.
            btnTitle.setSpan(
                    new ForegroundColorSpan(ContextCompat.getColor(context.getApplicationContext(), preferenceKey.equalsIgnoreCase("v5") ? R.color.white : R.color.product_name_lite_black_color)),
                    0,
                    defaultTitle.length(),
                    0);
            btnTitle.setSpan(spannableOnClickListener, 0, defaultTitle.length(), 0);
            builder.append(btnTitle);
        }

        // showArrow is the inverse of showTitles and gravity takes the numeric value of
        // textAlignment. The text is passed with BufferType SPANNABLE so the spans built above
        // reach the TextView. build() runs only after every field is assigned.
        TooltipBuilder tooltipBuilder = new TooltipBuilder();
        tooltipBuilder.attachTo(view, gravity);
        tooltipBuilder.ensureModifiable();
        tooltipBuilder.gravity = textAlignment.value;
        tooltipBuilder.offsetY = yOffset;
        TextView.BufferType bufferType = TextView.BufferType.SPANNABLE;
        tooltipBuilder.ensureModifiable();
        tooltipBuilder.content = builder;
        tooltipBuilder.bufferType = bufferType;
        tooltipBuilder.ensureModifiable();
        Typeface typeface = FontUtils.getDefaultTypeface(PurplleApplication.instance);
        tooltipBuilder.ensureModifiable();
        tooltipBuilder.typeface = typeface;
        tooltipBuilder.ensureModifiable();
        tooltipBuilder.maxWidth = dialogWidth;
        // Every tooltip from this method uses TooltipConfig.DEFAULT; no parameter changes the
        // close rule.
        TooltipConfig closeRule = TooltipConfig.DEFAULT;
        tooltipBuilder.ensureModifiable();
        tooltipBuilder.config = closeRule;
        tooltipBuilder.ensureModifiable();
        tooltipBuilder.showArrow = !showTitles;
        tooltipBuilder.ensureModifiable();
        tooltipBuilder.offsetX = xOffset;
        tooltipBuilder.build();

        // The cast on the next line requires the presenter's root view to have a GradientDrawable
        // background; any other background type throws ClassCastException.
        TooltipPresenter tooltip = new TooltipPresenter(context, tooltipBuilder);
        // The bubble takes the given colour and hands its clicks to the caller.
        ((GradientDrawable) tooltip.rootView.getBackground()).setColor(backgroundColor);
        tooltip.rootView.setOnClickListener(onClickListener);
        tooltip.show();
        return tooltip;
    }

    /**
     * Appends selected user parameters to a relative URL and makes it start with a slash.
     * filtersToAppend is a comma-separated list of keys; each trimmed key found in
     * KeyboardUtils.getUserParams is added as key=value, and keys not in that map are skipped. For
     * filters "skin, hair", params {skin=oily} and url "shop?x=1" the result is
     * "/shop?x=1&skin=oily".
     */
    public static String appendFilterParams(String filtersToAppend, String url) {

        if(filtersToAppend != null && !filtersToAppend.isEmpty()) {

            List<String> fieldsToAppend = Arrays.asList(filtersToAppend.split(","));

            StringBuilder paramsBuilder = new StringBuilder();
            if(KeyboardUtils.getUserParams(PurplleApplication.instance) != null && !KeyboardUtils.getUserParams(PurplleApplication.instance).isEmpty()) {
                for (String field : fieldsToAppend) {
                    if (KeyboardUtils.getUserParams(PurplleApplication.instance).containsKey(field.trim())) {
                        if (paramsBuilder.length() > 0)
                            paramsBuilder.append("&");
                        paramsBuilder.append(field.trim());
                        paramsBuilder.append("=");
                        paramsBuilder.append(KeyboardUtils.getUserParams(PurplleApplication.instance).get(field.trim()).toString());
                    }
                }
                // The parameters are joined to url with an ampersand, not a question mark, so url
                // is expected to carry a query string already. When no key matched, url is left as
                // it was.
                if (paramsBuilder.length() > 0)
                    url = new StringBuilder(url).append("&").append(paramsBuilder.toString()).toString();
            }
        }

        // Applied in every case, including null or empty filters, so "shop" becomes "/shop" while
        // "/shop" stays unchanged.
        if (!url.startsWith("/"))
            url = "/" + url;
        return url;
    }

    /**
     * Reads from application-level preferences, so any Context gives the same answer; a key that
     * was never written reads as false.
     */
    public static boolean readBooleanPreference(Context context, String key) {

        AppPreferences2 preferencesHolder = AppPreferences2.getInstance(context.getApplicationContext());

        return preferencesHolder.preferences.getBoolean(key, false);
    }

    /**
     * Starts cameraIntent, or, when it is null, opens darModuleUrl in the web view with the
     * virtual try-on use case, asking for runtime permissions first. Android 10 and later need
     * only CAMERA, versions 6 to 9 also need WRITE_EXTERNAL_STORAGE, and earlier versions launch
     * at once. flags reaches only the web view path; cameraIntent starts with whatever flags it
     * already carries.
     */
    public static void startCameraIntent(@NonNull Context context, @Nullable Intent cameraIntent, String darModuleUrl, int flags) {
        // Show dialog for grant permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (KeyboardUtils.hasPermission(context, Manifest.permission.CAMERA)) {
                if (cameraIntent != null) {
                    context.startActivity(cameraIntent);
                } else {
                    openWebView(darModuleUrl, context, null, Util.WebViewUseCase.VIRTUAL_TRY_ON, flags);
                }
            } else {
                // This branch is reached only while CAMERA is missing, so the array holds just
                // CAMERA; the ternary would give null for a permission already held.
                PermissionBroadcastReceiver.getInstance(context).requestPermissions(
                        new String[] {
                                KeyboardUtils.hasPermission(context, Manifest.permission.CAMERA) ? null :
                                        Manifest.permission.CAMERA
                        },
                        context.getString(R.string.camera_permission_msg_dont_ask),
                        new PermissionBroadcastReceiver.PermissionCallback() {
                            // Re-checks with checkSelfPermission before launching, so the screen
                            // starts only if CAMERA is actually granted when the callback arrives.
                            @Override
                            public void onPermissionGranted(String s) {
                                if (context.checkSelfPermission(Manifest.permission.CAMERA)
                                        == PackageManager.PERMISSION_GRANTED) {
                                    if (cameraIntent != null) {
                                        context.startActivity(cameraIntent);
                                    } else {
                                        openWebView(darModuleUrl, context, null, Util.WebViewUseCase.VIRTUAL_TRY_ON, flags);
                                    }
                                }
                            }

                            @Override
                            public void onPermissionDenied(String s) {
                                // Denial only shows a toast; nothing is launched and the request
                                // is not repeated.
                                Toast.makeText(context, "Permission denied", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (KeyboardUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && KeyboardUtils.hasPermission(context, Manifest.permission.CAMERA)) {
                if (cameraIntent != null) {
                    context.startActivity(cameraIntent);
                } else {
                    openWebView(darModuleUrl, context, null, Util.WebViewUseCase.VIRTUAL_TRY_ON, flags);
                }
            } else {
                // Permissions already held become null entries, so only missing ones are named;
                // with storage granted and camera not, the array is {null, CAMERA}.
                PermissionBroadcastReceiver.getInstance(context).requestPermissions(
                        new String[] {
                                KeyboardUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ? null :
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                KeyboardUtils.hasPermission(context, Manifest.permission.CAMERA) ? null :
                                        Manifest.permission.CAMERA
                        },
                        context.getString(R.string.camera_permission_msg_dont_ask),
                        new PermissionBroadcastReceiver.PermissionCallback() {
                            // Launches only when both CAMERA and WRITE_EXTERNAL_STORAGE are
                            // granted; if either is still missing the callback returns without
                            // doing anything.
                            @Override
                            public void onPermissionGranted(String s) {
                                if ((context.checkSelfPermission(Manifest.permission.CAMERA)
                                        == PackageManager.PERMISSION_GRANTED))
                                    if ((context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                            == PackageManager.PERMISSION_GRANTED)) {
                                        if (cameraIntent != null) {
                                            context.startActivity(cameraIntent);
                                        } else {
                                            openWebView(darModuleUrl, context, null, Util.WebViewUseCase.VIRTUAL_TRY_ON, flags);
                                        }
                                    }
                            }

                            @Override
                            public void onPermissionDenied(String s) {
                                Toast.makeText(context, "Permission denied", Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        } else {
            // Before Android 6 permissions are granted at install time, so there is no request
            // step and the launch happens directly.
            if (cameraIntent != null) {
                context.startActivity(cameraIntent);
            } else {
                openWebView(darModuleUrl, context, null, Util.WebViewUseCase.VIRTUAL_TRY_ON, flags);
            }
        }
    }

    /* @return true if the number is empty or has at least 10 characters */
    public static boolean isValidMobile(String phone) {
        // Counts characters only and does not check that they are digits, so "abcdefghij" passes,
        // "98765" fails and the empty string passes.
        if (phone.isEmpty())
            return true;
        if (phone.length() >= 10)
            return true;
        else
            return false;
    }

    /*sign out on firebase*/
    public static void signOutFirebaseUser() {
        // Ends only the Firebase session; the login state kept in AppPreferences is not touched
        // here.
        if (FirebaseAuth.getInstance() != null)
            FirebaseAuth.getInstance().signOut();
    }

    /**
     * Walks down ContextWrapper layers until it reaches an Activity. A ContextThemeWrapper around
     * an Activity yields that Activity; the application context ends at a base context that is
     * neither, so it yields null, as does a null argument.
     */
    @Nullable
    public static Activity findActivity(@Nullable Context context) {
        if(context == null) {
            return null;
        }

        if(context instanceof Activity) {
            return (Activity) context;
        }
        if(context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper)context).getBaseContext());
        }
        return null;
    }

    /**
     * Returns the application name.
     *
     * @param context The context.
     */
    public static String getAppName(Context context) {
        // labelRes is 0 when the manifest label is a literal string rather than a resource, and
        // then nonLocalizedLabel holds it; otherwise the label resource is resolved in the current
        // locale.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }

    /**
     * Builds the common request parameter map. Most keys come from string resources, so their wire
     * names live in the resource files. Device fields come from DeviceInfo and is_logged_in is "1"
     * or "0". The user id, email, session token and auth code are added only when shouldAppendUser
     * is true; otherwise the map carries no user identity fields.
     */
    public static HashMap<String, String> buildRequestParams(Context context, boolean shouldAppendUser) {
        HashMap<String, String> params = new HashMap<>();
        params.put(context.getString(R.string.type), "android");
        params.put(context.getString(R.string.source), "app");
        //App version
        params.put(context.getString(R.string.version), DeviceInfo.getInstance(context).versionName);
        //Device Id
        params.put(context.getString(R.string.device_id), AppPreferences.getDeviceId(context));
        //MAC Id
        params.put(context.getString(R.string.mac_id), DeviceInfo.getInstance(context).macAddress);
        //build number
        params.put(context.getString(R.string.build_number), DeviceInfo.getInstance(context).versionCode);
        //is_logged_in
        params.put("is_logged_in", AppPreferences.isUserLoggedIn(context) ? "1" : "0");
        if (shouldAppendUser) {
            params.put(context.getString(R.string.user_id), AppPreferences.getUserId(context));
            params.put(context.getString(R.string.email), AppPreferences.getEmail(context));
            params.put(context.getString(R.string.token), AppPreferences.getSessionToken(context));
            params.put("auth_code", AppPreferences.getAuthCode(context));
        }
        //Android Id
        params.put(context.getString(R.string.android_id), DeviceInfo.getInstance(context).androidId);
        //is emulator
        String isEmulator = (DeviceInfo.getInstance(context).emulator) ? "yes" : "no";
        // The emulator flag goes out as the text "yes" or "no", not as a boolean.
        params.put(context.getString(R.string.is_emulator), isEmulator);
        return params;
    }

    /**
     * @param url  Deeplink Add http if not present
     * @return     return deeplink with http
     */
    public static String addHttpPrefix(Context context, String url) {
        // null comes back as null. The test is a substring search anywhere in url, not only at its
        // start, so a url that has the http_text resource in a query value is also left unchanged.
        if (url == null) {
            return url;
        }
        if (!url.contains(context.getString(R.string.http_text))) {
            return context.getString(R.string.http) + url;
        }
        return url;
    }

    /**
     * Maps a listing item onto the ItemDetails shape used by product screens. It needs at least
     * one entry in getDataImage(), non-null pricing and social data, and a numeric
     * getRatingCount() string, or Integer.parseInt throws NumberFormatException. Only the first
     * image is copied, into a one-element image list.
     */
    public static ItemDetails convertToItemDetails(Items item) {
        ItemDetails itemDetails = new ItemDetails();
        itemDetails.setItemId(item.getId());
        itemDetails.setItemType(item.getItemType());
        itemDetails.setName(item.getName());

        Images images = new Images();
        images.setPrimaryImage(item.getDataImage().get(0).getPrimaryImageUrl());

        ArrayList<ProductImages> productImages = new ArrayList<ProductImages>();
        ProductImages productImage = new ProductImages();
        productImage.setPrimaryImage(item.getDataImage().get(0).getPrimaryImageUrl());
        productImages.add(productImage);
        itemDetails.setImages(productImages);

        Availability availability = new Availability();
        availability.setMrp(item.getDataPricing().getPrice());
        availability.setOfferPrice(item.getDataPricing().getOfferPrice());
        availability.setDiscount(item.getDataPricing().getDiscount());
        availability.setStockStatus(item.getStockStatus());
        itemDetails.setAvailability(availability);

        SocialActions socialActions = new SocialActions();
        Rating rating = new Rating();
        rating.setAverageRating(item.getDataSocialaction().getRatingAvg());
        rating.setCount(Integer.parseInt(item.getDataSocialaction().getRatingCount()));
        socialActions.setRatings(rating);
        // The like state is not read from the item; -1 is stored in its place.
        socialActions.setIsLiked(-1);
        itemDetails.setSocialActions(socialActions);

        return itemDetails;
    }

    /**
     * Chooses a badge colour by rating band: up to 1 red, above 1 to 2 safety orange, above 2 to 3
     * fluorescent orange, above 3 to 4 lime, above 4 forest green. Band edges belong to the lower
     * band, so 2.0 gives safety orange and 3.5 gives lime. Every real number meets one of the
     * first five branches; only NaN, which fails all comparisons, reaches light green.
     */
    public static GradientDrawable getRatingBackground(Context context, float rating) {
        GradientDrawable gradientDrawable = new GradientDrawable();

        // GradientDrawable takes the radius in pixels, so the same 8 looks smaller on denser
        // screens.
        gradientDrawable.setCornerRadius( 8 );

        if (rating <= 1.0) {
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.ferrari_red));
        } else if (rating > 1.0 && rating <= 2.0) {
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.safety_orange));
        } else if (rating > 2.0 && rating <= 3.0) {
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.fluorescent_orange));
        } else if (rating > 3.0 && rating <= 4.0) {
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.lime));
        } else if (rating > 4.0) {
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.forest_green));
        } else {
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.light_green));
        }

        return gradientDrawable;
    }

    /** True for non-blank strings other than "null", non-empty lists and any other non-null object. */
    public static boolean isNotEmpty(final Object obj) {
        // A blankness test for loosely typed values: null, "  " and " null " in any case are
        // false, an empty List is false, and any other non-null object, including an empty Map or
        // array, is true.
        if (obj == null) {
            return false;
        } else if (obj instanceof String) {
            return obj.toString().trim().length() > 0 && !obj.toString().trim().equalsIgnoreCase("null");
        } else if (obj instanceof List<?>) {
            return ((List<?>) obj).size() > 0;
        } else {
            return true;
        }
    }

    /**
     * True when viewRect, shrunk by inset on every side, lies inside rect. For rect (0,0,100,100),
     * viewRect (-5,10,90,95) and inset 10 the shrunk rect is (5,20,80,85), which fits, so the
     * result is true although viewRect itself sticks out on the left. A negative inset grows
     * viewRect instead, and an empty rect contains nothing.
     */
    public static boolean isRectWithinInset(@NonNull Rect rect, @NonNull Rect viewRect, int inset) {
        return rect.contains(viewRect.left + inset, viewRect.top + inset, viewRect.right - inset, viewRect.bottom - inset);
    }

    /**
     * Stores the listing A/B tests as JSON under listing_ab_testing. A null argument, a null list
     * or an empty list leaves the stored value untouched rather than clearing it.
     */
    public static void saveListingAbTesting(@NonNull Gson parser, @Nullable ScreenABTesting screenABTESting) {

        if(screenABTESting == null) {
            return;
        }

        AppPreferences2.Store prefsManager = AppPreferences2.getInstance(PurplleApplication.instance).preferences;

        if(screenABTESting.getListingABTestingList() != null && !screenABTESting.getListingABTestingList().isEmpty()) {
            prefsManager.putString("listing_ab_testing", parser.toJson(screenABTESting.getListingABTestingList()));
        }
    }

    /**
     * Hides the action bar's own title and writes to the toolbar_title TextView instead, so the
     * current layout must contain that id. Horizontal scrolling keeps the title on one line, and
     * selecting the view is what lets a marquee ellipsize set in the layout start moving.
     */
    public static void setToolbarTitle(AppCompatActivity activity, String title) {
        if (activity.getSupportActionBar() != null)
            activity.getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView titleTextView = (TextView) activity.findViewById(R.id.toolbar_title);
        titleTextView.setText(title);
        titleTextView.setHorizontallyScrolling(true);
        titleTextView.setSelected(true);
    }

    /**
     * Tints the status bar with the status_bar_color resource through applyStatusBarColor.
     */
    public static void applyDefaultStatusBar(Activity activity) {
        int color = activity.getResources().getColor(R.color.status_bar_color);
        applyStatusBarColor(activity, color);
    }

    /** color : the color to tint the status bar. */
    public static void applyStatusBarColor(Activity activity, int color) {

        // The window's flags are changed before the colour is set, because setStatusBarColor has
        // no visible effect while the status bar is translucent or while the window does not draw
        // the system bar backgrounds.
        Window window = activity.getWindow();

        // clear FLAG_TRANSLUCENT_STATUS flag:
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        // let the window draw the system bar background
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        window.setStatusBarColor(color);

    }

    /**
     * Returns a color resource id, not a resolved colour. Indexes 0 to 11 map to the list in
     * order, so index 3 gives placeholder_four; any larger index gets one of the twelve picked at
     * random on each call, so the same item can get a different colour each time.
     */
    public static int getPlaceholderColor(int index) {

        if (index < placeholderColors.size()) {
            return placeholderColors.get(index);
        }

        Random random = new Random();
        int value = random.nextInt(12);
        String.valueOf(value);
        return placeholderColors.get(value);
    }

    /** Uses the tool_bar_generic view as the support action bar. */
    public static void setupToolbar(AppCompatActivity activity) {
        // The cast requires tool_bar_generic to be an androidx Toolbar; when the view is absent,
        // null is passed, which clears the support action bar.
        activity.setSupportActionBar((Toolbar) activity.findViewById(R.id.tool_bar_generic));
    }

    /**
     * Inflates an error view, picks its image and retry button by message and pageType, and makes
     * it the only child of errorLayout, which is then shown. The checks run in order and only the
     * first match applies, so message text is tested before most page types. A null message leaves
     * the layout's default image and text in place.
     */
    public static void showErrorView(Context mContext, final LinearLayout errorLayout, String message, final String pageType, final MessageCallback errorCallback) {
        if(mContext == null) {
            return;
        }

        View view;

        // Only the two video screens get the dark layout in dark mode; every other screen uses the
        // light layout even when dark mode is on.
        if(ThemeConfig.isDarkMode && (mContext instanceof VideoRecommendationsActivity || mContext instanceof BSVideoListActivity)) {
            view = LayoutInflater.from(mContext).inflate(R.layout.network_error_dark, errorLayout, false);
        } else {
            view = LayoutInflater.from(mContext).inflate(R.layout.network_error, errorLayout, false);
        }
        final TextView errorTxt = (TextView) view.findViewById(R.id.no_network_message);
        ImageView errorImage = (ImageView) view.findViewById(R.id.image);
        final TextView retryButton = (TextView) view.findViewById(R.id.retry_button);
        retryButton.setTypeface(FontUtils.getBoldTypeface(mContext));
        if (message != null) {

            // Message comparisons ignore case but need the whole resource string, so a message
            // with extra words falls through to the later page-type checks.
            if (message.equalsIgnoreCase(mContext.getString(R.string.network_failure_msg))) {
                errorImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_error_icon));
                StringUtils2.showRetryButton(retryButton, mContext);
            } else if (message.equalsIgnoreCase(mContext.getString(R.string.no_videos_error_msg))) {
                if(ThemeConfig.isDarkMode && (mContext instanceof VideoRecommendationsActivity || mContext instanceof BSVideoListActivity)) {
                    errorImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.empty_result_img_dark));
                } else {
                    errorImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.empty_result_icon));
                }
                retryButton.setVisibility(View.GONE);
            } else if (message.equalsIgnoreCase(mContext.getString(R.string.no_items_msg)) ||
                    message.equalsIgnoreCase(mContext.getString(R.string.no_products_error_msg)) ||
                    message.equalsIgnoreCase(mContext.getString(R.string.no_salon_error_msg)) ||
                    message.equalsIgnoreCase(mContext.getString(R.string.no_stories_error_msg)) ||
                    message.equalsIgnoreCase(mContext.getString(R.string.no_followers_error_msg)) ||
                    message.equalsIgnoreCase(mContext.getString(R.string.no_address_error_msg)) ||
                    message.equalsIgnoreCase(mContext.getString(R.string.no_person_error_msg))) {
                errorImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.empty_result_icon));
                retryButton.setVisibility(View.GONE);
            } else if (pageType.equalsIgnoreCase("orders")) {
                errorImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.empty_result_icon));
                retryButton.setText("Buy now");
                retryButton.setVisibility(View.GONE);
            } else if (message.equalsIgnoreCase(mContext.getString(R.string.no_orders_msg))) {
                errorImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.empty_result_icon));
                retryButton.setText("Buy now");
            } else if (message.equalsIgnoreCase(mContext.getString(R.string.empty_result_message))) {
                errorImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.empty_result_icon));
                retryButton.setText("Go back");
            } else if (!NetworkUtils.isNetworkAvailable(mContext)) {
                StringUtils2.showRetryButton(retryButton, mContext);
            } else if (pageType.equalsIgnoreCase("product_seller")) {
                errorImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.empty_result_icon));
                retryButton.setText("Go back");
            } else if (pageType.equalsIgnoreCase("payment_failed")) {
                errorImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_error_icon));
                retryButton.setText("Go back");
            }  else if (pageType.equalsIgnoreCase("Buy now")) {
                errorImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.empty_result_icon));
                retryButton.setText("Buy Now");
            } else if (pageType.equalsIgnoreCase(mContext.getString(R.string.no_reviews))) {
                // Unlike the other branches this sets the image source rather than the background,
                // so any background from the layout stays underneath.
                errorImage.setImageResource(R.drawable.no_reviews);
                retryButton.setVisibility(View.GONE);
            } else if (pageType.equalsIgnoreCase("splash_screen")) {
                errorImage.setBackground(ContextCompat.getDrawable(mContext, R.drawable.common_error_icon));
            }
            errorTxt.setText(message);
        }

        // Set in every case, even when the button is hidden; a tap reports pageType, not the
        // button's label, to errorCallback.
        retryButton.setOnClickListener(v -> errorCallback.onMessage(pageType));
        // Old children are removed so repeated calls replace the error view instead of stacking
        // copies.
        if (errorLayout != null && errorLayout.getChildCount() > 0)
            errorLayout.removeAllViews();
        errorLayout.addView(view);
        errorLayout.setVisibility(View.VISIBLE);
    }

    /** Opens the given deeplink, adding FLAG_ACTIVITY_NEW_TASK where needed. */
    public static boolean openDeeplink(Context context, @Nullable String deeplink) {
        // Uses FLAG_ACTIVITY_NEW_TASK with back-press mode off, so the flag is added only when
        // context is not an Activity.
        return openDeeplinkWithFlags(context, deeplink, Intent.FLAG_ACTIVITY_NEW_TASK, false);
    }

    /**
     * @param context Context
     * @param deeplink  String
     * @return true if the deeplink was handled
     */
    public static boolean openDeeplinkWithFlags(Context context, @Nullable String deeplink, int flags,
            boolean backpressOnCall) {
        // Routes a deeplink to the screen for its target and returns true once a target is
        // handled, including when the user was sent to login instead. It returns false for a null
        // context, a null or blank link, an https link, an unknown target, a case missing its
        // required parameters, or any exception, which is logged. Each case adds flags only when
        // context is not an Activity or backpressOnCall is true, so from an Activity the new
        // screen joins the current task with default flags.
        if(context == null || deeplink == null || deeplink.trim().isEmpty()) {
            return false;
        }

        try {

            Uri uri = Uri.parse(deeplink);
            // https links are not opened by this method and come back as false. A link with no
            // scheme makes getScheme() return null; the exception from this call is logged by the
            // catch at the end and the result is false.
            if (uri.getScheme().equalsIgnoreCase("https"))
                return false;

            String target = null;
            if (uri.getScheme().equalsIgnoreCase("purplle"))
                target = uri.getLastPathSegment();
            else if (uri.getScheme().equalsIgnoreCase("purplle.com"))
                target = uri.getAuthority();

            HashMap<String, String> hashMap = new HashMap<>();
            Set<String> queryParameterNames = uri.getQueryParameterNames();
            for (String key : queryParameterNames) {
                String value = uri.getQueryParameter(key);
                // Missing or empty values are dropped, so later containsKey checks mean the
                // parameter is present and non-empty, and a get returning null means absent or
                // empty.
                if (value == null || value.isEmpty()) continue;
                hashMap.put(key, value);
            }

            if (target == null) {
                int startIndex = deeplink.lastIndexOf("/") + 1;
                int endIndex = deeplink.indexOf("?");
                try {
                    if (hashMap.containsKey("url") || hashMap.containsKey("end_point")) {
                        String truncatedUrl = deeplink.substring(0, endIndex);
                        int startIndex2 = truncatedUrl.lastIndexOf("/") + 1;
                        target = truncatedUrl.substring(startIndex2);
                    } else if (hashMap.containsKey("target")) {
                        target = hashMap.get("target");
                    } else {
                        if (endIndex == -1)  {
                            target = deeplink.substring(startIndex);
                        } else {
                            target = deeplink.substring(startIndex, endIndex);
                        }
                    }
                } catch (Exception e) {
                    ErrorLogger.logErrors(e, context);
                }
            }

            if (target != null && target.equals("promotion") && hashMap.containsKey("url")) {
                int startIndex = deeplink.indexOf('=') + 1;
                String url = deeplink.substring(startIndex);
                hashMap.put("url", url);
            }

            // Cases compare the trimmed target exactly and with case significant, so Cart does not
            // match cart and falls through to false.
            switch (target.trim()) {
                // Login-gated cases like this one open FragmentLauncherActivity with a screen name
                // in the start_activity extra when signed in, or pass the link to redirectToLogin
                // otherwise; both outcomes return true.
                case "myprofile":

                    if (AppPreferences.isUserLoggedIn(context)) {
                        Intent myAccountIntent = new Intent(context, FragmentLauncherActivity.class);
                        myAccountIntent.putExtra(context.getString(R.string.start_activity), "My Account");
                        if (!(context instanceof Activity) || backpressOnCall) {
                            myAccountIntent.addFlags(flags);
                        }
                        context.startActivity(myAccountIntent);
                    } else {
                        redirectToLogin(context, deeplink, target.trim());
                    }

                    return true;
                case "myBeautyProfile":

                    if (AppPreferences.isUserLoggedIn(context)) {
                        Intent beautyProfileIntent = new Intent(context, FragmentLauncherActivity.class);
                        beautyProfileIntent.putExtra(context.getString(R.string.start_activity), "Beauty Profile");
                        if (!(context instanceof Activity) || backpressOnCall) {
                            beautyProfileIntent.addFlags(flags);
                        }
                        context.startActivity(beautyProfileIntent);
                    } else {
                        redirectToLogin(context, deeplink, target.trim());
                    }
                    return true;
                case "feedback":
                    // Opens an email chooser addressed to the emailId parameter, with the app
                    // version in the subject line; the link needs an emailId parameter for the
                    // address.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    Uri data = Uri.fromParts("mailto", hashMap.get("emailId"), null);
                    intent.setData(data);
                    intent.putExtra(Intent.EXTRA_SUBJECT, "We would love to hear from you! - ShopApp Android APP (version " + DeviceInfo.getInstance(context).versionName + ")");
                    if (!(context instanceof Activity) || backpressOnCall) {
                        intent.addFlags(flags);
                    }
                    context.startActivity(Intent.createChooser(intent, "Send feedback..."));
                    return true;
                case "setting":
                    if (AppPreferences.isUserLoggedIn(context)) {
                        Intent settingIntent = new Intent(context, FragmentLauncherActivity.class);
                        settingIntent.putExtra(context.getString(R.string.start_activity), "Settings");
                        if (!(context instanceof Activity) || backpressOnCall) {
                            settingIntent.addFlags(flags);
                        }
                        context.startActivity(settingIntent);
                    } else {
                        redirectToLogin(context, deeplink, target.trim());
                    }
                    return true;
                case "myAccount":
                    if (AppPreferences.isUserLoggedIn(context)) {
                        Intent myAccountIntent = new Intent(context, FragmentLauncherActivity.class);
                        myAccountIntent.putExtra(context.getString(R.string.start_activity), "Account Options");
                        if (!(context instanceof Activity) || backpressOnCall) {
                            myAccountIntent.addFlags(flags);
                        }
                        context.startActivity(myAccountIntent);
                    } else {
                        redirectToLogin(context, deeplink, target.trim());
                    }
                    return true;
                case "myAddress":
                    if (AppPreferences.isUserLoggedIn(context)) {
                        Intent addressIntent = new Intent(context, AddressListActivity.class);
                        addressIntent.putExtra(context.getString(R.string.from_shop), true);
                        addressIntent.putExtra(context.getString(R.string.is_from_my_address), true);
                        addressIntent.putExtra(context.getString(R.string.email), AppPreferences.getEmail(context));
                        if (!(context instanceof Activity) || backpressOnCall) {
                            addressIntent.addFlags(flags);
                        }
                        context.startActivity(addressIntent);
                    } else {
                        redirectToLogin(context, deeplink, target.trim());
                    }
                    return true;
                case "wallet":

                    if (AppPreferences.isUserLoggedIn(context)) {
                        Intent walletIntent = new Intent(context, FragmentLauncherActivity.class);
                        walletIntent.putExtra(context.getString(R.string.start_activity), "Purplle Wallet");
                        if (!(context instanceof Activity) || backpressOnCall) {
                            walletIntent.addFlags(flags);
                        }
                        context.startActivity(walletIntent);
                    } else {
                        redirectToLogin(context, deeplink, target.trim());
                    }

                    return true;
                case "favoriteProducts":
                    if (AppPreferences.isUserLoggedIn(context)) {
                        Intent favoritesIntent = new Intent(context, FragmentLauncherActivity.class);
                        favoritesIntent.putExtra(context.getString(R.string.start_activity), "Favorite Products");
                        favoritesIntent.putExtra(context.getString(R.string.is_send_page_screen_view), true);
                        if (!(context instanceof Activity) || backpressOnCall) {
                            favoritesIntent.addFlags(flags);
                        }
                        context.startActivity(favoritesIntent);
                    } else {
                        redirectToLogin(context, deeplink, target.trim());
                    }
                    return true;
                // Unlike the promotion branch with purplle_credit=1 further down, this target
                // opens the credit screen with no login check.
                case "purplle_credit":
                    Intent purplleCreditIntent = new Intent(context, FlutterActivity.class);
                    purplleCreditIntent.putExtra(context.getString(R.string.purplle_credit), "purplle credit");
                    if (!(context instanceof Activity) || backpressOnCall) {
                        purplleCreditIntent.addFlags(flags);
                    }
                    context.startActivity(purplleCreditIntent);
                    return true;
                case "previousReviews":
                    if (AppPreferences.isUserLoggedIn(context)) {
                        Intent reviewIntent = new Intent(context, MyReviewsActivity.class);
                        reviewIntent.putExtra(context.getString(R.string.selected_tab_pos), 1);
                        if (!(context instanceof Activity) || backpressOnCall) {
                            reviewIntent.addFlags(flags);
                        }
                        context.startActivity(reviewIntent);
                    } else {
                        redirectToLogin(context, deeplink, target.trim());
                    }
                    return true;
                case "myreviews":
                    if (AppPreferences.isUserLoggedIn(context)) {
                        Intent myReviewsIntent = new Intent(context, MyReviewsActivity.class);
                        if (!(context instanceof Activity) || backpressOnCall) {
                            myReviewsIntent.addFlags(flags);
                        }
                        context.startActivity(myReviewsIntent);
                    } else {
                        redirectToLogin(context, deeplink, target.trim());
                    }
                    return true;
                case "magazine":
                    Intent magazineIntent = new Intent(context, MagazineActivity.class);
                    if (!(context instanceof Activity) || backpressOnCall) {
                        magazineIntent.addFlags(flags);
                    }
                    context.startActivity(magazineIntent);
                    return true;
                case "brands":
                    // The whole deeplink goes along as nav_deeplink, together with the brand
                    // drawer flag.
                    Intent brandsIntent = new Intent(context, SearchActivity.class);
                    brandsIntent.putExtra(context.getString(R.string.from_drawer_brand), true);
                    brandsIntent.putExtra(context.getString(R.string.nav_deeplink), deeplink);
                    if (!(context instanceof Activity) || backpressOnCall) {
                        brandsIntent.addFlags(flags);
                    }
                    context.startActivity(brandsIntent);
                    return true;
                // Needs a non-empty url; without one the case breaks out of the switch and the
                // method returns false. Sub-branches are tried in order and only the first match
                // runs: virtual-try-on anywhere in the link, then lp_module_new, video_commerce=1,
                // is_bank_collect=1, is_return_add_image=1, purplle_credit=1, a category link, and
                // last a plain web view.
                case "promotion":
                    if (hashMap.get("url") == null ||
                            hashMap.get("url").trim().isEmpty()) {
                        break;
                    } else {
                        String webLink = hashMap.get("url");
                        // Goes through the camera permission flow and, with no camera intent,
                        // opens the url as a virtual try-on in the web view; here the url is
                        // passed without Uri.decode, unlike the web view branches below.
                        if (deeplink.contains("virtual-try-on")) {
                            startCameraIntent(context, null, webLink, flags);
                        } else if (hashMap.containsKey("lp_module_new")) {
                            // A landing page built from lp_module_new and lp_module_id; category,
                            // subtype, concern, severity and quiz_id are copied under
                            // resource-named keys and are null when absent.
                            Intent intentLandingPage = new Intent(context, FlutterActivity.class);
                            if (!(context instanceof Activity) || backpressOnCall) {
                                intentLandingPage.addFlags(flags);
                            }
                            intentLandingPage.putExtra(context.getString(R.string.module), hashMap.get("lp_module_new"));
                            intentLandingPage.putExtra(context.getString(R.string.module_value), hashMap.get("lp_module_id"));
                            intentLandingPage.putExtra(context.getString(R.string.category), hashMap.get(context.getString(R.string.category)));
                            intentLandingPage.putExtra(context.getString(R.string.subtype), hashMap.get(context.getString(R.string.subtype)));
                            intentLandingPage.putExtra(context.getString(R.string.concern), hashMap.get(context.getString(R.string.concern)));
                            intentLandingPage.putExtra(context.getString(R.string.severity), hashMap.get(context.getString(R.string.severity)));
                            intentLandingPage.putExtra(context.getString(R.string.quiz_id), hashMap.get(context.getString(R.string.quiz_id)));
                            context.startActivity(intentLandingPage);
                        } else if (hashMap.containsKey("video_commerce") && hashMap.get("video_commerce").equalsIgnoreCase("1")) {
                            Intent videocommerceIntent;
                            // Types livestream and pastLivestream, compared without regard to
                            // case, open the streaming screen with the stream id and the whole
                            // link; any other type opens GalbeNixActivity. Both get type_id and
                            // type, and this branch expects a type parameter.
                            if (hashMap.get("type").equalsIgnoreCase("livestream")
                                    || hashMap.get("type").equalsIgnoreCase("pastLivestream")) {
                                videocommerceIntent = new Intent(context, LiveStreamingActivity.class);
                                videocommerceIntent.putExtra(context.getString(R.string.stream_id), hashMap.get("stream_id"));
                                videocommerceIntent.putExtra(context.getString(R.string.live_stream_link), deeplink);
                            } else {
                                videocommerceIntent = new Intent(context, GalbeNixActivity.class);
                            }
                            if (!(context instanceof Activity) || backpressOnCall) {
                                videocommerceIntent.addFlags(flags);
                            }
                            videocommerceIntent.putExtra(context.getString(R.string.type_id), hashMap.get("type_id"));
                            videocommerceIntent.putExtra(context.getString(R.string.type), hashMap.get("type"));
                            context.startActivity(videocommerceIntent);
                        } else if (hashMap.containsKey("is_bank_collect") && hashMap.get("is_bank_collect").equalsIgnoreCase("1")) {
                            // The extras are built before the login check, but the screen starts
                            // only for a signed-in user; otherwise the link goes to
                            // redirectToLogin. The two branches after this one follow the same
                            // pattern.
                            Intent bank_collect = new Intent(context, FlutterActivity.class);
                            bank_collect.putExtra(context.getString(R.string.collect_bank_details), "collect_bank_details");
                            bank_collect.putExtra(context.getString(R.string.SR_ID), hashMap.get(context.getString(R.string.SR_ID)));
                            bank_collect.putExtra(context.getString(R.string.order_id), hashMap.get(context.getString(R.string.order_id)));
                            bank_collect.putExtra("ptype", hashMap.get("ptype"));
                            if (AppPreferences.isUserLoggedIn(context)) {
                                if (!(context instanceof Activity) || backpressOnCall) {
                                    bank_collect.addFlags(flags);
                                }
                                context.startActivity(bank_collect);
                            } else {
                                redirectToLogin(context, deeplink, target.trim());
                            }
                        } else if (hashMap.containsKey("is_return_add_image")
                                  && hashMap.get("is_return_add_image").equalsIgnoreCase("1")) {
                            Intent addImage = new Intent(context, FlutterActivity.class);
                            addImage.putExtra(context.getString(R.string.return_add_image), "return_add_image");
                            addImage.putExtra(context.getString(R.string.SR_ID), hashMap.get(context.getString(R.string.SR_ID)));
                            addImage.putExtra(context.getString(R.string.orderitem_ids), hashMap.get(context.getString(R.string.orderitem_ids)));
                            if (AppPreferences.isUserLoggedIn(context)) {
                                if (!(context instanceof Activity) || backpressOnCall) {
                                    addImage.addFlags(flags);
                                }
                                context.startActivity(addImage);
                            } else {
                                redirectToLogin(context, deeplink, target.trim());
                            }
                        } else if (hashMap.containsKey("purplle_credit") && hashMap.get("purplle_credit").equalsIgnoreCase("1")) {
                            Intent purplleCredit = new Intent(context, FlutterActivity.class);
                            purplleCredit.putExtra(context.getString(R.string.purplle_credit), "purplle credit");
                            if (!(context instanceof Activity) || backpressOnCall) {
                                purplleCredit.addFlags(flags);
                            }
                            if (AppPreferences.isUserLoggedIn(context)) {
                                if (!(context instanceof Activity) || backpressOnCall) {
                                    purplleCredit.addFlags(flags);
                                }
                                context.startActivity(purplleCredit);
                            } else {
                                redirectToLogin(context, deeplink, target.trim());
                            }
                        } else if (categoryDeeplinks.contains(deeplink)) {
                            // Special Case for Categories
                            openWebView(Uri.decode(webLink), context, deeplink, null, flags);
                        } else {
                            // The final fallback passes an empty nav deeplink; only links found in
                            // categoryDeeplinks, matched against the whole raw link, pass the link
                            // itself. Both web view branches decode the url before opening it.
                            openWebView(Uri.decode(webLink), context, "", null, flags);
                        }
                        // Every promotion with a url returns true, including when the login
                        // redirect ran instead of the screen.
                        return true;
                    }
                case "share":

                    if (AppPreferences.isUserLoggedIn(context)) {
                        Intent shareIntent = new Intent(context, ShareActivity.class);
                        if (!(context instanceof Activity) || backpressOnCall) {
                            shareIntent.addFlags(flags);
                        }
                        context.startActivity(shareIntent);
                    } else {
                        redirectToLogin(context, deeplink, target.trim());
                    }

                    return true;
                case "notification":

                    if (AppPreferences.isUserLoggedIn(context)) {
                        Intent notificationIntent = new Intent(context, NotificationActivity.class);
                        if (!(context instanceof Activity) || backpressOnCall) {
                            notificationIntent.addFlags(flags);
                        }
                        context.startActivity(notificationIntent);
                    } else {
                        redirectToLogin(context, deeplink, target.trim());
                    }

                    return true;
                case "myfavourites":
                    // No login check here; the user name and id extras are whatever AppPreferences
                    // holds at the time.
                    Intent favoritesIntent = new Intent(context, FavoritesActivity.class);
                    favoritesIntent.putExtra(context.getString(R.string.user_name), AppPreferences.getUserName(context));
                    favoritesIntent.putExtra(context.getString(R.string.user_id), AppPreferences.getUserId(context));
                    favoritesIntent.putExtra(context.getString(R.string.type_of_request), context.getString(R.string.favorites));
                    favoritesIntent.putExtra(context.getString(R.string.is_transition_required), true);
                    if (!(context instanceof Activity) || backpressOnCall) {
                        favoritesIntent.addFlags(flags);
                    }
                    context.startActivity(favoritesIntent);
                    return true;
                case "search":
                    // A feature_click analytics event is sent before the search screen opens,
                    // using the app's current page type and value; a null value falls back to the
                    // default_str resource.
                    EventDataBuilder.trackEvent(PurplleApplication.getAppContext(), "feature_click", AnalyticsTracker.newRoutedPageEvent(PurplleApplication.getAppContext().getString(R.string.search),
                            PurplleApplication.getAppContext().getString(R.string.default_str),
                            PurplleApplication.getAppContext().getString(R.string.search),
                            PurplleApplication.getAppContext().getString(R.string.search_bar),
                            0,
                            PurplleApplication.instance.currentPageType,
                            PurplleApplication.instance.currentPageTypeValue != null ? PurplleApplication.instance.currentPageTypeValue : PurplleApplication.getAppContext().getString(R.string.default_str), "", "",
                            PurplleApplication.getAppContext().getString(R.string.page), null
                    ));
                    Intent searchIntent = new Intent(context, SearchActivity.class);
                    searchIntent.putExtra(context.getString(R.string.no_transition), true);
                    if (!(context instanceof Activity) || backpressOnCall) {
                        searchIntent.addFlags(flags);
                    }
                    context.startActivity(searchIntent);
                    return true;
                case "shopByCategories":
                    Intent shopByCategoriesIntent = new Intent(context, SearchActivity.class);
                    shopByCategoriesIntent.putExtra(context.getString(R.string.shop_categories), true);
                    shopByCategoriesIntent.putExtra(context.getString(R.string.no_transition), true);
                    if (!(context instanceof Activity) || backpressOnCall) {
                        shopByCategoriesIntent.addFlags(flags);
                    }
                    context.startActivity(shopByCategoriesIntent);
                    return true;
                // widget_type wl opens favourite products for signed-in users, checked against the
                // application context; any other value opens a recommendation listing whose url is
                // end_point with view_type=old appended.
                case "recos":

                    if (hashMap.get("end_point") != null)
                        URLDecoder.decode(hashMap.get("end_point"), "UTF-8");
                    if (hashMap.get("widget_type") != null && hashMap.get("widget_type").equalsIgnoreCase("wl")) {
                        Intent shoplistIntent = new Intent(context, FragmentLauncherActivity.class);
                        if (AppPreferences.isUserLoggedIn(PurplleApplication.getAppContext())) {
                            shoplistIntent.putExtra(context.getString(R.string.start_activity), "Favorite Products");
                            shoplistIntent.putExtra(context.getString(R.string.is_send_page_screen_view), true);
                            if (!(context instanceof Activity) || backpressOnCall) {
                                shoplistIntent.addFlags(flags);
                            }
                            context.startActivity(shoplistIntent);
                        } else {
                            redirectToLogin(context, deeplink, target.trim());
                        }
                    } else {
                        Intent shoplistIntent = new Intent(context, ShopActivity.class);
                        shoplistIntent.putExtra(context.getString(R.string.url), hashMap.get("end_point") + "&view_type=old");
                        shoplistIntent.putExtra(context.getString(R.string.request_type), context.getString(R.string.recos));
                        shoplistIntent.putExtra(context.getString(R.string.list_type), "listing_recommendation");
                        if (!(context instanceof Activity) || backpressOnCall) {
                            shoplistIntent.addFlags(flags);
                        }
                        context.startActivity(shoplistIntent);
                    }
                    return true;
                // All three of type_id, list_type and list_type_value must be present, or the case
                // breaks and the method returns false. title, sort, custom filter and
                // is_form_search are optional and pass through as null when absent.
                case "listing":

                    String type_id = context.getString(R.string.type_id);
                    String list_type = context.getString(R.string.list_type);
                    String list_type_value = context.getString(R.string.list_type_value);
                    if (hashMap.get(type_id) != null && hashMap.get(list_type) != null && hashMap.get(list_type_value) != null) {
                        String title = context.getString(R.string.title);
                        String sortBy = context.getString(R.string.sort_by);
                        String customFilter = context.getString(R.string.custom);
                        Intent shoplistIntent = new Intent(context, ShopActivity.class);
                        shoplistIntent.putExtra(list_type, hashMap.get(list_type));
                        shoplistIntent.putExtra(list_type_value, hashMap.get(list_type_value));
                        shoplistIntent.putExtra(type_id, hashMap.get(type_id));
                        shoplistIntent.putExtra(context.getString(R.string.list_title), hashMap.get(title));
                        shoplistIntent.putExtra(sortBy, hashMap.get(sortBy));
                        shoplistIntent.putExtra(customFilter, hashMap.get(customFilter));
                        shoplistIntent.putExtra("is_form_search", hashMap.get("is_form_search"));
                        // Added only when the link is opened from SearchActivity, with the key
                        // spelled exactly as written.
                        if (context instanceof SearchActivity) {
                            shoplistIntent.putExtra("SHOW_RECENT_SEARCHH", "YES");
                        }
                        if (!(context instanceof Activity) || backpressOnCall) {
                            shoplistIntent.addFlags(flags);
                        }
                        context.startActivity(shoplistIntent);
                        return true;
                    }
                    break;
                case "storylisting":

                    Intent shoplistIntent = new Intent(context, StoryActivity.class);
                    shoplistIntent.putExtra(context.getString(R.string.type_key), hashMap.get(context.getString(R.string.type_key)));
                    shoplistIntent.putExtra(context.getString(R.string.type_id), hashMap.get(context.getString(R.string.type_id)));
                    if (hashMap.get(context.getString(R.string.story_title)) != null) {
                        shoplistIntent.putExtra(context.getString(R.string.story_title), hashMap.get(context.getString(R.string.story_title)));
                    }
                    if (!(context instanceof Activity) || backpressOnCall) {
                        shoplistIntent.addFlags(flags);
                    }
                    context.startActivity(shoplistIntent);
                    return true;
                case "storydetail":

                    // Every query parameter is copied as a string extra under its own name. Values
                    // were already filtered to non-empty at the top, so the null checks here do
                    // not skip any entry.
                    Intent storyDetailIntent = new Intent(context, StoryDetailActivity.class);
                    Set<Map.Entry<String, String>> entrySet = hashMap.entrySet();
                    for (Map.Entry<String, String> entrySet1 : entrySet) {
                        if (entrySet1 != null && entrySet1.getKey() != null && entrySet1.getValue() != null) {
                            storyDetailIntent.putExtra(entrySet1.getKey().toString(), entrySet1.getValue().toString());
                        }
                    }
                    if (!(context instanceof Activity) || backpressOnCall) {
                        storyDetailIntent.addFlags(flags);
                    }
                    context.startActivity(storyDetailIntent);
                    return true;
                case "createstory":
                    if (AppPreferences.isUserLoggedIn(context)) {
                        Intent createStory = new Intent(context, CreateStoryActivity.class);
                        if (!(context instanceof Activity) || backpressOnCall) {
                            createStory.addFlags(flags);
                        }
                        context.startActivity(createStory);
                    } else {
                        redirectToLogin(context, deeplink, target.trim());
                    }
                    return true;
                // Both targets open the Flutter order list screen for signed-in users.
                case "order_history":
                case "order":

                    if (AppPreferences.isUserLoggedIn(context)) {
                        Intent order = new Intent(context, FlutterActivity.class);
                        order.putExtra(context.getString(R.string.my_orders_screen), "myOrderListScreen");
                        if (!(context instanceof Activity) || backpressOnCall) {
                            order.addFlags(flags);
                        }
                        context.startActivity(order);
                    } else {
                        redirectToLogin(context, deeplink, target.trim());
                    }
                    return true;
                // A signed-in user whose link has no order_id gets no screen, yet the case still
                // returns true.
                case "order_detail":
                    if (AppPreferences.isUserLoggedIn(context)) {
                        if (hashMap.containsKey(context.getString(R.string.order_id))) {
                            Intent order_details = new Intent(context, FlutterActivity.class);
                            order_details.putExtra(context.getString(R.string.order_id), hashMap.get(context.getString(R.string.order_id)));
                            order_details.putExtra(context.getString(R.string.orders_details_screen), "myOrderDetailsScreen");
                            if (!(context instanceof Activity) || backpressOnCall) {
                                order_details.addFlags(flags);
                            }
                            context.startActivity(order_details);
                        }
                    } else {
                        redirectToLogin(context, deeplink, target.trim());
                    }
                    return true;
                // userOffers opens the Flutter offers page with the full link, while offers and
                // open below only bring up MainActivity.
                case "userOffers":
                    Intent offers = new Intent(context, FlutterActivity.class);
                    offers.putExtra(context.getString(R.string.nav_deeplink), deeplink);
                    offers.putExtra(context.getString(R.string.slide_down), true);
                    offers.putExtra(context.getString(R.string.module), "pages");
                    offers.putExtra(context.getString(R.string.module_value), "offers");
                    if (!(context instanceof Activity) || backpressOnCall) {
                        offers.addFlags(flags);
                    }
                    context.startActivity(offers);
                    return true;
                case "offers":
                case "open":
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    if (!(context instanceof Activity) || backpressOnCall) {
                        mainIntent.addFlags(flags);
                    }
                    context.startActivity(mainIntent);
                    return true;
                // Both targets open the store listing through a market URI; on a device with no
                // app for that scheme, startActivity throws ActivityNotFoundException and the
                // outer catch returns false.
                case "update":
                case "appReview":

                    final String appPackageName = "com.example.app";
                    Intent update = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
                    if (!(context instanceof Activity) || backpressOnCall) {
                        update.addFlags(flags);
                    }
                    context.startActivity(update);
                    return true;
                case "landingPages":
                    Intent landingPage = new Intent(context, FlutterActivity.class);
                    landingPage.putExtra(context.getString(R.string.module), hashMap.get("module"));
                    landingPage.putExtra(context.getString(R.string.module_value), hashMap.get("module_id"));
                    if (!(context instanceof Activity) || backpressOnCall) {
                        landingPage.addFlags(flags);
                    }
                    context.startActivity(landingPage);
                    return true;
                // Only posts a DO_LOGOUT message on the default EventBus; the subscriber does the
                // work and no screen starts here.
                case "logout":
                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage(EventBusMessage.MessageType.DO_LOGOUT));
                    return true;
                case "beautyOnBoardInfo":
                    Intent beautyOnboardIntent = new Intent(context, BeautyOnboardActivity.class);
                    if (!(context instanceof Activity) || backpressOnCall) {
                        beautyOnboardIntent.addFlags(flags);
                    }
                    context.startActivity(beautyOnboardIntent);
                    return true;
                // Needs both fields and cat_id; without either the method returns false before
                // starting anything.
                case "megaMenu":
                    Intent megaMenu = new Intent(context, MegaMenuActivity.class);
                    String category_deeplink = hashMap.get(context.getString(R.string.fields));
                    String categoryId = hashMap.get(context.getString(R.string.cat_id));
                    if (category_deeplink != null && categoryId != null) {
                        megaMenu.putExtra(context.getString(R.string.fields), category_deeplink);
                        megaMenu.putExtra(context.getString(R.string.cat_id), categoryId);
                    } else return false;
                    if (!(context instanceof Activity) || backpressOnCall) {
                        megaMenu.addFlags(flags);
                    }
                    context.startActivity(megaMenu);
                    return true;
                // A signed-in user with type_id and type present gets the Flutter review form;
                // signed in without them returns false; a signed-out user goes to login even when
                // the parameters are missing.
                case "review":
                case "writeProductReviews":

                    String typeId = hashMap.get(context.getString(R.string.type_id));
                    String itemType = hashMap.get(context.getString(R.string.type));
                    String name = hashMap.get(context.getString(R.string.title));
                    if (AppPreferences.isUserLoggedIn(context) && typeId != null && itemType != null) {
                        Intent write_a_review = new Intent(context, FlutterActivity.class);
                        write_a_review.putExtra(context.getString(R.string.type), itemType);
                        write_a_review.putExtra(context.getString(R.string.type_id), typeId);
                        write_a_review.putExtra(context.getString(R.string.name), name);
                        write_a_review.putExtra(context.getString(R.string.write_a_review_page), "write_a_review_page");
                        if (!(context instanceof Activity) || backpressOnCall) {
                            write_a_review.addFlags(flags);
                        }
                        context.startActivity(write_a_review);
                    } else if (AppPreferences.isUserLoggedIn(context)) {
                        return false;
                    } else {
                        redirectToLogin(context, deeplink, target.trim());
                    }
                    return true;
                // Parameter names are looked up through the application context's strings and
                // extra names through context; both resolve the same resources.
                case "videoListing":
                    Intent videoListingIntent = new Intent(context, BSVideoListActivity.class);
                    videoListingIntent.putExtra(context.getString(R.string.module), hashMap.get(PurplleApplication.getAppContext().getString(R.string.module)));
                    videoListingIntent.putExtra(context.getString(R.string.module_value), hashMap.get(PurplleApplication.getAppContext().getString(R.string.module_value)));
                    if (!(context instanceof Activity) || backpressOnCall) {
                        videoListingIntent.addFlags(flags);
                    }
                    context.startActivity(videoListingIntent);
                    return true;
                case "pastStreams":
                case "videoRecommendation":
                    // The query names widget_id, module and module_id become the extras widgetId,
                    // module and moduleId.
                    Intent videoRecommendation = new Intent(context, VideoRecommendationsActivity.class);
                    videoRecommendation.putExtra("widgetId", hashMap.get("widget_id"));
                    videoRecommendation.putExtra("module", hashMap.get("module"));
                    videoRecommendation.putExtra("moduleId", hashMap.get("module_id"));
                    if (!(context instanceof Activity) || backpressOnCall) {
                        videoRecommendation.addFlags(flags);
                    }
                    context.startActivity(videoRecommendation);
                    return true;
                case "liveStreamNotificationList":

                    Intent liveStreamNotification = new Intent(context, FlutterActivity.class);
                    liveStreamNotification.putExtra(context.getString(R.string.live_stream_notification), "liveStreamNotificationList");

                    if (!(context instanceof Activity) || backpressOnCall) {
                        liveStreamNotification.addFlags(flags);
                    }
                    context.startActivity(liveStreamNotification);
                    return true;
                // Needs type_id; without it the method returns false.
                case "threaddetail":
                    Intent threaddetail_intent = new Intent(context, ThreadDetailActivity.class);
                    if (hashMap.containsKey(context.getString(R.string.type_id))) {
                        threaddetail_intent.putExtra(context.getString(R.string.type_id), hashMap.get(context.getString(R.string.type_id)));
                    } else return false;
                    if (!(context instanceof Activity) || backpressOnCall) {
                        threaddetail_intent.addFlags(flags);
                    }
                    context.startActivity(threaddetail_intent);
                    return true;
                // The trimmed target, login or register, goes in page_type, so the one
                // authentication screen receives which of the two was asked for.
                case "login":
                case "register":
                    Intent auth = new Intent(context, AuthenticationActivity.class);
                    auth.putExtra(context.getString(R.string.page_type), target.trim());
                    if (!(context instanceof Activity) || backpressOnCall) {
                        auth.addFlags(flags);
                    }
                    auth.putExtra(context.getString(R.string.from_screen), "home");
                    context.startActivity(auth);
                    return true;
                case "cart":
                    Intent cart_intent = new Intent(context, ShopBagActivity.class);
                    if (!(context instanceof Activity) || backpressOnCall) {
                        cart_intent.addFlags(flags);
                    }
                    context.startActivity(cart_intent);
                    return true;
                case "product":
                    // Without type_id the case breaks and returns false. item_type receives the
                    // target string itself rather than a query value.
                    if (hashMap.get(context.getString(R.string.type_id)) != null) {
                        Intent pdp_intent = new Intent(context, ProductDetailActivity.class);
                        pdp_intent.putExtra(context.getString(R.string.item_type), target);
                        pdp_intent.putExtra(context.getString(R.string.item_id), hashMap.get(context.getString(R.string.type_id)));

                        if (!(context instanceof Activity) || backpressOnCall) {
                            pdp_intent.addFlags(flags);
                        }
                        context.startActivity(pdp_intent);
                        return true;
                    }
                    break;

                // Needs api_url, which is passed on unchanged; without it the method returns
                // false.
                case "choiceOfFreebie":
                    if (hashMap.get(context.getString(R.string.api_url)) == null) {
                        return false;
                    } else {
                        Intent choiceOfFreebieIntent = new Intent(context, ChoiceOfFreebieActivity.class);
                        choiceOfFreebieIntent.putExtra(context.getString(R.string.api_url), hashMap.get(context.getString(R.string.api_url)));
                        if (!(context instanceof Activity) || backpressOnCall) {
                            choiceOfFreebieIntent.addFlags(flags);
                        }
                        context.startActivity(choiceOfFreebieIntent);
                    }
                    return true;
                case "chatAssistant":

                    Intent chatbotIntentDeeplinkUtil = new Intent(context, ChatBotActivity.class);
                    String moduleKey = hashMap.get(context.getString(R.string.module_key));
                    String moduleIdKey = hashMap.get(context.getString(R.string.module_id_key));
                    String moduleNameKey = hashMap.get(context.getString(R.string.module_name_key));
                    String chatInitMessgaes = hashMap.get(context.getString(R.string.chat_init_message));
                    String intentAction = hashMap.get(context.getString(R.string.intent_action));
                    String is_new_chatbot = hashMap.get(context.getString(R.string.is_new_chatbot));
                    chatbotIntentDeeplinkUtil.putExtra(context.getString(R.string.module_key), moduleKey);
                    chatbotIntentDeeplinkUtil.putExtra(context.getString(R.string.module_id_key), moduleIdKey);
                    chatbotIntentDeeplinkUtil.putExtra(context.getString(R.string.module_name_key), moduleNameKey);
                    chatbotIntentDeeplinkUtil.putExtra(context.getString(R.string.chat_init_message), chatInitMessgaes);
                    chatbotIntentDeeplinkUtil.putExtra(context.getString(R.string.intent_action), intentAction);
                    chatbotIntentDeeplinkUtil.putExtra(context.getString(R.string.previous_page_key),"PUSH");
                    chatbotIntentDeeplinkUtil.putExtra(context.getString(R.string.is_new_chatbot),is_new_chatbot);
                    // From an Activity without backpressOnCall, FLAG_ACTIVITY_REORDER_TO_FRONT
                    // brings a chat screen already running in this task forward instead of
                    // stacking a second one; otherwise the caller's flags apply. previous_page_key
                    // is set to PUSH in both cases.
                    if (!(context instanceof Activity) || backpressOnCall) {
                        chatbotIntentDeeplinkUtil.addFlags(flags);
                    } else {
                        chatbotIntentDeeplinkUtil.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    }
                    context.startActivity(chatbotIntentDeeplinkUtil);
                    return true;
                case "zenvaVex":
                    Intent zenvaVex = new Intent(context, BottomSheetCallActivity.class);
                    // Opens the bottom-sheet screen with the gender parameter and a fixed zenvaVex
                    // extra of "1".
                    zenvaVex.putExtra(context.getString(R.string.gender), hashMap.get(context.getString(R.string.gender)));
                    zenvaVex.putExtra("zenvaVex", "1");
                    if (!(context instanceof Activity) || backpressOnCall) {
                        zenvaVex.addFlags(flags);
                    }
                    context.startActivity(zenvaVex);
                    return true;
                case "skinAnalysisResult":
                    Intent zenvaVexCamera = new Intent(context, ZenvaVexResultActivity.class);
                    // Boolean.parseBoolean is true only for the text true in any case, so a
                    // missing or other value gives false.
                    zenvaVexCamera.putExtra(context.getString(R.string.disable_retake_button),
                            Boolean.parseBoolean(hashMap.get(context.getString(R.string.disable_retake_button))));
                    zenvaVexCamera.putExtra(context.getString(R.string.image_uri),
                            hashMap.get(context.getString(R.string.image_uri)));
                    zenvaVexCamera.putExtra(context.getString(R.string.gender),
                            hashMap.get(context.getString(R.string.gender)));
                    if (!(context instanceof Activity) || backpressOnCall) {
                        zenvaVexCamera.addFlags(flags);
                    }
                    context.startActivity(zenvaVexCamera);
                    return true;
                case "zenvaVexCameraActivity":
                    Intent zenvaVexCameraActivity = new Intent(context, SkinAnalyserCameraActivity.class);
                    zenvaVexCameraActivity.putExtra(context.getString(R.string.overallError),
                            Boolean.parseBoolean(hashMap.get(context.getString(R.string.overallError))));
                    zenvaVexCameraActivity.putExtra(context.getString(R.string.gender),
                            hashMap.get(context.getString(R.string.gender)));
                    if (!(context instanceof Activity) || backpressOnCall) {
                        zenvaVexCameraActivity.addFlags(flags);
                    }
                    // Goes through startCameraIntent so camera permissions are requested before
                    // the camera screen starts. The flags were added to the intent above;
                    // startCameraIntent uses its own flags argument only on its web view path,
                    // which a non-null intent does not take.
                    Util.startCameraIntent(context, zenvaVexCameraActivity, null, flags);
                    return true;

            }
        } catch (Exception e) {
            // Any exception in parsing or routing is logged here and the method returns false.
            ErrorLogger.logErrors(e, context);
        }
        return false;
    }

    /** Opens the login screen and passes the deeplink on so it can be opened afterwards. */
    public static void redirectToLogin(Context context, String deeplink, String target) {
        // page_type becomes deeplink_ plus the target, for example deeplink_wallet, and the full
        // link goes along under deeplink_url. NEW_TASK is added only for non-Activity contexts;
        // the caller's own flags and backpressOnCall are not applied here.
        Intent auth = new Intent(context, AuthenticationActivity.class);
        auth.putExtra(context.getString(R.string.deeplink_url), deeplink);
        auth.putExtra(context.getString(R.string.page_type), "deeplink_" + target);
        if (!(context instanceof Activity)) {
            auth.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(auth);
    }

    /**
     * Treats 0 and the codes 400, 401, 404, 500, 503 and 504 as worth a retry; 429 and 502 are not
     * in this list even though getErrorMessage has text for them.
     */
    public static boolean isRetryableErrorCode(int httpCode) {
        return httpCode == 0 || httpCode == HttpURLConnection.HTTP_NOT_FOUND || httpCode == HttpURLConnection.HTTP_INTERNAL_ERROR || httpCode == HttpURLConnection.HTTP_BAD_REQUEST || httpCode == HttpURLConnection.HTTP_UNAUTHORIZED || httpCode == HttpURLConnection.HTTP_UNAVAILABLE || httpCode == HttpURLConnection.HTTP_GATEWAY_TIMEOUT;
    }

    /**
     * 429 gets a rate-limit message and 0, 400, 404, 500 and 502 a generic retry prompt. Every
     * other code, 401 included, maps to an empty string, so an empty result means there is no
     * message for that code.
     */
    public static String getErrorMessage(int httpCode) {
        switch (httpCode) {
            case 0:
            case HttpURLConnection.HTTP_BAD_REQUEST:
            case HttpURLConnection.HTTP_NOT_FOUND:
                return "Please try again";
            case 429:
                return "Sorry!, You have exceeded the rate limit. Please try again in sometime";
            case HttpURLConnection.HTTP_INTERNAL_ERROR:
            case HttpURLConnection.HTTP_BAD_GATEWAY:
                return "Please try again";
            default:
                return "";
        }
    }

}
