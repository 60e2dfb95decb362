/*
 * Drives GameActivity in a test JVM. The constructor sets the activity up and sizes the GL surface
 * to 1280 by 720; after that, frame, settle and the tap helpers may be called in any order. Every
 * frame also drains the main looper, so work the renderer posts to the UI thread is done before
 * the test looks.
 */
package com.dalnovel;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens GameActivity as the app does and plays the GL thread's part through the GPU stand-in:
 * onSurfaceCreated, onSurfaceChanged once, then onDrawFrame per frame. Taps go through
 * GameView.onTouchEvent at the centre of the renderer's touch areas.
 */
class GameDriver {
    static final int W = 1280, H = 720;

    final ActivityController<GameActivity> controller;
    final GameActivity activity;
    final GameView view;
    final GameRenderer r;
    final GL10 gl = gpu.NoGL.create();

    GameDriver() {
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        view = activity.gameView;
        r = activity.gRenderer;
        r.onSurfaceCreated(gl, null);
        r.onSurfaceChanged(gl, W, H);
    }

    /** One frame, at once. */
    void frame() {
        // startTime is set 40 ms (40,000,000 ns) back, so each call draws at once instead of
        // waiting for real time to pass.
        r.startTime = System.nanoTime() - 40000000L;
        r.onDrawFrame(gl);
        // Runs what the frame posted to the main thread, such as started activities or dialogs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    void frames(int n) {
        for (int i = 0; i < n; i++) frame();
    }

    /** Frames until no card moves, nothing is dealt and it is the user's turn (or the game is over). */
    void settle() {
        // The loop is capped at 20000 frames so that a game that never comes to rest still ends
        // it; a settle that reaches the cap returns without failing.
        for (int i = 0; i < 20000 && (r.doanim || !r.actioncodes.equals("") || !(r.turno_usr || r.game_over)); i++)
            frame();
    }

    void touch(int action, int x, int y) {
        long now = SystemClock.uptimeMillis();
        // The down time and the event time are the same moment; the view receives raw pixel
        // coordinates with no meta state.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        view.onTouchEvent(e);
        e.recycle();
    }

    /** A tap at x, y, then a frame so the renderer takes it. */
    void tap(int x, int y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    /** A tap on the centre of the touch area with this id; fails when none has it. */
    void tapId(int id) {
        for (int a = 0; a < r.coord_elements; a++)
            if (r.coord_touch[4][a] == id) {
                // Rows 0 to 3 of coord_touch hold x, y, width and height, and row 4 holds the id;
                // e.g. x 100 with width 80 gives a tap at x 140.
                tap(r.coord_touch[0][a] + r.coord_touch[2][a] / 2, r.coord_touch[1][a] + r.coord_touch[3][a] / 2);
                return;
            }
        throw new AssertionError("no touch area " + id);
    }
}
