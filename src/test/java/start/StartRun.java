package start;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.test.core.app.ApplicationProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import app.core2.CartManager;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import androidx.lifecycle.ViewModelProvider;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.function.BooleanSupplier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import stubs.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start (README, "The start"): starts the backend stand-in, points the app
 * at it (system property shop.baseUrl), and, as Android would, creates the application and starts
 * the launcher activity, or the activity whose intent filter takes the link given in -Dstart.link. It then lets the
 * app run, starts each activity the app starts, and writes, for each screen shown, a PNG of the
 * decor view and a text dump of the visible views to target/start/NN-Activity.png/.txt.
 * Not a test of its own (surefire's default includes skip the name); run it with
 * mvn -B -o test -Dtest=StartRun [-Dstart.link=...].
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {

    /** Longest time (app clock) that one screen is given to settle before it is recorded. */
    private static final Duration SETTLE = Duration.ofSeconds(8);
    private static final Duration STEP = Duration.ofMillis(100);
    private static final int MAX_SCREENS = 10;

    private static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        backend = BackendServer.start();
        System.setProperty("shop.baseUrl", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        startProviders(app);
        goOnline(app);
        framesWithClock();
        String link = System.getProperty("start.link", "");
        Intent intent;
        if (link.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        } else {
            // as Android hands a link to the app: the activity whose intent filter in the manifest takes it
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
            ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
            if (target == null) {
                throw new IllegalArgumentException("no activity of the app takes " + link);
            }
            intent.setComponent(new ComponentName(app, target.activityInfo.name));
        }
        File out = new File("target/start");
        out.mkdirs();
        for (File old : out.listFiles()) {
            old.delete();
        }
        int screen = 1;
        while (intent != null && screen <= MAX_SCREENS) {
            Activity activity = launch(intent);
            Intent next = settle(app);
            String name = String.format("%02d-%s", screen++, activity.getClass().getSimpleName());
            record(activity, new File(out, name));
            intent = next;
        }
    }

    /**
     * Frames come with the clock, one each 16 ms, as on a device (Robolectric's default runs a frame as soon as one
     * is asked for, so an endless animation never lets the looper go idle).
     */
    public static void framesWithClock() {
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
    }

    /**
     * The app's process starts with the backend stand-in behind it: the stand-in on a free port, the base-URL
     * setting pointed at it, the manifest's providers created and the device online. Stop the returned stand-in after.
     */
    public static BackendServer startApp(Application app) throws Exception {
        // A new process has no view-model factory yet: the one screens get with AndroidViewModelFactory.getInstance
        // would still hold an earlier test's application (Robolectric keeps the libraries' statics).
        Field factory = ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("_instance");
        factory.setAccessible(true);
        factory.set(null, null);
        CartManager.getInstance().clearCart(); // nor the bag's ids in memory
        BackendServer server = BackendServer.start();
        System.setProperty("shop.baseUrl", server.baseUrl());
        startProviders(app);
        goOnline(app);
        return server;
    }

    /** Values as the remote-config console publishes them; the app reads them (as the config's defaults) once set. */
    public static void publishConfig(Map<String, Object> values) throws InterruptedException {
        Task<Void> task = FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
        for (int i = 0; i < 200 && !task.isComplete(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!task.isComplete()) throw new AssertionError("remote config did not take the values");
    }

    /** The device is online: its active network has internet (Robolectric's network has no capabilities). */
    public static void goOnline(Application app) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
    }

    /** Creates the manifest's content providers, as Android does when it starts the app's process. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void startProviders(Application app) throws Exception {
        // A new process has no Firebase app yet; Robolectric gives each test a new Application in the same JVM.
        FirebaseApp.clearInstancesForTest();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class) Class.forName(provider.name)).create(provider);
        }
    }

    /** Creates, starts and resumes the activity that the intent names, as Android does. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        return controller.setup().get();
    }

    /**
     * Runs the app until the condition holds, for up to a minute of this machine's own time: on a loaded machine the
     * stand-in's answers and the screens built from them come late. Returns whether it held.
     */
    public static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; !condition.getAsBoolean(); ) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            Thread.sleep(50);
        }
        return true;
    }

    /** Runs the app until it starts another activity, or until SETTLE has passed; returns that start. */
    public static Intent settle(Application app) throws InterruptedException {
        for (Duration waited = Duration.ZERO; waited.compareTo(SETTLE) < 0; waited = waited.plus(STEP)) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP);
            Thread.sleep(50); // lets the request threads answer
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return null;
    }

    public static void record(Activity activity, File base) throws IOException {
        View decor = activity.getWindow().getDecorView();
        int width = decor.getWidth() > 0 ? decor.getWidth() : 1080;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream png = new FileOutputStream(base.getPath() + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        try (PrintWriter txt = new PrintWriter(base.getPath() + ".txt", StandardCharsets.UTF_8)) {
            txt.print(screenText(activity));
        }
    }

    /** The screen's visible views and compose nodes, one a line: class, id name or test tag, and text. */
    public static String screenText(Activity activity) {
        StringWriter text = new StringWriter();
        try (PrintWriter txt = new PrintWriter(text)) {
            dump(activity.getWindow().getDecorView(), 0, txt);
        }
        return text.toString();
    }

    /** A compose view's content: each semantics node with its test tag and text. */
    private static void dump(SemanticsNode node, int depth, PrintWriter txt) {
        SemanticsConfiguration config = node.getConfig();
        StringBuilder line = new StringBuilder("  ".repeat(depth)).append("Compose");
        if (config.contains(SemanticsProperties.INSTANCE.getTestTag())) {
            line.append(" #").append(config.get(SemanticsProperties.INSTANCE.getTestTag()));
        }
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            line.append(" \"").append(String.valueOf(config.get(SemanticsProperties.INSTANCE.getText()))).append('"');
        }
        txt.println(line);
        List<SemanticsNode> children = node.getChildren();
        for (SemanticsNode child : children) {
            dump(child, depth + 1, txt);
        }
    }

    private static void dump(View view, int depth, PrintWriter txt) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder();
        line.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Resources.NotFoundException e) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        txt.println(line);
        if (view instanceof ViewRootForTest) {
            // Compose lays out its changes when it draws; the host draws no frames, so it lays them out before reading.
            ((ViewRootForTest) view).measureAndLayoutForTest();
            dump(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), depth + 1, txt);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), depth + 1, txt);
            }
        }
    }
}
