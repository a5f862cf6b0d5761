/*
 * Shows a product's images and videos in a bottom-sheet pager, with a horizontal indicator strip
 * below it. The starting position and the ProductImages list come from the arguments; with a
 * non-empty list it builds the gallery and indicator adapters and hooks up the page callback and
 * the left and right chevrons. Indicator clicks return through onItemClick and move the pager.
 * Media playback is paused in onPause, onDestroyView and onDismiss. It resumes in onResume only
 * when the item at currentPosition is a video autoplay type.
 */
package com.zalvilix.purplle.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.zalvilix.purplle.R;
import com.zalvilix.purplle.model.ItemDetail.ProductImages;
import com.zalvilix.purpllebase.PurplleApplication;
import com.zalvilix.purpllebase.util.ItemClickListener;

import app.helpers.UtilsHolder;
import app.ui.DialogClickListener;
import app.ui.IndicatorAdapter;
import app.ui.ProductGalleryAdapter;
import app.ui.SwitchingClickListener;
import app.ui.callbacks.ImagePreviewNextClickListener;
import app.ui.callbacks.ImagePreviewPageListener;
import app.ui.callbacks.SheetPeekRunnable;

import java.util.ArrayList;

public class ImagePreviewDialog extends BottomSheetDialogFragment implements ItemClickListener {
    public ViewPager2 productImagePager;
    /**
     * Starting page taken from the "position" argument; it is used for both the indicator adapter
     * and the first setCurrentItem.
     */
    public int imagePosition;
    public Context context;
    public ProductGalleryAdapter imagePagerAdapter;
    public String experimentalId;
    public IndicatorAdapter indicatorAdapter;
    public RecyclerView indicatorRecyclerView;
    /**
     * Raw list holding the same ProductImages objects; onResume casts its items back to
     * ProductImages.
     */
    public ArrayList images;
    public ImageView rightChevron;
    public ImageView arrowLeft;
    /**
     * Starts equal to the "position" argument; onResume indexes images with it to decide whether
     * to restart playback.
     */
    public int currentPosition;

    @Override
    public final void onAttach(Context context) {
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created, or it has no effect on
        // the sheet.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle);

    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.image_video_dialog, container, false);
        productImagePager = root.findViewById(R.id.product_image_view_pager);
        indicatorRecyclerView = root.findViewById(R.id.indicator_rv);
        indicatorRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rightChevron = root.findViewById(R.id.right_chevron_iv);
        arrowLeft = root.findViewById(R.id.left_chevron_iv);
        Bundle args = getArguments();
        // Both keys are required; if either is missing the pager stays empty and only the close
        // button is wired.
        if (args != null && args.containsKey("position") &&
                args.containsKey("images")) {
            imagePosition = args.getInt("position");
            currentPosition = args.getInt("position");
            // The key name is itself a string resource; if the argument is absent the id passed to
            // the adapter is null.
            experimentalId = args.getString(PurplleApplication.appContext.getString(R.string.experimental_id));
            ArrayList<ProductImages> productImagesList = args.getParcelableArrayList("images");
            // With a null or empty list no adapters or listeners are set, yet setCurrentItem below
            // still runs on the empty pager.
            if (productImagesList != null && productImagesList.size() > 0) {
                images = productImagesList;
                imagePagerAdapter = new ProductGalleryAdapter(context, 4,
                        PurplleApplication.appContext.getString(R.string.default_str),
                        PurplleApplication.appContext.getString(R.string.default_str), productImagesList, false, this, experimentalId, productImagePager);
                productImagePager.setAdapter(imagePagerAdapter);
                indicatorAdapter = new IndicatorAdapter(imagePosition, 2, context, this, productImagesList);
                indicatorRecyclerView.setAdapter(indicatorAdapter);
                productImagePager.registerOnPageChangeCallback(new ImagePreviewPageListener(this, productImagesList));
                rightChevron.setOnClickListener(new ImagePreviewNextClickListener(this, productImagesList));
                arrowLeft.setOnClickListener(new SwitchingClickListener(this, 1));
            }
            // Passing false skips the scroll animation, so with position 3 the sheet opens
            // directly on the fourth item.
            productImagePager.setCurrentItem(imagePosition, false);
        }
        root.findViewById(R.id.close_iv).setOnClickListener(new DialogClickListener(this, 1));
        return root;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            //noinspection ConstantConditions
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            ViewGroup.LayoutParams layoutParams = bottomSheet.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Posted so that the peek and expand logic runs after the sheet has been laid out with
            // its new WRAP_CONTENT height.
            view.post(new SheetPeekRunnable(this, view));
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.imagePagerAdapter != null) {
            // pausePlayback is reached from three lifecycle hooks, so a single close can call it
            // more than once.
            imagePagerAdapter.pausePlayback();
        }
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        if (this.imagePagerAdapter != null) {
            this.imagePagerAdapter.pausePlayback();
        }
    }

    @Override
    public final void onItemClick(View view, int position, Object data) {
        // Without the false flag the pager scrolls smoothly to the clicked indicator's page.
        productImagePager.setCurrentItem(position);
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (this.imagePagerAdapter != null) {
            imagePagerAdapter.pausePlayback();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.imagePagerAdapter != null) {
            try {
                // Playback restarts only for a video autoplay item; any exception, such as an
                // out-of-range currentPosition, is caught and playback stays paused.
                if (images != null && !images.isEmpty() && UtilsHolder.isVideoAutoplayType(((ProductImages) images.get(currentPosition)).getType())) {
                    // The adapter's resumed flag is set before resumePlayback is called.
                    imagePagerAdapter.isResumed = true;
                    imagePagerAdapter.resumePlayback();
                }
            } catch (Exception ex) {
            }
        }
    }


}
