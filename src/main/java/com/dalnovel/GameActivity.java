/*
 * Hosts the game in a full-screen GL view. onCreate applies the saved options to the window and to
 * this screen's own sound helper, then sets up the ad manager with the same save, and only then
 * builds GameView, whose renderer calls back into BackToMenu and the store methods. The lifecycle
 * calls are passed on to the view so the GL thread pauses and resumes with the screen. onDestroy
 * stores the game through the view, marks it for resuming and releases the sound pool.
 */
package com.dalnovel;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

/**
 * The game screen: a GameView whose GameRenderer plays the game. Leaving it keeps the game, which
 * the next start resumes.
 */
public class GameActivity extends Activity {
	/**
	 * Both fields start null, so the checks in onCreate always create them on the first call.
	 */
	Game_Save gamesave = null;
	Game_Sound gamesound = null;
	GameRenderer gRenderer;
	GameView gameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,     
        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        if (gamesave == null) gamesave = new Game_Save(this); 
        if (gamesound == null) gamesound = new Game_Sound(this); 
        
        gamesound.play_sounds = gamesave.OptionGetAUDIO();
        
        if (gamesave.OptionGetSCREEN_ON()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        
        // Setup stores this activity and the save in static fields that mShowAd and CheckInstalled
        // use, and it starts loading the first interstitial.
        _AdManager.Setup(this, gamesave);
        
        // GameView creates the renderer, which reads the options and starts or resumes the game.
        gameView = new GameView(this);
        setContentView(gameView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		gameView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		gameView.onPause();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The game time is stored and the next start resumes the saved game.
		gameView.onGameDestroy();
		gamesave.GameSetRESUME(true);
		// Only this screen's pool is released, because each screen owns its own Game_Sound.
		if ( gamesound.soundPool !=null ) gamesound.soundPool.release();
	}

	/* BACK TO MENU
	 * Called by the renderer on the GL thread
	 */
	public void BackToMenu() {
		// runOnUiThread moves the screen change onto the UI thread. CLEAR_TOP returns to the
		// existing menu, and finish closes this game screen, whose onDestroy then saves the game.
		runOnUiThread(new Runnable() {
			public void run() {
				Intent activity2Intent = new Intent(GameActivity.this, _Intro.class);
				activity2Intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(activity2Intent);
				finish();
			}
		});
	}

	/* STORE
	 * Opens the store page of one of the maker's games, which is then not promoted again
	 */
	private void Store(String pkg) {
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
	}

	/**
	 * Each store method opens the page first and then clears that game's saved flag, so the next
	 * CheckInstalled sets its _installed flag true.
	 */
	public void MachiavelliStore() {
		Store(_AdManager.MACHIAVELLI);
		gamesave.SetMachiavelli(false);
	}

	public void Scala40Store() {
		Store(_AdManager.SCALA40);
		gamesave.SetScala40(false);
	}

	public void GinRummyStore() {
		Store(_AdManager.GINRUMMY);
		gamesave.SetGinRummy(false);
	}

	public void GolfSolitaireStore() {
		Store(_AdManager.GOLFSOLITAIRE);
		gamesave.SetGolfSolitaire(false);
	}

	public void PencilPastelStore() {
		Store(_AdManager.PENCILPASTEL);
		gamesave.SetPencilPastel(false);
	}

	public void DailyMazeStore() {
		Store(_AdManager.DAILYMAZE);
		gamesave.SetDailyMaze(false);
	}
}
