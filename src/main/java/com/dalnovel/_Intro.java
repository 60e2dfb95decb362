/*
 * Builds the main menu at once in onCreate. After the saved data's version check, it reads the
 * language, audio and screen options, sets the layout and calls IntroDraw. IntroDraw paints the
 * background, wires each button to its screen and sets the button texts. Each click plays a sound
 * and starts the matching activity on top of this menu, which _Help and GameActivity's BackToMenu
 * return to with CLEAR_TOP.
 */
package com.dalnovel;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

/**
 * The main menu and the app's start: opens the game, the options, the statistics, the help and the
 * support screens. On start it checks the version of the saved data.
 */
public class _Intro extends Activity {
	Game_Save gamesave = null;
	Game_Sound gamesound = null;
    utility myutility = new utility();
    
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
        
        // The check is called before any option is read here, so the later reads see the data
        // after it has been checked.
        gamesave.CheckVersionData();
        
        // language is kept for LoadLanguage, which IntroDraw calls at the end of onCreate.
        language = gamesave.OptionDetectLanguage(this);
        
        // play_sounds is set right after construction, so even the first click follows the saved
        // audio option.
        gamesound.play_sounds = gamesave.OptionGetAUDIO();
        
        // KEEP_SCREEN_ON holds the screen awake only while this window is shown.
        if (gamesave.OptionGetSCREEN_ON()) _Intro.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		setContentView(R.layout.activity_intro);
		
		viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
		viewFlipper.setInAnimation(this, R.anim.in_from_right);
		viewFlipper.setOutAnimation(this, R.anim.out_to_left);
		
		// The menu needs no size, so it is drawn at once.
		IntroDraw();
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
        // Each label is matched exactly against five codes, and any other language gets the
        // English text.
        Button btt_intro_play = (Button) findViewById(R.id.btt_intro_play);
        if (language.equals("es")) btt_intro_play.setText("Jugar");
        else if (language.equals("fr")) btt_intro_play.setText("Jouer");
        else if (language.equals("pt")) btt_intro_play.setText("Jogar");
        else if (language.equals("it")) btt_intro_play.setText("Gioca");
        else if (language.equals("de")) btt_intro_play.setText("Spielen");
        else btt_intro_play.setText("Play");
        
        // The word reads the same in French and English, so those two branches set equal text.
        Button btt_intro_options = (Button) findViewById(R.id.btt_intro_options);
        if (language.equals("es")) btt_intro_options.setText("Opciones");
        else if (language.equals("fr")) btt_intro_options.setText("Options");
        else if (language.equals("pt")) btt_intro_options.setText("Opções");
        else if (language.equals("it")) btt_intro_options.setText("Opzioni");
        else if (language.equals("de")) btt_intro_options.setText("Optionen");
        else btt_intro_options.setText("Options");
        
        Button btt_intro_statistics = (Button) findViewById(R.id.btt_intro_statistics);
        if (language.equals("es")) btt_intro_statistics.setText("Estadísticas");
        else if (language.equals("fr")) btt_intro_statistics.setText("Statistiques");
        else if (language.equals("pt")) btt_intro_statistics.setText("Estatísticas");
        else if (language.equals("it")) btt_intro_statistics.setText("Statistiche");
        else if (language.equals("de")) btt_intro_statistics.setText("Statistiken");
        else btt_intro_statistics.setText("Statistics");
        
        Button btt_intro_help = (Button) findViewById(R.id.btt_intro_help);
        if (language.equals("es")) btt_intro_help.setText("Ayuda");
        else if (language.equals("fr")) btt_intro_help.setText("Aide");
        else if (language.equals("pt")) btt_intro_help.setText("Ajuda");
        else if (language.equals("it")) btt_intro_help.setText("Aiuto");
        else if (language.equals("de")) btt_intro_help.setText("Hilfe");
        else btt_intro_help.setText("Help");
        
        Button btt_intro_support = (Button) findViewById(R.id.btt_intro_support);
        if (language.equals("es")) btt_intro_support.setText("Apoyo");
        else if (language.equals("fr")) btt_intro_support.setText("Soutien");
        else if (language.equals("pt")) btt_intro_support.setText("Suporte");
        else if (language.equals("it")) btt_intro_support.setText("Supporto");
        else if (language.equals("de")) btt_intro_support.setText("Unterstützung");
        else btt_intro_support.setText("Support");
        
	}

	
	
	/* INTRO DRAW
	 * 
	 * Draw the intro layout
	 */
	private void IntroDraw() {
		// The background comes first because changeBackground also recolours every TextView under
		// piano, so the buttons' text colour already matches before their labels are set.
		RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
		
        // The background comes from the saved color index 1 to 8; any other value gets ____bg_v.
        myutility.changeBackground(piano, gamesave.OptionGetBGCOLOR());

		// Play opens GameActivity, which resumes a saved game if RESUME was set when the last game
		// screen was destroyed.
		OpenOnClick(R.id.btt_intro_play, GameActivity.class);
		OpenOnClick(R.id.btt_intro_options, _Options.class);
		OpenOnClick(R.id.btt_intro_statistics, _Statistics.class);
		OpenOnClick(R.id.btt_intro_help, _Help.class);
		OpenOnClick(R.id.btt_intro_support, _Support.class);
		
		// LoadLanguage comes last; it needs the layout's buttons, which exist since
		// setContentView.
		LoadLanguage();
	}
	
	/* OPEN ON CLICK
	 * 
	 * A click on the button plays the click and opens the screen
	 */
	private void OpenOnClick(int button, final Class<?> screen) {
		findViewById(button).setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				gamesound.PlayClick1();
				// The menu is not finished, so it stays below the opened screen and Back returns
				// to it.
				startActivity(new Intent(_Intro.this, screen));
			}
        });
	}

}
