/*
 * Brings up MainActivity under Robolectric with native graphics so real pixels can be drawn. It
 * feeds the activity a location fix, then polls until both the toolbar subtitle and the featured
 * hotel list are filled. The backend is started by the base class's @Before, and waitFor keeps
 * draining the main looper so network replies get handled. Only after both conditions hold does it
 * dump the texts and render the decor view to a bitmap.
 */
package com.valdeza.alatrip;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The README's start command (mvn test -Dtest=AppStart): starts the backend stand-in, opens
 * MainActivity, feeds it a location fix and its address, prints the screen's texts and saves a
 * screenshot to target/main-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends AppTestBase {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        feedFix(activity);
        // Both conditions must hold before the screen is captured, otherwise the output could show
        // a half-loaded page.
        waitFor(() -> activity.toolbar.getSubtitle() != null && listHasRows(activity, R.id.navtwo1_list));
        View root = activity.getWindow().getDecorView();
        printTexts(root);
        // The bitmap takes the decor view's laid-out size. createBitmap throws if either dimension
        // is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/main-screen.png");
    }

    /**
     * Walks the tree depth-first in pre-order, so a parent's text prints before its children's.
     * Empty texts are skipped, and views that are neither TextView nor ViewGroup print nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
