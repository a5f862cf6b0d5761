package app.helpers;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.zalvilix.purplle.R;

/** Window, inset and title set-up that the filter screens do in onCreate. */
public final class ActivityUtils {

    private ActivityUtils() {
    }

    /** Gives the system bars the app's status-bar colour, with dark icons. */
    public static void configureWindow(Activity activity) {
        int color = ContextCompat.getColor(activity, R.color.status_bar_color);
        SystemBarUtils.setSystemBarColors(activity, color, color, true, true);
    }

    /** Keeps the content clear of the system bars: it is padded by their insets. */
    public static void configureInsets(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
            Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(bars.left, 0, bars.right, bars.bottom);
            return insets;
        });
    }

    /** Shows the title on the screen's action bar, when it has one. */
    public static void setScreenTitle(AppCompatActivity activity, String title) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }
}
