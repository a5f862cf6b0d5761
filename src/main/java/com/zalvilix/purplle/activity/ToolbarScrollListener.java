/*
 * Reacts to app bar scrolling on the product page. The offset sets the toolbar's background alpha
 * and title and decides whether the image gallery counts as visible. It also drives gallery video
 * playback: non-video pages stop playback, and a video pauses below 55% visibility and resumes
 * autoplay at 55% or more.
 */
package com.zalvilix.purplle.activity;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.media3.common.Player;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.helpers.UtilsHolder;
import app.playback.VideoPlayerHelper;
import app.playback.VideoPlayerManager;
import app.ui.ProductGalleryAdapter;

public final class ToolbarScrollListener implements AppBarLayout.OnOffsetChangedListener {
    public final ProductDetailActivity activity;
    public final Toolbar toolbar;
    public final ColorDrawable backgroundDrawable;

    public ToolbarScrollListener(ProductDetailActivity activity, Toolbar toolbar, ColorDrawable backgroundDrawable) {
        this.activity = activity;
        this.toolbar = toolbar;
        this.backgroundDrawable = backgroundDrawable;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // Alpha scales the offset against the scroll range minus the toolbar height. A range of
        // 600 and a height of 150 give 450, so offset -225 gives 127 and -450 gives 255. When that
        // difference is 0, offset 0 yields NaN, which casts to 0, and any other offset casts to
        // Integer.MAX_VALUE.
        int alpha = (int) ((Math.abs(i) / (double) (appBarLayout.getTotalScrollRange() - toolbar.getHeight())) * 255.0);

        // Offsets past the range push alpha above 255, so it is capped here, although the title
        // check below still uses the uncapped value.
        backgroundDrawable.setAlpha(Math.min(alpha, 255));
        if (alpha < 15) {
            toolbar.setTitle(" ");
        } else {
            toolbar.setTitle(activity.pageTitle);
        }

        int imageViewPagerHeight = activity.imageViewPager.getHeight();
        // Before the pager is laid out its height is 0, so only the fully expanded bar, at offset
        // 0, counts as visible.
        if (imageViewPagerHeight > 0) {
            activity.imageVisible = imageViewPagerHeight > Math.abs(i);
        } else {
            activity.imageVisible = (i == 0);
        }
        toolbar.setBackground(backgroundDrawable);

        ProductGalleryAdapter galleryAdapter = activity.pagerAdapter;
        if (galleryAdapter == null) return;

        // A view already cached for the current page becomes the attached view, so the lookup
        // below runs only when none is cached.
        View cached = galleryAdapter.attachedViews.get(galleryAdapter.currentPosition);
        if (cached != null) {
            galleryAdapter.attachedView = cached;
            galleryAdapter.attachedPosition = galleryAdapter.currentPosition;
        }

        if (!galleryAdapter.isCurrentVideo()) {
            galleryAdapter.cancelAutoPlay();
            if (VideoPlayerHelper.isPlaying()) {
                galleryAdapter.pauseCurrentPlayer();
            }
        } else {
            if (galleryAdapter.attachedView == null) {
                try {
                    ViewGroup pager = galleryAdapter.pager;
                    if (pager != null) {
                        // The pager's first child is taken as its inner RecyclerView. Any failure
                        // while finding the holder is swallowed and leaves the attached view null,
                        // which ends this call.
                        RecyclerView inner = (RecyclerView) pager.getChildAt(0);
                        if (inner != null) {
                            RecyclerView.ViewHolder viewHolder = inner.findViewHolderForAdapterPosition(galleryAdapter.currentPosition);
                            if (viewHolder != null) {
                                galleryAdapter.attachedView = viewHolder.itemView;
                                galleryAdapter.attachedViews.put(galleryAdapter.currentPosition, viewHolder.itemView);
                                galleryAdapter.attachedPosition = galleryAdapter.currentPosition;
                            }
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            if (galleryAdapter.attachedView == null) return;

            int visiblePercent = UtilsHolder.globalVisiblePercent(galleryAdapter.attachedView);

            if (visiblePercent >= 55) {
                // isPendingPlay makes each threshold crossing act once. Dropping to 40% sets it
                // and pauses; further scrolling below 55% does nothing; returning to 60% clears it
                // and starts autoplay a single time.
                if (galleryAdapter.isPendingPlay) {
                    galleryAdapter.isPendingPlay = false;
                    galleryAdapter.startAutoPlay();
                }
            } else {
                if (!galleryAdapter.isPendingPlay) {
                    galleryAdapter.isPendingPlay = true;
                    if (VideoPlayerHelper.isPlaying() && VideoPlayerManager.Companion.getInstance().hasPlayer()) {
                        VideoPlayerManager playerManager = VideoPlayerManager.Companion.getInstance();
                        Player player = playerManager.player;
                        if (player != null) {
                            if (player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_ENDED) {
                                // Records on the shared manager that this pause interrupted active
                                // playback.
                                playerManager.pausedWhilePlaying = true;
                                if (player.getPlayWhenReady()) {
                                    player.getPlaybackState();
                                }
                                player.pause();
                            } else {
                                player.getPlayWhenReady();
                                player.getPlaybackState();
                            }
                        }
                    }
                }
            }
        }
    }
}
