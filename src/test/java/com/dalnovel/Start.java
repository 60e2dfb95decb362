/*
 * Runs a start-up check from the command line: main runs the Launch test through JUnit, prints any
 * failure traces and exits with 0 on success or 1 on failure. Launch starts the menu under
 * Robolectric on a landscape 640 by 360 dp screen, prints every visible text, and writes the drawn
 * screen to a PNG file. It then taps Play, runs the game for 60 frames between two settle calls
 * through GameDriver, and prints the deck, the stocks and the hand held by the renderer.
 */
package com.dalnovel;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as a user does: the launcher _Intro runs in Robolectric, the phone's stand-in.
 * Prints what its screen shows and saves a screenshot to target/intro.png, then taps Play and deals
 * a game, the GL thread's part played through the GPU stand-in, and prints the table.
 * Run with: mvn -q test-compile exec:exec@start
 */
public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Launch.class);
        for (org.junit.runner.notification.Failure f : result.getFailures())
            System.out.println(f.getTrace());
        // The exit status tells the calling build whether the run passed.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w640dp-h360dp-land-mdpi")
    public static class Launch {
        @Test
        public void launch() throws Exception {
            _Intro intro = Robolectric.buildActivity(_Intro.class).setup().get();
            View root = intro.getWindow().getDecorView();
            System.out.println("_Intro shows:");
            print(root);
            // The screen qualifiers give the decor view a real size. Without it, a width or height
            // of 0 would make createBitmap throw.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File("target/intro.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getPath());

            intro.findViewById(R.id.btt_intro_play).performClick();
            System.out.println("Play opens: " + shadowOf(intro).getNextStartedActivity().getComponent().getShortClassName());
            GameDriver game = new GameDriver();
            game.settle();
            game.frames(60);
            game.settle();
            GameRenderer r = game.r;
            System.out.println("GameActivity deals: deck " + r.carteCX.length + ", your stock " + r.carteUSR.length
                    + " (top " + r.carteUSR[0] + "), CPU stock " + r.carteCPU.length + " (top " + r.carteCPU[0] + ")");
            System.out.println("  your hand " + Arrays.toString(r.carteUSR5) + ", " + (r.turno_usr ? "your turn" : "CPU's turn"));
        }

        /**
         * Walks the view tree depth first. Buttons are TextViews too, so their captions print.
         * Only the view's own visibility is checked, so a visible text inside a hidden parent
         * still prints.
         */
        private static void print(View view) {
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE)
                System.out.println("  [" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
            if (view instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                    print(((ViewGroup) view).getChildAt(i));
        }
    }
}
