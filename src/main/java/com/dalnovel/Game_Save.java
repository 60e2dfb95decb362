/*
 * Stores options, statistics, an ad rotation index and a full saved game in the application-wide
 * "OPTIONS" SharedPreferences, so every screen that builds one of these sees the same data. Each
 * setter commits synchronously, so a value is written before the call returns. A saved game is a
 * set of strings of 3-character card codes keyed by numeric ids. GameSave encodes an array under
 * an id, GameResumeT1 decodes the same id back, and "---" marks an empty hand slot.
 * CheckVersionData is meant to run before resuming, since a version mismatch wipes the saved game.
 */
package com.dalnovel;

import android.content.Context;
import android.content.SharedPreferences;

public class Game_Save {

    Context activity;
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    /**
     * Saved-game format version compared with the stored CURVER. A missing key reads as 0, which
     * equals this value, so a first run does not trigger a wipe.
     */
    final int curver = 0;

    /**
     * Used only by OptionDetectLanguage to read the device country code.
     */
    utility myutility;

    /**
     * The context is kept only when it is one of the listed screen types. The preferences come
     * from its application context, so all instances share one file.
     */
    public Game_Save(Context act){
        myutility = new utility();
        if(act instanceof _Help)
            activity = act;
        else if(act instanceof _Intro)
            activity = act;
        else if(act instanceof _Options)
            activity = act;
        else if(act instanceof _Statistics)
            activity = act;
        else if(act instanceof _Support)
            activity = act;
        else if(act instanceof GameActivity)
            activity = act;



        settings = activity.getApplicationContext().getSharedPreferences("OPTIONS", Context.MODE_PRIVATE);
        editor = settings.edit();
    }

    /**
     * When the stored version differs, records the new version first and then clears the saved
     * game, so the wipe happens only once, and returns false. Otherwise returns true and leaves
     * everything as it was.
     */
    public boolean CheckVersionData(){
        int old_version = settings.getInt("CURVER",0);
        if(old_version!=curver){
            editor.putInt("CURVER", curver);
            editor.commit();
            GameClear();
            return false;
        }
        return true;
    }

    /**
     * Advances the stored index through the cycle 1, 2, 3, 4, 100, 101 and back to 1, saving the
     * result before returning it. With nothing stored it starts at 1, and a stored value outside
     * the cycle is returned and saved unchanged.
     */
    public int GetViewAd(){
        int ad = settings.getInt("LAST_AD2",0);
        if (ad!=0) {
            if (ad == 1)
                ad = 2;
            else if (ad == 2)
                ad = 3;
            else if (ad == 3)
                ad = 4;
            else if (ad == 4)
                ad = 100;
            else if (ad == 100)
                ad = 101;
            else if (ad == 101)
                ad = 1;

        } else
            ad = 1;
        SetViewAd(ad);

        return ad;
    }
    public void SetViewAd(int ad){
        editor.putInt("LAST_AD2", ad);
        editor.commit();
    }

    /**
     * Each of these flags defaults to true when never set. The key strings must stay as they are,
     * because existing stored data is read back by them.
     */
    public boolean GetMachiavelli(){
        return settings.getBoolean("MACHIAVELLI", true);
    }
    public void SetMachiavelli(boolean val){
        editor.putBoolean("MACHIAVELLI", val);
        editor.commit();
    }
    public boolean GetScala40(){
        return settings.getBoolean("SCALA40", true);
    }
    public void SetScala40(boolean val){
        editor.putBoolean("SCALA40", val);
        editor.commit();
    }
    public boolean GetGinRummy(){
        return settings.getBoolean("GINRUMMY", true);
    }
    public void SetGinRummy(boolean val){
        editor.putBoolean("GINRUMMY", val);
        editor.commit();
    }
    public boolean GetGolfSolitaire(){
        return settings.getBoolean("GOLFSOLITARIE", true);
    }
    public void SetGolfSolitaire(boolean val){
        editor.putBoolean("GOLFSOLITARIE", val);
        editor.commit();
    }
    public boolean GetPencilPastel(){
        return settings.getBoolean("PENCILPASTEL", true);
    }
    public void SetPencilPastel(boolean val){
        editor.putBoolean("PENCILPASTEL", val);
        editor.commit();
    }
    public boolean GetDailyMaze(){
        return settings.getBoolean("DAILYMAZE", true);
    }
    public void SetDailyMaze(boolean val){
        editor.putBoolean("DAILYMAZE", val);
        editor.commit();
    }

    /**
     * ".." is the unset sentinel returned by OptionGetLanguage. On first call the device country
     * code is used if it is one of en, es, fr, pt, it or de, otherwise en, and the choice is
     * persisted so later calls return it directly.
     */
    public String OptionDetectLanguage(Context context){
        String returns;
        if(OptionGetLanguage().equals("..")) {
            returns = myutility.getUserCountry(context);

            if(!returns.equals("en") && !returns.equals("es") && !returns.equals("fr") && !returns.equals("pt") &&
                    !returns.equals("it") && !returns.equals("de"))
                returns = "en";

            OptionSetLanguage(returns);
        } else
            returns = OptionGetLanguage();

        return returns;
    }

    public String OptionGetLanguage(){
        return settings.getString("LANGUAGE","..");
    }
    public void OptionSetLanguage(String lan){
        editor.putString("LANGUAGE", lan);
        editor.commit();
    }

    /**
     * Restores option defaults. They match the defaults the getters return when a key is absent,
     * so a cleared install and a fresh one behave the same.
     */
    public void OptionsClear(){
        editor.putInt("STARTER", 2);
        editor.putBoolean("DISTRIBUTION", false);
        editor.putBoolean("DIVISION", false);
        editor.putBoolean("SUGGESTIONS", true);
        editor.putInt("ANIMATIONBAR", 22);
        editor.putInt("BGCOLOR", 2);
        editor.putBoolean("SHOW_CPU", false);
        editor.putBoolean("AUDIO", true);
        editor.putBoolean("SCREEN_ON", false);

        editor.commit();
    }

    public int OptionGetSTARTER(){
        return settings.getInt("STARTER",2);
    }
    public void OptionSetSTARTER(int type){
        editor.putInt("STARTER", type);
        editor.commit();
    }

    public boolean OptionGetDISTRIBUTION(){
        return settings.getBoolean("DISTRIBUTION",false);
    }
    public void OptionSetDISTRIBUTION(boolean var){
        editor.putBoolean("DISTRIBUTION", var);
        editor.commit();
    }

    public boolean OptionGetDIVISION(){
        return settings.getBoolean("DIVISION",false);
    }
    public void OptionSetDIVISION(boolean var){
        editor.putBoolean("DIVISION", var);
        editor.commit();
    }

    public boolean OptionGetSUGGESTIONS(){
        return settings.getBoolean("SUGGESTIONS",true);
    }
    public void OptionSetSUGGESTIONS(boolean var){
        editor.putBoolean("SUGGESTIONS", var);
        editor.commit();
    }

    public int OptionGetANIMATIONBAR(){
        return settings.getInt("ANIMATIONBAR",22);
    }
    public void OptionSetANIMATIONBAR(int var){
        editor.putInt("ANIMATIONBAR", var);
        editor.commit();
    }

    public int OptionGetBGCOLOR(){
        return settings.getInt("BGCOLOR",2);
    }
    public void OptionSetBGCOLOR(int color){
        editor.putInt("BGCOLOR", color);
        editor.commit();
    }

    public boolean OptionGetSHOW_CPU(){
        return settings.getBoolean("SHOW_CPU", false);
    }
    public void OptionSetSHOW_CPU(boolean var){
        editor.putBoolean("SHOW_CPU", var);
        editor.commit();
    }

    public boolean OptionGetAUDIO(){
        return settings.getBoolean("AUDIO", true);
    }
    public void OptionSetAUDIO(boolean var){
        editor.putBoolean("AUDIO", var);
        editor.commit();
    }

    public boolean OptionGetSCREEN_ON(){
        return settings.getBoolean("SCREEN_ON", false);
    }
    public void OptionSetSCREEN_ON(boolean var){
        editor.putBoolean("SCREEN_ON", var);
        editor.commit();
    }

    /**
     * Resets every counter and the running total time to zero in a single commit.
     */
    public void StatisticsClear(){
        editor.putInt("WINS", 0);
        editor.putInt("LOSES", 0);
        editor.putInt("BEST", 0);
        editor.putInt("PLAYED", 0);
        editor.putLong("TOTALTIME", 0);

        editor.commit();
    }

    public int StatisticGetWINS(){
        return settings.getInt("WINS",0);
    }

    public int StatisticGetLOSES(){
        return settings.getInt("LOSES",0);
    }

    public int StatisticGetBEST(){
        return settings.getInt("BEST",0);
    }
    public void StatisticSetBEST(int time){
        editor.putInt("BEST", time);
        editor.commit();
    }

    public int StatisticGetPLAYED(){
        return settings.getInt("PLAYED",0);
    }

    public long StatisticGetTOTALTIME(){
        return settings.getLong("TOTALTIME",0);
    }

    /**
     * Reads the current count and writes count+1. Each increment commits on its own, so a win and
     * a played game are two separate writes.
     */
    public void StatisticIncrWINs(){
        editor.putInt("WINS", StatisticGetWINS()+1);
        editor.commit();
    }

    public void StatisticIncrLOSEs(){
        editor.putInt("LOSES", StatisticGetLOSES()+1);
        editor.commit();
    }

    public void StatisticIncrPLAYED(){
        editor.putInt("PLAYED", StatisticGetPLAYED()+1);
        editor.commit();
    }

    /**
     * Adds the given amount to the stored long total; a negative argument would lower it.
     */
    public void StatisticIncrTOTALTIME(long time){
        editor.putLong("TOTALTIME",StatisticGetTOTALTIME()+time);
        editor.commit();
    }

    /**
     * Empties every saved-game slot. The two hand strings get 15 dashes, which GameResumeT1
     * decodes as five empty slots, while every other slot decodes to an empty array. GAME_TIME is
     * reset as well.
     */
    public void GameClear(){
        editor.putString("CARTE11", "");
        editor.putString("CARTE12", "");
        editor.putString("CARTE13", "");
        editor.putString("CARTE14", "");
        editor.putString("CARTE21", "");
        editor.putString("CARTE22", "");
        editor.putString("CARTE23", "");
        editor.putString("CARTE24", "");
        editor.putString("CARTE31", "");
        editor.putString("CARTE32", "");
        editor.putString("CARTE33", "");
        editor.putString("CARTE34", "");
        editor.putString("CARTE41", "");
        editor.putString("CARTE42", "");
        editor.putString("CARTE43", "");
        editor.putString("CARTE44", "");
        editor.putString("CPU5", "---------------");
        editor.putString("CPUc1", "");
        editor.putString("CPUc2", "");
        editor.putString("CPUc3", "");
        editor.putString("CPUc4", "");
        editor.putString("CPU", "");
        editor.putString("CX", "");
        editor.putString("USR", "");
        editor.putString("USRc1", "");
        editor.putString("USRc2", "");
        editor.putString("USRc3", "");
        editor.putString("USRc4", "");
        editor.putString("USR5", "---------------");
        editor.putInt("GAME_TIME", 0);
        editor.commit();
    }

    public boolean GameGetLASTSTARTER(){
        return settings.getBoolean("LAST_STARTER", false);
    }
    public void GameSetLASTSTARTER(boolean var){
        editor.putBoolean("LAST_STARTER", var);
        editor.commit();
    }

    public int GameGetGAMETIME(){
        return settings.getInt("GAME_TIME",0);
    }
    /**
     * Written by GameView.onGameDestroy with the renderer's elapsed time, and reset to 0 by
     * GameClear.
     */
    public void GameSetGAMETIME(int var){
        editor.putInt("GAME_TIME", var);
        editor.commit();
    }

    public boolean GameGetORDINE(){
        return settings.getBoolean("ORDINE",false);
    }
    public void GameSetORDINE(boolean var){
        editor.putBoolean("ORDINE", var);
        editor.commit();
    }

    /**
     * Unlike the other game flags, this one defaults to true when never saved.
     */
    public boolean GameGetTURNO(){
        return settings.getBoolean("TURNO",true);
    }
    public void GameSetTURNO(boolean var){
        editor.putBoolean("TURNO", var);
        editor.commit();
    }

    public boolean GameGetFORZA(){
        return settings.getBoolean("FORZA",false);
    }
    public void GameSetFORZA(boolean var){
        editor.putBoolean("FORZA", var);
        editor.commit();
    }

    public boolean GameGetRESUME(){
        return settings.getBoolean("RESUME",false);
    }
    public void GameSetRESUME(boolean var){
        editor.putBoolean("RESUME", var);
        editor.commit();
    }

    /**
     * Concatenates the array into one string and stores it under the key for id. Ids 911–944 map
     * to CARTE plus id-900 (e.g. 923 → CARTE23); 1 and 2 map to CPU5 and USR5; 11–14 and 21–24 map
     * to CPUc1–4 and USRc1–4; 50, 51 and 52 map to CX, CPU and USR. An unmatched id stores nothing
     * but still commits. Entries must be exactly 3 characters for decoding to line up.
     */
    public void GameSave(String[] carteDummy,int id){
        String temp="";
        // Each card is stored as a 3-character code; empty slots of the hands (ids 1 and 2) become "---"
        for(int i=0; i< carteDummy.length; i++)
        {
            // Only the two hands keep empty slots as placeholders. For other ids an empty entry
            // adds nothing, so the resumed array comes back shorter, with the remaining cards
            // moved forward.
            if( (id==1 || id==2) && carteDummy[i].equals(""))
                temp=temp+"---";
            else
                temp=temp+carteDummy[i];
        }

        if(id>=911 && id<=944)
            editor.putString("CARTE" + Integer.toString(id - 900), temp);
        else if(id==1)
            editor.putString("CPU5", temp);
        else if(id==2)
            editor.putString("USR5", temp);
        else if(id>=11 && id<=14)
            editor.putString("CPUc" + Integer.toString(id - 10), temp);
        else if(id>=21 && id<=24)
            editor.putString("USRc" + Integer.toString(id - 20), temp);
        else if(id==51)
            editor.putString("CPU", temp);
        else if(id==50)
            editor.putString("CX", temp);
        else if(id==52)
            editor.putString("USR", temp);
        editor.commit();
    }

    /**
     * Reads the string for id using the same key mapping as GameSave. An unknown id or a missing
     * key yields an empty array.
     */
    public String[] GameResumeT1(int id){

        String temp="";
        if(id>=911 && id<=944)
            temp = settings.getString("CARTE" + Integer.toString(id - 900), "");
        else if(id==1)
            temp = settings.getString("CPU5", "");
        else if(id==2)
            temp = settings.getString("USR5", "");
        else if(id>=11 && id<=14)
            temp = settings.getString("CPUc" + Integer.toString(id - 10), "");
        else if(id>=21 && id<=24)
            temp = settings.getString("USRc" + Integer.toString(id - 20), "");
        else if(id==51)
            temp = settings.getString("CPU", "");
        else if(id==50)
            temp = settings.getString("CX", "");
        else if(id==52)
            temp = settings.getString("USR", "");

        // One entry per full 3-character chunk, and any trailing characters are ignored. For
        // example, "xyz---uvw" gives ["xyz", "", "uvw"].
        String[] carteT_parse = new String[temp.length()/3];
        for(int i=0;i< carteT_parse.length; i++){
            if(temp.substring(i*3,(i+1)*3).equals("---"))
                carteT_parse[i] = "";
            else
                carteT_parse[i] = temp.substring(i*3,(i+1)*3);
        }
        return carteT_parse;
    }
}
