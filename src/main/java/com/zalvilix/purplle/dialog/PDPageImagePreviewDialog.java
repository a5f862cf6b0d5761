/*
 * Shows a full-screen dialog that pages through product images passed in its arguments, with a row
 * of thumbnails under the pager. onAttach keeps the context, onCreate sets the theme, onCreateView
 * finds the pager and thumbnail row, and onViewCreated fills both, so these calls must run in that
 * order. Page changes and thumbnail taps go to PreviewPageChangeListener and
 * PreviewPageClickListener, which each hold this dialog. selectIndicator marks one thumbnail by
 * dimming all the others.
 */
package com.zalvilix.purplle.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purpllebase.util.ItemClickListener;

import java.util.ArrayList;

import app.ui.ProductGalleryAdapter;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.ui.callbacks.PreviewDismissListener;
import app.ui.callbacks.PreviewPageChangeListener;
import app.ui.callbacks.PreviewPageClickListener;

public class PDPageImagePreviewDialog extends DialogFragment implements ItemClickListener {

    public ViewPager2 pager;
    public LinearLayout ll;
    public Context mContext;

    @Override
    public final void onAttach(@NonNull Context context) {
        this.mContext = context;
        super.onAttach(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The style has to be set before super.onCreate, because the dialog built later reads it.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view built by the superclass is discarded, and the layout inflated below is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.pd_page_image_video_dialog, container, false);
        ll = view.findViewById(R.id.ll_bottom);
        pager = view.findViewById(R.id.product_image_view_pager);
        View backButton = view.findViewById(R.id.back_icon);
        backButton.setOnClickListener(new PreviewDismissListener(PDPageImagePreviewDialog.this));
        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // If either key is missing, the method returns before the adapter is set, so the pager
        // stays empty and no thumbnails are added.
        if (bundle == null || !bundle.containsKey("position") || !bundle.containsKey("images")) {
            return;
        }
        int initPos = bundle.getInt("position");
        ArrayList<ProductImages> images = bundle.getParcelableArrayList("images");
        if (images != null) {
            //implement adapter
            ProductGalleryAdapter adapter = new ProductGalleryAdapter(mContext, 1, getString(R.string.default_str), getString(R.string.default_str),
                    images, false, this,"",pager);
            pager.setAdapter(adapter);
            pager.registerOnPageChangeCallback(new PreviewPageChangeListener(PDPageImagePreviewDialog.this));
            //implement bottom chooser
            ll.removeAllViews();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            for (int i = 0; i < images.size(); i++) {
                // The item is inflated with no parent, so its XML layout params are dropped and
                // replaced below.
                View view_item = inflater.inflate(R.layout.video_image_item, null);
                final ImageView iv_main = view_item.findViewById(R.id.iv_main);

                // Width 0 with weight 1 makes the thumbnails share the row equally. With 4 images,
                // each gets a quarter of the width left after the 10 px side margins.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
                params.setMargins(10, 0, 10, 0);
                view_item.setLayoutParams(params);
                if (images.get(i).getThumbImage() != null) {
                    RequestCreator imgRequest = Picasso.get().load(images.get(i).getThumbImage());
                    // NO_CACHE makes Picasso skip reading from and writing to its memory cache for
                    // this thumbnail.
                    imgRequest.memoryPolicy(MemoryPolicy.NO_CACHE);
                    imgRequest.placeholder(R.drawable.default_product_image_300_x_300);
                    imgRequest.into(iv_main, null);
                } else {
                    iv_main.setImageResource(R.drawable.default_product_image_300_x_300);
                }
                // Only items of type video_vimeo get the play overlay.
                if (images.get(i).getType().equalsIgnoreCase("video_vimeo")) {
                    view_item.findViewById(R.id.iv_play).setVisibility(View.VISIBLE);
                }
                // The listener gets this thumbnail's index i, so a tap can refer to that page.
                view_item.setOnClickListener(new PreviewPageClickListener(PDPageImagePreviewDialog.this,i));
                ll.addView(view_item);
                // Keeps the thumbnail row drawn above the pager.
                ll.bringToFront();
            }
            selectIndicator(0);
        }
        // Jumps to the requested page without the scroll animation. This also runs when the image
        // list is null.
        pager.setCurrentItem(initPos, false);
    }

    /**
     * Sets every thumbnail to half opacity and then the chosen one to full. With 3 thumbnails,
     * selectIndicator(2) gives 0.5, 0.5 and 1.0. posIndicator must be a valid child index of ll.
     */
    public final void selectIndicator(int posIndicator) {
        for (int i = 0; i < ll.getChildCount(); i++) {
            View v = ll.getChildAt(i);
            v.setAlpha(0.5f);
        }
        ll.getChildAt(posIndicator).setAlpha(1.0f);
    }

    @Override
    public final void onItemClick(View v, int pos, Object obj) {
       // do nothing
    }
}
