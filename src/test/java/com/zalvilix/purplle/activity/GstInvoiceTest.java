package com.zalvilix.purplle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.text.AnnotatedString;

import com.zalvilix.purplle.presentation.screens.ComposeScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import kotlin.jvm.functions.Function1;
import start.AppTest;
import start.StartRun;
import stubs.backend.State;

/** The GST invoice sheet from the bag (a class of its own: after another bag test in the same JVM the sheet's form takes no typed input). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GstInvoiceTest extends AppTest {

    /** The bag's GST card opens the GST sheet; a malformed GSTIN gets the app's message, a valid one is verified, saved on the bag and kept for the user. */
    @Test
    public void gstInvoiceDetailsAreVerifiedAndSavedFromTheBag() throws Exception {
        home();
        State.Session session = backend.state().tokens.values().iterator().next();
        session.cart.put("202", 1);
        app.getSharedPreferences("user_prefs", 0).edit().putString("user_id", "9001").putString("email", "anita@example.com")
                .putBoolean("is_verified", true).commit();
        session.userId = "9001";
        ShopBagActivity bag = (ShopBagActivity) open("shop.example://cart", ShopBagActivity.class);
        StartRun.settle(app);
        int gstRow = 0;
        while (bag.cartAdapter.getItemViewType(gstRow) != 20) gstRow++; // the GST row (the steal deals above it are a compose row too)
        bag.cartRecyclerView.scrollToPosition(gstRow);
        StartRun.settle(app);
        ComposeScreen.tap("I need a GST invoice");
        ComposeScreen.run(2000); // the sheet slides in and sets up its form
        SemanticsNode field = ComposeScreen.await("GSTIN");
        while (!field.getConfig().contains(SemanticsActions.INSTANCE.getSetText())) field = field.getParent();
        Function1<AnnotatedString, Boolean> type = field.getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction();
        type.invoke(new AnnotatedString.Builder("29ABCDE1234F1A5").toAnnotatedString());
        ComposeScreen.await("Please enter a valid GSTIN");
        drawWithWindows(bag, "GstInvoiceTest-gst1");
        type.invoke(new AnnotatedString.Builder("29ABCDE1234F1Z5").toAnnotatedString());
        ComposeScreen.await("ANITA RAO");
        drawWithWindows(bag, "GstInvoiceTest-gst2");
        ComposeScreen.tap("Save details");
        StartRun.settle(app);
        assertEquals("ANITA RAO", backend.state().gstins.get("user-9001").get("29ABCDE1234F1Z5"));
        String saved = app.getSharedPreferences("user_prefs", 0).getString("gst_invoice_data", "");
        assertTrue(saved, saved.contains("29ABCDE1234F1Z5") && saved.contains("anita@example.com"));
        ComposeScreen.await("GSTIN: 29ABCDE1234F1Z5");
        drawWithWindows(bag, "GstInvoiceTest-gst3");
    }

    /** The screen with the windows shown over it (a sheet), drawn in their order, and every text they show. */
    @SuppressWarnings("unchecked")
    static void drawWithWindows(Activity activity, String name) throws Exception {
        ComposeScreen.run(2000); // a sheet slides in
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> roots = (List<View>) views.get(global.getMethod("getInstance").invoke(null));
        for (View root : roots.subList(roots.indexOf(decor), roots.size())) root.draw(canvas);
        try (OutputStream png = new FileOutputStream("target/start/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        Files.writeString(Paths.get("target/start/" + name + ".txt"), StartRun.screenText(activity) + ComposeScreen.allText());
    }

}
