package com.torrolin.makeupproducts;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import makeupapi.MakeupApiServer;

/**
 * The app's start (the host's part): the makeup API stand-in on a free loopback port, then
 * HomeScreen launched under Robolectric. Prints the screen's texts and writes
 * target/HomeScreen.png. Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        HttpServer server = MakeupApiServer.start(0);
        System.setProperty("makeup.api.url", MakeupApiServer.baseUrl(server));
        // setup() runs create, start, postCreate, resume and visible, so the views are laid out
        // and shown before they are read below.
        HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
        System.out.println("Makeup API stand-in: " + MakeupApiServer.baseUrl(server));
        System.out.println("Screen: " + home.getTitle());
        printTexts(home.getWindow().getDecorView());
        View root = home.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/HomeScreen.png")) {
            // PNG is lossless, so the quality of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/HomeScreen.png");
        server.stop(0);
    }

    /**
     * Depth-first; TextView is tested first, so buttons and other TextView subclasses print, and
     * isShown drops any text hidden by its own or an ancestor's visibility.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
