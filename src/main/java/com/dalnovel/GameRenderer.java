/*
 * Runs a two-player card game, the user against the CPU, inside a GLSurfaceView renderer: each
 * onDrawFrame call moves the game on by one step and then redraws the whole table. The game state
 * is held in shared String arrays of three-character card codes: 16 center piles that grow by
 * count, a stock and four discard columns per player, five-slot hands, and a shared draw deck. A
 * move takes its card out of the source at once, fills anim_da, anim_a and anim_carta, and sets
 * doanim; DrawAnim then shows the card travelling and only adds it to the target on the last
 * frame, and every move starter returns early while doanim is set. actioncodes orders the phases:
 * dealing (CRD), returning full piles and refilling hands (PSC), then free play, where TouchManage
 * handles user taps and PlayCPU picks the CPU moves. The layout methods turn the surface size into
 * GL positions for drawing and into the pixel rectangles of coord_touch, which both hit testing
 * and the animation paths read.
 */
package com.dalnovel;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import java.util.Arrays;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders the board with GLSurfaceView. Positions are kept in GL units where 2.0 equals the screen
 * height on both axes, so x offsets are also divided by height.
 * <p>
 * Draws the card table with the fixed-function GL10 matrix stack. Each piece sits inside its own
 * glPushMatrix/glPopMatrix pair, so scale and translation never carry over to the next piece.
 * Dropping a pop would shift everything drawn after it.
 * <p>
 * Card ids used throughout: 5001 is the CPU stack top, 5002 the user stack top, 71..75 the user
 * slots, 91..95 the CPU slots, 61000..64000 the user columns, and 11..44 the center piles matching
 * the sugg flags.
 */
@SuppressWarnings("unused")
public class GameRenderer implements GLSurfaceView.Renderer {
//--------we use that variable to activate _debug mode in GameRenderer class
	static final boolean debug_app = false;
//--------we use that variable to activate multiple ads
	static final boolean multi_ads = true;
	/**
	 * Counts how many times the turn has passed to the CPU: SwitchTurno adds one each time the CPU
	 * gets the turn, and NewGame sets it back to 0.
	 */
	int count_multi_ads = 0;
	final int max_multi_ads = 15;
	
	/**
	 * Array helper. At every call site in this class, the result of AddTop, AddBottom, RemoveTop
	 * and RemoveBottom is assigned back to the field, so the code depends on the returned array
	 * and not on the argument being changed.
	 */
	utility myutility = new utility();
    
	/**
	 * Surface size in pixels, set by onSurfaceChanged. Both are 0 until the first surface change,
	 * and that call rebuilds every layout value from them.
	 */
	int width;
    int height;
    
	/**
	 * Gap in pixels between neighbouring cards. SetScale, SetSX, SetDX and the touch rows all add
	 * or subtract it, so changing it moves the drawn cards and their hit areas together.
	 */
	int CAR_SP = 4;
	/**
	 * cFPS counts frames toward one game_time tick. onDrawFrame lets it climb from 0 up to tFPS
	 * and ticks on the following frame, so one tick takes 31 frames, about 1.03 s at the 30 frames
	 * per second pacing.
	 */
	int cFPS = 0; final int tFPS = 30;
	/**
	 * The 16 center piles, named by row and then column (carte23 is row 2, column 3, and also id
	 * 23). Index 0 is the top card that AddTopMazzetto adds and GetCarta reads, and the length is
	 * the pile height. A card numbered n fits on a pile of length n - 1, so an empty pile takes an
	 * ace.
	 */
	String[] carte11 = new String[0], carte12 = new String[0], carte13 = new String[0], carte14 = new String[0];
	/**
	 * Hint flags, one per pile, set by ShowSuggerimentiMazzetti for the selected card. DrawSXSugg
	 * overlays the flagged piles, and TouchManage accepts a tap on a pile only when that pile's
	 * flag is set.
	 */
	boolean sugg11 = false, sugg12 = false, sugg13 = false, sugg14 = false;
	String[] carte21 = new String[0], carte22 = new String[0], carte23 = new String[0], carte24 = new String[0];
	boolean sugg21 = false, sugg22 = false, sugg23 = false, sugg24 = false;
	String[] carte31 = new String[0], carte32 = new String[0], carte33 = new String[0], carte34 = new String[0];
	boolean sugg31 = false, sugg32 = false, sugg33 = false, sugg34 = false;
	String[] carte41 = new String[0], carte42 = new String[0], carte43 = new String[0], carte44 = new String[0];
	boolean sugg41 = false, sugg42 = false, sugg43 = false, sugg44 = false;
	/**
	 * The CPU hand has five slots, indexed 0 to 4 throughout, with an empty string marking a free
	 * slot. Like carteUSR5 it is indexed by hand slot (id 71-75 or 91-95 minus the base), so each
	 * must hold at least five entries; an empty slot is "" rather than a missing entry.
	 */
	String[] carteCPU5 = {"", "", "", "", ""};
	/**
	 * The CPU's four discard columns (ids 81000..84000) keep their playable top as the last
	 * element, unlike the piles. carteCPU is the CPU stock, with its top at index 0 (id 5001), and
	 * CheckGameOver ends the game when either this stock or carteUSR is empty.
	 */
	String[] carteCPUc1 = new String[0], carteCPUc2 = new String[0], carteCPUc3 = new String[0], carteCPUc4 = new String[0], carteCPU = new String[0];
	/**
	 * Shared draw deck (id 5000). Cards are dealt and drawn from index 0, and PescaCarte sends
	 * every full pile back to the end of this array.
	 */
	String[] carteCX = new String[0];
	/**
	 * The user's arrays, laid out like the CPU's: carteUSR is the stock (id 5002, top at index 0),
	 * carteUSRc1..4 are the columns (ids 61000..64000, top last), and carteUSR5 holds hand slots
	 * 71..75.
	 */
	String[] carteUSR = new String[0], carteUSRc1 = new String[0], carteUSRc2 = new String[0], carteUSRc3 = new String[0], carteUSRc4 = new String[0], carteUSR5 = {"", "", "", "", ""};
	/**
	 * Codes of the cards drawn into the user hand during the current draw phase, joined with no
	 * separator. Draw5USR finds them with indexOf to highlight them; SwitchTurno and the end of
	 * the pescate_frame countdown empty the string.
	 */
	String carte_pescate = "";
	/**
	 * 0 means nothing is selected. A value from 71 to 75 means hand slot id_sel - 71 is selected.
	 * Column and hint selections use their own ids.
	 */
	int id_sel = 0, game_time = 0;
	/**
	 * Set only by CheckGameOver and cleared by ResetGame. While it is set, the automatic moves,
	 * the CPU and the user move methods do nothing, TouchManage skips its busy check and its first
	 * switch, and the CPU hand is drawn face up.
	 */
	boolean game_over = false;
	/**
	 * turno_usr says whose turn it is, and so whose stock and hand the automatic moves use. Once
	 * ForzaCarte sets usr_alert, it stops ForzaCarte for the user until the user's stock card
	 * lands on a pile or the turn comes back to the user.
	 */
	boolean turno_usr = true, usr_alert = false;
	/**
	 * alert_frames (30) is how many frames, about 1 s, DrawDX shows the alert overlay.
	 * pescate_frames (60) is how long, about 2 s, drawn cards stay highlighted after a user draw
	 * phase ends.
	 */
	int alert_frame = 0; final int alert_frames = 30; int pescate_frame = 0; final int pescate_frames = 60;

	/**
	 * Toggles that are also stored through gamesave. audio mutes the sounds, ordine keeps the user
	 * hand sorted, and forza lets ForzaCarte play the user's stock card automatically.
	 */
	boolean audio = true, ordine = false, forza = false;
    boolean last_starter = false, resume_game = false;
	
	String language="en";
	/**
	 * 0 makes the user start and 1 the CPU. Any other value alternates the starter through
	 * last_starter in NewGame.
	 */
	int start_player = 2;
	/**
	 * distribution changes two things: with division it splits the stocks in blocks instead of
	 * alternate cards, and it deals one whole hand before the other instead of alternating.
	 * division picks one shuffled 54-card deck split in two instead of the two fixed half decks.
	 */
	boolean distribution = false, division = false, draw_sugg = true;
	int speed_animation = 0;
	int bgcolor = 0;
	boolean show_cpu = false;
	/**
	 * question 1 means the new-game confirmation is showing and the next tap answers it.
	 * opt_anim_frames is the frame count for ordinary moves, and anim_frames_crd (3) is used while
	 * dealing.
	 */
	int question = 0, opt_anim_frames = 8; final int anim_frames_crd = 3;
	
	/**
	 * Phase string, compared with equals every frame. "CRD0000000" deals, "PSC0000000" returns
	 * full piles and refills the current hand, and "" is free play. TouchManage drops taps in the
	 * first two phases.
	 */
	String actioncodes = "";
	
	/**
	 * Pending tap in screen pixels, with y growing downward; -1 on both means there is no tap.
	 * TouchManage handles at most one tap per frame and sets both back to -1 on every exit path.
	 */
	int touchX = -1, touchY = -1;
	boolean doanim = false;
	/**
	 * GL translations for the left piles (c1..c4, r1..r4), the right-side columns (c41..c44) and
	 * the hand slots (c51..c55). Each one is already divided by the scale of the piece it places,
	 * as shown in SetSX.
	 */
	float c1, c2, c3, c4, c41, c42, c43, c44, c51, c52, c53, c54, c55;
	/**
	 * Card sizes in pixels for the hand cards (car_*), the left piles (_car_*) and the right-side
	 * cards (__car_*). Each *_t value is 17% of that card's height, the strip left visible when
	 * cards overlap in a column. disp_w is half the width minus one icon column.
	 */
	int car_w, car_h, car_t, _car_w, _car_h, _car_t, __car_w, __car_h, __car_t, disp_w; 
	/**
	 * More GL positions in the same scaled units. r4c and r4u are the rows of the CPU and user
	 * columns, r5c and r5u the hand rows, rx0 the middle row, s1..s4 and rs the discard buttons,
	 * and the rico* and cico* values the side icons.
	 */
	float r1, r2, r3, r4, r4c, r4u, r5c, r5u, rcp, rico0, rico1a, rico1b, ricofb, ricofbb, rs, rt1, rt2, rx0, s1, s2, s3, s4;
	/**
	 * The current move: anim_da is the source id, anim_a the target id, anim_carta the moving
	 * card, and anim_val the face flag passed to the draw. anim_frame counts the frames shown so
	 * far out of anim_frames.
	 */
	int anim_frame, anim_frames, anim_a, anim_da; String anim_carta; boolean anim_val;
	/**
	 * t4c and t4u are the per-card vertical steps in the CPU and user columns, one pointing up and
	 * the other down. cx0..cx2 place the deck and the two stocks, and the ct* values place the
	 * flags and the stock counters.
	 */
	float t4u, t4c, cx0, cx1, cx2, ct1a, ct1b, ct2a, ct2b, ct1ab, ct2ab;
	/**
	 * Scales for each group of pieces, set in SetScale. A position meant for one group is divided
	 * by that group's scale, so each piece must be drawn with the same scale its position was
	 * computed for.
	 */
	float scale_5, scale_sx, scale_dx, scale_btt, scale_flags, scale_sfondo, scale_icona, scale_anim, cico1, cico2;
	int ico_s;
	/**
	 * t_x and t_y hold the animation offset for the current frame. shift1..3 move the right-side
	 * cards, the flags and the buttons up or down in GL units. RIGIOCA and ResetGame(true) set
	 * them to 0, and SetTouchCoordsVar converts shift1 and shift3 back to pixels so the hit areas
	 * follow the cards.
	 */
	float t_x = 0, t_y = 0, shift1 = 0, shift2 = 0, shift3 = 0;
	// rows: 0 = x, 1 = y, 2 = width, 3 = height, 4 = touch code
	int coord_elements = 48; int coord_touch[][] = new int[5][coord_elements];
	/**
	 * The shuffled copy of a full pile made by PescaCarte, kept until its animation ends. At that
	 * point DrawAnim appends all of it, including the card shown moving, to the end of carteCX.
	 */
	String mazzetto[] = new String[0];

    /**
     * Touch codes as coord_touch holds them. SUGG1..SUGG16 equal the pile ids 11..44, SUGGERIMENTO
     * is the user stock, and the 993..999 codes are the side icons, which SetTouchCoordsFix
     * numbers as 999 minus the row.
     */
    private static final int SUGG1 = 11;
    private static final int SUGG2 = 12;
    private static final int SUGG3 = 13;
    private static final int SUGG4 = 14;
    private static final int SUGG5 = 21;
    private static final int SUGG6 = 22;
    private static final int SUGG7 = 23;
    private static final int SUGG8 = 24;
    private static final int SUGG9 = 31;
    private static final int SUGG10 = 32;
    private static final int SUGG11 = 33;
    private static final int SUGG12 = 34;
    private static final int SUGG13 = 41;
    private static final int SUGG14 = 42;
    private static final int SUGG15 = 43;
    private static final int SUGG16 = 44;
    private static final int SUGGERIMENTO = 5002;
    private static final int OK = 996;
    private static final int ORDINA = 994;
    private static final int FORZA = 993;
    private static final int RIGIOCA = 995;
    private static final int MENU = 997;
    private static final int AUDIO = 998;
    private static final int NUOVOGIOCO = 999;
	
	/**
	 * Double-tap state. touch_id is the last item tapped and touch_start the time of that tap. A
	 * second tap on the same id less than time_doppioclick (500 ms) later triggers a DoppioClick*
	 * move.
	 */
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
	
	/**
	 * Scratch copies that StartCarteConsecutive fills and CarteConsecutive reads, so the run
	 * search never touches the live columns or hand.
	 */
	String[] col1 = new String[0]; String[] col2 = new String[0]; String[] col3 = new String[0]; String[] col4 = new String[0];
	String[] cmano = {"", "", "", "", ""};
	
	/**
	 * Run-search state. consecutive is the run being built and max_consecutive the longest run
	 * kept, both stored as joined three-character codes, so the card count is length / 3. PlayCPU
	 * and BloccoAvversario read max_consecutive directly after CountCarteConsecutive returns.
	 */
	String consecutive = ""; String max_consecutive = "";

	/**
	 * nanoTime at which the previous frame finished its pacing wait.
	 */
	long startTime;

	/** Constructor to set the handed over context */
	public GameRenderer(Context context)
	{
		// The cast needs a GameActivity context. Every gamesave, gamesound and menu call below
		// goes through it.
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
		// A higher animation-bar value means fewer frames per move: a bar of 20 makes moves 10
		// frames long, about a third of a second. DrawAnim divides integer offsets by anim_frames
		// - 1, so the value must stay at 2 or more.
		opt_anim_frames = 30-activity.gamesave.OptionGetANIMATIONBAR();
		bgcolor = activity.gamesave.OptionGetBGCOLOR();
		show_cpu = activity.gamesave.OptionGetSHOW_CPU();
		audio = activity.gamesave.OptionGetAUDIO();
		ordine = activity.gamesave.GameGetORDINE();
		forza = activity.gamesave.GameGetFORZA();
		last_starter = activity.gamesave.GameGetLASTSTARTER();
		
		// This runs before the surface exists, while width and height are still 0. Any touch rows
		// built here use that size until onSurfaceChanged rebuilds them.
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
		// Icons are one tenth of the height, and disp_w is the width of each half once one icon
		// column is taken off. For 1280x720 this gives ico_s 72 and disp_w 568.
		ico_s = height/10;
		disp_w = w/2-ico_s;
		// SetScale must run first, because SetSX, SetDX, SetCoordsFLAGS and SetCoordsICO all
		// divide by the scales it sets.
		SetScale();
		SetSX();
		SetDX();
		SetCoordsFLAGS();
		SetCoordsICO();
		// Touch rows are pixel rectangles in screen space, so they are rebuilt here for the new
		// size.
		SetTouchCoordsFix();
		SetTouchCoordsVar();
		
		// Sets the current view port
		gl.glViewport(0, 0, width, height);
		/*
		 * Sets the current projection matrix
		 */
		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();
		// Calculate the aspect ratio of the window
		float frustumValue = (float) width / height;
		// The camera is 5 units from the origin and the near plane is at 5, so the plane z = 0
		// maps exactly onto the near plane. It therefore spans 2 units from bottom to top, the
		// full screen height, and 2 * width / height across.
		gl.glFrustumf(-frustumValue, frustumValue, -1, 1, 5, 10);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config)
	{
		// Textures belong to the GL context, so they are loaded each time GLSurfaceView creates a
		// context, not once for the renderer.
		objsfondo.loadGLTexture(gl, activity, language, bgcolor);
		objcarta.loadGLTexture(gl, activity);
		objicona.loadGLTexture(gl, activity);
		objnumero.loadGLTexture(gl, activity);
		objgover.loadGLTexture(gl, activity, language);

		gl.glEnable(GL10.GL_BLEND);
		// GL_ONE for the source adds the source colour without scaling it by its alpha, which is
		// the blend equation for premultiplied-alpha textures.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		gl.glClearDepthf(1.0f);
		// Every piece is flattened to z = 0, so all fragments share one depth. With GL_LEQUAL an
		// equal depth still passes, so draw order alone decides which piece covers which.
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
		gl.glLoadIdentity();

		// Place the camera 5 units away from the origin
		GLU.gluLookAt(gl, 0f, 0f, -5f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);

		// Wait for the next frame (about 30 per second)
		while (System.nanoTime() - startTime < 33333333L);
		// The next wait is measured from here, so time spent drawing counts toward the 33.3 ms.
		// Frames are never closer together than that, and a slow frame is simply late.
		startTime = System.nanoTime();
        
		// check if ads there are some problem
		if (_AdManager.adsError)
		{
			// While the ad error flag is set, the board is neither updated nor drawn; DrawAds
			// fills the frame instead.
			DrawAds(gl);
			return;
		}
		
		// The clock only runs during the user's turn and before game over, so CPU turns add
		// nothing to game_time or to the best time.
		if (!game_over && turno_usr)
		{
			if (cFPS >= tFPS)
			{
				game_time++;
				cFPS = 0;
			}
			else
				cFPS++;
		}
		    	
		// Taps are handled before the phase logic, so a tap acts on the state left by the previous
		// frame.
		if (touchX != -1 && touchY != -1)
        	TouchManage();
        
    	// Exactly one phase runs per frame: dealing, drawing, or the automatic moves plus the CPU.
    	// Each move starter returns while a card is animating, so a phase only advances between
    	// animations.
    	if (actioncodes.equals("CRD0000000"))
    	{
    		DaiCarte();
    	}
    	else
    	{
    		if (actioncodes.equals("PSC0000000"))
    		{
    			PescaCarte();
    			// This is re-armed on every frame of a user draw phase, so the 60-frame highlight
    			// countdown only starts once the phase has ended and actioncodes is empty.
    			if (turno_usr)
    				pescate_frame = pescate_frames;
    		}
    		else 
    		{
    			// Counts the highlight down. When it reaches 0, carte_pescate is cleared and the
    			// SUG overlays on the hand disappear.
    			if (pescate_frame > 0)
    			{
    				pescate_frame--;
    			}
    			else
    			{
    				carte_pescate = "";
    			}
    			// The order matters: ForzaAssi places aces first, and if it starts an animation,
    			// ForzaCarte and PlayCPU see doanim and wait. PlayCPU only runs during the CPU's
    			// turn.
    			ForzaAssi();
    			ForzaCarte();
    			if (!turno_usr) PlayCPU();
    		}
    	}

    	// Draw order is stacking order: background, piles and hints, stocks and deck, columns,
    	// buttons, flags and counters, hands, the moving card, the icons, and finally the
    	// game-over and question pictures on top.
    	DrawSfondo(gl);
    	
    	DrawSX(gl);
    	if (draw_sugg) DrawSXSugg(gl);
    	DrawDX(gl);

    	Draw4CPU(gl);
    	Draw4USR(gl);
    	
    	DrawScartoBTTs(gl);

    	DrawFlags(gl);
    	DrawCardRemaining(gl);

    	Draw5CPU(gl);
    	Draw5USR(gl);
    	
    	if (doanim)
    		DrawAnim(gl);
    	
    	DrawIcone(gl);

    	DrawGameOver(gl);
    	
    	DrawQuestion(gl);    		
	}
    
    private void DrawSfondo(GL10 gl)
    {
    	gl.glPushMatrix();
		// Scales x by scale_sfondo (width / height) and leaves y at 1, which matches the aspect
		// ratio of the frustum set in onSurfaceChanged.
		gl.glScalef(scale_sfondo, 1, 0.0F);
        gl.glTranslatef(0, 0, 0);
        objsfondo.draw(gl, 0);
    	gl.glPopMatrix();
    }
    
    /**
     * Draws only the top card (index 0) of each pile and passes the pile length along with it. An
     * empty pile draws nothing. Each pile uses the cN matching its column digit and the rN
     * matching its row digit.
     */
    private void DrawSX(GL10 gl)
    {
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

	/**
	 * Draws the SUG overlay on each pile flagged by ShowSuggerimentiMazzetti, at the same scale
	 * and position as DrawSX. It must run after DrawSX for the overlay to show on top.
	 */
	private void DrawSXSugg(GL10 gl){
		// carte SUGGERITE
		if(sugg11){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c1, r1, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg12){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c2, r1, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg13){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c3, r1, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg14){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c4, r1, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}

		if(sugg21){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c1, r2, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg22){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c2, r2, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg23){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c3, r2, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg24){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c4, r2, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}

		if(sugg31){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c1, r3, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg32){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c2, r3, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg33){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c3, r3, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg34){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c4, r3, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}

		if(sugg41){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c1, r4, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg42){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c2, r4, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg43){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c3, r4, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
		if(sugg44){
			gl.glPushMatrix();
			gl.glScalef(scale_sx, scale_sx, 0);
			gl.glTranslatef(c4, r4, 0);
			objcarta.draw(gl, "SUG", false, 0);
			gl.glPopMatrix();
		}
	}

	/**
	 * Draws the middle row of the right half: the CPU stock top at cx1, the deck at cx0 with the
	 * face flag false, and the user stock top at cx2, plus the alert or selection overlay on the
	 * user stock. Only index 0 of each array is drawn.
	 */
	private void DrawDX(GL10 gl){
		// CARTE GIOCATE dx
		// CPU
		if(carteCPU.length>0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(cx1, rx0+shift1, 0);
			objcarta.draw(gl, carteCPU[0], true, 0);
			gl.glPopMatrix();
		}
		// giocoX
		if(carteCX.length>0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(cx0, rx0+shift1, 0);
			objcarta.draw(gl, carteCX[0], false, 0);
			gl.glPopMatrix();
		}
		// USER
		if(carteUSR.length>0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(cx2, rx0+shift1, 0);
			objcarta.draw(gl, carteUSR[0], true, 0);
			gl.glPopMatrix();
			// The alert overlay shows while alert_frame is below 30, and the alert sound plays on
			// its first frame. alert_frame then stays at 30, so usr_alert can remain true with
			// nothing drawn until DrawAnim or SwitchTurno resets both.
			if(usr_alert && alert_frame < alert_frames){
				if(alert_frame==0){
					activity.gamesound.PlayAlert();
				}
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(cx2, rx0+shift1, 0);
				objcarta.draw(gl, "ALE", false, 0);
				gl.glPopMatrix();
				alert_frame++;
			}else if(id_sel==5002){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(cx2, rx0+shift1, 0);
				objcarta.draw(gl, "SEL", false, 0);
				gl.glPopMatrix();
			}
		}
	}

	/**
	 * Each CPU column is drawn from index 0 onward, with card j shifted by j * t4c. The last
	 * element, the column's playable top, is drawn last and so stays uncovered. t4c is positive,
	 * so CPU columns grow toward the top of the screen.
	 */
	private void Draw4CPU(GL10 gl){
		// carte CPU su quattro colonne
		// prima colonna
		if(carteCPUc1.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c41, r4c+shift1, 0);
			objcarta.draw(gl, carteCPUc1[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteCPUc1.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c41, r4c+(t4c*j)+shift1, 0);
				objcarta.draw(gl, carteCPUc1[j], true, 0);
				gl.glPopMatrix();
			}
		}
		// seconda colonna
		if(carteCPUc2.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c42, r4c+shift1, 0);
			objcarta.draw(gl, carteCPUc2[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteCPUc2.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c42, r4c+(t4c*j)+shift1, 0);
				objcarta.draw(gl, carteCPUc2[j], true, 0);
				gl.glPopMatrix();
			}
		}
		// terza colonna
		if(carteCPUc3.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c43, r4c+shift1, 0);
			objcarta.draw(gl, carteCPUc3[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteCPUc3.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c43, r4c+(t4c*j)+shift1, 0);
				objcarta.draw(gl, carteCPUc3[j], true, 0);
				gl.glPopMatrix();
			}
		}
		// quarta colonna
		if(carteCPUc4.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c44, r4c+shift1, 0);
			objcarta.draw(gl, carteCPUc4[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteCPUc4.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c44, r4c+(t4c*j)+shift1, 0);
				objcarta.draw(gl, carteCPUc4[j], true, 0);
				gl.glPopMatrix();
			}
		}
	}

	/**
	 * Works like Draw4CPU, but t4u is negative, so user columns grow downward. When a column id is
	 * selected, the SEL overlay goes on its last card, the one a move would take.
	 */
	private void Draw4USR(GL10 gl){
		// carte USR su quattro colonne
		// prima colonna
		if(carteUSRc1.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c41, r4u+shift1, 0);
			objcarta.draw(gl, carteUSRc1[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteUSRc1.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c41, r4u+(t4u*j)+shift1, 0);
				objcarta.draw(gl, carteUSRc1[j], true, 0);
				gl.glPopMatrix();
			}
			if(id_sel==61000){
				// ultima carta della colonna selezionata
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c41, r4u+(t4u*(carteUSRc1.length-1))+shift1, 0);
				objcarta.draw(gl, "SEL", false, 0);
				gl.glPopMatrix();
			}
		}
		// seconda colonna
		if(carteUSRc2.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c42, r4u+shift1, 0);
			objcarta.draw(gl, carteUSRc2[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteUSRc2.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c42, r4u+(t4u*j)+shift1, 0);
				objcarta.draw(gl, carteUSRc2[j], true, 0);
				gl.glPopMatrix();
			}
			if(id_sel==62000){
				// ultima carta della colonna selezionata
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c42, r4u+(t4u*(carteUSRc2.length-1))+shift1, 0);
				objcarta.draw(gl, "SEL", false, 0);
				gl.glPopMatrix();
			}
		}
		// terza colonna
		if(carteUSRc3.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c43, r4u+shift1, 0);
			objcarta.draw(gl, carteUSRc3[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteUSRc3.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c43, r4u+(t4u*j)+shift1, 0);
				objcarta.draw(gl, carteUSRc3[j], true, 0);
				gl.glPopMatrix();
			}
			if(id_sel==63000){
				// ultima carta della colonna selezionata
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c43, r4u+(t4u*(carteUSRc3.length-1))+shift1, 0);
				objcarta.draw(gl, "SEL", false, 0);
				gl.glPopMatrix();
			}
		}
		// quarta colonna
		if(carteUSRc4.length > 0){
			gl.glPushMatrix();
			gl.glScalef(scale_dx, scale_dx, 0);
			gl.glTranslatef(c44, r4u+shift1, 0);
			objcarta.draw(gl, carteUSRc4[0], true, 0);
			gl.glPopMatrix();
			for(int j=1;j<carteUSRc4.length;j++){
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c44, r4u+(t4u*j)+shift1, 0);
				objcarta.draw(gl, carteUSRc4[j], true, 0);
				gl.glPopMatrix();
			}
			if(id_sel==64000){
				// ultima carta della colonna selezionata
				gl.glPushMatrix();
				gl.glScalef(scale_dx, scale_dx, 0);
				gl.glTranslatef(c44, r4u+(t4u*(carteUSRc4.length-1))+shift1, 0);
				objcarta.draw(gl, "SEL", false, 0);
				gl.glPopMatrix();
			}
		}
	}

	private void DrawScartoBTTs(GL10 gl){
		// BOTTONI SCARTO
		if(id_sel>=71 && id_sel<=75){
			gl.glPushMatrix();
			gl.glScalef(scale_btt, scale_btt, 0);
			gl.glTranslatef(s1, rs+shift3, 0);
			objicona.draw(gl, 12);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_btt, scale_btt, 0);
			gl.glTranslatef(s2, rs+shift3, 0);
			objicona.draw(gl, 12);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_btt, scale_btt, 0);
			gl.glTranslatef(s3, rs+shift3, 0);
			objicona.draw(gl, 12);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_btt, scale_btt, 0);
			gl.glTranslatef(s4, rs+shift3, 0);
			objicona.draw(gl, 12);
			gl.glPopMatrix();
		}
	}

	/**
	 * Icon 1 marks whose turn it is: ct2ab for the user, ct1ab for the CPU. Icon 0 marks the side
	 * with fewer stock cards, the CPU at ct1ab or the user at ct2ab, and a tie marks both sides.
	 */
	private void DrawFlags(GL10 gl){
		// bandiere/icone avanzamento turno
		gl.glPushMatrix();
		gl.glScalef(scale_flags, scale_flags, 0);
		if(turno_usr){
			gl.glTranslatef(ct2ab, rt1+shift2, 0);
		}else{
			gl.glTranslatef(ct1ab, rt1+shift2, 0);
		}
		objicona.draw(gl, 1);
		gl.glPopMatrix();
		if(carteCPU.length==carteUSR.length){
			// disegno due bandiere
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0);
			gl.glTranslatef(ct1ab, rcp+shift2, 0);
			objicona.draw(gl, 0);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0);
			gl.glTranslatef(ct2ab, rcp+shift2, 0);
			objicona.draw(gl, 0);
			gl.glPopMatrix();
		}else if(carteCPU.length<carteUSR.length){
			// disegna la bandiera in ct1ab
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0);
			gl.glTranslatef(ct1ab, rcp+shift2, 0);
			objicona.draw(gl, 0);
			gl.glPopMatrix();
		}else{
			// disegna la bandiera in ct2ab
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0);
			gl.glTranslatef(ct2ab, rcp+shift2, 0);
			objicona.draw(gl, 0);
			gl.glPopMatrix();
		}
	}
	
	// Draws the remaining card counts of the CPU and of the user
	private void DrawCardRemaining(GL10 gl)
	{
		
		// A count above 9 is drawn as two digit pictures at the a and b positions: 27 becomes a 2
		// at ct1a and a 7 at ct1b. Smaller counts use the centred ab position.
		if (carteCPU.length>9)
		{
			String str = Integer.toString(carteCPU.length);
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0f);
			
			gl.glTranslatef(ct1a, rt2+shift2, 0f);
			
			objnumero.draw(gl,Integer.parseInt(str.substring(0,1)));
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0f);
			gl.glTranslatef(ct1b, rt2+shift2, 0f);
			
			objnumero.draw(gl,Integer.parseInt(str.substring(1)));
			gl.glPopMatrix();
		}
		else
		{
			// Prefixing "0" and taking substring(1) returns the one-digit string unchanged: 7
			// becomes "07" and then "7".
			String str = "0" + Integer.toString(carteCPU.length);
			
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0f);
			gl.glTranslatef(ct1ab, rt2+shift2, 0f);
			
			objnumero.draw(gl, Integer.parseInt(str.substring(1)));
			gl.glPopMatrix();
		}
		
		if (carteUSR.length>9)
		{
			String str2 = Integer.toString(carteUSR.length);
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0f);
			gl.glTranslatef(ct2a, rt2+shift2, 0f);
			
			objnumero.draw(gl,Integer.parseInt(str2.substring(0,1)));
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0f);
			gl.glTranslatef(ct2b, rt2+shift2, 0f);
			
			objnumero.draw(gl,Integer.parseInt(str2.substring(1)));
			gl.glPopMatrix();
		}
		else
		{
			String str2 = "0" + Integer.toString(carteUSR.length);
			
			gl.glPushMatrix();
			gl.glScalef(scale_flags, scale_flags, 0f);
			gl.glTranslatef(ct2ab, rt2+shift2, 0f);
			
			objnumero.draw(gl, Integer.parseInt(str2.substring(1)));
			gl.glPopMatrix();
		}
	}
	
	
	// Draws the cards located in the opponent's zone
	private void Draw5CPU(GL10 gl)
	{
		// Card 1
		if (!carteCPU5[0].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c51, r5c, 0f);
			// The face flag is false while the game runs with show_cpu off, which keeps the CPU
			// hand hidden; game over or show_cpu shows it. An empty slot ("") draws nothing.
			if ((!game_over) && (!show_cpu))
				objcarta.draw(gl,carteCPU5[0],false,0);
			else
				objcarta.draw(gl,carteCPU5[0],true,0);
			gl.glPopMatrix();
		}
		// Card 2
		if (!carteCPU5[1].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c52, r5c, 0f);
			if ((!game_over) && (!show_cpu))
				objcarta.draw(gl,carteCPU5[1],false,0);
			else
				objcarta.draw(gl,carteCPU5[1],true,0);
			gl.glPopMatrix();
		}
		// Card 3
		if (!carteCPU5[2].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c53, r5c, 0f);
			if ((!game_over) && (!show_cpu))
				objcarta.draw(gl,carteCPU5[2],false,0);
			else
				objcarta.draw(gl,carteCPU5[2],true,0);
			gl.glPopMatrix();
		}
		// Card 4
		if (!carteCPU5[3].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c54, r5c, 0f);
			if ((!game_over) && (!show_cpu))
				objcarta.draw(gl,carteCPU5[3],false,0);
			else
				objcarta.draw(gl,carteCPU5[3],true,0);
			gl.glPopMatrix();
		}
		// Card 5
		if (!carteCPU5[4].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c55, r5c, 0f);
			if ((!game_over) && (!show_cpu))
				objcarta.draw(gl,carteCPU5[4],false,0);
			else
				objcarta.draw(gl,carteCPU5[4],true,0);
			gl.glPopMatrix();
		}
	}
	
	
	// Draws the user's cards, with the selection or suggestion overlay
	private void Draw5USR(GL10 gl)
	{
		// Card 1
		if (!carteUSR5[0].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c51, r5u, 0f);
			
			objcarta.draw(gl,carteUSR5[0],true,0);
			gl.glPopMatrix();
			
			// A selected slot gets SEL; otherwise a card drawn during this draw phase gets SUG.
			// Because of the else, the two overlays never stack on one card.
			if (id_sel==71)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c51, r5u, 0f);
				
				objcarta.draw(gl,"SEL",false,0);
				gl.glPopMatrix();
			}
			else if (carte_pescate.indexOf(carteUSR5[0])>=0)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c51, r5u, 0f);
				
				objcarta.draw(gl,"SUG",false,0);
				gl.glPopMatrix();
			}
		}
		// Card 2
		if (!carteUSR5[1].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c52, r5u, 0f);
			
			objcarta.draw(gl,carteUSR5[1],true,0);
			gl.glPopMatrix();
			
			if (id_sel==72)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c52, r5u, 0f);
				
				objcarta.draw(gl,"SEL",false,0);
				gl.glPopMatrix();
			}
			else if (carte_pescate.indexOf(carteUSR5[1])>=0)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c52, r5u, 0f);
				
				objcarta.draw(gl,"SUG",false,0);
				gl.glPopMatrix();
			}
		}
		// Card 3
		if (!carteUSR5[2].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c53, r5u, 0f);
			
			objcarta.draw(gl,carteUSR5[2],true,0);
			gl.glPopMatrix();
			
			if (id_sel==73)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c53, r5u, 0f);
				
				objcarta.draw(gl,"SEL",false,0);
				gl.glPopMatrix();
			}
			else if (carte_pescate.indexOf(carteUSR5[2])>=0)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c53, r5u, 0f);
				
				objcarta.draw(gl,"SUG",false,0);
				gl.glPopMatrix();
			}
		}
		// Card 4
		if (!carteUSR5[3].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c54, r5u, 0f);
			
			objcarta.draw(gl,carteUSR5[3],true,0);
			gl.glPopMatrix();
			
			if (id_sel==74)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c54, r5u, 0f);
				
				objcarta.draw(gl,"SEL",false,0);
				gl.glPopMatrix();
			}
			else if (carte_pescate.indexOf(carteUSR5[3])>=0)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c54, r5u, 0f);
				
				objcarta.draw(gl,"SUG",false,0);
				gl.glPopMatrix();
			}
		}
		// Card 5
		if (!carteUSR5[4].equals(""))
		{
			gl.glPushMatrix();
			gl.glScalef(scale_5, scale_5, 0f);
			gl.glTranslatef(c55, r5u, 0f);
			
			objcarta.draw(gl,carteUSR5[4],true,0);
			gl.glPopMatrix();
			
			if (id_sel==75)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c55, r5u, 0f);
				
				objcarta.draw(gl,"SEL",false,0);
				gl.glPopMatrix();
			}
			else if (carte_pescate.indexOf(carteUSR5[4])>=0)
			{
				gl.glPushMatrix();
				gl.glScalef(scale_5, scale_5, 0f);
				gl.glTranslatef(c55, r5u, 0f);
				
				objcarta.draw(gl,"SUG",false,0);
				gl.glPopMatrix();
			}
		}
	}

	
	/**
	 * Left icons (cico1, because GL +x shows on the left), from the top: 2, the audio state 3 or 4
	 * at the centre, 5, then 6 at the bottom. Right icons: 7 at the centre, the ordine state 8 or
	 * 9, then the forza state 10 or 11 at the bottom. Each one sits over the touch row that
	 * SetTouchCoordsFix gives the matching code, so 2 is NUOVOGIOCO, 5 MENU, 6 OK and 7 RIGIOCA.
	 */
	private void DrawIcone(GL10 gl)
	{
		gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0f);
		gl.glTranslatef(cico1, rico1a, 0f);
		
		objicona.draw(gl,2);
		gl.glPopMatrix();
				
		// Sound
		gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0f);
		gl.glTranslatef(cico1, rico0, 0f);
		if (audio)
			objicona.draw(gl,3);
		else
			objicona.draw(gl,4);
		gl.glPopMatrix();
				
		gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0f);
		gl.glTranslatef(cico1, rico1b, 0f);
		
		objicona.draw(gl,5);
		gl.glPopMatrix();
				
		gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0f);
		gl.glTranslatef(cico1, ricofb, 0f);
		
		objicona.draw(gl,6);
		gl.glPopMatrix();
			
		gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0f);
		gl.glTranslatef(cico2, rico0, 0f);
		
		objicona.draw(gl,7);
		gl.glPopMatrix();
		
		// Order
		gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0f);
		gl.glTranslatef(cico2, ricofbb, 0f);
		if (ordine)
			objicona.draw(gl,8);
		else
			objicona.draw(gl,9);
		gl.glPopMatrix();
		
		// Strength
		gl.glPushMatrix();
		gl.glScalef(scale_icona, scale_icona, 0f);
		gl.glTranslatef(cico2, ricofb, 0f);
		if (forza)
			objicona.draw(gl,10);
		else
			objicona.draw(gl,11);
		gl.glPopMatrix();
	}
	
	
	private void DrawGameOver(GL10 gl)
	{
		// Picture 0 is drawn when the user's stock is smaller, the case CheckGameOver scores as a
		// win; otherwise picture 1. Both are drawn at half scale around the centre.
		if (game_over)
		{
			gl.glPushMatrix();
			gl.glScalef(0.5f, 0.5f, 0f);
			if (carteUSR.length < carteCPU.length)
				objgover.draw(gl,0);
			else
				objgover.draw(gl,1);
			gl.glPopMatrix();
		}
	}
	
	
	private void DrawQuestion(GL10 gl)
	{
		// Only question 1 has a picture. Any other non-zero value draws nothing, but the next tap
		// still closes it in TouchManage.
		if (question!=0)
		{
			gl.glPushMatrix();
			gl.glScalef(0.5f, 0.5f, 0f);
			if (question==1)
				objgover.draw(gl,2);
			gl.glPopMatrix();
		}
	}
	
	
	// Draws the first promoted game, starting from the current one, that is not installed
	private void DrawAds(GL10 gl)
	{
		// Each show_ad value starts the same cyclic order at its own entry, going 1, 2, 3, 4, 100,
		// 101 and back to 1, and draws the first entry whose installed flag is false. If every
		// flag is true, this part draws nothing.
		if (_AdManager.show_ad==1)
		{
			if (!_AdManager.machiavelli_installed)
			{
				DrawMachiavelli(gl);
			}
			else if (!_AdManager.scala40_installed)
			{
				DrawScala40(gl);
			}
			else if (!_AdManager.ginrummy_installed)
			{
				DrawGinRummy(gl);
			}
			else if (!_AdManager.golfsolitaire_installed)
			{
				DrawGolfSolitaire(gl);
			}
			else if (!_AdManager.pencilpastel_installed)
			{
				DrawPencilPastel(gl);
			}
			else if (!_AdManager.dailymaze_installed)
			{
				DrawDailyMaze(gl);
			}
		}
		else if (_AdManager.show_ad==2)
		{
			if (!_AdManager.scala40_installed)
			{
				DrawScala40(gl);
			}
			else if (!_AdManager.ginrummy_installed)
			{
				DrawGinRummy(gl);
			}
			else if (!_AdManager.golfsolitaire_installed)
			{
				DrawGolfSolitaire(gl);
			}
			else if (!_AdManager.pencilpastel_installed)
			{
				DrawPencilPastel(gl);
			}
			else if (!_AdManager.dailymaze_installed)
			{
				DrawDailyMaze(gl);
			}
			else if (!_AdManager.machiavelli_installed)
			{
				DrawMachiavelli(gl);
			}
		}
		else if (_AdManager.show_ad==3)
		{
			if (!_AdManager.ginrummy_installed)
			{
				DrawGinRummy(gl);
			}
			else if (!_AdManager.golfsolitaire_installed)
			{
				DrawGolfSolitaire(gl);
			}
			else if (!_AdManager.pencilpastel_installed)
			{
				DrawPencilPastel(gl);
			}
			else if (!_AdManager.dailymaze_installed)
			{
				DrawDailyMaze(gl);
			}
			else if (!_AdManager.machiavelli_installed)
			{
				DrawMachiavelli(gl);
			}
			else if (!_AdManager.scala40_installed)
			{
				DrawScala40(gl);
			}
		}
		else if (_AdManager.show_ad==4)
		{
			if (!_AdManager.golfsolitaire_installed)
			{
				DrawGolfSolitaire(gl);
			}
			else if (!_AdManager.pencilpastel_installed)
			{
				DrawPencilPastel(gl);
			}
			else if (!_AdManager.dailymaze_installed)
			{
				DrawDailyMaze(gl);
			}
			else if (!_AdManager.machiavelli_installed)
			{
				DrawMachiavelli(gl);
			}
			else if (!_AdManager.scala40_installed)
			{
				DrawScala40(gl);
			}
			else if (!_AdManager.ginrummy_installed)
			{
				DrawGinRummy(gl);
			}
		}
		else if (_AdManager.show_ad==100)
		{
			if (!_AdManager.pencilpastel_installed)
			{
				DrawPencilPastel(gl);
			}
			else if (!_AdManager.dailymaze_installed)
			{
				DrawDailyMaze(gl);
			}
			else if (!_AdManager.machiavelli_installed)
			{
				DrawMachiavelli(gl);
			}
			else if (!_AdManager.scala40_installed)
			{
				DrawScala40(gl);
			}
			else if (!_AdManager.ginrummy_installed)
			{
				DrawGinRummy(gl);
			}
			else if (!_AdManager.golfsolitaire_installed)
			{
				DrawGolfSolitaire(gl);
			}
		}
		else if (_AdManager.show_ad==101)
		{
			if (!_AdManager.dailymaze_installed)
			{
				DrawDailyMaze(gl);
			}
			else if (!_AdManager.machiavelli_installed)
			{
				DrawMachiavelli(gl);
			}
			else if (!_AdManager.scala40_installed)
			{
				DrawScala40(gl);
			}
			else if (!_AdManager.ginrummy_installed)
			{
				DrawGinRummy(gl);
			}
			else if (!_AdManager.golfsolitaire_installed)
			{
				DrawGolfSolitaire(gl);
			}
			else if (!_AdManager.pencilpastel_installed)
			{
				DrawPencilPastel(gl);
			}
		}
		
		// Picture 19 goes on top unless show_ad is 100. The test runs after the branch above, so
		// it sees the code that the chosen entry has just stored.
		if (_AdManager.show_ad!=100)
		{
			gl.glPushMatrix();
			gl.glTranslatef(0f, 0f, 0f);
			objsfondo.draw(gl,19);
			gl.glPopMatrix();
		}
	}
	
	
	/**
	 * Each entry draws three background pictures side by side at x = +2, 0 and -2 GL units, one
	 * screen height apart. +2 appears on the left because world +x shows on the left of the
	 * screen. No glScalef is applied.
	 */
	private void DrawMachiavelli(GL10 gl)
	{
		// Storing its own code makes the next frame's DrawAds start its search at this entry, so
		// the same pictures stay up for as long as the entry is not installed.
		_AdManager.show_ad=1;

		gl.glPushMatrix();
		gl.glTranslatef(2f, 0f, 0f);
		objsfondo.draw(gl,1);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(0f, 0f, 0f);
		objsfondo.draw(gl,2);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(-2f, 0f, 0f);
		objsfondo.draw(gl,3);
		gl.glPopMatrix();
	}
	
	
	private void DrawScala40(GL10 gl)
	{
		_AdManager.show_ad=2;
		
		gl.glPushMatrix();
		gl.glTranslatef(2f, 0f, 0f);
		objsfondo.draw(gl,4);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(0f, 0f, 0f);
		objsfondo.draw(gl,5);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(-2f, 0f, 0f);
		objsfondo.draw(gl,6);
		gl.glPopMatrix();
	}

	
	private void DrawGinRummy(GL10 gl)
	{
		_AdManager.show_ad=3;
		
		gl.glPushMatrix();
		gl.glTranslatef(2f, 0f, 0f);
		objsfondo.draw(gl,7);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(0f, 0f, 0f);
		objsfondo.draw(gl,8);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(-2f, 0f, 0f);
		objsfondo.draw(gl,9);
		gl.glPopMatrix();
	}
	

	private void DrawGolfSolitaire(GL10 gl)
	{
		_AdManager.show_ad=4;
		gl.glPushMatrix();
		gl.glTranslatef(2f, 0f, 0f);
		objsfondo.draw(gl,16);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(0f, 0f, 0f);
		objsfondo.draw(gl,17);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(-2f, 0f, 0f);
		objsfondo.draw(gl,18);
		gl.glPopMatrix();
	}

	
	private void DrawPencilPastel(GL10 gl)
	{
		// 100 is also the value that makes DrawAds leave out picture 19.
		_AdManager.show_ad=100;
		gl.glPushMatrix();
		gl.glTranslatef(2f, 0f, 0f);
		objsfondo.draw(gl,10);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(0f, 0f, 0f);
		objsfondo.draw(gl,11);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(-2f, 0f, 0f);
		objsfondo.draw(gl,12);
		gl.glPopMatrix();
	}

    private void DrawDailyMaze(GL10 gl)
    {
        // 101 is the last code in the cycle, so a search that starts here and finds this entry
        // installed wraps around to the entry for code 1.
        _AdManager.show_ad = 101;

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
     * Draws the moving card for one frame and, on the last frame, adds it to its target and runs
     * whatever follows. The branch depends on anim_da: 5000 is the deck, 5001 and 5002 the stocks,
     * 71..75 and 91..95 the hands, 61000.. and 81000.. the columns, and 11..44 the piles.
     */
    private void DrawAnim(GL10 gl){

        // annulla selezioni
        Deseleziona();
        // Deseleziona clears any selection and hints on every animation frame. SetTouchCoordsVar
        // is rebuilt each frame because GetCartaX and GetCartaY read coord_touch, and the source
        // column may have just lost its card.
        SetTouchCoordsVar();

        // anim_frame is 0 only on the first call for a move, so the card sound plays once per
        // move.
        if(anim_frame == 0)
        {
            // suono della carta
            activity.gamesound.PlayCard();
        }

        // The counter is raised before drawing, so the first drawn frame is 1 and sits exactly on
        // the source, and frame anim_frames sits exactly on the target.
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
                // The same for y. height/2 - y is positive above the centre, because screen y
                // grows downward while GL y grows upward.
                t_y= (height/2-GetCartaYc(anim_da) + (GetCartaYc(anim_da)-GetCartaYc(anim_a)) * (anim_frame-1)/(anim_frames-1)) * 2.0f *(1/scale_anim);
                t_y = t_y / height;
                gl.glTranslatef(t_x, t_y, 0.0f);
                objcarta.draw(gl, anim_carta, anim_val,0);
                gl.glPopMatrix();
                // On the last frame the card goes into its hand slot; subtracting the base turns a
                // slot id into an index, so 73 is carteUSR5[2] and 94 is carteCPU5[3].
                if(anim_frame >= anim_frames)
                {
                    doanim = false; //Resetta
                    // push in carteUSR5 array / carteCPU5 array
                    // aggiunge la carta animata all'array mano
                    if (anim_a >= 71 && anim_a <= 75)
                    {
                        carteUSR5[anim_a - 71] = anim_carta; // Usr
                        // Only cards drawn during a draw phase are recorded for highlighting;
                        // dealt cards in the CRD phase are not.
                        if (!actioncodes.equals("CRD0000000")) carte_pescate += anim_carta;

                    }
                    else if (anim_a >= 91 && anim_a <= 95)
                    {
                        carteCPU5[anim_a - 91] = anim_carta; //CPU
                    }

                    // riordino automatico a mano completa
                    if (CountCarteInMano(2) == 5 && ordine) {
                        // The user hand is sorted only once it is full, so slots keep filling from
                        // left to right while cards arrive.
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
                t_x= (width/2 - GetCartaXc(anim_da) + (GetCartaXc(anim_da) - GetCartaXc(anim_a)) * (anim_frame - 1) / (anim_frames - 1)) * 2.0f * (1/scale_anim);
                t_x = t_x / height;
                t_y= (height/2-GetCartaYc(anim_da) + (GetCartaYc(anim_da)-GetCartaYc(anim_a)) * (anim_frame-1)/(anim_frames-1)) * 2.0f *(1/scale_anim);
                t_y = t_y / height;
                gl.glTranslatef(t_x, t_y, 0.0f);

                objcarta.draw(gl, anim_carta, anim_val, 0);
                gl.glPopMatrix();

                if(anim_frame >= anim_frames)
                {
                    doanim = false; //Resetta
                    // The card only joins the pile now; the stock already lost it when the move
                    // started.
                    AddTopMazzetto(anim_a, anim_carta);

                    // azzera l'avviso all'utente
                    if(turno_usr)
                    {
                        // A user stock card has landed, so the alert is cleared and alert_frame is
                        // rewound for the next one.
                        usr_alert = false;
                        alert_frame = 0;
                    }
                    // Stocks only lose cards through moves whose source is 5001 or 5002, so this
                    // is the one branch that checks for game over.
                    CheckGameOver();
                }

                return;
        }
        // Sposta carte tra mano <-> mazzi
        // Mano -> mazzi (senza funzioni speciali)
        else if (anim_da >= 91 && anim_da <= 95 || anim_da >= 71 && anim_da <= 75)
        {
                // A hand card played onto a center pile shrinks from hand size to pile size.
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
                            // If the mover's hand is empty after this play, the draw phase starts
                            // again straight away so the hand refills to five. The turn stays with
                            // the same player.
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
                        // An empty column receives the card at its base. Otherwise the target is
                        // one __car_t step past the current top card, downward for user columns
                        // and upward for CPU columns, which matches the signs used below.
                        yVisCard = 0;
                    }

                    gl.glPushMatrix();
                    gl.glScalef(scale_anim, scale_anim, 0.0f); //scala la carta da draggare

                    // interpola la posizione tra origine e destinazione
                    t_x= (width/2 - GetCartaXc(anim_da) + (GetCartaXc(anim_da) - GetCartaXc(anim_a)) * (anim_frame - 1) / (anim_frames - 1)) * 2.0f * (1/scale_anim);
                    t_x = t_x / height;
                    // GetCartaYc already points at the current top card: GetCartaY adds the column
                    // length for user columns, and SetTouchCoordsVar has already moved the CPU
                    // rows up. yVisCard therefore adds exactly one step.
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

                        // Putting a hand card on one's own column is what ends a turn. SwitchTurno
                        // hands play over and starts the other player's draw phase.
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
                    // The card has already been removed from the column. If cards remain, the
                    // source is one step past the new top card; if none remain, it is the column
                    // base.
                    yVisCard = 0;
                }

                gl.glPushMatrix();
                gl.glScalef(scale_anim, scale_anim, 0.0f); //scala la carta da draggare

                // interpola la posizione tra origine e destinazione
                t_x= (width/2 - GetCartaXc(anim_da) + (GetCartaXc(anim_da) - GetCartaXc(anim_a)) * (anim_frame - 1) / (anim_frames - 1)) * 2.0f * (1/scale_anim);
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
                    // A column card landing on a center pile does not end the turn.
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

                // A full pile returning to the deck. The moving card is mazzetto[0], and it grows
                // from pile size to right-side size.
                t_x= (width/2 - GetCartaXc(anim_da) + (GetCartaXc(anim_da) - GetCartaXc(anim_a)) * (anim_frame - 1) / (anim_frames - 1)) * 2.0f * (1/scale_anim);
                t_x = t_x / height;
                t_y= (height/2-GetCartaYc(anim_da) + (GetCartaYc(anim_da)-GetCartaYc(anim_a)) * (anim_frame-1)/(anim_frames-1)) * 2.0f *(1/scale_anim);
                t_y = t_y / height;
                gl.glTranslatef(t_x, t_y, 0.0f);

                objcarta.draw(gl, anim_carta, anim_val, 0);

                gl.glPopMatrix();

                if (anim_frame >= anim_frames) {
                    // The whole shuffled pile, including the card just shown, goes to the end of
                    // carteCX, and PescaCarte then looks for the next full pile.
                    doanim = false;

                    // aggiunge il mazzetto in fondo a carteCX
                    carteCX = myutility.AddBottom(carteCX, mazzetto);
                }
        }
    }



    /**
     * Sizes three groups of cards from the screen size and a 1.4 height-to-width ratio, then turns
     * each pixel height into a GL scale. Each group is limited by both width and height, and
     * whichever measure would overflow is cut down to fit the other.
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
            // Taken when the height would allow a taller card than the width does. For 1280x720,
            // _car_w = (568 - 20) / 4 = 137 and _car_h = (720 - 20) / 4 = 175. Since 175 is below
            // (int)(137 * 1.4) = 191, this branch is skipped and the else shrinks the width to
            // (int)(175 / 1.4) = 125.
            _car_h = (int) (_car_w * 1.4);
        } else {
            // aggiusta width
            _car_w = (int) (_car_h / 1.4);
        }
        //text offset visible border
        _car_t = (int) (_car_h * 0.17); //text border offset
        // scale_sx equals _car_h / height, so 175 / 720 ≈ 0.243 in the example.
        scale_sx = (float) (_car_h * 2) / height/2;

        // DX -----------------------------------------------------------------------------------
        // Carte in line interne
        // !!! Piccola carta dx

        __car_w = ((width - right_opp) / 2 - CAR_SP * 5) / 4;
        // Right-side cards take a full quarter of the height with no gaps subtracted: 720 / 4 =
        // 180. The width of 137 would allow 191, so the width becomes (int)(180 / 1.4) = 128.
        __car_h = height / 4;

        if (__car_h >= (int) (__car_w * 1.4)) {
            __car_h = (int) (__car_w * 1.4);
        } else {
            __car_w = (int) (__car_h / 1.4);
        }

        // __car_t is 30 px in the example. It is the visible strip of each column card, and it
        // also sizes the flags, the counters and the buttons.
        __car_t = (int) (__car_h * 0.17); //text border offset
        scale_dx = (float) (__car_h * 2) / height/2;

        // MANO -----------------------------------------------------------------------------------
        // Carte in line interne

        car_w = ((width - right_opp)/2- CAR_SP * 6) / 5;
        // Hand cards are sized by width alone, five across with six gaps: (568 - 24) / 5 = 108
        // wide and (int)(108 * 1.4) = 151 high in the example.
        car_h = (int) (car_w * 1.4);
        car_t = (int) (car_h * 0.17); //text border offset
        scale_5 = (float) (car_h * 2) / height/2;

        // BACKGROUND SCALE -----------------------------------------------------------------------------------
        scale_sfondo = (float) width / height;

        // ALTRE SCALE -----------------------------------------------------------------------------------
        scale_icona = (float) (ico_s * 2) / height/2;
        // Buttons are three __car_t strips tall and flags are one strip: 90 / 720 = 0.125 and 30 /
        // 720 ≈ 0.042.
        scale_btt = (float) (__car_t * 2 * 3) / height/2; // h texture * 3;
        scale_flags = (float) (__car_t * 2) / height/2; // h texture;
    }

    /**
     * Turns pixel offsets from the screen centre into GL translations for the left piles.
     * glTranslatef runs after glScalef, so each offset is divided by the piece's scale: pixels * 2
     * / height / scale. disp_w/2 is the distance from the screen centre to the middle of the left
     * play area, and the columns sit at ±0.5 and ±1.5 card-plus-gap steps around it.
     */
    private void SetSX(){
        // regola x lato sx
        c1 = (disp_w/2+(CAR_SP+_car_w)/2+CAR_SP+_car_w) * 2.0f * (1/scale_sx) / height;
        // For 1280x720, disp_w/2 = 284 and (4 + 125) / 2 = 64, so c2 is 348 px left of the centre,
        // and 348 * 2 / 720 / 0.243 ≈ 3.98 units in scaled space.
        c2 = (disp_w/2+(CAR_SP+_car_w)/2) * 2.0f * (1/scale_sx) / height;
        c3 = (disp_w/2-(CAR_SP+_car_w)/2) * 2.0f * (1/scale_sx) / height;
        c4 = (disp_w/2-(CAR_SP+_car_w)/2-CAR_SP-_car_w) * 2.0f * (1/scale_sx) / height;

        //lato sx
        r1 = ((CAR_SP+_car_h)/2+CAR_SP+_car_h) * 1.0f * 2.0f * (1/scale_sx) / height;
        // r1 and r2 lie above the centre, and r3 and r4 mirror them below. In the example r1 is 89
        // + 179 = 268 px up and r2 is 89 px up.
        r2 = ((CAR_SP+_car_h)/2)* 1.0f * 2.0f * (1/scale_sx) / height;
        r3 = ((CAR_SP+_car_h)/2) * -1.0f * 2.0f * (1/scale_sx) / height;
        r4 = ((CAR_SP+_car_h)/2+CAR_SP+_car_h)* -1.0f * 2.0f * (1/scale_sx) / height;

    }

    /**
     * Right half: every x is multiplied by -1 because the camera looks from z = -5 toward +z,
     * which puts world +x on the left of the screen. cx0 centres the deck in the right play area,
     * with the CPU stock one card to its left (cx1) and the user stock one card to its right
     * (cx2).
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
        // Column steps: each later card in a column moves by __car_t, up for the CPU (t4c) and
        // down for the user (t4u). The column bases r4c and r4u sit one card height plus a gap
        // above and below the middle row.
        t4c = __car_t * 1.0f * 2.0f * (1/scale_dx) / height;
        t4u = __car_t * -1.0f * 2.0f * (1/scale_dx) / height;

        // regola x mano 5
        c51 = (disp_w/2-CAR_SP-car_w-CAR_SP-car_w) * -1.0f * 2.0f * (1/scale_5) / height;
        c52 = (disp_w/2-CAR_SP-car_w) * -1.0f * 2.0f * (1/scale_5) / height;
        c53 = (disp_w/2) * -1.0f * 2.0f * (1/scale_5) / height;
        c54 = (disp_w/2+CAR_SP+car_w) * -1.0f * 2.0f * (1/scale_5) / height;
        c55 = (disp_w/2+CAR_SP+car_w+CAR_SP+car_w) * -1.0f * 2.0f * (1/scale_5) / height;
        // The hand rows sit on the screen edges, r5c half the height up and r5u half the height
        // down. This matches the touch rows, which place each hand half beyond the screen edge.
        r5c = (height/2) * 1.0f * 2.0f * (1/scale_5) / height;
        r5u = (height/2) * -1.0f * 2.0f * (1/scale_5) / height;

        // regola x buttoni
        s1 = (disp_w/2-(CAR_SP+__car_w)/2-CAR_SP-__car_w) * -1.0f * 2.0f * (1/scale_btt) / height;
        // The discard buttons share the user column x positions but are divided by scale_btt, and
        // rs puts them on the user column row.
        s2 = (disp_w/2-(CAR_SP+__car_w)/2) * -1.0f * 2.0f * (1/scale_btt) / height;
        s3 = (disp_w/2+(CAR_SP+__car_w)/2) *-1.0f*2.0f*(1/scale_btt)/height;
        s4 = (disp_w/2+(CAR_SP+__car_w)/2+CAR_SP+__car_w) * -1.0f * 2.0f * (1/scale_btt) / height;
        rs = (CAR_SP + __car_h) * -1.0f * 2.0f * (1/scale_btt) / height;


    }
  //-----------------------------------------------------------
  private void SetCoordsFLAGS() {
    // Each player gets three marks beside their stock: the CPU's (ct1*) left of the CPU stock and
    // the user's (ct2*) right of the user stock. Each a/b pair sits half a strip either side of
    // its centre ab, and a is always left of b, so the tens digit and then the units digit read
    // left to right.
    ct1a  = ( disp_w/2 - __car_w/2 - CAR_SP - __car_w - CAR_SP - __car_t/2 - __car_t   ) * -1f * 2f * (1.0f / scale_flags) / height;
    ct1ab = ( disp_w/2 - __car_w/2 - CAR_SP - __car_w - CAR_SP - __car_t/2 - __car_t/2 ) * -1f * 2f * (1.0f / scale_flags) / height;
    ct1b  = ( disp_w/2 - __car_w/2 - CAR_SP - __car_w - CAR_SP - __car_t/2             ) * -1f * 2f * (1.0f / scale_flags) / height;
    ct2a  = ( disp_w/2 + __car_w/2 + CAR_SP + __car_w + CAR_SP + __car_t/2             ) * -1f * 2f * (1.0f / scale_flags) / height;
    ct2ab = ( disp_w/2 + __car_w/2 + CAR_SP + __car_w + CAR_SP + __car_t/2 + __car_t/2 ) * -1f * 2f * (1.0f / scale_flags) / height;
    ct2b  = ( disp_w/2 + __car_w/2 + CAR_SP + __car_w + CAR_SP + __car_t/2 + __car_t   ) * -1f * 2f * (1.0f / scale_flags) / height;
    // rt1 holds the turn flag above the middle row's centre, rcp (0) holds the stock-lead flag at
    // the centre, and rt2 holds the counters the same distance below.
    rt1 = ( __car_h/2 - __car_t/2 - CAR_SP ) * 1f * 2f * (1.0f / scale_flags) / height;
    rt2 = ( __car_h/2 - __car_t/2 - CAR_SP ) * -1f * 2f * (1.0f / scale_flags) / height;
    rcp = 0f;
  }
  //-----------------------------------------------------------
  private void SetCoordsICO() {
    // cico1 is the centre of the left icon column and cico2 of the right one. rico1a and rico1b
    // are one icon above and below the centre, ricofb is the bottom icon, and ricofbb is the icon
    // just above it.
    cico1 = ( width/2 - ico_s/2 ) * 1f * 2f * (1.0f / scale_icona) / height;
    cico2 = ( width/2 - ico_s/2 ) * -1f * 2f * (1.0f / scale_icona) / height;
    rico1a = ico_s * 1f * 2f * (1.0f / scale_icona) / height;
    rico0 = 0f;
    rico1b = ico_s * -1f * 2f * (1.0f / scale_icona) / height;
    ricofb = ( height/2 - ico_s/2 ) * -1f * 2f * (1.0f / scale_icona) / height;
    ricofbb = ( height/2 - ico_s/2 - ico_s ) * -1f * 2f * (1.0f / scale_icona) / height;
  }
  //-----------------------------------------------------------
  private void SetTouchCoordsFix() {
    // Fills rows 0..32 of coord_touch: rows 0..6 are the side icons coded 999 minus the row, 7..22
    // the center piles 11..44, 23..27 the CPU hand 91..95, and 28..32 the user hand 71..75. All
    // are screen-pixel rectangles with y growing downward, and GetCartaID tests them in this
    // order.
    int row = -1;

    // left column icons
    row = 0;
    coord_touch[0][row] = 0;
    coord_touch[1][row] = height/2-ico_s/2 - ico_s;
    coord_touch[2][row] = ico_s;
    coord_touch[3][row] = ico_s;
    // 999 - row ties each code to a position: row 0 is NUOVOGIOCO, 1 AUDIO, 2 MENU, 3 OK, 4
    // RIGIOCA, 5 ORDINA, 6 FORZA. Reordering the rows therefore changes what each icon does.
    coord_touch[4][row] = 999 - row;
    row = 1;
    coord_touch[0][row] = 0;
    coord_touch[1][row] = height/2-ico_s/2 ;
    coord_touch[2][row] = ico_s;
    coord_touch[3][row] = ico_s;
    coord_touch[4][row] = 999 - row;
    row = 2;
    coord_touch[0][row] = 0;
    coord_touch[1][row] = height/2+ico_s/2 ;
    coord_touch[2][row] = ico_s;
    coord_touch[3][row] = ico_s;
    coord_touch[4][row] = 999 - row;

    row = 3;
    coord_touch[0][row] = 0;
    coord_touch[1][row] = height-ico_s;
    coord_touch[2][row] = ico_s;
    coord_touch[3][row] = ico_s;
    coord_touch[4][row] = 999 - row;

    // right column icons
    row = 4;
    coord_touch[0][row] = width-ico_s;
    coord_touch[1][row] = height/2-ico_s/2 ;
    coord_touch[2][row] = ico_s;
    coord_touch[3][row] = ico_s;
    coord_touch[4][row] = 999 - row;
    row = 5;
    coord_touch[0][row] = width-ico_s;
    coord_touch[1][row] = height-ico_s-ico_s;
    coord_touch[2][row] = ico_s;
    coord_touch[3][row] = ico_s;
    coord_touch[4][row] = 999 - row;

    row = 6;
    coord_touch[0][row] = width-ico_s;
    coord_touch[1][row] = height-ico_s;
    coord_touch[2][row] = ico_s;
    coord_touch[3][row] = ico_s;
    coord_touch[4][row] = 999 - row;


    // card slot grid (codes 11..44)
    row = 7;
    // disp_w/2 + ico_s is the screen x of the middle of the left play area, 356 for 1280x720. Pile
    // 11 starts two cards and one and a half gaps to the left of it.
    coord_touch[0][row] = disp_w/2 + ico_s - CAR_SP/2 - _car_w-CAR_SP-_car_w;
    coord_touch[1][row] = ( height/2 - CAR_SP/2 - _car_h-CAR_SP-_car_h );
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 11;
    //
    row = 8;
    coord_touch[0][row] = disp_w/2 + ico_s - CAR_SP/2 - _car_w;
    // Rows in the same band copy their y from the band's first row: row 8 reads row 7 directly,
    // row 9 reads it through row - 2, and so on.
    coord_touch[1][row] = coord_touch[1][row-1];
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 12;
    //
    row = 9;
    coord_touch[0][row] = disp_w/2 + ico_s + CAR_SP/2;
    coord_touch[1][row] = coord_touch[1][row-2];
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 13;
    //
    row = 10;
    coord_touch[0][row] = disp_w/2 + ico_s + CAR_SP/2 + _car_w+CAR_SP;
    coord_touch[1][row] = coord_touch[1][row-3];
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 14;


    //
    row = 11;
    coord_touch[0][row] = coord_touch[0][7];
    coord_touch[1][row] = ( height/2 - CAR_SP/2 - _car_h);
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 21;
    //
    row = 12;
    coord_touch[0][row] = coord_touch[0][8];
    coord_touch[1][row] = coord_touch[1][row-1];
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 22;
    //
    row = 13;
    coord_touch[0][row] = coord_touch[0][9];
    coord_touch[1][row] = coord_touch[1][row-2];
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 23;
    //
    row = 14;
    coord_touch[0][row] = coord_touch[0][10];
    coord_touch[1][row] = coord_touch[1][row-3];
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 24;

    //
    row = 15;
    coord_touch[0][row] = coord_touch[0][7];
    coord_touch[1][row] = ( height/2 + CAR_SP/2 );
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 31;
    //
    row = 16;
    coord_touch[0][row] = coord_touch[0][8];
    coord_touch[1][row] = coord_touch[1][row-1];
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 32;
    //
    row = 17;
    coord_touch[0][row] = coord_touch[0][9];
    coord_touch[1][row] = coord_touch[1][row-2];
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 33;
    //
    row = 18;
    coord_touch[0][row] = coord_touch[0][10];
    coord_touch[1][row] = coord_touch[1][row-3];
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 34;

    //
    row = 19;
    coord_touch[0][row] = coord_touch[0][7];
    coord_touch[1][row] = ( height/2 + CAR_SP/2 + _car_h+CAR_SP );
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 41;
    //
    row = 20;
    coord_touch[0][row] = coord_touch[0][8];
    coord_touch[1][row] = coord_touch[1][row-1];
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 42;
    //
    row = 21;
    coord_touch[0][row] = coord_touch[0][9];
    coord_touch[1][row] = coord_touch[1][row-2];
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 43;
    //
    row = 22;
    coord_touch[0][row] = coord_touch[0][10];
    coord_touch[1][row] = coord_touch[1][row-3];
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    coord_touch[4][row] = 44;

    // top row
    //
    row = 23;
    coord_touch[0][row] = (width/2 + disp_w/2) - car_w/2-CAR_SP-car_w-CAR_SP-car_w;
    // A negative y puts the CPU hand half above the top of the screen, matching r5c; the user
    // hand, at height - car_h/2, sits half below the bottom. Slots are centred on width/2 +
    // disp_w/2, so slot 93 straddles the middle of the right play area.
    coord_touch[1][row] = -1*car_h/2;
    coord_touch[2][row] = car_w;
    coord_touch[3][row] = car_h;
    coord_touch[4][row] = 91;
    //
    row = 24;
    coord_touch[0][row] = (width/2 + disp_w/2) - car_w/2-CAR_SP-car_w;
    coord_touch[1][row] = coord_touch[1][row-1];
    coord_touch[2][row] = car_w;
    coord_touch[3][row] = car_h;
    coord_touch[4][row] = 92;
    //
    row = 25;
    coord_touch[0][row] = (width/2 + disp_w/2) - car_w/2;
    coord_touch[1][row] = coord_touch[1][row-2];
    coord_touch[2][row] = car_w;
    coord_touch[3][row] = car_h;
    coord_touch[4][row] = 93;
    //
    row = 26;
    coord_touch[0][row] = (width/2 + disp_w/2) + CAR_SP+car_w/2;
    coord_touch[1][row] = coord_touch[1][row-3];
    coord_touch[2][row] = car_w;
    coord_touch[3][row] = car_h;
    coord_touch[4][row] = 94;
    //
    row = 27;
    coord_touch[0][row] = (width/2 + disp_w/2) + CAR_SP+car_w/2+CAR_SP+car_w;
    coord_touch[1][row] = coord_touch[1][row-4];
    coord_touch[2][row] = car_w;
    coord_touch[3][row] = car_h;
    coord_touch[4][row] = 95;

    // bottom row
    //
    row = 28;
    coord_touch[0][row] = coord_touch[0][row-5];
    coord_touch[1][row] = height-car_h/2;
    coord_touch[2][row] = car_w;
    coord_touch[3][row] = car_h;
    coord_touch[4][row] = 71;
    //
    row = 29;
    coord_touch[0][row] = coord_touch[0][row-5];
    coord_touch[1][row] = coord_touch[1][row-1];
    coord_touch[2][row] = car_w;
    coord_touch[3][row] = car_h;
    coord_touch[4][row] = 72;
    //
    row = 30;
    coord_touch[0][row] = coord_touch[0][row-5];
    coord_touch[1][row] = coord_touch[1][row-2];
    coord_touch[2][row] = car_w;
    coord_touch[3][row] = car_h;
    coord_touch[4][row] = 73;
    //
    row = 31;
    coord_touch[0][row] = coord_touch[0][row-5];
    coord_touch[1][row] = coord_touch[1][row-3];
    coord_touch[2][row] = car_w;
    coord_touch[3][row] = car_h;
    coord_touch[4][row] = 74;
    //
    row = 32;
    coord_touch[0][row] = coord_touch[0][row-5];
    coord_touch[1][row] = coord_touch[1][row-4];
    coord_touch[2][row] = car_w;
    coord_touch[3][row] = car_h;
    coord_touch[4][row] = 75;

  }
  /**
   * Rebuilds rows 33..47, the ones that depend on column lengths and shifts: the CPU columns
   * 81000..84000, the middle row 5001, 5000, 5002 from left to right, the buttons 601..604 and the
   * user columns 61000..64000. Callers run it before any hit test or animation path that needs the
   * current column sizes.
   */
  private void SetTouchCoordsVar() {
    // rows after the fixed ones set by SetTouchCoordsFix
    int row = 33;
    int start_row = row;

    // CPU CARDS
    //
    row = start_row;
    coord_touch[0][row] = (width/2 + disp_w/2) - CAR_SP/2-__car_w-CAR_SP-__car_w;
    // shift1 is in GL units at scale_dx, so shift1 * height / 2 * scale_dx gives pixels. It is
    // subtracted because a GL shift upward means a smaller screen y.
    coord_touch[1][row] = ( height/2 - CAR_SP - __car_h/2-__car_h ) - (int)(shift1* height / 2.0f / (1.0f / scale_dx));
    // A CPU column grows upward, so its row moves up one strip for each extra card but keeps a
    // single card height: the hit area covers only the top card.
    if (carteCPUc1.length > 1) coord_touch[1][row] = coord_touch[1][row] - (carteCPUc1.length - 1)  * __car_t;
    coord_touch[2][row] = __car_w;
    coord_touch[3][row] = __car_h;
    coord_touch[4][row] = 81000;
    //
    row = start_row+1;
    coord_touch[0][row] = (width/2 + disp_w/2) - CAR_SP/2-__car_w;
    coord_touch[1][row] = ( height/2 - CAR_SP - __car_h/2-__car_h ) - (int)(shift1 * height / 2.0f / (1.0f / scale_dx));
    if (carteCPUc2.length > 1) coord_touch[1][row] = coord_touch[1][row] - (carteCPUc2.length - 1)  * __car_t;
    coord_touch[2][row] = __car_w;
    coord_touch[3][row] = __car_h;
    coord_touch[4][row] = 82000;
    //
    row = start_row+2;
    coord_touch[0][row] = (width/2 + disp_w/2) + CAR_SP/2;
    coord_touch[1][row] = ( height/2 - CAR_SP - __car_h/2-__car_h ) - (int)(shift1 * height / 2.0f / (1.0f / scale_dx));
    if (carteCPUc3.length > 1) coord_touch[1][row] = coord_touch[1][row] - (carteCPUc3.length - 1)  * __car_t;
    coord_touch[2][row] = __car_w;
    coord_touch[3][row] = __car_h;
    coord_touch[4][row] = 83000;
    //
    row = start_row+3;
    coord_touch[0][row] = (width/2 + disp_w/2) + CAR_SP/2+__car_w+CAR_SP;
    coord_touch[1][row] = ( height/2 - CAR_SP - __car_h/2-__car_h ) - (int)(shift1 * height / 2.0f / (1.0f / scale_dx));
    if (carteCPUc4.length > 1) coord_touch[1][row] = coord_touch[1][row] - (carteCPUc4.length - 1)  * __car_t;
    coord_touch[2][row] = __car_w;
    coord_touch[3][row] = __car_h;
    coord_touch[4][row] = 84000;

    // middle row
    //
    row = start_row+4;
    coord_touch[0][row] = (width/2 + disp_w/2) - __car_w/2-CAR_SP-__car_w;
    coord_touch[1][row] = (( height/2 - __car_h/2 ) - (int)(shift1 * height / 2.0f / (1.0f / scale_dx)));
    coord_touch[2][row] = __car_w;
    coord_touch[3][row] = __car_h;
    coord_touch[4][row] = 5001;
    //
    row = start_row+5;
    coord_touch[0][row] = (width/2 + disp_w/2) - __car_w /2;
    coord_touch[1][row] = coord_touch[1][row-1];
    coord_touch[2][row] = __car_w;
    coord_touch[3][row] = __car_h;
    coord_touch[4][row] = 5000;
    //
    row = start_row+6;
    coord_touch[0][row] = (width/2 + disp_w/2) + CAR_SP+__car_w/2;
    coord_touch[1][row] = coord_touch[1][row-2];
    coord_touch[2][row] = __car_w;
    coord_touch[3][row] = __car_h;
    coord_touch[4][row] = 5002;

    // buttons
    //
    row = start_row+7;
    coord_touch[0][row] = (width/2 + disp_w/2) - CAR_SP/2-__car_w-CAR_SP-__car_w /2;
    // Buttons are squares 3 * __car_t wide, pulled one strip to the left. They come before the
    // user column rows, so where the two overlap GetCartaID reports the button code.
    coord_touch[0][row] = coord_touch[0][row] - __car_t;
    coord_touch[1][row] = ( height/2 + CAR_SP + __car_h - __car_t) - (int)(shift3 * height / 2.0f / (1.0f / scale_btt));
    coord_touch[2][row] = __car_t*3;
    coord_touch[3][row] = __car_t*3;
    coord_touch[4][row] = 601;
    //
    row = start_row+8;
    coord_touch[0][row] = (width/2 + disp_w/2) - CAR_SP/2-__car_w /2;
    coord_touch[0][row] = coord_touch[0][row] - __car_t;
    coord_touch[1][row] = coord_touch[1][row-1];
    coord_touch[2][row] = __car_t*3;
    coord_touch[3][row] = __car_t*3;
    coord_touch[4][row] = 602;
    //
    row = start_row+9;
    coord_touch[0][row] = (width/2 + disp_w/2) + CAR_SP/2+__car_w/2;
    coord_touch[0][row] = coord_touch[0][row] - __car_t;
    coord_touch[1][row] = coord_touch[1][row-2];
    coord_touch[2][row] = __car_t*3;
    coord_touch[3][row] = __car_t*3;
    coord_touch[4][row] = 603;
    //
    row = start_row+10;
    coord_touch[0][row] = (width/2 + disp_w/2) + CAR_SP/2+__car_w+CAR_SP+__car_w /2;
    coord_touch[0][row] = coord_touch[0][row] - __car_t;
    coord_touch[1][row] = coord_touch[1][row-3];
    coord_touch[2][row] = __car_t*3;
    coord_touch[3][row] = __car_t*3;
    coord_touch[4][row] = 604;

    // user card stacks
    //
    row = start_row+11;
    coord_touch[0][row] = coord_touch[0][start_row];
    coord_touch[1][row] = (( height/2 + CAR_SP + __car_h/2 ) - (int)(shift1 * height / 2.0f / (1.0f / scale_dx)));
    coord_touch[2][row] = __car_w;
    coord_touch[3][row] = __car_h;
    // A user column grows downward, so the row's height grows by one strip for each extra card and
    // the hit area covers the whole column.
    if (carteUSRc1.length > 1) coord_touch[3][row] = coord_touch[3][row] + (carteUSRc1.length - 1)  * __car_t;
    coord_touch[4][row] = 61000;
    //
    row = start_row+12;
    coord_touch[0][row] = coord_touch[0][start_row+1];
    coord_touch[1][row] = coord_touch[1][row-1];
    coord_touch[2][row] = __car_w;
    coord_touch[3][row] = __car_h;
    if (carteUSRc2.length > 1) coord_touch[3][row] = coord_touch[3][row] + (carteUSRc2.length - 1)  * __car_t;
    coord_touch[4][row] = 62000;
    //
    row = start_row+13;
    coord_touch[0][row] = coord_touch[0][start_row+2];
    coord_touch[1][row] = coord_touch[1][row-2];
    coord_touch[2][row] = __car_w;
    coord_touch[3][row] = __car_h;
    if (carteUSRc3.length > 1) coord_touch[3][row] = coord_touch[3][row] + (carteUSRc3.length - 1)  * __car_t;
    coord_touch[4][row] = 63000;
    //
    row = start_row+14;
    coord_touch[0][row] = coord_touch[0][start_row+3];
    coord_touch[1][row] = coord_touch[1][row-3];
    coord_touch[2][row] = __car_w;
    coord_touch[3][row] = __car_h;
    if (carteUSRc4.length > 1) coord_touch[3][row] = coord_touch[3][row] + (carteUSRc4.length - 1)  * __car_t;
    coord_touch[4][row] = 64000;

  }

  /**
   * Starts a fresh game: it clears the state and the save, picks the starter, builds the deck and
   * the two stocks, and sets the dealing phase. The deal itself runs one card per animation in
   * DaiCarte.
   */
  private void NewGame() {
    count_multi_ads = 0;
    ResetGame(true);
    // The previous save is cleared first; the new game is saved for the first time when the deal
    // ends.
    activity.gamesave.GameClear();
    if ( start_player == 0) turno_usr = true;
    else if ( start_player == 1) turno_usr = false;
    else {
      // alternate the starting player
      last_starter = !last_starter;
      // In alternating mode, last_starter flips with each new game and is stored, so the next
      // NewGame, even in a later session, gives the start to the other player.
      turno_usr = last_starter;
      activity.gamesave.GameSetLASTSTARTER(last_starter);
    }

    // carteCX gets the three shuffled 54-card decks, 162 cards. The stocks use separate B-lettered
    // cards, so no code appears in both.
    carteCX = GetMazzo();
    // How the stocks are split depends on turno_usr, so the starter must be chosen before this
    // call.
    SetMazziUSRCPU();
    actioncodes = "CRD0000000";
  }

  /**
   * Reloads the state that SaveGame wrote, which happens whenever a deal or draw phase ends. It
   * runs at start-up when a resume flag is stored, and from the OK icon with both flags false,
   * which brings back the state from the end of the current turn's draw phase.
   */
  private void ContinueGame(boolean setgametime, boolean resetanims) {

    activity.gamesave.GameSetRESUME(false);
    ResetGame(resetanims);

    ResumeGame();
    turno_usr = activity.gamesave.GameGetTURNO();
    // anim_frames goes back to the normal move length. On both call paths actioncodes is "", so
    // play resumes in free play.
    anim_frames = opt_anim_frames;

    // With ordine on, the reloaded user hand is sorted again, which can move cards to different
    // slots than the save had.
    if (ordine) OrdinaCarte(2);
    // If the deck and both stocks are empty, the save held no game, so a new one starts instead.
    if (carteCPU.length == 0 && carteCX.length == 0 && carteUSR.length == 0) {
      NewGame();
    } else {
      // game_time is restored only when setgametime is true; otherwise it keeps the 0 that
      // ResetGame set.
      if (setgametime) game_time = activity.gamesave.GameGetGAMETIME();
      if (turno_usr) SetTouchCoordsVar();
    }
  }



	//=================================================
	//
	//
	//              FUNZIONI RESET GIOCO
    //
    //
    //=================================================


	private void ResetGame(boolean reset_shift) {

		carte11 = new String[0];
		carte12 = new String[0];
		carte13 = new String[0];
		carte14 = new String[0];

		carte21 = new String[0];
		carte22 = new String[0];
		carte23 = new String[0];
		carte24 = new String[0];

		carte31 = new String[0];
		carte32 = new String[0];
		carte33 = new String[0];
		carte34 = new String[0];

		carte41 = new String[0];
		carte42 = new String[0];
		carte43 = new String[0];
		carte44 = new String[0];

		SetSuggSX(false);

		// Hands are rebuilt with five "" slots rather than as empty arrays, because every hand
		// loop indexes slots 0..4.
		carteCPU5 = new String[] {"","","","",""};

		carteCPUc1 = new String[0];
		carteCPUc2 = new String[0];
		carteCPUc3 = new String[0];
		carteCPUc4 = new String[0];

		carteCPU = new String[0];

		carteCX = new String[0];
		carteUSR = new String[0];

		carteUSRc1 = new String[0];
		carteUSRc2 = new String[0];
		carteUSRc3 = new String[0];
		carteUSRc4 = new String[0];

		carteUSR5 = new String[] {"","","","",""};
		carte_pescate = "";

		usr_alert = false;
		alert_frame = 0;

		turno_usr = true;
		game_over = false;
		game_time = 0;

		// The shifts are kept when reset_shift is false, as with the OK icon.
		if (reset_shift) {
			shift1=0f;
			shift2=0f;
			shift3=0f;
		}


		Deseleziona();

	}

	/**
	 * Sets all 16 hint flags to one value. ShowSuggerimentiMazzetti starts from false, or from
	 * true for a jolly and then clears the full piles.
	 */
	private void SetSuggSX(boolean suggVal) {

		sugg11 = suggVal;
		sugg12 = suggVal;
		sugg13 = suggVal;
		sugg14 = suggVal;

		sugg21 = suggVal;
		sugg22 = suggVal;
		sugg23 = suggVal;
		sugg24 = suggVal;

		sugg31 = suggVal;
		sugg32 = suggVal;
		sugg33 = suggVal;
		sugg34 = suggVal;

		sugg41 = suggVal;
		sugg42 = suggVal;
		sugg43 = suggVal;
		sugg44 = suggVal;

	}

	/**
	 * The storage keys must match SaveGame: 900 + pile id for the piles, 1 and 2 for the CPU and
	 * user hands, 11..14 and 21..24 for the CPU and user columns, 50 for the deck, and 51 and 52
	 * for the CPU and user stocks.
	 */
	private void ResumeGame() {

		carte11 = activity.gamesave.GameResumeT1(911);
		carte12 = activity.gamesave.GameResumeT1(912);
		carte13 = activity.gamesave.GameResumeT1(913);
		carte14 = activity.gamesave.GameResumeT1(914);

		carte21 = activity.gamesave.GameResumeT1(921);
		carte22 = activity.gamesave.GameResumeT1(922);
		carte23 = activity.gamesave.GameResumeT1(923);
		carte24 = activity.gamesave.GameResumeT1(924);

		carte31 = activity.gamesave.GameResumeT1(931);
		carte32 = activity.gamesave.GameResumeT1(932);
		carte33 = activity.gamesave.GameResumeT1(933);
		carte34 = activity.gamesave.GameResumeT1(934);

		carte41 = activity.gamesave.GameResumeT1(941);
		carte42 = activity.gamesave.GameResumeT1(942);
		carte43 = activity.gamesave.GameResumeT1(943);
		carte44 = activity.gamesave.GameResumeT1(944);

		// The hand arrays come straight from the save and are indexed 0..4 everywhere, so a saved
		// hand must keep five entries.
		carteCPU5 = activity.gamesave.GameResumeT1(1);

		carteCPUc1 = activity.gamesave.GameResumeT1(11);
		carteCPUc2 = activity.gamesave.GameResumeT1(12);
		carteCPUc3 = activity.gamesave.GameResumeT1(13);
		carteCPUc4 = activity.gamesave.GameResumeT1(14);

		carteCPU = activity.gamesave.GameResumeT1(51);
		carteCX = activity.gamesave.GameResumeT1(50);
		carteUSR = activity.gamesave.GameResumeT1(52);

		carteUSRc1 = activity.gamesave.GameResumeT1(21);
		carteUSRc2 = activity.gamesave.GameResumeT1(22);
		carteUSRc3 = activity.gamesave.GameResumeT1(23);
		carteUSRc4 = activity.gamesave.GameResumeT1(24);

		carteUSR5 = activity.gamesave.GameResumeT1(2);

	}

	/**
	 * Writes every card array under the keys ResumeGame reads, plus whose turn it is. It is called
	 * only when a deal or draw phase ends, so a resume always restarts at the beginning of a
	 * turn's free play.
	 */
	private void SaveGame() {

		activity.gamesave.GameSave(carte11,911);
		activity.gamesave.GameSave(carte12,912);
		activity.gamesave.GameSave(carte13,913);
		activity.gamesave.GameSave(carte14,914);

		activity.gamesave.GameSave(carte21,921);
		activity.gamesave.GameSave(carte22,922);
		activity.gamesave.GameSave(carte23,923);
		activity.gamesave.GameSave(carte24,924);

		activity.gamesave.GameSave(carte31,931);
		activity.gamesave.GameSave(carte32,932);
		activity.gamesave.GameSave(carte33,933);
		activity.gamesave.GameSave(carte34,934);

		activity.gamesave.GameSave(carte41,941);
		activity.gamesave.GameSave(carte42,942);
		activity.gamesave.GameSave(carte43,943);
		activity.gamesave.GameSave(carte44,944);

		activity.gamesave.GameSave(carteCPU5,1);

		activity.gamesave.GameSave(carteCPUc1,11);
		activity.gamesave.GameSave(carteCPUc2,12);
		activity.gamesave.GameSave(carteCPUc3,13);
		activity.gamesave.GameSave(carteCPUc4,14);

		activity.gamesave.GameSave(carteCPU,51);
		activity.gamesave.GameSave(carteCX,50);
		activity.gamesave.GameSave(carteUSR,52);

		activity.gamesave.GameSave(carteUSRc1,21);
		activity.gamesave.GameSave(carteUSRc2,22);
		activity.gamesave.GameSave(carteUSRc3,23);
		activity.gamesave.GameSave(carteUSRc4,24);

		activity.gamesave.GameSave(carteUSR5,2);
		activity.gamesave.GameSetTURNO(turno_usr);

	}


	/**
	 * Called after each stock card lands. The game ends when either stock is empty, and the user
	 * wins when their stock is the smaller one, which here means the user's stock is the empty
	 * one. The save is then cleared and the statistics are updated.
	 */
	private void CheckGameOver() {

		if (carteCPU.length == 0 || carteUSR.length == 0) { //un mazzo esaurito

			game_over = true;
			activity.gamesave.GameClear();

			if (carteUSR.length < carteCPU.length) {
				activity.gamesound.PlayWin();
            } else
				activity.gamesound.PlayLose();

			if (carteUSR.length < carteCPU.length)
				activity.gamesave.StatisticIncrWINs();
			else
				activity.gamesave.StatisticIncrLOSEs();

			if (carteUSR.length < carteCPU.length) {
				// The best time is the lowest game_time among wins, and a stored 0 counts as
				// unset, so the first win always records. Example: with a best of 300, a win at
				// 250 replaces it and a win at 320 does not.
				if (activity.gamesave.StatisticGetBEST() == 0)
					activity.gamesave.StatisticSetBEST(game_time);
				if (game_time < activity.gamesave.StatisticGetBEST())
					activity.gamesave.StatisticSetBEST(game_time);
			}

			activity.gamesave.StatisticIncrPLAYED();
			activity.gamesave.StatisticIncrTOTALTIME(game_time);

			// showReviewDialog receives the played count after it has been increased.
			myutility.showReviewDialog(activity, activity.gamesave.StatisticGetPLAYED());

		}

	}


	//=================================================
	//
	//
	//              GENERIC CARD DEALING
    //
    //
    //=================================================

	private String[] GetMazzo() { // CREO MAZZO
		// Builds the shared deck from three decks with different letters, each shuffled on its
		// own, joined into one array of 3 * 54 = 162 cards.
		String[] mazzo = {};
		mazzo = myutility.AddBottom(mazzo, MischiaMazzo(GetMazzo("R")) );
		mazzo = myutility.AddBottom(mazzo, MischiaMazzo(GetMazzo("V")) );
		mazzo = myutility.AddBottom(mazzo, MischiaMazzo(GetMazzo("G")) );
		return mazzo;
	}

	private String[] GetMazzo(String val) { //CREO MAZZO

		// 54 codes per letter. Each is the letter, a rank character (1..9, 0 for ten, J, Q, K) and
		// one of C, Q, F, P; the two codes ending in J are the cards IsJolly treats as jolly. The
		// letter keeps codes unique across decks, which the contains and indexOf checks on joined
		// code strings depend on.
		return new String[] {val+"1C", val+"2C", val+"3C", val+"4C", val+"5C", val+"6C", val+"7C", val+"8C", val+"9C", val+"0C", val+"JC", val+"QC", val+"KC",
							 val+"1Q", val+"2Q", val+"3Q", val+"4Q", val+"5Q", val+"6Q", val+"7Q", val+"8Q", val+"9Q", val+"0Q", val+"JQ", val+"QQ", val+"KQ",
							 val+"1F", val+"2F", val+"3F", val+"4F", val+"5F", val+"6F", val+"7F", val+"8F", val+"9F", val+"0F", val+"JF", val+"QF", val+"KF",
							 val+"1P", val+"2P", val+"3P", val+"4P", val+"5P", val+"6P", val+"7P", val+"8P", val+"9P", val+"0P", val+"JP", val+"QP", val+"KP",
							 val+"RJ",val+"NJ"};
	}

	/**
	 * Alternate cards of each suit letter: odd ranks of C and F, even ranks of Q and P, plus RJ.
	 * GetMazzo_2_2 holds exactly the other 27 of the 54, plus NJ, so the two halves never share a
	 * code.
	 */
	private String[] GetMazzo_1_2(String val) { //CREO MEZZO MAZZO (carte alterne, prima metà)

		return new String[] {val+"1C", val+"3C", val+"5C", val+"7C", val+"9C", val+"JC", val+"KC",
							 	val+"2Q", val+"4Q", val+"6Q", val+"8Q", val+"0Q", val+"QQ",
							 	val+"1F", val+"3F", val+"5F", val+"7F", val+"9F", val+"JF", val+"KF",
							 	val+"2P", val+"4P", val+"6P", val+"8P", val+"0P", val+"QP",
							 	val+"RJ"};

	}

	private String[] GetMazzo_2_2(String val) { //CREO MEZZO MAZZO (carte alterne, seconda metà)

		return new String[] {val+"2C", val+"4C", val+"6C", val+"8C", val+"0C", val+"QC",
							 	val+"1Q", val+"3Q", val+"5Q", val+"7Q", val+"9Q", val+"JQ", val+"KQ",
							 	val+"2F", val+"4F", val+"6F", val+"8F", val+"0F", val+"QF",
							 	val+"1P", val+"3P", val+"5P", val+"7P", val+"9P", val+"JP", val+"KP",
							 	val+"NJ"};

	}

	/**
	 * Gives each player 27 stock cards from the B deck. With division, one shuffled deck is split,
	 * either in blocks (distribution) or alternately, and the starter gets the first card either
	 * way. Without division, the starter gets the fixed half from GetMazzo_1_2 and the other
	 * player the rest, each half shuffled.
	 */
	private void SetMazziUSRCPU() { //SETTA I MAZZI UTENTE E COMPUTER
		if (division) { //MAZZO INTERO MISCHIATO E DIVISO
			String[] mazzoB = MischiaMazzo(GetMazzo("B"));
			carteCPU = new String[27];
			carteUSR = new String[27];
			if (distribution) {
				if (turno_usr) {
					for (int i = 0; i < 27; i++)
						carteUSR[i] = mazzoB[i];
					for (int i = 0; i < 27; i++)
						carteCPU[i] = mazzoB[i + 27];
				} else {
					for (int i = 0; i < 27; i++)
						carteCPU[i] = mazzoB[i];
					for (int i = 0; i < 27; i++)
						carteUSR[i] = mazzoB[i + 27];
				}
			} else {
				// Even positions 0, 2, 4 … go to the starter and odd positions 1, 3, 5 … to the
				// other player, 27 each.
				int icpu = 0;
				int iusr = 0;
				if (turno_usr) {
					for (int i = 0; i < 54; i++) {
						if (i % 2 == 0) {
							carteUSR[iusr] = mazzoB[i];
							iusr++;
						} else {
							carteCPU[icpu] = mazzoB[i];
							icpu++;
						}
					}
				} else {
					for (int i = 0; i < 54; i++) {
						if (i % 2 == 0) {
							carteCPU[icpu] = mazzoB[i];
							icpu++;
						} else {
							carteUSR[iusr] = mazzoB[i];
							iusr++;
						}
					}
				}
			}
		} else { //DUE MEZZI MAZZI FISSI
			if (turno_usr) {
				carteUSR = MischiaMazzo(GetMazzo_1_2("B"));
				carteCPU = MischiaMazzo(GetMazzo_2_2("B"));
			} else {
				carteCPU = MischiaMazzo(GetMazzo_1_2("B"));
				carteUSR = MischiaMazzo(GetMazzo_2_2("B"));
			}
		}
	}

	/**
	 * Returns a new shuffled array and leaves the argument unchanged. Each pass draws without
	 * replacement: it picks a random index among the entries not yet taken, copies that entry out,
	 * and moves the last untaken entry into the gap. 15 to 30 passes run, each starting from the
	 * previous result.
	 */
	private String[] MischiaMazzo(String[] mazzo) { //MISCHIA IL MAZZO

		String[] mazzo1_prov = Arrays.copyOf(mazzo, mazzo.length);
		String[] mazzo2_prov = Arrays.copyOf(mazzo, mazzo.length);

		Random rand = new Random();
		// nextInt(16) gives 0..15, so there are 15 to 30 passes.
		int ran = rand.nextInt(16) + 15; //min 15 max 30
		for (int j = 0; j < ran; j++) {
			for (int i = 0; i < mazzo1_prov.length; i++) {
				// After i picks, the untaken entries are at indices 0..length - i - 1, so ranD
				// always lands among them, and the last pick has only one choice. An empty array
				// skips the loop and comes back as an empty copy.
				int ranD = rand.nextInt(mazzo1_prov.length - i);
				mazzo2_prov[i] = mazzo1_prov[ranD];
				if (ranD != mazzo1_prov.length - i - 1)
					mazzo1_prov[ranD] = mazzo1_prov[mazzo1_prov.length - i - 1];
			}
			mazzo1_prov = Arrays.copyOf(mazzo2_prov, mazzo2_prov.length);
		}

		return mazzo2_prov;

	}

	/**
	 * Counts the non-empty slots. Player 1 is the CPU hand; any other value means the user hand.
	 */
	private int CountCarteInMano(int player) { //CONTA LE CARTE IN MANO

		int cont = 0;

		if (player == 1) {
			for (int i = 0; i < 5; i++)
				if (carteCPU5[i].equals("") == false)
					cont++;
		} else {
			for (int i = 0; i < 5; i++)
				if (carteUSR5[i].equals("") == false)
					cont++;
		}
		return cont;
	}

	/**
	 * Sorts the five slots by GetNumeroCarta in ascending order using pairwise swaps. Empty slots
	 * and jolly cards both count as 0, so they move to the front: [7, "", 3, K, jolly] becomes "",
	 * jolly, 3, 7, K. Player 1 is the CPU; any other value means the user.
	 */
	private void OrdinaCarte(int player) { //ORDINA LE CARTE

		if (player == 1) {
			for (int i = 0; i < 4; i++)
				for (int j = i + 1; j < 5; j++)
					if (GetNumeroCarta(carteCPU5[j]) < GetNumeroCarta(carteCPU5[i])) {
						String k = carteCPU5[j];
						carteCPU5[j] = carteCPU5[i];
						carteCPU5[i] = k;
					}
		} else {
			for (int i = 0; i < 4; i++)
				for (int j = i + 1; j < 5; j++)
					if (GetNumeroCarta(carteUSR5[j]) < GetNumeroCarta(carteUSR5[i])) {
						String k = carteUSR5[j];
						carteUSR5[j] = carteUSR5[i];
						carteUSR5[i] = k;
					}
		}

	}

	/**
	 * Ends a turn: it clears the draw highlight, flips the turn, clears the alert when the user
	 * gets the turn, rebuilds the touch rows and starts the next player's draw phase.
	 */
	private void SwitchTurno() { //CAMBIA TURNO

		carte_pescate = "";
		turno_usr = !turno_usr;
		if (turno_usr) {
			usr_alert = false;
			alert_frame = 0;
		} else {
			count_multi_ads++;
		}
		SetTouchCoordsVar();
		// The three steps spell "PSC0000000", the exact string onDrawFrame compares with equals.
		actioncodes = "";
		actioncodes = "PSC";
		actioncodes += "0000000";
	}



	//=================================================
	//
	//
	//              CARDS DEALING
    //
    //
    //=================================================


	private void DaiCarte() { //DISTRIBUISCE LE CARTE IN MANO A USR E CPU

		// Deals one card per call and returns while a card is moving, so the CRD phase deals one
		// card per animation. The phase ends once the two hands hold ten cards between them.
		if (doanim)
			return;

		// Both hands are full: the phase ends, the state is saved, and later moves use
		// opt_anim_frames again.
		if (CountCarteInMano(1) + CountCarteInMano(2) == 10) { //MANI PIENE
			actioncodes = "";
			SaveGame();
			if (turno_usr)
				SetTouchCoordsVar();
			anim_frames = opt_anim_frames;
		} else {
			// The card comes from index 0 of the deck and travels with its face flag false.
			anim_carta = carteCX[0]; //prendo la prima
			anim_da = 5000; //carta
			anim_val = false;
			carteCX = myutility.RemoveTop(carteCX);


			// With distribution, the starter's hand is filled completely before the other one
			// (71..75 and then 91..95 when the user starts). Otherwise the hands alternate slot by
			// slot, starter first: 71, 91, 72, 92, and so on.
			if (distribution) {
				if (turno_usr) {
					if (carteUSR5[0].equals(""))
						anim_a = 71;
					else if (carteUSR5[1].equals(""))
						anim_a = 72;
					else if (carteUSR5[2].equals(""))
						anim_a = 73;
					else if (carteUSR5[3].equals(""))
						anim_a = 74;
					else if (carteUSR5[4].equals(""))
						anim_a = 75;
					else if (carteCPU5[0].equals(""))
						anim_a = 91;
					else if (carteCPU5[1].equals(""))
						anim_a = 92;
					else if (carteCPU5[2].equals(""))
						anim_a = 93;
					else if (carteCPU5[3].equals(""))
						anim_a = 94;
					else if (carteCPU5[4].equals(""))
						anim_a = 95;
				} else {
					if (carteCPU5[0].equals(""))
						anim_a = 91;
					else if (carteCPU5[1].equals(""))
						anim_a = 92;
					else if (carteCPU5[2].equals(""))
						anim_a = 93;
					else if (carteCPU5[3].equals(""))
						anim_a = 94;
					else if (carteCPU5[4].equals(""))
						anim_a = 95;
					else if (carteUSR5[0].equals(""))
						anim_a = 71;
					else if (carteUSR5[1].equals(""))
						anim_a = 72;
					else if (carteUSR5[2].equals(""))
						anim_a = 73;
					else if (carteUSR5[3].equals(""))
						anim_a = 74;
					else if (carteUSR5[4].equals(""))
						anim_a = 75;
				}
			} else {
				if (turno_usr) {
					if (carteUSR5[0].equals(""))
						anim_a = 71;
					else if (carteCPU5[0].equals(""))
						anim_a = 91;
					else if (carteUSR5[1].equals(""))
						anim_a = 72;
					else if (carteCPU5[1].equals(""))
						anim_a = 92;
					else if (carteUSR5[2].equals(""))
						anim_a = 73;
					else if (carteCPU5[2].equals(""))
						anim_a = 93;
					else if (carteUSR5[3].equals(""))
						anim_a = 74;
					else if (carteCPU5[3].equals(""))
						anim_a = 94;
					else if (carteUSR5[4].equals(""))
						anim_a = 75;
					else if (carteCPU5[4].equals(""))
						anim_a = 95;
				} else {
					if (carteCPU5[0].equals(""))
						anim_a = 91;
					else if (carteUSR5[0].equals(""))
						anim_a = 71;
					else if (carteCPU5[1].equals(""))
						anim_a = 92;
					else if (carteUSR5[1].equals(""))
						anim_a = 72;
					else if (carteCPU5[2].equals(""))
						anim_a = 93;
					else if (carteUSR5[2].equals(""))
						anim_a = 73;
					else if (carteCPU5[3].equals(""))
						anim_a = 94;
					else if (carteUSR5[3].equals(""))
						anim_a = 74;
					else if (carteCPU5[4].equals(""))
						anim_a = 95;
					else if (carteUSR5[4].equals(""))
						anim_a = 75;
				}
			}

			doanim = true;
			anim_frame = 0;
			// Dealt cards use the fixed anim_frames_crd instead of opt_anim_frames.
			anim_frames = anim_frames_crd;


		}
	}

	private void PescaCarte() { //PESCA UNA CARTA

		if (doanim)
			return;

		// Full piles are cleared before any card is drawn. Each call sends one full pile back to
		// the deck; only when none is left does it draw for the player whose turn it is, one card
		// per animation, until that hand holds five.
		int indice = GetMazzettoPieno();

		if (indice != 0) { //SE C'E' UN MAZZETTO PIENO

			mazzetto = GetMazzetto(indice); //RIEMPIE IL MAZZETTO

			mazzetto = MischiaMazzo(mazzetto); //MISCHIA IL MAZZETTO

			anim_carta = mazzetto[0]; //prendo la prima
			anim_da = indice; //da mazzetto
			anim_a = 5000;
			anim_val = false;

			PulisciMazzetto(indice); //CANCELLA MAZZETTO RIEMPITO

			doanim = true;
			anim_frame = 0;

		} else {

			if (turno_usr && CountCarteInMano(2) == 5 || turno_usr == false && CountCarteInMano(1) == 5) { //CEDE SE HA 5 CARTE IN MANO
				actioncodes = "";
				SaveGame();
				if (turno_usr)
					SetTouchCoordsVar();

			} else {

				anim_carta = carteCX[0]; //prendo la prima
				anim_da = 5000; //carta
				anim_val = false;
				carteCX = myutility.RemoveTop(carteCX);
				if (turno_usr) {
					if (carteUSR5[0].equals(""))
						anim_a = 71;
					else if (carteUSR5[1].equals(""))
						anim_a = 72;
					else if (carteUSR5[2].equals(""))
						anim_a = 73;
					else if (carteUSR5[3].equals(""))
						anim_a = 74;
					else if (carteUSR5[4].equals(""))
						anim_a = 75;
				} else {
					if (carteCPU5[0].equals(""))
						anim_a = 91;
					else if (carteCPU5[1].equals(""))
						anim_a = 92;
					else if (carteCPU5[2].equals(""))
						anim_a = 93;
					else if (carteCPU5[3].equals(""))
						anim_a = 94;
					else if (carteCPU5[4].equals(""))
						anim_a = 95;
				}


				doanim = true;
				anim_frame = 0;

			}
		}
	}

    private void ForzaAssi(){
        if(!doanim && !game_over){
            int insertr = 5001;
            if(turno_usr) insertr = 5002;
            if(GetNumeroCarta(insertr) == 1) {
                anim_carta = GetCarta(insertr);
                anim_da = insertr;
                anim_val = true;
                if(turno_usr) carteUSR = myutility.RemoveTop(carteUSR);
                else carteCPU = myutility.RemoveTop(carteCPU);
                anim_a = GetMazzettoVuoto();
                doanim = true;
                anim_frame = 0;
            } else{
                for (int i=0; i<5; i++){
                    if(turno_usr){
                        if (GetNumeroCarta(carteUSR5[i]) == 1) {
                            anim_carta = carteUSR5[i];
                            anim_da = i + 71;
                            anim_val = true;
                            carteUSR5[i] = "";
                            anim_a = GetMazzettoVuoto();
                            doanim = true;
                            anim_frame = 0;
                            break;
                        }
                    } else {
                        if (GetNumeroCarta(carteCPU5[i]) == 1) {
                            anim_carta = carteCPU5[i];
                            anim_da = i + 91;
                            anim_val = true;
                            carteCPU5[i] = "";
                            anim_a = GetMazzettoVuoto();
                            doanim = true;
                            anim_frame = 0;
                            break;
                        }
                    }
                }
            }
        }
    }

    private void ForzaCarte(){
        if(!doanim && !game_over) {
            if (turno_usr && !forza) return;

            int insertr = 5001;
            if(turno_usr) insertr = 5002;

            boolean encas;
            int target = GetMazzettoWithLengh(GetNumeroCarta(insertr) - 1);
            if(target != 0){
                encas = true;
            } else{
                encas = false;
            }

            if (encas && turno_usr && !usr_alert && GetNumeroCarta(5001) == GetNumeroCarta(5002) + 1){
                usr_alert = true;
                return;
            } else if (turno_usr && usr_alert){
                return;
            } else if (!turno_usr && encas && GetNumeroCarta(5002) == GetNumeroCarta(5001) + 1 && CountCarteConsecutive(1, true, GetNumeroCarta(5002)) == 0 && (carteCPU.length > carteUSR.length || carteUSR.length < 14)){
                return;
            }

            if (target != 0) {
                anim_carta = GetCarta(insertr);
                anim_da = insertr;
                anim_a = target;
                anim_val = true;
                if(turno_usr) carteUSR = myutility.RemoveTop(carteUSR);
                else carteCPU = myutility.RemoveTop(carteCPU);
                doanim = true;
                anim_frame = 0;
            } else if (turno_usr && usr_alert != true && IsJolly(5002)) { //caso usr ha il jolly
                usr_alert = true;
            } else if (!turno_usr && IsJolly(5001)) {
                if (IsJolly(5002) || GetNumeroCarta(5002) == 1) {
                    anim_carta = GetCarta(5001);
                    anim_da = 5001;
                    anim_a = GetMazzettoVuoto();
                    anim_val = true;
                    carteCPU = myutility.RemoveTop(carteCPU);
                    doanim = true;
                    anim_frame = 0;
                } else {
                    boolean mossa = false;

                    int o = GetMazzettoWithLengh(GetNumeroCarta(5002) - 1);
                    if (o != 0) {
                        anim_carta = GetCarta(5001);
                        anim_da = 5001;
                        anim_a = o;
                        anim_val = true;
                        carteCPU = myutility.RemoveTop(carteCPU);
                        doanim = true;
                        anim_frame = 0;
                        mossa = true;
                    }

                    if (!mossa){
                        if (GetMazzettoWithLengh(1) != 0){
                            anim_carta = GetCarta(5001);
                            anim_da = 5001;
                            anim_a = GetMazzettoVuoto();
                            anim_val = true;
                            carteCPU = myutility.RemoveTop(carteCPU);
                            doanim = true;
                            anim_frame = 0;
                            mossa = true;
                        } else if (CountCarteConsecutive(1, true, 2) >= GetNumeroCarta(5002) - 1){
                            anim_carta = GetCarta(5001);
                            anim_da = 5001;
                            anim_a = GetMazzettoVuoto();
                            anim_val = true;
                            carteCPU = myutility.RemoveTop(carteCPU);
                            doanim = true;
                            anim_frame = 0;
                            mossa = true;
                        } else if (CountCarteConsecutive(2, true, 2) < GetNumeroCarta(5002) - 2){
                            anim_carta = GetCarta(5001);
                            anim_da = 5001;
                            anim_a = GetMazzettoVuoto();
                            anim_val = true;
                            carteCPU = myutility.RemoveTop(carteCPU);
                            doanim = true;
                            anim_frame = 0;
                            mossa = true;
                        }
                    }

                    if (!mossa){
                        // There is no break here, so every match overwrites the target. The pile
                        // with the highest length below 13 that is above the user's number wins.
                        // The card is taken once, after the loop.
                        for (int t = GetNumeroCarta(5002) + 1; t < 13; t++) {
                            int pp = GetMazzettoWithLengh(t);
                            if (pp != 0) {
                                anim_a = pp;
                                mossa = true;
                            }
                        }
                        if (mossa) {
                                anim_carta = GetCarta(5001);
                                anim_da = 5001;
                                anim_val = true;
                                carteCPU = myutility.RemoveTop(carteCPU);
                                doanim = true;
                                anim_frame = 0;
                        }
                    }

                    if (!mossa){
                        anim_carta = GetCarta(5001);
                        anim_da = 5001;
                        anim_a = GetMazzettoVuoto();
                        anim_val = true;
                        carteCPU = myutility.RemoveTop(carteCPU);
                        doanim = true;
                        anim_frame = 0;
                    }
                }
            }
        }
    }

    private void ScartaSuColonnaUSR(int c){
        if(doanim != true && !game_over) {
            anim_carta = carteUSR5[id_sel-71];
            anim_da = id_sel;
            anim_a = 60000+c*1000;
            anim_val = true;
            carteUSR5[id_sel-71] = "";
            doanim = true;
            anim_frame = 0;
        }
    }

    private void ClickSuggerimento(int c){
        if(doanim != true && !game_over) {
            SetSuggSX(false);

            anim_carta = GetCarta(id_sel);
            anim_da = id_sel;
            anim_a = c;
            anim_val = true;

            if(id_sel == 5002) {
                carteUSR = myutility.RemoveTop(carteUSR);
            } else{
                if(id_sel >=71 && id_sel <= 75) {
                    carteUSR5[id_sel - 71] = "";
                } else if ((id_sel >=61000 && id_sel <= 64000)){
                    int kk = Integer.parseInt(Integer.toString(id_sel).substring(1, 2));
                    if (kk==1) {
                        carteUSRc1 = myutility.RemoveBottom(carteUSRc1);
                    } else if (kk==2) {
                        carteUSRc2 = myutility.RemoveBottom(carteUSRc2);
                    } else if (kk==3) {
                        carteUSRc3 = myutility.RemoveBottom(carteUSRc3);
                    } else if (kk==4) {
                        carteUSRc4 = myutility.RemoveBottom(carteUSRc4);
                    }
                }
            }

            doanim = true;
            anim_frame = 0;
        }
    }

    private void DoppioClickM(){
        if(doanim != true && !game_over) {
            int c = GetMazzettoWithLengh(GetNumeroCarta(5002)-1);
            if(c != 0) {
                anim_carta = carteUSR[0];
                anim_da = 5002;
                anim_a = c;
                anim_val = true;
                carteUSR = myutility.RemoveTop(carteUSR);
                doanim = true;
                anim_frame = 0;
            }
        }
    }

    private void DoppioClickC(int i){
        if(doanim != true && !game_over) {
            int c = GetMazzettoWithLengh(GetNumeroCarta(60000+i*1000)-1);
            if(c != 0) {
                anim_carta = GetCarta(60000+i*1000);
                anim_da = 60000+i*1000;
                anim_a = c;
                anim_val = true;
                if(i==1) {
                    carteUSRc1 = myutility.RemoveBottom(carteUSRc1);
                } else if (i==2){
                    carteUSRc2 = myutility.RemoveBottom(carteUSRc2);
                } else if (i==3){
                    carteUSRc3 = myutility.RemoveBottom(carteUSRc3);
                } else{
                    carteUSRc4 = myutility.RemoveBottom(carteUSRc4);
                }

                doanim = true;
                anim_frame = 0;
            }
        }
    }

    private void DoppioClick5(int i){
        if(doanim != true && !game_over) {
            int c = GetMazzettoWithLengh(GetNumeroCarta(71+i)-1);
            if(c != 0) {
                anim_carta = carteUSR5[i];
                anim_da = 71+i;
                anim_a = c;
                anim_val = true;
                carteUSR5[i] = "";
                doanim = true;
                anim_frame = 0;
            }
        }
    }

    private void Seleziona(int c){
        if(!GetCarta(c).equals("")){
            if(id_sel != c){
                id_sel = c;
                ShowSuggerimentiMazzetti();
            } else{
                Deseleziona();
            }
        }
    }

    private void Deseleziona(){
        id_sel = 0;
        SetSuggSX(false);
    }

    private void ShowSuggerimentiMazzetti(){
        SetSuggSX(false);
        if(id_sel != 0){
            String q = GetCarta(id_sel);
            if (IsJolly(q)){
                SetSuggSX(true);
                if (GetMazzettoLength(11) == 13) sugg11 = false;
                if (GetMazzettoLength(12) == 13) sugg12 = false;
                if (GetMazzettoLength(13) == 13) sugg13 = false;
                if (GetMazzettoLength(14) == 13) sugg14 = false;

                if (GetMazzettoLength(21) == 13) sugg21 = false;
                if (GetMazzettoLength(22) == 13) sugg22 = false;
                if (GetMazzettoLength(23) == 13) sugg23 = false;
                if (GetMazzettoLength(24) == 13) sugg24 = false;

                if (GetMazzettoLength(31) == 13) sugg31 = false;
                if (GetMazzettoLength(32) == 13) sugg32 = false;
                if (GetMazzettoLength(33) == 13) sugg33 = false;
                if (GetMazzettoLength(34) == 13) sugg34 = false;

                if (GetMazzettoLength(41) == 13) sugg41 = false;
                if (GetMazzettoLength(42) == 13) sugg42 = false;
                if (GetMazzettoLength(43) == 13) sugg43 = false;
                if (GetMazzettoLength(44) == 13) sugg44 = false;
            } else{
                int lq = GetNumeroCarta(q);
                if (GetMazzettoLength(11) == lq-1) sugg11 = true;
                if (GetMazzettoLength(12) == lq-1) sugg12 = true;
                if (GetMazzettoLength(13) == lq-1) sugg13 = true;
                if (GetMazzettoLength(14) == lq-1) sugg14 = true;

                if (GetMazzettoLength(21) == lq-1) sugg21 = true;
                if (GetMazzettoLength(22) == lq-1) sugg22 = true;
                if (GetMazzettoLength(23) == lq-1) sugg23 = true;
                if (GetMazzettoLength(24) == lq-1) sugg24 = true;

                if (GetMazzettoLength(31) == lq-1) sugg31 = true;
                if (GetMazzettoLength(32) == lq-1) sugg32 = true;
                if (GetMazzettoLength(33) == lq-1) sugg33 = true;
                if (GetMazzettoLength(34) == lq-1) sugg34 = true;

                if (GetMazzettoLength(41) == lq-1) sugg41 = true;
                if (GetMazzettoLength(42) == lq-1) sugg42 = true;
                if (GetMazzettoLength(43) == lq-1) sugg43 = true;
                if (GetMazzettoLength(44) == lq-1) sugg44 = true;
            }
        }
    }

    private void TouchManage() {
        if (!game_over) {
            if (doanim || (!actioncodes.equals("")) || !turno_usr) {
                touchX = -1;
                touchY = -1;
                return;
            }
        }
        if (question != 0) {
            activity.gamesound.PlayClick1();
            if (question == 1) {
                if (touchY > height / 2 && touchY < height / 4 * 3 && touchX > width / 2 - height / 4 && touchX < width / 2)
                    NewGame();
            }
            question = 0;
            touchX = -1;
            touchY = -1;
            return;
        }
        SetTouchCoordsVar();
        int id = GetCartaID(touchX, touchY);
        if (!game_over) {
            // a second tap on the same item within time_doppioclick counts as a double click
            switch (id) {
                case FORZA:
                    forza = !forza;
                    activity.gamesave.GameSetFORZA(forza);
                    activity.gamesound.PlayClick1();
                    break;
                case ORDINA:
                    ordine = !ordine;
                    activity.gamesave.GameSetORDINE(ordine);
                    if (ordine) {
                        if (id_sel >= 71 && id_sel <= 75) {
                            String name = carteUSR5[id_sel - 71];
                            OrdinaCarte(2);
                            for (int i = 0; i < 5; i++)
                                if (carteUSR5[i].equals(name)) {
                                    id_sel = i + 71;
                                    break;
                                }
                        } else
                            OrdinaCarte(2);
                    }
                    activity.gamesound.PlayClick1();
                    break;
                case 71:
                    if (!carteUSR5[0].equals("")) {
                        Seleziona(71);
                        if (touch_id != 71) touch_id = 71;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClick5(0);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 72:
                    if (!carteUSR5[1].equals("")) {
                        Seleziona(72);
                        if (touch_id != 72) touch_id = 72;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClick5(1);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 73:
                    if (!carteUSR5[2].equals("")) {
                        Seleziona(73);
                        if (touch_id != 73) touch_id = 73;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClick5(2);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 74:
                    if (!carteUSR5[3].equals("")) {
                        Seleziona(74);
                        if (touch_id != 74) touch_id = 74;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClick5(3);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 75:
                    if (!carteUSR5[4].equals("")) {
                        Seleziona(75);
                        if (touch_id != 75) touch_id = 75;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClick5(4);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 601:
                    if (id_sel >= 71 && id_sel <= 75) {
                        ScartaSuColonnaUSR(1);
                        activity.gamesound.PlayClick1();
                    } else if (carteUSRc1.length > 0) {
                        Seleziona(61000);
                        if (touch_id != 61000) touch_id = 61000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(1);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 602:
                    if (id_sel >= 71 && id_sel <= 75) {
                        ScartaSuColonnaUSR(2);
                        activity.gamesound.PlayClick1();
                    } else if (carteUSRc2.length > 0) {
                        Seleziona(62000);
                        if (touch_id != 62000) touch_id = 62000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(2);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 603:
                    if (id_sel >= 71 && id_sel <= 75) {
                        ScartaSuColonnaUSR(3);
                        activity.gamesound.PlayClick1();
                    } else if (carteUSRc3.length > 0) {
                        Seleziona(63000);
                        if (touch_id != 63000) touch_id = 63000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(3);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 604:
                    if (id_sel >= 71 && id_sel <= 75) {
                        ScartaSuColonnaUSR(4);
                        activity.gamesound.PlayClick1();
                    } else if (carteUSRc4.length > 0) {
                        Seleziona(64000);
                        if (touch_id != 64000) touch_id = 64000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(4);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGGERIMENTO:
                    if (carteUSR.length > 0) {
                        Seleziona(SUGGERIMENTO);
                        if (touch_id != SUGGERIMENTO) touch_id = SUGGERIMENTO;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickM();
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 61000:
                    if (carteUSRc1.length > 0) {
                        Seleziona(61000);
                        if (touch_id != 61000) touch_id = 61000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(1);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 62000:
                    if (carteUSRc2.length > 0) {
                        Seleziona(62000);
                        if (touch_id != 62000) touch_id = 62000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(2);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 63000:
                    if (carteUSRc3.length > 0) {
                        Seleziona(63000);
                        if (touch_id != 63000) touch_id = 63000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(3);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case 64000:
                    if (carteUSRc4.length > 0) {
                        Seleziona(64000);
                        if (touch_id != 64000) touch_id = 64000;
                        else {
                            touch_end = System.currentTimeMillis();
                            if (touch_end - touch_start < time_doppioclick)
                                DoppioClickC(4);
                        }
                        touch_start = System.currentTimeMillis();
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case OK:
                    ContinueGame(false, false);
                    activity.gamesound.PlayClick1();
                    break;
                case SUGG1:
                    if (sugg11) {
                        ClickSuggerimento(SUGG1);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG2:
                    if (sugg12) {
                        ClickSuggerimento(SUGG2);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG3:
                    if (sugg13) {
                        ClickSuggerimento(SUGG3);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG4:
                    if (sugg14) {
                        ClickSuggerimento(SUGG4);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG5:
                    if (sugg21) {
                        ClickSuggerimento(SUGG5);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG6:
                    if (sugg22) {
                        ClickSuggerimento(SUGG6);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG7:
                    if (sugg23) {
                        ClickSuggerimento(SUGG7);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG8:
                    if (sugg24) {
                        ClickSuggerimento(SUGG8);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG9:
                    if (sugg31) {
                        ClickSuggerimento(SUGG9);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG10:
                    if (sugg32) {
                        ClickSuggerimento(SUGG10);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG11:
                    if (sugg33) {
                        ClickSuggerimento(SUGG11);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG12:
                    if (sugg34) {
                        ClickSuggerimento(SUGG12);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG13:
                    if (sugg41) {
                        ClickSuggerimento(SUGG13);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG14:
                    if (sugg42) {
                        ClickSuggerimento(SUGG14);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG15:
                    if (sugg43) {
                        ClickSuggerimento(SUGG15);
                        activity.gamesound.PlayClick1();
                    }
                    break;
                case SUGG16:
                    if (sugg44) {
                        ClickSuggerimento(SUGG16);
                        activity.gamesound.PlayClick1();
                    }
                    break;
            }
        }
        switch (id) {
            case AUDIO:
                audio = !audio;
                activity.gamesound.play_sounds = audio;
                activity.gamesave.OptionSetAUDIO(audio);
                activity.gamesound.PlayClick1();
                break;
            case NUOVOGIOCO:
                if (game_over) {
                    activity.gamesound.PlayClick1();
                    NewGame();
                } else {
                    activity.gamesound.PlayQuestion();
                    question = 1;
                }
                break;
            case MENU:
                activity.BackToMenu();
                activity.gamesound.PlayClick1();
                break;
            case RIGIOCA:
                shift1 = 0;
                shift2 = 0;
                shift3 = 0;
                SetTouchCoordsVar();
                activity.gamesound.PlayClick1();
                break;
        }
        touchX = -1;
        touchY = -1;
    }

    private String GetCarta(int mazzetto) {
        switch (mazzetto) {
            case 11:
                return (carte11.length == 0 ? "" : carte11[ 0 ]);
            case 12:
                return (carte12.length == 0 ? "" : carte12[ 0 ]);
            case 13:
                return (carte13.length == 0 ? "" : carte13[ 0 ]);
            case 14:
                return (carte14.length == 0 ? "" : carte14[ 0 ]);
            case 21:
                return (carte21.length == 0 ? "" : carte21[ 0 ]);
            case 22:
                return (carte22.length == 0 ? "" : carte22[ 0 ]);
            case 23:
                return (carte23.length == 0 ? "" : carte23[ 0 ]);
            case 24:
                return (carte24.length == 0 ? "" : carte24[ 0 ]);
            case 31:
                return (carte31.length == 0 ? "" : carte31[ 0 ]);
            case 32:
                return (carte32.length == 0 ? "" : carte32[ 0 ]);
            case 33:
                return (carte33.length == 0 ? "" : carte33[ 0 ]);
            case 34:
                return (carte34.length == 0 ? "" : carte34[ 0 ]);
            case 41:
                return (carte41.length == 0 ? "" : carte41[ 0 ]);
            case 42:
                return (carte42.length == 0 ? "" : carte42[ 0 ]);
            case 43:
                return (carte43.length == 0 ? "" : carte43[ 0 ]);
            case 44:
                return (carte44.length == 0 ? "" : carte44[ 0 ]);

            case 71:
            case 72:
            case 73:
            case 74:
            case 75:
                return carteUSR5[ mazzetto - 71 ];
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
                return carteCPU5[ mazzetto - 91 ];

            case 5000:
                return (carteCX.length == 0 ? "" : carteCX[ 0 ]);
            case 5001:
                return (carteCPU.length == 0 ? "" : carteCPU[ 0 ]);
            case 5002:
                return (carteUSR.length == 0 ? "" : carteUSR[ 0 ]);

        }

        // 6x...: mazzetti del player, 8x...: mazzetti del computing; the top card is the last one
        String sMazzetto = Integer.toString(mazzetto);
        if (sMazzetto.substring(0, 1).equals("6")) {
            if (sMazzetto.substring(1, 2).equals("1"))
                return (carteUSRc1.length == 0 ? "" : carteUSRc1[ carteUSRc1.length - 1 ]);
            else if (sMazzetto.substring(1, 2).equals("2"))
                return (carteUSRc2.length == 0 ? "" : carteUSRc2[ carteUSRc2.length - 1 ]);
            else if (sMazzetto.substring(1, 2).equals("3"))
                return (carteUSRc3.length == 0 ? "" : carteUSRc3[ carteUSRc3.length - 1 ]);
            else if (sMazzetto.substring(1, 2).equals("4"))
                return (carteUSRc4.length == 0 ? "" : carteUSRc4[ carteUSRc4.length - 1 ]);
        } else if (sMazzetto.substring(0, 1).equals("8")) {
            if (sMazzetto.substring(1, 2).equals("1"))
                return (carteCPUc1.length == 0 ? "" : carteCPUc1[ carteCPUc1.length - 1 ]);
            else if (sMazzetto.substring(1, 2).equals("2"))
                return (carteCPUc2.length == 0 ? "" : carteCPUc2[ carteCPUc2.length - 1 ]);
            else if (sMazzetto.substring(1, 2).equals("3"))
                return (carteCPUc3.length == 0 ? "" : carteCPUc3[ carteCPUc3.length - 1 ]);
            else if (sMazzetto.substring(1, 2).equals("4"))
                return (carteCPUc4.length == 0 ? "" : carteCPUc4[ carteCPUc4.length - 1 ]);
        }

        return "";
    }

    private int GetNumeroCarta(int mazzetto) {
        return GetNumeroCarta(GetCarta(mazzetto));
    }

    private int GetNumeroCarta(String carta) {
        try {
            if (IsJolly(carta))
                return 0;
            else {
                if (carta.substring(1, 2).equals("0"))
                    return 10;
                else if (carta.substring(1, 2).equals("J"))
                    return 11;
                else if (carta.substring(1, 2).equals("Q"))
                    return 12;
                else if (carta.substring(1, 2).equals("K"))
                    return 13;
                else
                    return Integer.parseInt(carta.substring(1, 2));
            }
        } catch (Exception ignored) {
        }

        return 0;
    }

    private boolean IsJolly(int mazzetto) {
        return IsJolly(GetCarta(mazzetto));
    }

    private boolean IsJolly(String carta) {
        try {
            if (carta.equals("")) {
                return false;
            }
            return carta.substring(2).equals("J");
        } catch (Exception ignored) {
            return false;
        }
    }

    private String[ ] GetMazzetto(int mazzetto) {
        switch (mazzetto) {
            default:
                return null;

            case 11:
                return carte11;
            case 12:
                return carte12;
            case 13:
                return carte13;
            case 14:
                return carte14;
            case 21:
                return carte21;
            case 22:
                return carte22;
            case 23:
                return carte23;
            case 24:
                return carte24;
            case 31:
                return carte31;
            case 32:
                return carte32;
            case 33:
                return carte33;
            case 34:
                return carte34;
            case 41:
                return carte41;
            case 42:
                return carte42;
            case 43:
                return carte43;
            case 44:
                return carte44;
        }
    }

    private int GetMazzettoVuoto() {
        if (carte11.length == 0)
            return 11;
        else if (carte12.length == 0)
            return 12;
        else if (carte13.length == 0)
            return 13;
        else if (carte14.length == 0)
            return 14;
        else if (carte21.length == 0)
            return 21;
        else if (carte22.length == 0)
            return 22;
        else if (carte23.length == 0)
            return 23;
        else if (carte24.length == 0)
            return 24;
        else if (carte31.length == 0)
            return 31;
        else if (carte32.length == 0)
            return 32;
        else if (carte33.length == 0)
            return 33;
        else if (carte34.length == 0)
            return 34;
        else if (carte41.length == 0)
            return 41;
        else if (carte42.length == 0)
            return 42;
        else if (carte43.length == 0)
            return 43;
        else if (carte44.length == 0)
            return 44;

        return 0;
    }

    // a mazzetto is full when it holds 13 cards or its first card is a K
    private int GetMazzettoPieno() {
        if ((carte11.length >= 13) || (carte11.length > 0 && GetNumeroCarta(carte11[ 0 ]) == 13))
            return 11;
        else if ((carte12.length >= 13) || (carte12.length > 0 && GetNumeroCarta(carte12[ 0 ]) == 13))
            return 12;
        else if ((carte13.length >= 13) || (carte13.length > 0 && GetNumeroCarta(carte13[ 0 ]) == 13))
            return 13;
        else if ((carte14.length >= 13) || (carte14.length > 0 && GetNumeroCarta(carte14[ 0 ]) == 13))
            return 14;
        else if ((carte21.length >= 13) || (carte21.length > 0 && GetNumeroCarta(carte21[ 0 ]) == 13))
            return 21;
        else if ((carte22.length >= 13) || (carte22.length > 0 && GetNumeroCarta(carte22[ 0 ]) == 13))
            return 22;
        else if ((carte23.length >= 13) || (carte23.length > 0 && GetNumeroCarta(carte23[ 0 ]) == 13))
            return 23;
        else if ((carte24.length >= 13) || (carte24.length > 0 && GetNumeroCarta(carte24[ 0 ]) == 13))
            return 24;
        else if ((carte31.length >= 13) || (carte31.length > 0 && GetNumeroCarta(carte31[ 0 ]) == 13))
            return 31;
        else if ((carte32.length >= 13) || (carte32.length > 0 && GetNumeroCarta(carte32[ 0 ]) == 13))
            return 32;
        else if ((carte33.length >= 13) || (carte33.length > 0 && GetNumeroCarta(carte33[ 0 ]) == 13))
            return 33;
        else if ((carte34.length >= 13) || (carte34.length > 0 && GetNumeroCarta(carte34[ 0 ]) == 13))
            return 34;
        else if ((carte41.length >= 13) || (carte41.length > 0 && GetNumeroCarta(carte41[ 0 ]) == 13))
            return 41;
        else if ((carte42.length >= 13) || (carte42.length > 0 && GetNumeroCarta(carte42[ 0 ]) == 13))
            return 42;
        else if ((carte43.length >= 13) || (carte43.length > 0 && GetNumeroCarta(carte43[ 0 ]) == 13))
            return 43;
        else if ((carte44.length >= 13) || (carte44.length > 0 && GetNumeroCarta(carte44[ 0 ]) == 13))
            return 44;

        return 0;
    }

    private int GetMazzettoLength(int mazzetto) {
        return GetMazzetto(mazzetto).length;
    }

    private int GetMazzettoWithLengh(int lunghezza) {
        for (int a = 1; a < 5; a++) {
            for (int b = 1; b < 5; b++) {
                int id = (a * 10) + b;
                if (GetMazzettoLength(id) == lunghezza)
                    return id;
            }
        }
        return 0;
    }

    private void PulisciMazzetto(int mazzetto) {
        switch (mazzetto) {
            case 11:
                carte11 = new String[ 0 ];
                break;
            case 12:
                carte12 = new String[ 0 ];
                break;
            case 13:
                carte13 = new String[ 0 ];
                break;
            case 14:
                carte14 = new String[ 0 ];
                break;

            case 21:
                carte21 = new String[ 0 ];
                break;
            case 22:
                carte22 = new String[ 0 ];
                break;
            case 23:
                carte23 = new String[ 0 ];
                break;
            case 24:
                carte24 = new String[ 0 ];
                break;

            case 31:
                carte31 = new String[ 0 ];
                break;
            case 32:
                carte32 = new String[ 0 ];
                break;
            case 33:
                carte33 = new String[ 0 ];
                break;
            case 34:
                carte34 = new String[ 0 ];
                break;

            case 41:
                carte41 = new String[ 0 ];
                break;
            case 42:
                carte42 = new String[ 0 ];
                break;
            case 43:
                carte43 = new String[ 0 ];
                break;
            case 44:
                carte44 = new String[ 0 ];
                break;
        }
    }

    private void AddTopMazzetto(int mazzetto, String carta) {
        switch (mazzetto) {
            case 11:
                carte11 = myutility.AddTop(carte11, carta);
                break;
            case 12:
                carte12 = myutility.AddTop(carte12, carta);
                break;
            case 13:
                carte13 = myutility.AddTop(carte13, carta);
                break;
            case 14:
                carte14 = myutility.AddTop(carte14, carta);
                break;

            case 21:
                carte21 = myutility.AddTop(carte21, carta);
                break;
            case 22:
                carte22 = myutility.AddTop(carte22, carta);
                break;
            case 23:
                carte23 = myutility.AddTop(carte23, carta);
                break;
            case 24:
                carte24 = myutility.AddTop(carte24, carta);
                break;

            case 31:
                carte31 = myutility.AddTop(carte31, carta);
                break;
            case 32:
                carte32 = myutility.AddTop(carte32, carta);
                break;
            case 33:
                carte33 = myutility.AddTop(carte33, carta);
                break;
            case 34:
                carte34 = myutility.AddTop(carte34, carta);
                break;

            case 41:
                carte41 = myutility.AddTop(carte41, carta);
                break;
            case 42:
                carte42 = myutility.AddTop(carte42, carta);
                break;
            case 43:
                carte43 = myutility.AddTop(carte43, carta);
                break;
            case 44:
                carte44 = myutility.AddTop(carte44, carta);
                break;
        }
    }

    private int GetCartaX(int mazzetto) {
        for (int a = 0; a < coord_elements; a++) {
            if (mazzetto == coord_touch[ 4 ][ a ])
                return coord_touch[ 0 ][ a ];
        }
        return 0;
    }

    private int GetCartaXc(int mazzetto) {
        return GetCartaX(mazzetto) + (GetCartaW(mazzetto) / 2);
    }

    private int GetCartaY(int mazzetto) {
        for (int a = 0; a < coord_elements; a++) {
            if (mazzetto == coord_touch[ 4 ][ a ])
                if (mazzetto == 61000 && carteUSRc1.length > 0)
                    return coord_touch[ 1 ][ a ] + (__car_t * ((carteUSRc1.length - 1)));
                else if (mazzetto == 62000 && carteUSRc2.length > 0)
                    return coord_touch[ 1 ][ a ] + (__car_t * ((carteUSRc2.length - 1)));
                else if (mazzetto == 63000 && carteUSRc3.length > 0)
                    return coord_touch[ 1 ][ a ] + (__car_t * ((carteUSRc3.length - 1)));
                else if (mazzetto == 64000 && carteUSRc4.length > 0)
                    return coord_touch[ 1 ][ a ] + (__car_t * ((carteUSRc4.length - 1)));
                else
                    return coord_touch[ 1 ][ a ];
        }
        return 0;
    }

    private int GetCartaYc(int mazzetto) {
        return GetCartaY(mazzetto) + (GetCartaH(mazzetto) / 2);
    }

    private int GetCartaW(int mazzetto) {
        if ((mazzetto >= 71 && mazzetto <= 75) || (mazzetto >= 91 && mazzetto <= 95))
            return car_w;
        else if (mazzetto >= 11 && mazzetto <= 44)
            return _car_w;
        else if ((mazzetto >= 61000 && mazzetto <= 64999) || (mazzetto >= 81000 && mazzetto <= 84999))
            return __car_w;
        else if (mazzetto >= 5000 && mazzetto <= 5002)
            return __car_w;
        else
            return 0;
    }

    private int GetCartaH(int mazzetto) {
        if ((mazzetto >= 71 && mazzetto <= 75) || (mazzetto >= 91 && mazzetto <= 95))
            return car_h;
        else if ((mazzetto >= 11 && mazzetto <= 55))
            return _car_h;
        else if ((mazzetto >= 61000 && mazzetto <= 64999) || (mazzetto >= 81000 && mazzetto <= 84999))
            return __car_h;
        else if (mazzetto >= 5000 && mazzetto <= 5002)
            return __car_h;
        else
            return 0;
    }

    public int GetCartaID(int X, int Y) {
        for (int a = 0; a < coord_elements; a++) {
            if (X >= coord_touch[ 0 ][ a ] && X <= coord_touch[ 0 ][ a ] + coord_touch[ 2 ][ a ] && Y >= coord_touch[ 1 ][ a ] && Y <= coord_touch[ 1 ][ a ] + coord_touch[ 3 ][ a ]) {
                if (coord_touch[ 4 ][ a ] == 71 || coord_touch[ 4 ][ a ] == 72 || coord_touch[ 4 ][ a ] == 73 || coord_touch[ 4 ][ a ] == 74 || coord_touch[ 4 ][ a ] == 75) { // condizione check carte mano user

                    if (!carteUSR5[ coord_touch[ 4 ][ a ] - 71 ].equals(""))
                        return coord_touch[ 4 ][ a ];
                } else
                    return coord_touch[ 4 ][ a ];
            }
        }
        return 0;
    }

    private void PlayCPU() {
        if (doanim || game_over)
            return;

        // LIBERARE LA CPU DALLE CARTE CONSECUTIVE
        max_consecutive = "";
        int num = 0;
        int ii = 0;
        for(int i=GetNumeroCarta(5001)-2; i>=0; i--) {
            num = GetMazzettoWithLengh(i);
            if (num == 0) continue;
            ii = CountCarteConsecutive(1, true, (i+1));
            if (ii >= (GetNumeroCarta(5001)-i-1)) break;
            max_consecutive = "";
        }
        if (max_consecutive.equals("") == false) {
            anim_carta = max_consecutive.substring(0,3);
            if (!IsJolly(anim_carta))
                if (GetMazzettoWithLengh(GetNumeroCarta(anim_carta)-1)!=num)
                    max_consecutive = "";
        }

        if (max_consecutive.equals("") == false) {
            anim_carta = max_consecutive.substring(0,3);

            if (carteCPU5[0].equals(anim_carta)) anim_da = 91;
            else if (carteCPU5[1].equals(anim_carta)) anim_da = 92;
            else if (carteCPU5[2].equals(anim_carta)) anim_da = 93;
            else if (carteCPU5[3].equals(anim_carta)) anim_da = 94;
            else if (carteCPU5[4].equals(anim_carta)) anim_da = 95;
            else if ((carteCPUc1.length > 0 ) && (carteCPUc1[(carteCPUc1.length-1)].equals(anim_carta))) anim_da = 81000;
            else if ((carteCPUc2.length > 0 ) && (carteCPUc2[(carteCPUc2.length-1)].equals(anim_carta))) anim_da = 82000;
            else if ((carteCPUc3.length > 0 ) && (carteCPUc3[(carteCPUc3.length-1)].equals(anim_carta))) anim_da = 83000;
            else if ((carteCPUc4.length > 0 ) && (carteCPUc4[(carteCPUc4.length-1)].equals(anim_carta))) anim_da = 84000;

            anim_a = num;
            anim_val = true;
            if ((anim_da >= 91) && (anim_da <= 95)) {
                carteCPU5[(anim_da-91)]  = "";
            } else if (anim_da==81000) {
                carteCPUc1 = myutility.RemoveBottom(carteCPUc1);
            } else if (anim_da==82000) {
                carteCPUc2 = myutility.RemoveBottom(carteCPUc2);
            } else if (anim_da==83000) {
                carteCPUc3 = myutility.RemoveBottom(carteCPUc3);
            } else if (anim_da==84000) {
                carteCPUc4 = myutility.RemoveBottom(carteCPUc4);
            }
            doanim = true;
            anim_frame = 0;
            return;
        }

        // LIBERARE LA CPU DI CARTE ALTE
        LiberaCartaColonne_MaggioreDiUSR();
        LiberaCartaMano_MaggioreDiUSR();

        // BLOCCA GIOCATORE
        BloccoAvversario();

        // LIBERARE LA CPU DI CARTE BASSE
        LiberaCartaColonne_MinoreDiUSR();
        LiberaCartaMano_MinoreDiUSR();

        // LIBERARE LA CPU SE POSSIBILE
        CPUscarta();
    }

    private void LiberaCartaColonne_MaggioreDiUSR() {
        if (doanim || game_over)
            return;
        int num = 0;
        for(int i=1; i<5; i++) {
            if (GetNumeroCarta((80000+(i*1000)))<=GetNumeroCarta(5002)) continue;
            num = GetMazzettoWithLengh(GetNumeroCarta((80000+(i*1000))) - 1);
            if (num==0) continue;
            anim_carta = GetCarta((80000+(i*1000)));
            anim_da = (80000+(i*1000));
            anim_a = num;
            anim_val = true;
            // remove carta da CPU
            if (i==1)
                carteCPUc1 = myutility.RemoveBottom(carteCPUc1);
            else if (i==2)
                carteCPUc2 = myutility.RemoveBottom(carteCPUc2);
            else if (i==3)
                carteCPUc3 = myutility.RemoveBottom(carteCPUc3);
            else
                carteCPUc4 = myutility.RemoveBottom(carteCPUc4);
            doanim = true;
            anim_frame = 0;
            return;
        }
    }

    private void LiberaCartaMano_MaggioreDiUSR() {
        if (doanim || game_over)
            return;
        int num = 0;
        for(int i=0; i<5; i++) {
            if (GetNumeroCarta((91+i))<=GetNumeroCarta(5002)) continue;
            num = GetMazzettoWithLengh(GetNumeroCarta((91+i)) - 1);
            if (num==0) continue;
            anim_carta = carteCPU5[i];
            anim_da = (91+i);
            anim_a = num;
            anim_val = true;
            // remove carta da mano CPU
            carteCPU5[i] = "";
            doanim = true;
            anim_frame = 0;
            return;
        }
    }

    private void BloccoAvversario() {
        if (doanim || game_over)
            return;

        max_consecutive = "";
        int num = 0;
        int ii = 0;
        for(int i=GetNumeroCarta(5002)-1; i>=0; i--) {
            num = GetMazzettoWithLengh(i);
            if (num == 0) continue;
            ii = CountCarteConsecutive(1, true, (i+1));
            if (ii >= (GetNumeroCarta(5002)-i)) break;
            max_consecutive = "";
        }
        if (max_consecutive.equals("") == false) {
            anim_carta = max_consecutive.substring(0,3);
            if (!IsJolly(anim_carta))
                if (GetMazzettoWithLengh(GetNumeroCarta(anim_carta)-1)!=num)
                    max_consecutive = "";
        }
        if (max_consecutive.equals("") == false) {
            anim_carta = max_consecutive.substring(0,3);
            if (carteCPU5[0].equals(anim_carta)) anim_da = 91;
            else if (carteCPU5[1].equals(anim_carta)) anim_da = 92;
            else if (carteCPU5[2].equals(anim_carta)) anim_da = 93;
            else if (carteCPU5[3].equals(anim_carta)) anim_da = 94;
            else if (carteCPU5[4].equals(anim_carta)) anim_da = 95;
            else if ((carteCPUc1.length > 0 ) && (carteCPUc1[(carteCPUc1.length-1)].equals(anim_carta))) anim_da = 81000;
            else if ((carteCPUc2.length > 0 ) && (carteCPUc2[(carteCPUc2.length-1)].equals(anim_carta))) anim_da = 82000;
            else if ((carteCPUc3.length > 0 ) && (carteCPUc3[(carteCPUc3.length-1)].equals(anim_carta))) anim_da = 83000;
            else if ((carteCPUc4.length > 0 ) && (carteCPUc4[(carteCPUc4.length-1)].equals(anim_carta))) anim_da = 84000;
            anim_a = num;
            anim_val = true;
            if ((anim_da >= 91) && (anim_da <= 95)) {
                carteCPU5[(anim_da-91)]  = "";
            } else if (anim_da==81000) {
                carteCPUc1 = myutility.RemoveBottom(carteCPUc1);
            } else if (anim_da==82000) {
                carteCPUc2 = myutility.RemoveBottom(carteCPUc2);
            } else if (anim_da==83000) {
                carteCPUc3 = myutility.RemoveBottom(carteCPUc3);
            } else if (anim_da==84000) {
                carteCPUc4 = myutility.RemoveBottom(carteCPUc4);
            }
            doanim = true;
            anim_frame = 0;
        }
    }

    private void LiberaCartaColonne_MinoreDiUSR() {
        if (doanim || game_over)
            return;
        int num = 0;
        for(int i=1; i<5; i++) {
            num = GetMazzettoWithLengh(GetNumeroCarta((80000+(i*1000))) - 1);
            if (GetNumeroCarta((80000+(i*1000)))>=GetNumeroCarta(5002)) continue;
            if (num==0) continue;

            // verifico se è presente la giocata in mano
            if ((GetNumeroCarta(61000)==GetNumeroCarta((80000+(i*1000)))) ||
                    (GetNumeroCarta(62000)==GetNumeroCarta((80000+(i*1000)))) ||
                    (GetNumeroCarta(63000)==GetNumeroCarta((80000+(i*1000)))) ||
                    (GetNumeroCarta(64000)==GetNumeroCarta((80000+(i*1000))))) {
                anim_carta = GetCarta((80000+(i*1000)));
                anim_da = (80000+(i*1000));
                anim_a = num;
                anim_val = true;
                // remove carta da CPU
                if (i==1)
                    carteCPUc1 = myutility.RemoveBottom(carteCPUc1);
                else if (i==2)
                    carteCPUc2 = myutility.RemoveBottom(carteCPUc2);
                else if (i==3)
                    carteCPUc3 = myutility.RemoveBottom(carteCPUc3);
                else
                    carteCPUc4 = myutility.RemoveBottom(carteCPUc4);
                doanim = true;
                anim_frame = 0;
                return;
            }
            for (int ii=GetNumeroCarta(5002)-1; ii>1; ii--) {
                if (GetMazzettoWithLengh(ii) == 0) continue;
                if (GetNumeroCarta((80000+(i*1000)))>ii) continue;
                anim_carta = GetCarta((80000+(i*1000)));
                anim_da = (80000+(i*1000));
                anim_a = num;
                anim_val = true;
                // remove carta da CPU
                if (i==1)
                    carteCPUc1 = myutility.RemoveBottom(carteCPUc1);
                else if (i==2)
                    carteCPUc2 = myutility.RemoveBottom(carteCPUc2);
                else if (i==3)
                    carteCPUc3 = myutility.RemoveBottom(carteCPUc3);
                else
                    carteCPUc4 = myutility.RemoveBottom(carteCPUc4);
                doanim = true;
                anim_frame = 0;
                return;
            }
        }
    }

    private void LiberaCartaMano_MinoreDiUSR() {
        if (doanim || game_over)
            return;
        int num = 0;
        for(int i=0; i<5; i++) {
            num = GetMazzettoWithLengh(GetNumeroCarta((91+i)) - 1);
            if (GetNumeroCarta((91+i))>=GetNumeroCarta(5002)) continue;
            if (num==0) continue;
            // verifico se è presente la giocata in mano
            if ((GetNumeroCarta(61000)==GetNumeroCarta((91+i))) ||
                    (GetNumeroCarta(62000)==GetNumeroCarta((91+i))) ||
                    (GetNumeroCarta(63000)==GetNumeroCarta((91+i))) ||
                    (GetNumeroCarta(64000)==GetNumeroCarta((91+i)))) {
                anim_carta = carteCPU5[i];
                anim_da = (91+i);
                anim_a = num;
                anim_val = true;
                // remove carta da mano CPU
                carteCPU5[i] = "";
                doanim = true;
                anim_frame = 0;
                return;
            }
            for (int ii=GetNumeroCarta(5002)-1; ii>1; ii--) {
                if (GetMazzettoWithLengh(ii) == 0) continue;
                if (GetNumeroCarta((91+i))>ii) continue;
                anim_carta = carteCPU5[i];
                anim_da = (91+i);
                anim_a = num;
                anim_val = true;
                // remove carta da mano CPU
                carteCPU5[i] = "";
                doanim = true;
                anim_frame = 0;
                return;
            }
        }
    }

    private void CPUscarta() {
        if (doanim || game_over)
            return;
        if ((carteCPUc1.length==0) && (carteCPUc2.length==0) && (carteCPUc3.length==0) && (carteCPUc4.length==0)) {
            CPUscartaSuVuote();
        } else if ((carteCPUc1.length > 0) && (carteCPUc2.length > 0) && (carteCPUc3.length > 0) && (carteCPUc4.length > 0)) {
            CPUscartaSuPiene();
        } else {
            CPUscartaSuVuotePiene();
        }
    }

    private void CPUscartaSuVuote() {
        int idx = -1;
        int max = -1;
        for(int i=0; i<5; i++) {
            if (carteCPU5[i].equals("")) continue;
            if (GetNumeroCarta(carteCPU5[i])>max) {
                max = GetNumeroCarta(carteCPU5[i]);
                idx = i;
            }
        }

        anim_carta = carteCPU5[idx];
        anim_da = (91+idx);
        anim_a = 81000;
        anim_val = true;
        carteCPU5[idx] = "";
        doanim = true;
        anim_frame = 0;
    }

    private void CPUscartaSuPiene() {
        if (CPUscartaSuPiene_01())
            return;
        if (CPUscartaSuPiene_02())
            return;
        if (CPUscartaSuPiene_03())
            return;

        if (CPUscartaSuPiene_04())
            return;
        if (CPUscartaSuPiene_05())
            return;

        CPUscartaSuPiene_Final();
    }

    private boolean CPUscartaSuPiene_01() {
        // cerco jolly
        for(int i=0; i<5; i++) {
            if (IsJolly(carteCPU5[i])) {
                // controllo se è possibile scartarlo su jolly
                if (IsJolly(carteCPUc1[(carteCPUc1.length-1)])) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 81000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
                if (IsJolly(carteCPUc2[(carteCPUc2.length-1)])) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 82000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
                if (IsJolly(carteCPUc3[(carteCPUc3.length-1)])) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 83000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
                if (IsJolly(carteCPUc4[(carteCPUc4.length-1)])) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 84000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
            }
        }
        return false;
    }

    private boolean CPUscartaSuPiene_02() {
        // cerco carte che vanno perfettamente una sopra l'altra
        for(int ii=-1; ii>-12; ii--) {
            for(int i=0; i<5; i++) {
                if (carteCPU5[i].equals("")) continue;
                if (IsJolly(carteCPU5[i])) continue;
                if ((GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc1[(carteCPUc1.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 81000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                } else if ((GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc2[(carteCPUc2.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 82000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                } else if ((GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc3[(carteCPUc3.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 83000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                } else if ((GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc4[(carteCPUc4.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 84000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
            }
        }
        return false;
    }

    private boolean CPUscartaSuPiene_03() {
        // cerco carte di valore maggiore della carta in cima (differenza da 11 a 1)
        for(int ii=11; ii>0; ii--) {
            for(int i=0; i<5; i++) {
                if (carteCPU5[i].equals("")) continue;
                if (IsJolly(carteCPU5[i])) continue;

                if ((IsJolly(carteCPUc1[(carteCPUc1.length-1)])==false) && (GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc1[(carteCPUc1.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 81000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                } else if ((IsJolly(carteCPUc2[(carteCPUc2.length-1)])==false) && (GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc2[(carteCPUc2.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 82000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                } else if ((IsJolly(carteCPUc3[(carteCPUc3.length-1)])==false) && (GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc3[(carteCPUc3.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 83000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                } else if ((IsJolly(carteCPUc4[(carteCPUc4.length-1)])==false) && (GetNumeroCarta(carteCPU5[i]))-GetNumeroCarta(carteCPUc4[(carteCPUc4.length-1)])==ii) {
                    anim_carta = carteCPU5[i];
                    anim_da = (91+i);
                    anim_a = 84000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
            }
        }
        return false;
    }
    
    private boolean CPUscartaSuPiene_04()
    {
        for (int i = 0;i < 5;i++)
        {
            if (!carteCPU5[i].equals(""))
            {
                if (IsJolly(carteCPU5[i])) continue;
                // scarta la carta dello stesso valore della cima di una pila
                
                if ((GetNumeroCarta(carteCPU5[i]) - GetNumeroCarta(carteCPUc1[carteCPUc1.length - 1])) == 0)
                {
                    anim_carta = carteCPU5[i];
                    anim_da = 91 + i;
                    anim_a = 81000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
                
                if ((GetNumeroCarta(carteCPU5[i]) - GetNumeroCarta(carteCPUc2[carteCPUc2.length - 1])) == 0)
                {
                    anim_carta = carteCPU5[i];
                    anim_da = 91 + i;
                    anim_a = 82000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }

                if ((GetNumeroCarta(carteCPU5[i]) - GetNumeroCarta(carteCPUc3[carteCPUc3.length - 1])) == 0)
                {
                    anim_carta = carteCPU5[i];
                    anim_da = 91 + i;
                    anim_a = 83000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
                
                if ((GetNumeroCarta(carteCPU5[i]) - GetNumeroCarta(carteCPUc4[carteCPUc4.length - 1])) == 0)
                {
                    anim_carta = carteCPU5[i];
                    anim_da = 91 + i;
                    anim_a = 84000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;
                    return true;
                }
            }
        }
        return false;
    }    
    
    private boolean CPUscartaSuPiene_05()
    {
    	// scarta jolly sulla pila con la carta in cima piu alta
        int v_cima = -1;
        int t_pila = -1;
        if (GetNumeroCarta(carteCPUc1[carteCPUc1.length - 1]) > v_cima)
        {
            v_cima = GetNumeroCarta(carteCPUc1[carteCPUc1.length - 1]);
            t_pila = 1;
        }
        
        if (GetNumeroCarta(carteCPUc2[carteCPUc2.length - 1]) > v_cima)
        {
            v_cima = GetNumeroCarta(carteCPUc2[carteCPUc2.length - 1]);
            t_pila = 2;
        }
        
        if (GetNumeroCarta(carteCPUc3[carteCPUc3.length - 1]) > v_cima)
        {
            v_cima = GetNumeroCarta(carteCPUc3[carteCPUc3.length - 1]);
            t_pila = 3;
        }
        
        if (GetNumeroCarta(carteCPUc4[carteCPUc4.length - 1]) > v_cima)
        {
            v_cima = GetNumeroCarta(carteCPUc4[carteCPUc4.length - 1]);
            t_pila = 4;
        }        

        
        for (int i = 0;i < 5;i++)
        {
            if (!carteCPU5[i].equals(""))
            {
                if (IsJolly(carteCPU5[i]))
                {
                    if (t_pila == 1)
                    {
                        anim_carta = carteCPU5[i];
                        anim_da = 91 + i;
                        anim_a = 81000;
                        anim_val = true;
                        carteCPU5[i] = "";
                        doanim = true;
                        anim_frame = 0;                    
                        return true;
                    }
                    
                    if (t_pila == 2)
                    {
                        anim_carta = carteCPU5[i];
                        anim_da = 91 + i;
                        anim_a = 82000;
                        anim_val = true;
                        carteCPU5[i] = "";
                        doanim = true;
                        anim_frame = 0;                    
                        return true;
                    }
                    
                    if (t_pila == 3)
                    {
                        anim_carta = carteCPU5[i];
                        anim_da = 91 + i;
                        anim_a = 83000;
                        anim_val = true;
                        carteCPU5[i] = "";
                        doanim = true;
                        anim_frame = 0;                    
                        return true;
                    }
                    
                    if (t_pila == 4)
                    {
                        anim_carta = carteCPU5[i];
                        anim_da = 91 + i;
                        anim_a = 84000;
                        anim_val = true;
                        carteCPU5[i] = "";
                        doanim = true;
                        anim_frame = 0;                    
                        return true;
                    }                    
                    
                }
            }
        }
        
        return false;
    }    
    
    private void CPUscartaSuPiene_Final()
    {
    	// scarta la prima carta della mano sulla pila piu piena
        int piena = -1;
        int t_piena = -1;
        if (carteCPUc1.length > piena)
        {
            piena = carteCPUc1.length;
            t_piena = 1;
        }
        
        if (carteCPUc2.length > piena)
        {
            piena = carteCPUc2.length;
            t_piena = 2;
        }
        
        if (carteCPUc3.length > piena)
        {
            piena = carteCPUc3.length;
            t_piena = 3;
        }
        
        if (carteCPUc4.length > piena)
        {
            piena = carteCPUc4.length;
            t_piena = 4;
        }        

        
        for (int i = 0;i < 5;i++)
        {
            if (!carteCPU5[i].equals(""))
            {
                if (t_piena == 1)
                {
                    anim_carta = carteCPU5[i];
                    anim_da = 91 + i;
                    anim_a = 81000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;                    
                    return;
                }
                
                if (t_piena == 2)
                {
                    anim_carta = carteCPU5[i];
                    anim_da = 91 + i;
                    anim_a = 82000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;                    
                    return;
                }
                
                if (t_piena == 3)
                {
                    anim_carta = carteCPU5[i];
                    anim_da = 91 + i;
                    anim_a = 83000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;                    
                    return;
                }
                
                if (t_piena == 4)
                {
                    anim_carta = carteCPU5[i];
                    anim_da = 91 + i;
                    anim_a = 84000;
                    anim_val = true;
                    carteCPU5[i] = "";
                    doanim = true;
                    anim_frame = 0;                    
                    return;
                }                    
            }
        }
    }
    
    private void CPUscartaSuVuotePiene()
    {
            // Cerca carte da buttare nelle mani della CPU
            // CPUscartaSuVuotePiene_01 cerca una carta di valore inferiore di uno alla cima di una propria pila
            if (CPUscartaSuVuotePiene_01())
                // eseguita azione con successo
                return;

            CPUscartaSuVuotePiene_Final();
    }    
    
    private boolean CPUscartaSuVuotePiene_01()
    {
    	for (int i = 0;i < 5;i++)
    	{
    		if (!carteCPU5[i].equals(""))
    		{
	    		if (carteCPUc1.length > 0)
	    		{
	    			if (GetNumeroCarta(carteCPUc1[carteCPUc1.length - 1]) == (GetNumeroCarta(carteCPU5[i]) + 1))
	    			{
	    				// scarta sulla mia pila una carta fuori ordine
	    				anim_carta = carteCPU5[i];
	                    anim_da = 91 + i;
	                    anim_a = 81000;
	                    anim_val = true;
	                    carteCPU5[i] = "";
	                    doanim = true;
	                    anim_frame = 0;                    
	                    return true;
	    			}
	    		}
	    		
	    		if (carteCPUc2.length > 0)
	    		{
	    			if (GetNumeroCarta(carteCPUc2[carteCPUc2.length - 1]) == (GetNumeroCarta(carteCPU5[i]) + 1))
	    			{
	    				// scarta sulla mia pila una carta fuori ordine
	    				anim_carta = carteCPU5[i];
	                    anim_da = 91 + i;
	                    anim_a = 82000;
	                    anim_val = true;
	                    carteCPU5[i] = "";
	                    doanim = true;
	                    anim_frame = 0;                    
	                    return true;
	    			}
	    		}

	    		
	    		if (carteCPUc3.length > 0)
	    		{
	    			if (GetNumeroCarta(carteCPUc3[carteCPUc3.length - 1]) == (GetNumeroCarta(carteCPU5[i]) + 1))
	    			{
	    				// scarta sulla mia pila una carta fuori ordine
	    				anim_carta = carteCPU5[i];
	                    anim_da = 91 + i;
	                    anim_a = 83000;
	                    anim_val = true;
	                    carteCPU5[i] = "";
	                    doanim = true;
	                    anim_frame = 0;                    
	                    return true;
	    			}
	    		}
	    		
	    		if (carteCPUc4.length > 0)
	    		{
	    			if (GetNumeroCarta(carteCPUc4[carteCPUc4.length - 1]) == (GetNumeroCarta(carteCPU5[i]) + 1))
	    			{
	    				// scarta sulla mia pila una carta fuori ordine
	    				anim_carta = carteCPU5[i];
	                    anim_da = 91 + i;
	                    anim_a = 84000;
	                    anim_val = true;
	                    carteCPU5[i] = "";
	                    doanim = true;
	                    anim_frame = 0;                    
	                    return true;
	    			}	    			
	    		}
    		}
    	}
    	
    	return false;
    }
    
    private void CPUscartaSuVuotePiene_Final()
    {
        // scarta la carta di valore piu alto della mano sulla prima pila vuota
        int piu_alto = -1;
        int idx = -1;
        for (int i = 0;i < 5;i++)
        {
            if (!carteCPU5[i].equals("") && GetNumeroCarta(carteCPU5[i]) > piu_alto)
            {
                piu_alto = GetNumeroCarta(carteCPU5[i]);
                idx = i;
            }
        }
        
        if (piu_alto > 0)
        {
            anim_carta = carteCPU5[idx];
            anim_da = 91 + idx;
            if (carteCPUc1.length == 0) anim_a = 81000;
            else if (carteCPUc2.length == 0) anim_a = 82000;
            else if (carteCPUc3.length == 0) anim_a = 83000;
            else anim_a = 84000;
            anim_val = true;
            carteCPU5[idx] = "";
            doanim = true;
            anim_frame = 0;
        }
        else
        {
            // altrimenti scarta sulle pile con un jolly in cima
            if (carteCPUc1.length > 0 && IsJolly(carteCPUc1[carteCPUc1.length - 1]))
            {
                anim_carta = carteCPU5[idx];
                anim_da = 91 + idx;
                anim_a = 81000;
                anim_val = true;
                carteCPU5[idx] = "";
                doanim = true;
                anim_frame = 0;
            }
            else if (carteCPUc2.length > 0 && IsJolly(carteCPUc2[carteCPUc2.length - 1]))
            {
                anim_carta = carteCPU5[idx];
                anim_da = 91 + idx;
                anim_a = 82000;
                anim_val = true;
                carteCPU5[idx] = "";
                doanim = true;
                anim_frame = 0;
            }
            else if (carteCPUc3.length > 0 && IsJolly(carteCPUc3[carteCPUc3.length - 1]))
            {
                anim_carta = carteCPU5[idx];
                anim_da = 91 + idx;
                anim_a = 83000;
                anim_val = true;
                carteCPU5[idx] = "";
                doanim = true;
                anim_frame = 0;
            }
            else if (carteCPUc4.length > 0 && IsJolly(carteCPUc4[carteCPUc4.length - 1]))
            {
                anim_carta = carteCPU5[idx];
                anim_da = 91 + idx;
                anim_a = 84000;
                anim_val = true;
                carteCPU5[idx] = "";
                doanim = true;
                anim_frame = 0;
            }
            else
            {
                anim_carta = carteCPU5[idx];
                anim_da = 91 + idx;
                if (carteCPUc1.length == 0) anim_a = 81000;
                else if (carteCPUc2.length == 0) anim_a = 82000;
                else if (carteCPUc3.length == 0) anim_a = 83000;
                else anim_a = 84000;
                anim_val = true;
                carteCPU5[idx] = "";
                doanim = true;
                anim_frame = 0;
            }
        }
    }
    
    private int CountCarteConsecutive(int arr, final boolean jly, final int ab)
    {
        StartCarteConsecutive(arr, jly, ab);
        return max_consecutive.length() / 3;
    }

    private void StartCarteConsecutive(int arr, final boolean jly, final int ab)
    {
        // copia le pile (e per la CPU anche la mano) nei vettori temporanei
        if (arr == 1)
        {
            col1 = Arrays.copyOf(carteCPUc1, carteCPUc1.length);
            col2 = Arrays.copyOf(carteCPUc2, carteCPUc2.length);
            col3 = Arrays.copyOf(carteCPUc3, carteCPUc3.length);
            col4 = Arrays.copyOf(carteCPUc4, carteCPUc4.length);
            cmano = Arrays.copyOf(carteCPU5, carteCPU5.length);
        }
        else
        {
            col1 = Arrays.copyOf(carteUSRc1, carteUSRc1.length);
            col2 = Arrays.copyOf(carteUSRc2, carteUSRc2.length);
            col3 = Arrays.copyOf(carteUSRc3, carteUSRc3.length);
            col4 = Arrays.copyOf(carteUSRc4, carteUSRc4.length);            
            cmano = new String[] { "", "", "", "", "" };
        }
        consecutive = "";
        max_consecutive = "";
        CarteConsecutive(jly, ab);

    }
    
    private void CarteConsecutive(final boolean jly, final int ab)
    {
        if (ab > 13) return;
        // cerca ricorsivamente la sequenza piu lunga di carte consecutive a partire dal valore ab
        boolean trovata = false;
        for (int bb = 1;bb < 10;bb++)
        {
            if 	( 
            		bb == 1 || 
            		( bb == 5 && jly ) 
            	)
            {
                // col1
                int count = col1.length;
                
                if (count > 0)
                {
                    for (int iii = count - 1; iii >= 0;iii--)
                    {
                        if (!consecutive.contains(col1[iii]))
                        {
                            if ((bb == 1 && GetNumeroCarta(col1[iii]) == ab) || (bb == 5 && IsJolly(col1[iii])))
                            {

                                // bene!! verificare la continuita'
                                consecutive += col1[iii];
                                // continua a controllare....
                                CarteConsecutive(jly, ab+1);

                                if (consecutive.length() > 0)
                                {
                                    if (consecutive.substring(consecutive.length() - 3).equals(col1[iii]))
                                    {
                                        if (consecutive.length() > max_consecutive.length())
                                        {
                                            max_consecutive = consecutive;
                                            consecutive = "";
                                        }
                                    }
                                }
                                trovata = true;
                                break;
                            }
                        	break;
                        }
                    }
                }
            }
            
            if 	( 
            		bb == 2 ||
            		( bb == 6 && jly )
            	)
            {
                // col2
                int count = col2.length;
                
                if (count > 0)
                {
                    for (int iii = count - 1; iii >= 0;iii--)
                    {
                        if (!consecutive.contains(col2[iii]))
                        {
                            if ((bb == 2 && GetNumeroCarta(col2[iii]) == ab) || (bb == 6 && IsJolly(col2[iii])))
                            {

                                // bene!! verificare la continuita'
                                consecutive += col2[iii];
                                // continua a controllare....
                                CarteConsecutive(jly, ab+1);
                                if (consecutive.length() > 0)
                                {
                                    if (consecutive.substring(consecutive.length() - 3).equals(col2[iii]))
                                    {
                                        if (consecutive.length() > max_consecutive.length())
                                        {
                                            max_consecutive = consecutive;
                                            consecutive = "";
                                        }
                                    }
                                }
                                trovata = true;
                                break;
                            }
                        	break;
                        }
                    }
                }
            }
            
            if 	( 
            		bb == 3 ||
            		( bb == 7 && jly )
            	)
            {
                // col3
                int count = col3.length;
                
                if (count > 0)
                {
                    for (int iii = count - 1; iii >= 0;iii--)
                    {
                        if (!consecutive.contains(col3[iii]))
                        {
                            if ((bb == 3 && GetNumeroCarta(col3[iii]) == ab) || (bb == 7 && IsJolly(col3[iii])))
                            {

                                // bene!! verificare la continuita'
                                consecutive += col3[iii];
                                // continua a controllare....
                                CarteConsecutive(jly, ab+1);

                                if (consecutive.length() > 0)
                                {
                                    if (consecutive.substring(consecutive.length() - 3).equals(col3[iii]))
                                    {
                                        if (consecutive.length() > max_consecutive.length())
                                        {
                                            max_consecutive = consecutive;
                                            consecutive = "";
                                        }
                                    }
                                }
                                trovata = true;
                                break;
                            }
                        	break;
                        }
                    }
                }
            }
            
            if 	( 
            		bb == 4 ||
            		( bb == 8 && jly )
            	)
            {
                // col4
                int count = col4.length;
                
                if (count > 0)
                {
                    for (int iii = count - 1; iii >= 0; iii--)
                    {
                        if (!consecutive.contains(col4[iii]))
                        {
                            if ( 
                            		( bb == 4 && GetNumeroCarta(col4[iii]) == ab) ||
                            		( bb == 8 && IsJolly(col4[iii])) 
                            	)
                            {

                                // bene!! verificare la continuita'
                                consecutive += col4[iii];
                                // continua a controllare....
                                CarteConsecutive(jly, ab+1);
                                if (consecutive.length() > 0)
                                {
                                    if (consecutive.substring(consecutive.length() - 3).equals(col4[iii]))
                                    {
                                        if (consecutive.length() > max_consecutive.length())
                                        {
                                            max_consecutive = consecutive;
                                            consecutive = "";
                                        }
                                    }
                                }
                                trovata = true;
                                break;
                            }
                        	break;
                        }
                    }
                }
            }

            if (bb == 9 && !trovata)
            {
                // MANO
                for (int iii = 0;iii < 10;iii++)
                {
                    if (iii < 5)
                    {
                        if (!cmano[iii].equals("") && !consecutive.contains(cmano[iii]))
                        {
                            if (GetNumeroCarta(cmano[iii]) == ab)
                            {
                                // bene!! verificare la continuita'
                                consecutive += cmano[iii];
                                // continua a controllare....
                                CarteConsecutive(jly, ab+1);

                                if (consecutive.length() > 0)
                                {
                                    if (consecutive.substring(consecutive.length() - 3).equals(cmano[iii]))
                                    {
                                        if (consecutive.length() > max_consecutive.length())
                                        {
                                            max_consecutive = consecutive;
                                            consecutive = "";
                                        }
                                    }
                                }
                                break;
                            }
                        }
                    }
                    else if (jly == true && !cmano[iii - 5].equals("") && !consecutive.contains(cmano[iii - 5]))
                    {
                        if (IsJolly(cmano[iii-5]))
                        {

                            // bene!! verificare la continuita'
                            consecutive += cmano[iii-5];
                            // continua a controllare....
                            CarteConsecutive(jly, ab+1);

                            if (consecutive.length() > 0)
                            {
                                if (consecutive.substring(consecutive.length() - 3).equals(cmano[iii-5]))
                                {
                                    if (consecutive.length() > max_consecutive.length())
                                    {
                                        max_consecutive = consecutive;
                                        consecutive = "";
                                    }
                                }
                            }
                            
                            break;
                        }
                    }
                }                
            }

        }
        
    }
    
}
