/*
 * Shows the game's stored options, lets the player change them, and writes each change to
 * Game_Save at once. onCreate builds the Game_Save and Game_Sound helpers, reads the language and
 * audio flag, and attaches a listener to every control; each listener plays a click and stores one
 * option. Control sizes are unknown until Android has laid out the screen, so a one-shot layout
 * listener then calls IntroDraw (background, back icon, translated labels) and LoadOpts (checks
 * the buttons that match the stored values). The language field is the shared state that drives
 * every label and the reset dialog's text. A confirmed reset clears the store and refreshes the
 * sound flag, buttons and background in place.
 */
package com.dalnovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class _Options extends Activity {
    /**
     * Root layout of the screen, found in onCreate. Its global layout listener is how the code
     * learns when real sizes are ready.
     */
    RelativeLayout myRelativeLayout;
    /**
     * Flipper that holds the option pages. Only its slide animations are configured here.
     */
    ViewFlipper viewFlipper;
    /**
     * Pixel width and height of the root layout. Both stay 0 until the first layout pass, and only
     * lay_h is used, to size the back icon.
     */
    int lay_w,lay_h;
    /**
     * Options store shared by every listener, LoadOpts, LoadLanguage's callers and the reset
     * dialog. Each setter is called the moment a control changes, so nothing is held back for
     * onPause.
     */
    Game_Save gamesave = null;
    /**
     * Sound helper whose play_sounds flag decides whether clicks are heard. Its soundPool is
     * released in onDestroy.
     */
    Game_Sound gamesound = null;
    /**
     * Two-letter language code ("en", "es", "fr", "pt", "it", "de") read by LoadLanguage, LoadOpts
     * and the reset dialog. Any other code is treated as English by all three.
     */
    String language;
    /**
     * Helper used only by SetBGColor to apply the stored background code to the root layout.
     */
    utility myutility = new utility();

    /**
     * Order matters in onCreate: window features come before setContentView, and stored options
     * are read before any listener can fire. Views are only looked up, never measured, because
     * layout has not run yet.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)  {

        super.onCreate(savedInstanceState);
        // Android only accepts a window feature request before content is set, so this must stay
        // ahead of setContentView. Together with the fullscreen flag, it hides the title bar and
        // the status bar.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // While this screen is in front, the hardware volume keys adjust the music stream, which
        // is where the click sounds are expected to play.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // read from Game_Save
        if (gamesave == null) gamesave = new Game_Save(this);
        // A new Game_Sound is made for this activity, and onDestroy releases its soundPool.
        if (gamesound == null) gamesound = new Game_Sound(this);
        // The language is read once here. After that the field changes only through the language
        // buttons, which also store the new code.
        language = gamesave.OptionDetectLanguage(this);
        // The stored audio choice is copied onto the sound helper before any listener exists, so
        // the first click on this screen already obeys it.
        gamesound.play_sounds = gamesave.OptionGetAUDIO();
        // The stored flag is applied only when the activity is created. When it is false, no flag
        // is added, and the window's default standby behaviour remains.
        if (gamesave.OptionGetSCREEN_ON()) getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Every findViewById below depends on this layout being set first. Without it, the lookups
        // return null and the listener setup fails.
        setContentView(R.layout.activity_options);
        myRelativeLayout = (RelativeLayout)findViewById(R.id.piano);
        // Widths and heights read here would still be 0. The listener waits for the first
        // completed layout pass, then sizes and fills the controls.
        myRelativeLayout.getViewTreeObserver().addOnGlobalLayoutListener(myOnGlobalLayoutListener);

        viewFlipper = (ViewFlipper) this.findViewById(R.id.view_flipper);
        // Sets the animations the flipper plays when it changes child. The incoming page and the
        // outgoing page use separate animation resources.
        viewFlipper.setInAnimation(this,R.anim.in_from_right);
        viewFlipper.setOutAnimation(this,R.anim.out_to_left);

        // check opt language
        RadioButton langEN = (RadioButton)findViewById(R.id.opt_language_en);
        // All six language buttons follow the same steps: click sound, store the code, update the
        // field, relabel the screen. Only the code string differs between them.
        langEN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set language in gamesave
                gamesave.OptionSetLanguage("en");
                // The field has to change before LoadLanguage runs, because LoadLanguage reads
                // this field and not the store. If this line were dropped, the new code would be
                // saved but the labels would be redrawn in the old language.
                language = "en";
                LoadLanguage();
            }
        });

        // check opt language
        RadioButton langES = (RadioButton)findViewById(R.id.opt_language_es);
        langES.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set language in gamesave
                gamesave.OptionSetLanguage("es");
                language = "es";
                LoadLanguage();
            }
        });

        // check opt language
        RadioButton langFR = (RadioButton)findViewById(R.id.opt_language_fr);
        langFR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set language in gamesave
                gamesave.OptionSetLanguage("fr");
                language = "fr";
                LoadLanguage();
            }
        });

        // check opt language
        RadioButton langPT = (RadioButton)findViewById(R.id.opt_language_pt);
        langPT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set language in gamesave
                gamesave.OptionSetLanguage("pt");
                language = "pt";
                LoadLanguage();
            }
        });

        // check opt language
        RadioButton langIT = (RadioButton)findViewById(R.id.opt_language_it);
        langIT.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set language in gamesave
                gamesave.OptionSetLanguage("it");
                language = "it";
                LoadLanguage();
            }
        });

        // check opt language
        RadioButton langDE = (RadioButton)findViewById(R.id.opt_language_de);
        langDE.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set language in gamesave
                gamesave.OptionSetLanguage("de");
                language = "de";
                LoadLanguage();
            }
        });

        // check opt starting player : user
        RadioButton starting_usr = (RadioButton)findViewById(R.id.opt_starting_player_usr);
        // Starting-player codes are 0 for user, 1 for CPU and 2 for alternate. LoadOpts maps them
        // back the same way and treats any other stored number as alternate.
        starting_usr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set STARTER in gamesave
                gamesave.OptionSetSTARTER(0);
            }
        });

        // check opt starting player : cpu
        RadioButton starting_cpu = (RadioButton)findViewById(R.id.opt_starting_player_cpu);
        starting_cpu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set STARTER in gamesave
                gamesave.OptionSetSTARTER(1);
            }
        });

        // check opt starting player : alternate
        RadioButton starting_alt = (RadioButton)findViewById(R.id.opt_starting_player_alt);
        starting_alt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set STARTER in gamesave
                gamesave.OptionSetSTARTER(2);
            }
        });

        // check distribution cards : alternate
        RadioButton distribution_alt = (RadioButton)findViewById(R.id.opt_distribution_cards_alt);
        // In the distribution flag, false means alternate and true means sequence. LoadOpts reads
        // the flag with the same mapping when it restores the buttons.
        distribution_alt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set DISTRIBUTION cards in gamesave
                gamesave.OptionSetDISTRIBUTION(false);
            }
        });

        // check distribution cards : sequence
        RadioButton distribution_seq = (RadioButton)findViewById(R.id.opt_distribution_cards_seq);
        distribution_seq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set DISTRIBUTION cards in gamesave
                gamesave.OptionSetDISTRIBUTION(true);
            }
        });

        // check division cards : equally
        RadioButton division_eq = (RadioButton)findViewById(R.id.opt_division_cards_equally);
        // In the division flag, false means equally and true means casually (random). This matches
        // the mapping LoadOpts uses when checking the buttons.
        division_eq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set DIVISION cards in gamesave
                gamesave.OptionSetDIVISION(false);
            }
        });

        // check division cards : casually (hazard)
        RadioButton division_haz = (RadioButton)findViewById(R.id.opt_division_cards_casually);
        division_haz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set DIVISION cards in gamesave
                gamesave.OptionSetDIVISION(true);
            }
        });

        // check show suggestion : false
        RadioButton suggestion_no = (RadioButton)findViewById(R.id.opt_sugg_no);
        // In the suggestions flag, false is no and true is yes. The yes listener below stores the
        // opposite value.
        suggestion_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set SHOW_SUGGESTION in gamesave
                gamesave.OptionSetSUGGESTIONS(false);
            }
        });

        // check show suggestion : true
        RadioButton suggestion_yes = (RadioButton)findViewById(R.id.opt_sugg_yes);
        suggestion_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set SHOW_SUGGESTION in gamesave
                gamesave.OptionSetSUGGESTIONS(true);
            }
        });

        // check ANIMATION BAR
        SeekBar animation_bar = (SeekBar)findViewById(R.id.bar_card_animation);
        // The value is stored only when the finger leaves the bar. Dragging from 3 through 5 to 7
        // makes one write, of 7, and one click. The progress value goes to the store unchanged.
        animation_bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // getProgress here is the final position at release, inside the bar's own range, so no
            // scaling is applied before it is stored.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // set click sound
                gamesound.PlayClick1();
                // set ANIMATION BAR in gamesave
                gamesave.OptionSetANIMATIONBAR(seekBar.getProgress());
            }

            // Left empty, so intermediate drag positions are ignored. This also covers the call
            // that LoadOpts' setProgress triggers with fromUser false, so restoring the bar
            // neither writes back nor clicks.
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }
        });

        // check BG COLOR : Verde
        RadioButton bg_color_v = (RadioButton)findViewById(R.id.opt_bg_color_v);
        // Each colour button stores its code, then repaints from it with SetBGColor, as entry and
        // reset do.
        bg_color_v.setOnClickListener(new View.OnClickListener() {
            // Colour codes run 0 green, 1 red, 2 grey, 3 orange, 4 light blue, 5 light brown, 6
            // violet, 7 white, 8 wood. LoadOpts decodes the same numbers in reverse order.
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set BG COLOR in gamesave
                gamesave.OptionSetBGCOLOR(0);
                SetBGColor();
            }
        });

        // check BG COLOR : Rojo
        RadioButton bg_color_r = (RadioButton)findViewById(R.id.opt_bg_color_r);
        bg_color_r.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set BG COLOR in gamesave
                gamesave.OptionSetBGCOLOR(1);
                SetBGColor();
            }
        });

        // check BG COLOR : Gris
        RadioButton bg_color_g = (RadioButton)findViewById(R.id.opt_bg_color_g);
        bg_color_g.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set BG COLOR in gamesave
                gamesave.OptionSetBGCOLOR(2);
                SetBGColor();
            }
        });

        // check BG COLOR : Naranja
        RadioButton bg_color_a = (RadioButton)findViewById(R.id.opt_bg_color_a);
        bg_color_a.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set BG COLOR in gamesave
                gamesave.OptionSetBGCOLOR(3);
                SetBGColor();
            }
        });

        // check BG COLOR : Azul claro
        RadioButton bg_color_b = (RadioButton)findViewById(R.id.opt_bg_color_b);
        bg_color_b.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set BG COLOR in gamesave
                gamesave.OptionSetBGCOLOR(4);
                SetBGColor();
            }
        });

        // check BG COLOR : Marron claro
        RadioButton bg_color_t = (RadioButton)findViewById(R.id.opt_bg_color_t);
        bg_color_t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set BG COLOR in gamesave
                gamesave.OptionSetBGCOLOR(5);
                SetBGColor();
            }
        });

        // check BG COLOR : Violeta
        RadioButton bg_color_vi = (RadioButton)findViewById(R.id.opt_bg_color_vi);
        bg_color_vi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set BG COLOR in gamesave
                gamesave.OptionSetBGCOLOR(6);
                SetBGColor();
            }
        });

        // check BG COLOR : Blanco
        RadioButton bg_color_w = (RadioButton)findViewById(R.id.opt_bg_color_w);
        bg_color_w.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set BG COLOR in gamesave
                gamesave.OptionSetBGCOLOR(7);
                SetBGColor();
            }
        });

        // check BG COLOR : Wood 1
        RadioButton bg_color_wood1 = (RadioButton)findViewById(R.id.opt_bg_color_wood1);
        bg_color_wood1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set BG COLOR in gamesave
                gamesave.OptionSetBGCOLOR(8);
                SetBGColor();
            }
        });

        // check Show CPU : yes
        RadioButton show_cpu_yes = (RadioButton)findViewById(R.id.opt_show_cpu_yes);
        // The show-CPU flag is true for yes and false for no. LoadOpts uses the same mapping when
        // it restores this pair of buttons.
        show_cpu_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set SHOW CPU in gamesave
                gamesave.OptionSetSHOW_CPU(true);
            }
        });

        // check Show CPU : no
        RadioButton show_cpu_no = (RadioButton)findViewById(R.id.opt_show_cpu_no);
        show_cpu_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set SHOW CPU in gamesave
                gamesave.OptionSetSHOW_CPU(false);
            }
        });

        // check Audio : yes
        RadioButton audio_yes = (RadioButton)findViewById(R.id.opt_audio_yes);
        // play_sounds is switched on before PlayClick1, so the click that confirms enabling audio
        // is played with sound already allowed. The choice is stored afterwards.
        audio_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // enable sounds and play click
                gamesound.play_sounds = true;
                // Here the click deliberately comes after the flag is set; the other listeners
                // click first.
                gamesound.PlayClick1();
                // set AUDIO in gamesave
                gamesave.OptionSetAUDIO(true);
            }
        });

        // check Audio : no
        RadioButton audio_no = (RadioButton)findViewById(R.id.opt_audio_no);
        // Unlike every other listener, this one calls no click sound. It turns sound off on the
        // helper and then stores the choice.
        audio_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // disable sounds
                gamesound.play_sounds = false;
                // set AUDIO in gamesave
                gamesave.OptionSetAUDIO(false);
            }
        });

        // check Screen on : no
        RadioButton screen_on_no = (RadioButton)findViewById(R.id.opt_screen_no);
        // Stores the keep-screen-on choice. onCreate reads it to decide whether to add
        // FLAG_KEEP_SCREEN_ON.
        screen_on_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set screen on in gamesave
                gamesave.OptionSetSCREEN_ON(false);
            }
        });

        // check Screen on : yes
        RadioButton screen_on_yes = (RadioButton)findViewById(R.id.opt_screen_yes);
        screen_on_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // set click sound
                gamesound.PlayClick1();
                // set screen on in gamesave
                gamesave.OptionSetSCREEN_ON(true);
            }
        });

        // check RESET button
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The builder just above is created once and reused on every press. Each press overwrites
        // its message and button texts for the current language, and show() builds a new dialog
        // from it. Both buttons route to dialogClickListener, which tells them apart by the which
        // argument.
        Button btt_reset = (Button)findViewById(R.id.btt_options_reset);
        btt_reset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // play sound
                gamesound.PlayClick1();
                // The text is chosen from the language field at the moment of the press, so
                // switching language and then pressing reset shows the new language. Codes without
                // their own branch get the English text.
                if (language.equals("es")) {
                    builder.setMessage("\u00bfSeguro para restablecer las opciones?").setPositiveButton("S\u00ed", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                } else if (language.equals("fr")) {
                    builder.setMessage("\u00cates-vous s\u00fbr de r\u00e9initialiser les options?").setPositiveButton("Oui", dialogClickListener)
                            .setNegativeButton("Non", dialogClickListener).show();
                } else if (language.equals("pt")) {
                    builder.setMessage("Tem certeza de redefinir as op\u00e7\u00f5es?").setPositiveButton("Sim", dialogClickListener)
                            .setNegativeButton("N\u00e3o", dialogClickListener).show();
                } else if (language.equals("it")) {
                    builder.setMessage("Sicuro di voler resettare le opzioni?").setPositiveButton("Si", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                } else if (language.equals("de")) {
                    builder.setMessage("Sicher, Optionen zur\u00fcckzusetzen?").setPositiveButton("Ja", dialogClickListener)
                            .setNegativeButton("Nein", dialogClickListener).show();
                } else {
                    builder.setMessage("Sure to reset options?\n!!! the current game will be reset !!!").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();
                }
            }
        });

    }

    /**
     * Nothing is refreshed on resume, because the controls were filled once after the first
     * layout.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Nothing needs saving on pause, because every control has already written its value to the
     * store when it changed.
     */
    @Override
    protected void onPause() {
        super.onPause();


    }

    /**
     * Releasing the soundPool frees the sounds this activity's Game_Sound loaded. The null check
     * skips the release when no pool was created.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (gamesound.soundPool != null) gamesound.soundPool.release();
    }

    /**
     * Initialised as a field, so it exists before onCreate registers it. It runs after the root
     * layout has real sizes.
     */
    ViewTreeObserver.OnGlobalLayoutListener myOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener()
    {
        @Override
        public void onGlobalLayout() {
            //Get layout_width & layout_height after onCreate()
            lay_w = myRelativeLayout.getWidth();
            // These sizes are now the measured pixel values. IntroDraw uses lay_h to size the back
            // icon.
            lay_h = myRelativeLayout.getHeight();

            // se solt\u00f3 el listener
            myRelativeLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // Because the listener is removed first, these calls run only once per activity.
            // Otherwise the relayout that setText and requestLayout trigger would call the
            // listener again and repeat IntroDraw and LoadOpts. IntroDraw also applies the
            // background and labels before LoadOpts checks the buttons.
            IntroDraw();
            LoadOpts();
        }
    };

    /**
     * LoadOpts reads each stored option and checks the matching button. setChecked does not invoke
     * the OnClickListeners, so restoring produces no click sounds and no writes back to the store.
     * It is called once after the first layout and again after a confirmed reset.
     */
    private void LoadOpts() {
        // check opt language
        RadioButton language_rb;
        // The language comes from the field, not from the store. Any code without a branch checks
        // the English button.
        if (language.equals("es")) language_rb = (RadioButton) findViewById(R.id.opt_language_es);
        else if (language.equals("fr")) language_rb = (RadioButton) findViewById(R.id.opt_language_fr);
        else if (language.equals("pt")) language_rb = (RadioButton) findViewById(R.id.opt_language_pt);
        else if (language.equals("it")) language_rb = (RadioButton) findViewById(R.id.opt_language_it);
        else if (language.equals("de")) language_rb = (RadioButton) findViewById(R.id.opt_language_de);
        else language_rb = (RadioButton) findViewById(R.id.opt_language_en);
        language_rb.setChecked(true);

        RadioButton starting;
        // The getter may be called twice in this chain. With a stored 5, both tests fail and the
        // alternate button is checked.
        if (gamesave.OptionGetSTARTER() == 0) starting = (RadioButton) findViewById(R.id.opt_starting_player_usr);
        else if (gamesave.OptionGetSTARTER() == 1) starting = (RadioButton) findViewById(R.id.opt_starting_player_cpu);
        else starting = (RadioButton) findViewById(R.id.opt_starting_player_alt);
        starting.setChecked(true);

        RadioButton distribution;
        // When the flag is true, the sequence button is checked; when false, the alternate button
        // is checked.
        if (gamesave.OptionGetDISTRIBUTION()) distribution = (RadioButton) findViewById(R.id.opt_distribution_cards_seq);
        else distribution = (RadioButton) findViewById(R.id.opt_distribution_cards_alt);
        distribution.setChecked(true);

        RadioButton division_option;
        // When the flag is true, the casually button is checked; when false, the equally button is
        // checked.
        if (gamesave.OptionGetDIVISION()) division_option = (RadioButton) findViewById(R.id.opt_division_cards_casually);
        else division_option = (RadioButton) findViewById(R.id.opt_division_cards_equally);
        division_option.setChecked(true);

        RadioButton sugg_option;
        // A true flag checks the yes button and a false flag checks no.
        if (gamesave.OptionGetSUGGESTIONS()) sugg_option = (RadioButton) findViewById(R.id.opt_sugg_yes);
        else sugg_option = (RadioButton) findViewById(R.id.opt_sugg_no);
        sugg_option.setChecked(true);

        SeekBar bar_card_animation = (SeekBar)findViewById(R.id.bar_card_animation);
        // Calling setProgress here triggers only onProgressChanged, which is empty, so the
        // restored value is not stored again.
        bar_card_animation.setProgress(gamesave.OptionGetANIMATIONBAR());

        RadioButton bg_color;
        // The chain tests 8 down to 1, and everything else falls to green. Code 0 checks green as
        // expected, but so would 9 or -1, because only 1 to 8 have their own buttons.
        if (gamesave.OptionGetBGCOLOR() == 8) bg_color = (RadioButton) findViewById(R.id.opt_bg_color_wood1);
        else if (gamesave.OptionGetBGCOLOR() == 7) bg_color = (RadioButton) findViewById(R.id.opt_bg_color_w);
        else if (gamesave.OptionGetBGCOLOR() == 6) bg_color = (RadioButton) findViewById(R.id.opt_bg_color_vi);
        else if (gamesave.OptionGetBGCOLOR() == 5) bg_color = (RadioButton) findViewById(R.id.opt_bg_color_t);
        else if (gamesave.OptionGetBGCOLOR() == 4) bg_color = (RadioButton) findViewById(R.id.opt_bg_color_b);
        else if (gamesave.OptionGetBGCOLOR() == 3) bg_color = (RadioButton) findViewById(R.id.opt_bg_color_a);
        else if (gamesave.OptionGetBGCOLOR() == 2) bg_color = (RadioButton) findViewById(R.id.opt_bg_color_g);
        else if (gamesave.OptionGetBGCOLOR() == 1) bg_color = (RadioButton) findViewById(R.id.opt_bg_color_r);
        else bg_color = (RadioButton) findViewById(R.id.opt_bg_color_v);
        // Only the button is checked here. The background itself is painted by SetBGColor, which
        // IntroDraw or the reset handler calls.
        bg_color.setChecked(true);

        RadioButton show_cpu;
        if (gamesave.OptionGetSHOW_CPU()) show_cpu = (RadioButton) findViewById(R.id.opt_show_cpu_yes);
        else show_cpu = (RadioButton) findViewById(R.id.opt_show_cpu_no);
        show_cpu.setChecked(true);

        RadioButton audio_rb;
        // This reads the same stored flag that was copied onto gamesound.play_sounds, so the
        // checked button and the actual sound state agree.
        if (gamesave.OptionGetAUDIO()) audio_rb = (RadioButton) findViewById(R.id.opt_audio_yes);
        else audio_rb = (RadioButton) findViewById(R.id.opt_audio_no);
        audio_rb.setChecked(true);

        RadioButton screen_rb;
        // This reflects the stored choice only. It does not add or clear the window flag.
        if (gamesave.OptionGetSCREEN_ON()) screen_rb = (RadioButton) findViewById(R.id.opt_screen_yes);
        else screen_rb = (RadioButton) findViewById(R.id.opt_screen_no);
        screen_rb.setChecked(true);
    }

    /**
     * Each label has its own if-chain on the language field. The codes es, fr, pt, it and de are
     * matched explicitly, and everything else becomes English. Supporting a new language means
     * adding a branch to every chain here, to the reset dialog and to LoadOpts, plus a radio
     * button and its listener.
     */
    private void LoadLanguage() {
        // set options title
        TextView main_title = (TextView)findViewById(R.id.lbl_options_title);
        // French and the English default share the same title text, so they display the same.
        if (language.equals("es")) main_title.setText("Opciones");
        else if (language.equals("fr")) main_title.setText("Options");
        else if (language.equals("pt")) main_title.setText("Op\u00e7\u00f5es");
        else if (language.equals("it")) main_title.setText("Opzioni");
        else if (language.equals("de")) main_title.setText("Optionen");
        else main_title.setText("Options");

        // set select language
        TextView select_language = (TextView)findViewById(R.id.lbl_options_language);
        // The radio buttons below are relabelled through their TextView supertype. Their leading
        // space keeps the text off the button mark.
        if (language.equals("es")) select_language.setText("Idioma : ");
        else if (language.equals("fr")) select_language.setText("Langue : ");
        else if (language.equals("pt")) select_language.setText("L\u00edngua : ");
        else if (language.equals("it")) select_language.setText("Lingua : ");
        else if (language.equals("de")) select_language.setText("Sprache : ");
        else select_language.setText("Language : ");

        // set starting
        TextView starting = (TextView)findViewById(R.id.lbl_options_starting);
        if (language.equals("es")) starting.setText("Jugador titular : ");
        else if (language.equals("fr")) starting.setText("Premier joueur : ");
        else if (language.equals("pt")) starting.setText("Jogador inicial : ");
        else if (language.equals("it")) starting.setText("Giocatore iniziale : ");
        else if (language.equals("de")) starting.setText("Spieler starten : ");
        else starting.setText("Starting player : ");

        // set starting alternate
        TextView starting_alt = (TextView)findViewById(R.id.opt_starting_player_alt);
        if (language.equals("es")) starting_alt.setText(" Alternado");
        else if (language.equals("fr")) starting_alt.setText(" Altern\u00e9");
        else if (language.equals("pt")) starting_alt.setText(" Alternado");
        else if (language.equals("it")) starting_alt.setText(" Alternato");
        else if (language.equals("de")) starting_alt.setText(" Abwechselnd");
        else starting_alt.setText(" Alternated");

        // set starting player
        TextView starting_pl = (TextView)findViewById(R.id.opt_starting_player_usr);
        if (language.equals("es")) starting_pl.setText(" Jugador");
        else if (language.equals("fr")) starting_pl.setText(" Joueur");
        else if (language.equals("pt")) starting_pl.setText(" Jogador");
        else if (language.equals("it")) starting_pl.setText(" Giocatore");
        else if (language.equals("de")) starting_pl.setText(" Spieler");
        else starting_pl.setText(" Player");

        // set starting cpu
        TextView starting_cpu = (TextView)findViewById(R.id.opt_starting_player_cpu);
        // Every branch sets the same text, so this label does not change with the language.
        if (language.equals("es")) starting_cpu.setText(" CPU");
        else if (language.equals("fr")) starting_cpu.setText(" CPU");
        else if (language.equals("pt")) starting_cpu.setText(" CPU");
        else if (language.equals("it")) starting_cpu.setText(" CPU");
        else if (language.equals("de")) starting_cpu.setText(" CPU");
        else starting_cpu.setText(" CPU");

        // set cards distribution
        TextView cards_distribution = (TextView)findViewById(R.id.lbl_options_cards_dis);
        // Some translations contain a line break so the label wraps onto two lines, while the
        // English default stays on one line.
        if (language.equals("es")) cards_distribution.setText("Distribuci\u00f3n\nde cartas : ");
        else if (language.equals("fr")) cards_distribution.setText("Distribution\ndes cartes : ");
        else if (language.equals("pt")) cards_distribution.setText("Distribui\u00e7\u00e3o\ndos cart\u00f5es : ");
        else if (language.equals("it")) cards_distribution.setText("Distribuzione\ndelle carte : ");
        else if (language.equals("de")) cards_distribution.setText("Kartenverteilung : ");
        else cards_distribution.setText("Cards distribution : ");

        // set distribution alternate:
        TextView distribution_alt = (TextView)findViewById(R.id.opt_distribution_cards_alt);
        if (language.equals("es")) distribution_alt.setText(" Alternado");
        else if (language.equals("fr")) distribution_alt.setText(" Altern\u00e9");
        else if (language.equals("pt")) distribution_alt.setText(" Alternado");
        else if (language.equals("it")) distribution_alt.setText(" Alternato");
        else if (language.equals("de")) distribution_alt.setText(" Abwechselnd");
        else distribution_alt.setText(" Alternated");

        // set distribution sequence
        TextView distribution_seq = (TextView)findViewById(R.id.opt_distribution_cards_seq);
        if (language.equals("es")) distribution_seq.setText(" Secuencia");
        else if (language.equals("fr")) distribution_seq.setText(" S\u00e9quence");
        else if (language.equals("pt")) distribution_seq.setText(" Seq\u00fc\u00eancia");
        else if (language.equals("it")) distribution_seq.setText(" Sequenza");
        else if (language.equals("de")) distribution_seq.setText(" Reihenfolge");
        else distribution_seq.setText(" Sequence");

        // set cards division
        TextView cards_division = (TextView)findViewById(R.id.lbl_options_cards_div);
        if (language.equals("es")) cards_division.setText("Divisi\u00f3n de cartas : ");
        else if (language.equals("fr")) cards_division.setText("Division des cartes : ");
        else if (language.equals("pt")) cards_division.setText("Divis\u00e3o de cart\u00f5es : ");
        else if (language.equals("it")) cards_division.setText("Divisione delle carte : ");
        else if (language.equals("de")) cards_division.setText("Kartenabteilung : ");
        else cards_division.setText("Cards division : ");

        // set division equally
        TextView division_equally = (TextView)findViewById(R.id.opt_division_cards_equally);
        if (language.equals("es")) division_equally.setText(" Igualmente");
        else if (language.equals("fr")) division_equally.setText(" \u00c9galement");
        else if (language.equals("pt")) division_equally.setText(" Igualmente");
        else if (language.equals("it")) division_equally.setText(" Equamente");
        else if (language.equals("de")) division_equally.setText(" Gleicherma\u00dfen");
        else division_equally.setText(" Equally");

        // set division casually
        TextView division_casually = (TextView)findViewById(R.id.opt_division_cards_casually);
        if (language.equals("es")) division_casually.setText(" Al azar");
        else if (language.equals("fr")) division_casually.setText(" Au hasard");
        else if (language.equals("pt")) division_casually.setText(" Aleatoriamente");
        else if (language.equals("it")) division_casually.setText(" Casuale");
        else if (language.equals("de")) division_casually.setText(" Zuf\u00e4llig");
        else division_casually.setText(" Randomly");

        // set show suggestion
        TextView show_suggestion = (TextView)findViewById(R.id.lbl_options_show_sugg);
        if (language.equals("es")) show_suggestion.setText("Mostrar sugerencias : ");
        else if (language.equals("fr")) show_suggestion.setText("Afficher les suggestions : ");
        else if (language.equals("pt")) show_suggestion.setText("Mostrar sugest\u00f5es : ");
        else if (language.equals("it")) show_suggestion.setText("Mostra suggerimenti : ");
        else if (language.equals("de")) show_suggestion.setText("Zeige Vorschl\u00e4ge : ");
        else show_suggestion.setText("Show suggestions : ");

        // set show suggestion yes
        TextView sugg_yes = (TextView)findViewById(R.id.opt_sugg_yes);
        if (language.equals("es")) sugg_yes.setText(" S\u00ed");
        else if (language.equals("fr")) sugg_yes.setText(" Oui");
        else if (language.equals("pt")) sugg_yes.setText(" Sim");
        else if (language.equals("it")) sugg_yes.setText(" Si");
        else if (language.equals("de")) sugg_yes.setText(" Ja");
        else sugg_yes.setText(" Yes");

        // set show suggestion no
        TextView sugg_no = (TextView)findViewById(R.id.opt_sugg_no);
        if (language.equals("es")) sugg_no.setText(" No");
        else if (language.equals("fr")) sugg_no.setText(" Non");
        else if (language.equals("pt")) sugg_no.setText(" N\u00e3o");
        else if (language.equals("it")) sugg_no.setText(" No");
        else if (language.equals("de")) sugg_no.setText(" Nein");
        else sugg_no.setText(" No");

        // set animation speed
        TextView animation_speed = (TextView)findViewById(R.id.lbl_options_card_speed);
        // As with the distribution label, the longer translations are split across two lines and
        // the English text is not.
        if (language.equals("es")) animation_speed.setText("Velocidad de movimiento\nde las cartas : ");
        else if (language.equals("fr")) animation_speed.setText("Vitesse de d\u00e9placement\ndes cartes : ");
        else if (language.equals("pt")) animation_speed.setText("Velocidade de movimento\ndos cart\u00f5es : ");
        else if (language.equals("it")) animation_speed.setText("Velocit\u00e0 di movimento\ndelle carte : ");
        else if (language.equals("de")) animation_speed.setText("Bewegungsgeschwindigkeit\nder Karten : ");
        else animation_speed.setText("Cards movement speed : ");

        // set background color
        TextView background_color = (TextView)findViewById(R.id.lbl_options_bg_color);
        if (language.equals("es")) background_color.setText("Color de fondo : ");
        else if (language.equals("fr")) background_color.setText("Couleur de l'arri\u00e8re plan : ");
        else if (language.equals("pt")) background_color.setText("Cor de fundo : ");
        else if (language.equals("it")) background_color.setText("Colore dello sfondo : ");
        else if (language.equals("de")) background_color.setText("Hintergrundfarbe : ");
        else background_color.setText("Background color : ");

        // set BG COLOR : verde
        TextView bg_color_v = (TextView)findViewById(R.id.opt_bg_color_v);
        if (language.equals("es")) bg_color_v.setText(" Verde");
        else if (language.equals("fr")) bg_color_v.setText(" Vert");
        else if (language.equals("pt")) bg_color_v.setText(" Verde");
        else if (language.equals("it")) bg_color_v.setText(" Verde");
        else if (language.equals("de")) bg_color_v.setText(" Gr\u00fcn");
        else bg_color_v.setText(" Green");

        // set BG COLOR : Rojo
        TextView bg_color_r = (TextView)findViewById(R.id.opt_bg_color_r);
        if (language.equals("es")) bg_color_r.setText(" Rojo");
        else if (language.equals("fr")) bg_color_r.setText(" Rouge");
        else if (language.equals("pt")) bg_color_r.setText(" Vermelho");
        else if (language.equals("it")) bg_color_r.setText(" Rosso");
        else if (language.equals("de")) bg_color_r.setText(" Rot");
        else bg_color_r.setText(" Red");

        // set BG COLOR : Gris
        TextView bg_color_g = (TextView)findViewById(R.id.opt_bg_color_g);
        if (language.equals("es")) bg_color_g.setText(" Gris");
        else if (language.equals("fr")) bg_color_g.setText(" Gris");
        else if (language.equals("pt")) bg_color_g.setText(" Cinzento");
        else if (language.equals("it")) bg_color_g.setText(" Grigio");
        else if (language.equals("de")) bg_color_g.setText(" Grau");
        else bg_color_g.setText(" Grey");

        // set BG COLOR : Naranja
        TextView bg_color_a = (TextView)findViewById(R.id.opt_bg_color_a);
        if (language.equals("es")) bg_color_a.setText(" Naranja");
        else if (language.equals("fr")) bg_color_a.setText(" Orange");
        else if (language.equals("pt")) bg_color_a.setText(" Laranja");
        else if (language.equals("it")) bg_color_a.setText(" Arancione");
        else if (language.equals("de")) bg_color_a.setText(" Orange");
        else bg_color_a.setText(" Orange");

        // set BG COLOR : Azul claro
        TextView bg_color_b = (TextView)findViewById(R.id.opt_bg_color_b);
        if (language.equals("es")) bg_color_b.setText(" Azul claro");
        else if (language.equals("fr")) bg_color_b.setText(" Bleu clair");
        else if (language.equals("pt")) bg_color_b.setText(" Azul claro");
        else if (language.equals("it")) bg_color_b.setText(" Azzurro");
        else if (language.equals("de")) bg_color_b.setText(" Hellblau");
        else bg_color_b.setText(" Light blue");

        // set BG COLOR : Marron claro
        TextView bg_color_t = (TextView)findViewById(R.id.opt_bg_color_t);
        if (language.equals("es")) bg_color_t.setText(" Marr\u00f3n claro");
        else if (language.equals("fr")) bg_color_t.setText(" Brun clair");
        else if (language.equals("pt")) bg_color_t.setText(" Marrom claro");
        else if (language.equals("it")) bg_color_t.setText(" Marrone chiaro");
        else if (language.equals("de")) bg_color_t.setText(" Hellbraun");
        else bg_color_t.setText(" Light brown");

        // set BG COLOR : Violeta
        TextView bg_color_vi = (TextView)findViewById(R.id.opt_bg_color_vi);
        if (language.equals("es")) bg_color_vi.setText(" Violeta");
        else if (language.equals("fr")) bg_color_vi.setText(" Violet");
        else if (language.equals("pt")) bg_color_vi.setText(" Violeta");
        else if (language.equals("it")) bg_color_vi.setText(" Viola");
        else if (language.equals("de")) bg_color_vi.setText(" Violett");
        else bg_color_vi.setText(" Violet");

        // set BG COLOR : Blanco
        TextView bg_color_w = (TextView)findViewById(R.id.opt_bg_color_w);
        if (language.equals("es")) bg_color_w.setText(" Blanco");
        else if (language.equals("fr")) bg_color_w.setText(" Blanc");
        else if (language.equals("pt")) bg_color_w.setText(" Branco");
        else if (language.equals("it")) bg_color_w.setText(" Bianco");
        else if (language.equals("de")) bg_color_w.setText(" Wei\u00df");
        else bg_color_w.setText(" White");

        // set BG COLOR : Wood
        TextView bg_color_wood1 = (TextView)findViewById(R.id.opt_bg_color_wood1);
        if (language.equals("es")) bg_color_wood1.setText(" Madera");
        else if (language.equals("fr")) bg_color_wood1.setText(" Bois");
        else if (language.equals("pt")) bg_color_wood1.setText(" Madeira");
        else if (language.equals("it")) bg_color_wood1.setText(" Legno");
        else if (language.equals("de")) bg_color_wood1.setText(" Holz");
        else bg_color_wood1.setText(" Wood");

        // set CPU zone
        TextView show_cpu = (TextView)findViewById(R.id.lbl_options_show_cpu);
        if (language.equals("es")) show_cpu.setText("Mostrar cartas de CPU : ");
        else if (language.equals("fr")) show_cpu.setText("Afficher les cartes CPU : ");
        else if (language.equals("pt")) show_cpu.setText("Mostrar cart\u00f5es de CPU : ");
        else if (language.equals("it")) show_cpu.setText("Mostra carte CPU : ");
        else if (language.equals("de")) show_cpu.setText("CPU-Karten anzeigen : ");
        else show_cpu.setText("Show CPU cards : ");

        // show cpu yes
        TextView cpu_yes = (TextView)findViewById(R.id.opt_show_cpu_yes);
        if (language.equals("es")) cpu_yes.setText(" S\u00ed");
        else if (language.equals("fr")) cpu_yes.setText(" Oui");
        else if (language.equals("pt")) cpu_yes.setText(" Sim");
        else if (language.equals("it")) cpu_yes.setText(" Si");
        else if (language.equals("de")) cpu_yes.setText(" Ja");
        else cpu_yes.setText(" Yes");

        // show cpu no
        TextView cpu_no = (TextView)findViewById(R.id.opt_show_cpu_no);
        if (language.equals("es")) cpu_no.setText(" No");
        else if (language.equals("fr")) cpu_no.setText(" Non");
        else if (language.equals("pt")) cpu_no.setText(" N\u00e3o");
        else if (language.equals("it")) cpu_no.setText(" No");
        else if (language.equals("de")) cpu_no.setText(" Nein");
        else cpu_no.setText(" No");

        // set AUDIO zone
        TextView audio_zone = (TextView)findViewById(R.id.lbl_options_audio);
        if (language.equals("es")) audio_zone.setText("Efectos de sonido : ");
        else if (language.equals("fr")) audio_zone.setText("Effets sonores : ");
        else if (language.equals("pt")) audio_zone.setText("Efeitos sonoros : ");
        else if (language.equals("it")) audio_zone.setText("Effetti sonori : ");
        else if (language.equals("de")) audio_zone.setText("Soundeffekte : ");
        else audio_zone.setText("Sound effects : ");

        // show AUDIO yes
        TextView audio_yes = (TextView)findViewById(R.id.opt_audio_yes);
        if (language.equals("es")) audio_yes.setText(" S\u00ed");
        else if (language.equals("fr")) audio_yes.setText(" Oui");
        else if (language.equals("pt")) audio_yes.setText(" Sim");
        else if (language.equals("it")) audio_yes.setText(" Si");
        else if (language.equals("de")) audio_yes.setText(" Ja");
        else audio_yes.setText(" Yes");

        // show AUDIO no
        TextView audio_no = (TextView)findViewById(R.id.opt_audio_no);
        if (language.equals("es")) audio_no.setText(" No");
        else if (language.equals("fr")) audio_no.setText(" Non");
        else if (language.equals("pt")) audio_no.setText(" N\u00e3o");
        else if (language.equals("it")) audio_no.setText(" No");
        else if (language.equals("de")) audio_no.setText(" Nein");
        else audio_no.setText(" No");

        // set Screen On zone
        TextView screen_on = (TextView)findViewById(R.id.lbl_options_sstandbye);
        // The label describes disabling standby, which corresponds to the stored keep-screen-on
        // flag.
        if (language.equals("es")) screen_on.setText("Deshabilitar pantalla\nen espera : ");
        else if (language.equals("fr")) screen_on.setText("D\u00e9sactiver la mise\nen veille de l'\u00e9cran : ");
        else if (language.equals("pt")) screen_on.setText("Desativar tela\nem espera : ");
        else if (language.equals("it")) screen_on.setText("Disabilita lo standby\ndello schermo : ");
        else if (language.equals("de")) screen_on.setText("Deaktivieren Sie den\nBildschirm-Standby : ");
        else screen_on.setText("Disable screen standby : ");

        // show Screen yes
        TextView screen_yes = (TextView)findViewById(R.id.opt_screen_yes);
        if (language.equals("es")) screen_yes.setText(" S\u00ed");
        else if (language.equals("fr")) screen_yes.setText(" Oui");
        else if (language.equals("pt")) screen_yes.setText(" Sim");
        else if (language.equals("it")) screen_yes.setText(" Si");
        else if (language.equals("de")) screen_yes.setText(" Ja");
        else screen_yes.setText(" Yes");

        // show Screen no
        TextView screen_no = (TextView)findViewById(R.id.opt_screen_no);
        if (language.equals("es")) screen_no.setText(" No");
        else if (language.equals("fr")) screen_no.setText(" Non");
        else if (language.equals("pt")) screen_no.setText(" N\u00e3o");
        else if (language.equals("it")) screen_no.setText(" No");
        else if (language.equals("de")) screen_no.setText(" Nein");
        else screen_no.setText(" No");

        // set option RESET button
        Button btt_option_reset = (Button)findViewById(R.id.btt_options_reset);
        // The spaces on both sides widen the button's text area in every language.
        if (language.equals("es")) btt_option_reset.setText("   Reiniciar   ");
        else if (language.equals("fr")) btt_option_reset.setText("   R\u00e9initialiser   ");
        else if (language.equals("pt")) btt_option_reset.setText("   Redefinir   ");
        else if (language.equals("it")) btt_option_reset.setText("   Azzera   ");
        else if (language.equals("de")) btt_option_reset.setText("   Zur\u00fccksetzen   ");
        else btt_option_reset.setText("   Reset   ");
    }

    /**
     * IntroDraw runs once, after the first layout. It needs lay_h for sizing, then paints the
     * background, wires the back icon to return to the intro screen, and finally sets every label.
     */
    private void IntroDraw() {
        SetBGColor();
        ImageView back = (ImageView)findViewById(R.id.back);
        // Both sides use a tenth of the layout height, so the icon is square. For example, a
        // 1925-pixel-tall layout gives 1925 / 10 = 192 pixels, because integer division drops the
        // remainder.
        back.getLayoutParams().height = (lay_h / 10);
        back.getLayoutParams().width = (lay_h / 10);
        // Setting fields on the existing LayoutParams does not schedule a new layout by itself.
        // This call makes the new size take effect.
        back.requestLayout();
        // This lets the image receive taps, so the listener below can fire.
        back.setClickable(true);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // click sound
                gamesound.PlayClick1();
                // go to intro
                Intent myIntent = new Intent(_Options.this, _Intro.class);
                // With CLEAR_TOP, an existing _Intro in this task is brought forward and the
                // activities above it are closed, rather than a second copy being stacked on top.
                myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(myIntent);
                // finish closes this screen even when no _Intro instance was below it to clear
                // back to.
                finish();
            }
        });
        // Labels are set last, after the view sizes are known. Each language button later calls
        // the same method to relabel the screen.
        LoadLanguage();
    }

    /**
     * Shared by both buttons of every reset dialog. Any which value other than positive or
     * negative is ignored.
     */
    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // which is BUTTON_POSITIVE or BUTTON_NEGATIVE because only those two buttons are set
            // on the builder.
            switch (which){
                case DialogInterface.BUTTON_POSITIVE:
                    // set click sound
                    gamesound.PlayClick1();
                    // reset options
                    gamesave.OptionsClear();
                    // OptionsClear runs first so that play_sounds, LoadOpts and SetBGColor read the
                    // cleared values; the sound, the radio buttons and the background then follow
                    // them without reopening the screen.
                    gamesound.play_sounds = gamesave.OptionGetAUDIO();
                    LoadOpts();
                    SetBGColor();
                    break;
                // Cancelling only plays a click. The dialog closes itself, as AlertDialog buttons
                // do by default, and no option is touched.
                case DialogInterface.BUTTON_NEGATIVE:
                    // set click sound
                    gamesound.PlayClick1();
                    break;
            }
        }
    };

    /**
     * Public so the background can be reapplied from the stored code; it is called on entry, by
     * the colour buttons and after a reset.
     */
    public void SetBGColor() {
        // This is the same view as myRelativeLayout, looked up again on each call so it does not
        // depend on that field.
        RelativeLayout piano = (RelativeLayout)findViewById(R.id.piano);
        // The stored code is passed to changeBackground as read, with no range check in this
        // method.
        myutility.changeBackground(piano, gamesave.OptionGetBGCOLOR());
    }
}
