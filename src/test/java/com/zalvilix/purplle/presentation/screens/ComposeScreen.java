/*
 * Drives Compose screens in Robolectric tests by reading and acting on the semantics trees of
 * every attached window. Window roots come from WindowManagerGlobal's view list, found by
 * reflection, with windows of finishing activities dropped and the newest window first. Lookups
 * (find, await, allText) walk each root's View tree down to any ViewRootForTest and search its
 * unmerged semantics tree. Actions (tap, tapNth, type) climb from a matched node to the nearest
 * ancestor with OnClick or SetText and invoke that action, then call run so the app can react.
 * await polls with run(100) up to 80 times and scrolls every fifth round.
 */
package com.zalvilix.purplle.presentation.screens;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What a person does on a compose screen, in every window shown (sheets and dialogs too), the newest first: read, tap,
 * type.
 */
public final class ComposeScreen {

    private ComposeScreen() {
    }

    /** Runs the app (main looper and request threads) for the given time, then draws the windows as a screen does. */
    public static void run(long millis) throws InterruptedException {
        // Time advances in 100 ms slices, so any positive millis below 100 still runs one slice,
        // and 250 runs three slices (t = 0, 100, 200), which is 300 ms of looper time.
        for (long t = 0; t < millis; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real 30 ms sleep per slice lets threads outside the main looper finish and post
            // their results, so run(1500) also costs about 450 ms of wall time.
            Thread.sleep(30);
        }
        for (View root : roots()) {
            // Zero-sized roots are skipped because Bitmap.createBitmap rejects a zero width or
            // height.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
        // Runs whatever the draw pass posted back to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits (up to 8 s of app time) for a node that shows the given text, scrolling the lists down meanwhile. */
    public static SemanticsNode await(String text) throws InterruptedException {
        // 80 rounds of run(100) make 8 s of looper time; find is checked before each run, so a
        // node already shown returns without advancing the clock.
        for (int i = 0; i < 80; i++) {
            SemanticsNode node = find(text);
            if (node != null) return node;
            // True at i = 4, 9, …, 79, so the lists scroll after every fifth failed lookup.
            if (i % 5 == 4) {
                for (View root : roots()) scrollDown(root);
            }
            run(100);
        }
        throw new AssertionError("never shown: " + text + "\n" + allText() + roots());
    }

    /**
     * Returns the first match, depth first with the newest window first, or null at once without
     * waiting.
     */
    public static SemanticsNode find(String text) {
        for (View root : roots()) {
            SemanticsNode found = find(root, text);
            if (found != null) return found;
        }
        return null;
    }

    /** Taps the nearest clickable node around the text. */
    public static void tap(String text) throws InterruptedException {
        tapNth(text, 0);
    }

    /** Taps around the index-th node (in the order drawn, newest window first) that shows the text and can be tapped. */
    public static void tapNth(String text, int index) throws InterruptedException {
        // await throws if the text never appears, so the list collected below has at least one
        // entry.
        await(text);
        List<SemanticsNode> all = new ArrayList<>();
        for (View root : roots()) findAll(root, text, all);
        List<SemanticsNode> tappable = new ArrayList<>();
        for (SemanticsNode node : all) {
            while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getOnClick())) node = node.getParent();
            if (node != null) tappable.add(node);
        }
        assertTrue(text + " can be tapped " + tappable.size() + " times", tappable.size() > index);
        // The click lambda is invoked directly, with no touch events, so nothing covering the node
        // stops it.
        tappable.get(index).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
        run(300);
    }

    /** Types into the text field whose label holds the given text. */
    public static void type(String label, String value) throws InterruptedException {
        SemanticsNode node = await(label);
        while (node != null && !node.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) node = node.getParent();
        assertNotNull("no text field labelled " + label, node);
        // Sets the field's text to value as a whole rather than typing characters.
        node.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction().invoke(new AnnotatedString.Builder(value).toAnnotatedString());
        run(200);
    }

    /** Every text shown, one a line. */
    public static String allText() {
        StringBuilder out = new StringBuilder();
        for (View root : roots()) collect(root, out);
        return out.toString();
    }

    @SuppressWarnings("unchecked")
    private static List<View> roots() {
        try {
            // mViews holds the root view of each window the process has added, in the order they
            // were added.
            Class<?> global = Class.forName("android.view.WindowManagerGlobal");
            Object instance = global.getMethod("getInstance").invoke(null);
            Field views = global.getDeclaredField("mViews");
            views.setAccessible(true);
            List<View> roots = new ArrayList<>();
            for (View root : (List<View>) views.get(instance)) {
                View content = root.findViewById(android.R.id.content); // a decor view's own context is the application's
                // Inserting at index 0 reverses that order, so [activity, dialog] becomes [dialog,
                // activity].
                if (!finished((content != null ? content : root).getContext())) roots.add(0, root); // the newest window (the top screen, its sheets) first
            }
            return roots;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void scrollDown(View view) {
        // A view can be both a ViewRootForTest and a ViewGroup, so both branches may run.
        if (view instanceof ViewRootForTest) scrollDown(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollDown(((ViewGroup) view).getChildAt(i));
        }
    }

    private static void scrollDown(SemanticsNode node) {
        if (node.getConfig().contains(SemanticsActions.INSTANCE.getScrollBy())) {
            // Scrolls the node down by 200 px; nested scrollable nodes each scroll too, because
            // the recursion continues below.
            node.getConfig().get(SemanticsActions.INSTANCE.getScrollBy()).getAction().invoke(0f, 200f);
        }
        for (SemanticsNode child : node.getChildren()) scrollDown(child);
    }

    private static void findAll(View view, String text, List<SemanticsNode> out) {
        if (view instanceof ViewRootForTest) findAll(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text, out);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) findAll(((ViewGroup) view).getChildAt(i), text, out);
        }
    }

    private static void findAll(SemanticsNode node, String text, List<SemanticsNode> out) {
        // Matching nodes nested inside other matches are all collected, each one in its own place
        // in depth-first order.
        if (shows(node, text)) out.add(node);
        for (SemanticsNode child : node.getChildren()) findAll(child, text, out);
    }

    private static boolean shows(SemanticsNode node, String text) {
        SemanticsConfiguration config = node.getConfig();
        // The content description is a list, so this is an exact match against one of its entries,
        // not a substring match.
        if (config.contains(SemanticsProperties.INSTANCE.getContentDescription())
                && config.get(SemanticsProperties.INSTANCE.getContentDescription()).contains(text)) return true;
        // Only Text is compared, by exact equality; unlike text(), EditableText is not checked
        // here.
        if (config.contains(SemanticsProperties.INSTANCE.getText())) {
            for (AnnotatedString shown : config.get(SemanticsProperties.INSTANCE.getText())) {
                if (shown.getText().equals(text)) return true;
            }
        }
        return false;
    }

    /** A finished screen's windows are gone for a person, though Robolectric keeps them. */
    private static boolean finished(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) context = ((ContextWrapper) context).getBaseContext();
        // A context that is not an activity counts as not finished, so its window is kept.
        return context instanceof Activity && ((Activity) context).isFinishing();
    }

    private static SemanticsNode find(View view, String text) {
        if (view instanceof ViewRootForTest) {
            SemanticsNode found = find(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), text);
            if (found != null) return found;
        }
        // Children are searched in index order and the search stops at the first hit.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SemanticsNode found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static SemanticsNode find(SemanticsNode node, String text) {
        if (shows(node, text)) return node;
        for (SemanticsNode child : node.getChildren()) {
            SemanticsNode found = find(child, text);
            if (found != null) return found;
        }
        return null;
    }

    private static String text(SemanticsConfiguration config) {
        StringBuilder text = new StringBuilder();
        // Appends the text list in its bracketed list form, so a node with one string gives a line
        // such as "[Save]".
        if (config.contains(SemanticsProperties.INSTANCE.getText())) text.append(config.get(SemanticsProperties.INSTANCE.getText()));
        if (config.contains(SemanticsProperties.INSTANCE.getEditableText())) text.append(config.get(SemanticsProperties.INSTANCE.getEditableText()));
        return text.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view instanceof ViewRootForTest) collect(((ViewRootForTest) view).getSemanticsOwner().getUnmergedRootSemanticsNode(), out);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void collect(SemanticsNode node, StringBuilder out) {
        String text = text(node.getConfig());
        // Nodes with neither Text nor EditableText add no line.
        if (!text.isEmpty()) out.append(text).append('\n');
        for (SemanticsNode child : node.getChildren()) collect(child, out);
    }
}
