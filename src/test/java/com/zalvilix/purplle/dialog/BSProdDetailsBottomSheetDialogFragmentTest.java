package com.zalvilix.purplle.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.activity.GalbeNixActivity;
import com.zalvilix.purplle.fragment.BSVideoFragment;
import com.zalvilix.purplle.model.videoCom.Item;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import app.prefs.AppPreferences2;
import start.AppTest;
import start.StartRun;

/** A video product's sheets stay open on what they showed when the device turns. */
@RunWith(RobolectricTestRunner.class)
public class BSProdDetailsBottomSheetDialogFragmentTest extends AppTest {

    @Test
    public void productSheetOutlivesRotation() throws Exception {
        StartRun.framesWithClock();
        AppPreferences2.get(app).prefs.putBoolean("show_beauty_studio_overlay", true);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
        GalbeNixActivity page = (GalbeNixActivity) open("shop.example://promotion?video_commerce=1&type=story&type_id=802&url=https://www.store.example/v/802", GalbeNixActivity.class);
        StartRun.settle(app);
        StartRun.waitFor(() -> page.fragmentController != null && page.fragmentController.currentFragment != null);
        BSVideoFragment video = page.fragmentController.currentFragment;
        TextureView texture = video.requireView().findViewById(R.id.texture_view);
        texture.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(1), 1080, 1920);
        StartRun.settle(app);

        Item item = video.getVideoDetail().getDetails().getProductDetails().getItems().get(0);
        // The generated image page layout has no image view, so the sheet shows the product without its images.
        item.setImages(null);
        View row = new View(page);
        row.setId(R.id.product_list_item_root);
        // The looper runs without the clock, so no frame is drawn: the generated sheet layout can't be measured.
        page.onItemClick(row, 0, item);
        shadowOf(Looper.getMainLooper()).idle();

        GalbeNixActivity turned = turn(page);
        BSProdDetailsBottomSheetDialogFragment sheet = null;
        for (Fragment f : turned.getSupportFragmentManager().getFragments()) if (f instanceof BSProdDetailsBottomSheetDialogFragment) sheet = (BSProdDetailsBottomSheetDialogFragment) f;
        assertNotNull(sheet);
        assertEquals(item.getName(), sheet.productNameText.getText().toString());
        assertEquals(sheet, turned.productDetailsSheet);

        // The similar products sheet, once the recommendations have reached it, comes back with them too.
        sheet.dismiss();
        View similar = new View(turned);
        similar.setId(R.id.ll_similar_products);
        turned.onItemClick(similar, 0, item);
        shadowOf(Looper.getMainLooper()).idle();
        turned.similarProductsSheet.showProducts(3, java.util.List.of(item));
        GalbeNixActivity twice = turn(turned);
        BSSimilarProductsSheetFragment similarSheet = null;
        for (Fragment f : twice.getSupportFragmentManager().getFragments()) if (f instanceof BSSimilarProductsSheetFragment) similarSheet = (BSSimilarProductsSheetFragment) f;
        assertNotNull(similarSheet);
        assertEquals(similarSheet, twice.similarProductsSheet);
        assertEquals(3, similarSheet.adapter.viewType);
        assertEquals(item.getName(), similarSheet.adapter.products.get(0).getName());
        assertEquals(similarSheet.adapter, similarSheet.recyclerView.getAdapter());
    }

    /**
     * The page is stopped and destroyed with its state saved, then made again from that state, as after a rotation or
     * a process restore.
     */
    private static GalbeNixActivity turn(GalbeNixActivity page) {
        Bundle state = new Bundle();
        ((ActivityController<?>) ReflectionHelpers.getField(shadowOf(page), "controller")).pause().stop().saveInstanceState(state).destroy();
        GalbeNixActivity turned = Robolectric.buildActivity(GalbeNixActivity.class, page.getIntent()).create(state).start().restoreInstanceState(state).postCreate(state).resume().get();
        shadowOf(Looper.getMainLooper()).idle();
        return turned;
    }
}
