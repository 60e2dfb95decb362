/*
 * Shows the player's saved game statistics on a full-screen screen and lets the player reset them.
 * onCreate applies the window, audio and screen-on options read from Game_Save, inflates the
 * layout and registers a one-shot global layout listener. Once the root layout has a size, that
 * listener calls IntroDraw for the background, back button and localized labels, and then
 * LoadStats for the figures. The reset button opens a localized yes/no dialog whose positive
 * answer clears the statistics through Game_Save and reloads them. The gamesave, gamesound and
 * language fields are set in onCreate and read by every later handler.
 */
package com.dalnovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class _Statistics extends Activity {
	Game_Save gamesave = null;
	Game_Sound gamesound = null;
    utility myutility = new utility();
    
    /**
     * Root layout size in pixels, stored by the layout listener; both stay 0 until the first
     * layout pass, which is why IntroDraw runs only from that listener.
     */
    int lay_w, lay_h;
    RelativeLayout myRelativeLayout;
    /**
     * Language code from OptionDetectLanguage, compared against es, fr, pt, it and de; any other
     * value gets the English texts. It must be non-null before any label or dialog code runs,
     * since every branch calls equals on it.
     */
    String language;
    
    ViewFlipper viewFlipper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView further down, or Android throws
		// when the feature is requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // Both fields start null, so these checks always create the save and sound helpers that
        // all later handlers use.
        if (gamesave == null) gamesave = new Game_Save(this); 
        if (gamesound == null) gamesound = new Game_Sound(this); 
        
        language = gamesave.OptionDetectLanguage(this);
        
        // The audio option is copied into the sound helper before any click sound can be played.
        gamesound.play_sounds = gamesave.OptionGetAUDIO();
        
        if (gamesave.OptionGetSCREEN_ON()) _Statistics.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		setContentView(R.layout.activity_statistics);
		
		// Drawing is deferred to a global layout listener because view sizes read here would still
		// be 0.
		myRelativeLayout = (RelativeLayout) findViewById(R.id.piano);
		ViewTreeObserver vto = myRelativeLayout.getViewTreeObserver(); 
		vto.addOnGlobalLayoutListener(myOnGlobalLayoutListener); 
		
		viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
		viewFlipper.setInAnimation(this, R.anim.in_from_right);
		viewFlipper.setOutAnimation(this, R.anim.out_to_left);
		
		// One builder serves every click; each click sets the message and both buttons again and
		// shows a new dialog, all routed to dialogClickListener.
		final Builder builder = new AlertDialog.Builder(this);
		final Button btt_statistics_reset = (Button) findViewById(R.id.btt_statistics_reset);
		btt_statistics_reset.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				gamesound.PlayClick1();
				// Picks the prompt and button captions by language code, e.g. "fr" gives the
				// French prompt with Oui/Non.
				if (language.equals("es")) {
					builder.setMessage("¿Seguro para restablecer las estadísticas?")
							.setPositiveButton("Sí", dialogClickListener)
							.setNegativeButton("No", dialogClickListener)
							.show();
				} else if (language.equals("fr")) {
					builder.setMessage("Êtes-vous sûr de réinitialiser les statistiques?")
							.setPositiveButton("Oui", dialogClickListener)
							.setNegativeButton("Non", dialogClickListener)
							.show();
				} else if (language.equals("pt")) {
					builder.setMessage("Tem certeza de que redefinir as estatísticas?")
							.setPositiveButton("Sim", dialogClickListener)
							.setNegativeButton("Não", dialogClickListener)
							.show();
				} else if (language.equals("it")) {
					builder.setMessage("Sicuro di voler azzerare le statistiche?")
							.setPositiveButton("Si", dialogClickListener)
							.setNegativeButton("No", dialogClickListener)
							.show();
				} else if (language.equals("de")) {
					builder.setMessage("Sicher, Statistiken zurückzusetzen?")
							.setPositiveButton("Ja", dialogClickListener)
							.setNegativeButton("Nein", dialogClickListener)
							.show();
				} else {
					// Fallback for any code not matched above, including an unrecognized one.
					builder.setMessage("Sure to reset statistics?")
							.setPositiveButton("Yes", dialogClickListener)
							.setNegativeButton("No", dialogClickListener)
							.show();
				}
							
					            
			}
        });
		
		
	}
	

	/* DIALOG EVENT
	 * On Click
	 */
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The which argument tells which dialog button was pressed; only the positive button
            // changes data.
            switch (which){
	        	case DialogInterface.BUTTON_POSITIVE:
	        		gamesound.PlayClick1();
	        		gamesave.StatisticsClear();
	        		// Reloads the labels right away so the cleared values show without leaving the
	        		// screen.
	        		LoadStats();
	        		break;

	        	case DialogInterface.BUTTON_NEGATIVE:
	        		gamesound.PlayClick1();
	        		//No button clicked
	        		break;
        	}
        }
    };
    
	@Override
	protected void onResume() {
		super.onResume();
	
		
	}


	@Override
	protected void onPause() {
		super.onPause();
		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the sound pool when the screen is destroyed; the null check covers a helper that
		// never created one.
		if ( gamesound.soundPool !=null ) gamesound.soundPool.release();
	}
	
	/* LOAD STATISTICS
	 * 
	 * Load statistics
	 */
	private void LoadStats() {
		TextView lbl_statistics_wins_info = (TextView) findViewById(R.id.lbl_statistics_wins_info);
		// Integer.toString is needed because setText(int) would treat the number as a string
		// resource id.
		lbl_statistics_wins_info.setText(Integer.toString(gamesave.StatisticGetWINS()));
		
		TextView lbl_statistics_loses_info = (TextView) findViewById(R.id.lbl_statistics_loses_info);
		lbl_statistics_loses_info.setText(Integer.toString(gamesave.StatisticGetLOSES()));
		
		TextView lbl_statistics_best_info = (TextView) findViewById(R.id.lbl_statistics_best_info);
		// A best time of 0 is treated as no recorded result and shown as "-".
		if (gamesave.StatisticGetBEST() == 0) {
			lbl_statistics_best_info.setText("-");
		} else {
			int hours = 0;
			int mins = 0;
			int secs = 0;
			
			// Splits the stored seconds into hours, minutes and seconds by integer division; e.g.
			// 3725 gives hours 3725/3600 = 1, mins (3725-3600)/60 = 2, secs 3725-3600-120 = 5.
			hours = gamesave.StatisticGetBEST() / 60 / 60;
			mins = (gamesave.StatisticGetBEST() - (hours * 60 * 60)) / 60;
			secs = gamesave.StatisticGetBEST() - (hours * 60 * 60) - mins * 60 ;
			
			// Hours are shown only when non-zero, e.g. 3725 shows "1h 2m 5s" but 125 shows "2m
			// 5s".
			if (hours != 0) {
				lbl_statistics_best_info.setText(Integer.toString(hours) + "h " + Integer.toString(mins) + "m " + Integer.toString(secs) + "s");
			} else {
				lbl_statistics_best_info.setText(Integer.toString(mins) + "m " + Integer.toString(secs) + "s");	
			}
		}
		
		TextView lbl_statistics_played_info = (TextView) findViewById(R.id.lbl_statistics_played_info);
		lbl_statistics_played_info.setText(Integer.toString(gamesave.StatisticGetPLAYED()));
		
		TextView lbl_statistics_totaltime_info = (TextView) findViewById(R.id.lbl_statistics_totaltime_info);
		if (gamesave.StatisticGetTOTALTIME() == 0) {
			lbl_statistics_totaltime_info.setText("-");
		} else {
			// long keeps the day and hour arithmetic from overflowing int for large accumulated
			// totals.
			long days, hours, mins, secs;
			
			hours = gamesave.StatisticGetTOTALTIME() / 60 / 60;
			mins = ((gamesave.StatisticGetTOTALTIME() - (hours * 60 * 60)) / 60);
			secs = (gamesave.StatisticGetTOTALTIME() - ((hours * 60 * 60) + (mins * 60)));
			
			// Whole days are split off the hours after minutes and seconds are known; e.g. 90061
			// seconds gives 25h 1m 1s, then days 1 and hours 1, shown as "1d 1h 1m 1s". Days
			// always appear, even when 0.
			days = hours / 24;
			hours = hours - (days * 24);
			
			lbl_statistics_totaltime_info.setText(Long.toString(days) + "d " + Long.toString(hours) + "h " + Long.toString(mins) + "m " + Long.toString(secs) + "s");

		}
	}
	
	/* LOAD LANGUAGE
	 * 
	 * Load the language
	 */
	private void LoadLanguage() {
		TextView lbl_statistics_title = (TextView) findViewById(R.id.lbl_statistics_title);
		// Each label below follows the same pattern: one text per supported language code, English
		// otherwise.
		if (language.equals("es")) lbl_statistics_title.setText("Estadísticas");
		else if (language.equals("fr")) lbl_statistics_title.setText("Statistiques");
		else if (language.equals("pt")) lbl_statistics_title.setText("Estatisticas");
		else if (language.equals("it")) lbl_statistics_title.setText("Statistiche");
		else if (language.equals("de")) lbl_statistics_title.setText("Statistiken");
		else lbl_statistics_title.setText("Statistics");
		
        TextView lbl_statistics_wins = (TextView) findViewById(R.id.lbl_statistics_wins);
        if (language.equals("es")) lbl_statistics_wins.setText("Gana : ");
        else if (language.equals("fr")) lbl_statistics_wins.setText("Victoires : ");
        else if (language.equals("pt")) lbl_statistics_wins.setText("Vitórias : ");
        else if (language.equals("it")) lbl_statistics_wins.setText("Vinte : ");
        else if (language.equals("de")) lbl_statistics_wins.setText("Gewinnt : ");
        else lbl_statistics_wins.setText("Wins : ");
        
        TextView lbl_statistics_loses = (TextView) findViewById(R.id.lbl_statistics_loses);
        if (language.equals("es")) lbl_statistics_loses.setText("Pierde : ");
        else if (language.equals("fr")) lbl_statistics_loses.setText("Perd : ");
        else if (language.equals("pt")) lbl_statistics_loses.setText("Perde : ");
        else if (language.equals("it")) lbl_statistics_loses.setText("Perse : ");
        else if (language.equals("de")) lbl_statistics_loses.setText("Verliert : ");
        else lbl_statistics_loses.setText("Loses : ");
        
        TextView lbl_statistics_best = (TextView) findViewById(R.id.lbl_statistics_best);
        if (language.equals("es")) lbl_statistics_best.setText("Mejor tiempo : ");
        else if (language.equals("fr")) lbl_statistics_best.setText("Meilleur temps : ");
        else if (language.equals("pt")) lbl_statistics_best.setText("Melhor tempo : ");
        else if (language.equals("it")) lbl_statistics_best.setText("Miglior tempo : ");
        else if (language.equals("de")) lbl_statistics_best.setText("Beste Zeit : ");
        else lbl_statistics_best.setText("Best time : ");
        
        TextView lbl_statistics_played = (TextView) findViewById(R.id.lbl_statistics_played);
        if (language.equals("es")) lbl_statistics_played.setText("Partidos jugados : ");
        else if (language.equals("fr")) lbl_statistics_played.setText("Matchs joués : ");
        else if (language.equals("pt")) lbl_statistics_played.setText("Partidas jogadas : ");
        else if (language.equals("it")) lbl_statistics_played.setText("Partite giocate : ");
        else if (language.equals("de")) lbl_statistics_played.setText("Spiele gespielt : ");
        else lbl_statistics_played.setText("Games played : ");
        
        TextView lbl_statistics_totaltime = (TextView) findViewById(R.id.lbl_statistics_totaltime);
        if (language.equals("es")) lbl_statistics_totaltime.setText("Tiempo total : ");
        else if (language.equals("fr")) lbl_statistics_totaltime.setText("Temps total : ");
        else if (language.equals("pt")) lbl_statistics_totaltime.setText("Tempo total : ");
        else if (language.equals("it")) lbl_statistics_totaltime.setText("Tempo totale : ");
        else if (language.equals("de")) lbl_statistics_totaltime.setText("Gesamtzeit : ");
        else lbl_statistics_totaltime.setText("Total time : ");
        
        // The padded spaces widen the visible button text around the caption.
        Button btt_statistics_reset = (Button) findViewById(R.id.btt_statistics_reset);
        if (language.equals("es")) btt_statistics_reset.setText("   Reiniciar   ");
        else if (language.equals("fr")) btt_statistics_reset.setText("   Réinitialiser   ");
        else if (language.equals("pt")) btt_statistics_reset.setText("   Redefinir   ");
        else if (language.equals("it")) btt_statistics_reset.setText("   Azzera   ");
        else if (language.equals("de")) btt_statistics_reset.setText("   Zurücksetzen   ");
        else btt_statistics_reset.setText("   Reset   ");
	}
	
	
	/* INTRO DRAW
	 * 
	 * Draw the intro layout
	 */
	private void IntroDraw() {
		RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
		
        myutility.changeBackground(piano, gamesave.OptionGetBGCOLOR());

		ImageView _back = (ImageView)findViewById(R.id.back);
		// Makes the back icon a square one tenth of the layout height, e.g. 1200 px high gives 120
		// px; requestLayout applies the new size.
		_back.getLayoutParams().height = lay_h/10;
		_back.getLayoutParams().width = lay_h/10;
		_back.requestLayout();
		
		_back.setClickable(true);
		_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				gamesound.PlayClick1();
				Intent activity2Intent = new Intent(_Statistics.this, _Intro.class);
				// CLEAR_TOP reuses an _Intro already in the task and removes activities above it;
				// finish also closes this screen.
				activity2Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            startActivity(activity2Intent);

	            finish();
			}
        });
		
		
		// Labels are localized last, after the background and back button are set up.
		LoadLanguage();
	}
	
	
	
	/* GLOBAL LAYOUT LISTENER EVENT HANDLER
	 * Reads the layout size once, then draws the screen
	 */
	ViewTreeObserver.OnGlobalLayoutListener myOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() { 
		public void onGlobalLayout() { 
			lay_w = myRelativeLayout.getWidth();
			lay_h = myRelativeLayout.getHeight();
			
			// Removing the listener on its first call makes the drawing run once; otherwise every
			// later layout pass, including the one caused by requestLayout in IntroDraw, would
			// redraw and reattach handlers.
			myRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this); 
			
			// IntroDraw runs before LoadStats so the screen is styled before the figures are
			// filled in.
			IntroDraw();
			LoadStats();
		}
	}; 
	 

}
