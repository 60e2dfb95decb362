package com.dalnovel;
import android.opengl.GLSurfaceView;

//-----------------------------------------------------------
public class GameRenderer implements GLSurfaceView.Renderer {

  //-----------------------------------------------------------
  int width;
  int height;
  GameActivity activity;

  int start_player;
  boolean last_starter;
  boolean turno_usr;

  boolean ordine;
  int opt_anim_frames;
  int anim_frames;
  int game_time;

  //-----------------------------------------------------------
  int ico_s;
  int disp_w;
  int CAR_SP;
  int count_multi_ads = 0;

  //-----------------------------------------------------------
  // card sizes
  int car_w;
  int car_h;
  int _car_w;
  int _car_h;
  int __car_w;
  int __car_h;
  int __car_t;

  //-----------------------------------------------------------
  // scale factors
  float scale_btt;
  float scale_dx;
  float scale_flags;
  float scale_icona;

  //-----------------------------------------------------------
  // normalized coordinates of the flags
  float ct1a;
  float ct1ab;
  float ct1b;
  float ct2a;
  float ct2ab;
  float ct2b;
  float rt1;
  float rt2;
  float rcp;

  //-----------------------------------------------------------
  // normalized coordinates of the icons
  float cico1;
  float cico2;
  float rico0;
  float rico1a;
  float rico1b;
  float ricofb;
  float ricofbb;

  //-----------------------------------------------------------
  // variabili per renderizzare il mazzo di carte
  String[] carteCX;
  String[] carteCPU, carteCPUc1,carteCPUc2,carteCPUc3,carteCPUc4;
  String[] carteUSR, carteUSRc1,carteUSRc2,carteUSRc3,carteUSRc4;

  //-----------------------------------------------------------
  String actioncodes;
  //-----------------------------------------------------------
  private void SetCoordsFLAGS() {
    // Pixel offsets become GL units as px * 2 / height / scale_flags. Both axes divide by height,
    // so x is measured in height units. With 100 px, height 800 and scale 1 this gives 0.25. The
    // int halves truncate before the float math.
    ct1a  = ( disp_w/2 - __car_w/2 - CAR_SP - __car_w - CAR_SP - __car_t/2 - __car_t   ) * -1f * 2f * (1.0f / scale_flags) / height;
    // The a, ab and b values step by __car_t/2, giving three flag spots per side. The ct2 values
    // mirror ct1 around the center.
    ct1ab = ( disp_w/2 - __car_w/2 - CAR_SP - __car_w - CAR_SP - __car_t/2 - __car_t/2 ) * -1f * 2f * (1.0f / scale_flags) / height;
    ct1b  = ( disp_w/2 - __car_w/2 - CAR_SP - __car_w - CAR_SP - __car_t/2             ) * -1f * 2f * (1.0f / scale_flags) / height;
    ct2a  = ( disp_w/2 + __car_w/2 + CAR_SP + __car_w + CAR_SP + __car_t/2             ) * -1f * 2f * (1.0f / scale_flags) / height;
    ct2ab = ( disp_w/2 + __car_w/2 + CAR_SP + __car_w + CAR_SP + __car_t/2 + __car_t/2 ) * -1f * 2f * (1.0f / scale_flags) / height;
    ct2b  = ( disp_w/2 + __car_w/2 + CAR_SP + __car_w + CAR_SP + __car_t/2 + __car_t   ) * -1f * 2f * (1.0f / scale_flags) / height;
    // rt1 and rt2 are the same distance above and below the center.
    rt1 = ( __car_h/2 - __car_t/2 - CAR_SP ) * 1f * 2f * (1.0f / scale_flags) / height;
    rt2 = ( __car_h/2 - __car_t/2 - CAR_SP ) * -1f * 2f * (1.0f / scale_flags) / height;
    rcp = 0f;
  }
  //-----------------------------------------------------------
  private void SetCoordsICO() {
    // cico1 and cico2 mirror each other, placing the icon columns at the right and left edges.
    cico1 = ( width/2 - ico_s/2 ) * 1f * 2f * (1.0f / scale_icona) / height;
    cico2 = ( width/2 - ico_s/2 ) * -1f * 2f * (1.0f / scale_icona) / height;
    rico1a = ico_s * 1f * 2f * (1.0f / scale_icona) / height;
    rico0 = 0f;
    rico1b = ico_s * -1f * 2f * (1.0f / scale_icona) / height;
    // ricofb sits half an icon above the bottom edge, and ricofbb one icon higher.
    ricofb = ( height/2 - ico_s/2 ) * -1f * 2f * (1.0f / scale_icona) / height;
    ricofbb = ( height/2 - ico_s/2 - ico_s ) * -1f * 2f * (1.0f / scale_icona) / height;
  }
  //-----------------------------------------------------------
  // rows: 0 = x, 1 = y, 2 = width, 3 = height, 4 = touch code
  int[][] coord_touch;
  //-----------------------------------------------------------
  private void SetTouchCoordsFix() {
    int row = -1;

    // left column icons
    row = 0;
    coord_touch[0][row] = 0;
    coord_touch[1][row] = height/2-ico_s/2 - ico_s;
    coord_touch[2][row] = ico_s;
    coord_touch[3][row] = ico_s;
    // Icon codes run from 999 down to 993 as the row grows.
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
    coord_touch[0][row] = disp_w/2 + ico_s - CAR_SP/2 - _car_w-CAR_SP-_car_w;
    coord_touch[1][row] = ( height/2 - CAR_SP/2 - _car_h-CAR_SP-_car_h );
    coord_touch[2][row] = _car_w;
    coord_touch[3][row] = _car_h;
    // Grid codes are two digits: tens are the grid row 1..4, units the column 1..4.
    coord_touch[4][row] = 11;
    //
    row = 8;
    coord_touch[0][row] = disp_w/2 + ico_s - CAR_SP/2 - _car_w;
    // Rows 8..10 copy y from row 7 through row-1, row-2 and row-3, and later rows copy x from rows
    // 7..10. Reordering these blocks reads values not yet written.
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
    // The top row starts half a card above the screen, so only the lower half of each card lies on
    // it.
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
    // The bottom row copies x from the top row (row-5), so both rows stay aligned. Its y of height
    // - car_h/2 leaves half of each card below the screen.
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
  //-----------------------------------------------------------
  float shift1;
  float shift3;
  private void SetTouchCoordsVar() {
    // rows after the fixed ones set by SetTouchCoordsFix
    int row = 33;
    int start_row = row;

    // CPU CARDS
    //
    row = start_row;
    coord_touch[0][row] = (width/2 + disp_w/2) - CAR_SP/2-__car_w-CAR_SP-__car_w;
    // Turns the normalized shift back into pixels: shift1 * height / 2 * scale_dx. With height
    // 800, scale_dx 1 and shift1 0.1 that is 40 px upward.
    coord_touch[1][row] = ( height/2 - CAR_SP - __car_h/2-__car_h ) - (int)(shift1* height / 2.0f / (1.0f / scale_dx));
    // A CPU stack fans upward by __car_t per extra card, so the area moves up to cover the top
    // card. An empty or single-card stack gets no shift.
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
    // The middle card gets 5000 and its left and right neighbours 5001 and 5002.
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
    // Each button area is a 3*__car_t square that starts one __car_t left of the column's center.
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
    // User stacks reuse the x of the CPU stack areas above, so those four areas must be set first.
    coord_touch[0][row] = coord_touch[0][start_row];
    coord_touch[1][row] = (( height/2 + CAR_SP + __car_h/2 ) - (int)(shift1 * height / 2.0f / (1.0f / scale_dx)));
    coord_touch[2][row] = __car_w;
    coord_touch[3][row] = __car_h;
    // A user stack fans downward, so the area keeps its top edge and grows by __car_t per extra
    // card instead of moving.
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

  private void NewGame() {
    count_multi_ads = 0;
    // The game is reset and the saved game cleared before the new deck is dealt.
    ResetGame(true);
    activity.gamesave.GameClear();
    // A start_player of 0 makes the user start and 1 the CPU. Any other value alternates starters
    // and saves the new one, so the next game flips again.
    if ( start_player == 0) turno_usr = true;
    else if ( start_player == 1) turno_usr = false;
    else {
      // alternate the starting player
      last_starter = !last_starter;
      turno_usr = last_starter;
      activity.gamesave.GameSetLASTSTARTER(last_starter);
    }

    carteCX = GetMazzo();
    SetMazziUSRCPU();
    actioncodes = "CRD0000000";
  }

  private void ContinueGame(boolean setgametime, boolean resetanims) {

    // The resume flag is cleared first, so a failure further on does not bring the same state back
    // on the next start.
    activity.gamesave.GameSetRESUME(false);
    ResetGame(resetanims);

    ResumeGame();
    anim_frames = opt_anim_frames;

    if (ordine) OrdinaCarte(2);
    // If all three card arrays are empty, there is nothing to resume and a fresh game starts.
    // setgametime is then ignored.
    if (carteCPU.length == 0 && carteCX.length == 0 && carteUSR.length == 0) {
      NewGame();
    } else {
      if (setgametime) game_time = activity.gamesave.GameGetGAMETIME();
      // Touch areas depend on the stack lengths, so they are computed only after the game state is
      // restored, and only on the user's turn.
      if (turno_usr) SetTouchCoordsVar();
    }
  }

}
