/*
 * Turns raw touch events into input for the GL renderer. A vertical drag on the right half scrolls
 * three offsets, a tap is left in the renderer's touchX/touchY for it to consume, and certain taps
 * trigger ads. The view builds and installs its own GameRenderer and hands that same instance to
 * the owning GameActivity, so the context must be a GameActivity. State is shared with the
 * renderer through its public fields: shift1–shift3 are written during drags, and touchX/touchY
 * are written only when both are -1, meaning the renderer has consumed the previous tap.
 */
package com.dalnovel;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

class GameView extends GLSurfaceView {

    GameRenderer gRenderer;
    GameActivity activity;

    /**
     * validmove is set on ACTION_DOWN only when the press starts inside the scroll region. moved
     * becomes true once the drag exceeds __car_t pixels, which stops the release from counting as
     * a tap.
     */
    boolean validmove;
    boolean moved;

    int down_x, down_y;
    int current_y;

    /**
     * Offsets captured at ACTION_DOWN, so each MOVE recomputes from the start position instead of
     * accumulating, and a tap can restore them.
     */
    float shift1_start, shift2_start, shift3_start;

    float unity_var;

    public GameView(Context context){
        super(context);

        gRenderer = new GameRenderer(context);

        // Set the Renderer for drawing on the GLSurfaceView
        setRenderer(gRenderer);

        // The cast requires the hosting context to be a GameActivity, and the activity keeps a
        // reference to this same renderer.
        activity = (GameActivity) context;
        activity.gRenderer = gRenderer;
    }

    public void onGameDestroy(){
        // Persists the renderer's elapsed game time through Game_Save so a resumed game continues
        // from it.
        activity.gamesave.GameSetGAMETIME(gRenderer.game_time);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While the ad error flag is set, every event is consumed here and normal input is
        // skipped. A release on the right half opens the store page matching show_ad, and any
        // release requests another ad via mLoadNextAd.
        if(_AdManager.adsError){
            switch (event.getAction()&MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    if ((int) event.getX() > gRenderer.width/2){
                        if(_AdManager.show_ad==1)
                            activity.MachiavelliStore();
                        else if(_AdManager.show_ad==2)
                            activity.Scala40Store();
                        else if(_AdManager.show_ad==3)
                            activity.GinRummyStore();
                        else if(_AdManager.show_ad==4)
                            activity.GolfSolitaireStore();
                        else if(_AdManager.show_ad==100)
                            activity.PencilPastelStore();
                        else if(_AdManager.show_ad==101)
                            activity.DailyMazeStore();
                    }


                    _AdManager.mLoadNextAd(100);
                    break;
            }
            return true;
        }

        // While a question is shown, a release inside the square below and left of screen centre
        // (height/4 wide, from height/2 to 3/4 of the height) shows an ad. The event still falls
        // through to the normal handling below.
        if(gRenderer.question==1){
            switch (event.getAction()&MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_UP:
                    if ((int) event.getY() > gRenderer.height/2 && (int) event.getY() < (gRenderer.height/4)*3 &&
                            (int) event.getX() > (gRenderer.width/2) - (gRenderer.height/4) &&
                            (int) event.getX() < gRenderer.width/2 )
                        _AdManager.mShowAd();
                    break;
            }
        }

        switch (event.getAction()&MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                down_x = (int) event.getX();
                down_y = (int) event.getY();
                moved = false;
                validmove = false;
                // Drag region: the right half of the screen minus the ico_s strip at the right
                // edge, and at least car_h/2 away from the top and bottom.
                if( down_x > gRenderer.width/2 && down_x < gRenderer.width-gRenderer.ico_s && down_y > gRenderer.car_h/2 && down_y < gRenderer.height - gRenderer.car_h/2)
                {
                    validmove = true;
                    shift1_start = gRenderer.shift1;
                    shift2_start = gRenderer.shift2;
                    shift3_start = gRenderer.shift3;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Scrolling is blocked while the renderer has pending actioncodes or a question is
                // open.
                if ((gRenderer.actioncodes.equals(""))&& (gRenderer.question == 0) &&(validmove)){
                    current_y = (int) event.getY();
                    if(down_y - current_y>0)
                        unity_var = 1;
                    else
                        unity_var = -1;
                    // Dividing and then multiplying by __car_t cancels out, so each offset moves
                    // by 2*|dy|/(scale*height), with sign +1 when dragging upward. For example,
                    // with height 1000 and scale_dx 1, a 250 px upward drag adds 0.5 to shift1.
                    gRenderer.shift1 = shift1_start + ( ((float) Math.abs(down_y  - current_y)  )/ gRenderer.__car_t )*gRenderer.__car_t*unity_var*2*(1.0f/gRenderer.scale_dx)/gRenderer.height;
                    gRenderer.shift2 = shift2_start + ( ((float) Math.abs(down_y  - current_y)  )/ gRenderer.__car_t )*gRenderer.__car_t*unity_var*2*(1.0f/gRenderer.scale_flags)/gRenderer.height;
                    gRenderer.shift3 = shift3_start + ( ((float) Math.abs(down_y  - current_y)  )/ gRenderer.__car_t )*gRenderer.__car_t*unity_var*2*(1.0f/gRenderer.scale_btt)/gRenderer.height;
                    if ((  Math.abs(down_y  - current_y)  )>gRenderer.__car_t)
                        moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap (no drag) is handed to the renderer as a touch point
                if(gRenderer.touchX == -1 && gRenderer.touchY == -1 && !moved){
                    // Drags below the threshold may have nudged the offsets, so a tap restores
                    // them to their press-time values.
                    if(validmove){
                        gRenderer.shift1 = shift1_start;
                        gRenderer.shift2 = shift2_start;
                        gRenderer.shift3 = shift3_start;
                    }
                    gRenderer.touchX = (int) event.getX();
                    gRenderer.touchY = (int) event.getY();


                    // GetCartaID maps the tap point to an element id. Here, 999 after game over
                    // and 601–604 are the ids that can trigger an ad.
                    int current = gRenderer.GetCartaID(gRenderer.touchX,gRenderer.touchY);

                    if(gRenderer.game_over && current==999) {
                        _AdManager.mShowAd();

                    }

                    if (current >= 601 && current <= 604) {
                        // count_multi_ads is only reset here, never incremented, and an ad shows
                        // once it exceeds max_multi_ads.
                        if(gRenderer.count_multi_ads > gRenderer.max_multi_ads){
                            gRenderer.count_multi_ads = 0;
                            _AdManager.mShowAd();
                        }
                    }
                }
                break;
        }

        return true;
    }

}
