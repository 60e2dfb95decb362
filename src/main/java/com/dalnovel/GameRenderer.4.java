package com.dalnovel;
import android.opengl.GLSurfaceView;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the board with GLSurfaceView. Positions are kept in GL units where 2.0 equals the screen
 * height on both axes, so x offsets are also divided by height.
 */
public class GameRenderer implements GLSurfaceView.Renderer {
    utility myutility;

    // *** sprite descriptor variable ***//
    objSfondo objsfondo;
    objCarta objcarta;

    // *** objects width/height ***//
    int ico_s;
    int CAR_SP;

    // carte lato sx
    int _car_w;
    int _car_h;
    int _car_t;

    // carte lato dx
    int __car_w;
    int __car_h;
    int __car_t;

    // carte in mano
    int car_w;
    int car_h;
    int car_t;

    // Array listing carte for usr
    String[] carteUSR5; // usr
    String[] carteUSRc1; // usr
    String[] carteUSRc2; // usr
    String[] carteUSRc3; // usr
    String[] carteUSRc4; // usr

    // Array listing carte for CPU
    String[] carteCPU5; // CPU
    String[] carteCPUc1; // CPU
    String[] carteCPUc2; // CPU
    String[] carteCPUc3; // CPU
    String[] carteCPUc4; // CPU

    // Array listing carte on table
    String[] carteCX; // Carte box centrale

    // scaling values
    float scale_sx;  // scale value sx group
    float scale_dx;  // scale value dx group
    float scale_5;  // scale value carte in mano
    float scale_anim;  // scale value carta animata
    float scale_btt;  // scale value bottoni
    float scale_sfondo; // scale x sfondo
    float scale_flags; // scale flags
    float scale_icona; // scale icona
    int width;
    int height;

    // activity
    GameActivity activity;

    // animazioni
    boolean anim_val;
    int anim_frame;
    int anim_frames;
    int anim_a;
    int anim_da;
    String anim_carta;
    boolean doanim;
    float t_x = 0; float t_y = 0;  // x,y translate

    // controller & other utilities
    String carte_pescate;
    String[] mazzetto;
    String actioncodes;
    boolean turno_usr;
    boolean usr_alert;
    int alert_frame;
    boolean ordine;

    // tavola
    int disp_w;

    // coordinate x/y lato sx
    float c1;
    float c2;
    float c3;
    float c4;
    float r1;
    float r2;
    float r3;
    float r4;

    // coordinate x/y lato dx
    float cx0;
    float cx1;
    float cx2;
    float rx0;
    float c41;
    float c42;
    float c43;
    float c44;
    float r4c;
    float r4u;
    float t4c;
    float t4u;

    // coordinate x/y mano 5
    float c51;
    float c52;
    float c53;
    float c54;
    float c55;
    float r5c;
    float r5u;

    // coordinate x/y bottoni
    float s1;
    float s2;
    float s3;
    float s4;
    float rs;

    private void DrawDailyMaze(GL10 gl)
    {
        _AdManager.show_ad = 101;

        // Each draw sits between push and pop, so the three translations do not add up. Frames 13,
        // 14 and 15 are placed 2 units apart.
        gl.glPushMatrix();
        gl.glTranslatef(+2f, 0.0f, 0.0f);
        // draw an object
        objsfondo.draw(gl, 13);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(0f, 0.0f, 0.0f);
        // draw an object
        objsfondo.draw(gl, 14);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(-2f, 0.0f, 0.0f);
        // draw an object
        objsfondo.draw(gl, 15);
        gl.glPopMatrix();
    }

    /**
     * Runs once per rendered frame while an animation is active. Cards are placed by slot code:
     * 11-44 are table slots, 71-75 user hand, 91-95 CPU hand, 61000-64000 user piles, 81000-84000
     * CPU piles, and 5000-5002 are start positions.
     */
    private void DrawAnim(GL10 gl){

        // annulla selezioni
        Deseleziona();
        // Selection is cleared on every frame, so touches cannot select a card while it is moving.
        SetTouchCoordsVar();

        // The sound plays only while the counter is still 0, before the first increment. The
        // counter must be reset to 0 before each new animation, or the sound is skipped.
        if(anim_frame == 0)
        {
            // suono della carta
            activity.gamesound.PlayCard();
        }

        // The first drawn frame is 1, which puts the card at the origin (fraction 0). Frame
        // anim_frames puts it at the destination (fraction 1). anim_frames must be at least 2:
        // with 1, the float division becomes 0/0 and scale_anim turns into NaN.
        anim_frame += 1;


        if(anim_da == 5000) // deck -> mano usr/CPU
        {
                // scala verso mano
                scale_anim = scale_dx - ((scale_dx - scale_5) * (anim_frame - 1) / (anim_frames - 1));
                gl.glPushMatrix();
                gl.glScalef(scale_anim, scale_anim, 0.0f); //scala la carta da draggare

                // interpola la posizione tra origine e destinazione
                t_x= (width/2 - GetCartaXc(anim_da) + (GetCartaXc(anim_da) - GetCartaXc(anim_a)) * (anim_frame - 1) / (anim_frames - 1)) * 2.0f * (1/scale_anim);
                t_x = t_x / height;
                t_y= (height/2-GetCartaYc(anim_da) + (GetCartaYc(anim_da)-GetCartaYc(anim_a)) * (anim_frame-1)/(anim_frames-1)) * 2.0f *(1/scale_anim);
                t_y = t_y / height;
                gl.glTranslatef(t_x, t_y, 0.0f);
                objcarta.draw(gl, anim_carta, anim_val,0);
                gl.glPopMatrix();
                if(anim_frame >= anim_frames)
                {
                    doanim = false; //Resetta
                    // push in carteUSR5 array / carteCPU5 array
                    // aggiunge la carta animata all'array mano
                    if (anim_a >= 71 && anim_a <= 75)
                    {
                        carteUSR5[anim_a - 71] = anim_carta; // Usr
                        // Cards drawn into the user hand are appended to carte_pescate, except
                        // while actioncodes equals that code. actioncodes must not be null here.
                        if (!actioncodes.equals("CRD0000000")) carte_pescate += anim_carta;

                    }
                    else if (anim_a >= 91 && anim_a <= 95)
                    {
                        carteCPU5[anim_a - 91] = anim_carta; //CPU
                    }

                    // riordino automatico a mano completa
                    if (CountCarteInMano(2) == 5 && ordine) {
                        OrdinaCarte(2);
                    }
                }

                return;
        }
        else if (anim_da == 5001 || anim_da == 5002)
        {
                // scala verso spazio gioco
                scale_anim = scale_dx - ((scale_dx - scale_sx) * (anim_frame - 1) / (anim_frames - 1));
                gl.glPushMatrix();
                gl.glScalef(scale_anim, scale_anim, 0.0f); //scala la carta da draggare

                // interpola la posizione tra origine e destinazione
                t_x= (width/2 - GetCartaXc(anim_da) + (GetCartaXc(this.anim_da) - GetCartaXc(anim_a)) * (anim_frame - 1) / (anim_frames - 1)) * 2.0f * (1/scale_anim);
                t_x = t_x / height;
                t_y= (height/2-GetCartaYc(anim_da) + (GetCartaYc(this.anim_da)-GetCartaYc(anim_a)) * (anim_frame-1)/(anim_frames-1)) * 2.0f *(1/scale_anim);
                t_y = t_y / height;
                gl.glTranslatef(t_x, t_y, 0.0f);

                objcarta.draw(gl, anim_carta, anim_val, 0);
                gl.glPopMatrix();

                if(anim_frame >= anim_frames)
                {
                    doanim = false; //Resetta
                    // Only these two start codes clear the user alert and check for game over.
                    AddTopMazzetto(anim_a, anim_carta);

                    // azzera l'avviso all'utente
                    if(turno_usr)
                    {
                        usr_alert = false;
                        alert_frame = 0;
                    }
                    CheckGameOver();
                }

                return;
        }
        // Sposta carte tra mano <-> mazzi
        // Mano -> mazzi (senza funzioni speciali)
        else if (anim_da >= 91 && anim_da <= 95 || anim_da >= 71 && anim_da <= 75)
        {
                if (anim_a >= 11 && anim_a <= 44) //on play box
                {
                    // sposta da carteMano5 a carteCX scala
                    scale_anim = scale_5 - ((scale_5 - scale_sx) * (anim_frame - 1) / (anim_frames - 1));
                    gl.glPushMatrix();
                    gl.glScalef(scale_anim, scale_anim, 0.0f); //scala la carta da draggare

                    // interpola la posizione tra origine e destinazione
                    t_x= (width/2 - GetCartaXc(anim_da) + (GetCartaXc(anim_da) - GetCartaXc(anim_a)) * (anim_frame - 1) / (anim_frames - 1)) * 2.0f * (1/scale_anim);
                    t_x = t_x / height;
                    t_y= (height/2-GetCartaYc(anim_da) + (GetCartaYc(anim_da)-GetCartaYc(anim_a)) * (anim_frame-1)/(anim_frames-1)) * 2.0f *(1/scale_anim);
                    t_y = t_y / height;
                    gl.glTranslatef(t_x, t_y, 0.0f);

                    objcarta.draw(gl, anim_carta, anim_val, 0);


                    gl.glPopMatrix();

                    if (anim_frame >= anim_frames) {
                        doanim = false; //Resetta
                        AddTopMazzetto(anim_a, anim_carta);
                        // se la mano di chi gioca è vuota
                        if ((turno_usr && CountCarteInMano(2) == 0) || (!turno_usr && CountCarteInMano(1) == 0)) {
                            actioncodes = "PSC0000000";
                        }

                    }
                }
                //Mano -> mazzo
                else if (anim_a >= 61000 && anim_a <= 64000 || anim_a >= 81000 && anim_a <= 84000) {

                    // scala mano -> mazzo
                    scale_anim = scale_5 - ((scale_5 - scale_dx) * (anim_frame - 1) / (anim_frames - 1));

                    // offset verticale se il mazzetto non è vuoto
                    int yVisCard = __car_t;

                    // mazzetto vuoto: nessun offset
                    if ((anim_a == 61000 && carteUSRc1.length == 0) || (anim_a == 62000 && carteUSRc2.length == 0) || (anim_a == 63000 && carteUSRc3.length == 0) || (anim_a == 64000 && carteUSRc4.length == 0)
                            || (anim_a == 81000 && carteCPUc1.length == 0) || (anim_a == 82000 && carteCPUc2.length == 0) || (anim_a == 83000 && carteCPUc3.length == 0) || (anim_a == 84000 && carteCPUc4.length == 0))
                    {
                        yVisCard = 0;
                    }

                    gl.glPushMatrix();
                    gl.glScalef(scale_anim, scale_anim, 0.0f); //scala la carta da draggare

                    // interpola la posizione tra origine e destinazione
                    t_x= (width/2 - GetCartaXc(anim_da) + (GetCartaXc(anim_da) - GetCartaXc(anim_a)) * (anim_frame - 1) / (anim_frames - 1)) * 2.0f * (1/scale_anim);
                    t_x = t_x / height;
                    if(anim_a >= 61000 && anim_a <= 64000)
                    {
                        // offset di yVisCard
                        t_y= (height/2-GetCartaYc(anim_da) + (GetCartaYc(anim_da)-(GetCartaYc(anim_a)+yVisCard)) * (anim_frame-1)/(anim_frames-1)) * 2.0f *(1/scale_anim);
                    }
                    else
                    {
                        // offset di yVisCard
                        t_y= (height/2-GetCartaYc(anim_da) + (GetCartaYc(anim_da)-(GetCartaYc(anim_a)-yVisCard)) * (anim_frame-1)/(anim_frames-1)) * 2.0f *(1/scale_anim);
                    }
                    t_y = t_y / height;

                    gl.glTranslatef(t_x, t_y, 0.0f);

                    objcarta.draw(gl, anim_carta, anim_val, 0);

                    gl.glPopMatrix();

                    if (anim_frame >= anim_frames) {
                        doanim = false; //Resetta

                        // aggiunge la carta in fondo al mazzetto
                        if (anim_a == 61000) carteUSRc1 = myutility.AddBottom(carteUSRc1, anim_carta);
                        else if (anim_a == 62000) carteUSRc2 = myutility.AddBottom(carteUSRc2, anim_carta);
                        else if (anim_a == 63000) carteUSRc3 = myutility.AddBottom(carteUSRc3, anim_carta);
                        else if (anim_a == 64000) carteUSRc4 = myutility.AddBottom(carteUSRc4, anim_carta);
                        else if (anim_a == 81000) carteCPUc1 = myutility.AddBottom(carteCPUc1, anim_carta);
                        else if (anim_a == 82000) carteCPUc2 = myutility.AddBottom(carteCPUc2, anim_carta);
                        else if (anim_a == 83000) carteCPUc3 = myutility.AddBottom(carteCPUc3, anim_carta);
                        else if (anim_a == 84000) carteCPUc4 = myutility.AddBottom(carteCPUc4, anim_carta);

                        SwitchTurno();
                    }
                }

        }

        // Sposta carte tra mazzi <-> mazzi
        // Mazzo -> mazzi (senza funzioni speciali)
        else if(anim_da >= 61000 && anim_da <= 64000 || anim_da >= 81000 && anim_da <= 84000)
        {
                // scala dx -> sx
                scale_anim = scale_dx - ((scale_dx - scale_sx) * (anim_frame - 1) / (anim_frames - 1));

                // offset verticale se il mazzetto non è vuoto
                int yVisCard = __car_t;

                // mazzetto vuoto: nessun offset
                if ((anim_da == 61000 && carteUSRc1.length == 0) || (anim_da == 62000 && carteUSRc2.length == 0) || (anim_da == 63000 && carteUSRc3.length == 0) || (anim_da == 64000 && carteUSRc4.length == 0)
                        || (anim_da == 81000 && carteCPUc1.length == 0) || (anim_da == 82000 && carteCPUc2.length == 0) || (anim_da == 83000 && carteCPUc3.length == 0) || (anim_da == 84000 && carteCPUc4.length == 0))
                {
                    yVisCard = 0;
                }

                gl.glPushMatrix();
                gl.glScalef(scale_anim, scale_anim, 0.0f); //scala la carta da draggare

                // interpola la posizione tra origine e destinazione
                t_x= (width/2 - GetCartaXc(this.anim_da) + (GetCartaXc(this.anim_da) - GetCartaXc(anim_a)) * (anim_frame - 1) / (anim_frames - 1)) * 2.0f * (1/scale_anim);
                t_x = t_x / height;
                if(anim_da >= 61000 && anim_da <= 64000)
                {
                    // offset di yVisCard
                    t_y= (height/2-(GetCartaYc(anim_da)+yVisCard) + (GetCartaYc(anim_da)+yVisCard-GetCartaYc(anim_a))*(anim_frame-1)/(anim_frames-1)) * 2.0f *(1/scale_anim);
                }
                else
                {
                    // offset di yVisCard
                    t_y= (height/2-(GetCartaYc(anim_da)-yVisCard) + (GetCartaYc(anim_da)-yVisCard-GetCartaYc(anim_a))*(anim_frame-1)/(anim_frames-1)) * 2.0f *(1/scale_anim);
                }
                t_y = t_y / height;

                gl.glTranslatef(t_x, t_y, 0.0f);

                objcarta.draw(gl, anim_carta, anim_val, 0);

                gl.glPopMatrix();

                if (anim_frame >= anim_frames) {
                    doanim = false; //Resetta
                    AddTopMazzetto(anim_a, anim_carta);
                }
        }
        // carteCX -> mazzi (senza funzioni speciali)
        else if(anim_da >=11 && anim_da <= 44)
        {
                // da carteCX[n]: scala sx -> dx
                scale_anim = scale_sx - ((scale_sx - scale_dx) * (anim_frame - 1) / (anim_frames - 1));

                gl.glPushMatrix();
                gl.glScalef(scale_anim, scale_anim, 0.0f); //scala la carta da draggare

                t_x= (width/2 - GetCartaXc(anim_da) + (GetCartaXc(anim_da) - GetCartaXc(anim_a)) * (anim_frame - 1) / (anim_frames - 1)) * 2.0f * (1/scale_anim);
                t_x = t_x / height;
                t_y= (height/2-GetCartaYc(anim_da) + (GetCartaYc(anim_da)-GetCartaYc(anim_a)) * (anim_frame-1)/(anim_frames-1)) * 2.0f *(1/scale_anim);
                t_y = t_y / height;
                gl.glTranslatef(t_x, t_y, 0.0f);

                objcarta.draw(gl, anim_carta, anim_val, 0);

                gl.glPopMatrix();

                if (anim_frame >= anim_frames) {
                    doanim = false;

                    // aggiunge il mazzetto in fondo a carteCX
                    carteCX = myutility.AddBottom(carteCX, mazzetto);
                }
        }
    }



    /**
     * Sizes are in pixels; scales are card height divided by screen height (the *2 and /2 cancel).
     * Must run before SetSX and SetDX, which divide by these scales; a zero scale gives Infinity.
     */
    private void SetScale(){
        // Scala sfondi
        // Scala carte playable

        // Posizione playable
        int right_opp = ico_s * 2; // valore da sottrarre proveniente dalle icone laterali
        // !!! Piccola carta sx

        // SX -----------------------------------------------------------------------------------
        // Carte in line interne
        // Calcola spazio playable sx rispetto a icone laterali
        _car_w = ((width - right_opp)/2 - CAR_SP * 5) / 4;
        //fix card height
        _car_h = (height - CAR_SP * 5) / 4;
        // if height > width*1.4
        if (_car_h >= (int) (_car_w * 1.4)) {
            _car_h = (int) (_car_w * 1.4);
        } else {
            // aggiusta width
            _car_w = (int) (_car_h / 1.4);
        }
        //text offset visible border
        _car_t = (int) (_car_h * 0.17); //text border offset
        // Example: 167*2/720/2 = 0.232.
        scale_sx = (float) (_car_h * 2) / height/2;

        // DX -----------------------------------------------------------------------------------
        // Carte in line interne
        // !!! Piccola carta dx

        __car_w = ((width - right_opp) / 2 - CAR_SP * 5) / 4;
        // Unlike the left group, no gaps are subtracted from the height here.
        __car_h = height / 4;

        if (__car_h >= (int) (__car_w * 1.4)) {
            __car_h = (int) (__car_w * 1.4);
        } else {
            __car_w = (int) (__car_h / 1.4);
        }

        __car_t = (int) (__car_h * 0.17); //text border offset
        scale_dx = (float) (__car_h * 2) / height/2;

        // MANO -----------------------------------------------------------------------------------
        // Carte in line interne

        car_w = ((width - right_opp)/2- CAR_SP * 6) / 5;
        car_h = (int) (car_w * 1.4);
        car_t = (int) (car_h * 0.17); //text border offset
        scale_5 = (float) (car_h * 2) / height/2;

        // BACKGROUND SCALE -----------------------------------------------------------------------------------
        scale_sfondo = (float) width / height;

        // ALTRE SCALE -----------------------------------------------------------------------------------
        scale_icona = (float) (ico_s * 2) / height/2;
        // Buttons are three text strips tall; flags are one strip tall.
        scale_btt = (float) (__car_t * 2 * 3) / height/2; // h texture * 3;
        scale_flags = (float) (__car_t * 2) / height/2; // h texture;
    }

    /**
     * Columns are symmetric around disp_w/2 with a step of CAR_SP+_car_w. c2 and c3 sit half a
     * step away, c1 and c4 one and a half steps. Values are in units inside the scale_sx space.
     */
    private void SetSX(){
        // regola x lato sx
        c1 = (disp_w/2+(CAR_SP+_car_w)/2+CAR_SP+_car_w) * 2.0f * (1/scale_sx) / height;
        c2 = (disp_w/2+(CAR_SP+_car_w)/2) * 2.0f * (1/scale_sx) / height;
        c3 = (disp_w/2-(CAR_SP+_car_w)/2) * 2.0f * (1/scale_sx) / height;
        c4 = (disp_w/2-(CAR_SP+_car_w)/2-CAR_SP-_car_w) * 2.0f * (1/scale_sx) / height;

        //lato sx
        r1 = ((CAR_SP+_car_h)/2+CAR_SP+_car_h) * 1.0f * 2.0f * (1/scale_sx) / height;
        r2 = ((CAR_SP+_car_h)/2)* 1.0f * 2.0f * (1/scale_sx) / height;
        r3 = ((CAR_SP+_car_h)/2) * -1.0f * 2.0f * (1/scale_sx) / height;
        r4 = ((CAR_SP+_car_h)/2+CAR_SP+_car_h)* -1.0f * 2.0f * (1/scale_sx) / height;

    }

    /**
     * The -1 factor mirrors these positions to the opposite side from SetSX.
     */
    private void SetDX(){
        // regola x lato dx

        // sfondo deck (start pos)
        cx1 = (disp_w/2-CAR_SP-__car_w) * -1.0f * 2.0f * (1/scale_dx) / height;
        cx0 = (disp_w/2) * -1.0f * 2.0f * (1/scale_dx) / height;
        cx2 = (disp_w/2+CAR_SP+__car_w) *-1.0f*2.0f*(1/scale_dx)/height;

        rx0 = 0.0f;

        // dx row
        c41 = (disp_w/2-(CAR_SP+__car_w)/2-CAR_SP-__car_w) * -1.0f * 2.0f * (1/scale_dx) / height;
        c42 = (disp_w/2-(CAR_SP+__car_w)/2) * -1.0f * 2.0f * (1/scale_dx) / height;
        c43 = (disp_w/2+(CAR_SP+__car_w)/2) *-1.0f*2.0f*(1/scale_dx)/height;
        c44 = (disp_w/2+(CAR_SP+__car_w)/2+CAR_SP+__car_w) * -1.0f * 2.0f * (1/scale_dx) / height;
        // riga centrale
        r4c = (CAR_SP+__car_h) * 1.0f * 2.0f * (1/scale_dx) / height;
        // riga superiore
        r4u = (CAR_SP + __car_h) * -1.0f * 2.0f * (1/scale_dx) / height;
        t4c = __car_t * 1.0f * 2.0f * (1/scale_dx) / height;
        t4u = __car_t * -1.0f * 2.0f * (1/scale_dx) / height;

        // regola x mano 5
        c51 = (disp_w/2-CAR_SP-car_w-CAR_SP-car_w) * -1.0f * 2.0f * (1/scale_5) / height;
        c52 = (disp_w/2-CAR_SP-car_w) * -1.0f * 2.0f * (1/scale_5) / height;
        c53 = (disp_w/2) * -1.0f * 2.0f * (1/scale_5) / height;
        c54 = (disp_w/2+CAR_SP+car_w) * -1.0f * 2.0f * (1/scale_5) / height;
        c55 = (disp_w/2+CAR_SP+car_w+CAR_SP+car_w) * -1.0f * 2.0f * (1/scale_5) / height;
        // At ±height/2 this gives 1/scale_5 units, which after scaling is ±1, the top and bottom
        // screen edges.
        r5c = (height/2) * 1.0f * 2.0f * (1/scale_5) / height;
        r5u = (height/2) * -1.0f * 2.0f * (1/scale_5) / height;

        // regola x buttoni
        s1 = (disp_w/2-(CAR_SP+__car_w)/2-CAR_SP-__car_w) * -1.0f * 2.0f * (1/scale_btt) / height;
        s2 = (disp_w/2-(CAR_SP+__car_w)/2) * -1.0f * 2.0f * (1/scale_btt) / height;
        s3 = (disp_w/2+(CAR_SP+__car_w)/2) *-1.0f*2.0f*(1/scale_btt)/height;
        s4 = (disp_w/2+(CAR_SP+__car_w)/2+CAR_SP+__car_w) * -1.0f * 2.0f * (1/scale_btt) / height;
        rs = (CAR_SP + __car_h) * -1.0f * 2.0f * (1/scale_btt) / height;


    }
}
