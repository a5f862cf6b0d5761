package start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.zalvilix.purplle.activity.AddressBookTest;
import com.zalvilix.purplle.activity.DeepLinkActivity;
import com.zalvilix.purplle.activity.MainActivity;

import org.junit.After;
import org.junit.Before;

import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendServer;
import stubs.backend.State;

/**
 * A job test's host: each test starts the app's process with the backend stand-in behind it (StartRun.startApp) and
 * stops the stand-in after; home() and open() are the two ways a user starts, the launcher and a link.
 */
public abstract class AppTest {

    protected Application app;
    protected BackendServer backend;

    @Before
    public void startApp() throws Exception {
        app = ApplicationProvider.getApplicationContext();
        backend = StartRun.startApp(app);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Launcher -> Splash -> MainActivity, settled with the stand-in's answers. */
    protected Activity home() throws Exception {
        StartRun.launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Intent next = StartRun.settle(app);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        StartRun.framesWithClock();
        Activity main = StartRun.launch(next);
        StartRun.settle(app);
        return main;
    }

    /** Follows a link from DeepLinkActivity through the screens the app starts, to the one of the given class. */
    protected Activity open(String link, Class<?> screen) throws Exception {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setComponent(new ComponentName(app, DeepLinkActivity.class));
        for (int i = 0; i < 4; i++) {
            Activity activity = StartRun.launch(intent);
            if (screen.isInstance(activity)) return activity;
            intent = StartRun.settle(app);
        }
        throw new AssertionError("never reached " + screen.getSimpleName());
    }

    /** A signed-in user with an address at 560001 and two products in the bag. */
    protected State.Session signedInWithBag() throws Exception {
        home();
        AddressBookTest.logIn(app, backend.state());
        home();
        State.Session session = backend.state().tokens.values().iterator().next();
        session.cart.put("201", 1);
        session.cart.put("102", 1);
        backend.state().addressBooks.put("user-9001", new LinkedHashMap<>(Map.of("77", BackendServer.obj(
                "address_id", "77", "addressee", "Anita Rao", "street1", "MG Road", "house_no", "12", "postalcode", "560001",
                "city", "Bengaluru", "state_name", "Karnataka", "phone", "9000000001", "address_type", "Home",
                "is_active", true, "is_default", 1, "currently_selected", 1))));
        return session;
    }
}
