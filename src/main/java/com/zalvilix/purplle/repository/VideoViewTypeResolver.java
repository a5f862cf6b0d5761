/*
 * Assigns a numeric view type to a VideoViewItem from its style and style variant, and fills in
 * defaults it needs. Items with a non-empty item list go through style checks. Each check compares
 * against a different style, or against exclusive variants, so at most one type is set. The first
 * item then gets aspect ratio "1" if its own ratio is missing or not numeric. An item with no
 * items gets 15 only when it loads asynchronously from a non-blank API URL, and any additional
 * params are merged into that URL first.
 */
package com.zalvilix.purplle.repository;

import android.util.Pair;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import android.app.Application;

import com.zalvilix.purplle.model.videoCom.VideoViewItem;

import app.helpers.StringUtils2;

public final class VideoViewTypeResolver {
    public Application application;

    /**
     * The Resource in a request's result pair, handed on in a LiveData of its own (the switchMap
     * step of the video and interest requests).
     */
    public LiveData fetch(Pair result) {
        MutableLiveData data = new MutableLiveData();
        // A null pair gives a LiveData holding null instead of throwing; setValue requires the
        // main thread.
        data.setValue(result == null ? null : result.first);
        return data;
    }

    // Static method for resolving view types
    public static void resolveViewType(VideoViewItem viewItem) {
        // image_title (case ignored) returns early with 14, before the item list or aspect ratio
        // is examined.
        if (viewItem.getStyle() != null && viewItem.getStyle().equalsIgnoreCase("image_title")) {
            viewItem.setViewType(14);
            return;
        }

        // From here on, style comparisons are case-sensitive, unlike the image_title check.
        if (viewItem.getStyle() != null && viewItem.getItems() != null && !viewItem.getItems().isEmpty()) {
            if (viewItem.getStyle().equals("option")) {
                viewItem.setViewType(5);
                // Only the first item's deeplink is cleared for the option style.
                viewItem.getItems().get(0).setLinkDeeplink(null);
            }

            if (viewItem.getStyle().equals("full_slider") && viewItem.getStyleVariant() != null &&
                    viewItem.getStyleVariant().equals("with_dot")) {
                viewItem.setViewType(17);
            }

            if (viewItem.getStyle().equals("full_slider") && viewItem.getStyleVariant() != null &&
                    viewItem.getStyleVariant().equals("text_below")) {
                viewItem.setViewType(2);
            }

            if (viewItem.getStyle().equals("horizontal_listing") && viewItem.getStyleVariant() != null &&
                    viewItem.getStyleVariant().equals("1")) {
                viewItem.setViewType(2);
                // Variant "1" is rewritten to "text_below", giving the same type 2 as a
                // full_slider with text_below.
                viewItem.setStyleVariant("text_below");
            }

            // topic needs only a non-null variant, whatever its value.
            if (viewItem.getStyle().equals("topic") && viewItem.getStyleVariant() != null) {
                viewItem.setViewType(7);
            }

            if (viewItem.getStyle().equals("horizontal_listing") && viewItem.getStyleVariant() != null &&
                    !viewItem.getStyleVariant().equals("1")) {
                // Numeric means Double.parseDouble accepts the value, so "2", "2.5" and "1e3" pass
                // and "two" does not; a non-numeric variant leaves the view type unchanged.
                if (isNumeric(viewItem.getStyleVariant())) {
                    viewItem.setViewType(1);
                }
            }

            if (viewItem.getStyle().equals("category_listing") && viewItem.getStyleVariant() != null) {
                viewItem.setViewType(3);
            }

            if (viewItem.getStyle().equals("bg_shade_with_label") && viewItem.getStyleVariant() != null) {
                if (isNumeric(viewItem.getStyleVariant())) {
                    viewItem.setViewType(4);
                }
            }

            if (viewItem.getStyle().equals("bg_shade") && viewItem.getStyleVariant() != null) {
                if (isNumeric(viewItem.getStyleVariant())) {
                    viewItem.setViewType(8);
                }
            }

            if (viewItem.getStyle().equals("vertical_listing") && viewItem.getStyleVariant() != null) {
                if (isNumeric(viewItem.getStyleVariant())) {
                    viewItem.setViewType(6);
                }
            }

            // The aspect-ratio default applies to every item with a non-empty list, whether or not
            // a style matched.
            if (isValidAspectRatio(viewItem)) {
                // No need to handle this case, the view item has a valid aspect ratio.
            } else {
                // Only item 0 is checked, and a null, blank or non-numeric ratio there is replaced
                // by "1".
                viewItem.getItems().get(0).setAspectRatio("1");
            }
        } else {
            // loadType must be "async" (case ignored) and apiUrl must be non-blank; otherwise the
            // item keeps its current view type.
            if (viewItem.getLoadType() != null && !viewItem.getLoadType().trim().isEmpty() &&
                    viewItem.getApiUrl() != null && !viewItem.getApiUrl().trim().isEmpty() &&
                    viewItem.getLoadType().equalsIgnoreCase("async")) {
                // Additional params are merged into the URL only when they are non-blank.
                if (viewItem.getAdditionalParam() != null && !viewItem.getAdditionalParam().trim().isEmpty()) {
                    viewItem.setApiUrl(StringUtils2.buildApiUrl(viewItem.getAdditionalParam(), viewItem.getApiUrl()));
                }

                viewItem.setViewType(15);
            }
        }
    }

    // Static method for checking if a string is numeric
    private static boolean isNumeric(String value) {
        try {
            // parseDouble throws NullPointerException on null, which is not caught here, so both
            // callers check for null before calling.
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    // Static method for validating aspect ratio
    private static boolean isValidAspectRatio(VideoViewItem viewItem) {
        // Assumes a non-empty item list; the only caller is the branch that has already checked
        // this.
        if ((viewItem.getItems().get(0).getAspectRatio() != null &&
                !viewItem.getItems().get(0).getAspectRatio().trim().isEmpty()) &&
                isNumeric(viewItem.getItems().get(0).getAspectRatio())) {
            return true;
        }
        return false;
    }
}
