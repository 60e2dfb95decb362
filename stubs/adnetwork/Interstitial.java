/*
 * Stand-in for the ad network's interstitial ads. The ad network is a service and is not rebuilt
 * here: this stand-in has only the members _AdManager calls and never has an ad to show. Every
 * load reports, on the main thread, that no ad came.
 */
package adnetwork;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Interstitial {

    /** Told how a load ended. */
    public interface LoadListener {
        void onLoaded(Interstitial ad);

        void onFailed(String reason);
    }

    /** Asks the network for an interstitial; the answer comes through the listener. */
    public static void load(Context context, final LoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.onFailed("no fill");
            }
        });
    }

    /** Shows the ad over the activity. */
    public void show(Activity activity) {
    }
}
