/*
 * Writes three values straight into AppPreferences2's appStore under their old keys, then reads
 * each through AppPreferences twice. The first read must return the value and remove the old key;
 * the second must return the same value from its new place. The test checks that auth_code lands
 * in userStore; the other two are only read back.
 */
package app.prefs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Values an older version stored under old keys or in the other store move to where the screens now read them. */
@RunWith(RobolectricTestRunner.class)
public class AppPreferencesTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void oldKeysMoveOnceAndAStoredOffNotificationSettingSticks() {
        AppPreferences2 prefs = AppPreferences2.getInstance(context);
        prefs.appStore.putBoolean("is_show_notification", false);
        prefs.appStore.putString("auth_code", "code-1");
        prefs.appStore.putInt("sample_order_qty", 3);

        assertFalse(AppPreferences.isNotificationOn(context));
        // Because the old key is gone after the first read, the second false must come from where
        // the setting moved.
        assertFalse(prefs.appStore.sharedPreferences.contains("is_show_notification"));
        assertFalse(AppPreferences.isNotificationOn(context));

        assertEquals("code-1", AppPreferences.getAuthCode(context));
        assertEquals("code-1", prefs.userStore.getString("auth_code", ""));
        assertFalse(prefs.appStore.sharedPreferences.contains("auth_code"));
        assertEquals("code-1", AppPreferences.getAuthCode(context));

        assertEquals(3, AppPreferences.getSampleOrderQty(context));
        assertFalse(prefs.appStore.sharedPreferences.contains("sample_order_qty"));
        assertEquals(3, AppPreferences.getSampleOrderQty(context));
    }
}
