/*
 * Keeps all ad state in static fields that are shared between threads; the renderer reads
 * adsError, show_ad and the installed flags. Setup must run first, since the other methods use the
 * activity and save it stores. mShowAd either shows the loaded interstitial and chains the next
 * load, or fills the promo state and raises adsError. mLoadNextAd clears adsError and schedules a
 * new load through the main-thread handler.
 */
package com.dalnovel;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import adnetwork.Interstitial;

/**
 * Interstitial ads between games. When no ad can be shown, adsError makes the renderer draw the
 * house promo of show_ad (DrawAds) and GameView take the next tap (the store on the right half,
 * mLoadNextAd on any tap).
 */
public class _AdManager {

    /** Package ids of the maker's other games: the installed check and the store pages. */
    static final String MACHIAVELLI = "com.dalnovel.machiavelli";
    static final String SCALA40 = "com.dalnovel.scala40";
    static final String GINRUMMY = "com.dalnovel.ginrummy";
    static final String GOLFSOLITAIRE = "com.dalnovel.golfsolitaire";
    static final String PENCILPASTEL = "com.dalnovel.pencilpastel";
    static final String DAILYMAZE = "com.dalnovel.dailymaze";

    // read by the GL thread
    static volatile boolean adsError = false;
    static volatile int show_ad = 0;
    static volatile boolean machiavelli_installed, scala40_installed, ginrummy_installed,
            golfsolitaire_installed, pencilpastel_installed, dailymaze_installed;

    static Activity activity;
    static Game_Save gamesave;
    static Interstitial interstitial;
    /**
     * The handler is bound to the main looper, so mLoadNextAd can be called from any thread and
     * the load still starts on the main thread.
     */
    static Handler handler = new Handler(Looper.getMainLooper());

    static void Setup(Activity act, Game_Save save) {
        activity = act;
        gamesave = save;
        adsError = false;
        mLoadAd();
    }

    /** A game is not promoted when it is installed or its store page was already opened. */
    static void CheckInstalled() {
        // For example, a game that is not installed and whose flag is still true gives false here,
        // so it can be promoted. Opening its store page clears the flag and turns this true.
        machiavelli_installed = IsInstalled(MACHIAVELLI) || !gamesave.GetMachiavelli();
        scala40_installed = IsInstalled(SCALA40) || !gamesave.GetScala40();
        ginrummy_installed = IsInstalled(GINRUMMY) || !gamesave.GetGinRummy();
        golfsolitaire_installed = IsInstalled(GOLFSOLITAIRE) || !gamesave.GetGolfSolitaire();
        pencilpastel_installed = IsInstalled(PENCILPASTEL) || !gamesave.GetPencilPastel();
        dailymaze_installed = IsInstalled(DAILYMAZE) || !gamesave.GetDailyMaze();
    }

    private static boolean IsInstalled(String pkg) {
        try {
            activity.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static void mLoadAd() {
        Interstitial.load(activity, new Interstitial.LoadListener() {
            public void onLoaded(Interstitial ad) {
                interstitial = ad;
            }

            public void onFailed(String reason) {
                // A failed load leaves interstitial null, so the next mShowAd falls back to the
                // promo.
                interstitial = null;
            }
        });
    }

    /** Shows the loaded interstitial, or else the next house promo. */
    static void mShowAd() {
        if (interstitial != null) {
            interstitial.show(activity);
            interstitial = null;
            mLoadNextAd(0);
        } else {
            CheckInstalled();
            show_ad = gamesave.GetViewAd();
            adsError = true;
        }
    }

    /** Closes the promo and asks for the next interstitial after ms milliseconds. */
    static void mLoadNextAd(int ms) {
        adsError = false;
        handler.postDelayed(new Runnable() {
            public void run() {
                mLoadAd();
            }
        }, ms);
    }
}
