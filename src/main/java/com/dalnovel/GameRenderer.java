package com.dalnovel;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

@SuppressWarnings("unused")
public class GameRenderer implements GLSurfaceView.Renderer {
//--------we use that variable to activate _debug mode in GameRenderer class
	static final boolean debug_app = false;
//--------we use that variable to activate multiple ads
	static final boolean multi_ads = true;
	int count_multi_ads = 0;
	final int max_multi_ads = 15;
	
	utility myutility = new utility();
    
	int width;
    int height;
    
	int CAR_SP = 4;
	int cFPS = 0; final int tFPS = 30;
	/**
	 * Piles start as empty arrays rather than null, so the length checks need no null test.
	 */
	String[] carte11 = new String[0], carte12 = new String[0], carte13 = new String[0], carte14 = new String[0];
	boolean sugg11 = false, sugg12 = false, sugg13 = false, sugg14 = false;
	String[] carte21 = new String[0], carte22 = new String[0], carte23 = new String[0], carte24 = new String[0];
	boolean sugg21 = false, sugg22 = false, sugg23 = false, sugg24 = false;
	String[] carte31 = new String[0], carte32 = new String[0], carte33 = new String[0], carte34 = new String[0];
	boolean sugg31 = false, sugg32 = false, sugg33 = false, sugg34 = false;
	String[] carte41 = new String[0], carte42 = new String[0], carte43 = new String[0], carte44 = new String[0];
	boolean sugg41 = false, sugg42 = false, sugg43 = false, sugg44 = false;
	String[] carteCPU5 = {"", "", "", "", ""};
	String[] carteCPUc1 = new String[0], carteCPUc2 = new String[0], carteCPUc3 = new String[0], carteCPUc4 = new String[0], carteCPU = new String[0];
	String[] carteCX = new String[0];
	String[] carteUSR = new String[0], carteUSRc1 = new String[0], carteUSRc2 = new String[0], carteUSRc3 = new String[0], carteUSRc4 = new String[0], carteUSR5 = {"", "", "", "", ""};
	String carte_pescate = ""; int id_sel = 0, game_time = 0;
	boolean game_over = false;
	boolean turno_usr = true, usr_alert = false; int alert_frame = 0; final int alert_frames = 30; int pescate_frame = 0; final int pescate_frames = 60;

	boolean audio = true, ordine = false, forza = false;
    boolean last_starter = false, resume_game = false;
	
	String language="en";
	int start_player = 2;
	boolean distribution = false, division = false, draw_sugg = true;
	int speed_animation = 0;
	int bgcolor = 0;
	boolean show_cpu = false;
	int question = 0, opt_anim_frames = 8; final int anim_frames_crd = 3;
	
	String actioncodes = "";
	
	int touchX = -1, touchY = -1;
	boolean doanim = false;
	float c1, c2, c3, c4, c41, c42, c43, c44, c51, c52, c53, c54, c55;
	int car_w, car_h, car_t, _car_w, _car_h, _car_t, __car_w, __car_h, __car_t, disp_w; 
	float r1, r2, r3, r4, r4c, r4u, r5c, r5u, rcp, rico0, rico1a, rico1b, ricofb, ricofbb, rs, rt1, rt2, rx0, s1, s2, s3, s4;
	int anim_frame, anim_frames, anim_a, anim_da; String anim_carta; boolean anim_val;
	float t4u, t4c, cx0, cx1, cx2, ct1a, ct1b, ct2a, ct2b, ct1ab, ct2ab;
	float scale_5, scale_sx, scale_dx, scale_btt, scale_flags, scale_sfondo, scale_icona, scale_anim, cico1, cico2;
	int ico_s;
	float t_x = 0, t_y = 0, shift1 = 0, shift2 = 0, shift3 = 0;
	int coord_elements = 48; int coord_touch[][] = new int[5][coord_elements];
	String mazzetto[] = new String[0];
	
	int touch_id = 0;
	long touch_start = 0, touch_end = 0;
	int time_doppioclick = 500;

	/** This is the main activity */
	GameActivity activity;
	
	// Our objet sfondo
	objSfondo objsfondo;
	// Our object card
	objCarta objcarta;
	// Our object icona
	objIcona objicona;
	// Our object numero
	objNumero objnumero;
	// Our object gameover
	objGameOver objgover;
	
	String[] col1 = new String[0]; String[] col2 = new String[0]; String[] col3 = new String[0]; String[] col4 = new String[0];
	String[] cmano = {"", "", "", "", ""};
	
	String consecutive = ""; String max_consecutive = "";

	long startTime;

	/** Constructor to set the handed over context */
	public GameRenderer(Context context)
	{
		// The context must be a GameActivity; any other context throws ClassCastException.
		activity = (GameActivity) context;
		objsfondo = new objSfondo();
		objcarta = new objCarta();
		objicona = new objIcona();
		objnumero = new objNumero();
		objgover = new objGameOver();
		
		startTime = System.nanoTime();
		
		language = activity.gamesave.OptionDetectLanguage(activity);
		start_player = activity.gamesave.OptionGetSTARTER();
		distribution = activity.gamesave.OptionGetDISTRIBUTION();
		division = activity.gamesave.OptionGetDIVISION();
		draw_sugg = activity.gamesave.OptionGetSUGGESTIONS();
		// A larger bar value gives fewer frames, so faster animation. For example, a bar of 10
		// gives 30 - 10 = 20 frames.
		opt_anim_frames = 30-activity.gamesave.OptionGetANIMATIONBAR();
		bgcolor = activity.gamesave.OptionGetBGCOLOR();
		show_cpu = activity.gamesave.OptionGetSHOW_CPU();
		audio = activity.gamesave.OptionGetAUDIO();
		ordine = activity.gamesave.GameGetORDINE();
		forza = activity.gamesave.GameGetFORZA();
		last_starter = activity.gamesave.GameGetLASTSTARTER();
		
		// All options are read before a game is started or resumed.
		resume_game = activity.gamesave.GameGetRESUME();
		if (resume_game)
			ContinueGame(true, true);
		else
			NewGame();
	}

	/** The OpenGL view port need to be re-sized */
	@Override
	public void onSurfaceChanged(GL10 gl, int w, int h)
	{
		width = w;
		height = h;
		// For example, a 1280x720 surface gives ico_s = 72 and disp_w = 640 - 72 = 568.
		ico_s = height/10;
		disp_w = w/2-ico_s;
		// Layout and touch coordinates are recomputed on every size change, after width, height,
		// ico_s and disp_w are set.
		SetScale();
		SetSX();
		SetDX();
		SetCoordsFLAGS();
		SetCoordsICO();
		SetTouchCoordsFix();
		SetTouchCoordsVar();
		
		// Sets the current view port
		gl.glViewport(0, 0, width, height);
		/*
		 * Sets the current projection matrix
		 */
		gl.glMatrixMode(GL10.GL_PROJECTION);
		// glFrustumf multiplies the current matrix, so the projection must be reset first or
		// frustums would stack on each resize.
		gl.glLoadIdentity();
		// Calculate the aspect ratio of the window
		float frustumValue = (float) width / height;
		// The camera sits 5 units from the origin and the near plane is at 5, so the origin lies
		// on the near plane. The ratio keeps cards undistorted; for example, 1280x720 gives about
		// 1.78.
		gl.glFrustumf(-frustumValue, frustumValue, -1, 1, 5, 10);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// Textures belong to the GL context, which is recreated with the surface, so they are
		// reloaded here rather than in the constructor.
		objsfondo.loadGLTexture(gl, activity, language, bgcolor);
		objcarta.loadGLTexture(gl, activity);
		objicona.loadGLTexture(gl, activity);
		objnumero.loadGLTexture(gl, activity);
		objgover.loadGLTexture(gl, activity, language);

		gl.glEnable(GL10.GL_BLEND);
		// GL_ONE as the source factor expects textures with premultiplied alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		gl.glClearDepthf(1.0f);
		gl.glEnable(GL10.GL_DEPTH_TEST);
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
	}

	/** Here we do our drawing */
	@Override
	public void onDrawFrame(GL10 gl)
	{
		// Clear color and buffers
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		// Reset the modelview matrix
		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// gluLookAt also multiplies the current matrix, so the identity is needed every frame.
		gl.glLoadIdentity();

		// Place the camera 5 units away from the origin
		GLU.gluLookAt(gl, 0f, 0f, -5f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);

		// Wait for the next frame (about 30 per second)
		while (System.nanoTime() - startTime < 33333333L);
		// Reset the start only after the wait, so the next frame's 33,333,333 ns (one thirtieth of
		// a second) is counted from now. A slow frame then does not shorten the next one.
		startTime = System.nanoTime();
        
		// check if ads there are some problem
		if (_AdManager.adsError)
		{
			// While the ad error flag is set, only the ads are drawn, and game time, touches and
			// play are all skipped.
			DrawAds(gl);
			return;
		}
		
		if (!game_over && turno_usr)
		{
			// cFPS runs from 0 to tFPS before resetting, so game_time grows once every 31 frames.
			// It only counts while the game is running and it is the user's turn.
			if (cFPS >= tFPS)
			{
				game_time++;
				cFPS = 0;
			}
			else
				cFPS++;
		}
		    	
		// -1 in either coordinate means no pending touch.
		if (touchX != -1 && touchY != -1)
        	TouchManage();
        
    	// While dealing, drawing cards and CPU play do not run in the same frame.
    	if (actioncodes.equals("CRD0000000"))
    	{
    		DaiCarte();
    	}
    	else
    	{
    		if (actioncodes.equals("PSC0000000"))
    		{
    			PescaCarte();
    			// After a user draw, the drawn cards stay marked for 60 frames, about two seconds,
    			// then are cleared once the counter reaches 0.
    			if (turno_usr)
    				pescate_frame = pescate_frames;
    		}
    		else 
    		{
    			if (pescate_frame > 0)
    			{
    				pescate_frame--;
    			}
    			else
    			{
    				carte_pescate = "";
    			}
    			ForzaAssi();
    			ForzaCarte();
    			if (!turno_usr) PlayCPU();
    		}
    	}

    	// Draw order is stacking order. The background comes first, and the game-over screen and
    	// question come last, so they sit on top.
    	DrawSfondo(gl);
    	
    	DrawSX(gl);
    	DrawSXSugg(gl);
    	DrawDX(gl);

    	Draw4CPU(gl);
    	Draw4USR(gl);
    	
    	DrawScartoBTTs(gl);

    	DrawFlags(gl);
    	DrawCardRemaining(gl);

    	Draw5CPU(gl);
    	Draw5USR(gl);
    	
    	// The moving card is drawn above the hands but below the icons.
    	if (doanim)
    		DrawAnim(gl);
    	
    	DrawIcone(gl);

    	DrawGameOver(gl);
    	
    	DrawQuestion(gl);    		
	}
    
    private void DrawSfondo(GL10 gl)
    {
    	gl.glPushMatrix();
		// A z scale of 0 flattens every quad to the same depth. With GL_LEQUAL the later draw
		// always passes, so the call order in onDrawFrame decides what covers what.
		gl.glScalef(scale_sfondo, 1, 0.0F);
        gl.glTranslatef(0, 0, 0);
        objsfondo.draw(gl, 0);
    	gl.glPopMatrix();
    }
    
    private void DrawSX(GL10 gl)
    {
    	// The sixteen piles form a 4x4 grid: rows r1 to r4 and columns c1 to c4. Only the first
    	// card of a pile is drawn, with the pile size, and empty piles are skipped.
    	if (carte11.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c1, r1, 0);
    		objcarta.draw(gl, carte11[0], true, carte11.length);
    		gl.glPopMatrix();
    	}

    	if (carte12.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c2, r1, 0);
    		objcarta.draw(gl, carte12[0], true, carte12.length);
    		gl.glPopMatrix();
    	}

    	if (carte13.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c3, r1, 0);
    		objcarta.draw(gl, carte13[0], true, carte13.length);
    		gl.glPopMatrix();
    	}

    	if (carte14.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c4, r1, 0);
    		objcarta.draw(gl, carte14[0], true, carte14.length);
    		gl.glPopMatrix();
    	}

    	if (carte21.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c1, r2, 0);
    		objcarta.draw(gl, carte21[0], true, carte21.length);
    		gl.glPopMatrix();
    	}

    	if (carte22.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c2, r2, 0);
    		objcarta.draw(gl, carte22[0], true, carte22.length);
    		gl.glPopMatrix();
    	}

    	if (carte23.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c3, r2, 0);
    		objcarta.draw(gl, carte23[0], true, carte23.length);
    		gl.glPopMatrix();
    	}

    	if (carte24.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c4, r2, 0);
    		objcarta.draw(gl, carte24[0], true, carte24.length);
    		gl.glPopMatrix();
    	}

    	if (carte31.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c1, r3, 0);
    		objcarta.draw(gl, carte31[0], true, carte31.length);
    		gl.glPopMatrix();
    	}

    	if (carte32.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c2, r3, 0);
    		objcarta.draw(gl, carte32[0], true, carte32.length);
    		gl.glPopMatrix();
    	}

    	if (carte33.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c3, r3, 0);
    		objcarta.draw(gl, carte33[0], true, carte33.length);
    		gl.glPopMatrix();
    	}

    	if (carte34.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c4, r3, 0);
    		objcarta.draw(gl, carte34[0], true, carte34.length);
    		gl.glPopMatrix();
    	}

    	if (carte41.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c1, r4, 0);
    		objcarta.draw(gl, carte41[0], true, carte41.length);
    		gl.glPopMatrix();
    	}

    	if (carte42.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c2, r4, 0);
    		objcarta.draw(gl, carte42[0], true, carte42.length);
    		gl.glPopMatrix();
    	}

    	if (carte43.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c3, r4, 0);
    		objcarta.draw(gl, carte43[0], true, carte43.length);
    		gl.glPopMatrix();
    	}

    	if (carte44.length > 0)
    	{
    		gl.glPushMatrix();
    		gl.glScalef(scale_sx, scale_sx, 0.0F);
    		gl.glTranslatef(c4, r4, 0);
    		objcarta.draw(gl, carte44[0], true, carte44.length);
    		gl.glPopMatrix();
    	}
    }
    
}
