/*
 * Shows a localized support screen with a contact message and a back button. onCreate applies the
 * window, audio and screen-on options from Game_Save, inflates the layout and registers a one-shot
 * global layout listener. When the root layout has been measured, the listener stores its size and
 * calls IntroDraw, which sets the background, sizes the back button and wires it to return to
 * _Intro, then fills the title and message through LoadLanguage. The language code is read once in
 * onCreate; es, fr, pt, it and de get their own texts and any other code gets English.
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

public class _Support extends Activity {
	Game_Save gamesave = null;
	Game_Sound gamesound = null;
    utility myutility = new utility();
    
    int lay_w, lay_h;
    RelativeLayout myRelativeLayout;
    String language;
    
    ViewFlipper viewFlipper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        if (gamesave == null) gamesave = new Game_Save(this); 
        // The fields start null, so both helpers are always created here and shared by the
        // handlers below.
        if (gamesound == null) gamesound = new Game_Sound(this); 
        
        language = gamesave.OptionDetectLanguage(this);
        
        gamesound.play_sounds = gamesave.OptionGetAUDIO();
        
        if (gamesave.OptionGetSCREEN_ON()) _Support.this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
		setContentView(R.layout.activity_support);
		
		// Drawing waits for the first layout pass because the root layout's size is 0 until then.
		myRelativeLayout = (RelativeLayout) findViewById(R.id.piano);
		ViewTreeObserver vto = myRelativeLayout.getViewTreeObserver(); 
		vto.addOnGlobalLayoutListener(myOnGlobalLayoutListener); 
		
		viewFlipper = (ViewFlipper) findViewById(R.id.view_flipper);
		viewFlipper.setInAnimation(this, R.anim.in_from_right);
		viewFlipper.setOutAnimation(this, R.anim.out_to_left);
		
	}
	

    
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
		// Releases the sound pool when the screen is destroyed, skipping it when none exists.
		if ( gamesound.soundPool !=null ) gamesound.soundPool.release();
	}


	
	/* LOAD LANGUAGE
	 * 
	 * Load the language
	 */
	private void LoadLanguage() {
        TextView lbl_support_title = (TextView) findViewById(R.id.lbl_support_title);
        // Texts are chosen by language code, with English when the code matches none of the five
        // listed.
        if (language.equals("es")) lbl_support_title.setText("Apoyo");
        else if (language.equals("fr")) lbl_support_title.setText("Soutien");
        else if (language.equals("pt")) lbl_support_title.setText("Suporte");
        else if (language.equals("it")) lbl_support_title.setText("Supporto");
        else if (language.equals("de")) lbl_support_title.setText("Unterstützung");
        else lbl_support_title.setText("Support");
        
        TextView lbl_support_info = (TextView) findViewById(R.id.lbl_support_info);
        // Each variant is a multi-line message whose newlines set the line breaks, ending with the
        // same contact line.
        if (language.equals("es")) lbl_support_info.setText("Para cualquier tipo de pregunta,\nContactanos en:\n\nhelp@contact.example");
        else if (language.equals("fr")) lbl_support_info.setText("Pour tout type de question,\nContactez-nous à:\n\nhelp@contact.example");
        else if (language.equals("pt")) lbl_support_info.setText("Para qualquer tipo de pergunta,\ncontacte-nos em:\n\nhelp@contact.example");
        else if (language.equals("it")) lbl_support_info.setText("Per ogni tipo di domanda,\ncontattateci a:\n\nhelp@contact.example");
        else if (language.equals("de")) lbl_support_info.setText("Für jede Art von Frage,\nkontaktieren Sie uns unter:\n\nhelp@contact.example");
        else lbl_support_info.setText("For any kind of question,\ncontact us at:\n\nhelp@contact.example");
        
	}

	
	
	/* INTRO DRAW
	 * 
	 * Draw the intro layout
	 */
	private void IntroDraw() {
		RelativeLayout piano = (RelativeLayout) findViewById(R.id.piano);
		
        myutility.changeBackground(piano, gamesave.OptionGetBGCOLOR());

		ImageView _back = (ImageView)findViewById(R.id.back);
		// The back icon is made square at one tenth of the measured layout height, e.g. 800 px
		// high gives 80 px.
		_back.getLayoutParams().height = lay_h/10;
		_back.getLayoutParams().width = lay_h/10;
		_back.requestLayout();
		
		_back.setClickable(true);
		_back.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				gamesound.PlayClick1();
				Intent activity2Intent = new Intent(_Support.this, _Intro.class);
				// CLEAR_TOP returns to an existing _Intro and drops activities above it; finish
				// also closes this screen.
				activity2Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            startActivity(activity2Intent);

	            finish();
			}
        });
		
		
		LoadLanguage();
	}
	
	
	
	/* GLOBAL LAYOUT LISTENER EVENT HANDLER
	 * Reads the layout size once, then draws the screen
	 */
	ViewTreeObserver.OnGlobalLayoutListener myOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() { 
		public void onGlobalLayout() { 
			lay_w = myRelativeLayout.getWidth();
			lay_h = myRelativeLayout.getHeight();
			
			// The listener removes itself so IntroDraw runs once, even though its requestLayout
			// call causes later layout passes.
			myRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this); 
			
			
			IntroDraw();
		}
	}; 
	 

}
