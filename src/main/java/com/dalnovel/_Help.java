/*
 * Builds the help screen in two stages. onCreate loads the saved options, the language and the
 * layout, and registers a global layout listener. When the layout first has a size, the listener
 * records it, removes itself and calls IntroDraw. IntroDraw paints the background, sizes and wires
 * the back icon, and then fills the title and text through LoadLanguage. The order matters because
 * the icon's size comes from lay_h, which stays 0 until the listener has run.
 */
package com.dalnovel;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * Shows how to play in the saved language, falling back to English, plus a back button to _Intro.
 */
public class _Help extends Activity {
	Game_Save gamesave = null;
	Game_Sound gamesound = null;
    /**
     * A stateless helper, used here only for the background and text colours.
     */
    utility myutility = new utility();
    
    /**
     * The size of the piano layout in pixels, set once by the listener. Both values stay 0 before
     * it runs.
     */
    int lay_w, lay_h;
    RelativeLayout myRelativeLayout;
    /**
     * A two-letter code from OptionDetectLanguage. LoadLanguage compares it with es, fr, pt, it
     * and de, and any other code gets English.
     */
    String language;
    
    ViewFlipper viewFlipper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // The fields start as null, so a fresh save and sound helper is always created on the
        // first onCreate.
        if (gamesave == null) gamesave = new Game_Save(this); 
        if (gamesound == null) gamesound = new Game_Sound(this); 
        
        // The language is read here once; LoadLanguage uses it later, when the listener fires.
        language = gamesave.OptionDetectLanguage(this);
        
        // The saved option decides whether PlayClick1 on the back icon makes a sound.
        gamesound.play_sounds = gamesave.OptionGetAUDIO();
        
        // When the saved option asks for it, FLAG_KEEP_SCREEN_ON stops the screen from dimming
        // while this window shows.
        if (gamesave.OptionGetSCREEN_ON()) _Help.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		// The layout must be set before the findViewById calls below, which would otherwise return
		// null.
		setContentView(R.layout.activity_help);
		
		// The size is unknown in onCreate, so drawing waits for the first global layout.
		myRelativeLayout = (RelativeLayout) findViewById(R.id.piano);
		ViewTreeObserver vto = myRelativeLayout.getViewTreeObserver(); 
		vto.addOnGlobalLayoutListener(myOnGlobalLayoutListener); 
		
		viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
		viewFlipper.setInAnimation(this, R.anim.in_from_right);
		viewFlipper.setOutAnimation(this, R.anim.out_to_left);
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This screen's own sound pool is released. The null check covers a pool that was never
		// created.
		if ( gamesound.soundPool !=null ) gamesound.soundPool.release();
	}


	
	/* LOAD LANGUAGE
	 * 
	 * Load the language
	 */
	private void LoadLanguage() {
        // Every text is chosen by an exact comparison of language, so any value not exactly equal
        // to one of the five codes gets the English text.
        TextView lbl_help_title = (TextView) findViewById(R.id.lbl_help_title);
        if (language.equals("es")) lbl_help_title.setText("Cómo jugar");
        else if (language.equals("fr")) lbl_help_title.setText("Comment jouer");
        else if (language.equals("pt")) lbl_help_title.setText("Como jogar");
        else if (language.equals("it")) lbl_help_title.setText("Come giocare");
        else if (language.equals("de")) lbl_help_title.setText("Spielanleitung");
        else lbl_help_title.setText("How to play");
        
        TextView lbl_help_info = (TextView) findViewById(R.id.lbl_help_info);
        // The info text is one string per language, with blank lines between paragraphs. A change
        // to the rules has to be made in all six branches to keep them in step.
        if (language.equals("es")) lbl_help_info.setText("Gana quien vacía primero su mazo.\n\n"
                + "Cada turno tienes cinco cartas en la mano. Juega la carta de tu mazo, de tu mano o de la cima de tus columnas en los dieciséis montones centrales, que se construyen del 1 a la K. Un 1 abre un montón nuevo. Los comodines valen cualquier carta.\n\n"
                + "Toca una carta y luego un montón sugerido, o toca dos veces la carta. El turno termina cuando descartas una carta de la mano en una de tus cuatro columnas. Si vacías la mano, robas cinco cartas más.\n\n"
                + "Iconos: nueva partida, sonido, menú, OK (vuelve al inicio del turno), restablecer vista, ordenar la mano, forzar tu mazo.");
        else if (language.equals("fr")) lbl_help_info.setText("Le premier qui vide sa pioche gagne.\n\n"
                + "À chaque tour vous avez cinq cartes en main. Posez la carte de votre pioche, de votre main ou du haut de vos colonnes sur les seize piles centrales, montées de 1 au Roi. Un 1 ouvre une nouvelle pile. Les jokers remplacent n'importe quelle carte.\n\n"
                + "Touchez une carte puis une pile suggérée, ou touchez deux fois la carte. Le tour finit quand vous défaussez une carte de la main sur l'une de vos quatre colonnes. Main vide : vous piochez cinq cartes.\n\n"
                + "Icônes : nouvelle partie, son, menu, OK (retour au début du tour), réinitialiser la vue, trier la main, forcer la pioche.");
        else if (language.equals("pt")) lbl_help_info.setText("Ganha quem esvaziar primeiro o seu monte.\n\n"
                + "Em cada turno tem cinco cartas na mão. Jogue a carta do seu monte, da mão ou do topo das suas colunas nos dezasseis montes centrais, construídos do 1 ao K. Um 1 abre um monte novo. Os jokers valem qualquer carta.\n\n"
                + "Toque numa carta e depois num monte sugerido, ou toque duas vezes na carta. O turno acaba quando descarta uma carta da mão numa das suas quatro colunas. Com a mão vazia, compra mais cinco.\n\n"
                + "Ícones: novo jogo, som, menu, OK (volta ao início do turno), repor a vista, ordenar a mão, forçar o monte.");
        else if (language.equals("it")) lbl_help_info.setText("Vince chi svuota per primo il proprio mazzo.\n\n"
                + "A ogni turno hai cinque carte in mano. Gioca la carta del tuo mazzo, della mano o in cima alle tue colonne sulle sedici pile centrali, costruite dall'1 al K. Un 1 apre una pila nuova. I jolly valgono qualsiasi carta.\n\n"
                + "Tocca una carta e poi una pila suggerita, oppure tocca due volte la carta. Il turno finisce quando scarti una carta della mano su una delle tue quattro colonne. Con la mano vuota peschi altre cinque carte.\n\n"
                + "Icone: nuova partita, audio, menu, OK (torna all'inizio del turno), ripristina la vista, ordina la mano, forza il mazzo.");
        else if (language.equals("de")) lbl_help_info.setText("Wer zuerst seinen Stapel leert, gewinnt.\n\n"
                + "In jedem Zug haben Sie fünf Karten auf der Hand. Legen Sie die Karte Ihres Stapels, Ihrer Hand oder oben von Ihren Spalten auf die sechzehn Mittelstapel, die von 1 bis K gebaut werden. Eine 1 eröffnet einen neuen Stapel. Joker ersetzen jede Karte.\n\n"
                + "Tippen Sie eine Karte und dann einen vorgeschlagenen Stapel an, oder tippen Sie die Karte zweimal an. Der Zug endet, wenn Sie eine Handkarte auf eine Ihrer vier Spalten ablegen. Ist die Hand leer, ziehen Sie fünf neue Karten.\n\n"
                + "Symbole: neues Spiel, Ton, Menü, OK (zurück zum Zugbeginn), Ansicht zurücksetzen, Hand sortieren, Stapel erzwingen.");
        else lbl_help_info.setText("The first to empty their stock pile wins.\n\n"
                + "Each turn you hold five cards. Play the top card of your stock pile, a card of your hand or the top of one of your columns onto the sixteen centre piles, built from 1 up to K. A 1 opens a new pile. Jokers stand for any card.\n\n"
                + "Tap a card, then a suggested pile, or tap the card twice. Your turn ends when you discard a hand card onto one of your four columns. When your hand is empty you draw five more.\n\n"
                + "Icons: new game, sound, menu, OK (back to the start of the turn), reset view, sort hand, force (your stock card is played as soon as it fits).");
        
	}

	
	
	/* INTRO DRAW
	 * 
	 * Draw the intro layout
	 */
	private void IntroDraw() {
		// piano is the same layout as myRelativeLayout, looked up again here.
		RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
		
        // The background comes from the saved color index 1 to 8; any other value gets ____bg_v.
        myutility.changeBackground(piano, gamesave.OptionGetBGCOLOR());

		ImageView _back = (ImageView)findViewById(R.id.back);
		// The back icon is a square, one tenth of the layout height, so it needs lay_h from the
		// listener.
		_back.getLayoutParams().height = lay_h/10;
		// For example, a layout 1080 pixels high gives an icon of 108 by 108. Integer division
		// drops the remainder, so 1085 also gives 108.
		_back.getLayoutParams().width = lay_h/10;
		// requestLayout applies the changed LayoutParams on the next layout pass.
		_back.requestLayout();
		
		_back.setClickable(true);
		_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The click plays from this screen's pool, which onDestroy releases after finish.
				gamesound.PlayClick1();
				Intent activity2Intent = new Intent(_Help.this, _Intro.class);
				// CLEAR_TOP returns to an existing _Intro and drops the screens above it; finish
				// ends this one.
				activity2Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            startActivity(activity2Intent);

	            finish();
			}
        });
		
		
		// The texts are set last, after changeBackground has already coloured these TextViews
		// through deepChangeTextColor. setText keeps that colour.
		LoadLanguage();
	}
	
	
	
	/* GLOBAL LAYOUT LISTENER EVENT HANDLER
	 * Reads the layout size once, then draws the screen
	 */
	ViewTreeObserver.OnGlobalLayoutListener myOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() { 
		public void onGlobalLayout() { 
			// getWidth and getHeight are valid here because a layout pass has finished.
			lay_w = myRelativeLayout.getWidth();
			lay_h = myRelativeLayout.getHeight();
			
			// The listener is removed before drawing, so the requestLayout in IntroDraw cannot
			// trigger a second draw.
			myRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this); 
			
			
			// IntroDraw is called only from here, so the screen is drawn once per registration of
			// the listener.
			IntroDraw();
		}
	}; 
	 

}
