/*
 * Loads six short sounds into one SoundPool when it is built and plays them on request. Playback
 * is gated by play_sounds, which each screen sets from the saved audio option after construction.
 */
package com.dalnovel;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * The six sounds of the game. Each screen makes its own and releases soundPool when it closes;
 * every Play call is silent while play_sounds is false.
 */
public class Game_Sound {

    SoundPool soundPool;
    boolean play_sounds = true;

    int click1, alert, card, win, lose, question;

    @SuppressWarnings("deprecation")
    public Game_Sound(Context context){
        // At most four sounds play at once. Each load returns the sound id that the Play methods
        // later pass back to the pool.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        click1 = soundPool.load(context, R.raw.click1, 1);
        alert = soundPool.load(context, R.raw.alert, 1);
        card = soundPool.load(context, R.raw.card, 1);
        win = soundPool.load(context, R.raw.win, 1);
        lose = soundPool.load(context, R.raw.lose, 1);
        question = soundPool.load(context, R.raw.question, 1);
    }

    private void Play(int sound){
        // Full volume on both channels, priority 1, no loop (0) and normal rate (1).
        if(play_sounds)
            soundPool.play(sound, 1, 1, 1, 0, 1);
    }

    public void PlayClick1(){
        Play(click1);
    }

    public void PlayAlert(){
        Play(alert);
    }

    public void PlayCard(){
        Play(card);
    }

    public void PlayWin(){
        Play(win);
    }

    public void PlayLose(){
        Play(lose);
    }

    public void PlayQuestion(){
        Play(question);
    }
}
