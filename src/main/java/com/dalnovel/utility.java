/*
 * Holds stateless helpers: copying edits of card arrays, background and text colouring for the
 * menu screens, the device language and the rating dialog. The array helpers return fresh arrays,
 * so callers must store the result, and the old array stays unchanged for anyone holding it.
 * changeBackground ends with deepChangeTextColor, so one call colours both the background and all
 * the text under the view.
 */
package com.dalnovel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Helpers shared by the screens and the renderer. The card helpers never change the array they
 * are given: each returns a new one. Index 0 is the top of the deck, a stock and a centre pile;
 * the last index is the top of a column.
 */
public class utility {

    public String[] AddTop(String[] carte, String carta){
        // For example, AddTop of [A, B] with X gives [X, A, B], and an empty array gives [X].
        String[] temp = new String[carte.length + 1];
        temp[0] = carta;
        System.arraycopy(carte, 0, temp, 1, carte.length);
        return temp;
    }

    public String[] AddBottom(String[] carte, String carta){
        // copyOf pads the copy with one null slot, which the next line fills.
        String[] temp = Arrays.copyOf(carte, carte.length + 1);
        temp[carte.length] = carta;
        return temp;
    }

    public String[] AddBottom(String[] carte, String[] altre){
        // For example, [A] with [B, C] gives [A, B, C]. An empty altre returns a copy of carte.
        String[] temp = Arrays.copyOf(carte, carte.length + altre.length);
        System.arraycopy(altre, 0, temp, carte.length, altre.length);
        return temp;
    }

    public String[] RemoveTop(String[] carte){
        // min(1, length) makes an empty array return an empty array instead of failing: [] gives
        // [], and [A, B] gives [B].
        return Arrays.copyOfRange(carte, Math.min(1, carte.length), carte.length);
    }

    public String[] RemoveBottom(String[] carte){
        // max(0, length - 1) likewise keeps an empty array empty, and [A, B] gives [A].
        return Arrays.copyOf(carte, Math.max(0, carte.length - 1));
    }

    /**
     * Sets the text colour of every TextView in the tree (buttons and radio buttons are
     * TextViews): dark on the white and wood backgrounds, light on the others.
     */
    public void deepChangeTextColor(View view, boolean dark){
        // A view that is neither a TextView nor a ViewGroup, such as an ImageView, is left as it
        // is.
        if (view instanceof TextView)
            ((TextView) view).setTextColor(dark ? Color.BLACK : Color.WHITE);
        else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++)
                deepChangeTextColor(group.getChildAt(i), dark);
        }
    }

    /**
     * Paints a screen's background in the saved colour: codes 1 to 8 each have their drawable and
     * any other code gets ____bg_v. Text is dark on white (7) and wood (8), light on the others.
     */
    public void changeBackground(View piano, int bgcolor){
        if (bgcolor == 8) piano.setBackgroundResource(R.drawable.____bg_wood1);
        else if (bgcolor == 7) piano.setBackgroundResource(R.drawable.____bg_w);
        else if (bgcolor == 6) piano.setBackgroundResource(R.drawable.____bg_vi);
        else if (bgcolor == 5) piano.setBackgroundResource(R.drawable.____bg_t);
        else if (bgcolor == 4) piano.setBackgroundResource(R.drawable.____bg_b);
        else if (bgcolor == 3) piano.setBackgroundResource(R.drawable.____bg_a);
        else if (bgcolor == 2) piano.setBackgroundResource(R.drawable.____bg_g);
        else if (bgcolor == 1) piano.setBackgroundResource(R.drawable.____bg_r);
        else piano.setBackgroundResource(R.drawable.____bg_v);
        // For example, code 7 gives dark text and code 3 gives light text. Codes outside 1 to 8,
        // which get ____bg_v, also get light text.
        deepChangeTextColor(piano, bgcolor == 7 || bgcolor == 8);
    }

    /** The device's language code in lower case, e.g. "en". */
    public String getUserCountry(Context context){
        // The first locale of the configuration is the user's preferred one. getLocales needs API
        // level 24.
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage().toLowerCase();
    }

    /**
     * Every tenth game played, asks the user to rate the game in the saved language. Called from
     * the GL thread, so the dialog is built on the UI thread.
     */
    public void showReviewDialog(final Activity activity, int played){
        // For example, played 20 shows the dialog and 21 returns at once; 0 also passes the test.
        if (played % 10 != 0)
            return;
        // The language is read on the calling thread from a new Game_Save before the dialog is
        // posted. The local is final so the Runnable can capture it.
        final String language = new Game_Save(activity).OptionGetLanguage();
        activity.runOnUiThread(new Runnable() {
            public void run() {
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Positive opens the store page of this app, found by its own package
                        // name. Either button then dismisses the dialog.
                        if (which == DialogInterface.BUTTON_POSITIVE)
                            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=" + activity.getPackageName())));
                        dialog.dismiss();
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                if (language.equals("es"))
                    builder.setMessage("¿Te gusta el juego? ¡Valóralo!").setPositiveButton("Valorar", listener).setNegativeButton("No, gracias", listener);
                else if (language.equals("fr"))
                    builder.setMessage("Vous aimez le jeu ? Notez-le !").setPositiveButton("Noter", listener).setNegativeButton("Non merci", listener);
                else if (language.equals("pt"))
                    builder.setMessage("Gosta do jogo? Avalie-o!").setPositiveButton("Avaliar", listener).setNegativeButton("Não, obrigado", listener);
                else if (language.equals("it"))
                    builder.setMessage("Ti piace il gioco? Valutalo!").setPositiveButton("Valuta", listener).setNegativeButton("No, grazie", listener);
                else if (language.equals("de"))
                    builder.setMessage("Gefällt Ihnen das Spiel? Bewerten Sie es!").setPositiveButton("Bewerten", listener).setNegativeButton("Nein, danke", listener);
                else
                    builder.setMessage("Do you like the game? Rate it!").setPositiveButton("Rate", listener).setNegativeButton("No, thanks", listener);
                // show must run on the UI thread, which the runOnUiThread above ensures.
                builder.show();
            }
        });
    }
}
