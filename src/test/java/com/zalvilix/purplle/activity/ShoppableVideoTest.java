package com.zalvilix.purplle.activity;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;

import com.zalvilix.purplle.R;
import com.zalvilix.purplle.fragment.BSVideoFragment;
import com.zalvilix.purplle.fragment.YoutubeLivePlayerFragment;
import com.zalvilix.purplle.presentation.screens.ComposeScreen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.prefs.AppPreferences2;
import start.AppTest;
import start.StartRun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * A shoppable video's page from its promotion link: a signed-out like asks to log in; signed in, the like
 * stays with the video (the stand-in reports it when the video opens again), and a featured product goes into the bag
 * from its product sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class ShoppableVideoTest extends AppTest {

    private static final String LINK = "shop.example://promotion?video_commerce=1&type=story&type_id=802&url=https://www.store.example/v/802";

    @Before
    public void frames() {
        StartRun.framesWithClock();
        // A user who has seen the video page's tap-and-hold guide before.
        AppPreferences2.get(app).prefs.putBoolean("show_beauty_studio_overlay", true);
        // The device's player takes any video: a minute long, ready at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60_000, 0));
    }

    private BSVideoFragment openVideo() throws Exception {
        GalbeNixActivity page = (GalbeNixActivity) open(LINK, GalbeNixActivity.class);
        StartRun.settle(app);
        BSVideoFragment video = page.fragmentController.currentFragment;
        // The device hands the page's video view its surface (Robolectric draws no hardware layers).
        TextureView view = video.requireView().findViewById(R.id.texture_view);
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(1), 1080, 1920);
        StartRun.settle(app);
        return video;
    }

    /** Taps the product of the video's product strip that shows the given name. */
    private static void tapProduct(BSVideoFragment video, String name) throws Exception {
        ViewRootForTest strip = (ViewRootForTest) ((ViewGroup) video.requireView().findViewById(R.id.cv_product_list)).getChildAt(0);
        SemanticsNode[] node = new SemanticsNode[1];
        // The strip's products may come after the page settles; as StartRun.screenText, it is laid out before it is read.
        StartRun.waitFor(() -> {
            strip.measureAndLayoutForTest();
            return (node[0] = find(strip.getSemanticsOwner().getUnmergedRootSemanticsNode(), name)) != null;
        });
        assertNotNull(name, node[0]);
        node[0].getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
    }

    private static SemanticsNode find(SemanticsNode node, String name) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick()) && node.getConfig().contains(SemanticsProperties.INSTANCE.getContentDescription())
                && node.getConfig().get(SemanticsProperties.INSTANCE.getContentDescription()).contains(name)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, name);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void likeAndBuyTheFeaturedProduct() throws Exception {
        BSVideoFragment video = openVideo();
        video.requireView().findViewById(R.id.ll_like).performClick();
        Intent login = StartRun.settle(app);
        assertEquals(AuthenticationActivity.class.getName(), login.getComponent().getClassName());

        AppPreferences2.getInstance(app).userStore.putString("user_id", "9001");
        home();
        video = openVideo();
        assertEquals(0, video.getVideoDetail().getDetails().getIsLiked());
        video.requireView().findViewById(R.id.ll_like).performClick();
        StartRun.settle(app);
        video = openVideo();
        assertEquals(1, video.getVideoDetail().getDetails().getIsLiked());

        tapProduct(video, "Matte Lipstick");
        ComposeScreen.tap(app.getString(R.string.add_to_cart));
        StartRun.settle(app);
        assertTrue(backend.state().tokens.values().stream().anyMatch(s -> "9001".equals(s.userId) && s.cart.containsKey("101")));
    }

    /** The video page's "View all" link lists that row's videos, the stand-in's, under the row's title. */
    @Test
    public void videoRecommendationLinkListsTheRowsVideos() throws Exception {
        VideoRecommendationsActivity list = (VideoRecommendationsActivity) open(
                "shop.example://videoRecommendation?widget_id=latest&module=video&module_id=3", VideoRecommendationsActivity.class);
        StartRun.settle(app);
        String screen = StartRun.screenText(list);
        assertTrue(screen, screen.contains("\"Latest videos\""));
        assertTrue(screen, screen.contains("\"60-second glow routine\"") && screen.contains("\"Bold red lip how-to\""));
    }

    /** A live stream's promotion link opens the live-stream screen, its YouTube player on the link's stream. */
    @Test
    public void liveStreamLinkOpensTheStreamsPlayer() throws Exception {
        LiveStreamingActivity live = (LiveStreamingActivity) open(
                "shop.example://promotion?video_commerce=1&type=livestream&type_id=802&stream_id=abc123&url=https://www.store.example/v/802",
                LiveStreamingActivity.class);
        StartRun.settle(app);
        YoutubeLivePlayerFragment player = (YoutubeLivePlayerFragment) live.getSupportFragmentManager()
                .findFragmentById(R.id.youtube_placeholder);
        assertEquals("abc123", player.videoId);
        assertTrue(StartRun.screenText(live).contains("#youtube_player_view"));
    }
}
