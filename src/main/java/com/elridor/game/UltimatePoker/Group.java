/*
 * Runs a poker table game drawn with OpenGL as a state machine keyed on M.GameScreen. draw is
 * called every frame and picks the logo, ad, splash, menu, help, score, account, table, pause (9)
 * or raise-slider (10) view, and TouchEvent sends each touch to the handler for the same screen
 * value. Handlers hit-test the touch in world coordinates to set mGR.mSel, which the draw methods
 * read to highlight the touched control, and they act only on ACTION_UP. During play, gameLogic
 * animates the deal and then moves seats other than 0 through checkCondition, performAction and
 * Raise, while goNext, ShowCards, CheckForWin, Money and restart pass turns, open streets, pick
 * winners and settle chips. All game state is read and written on the shared GameRenderer and its
 * dealer and player objects.
 */
package com.elridor.game.UltimatePoker;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;

import javax.microedition.khronos.opengles.GL10;

public class Group extends Mesh {
	
	/**
	 * Source of every texture, the context, players, dealer, scores and money; each method here
	 * goes through it, so it must be set by the constructor before draw or TouchEvent runs.
	 */
	GameRenderer mGR = null;
	
	public Group(GameRenderer _GameRenderer) {
		mGR = _GameRenderer;		
	}

	/**
	 * counter counts frames; sCounter rises every fifth frame and drives the two-frame blink of
	 * winning cards through sCounter%2; restartCounter counts frames after a hand completes.
	 */
	int counter = 0;
	int sCounter=0;
	int restartCounter =0;
	/**
	 * scal and scalV are shared by star and the turn arrow; the arrow code resets scal to 0.01
	 * when it finds it above 0.11, as it does after star has pulsed it between 0.5 and 1.1.
	 */
	float scal,scalV;
	@Override
	public void draw(GL10 gl) {
		// Five frames per sCounter step: at counter 10, sCounter has gone up twice.
		counter++;
		if(counter%5==0){
			sCounter++;
		}
		// Screens 9 and 10 reuse DrawGamePlay so the table stays visible under the pause menu and
		// the raise slider; DrawGamePlay itself skips gameLogic on 9. Screen 6 has no case and
		// draws nothing.
		switch(M.GameScreen){
		
		case 0 : 
			drawImg(gl, mGR.mTex_Logo, 0.0f, 0f);
			// counter starts at 0, so the logo stays for 50 frames and screen 1 begins on frame
			// 51.
			if(counter>50){
				M.GameScreen = 1;
				
				// Reuses the logo texture slot, so screens 1 and 2 draw whatever image was last
				// loaded into it.
				mGR.mTex_Logo = mGR.add("add.jpg");
			}
			break;
		case 2: 
			drawImg(gl, mGR.mTex_Logo, 0.0f, 0f);
			star(gl);
			break;
		case 1: 
			drawImg(gl, mGR.mTex_Logo, 0.0f, 0f);
			drawImg(gl, mGR.mTex_Sound[1], .9f, .90f);
			break;
		case 3: DrawMenu(gl);
			break;
		case 4: DrawGamePlay(gl);
			break;
		case 5: DrawHelp(gl);
			break;
		case 7: DrawScore(gl);
			break;
		case 8: DrawAcc(gl);
			break;
		case 9 : DrawGamePlay(gl); 
			break;
		case 10 : DrawGamePlay(gl); 
			break;
		}
	}
	
	
	/**
	 * Always returns true so the event is consumed. Screen 0 ignores touches, and screens 5 and 7
	 * share HandleHelp because both show only a back button and the star.
	 */
	public boolean TouchEvent(MotionEvent event) {
		switch(M.GameScreen){
		case 1: HandleAd(event);
			break;
		// Any release on screen 2 starts the background sound and opens the menu.
		case 2:if(event.getAction() == MotionEvent.ACTION_UP){
				M.play(mGR.mContext, R.drawable.bgsound);
				M.GameScreen = 3;
			}
			break;
		case 3: HandleMenu(event);
			break;
		case 4: HandleGame(event);
			break;
		case 5: HandleHelp(event);
			break;
		case 7: HandleHelp(event);
			break;
		case 8: HandleAcc(event);
			break;
		case 9 : HandleGame(event);
			break;
		// HandleRaise runs first so the Left and Right flags for the slider are updated even when
		// HandleGame acts on the same touch.
		case 10 : HandleRaise(event);
				HandleGame(event);
			break;
		}
		return true;
	}
	
/**
 *Help  
 * **/
	void DrawHelp(GL10 gl){
		// The back highlight appears while mSel is 2, which HandleHelp sets while the finger is
		// over the back button.
		drawImg(gl, mGR.mTex_BG, 0.0f, 0.f);
		drawImg(gl, mGR.mTex_Help, 0.0f, 0.0f);
		drawImg(gl, mGR.mTex_Back, -0.85f, 0.93f);		
		if(mGR.mSel == 2){
			drawImg(gl, mGR.mTex_Select, -0.85f, 0.93f);			
		}		
		star(gl);		
		
	}
	void DrawScore(GL10 gl){
		drawImg(gl, mGR.mTex_BG, 0.0f, 0.f);
		drawImg(gl, mGR.mTex_Score, 0.0f, 0.1f);
		drawImg(gl, mGR.mTex_Back, -0.85f, 0.9f);		
		// Each score is right-aligned so its last digit ends near x 0.33: the start is 0.33 minus
		// digit count times glyph width. Rows step 0.235 down from 0.39, so row 2 sits at y -0.08.
		for(int i=0;i<mGR.mScore.length;i++){
			String str = mGR.mScore[i]+"";
			drawNumber(gl, mGR.mScore[i], .33f - str.length()*mGR.mTex_Font[0][0].width(),   .39f - ( i * 0.235f),2);
		}		
		if(mGR.mSel == 2){
			drawImg(gl, mGR.mTex_Select, -0.85f, 0.9f);			
		}		
		star(gl);		
		
	}
	
	/**
	 * Serves both the help and score screens. Of two overlapping targets, the later test wins
	 * because it overwrites mSel.
	 */
	boolean HandleHelp(MotionEvent event){
		
		mGR.mSel=0;
		// Target 1 is the pulsing star drawn by star at (0.8, 0.88); releasing on it opens the
		// store page for this class's package.
		if(CirCir(0.8f, .88f,  mGR.mTex_Exit.width()/2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.05f)){
			mGR.mSel = 1;
		}
		if(CirCir(-0.85f, 0.93f,  mGR.mTex_Exit.width()/2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.05f)){
			mGR.mSel = 2;
		}
		
		// mSel is cleared after a release so the highlight disappears once the finger lifts.
		if(event.getAction() == MotionEvent.ACTION_UP){
			switch(mGR.mSel){
			case 1 : 
				Intent intent = new Intent(Intent.ACTION_VIEW);					
				intent.setData(Uri.parse("market://details?id="+this.getClass().getPackage().getName()));
				mGR.mContext.startActivity(intent);
				break;
				
			case 2 :   //Back
					M.GameScreen = 3;	
						M.play(mGR.mContext,R.drawable.bgsound);		
				break;
				
			}
			mGR.mSel=0;
		}
		
		return true;
		
	}

	/**
	 * Highlight positions for mSel 1 to 6 mirror the hit areas that HandleAcc tests.
	 */
	void DrawAcc(GL10 gl){
		drawImg(gl, mGR.mTex_BG, 0.0f, 0.f);
		drawImg(gl, mGR.mTex_Play, -0.6f, 0.4f);		
		drawImg(gl, mGR.mTex_Acc, 0.3f, 0.1f);		
		drawImg(gl, mGR.mTex_Back, -0.85f, 0.9f);		
		for(int i=0;i<mGR.mMoney.length;i++){
			// The amount is truncated to int before it is measured so that the digit count used
			// for right alignment at 0.6 matches the number drawn.
			String str = (int)mGR.mMoney[i]+"";
			drawNumber(gl, (int)mGR.mMoney[i]   , .6f - str.length()*mGR.mTex_Font[0][0].width(),  .39f - ( i * 0.235f),2);
		}
		switch(mGR.mSel){
		case 1 : drawImg(gl, mGR.mTex_Select, .8f, .88f);
			break;
		case 2 : drawImg(gl, mGR.mTex_Select, -0.85f, 0.9f); 
			break;
		case 3 : drawImg(gl, mGR.mTex_Select, -0.6f, 0.4f); 
			break;
		case 4 : drawImg(gl, mGR.mTex_Select, .4f, -.08f); 
			break;
		case 5 : drawImg(gl, mGR.mTex_Select, .4f, -.32f); 
			break;
		case 6 : drawImg(gl, mGR.mTex_Select, .4f, -.55f); 
			break;
		}
		star(gl);		
		
	}
	
	/**
	 * Tests six targets in order, and a later hit overwrites an earlier one. Rows 4 to 6 are boxes
	 * with half-width 1.5 times the Exit width and half-height one third of its height, grown by
	 * the 0.05 touch radius.
	 */
	boolean HandleAcc(MotionEvent event){
		
		mGR.mSel=0;
		if(CirCir(0.8f, .88f,  mGR.mTex_Exit.width()/2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.05f)){
			mGR.mSel = 1;
		}
		if(CirCir(-0.85f, 0.93f,  mGR.mTex_Exit.width()/2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.05f)){
			mGR.mSel = 2;
		}
		if(CirCir(-0.6f, .40f,  mGR.mTex_Exit.width()/2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.05f)){
			mGR.mSel = 3;
		}
		if(CircRectsOverlap( .4f, -.08f, mGR.mTex_Exit.width()*1.5f, mGR.mTex_Exit.Height()/3,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.05f)){
			mGR.mSel = 4;
		}
		if(CircRectsOverlap( .4f, -.32f, mGR.mTex_Exit.width()*1.5f, mGR.mTex_Exit.Height()/3,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.05f)){
			mGR.mSel = 5;
		}
		if(CircRectsOverlap( .4f, -0.55f, mGR.mTex_Exit.width()*1.5f, mGR.mTex_Exit.Height()/3,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.05f)){
			mGR.mSel = 6;
		}
		if(event.getAction() == MotionEvent.ACTION_UP){
			// The intent is built on every release, but only case 1 fills in and starts it.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			switch(mGR.mSel){
			case 1 : 
				
				intent.setData(Uri.parse("market://details?id="+this.getClass().getPackage().getName()));
				mGR.mContext.startActivity(intent);
				break;
				
			case 2 :   //Back
					M.GameScreen = 3;	
						M.play(mGR.mContext,R.drawable.bgsound);		
				break;
			case 3 :   // Play game
				
				// Starting a game needs at least 100 in mMoney[0]; otherwise popup 0 is shown.
				// With dealer.save set, the paused hand's dealer and players are kept, and
				// mGR.reset still runs either way.
				if(mGR.mMoney[0] >= 100){
					if(!mGR.mDealer.save){
					mGR.mDealer.set(0, 2, 2);
					for ( int i = 0;i<mGR.mPlayer.length;i++) {
						mGR.mPlayer[i].reset();
					}
				}
				mGR.reset();
				M.GameScreen = 4;
				}else{
				try{		mHandler.sendEmptyMessage(0);
				}catch (Exception e) {}
				}
				break;
			case 4 :
				
				// Popup choice: both slots at 100 or more gives 2; first below 100 and second at
				// 100 or more gives 4; every other mix gives 5, including first at 100 or more
				// with second below.
				if(mGR.mMoney[0] >= 100 && mGR.mMoney[1] >= 100){
				try{		mHandler.sendEmptyMessage(2);
				}catch (Exception e) {}
						}else if(mGR.mMoney[0] < 100 && mGR.mMoney[1] >= 100){
							try{		mHandler.sendEmptyMessage(4);
							}catch (Exception e) {}
						}else{
				try{		mHandler.sendEmptyMessage(5);
				}catch (Exception e) {}
						}
				break;
			case 5 : 
				// 24*60*60*1000 is one day in milliseconds: more than a day after LoanTime gives
				// popup 1, otherwise popup 3.
				if(mGR.LoanTime+(24*60*60*1000) <  System.currentTimeMillis()){
					try{	mHandler.sendEmptyMessage(1);
					}catch (Exception e) {}
					}else{
						try{	mHandler.sendEmptyMessage(3);
						}catch (Exception e) {}
						}
				break;
			case 6 : 
				Intent yIntent = new Intent(mGR.mContext,MList.class);
				mGR.mContext.startActivity(yIntent);
				break;
				
			}
			mGR.mSel=0;
		}
		
		return true;
		
	}
	
	/**
	 * msg.what becomes the popup id. Sending through this Handler runs popUp on the thread whose
	 * Looper it bound to when this Group was constructed, not on the thread that handled the
	 * touch.
	 */
	private Handler mHandler = new Handler() {	
		 public void handleMessage(Message msg) {
           mGR.mStart.popUp(msg.what);          
       }
   };
	
   /**
    * Menu
    * **/
	void  DrawMenu(GL10 gl){
		// x and y shift the menu panel and play button together; both offsets are applied before
		// drawing.
		float x = 0.2f;
		float y= 0.25f;
		drawImg(gl, mGR.mTex_BG, 0.0f, 0.f);
		drawImg(gl, mGR.mTEx_uPoker, -0.45f, .4f);		
		drawImg(gl, mGR.mTex_Menu, x+0.18f, -0.3f+y);
		drawImg(gl, mGR.mTex_Play, x+0.4f, -0.6f+y);
		drawImg(gl, mGR.mTex_Exit, -0.85f, 0.9f);
		// No highlight is drawn for mSel 5 because that target is the star, which pulses instead.
		switch(mGR.mSel){
		
		case 1 : drawImg(gl, mGR.mTex_Select, 0.59f, -0.35f);
			break;
		case 2 : drawImg(gl, mGR.mTex_Select, 0.57f, +.43f); 
			break;
		case 3 : drawImg(gl, mGR.mTex_Select, 0.15f, .22f); 
			break;
		case 4 : drawImg(gl, mGR.mTex_Select, .05f, -.4f); 
			break;
		case 6 : drawImg(gl, mGR.mTex_Select, -0.85f, 0.93f); 
			break;
		}
		star(gl);
	}
	
	
	/**
	 * Targets: 1 account screen, 2 help, 3 about activity, 4 scores, 5 store page, 6 exit prompt.
	 * A touch outside all of them leaves mSel at 0, and its release does nothing.
	 */
	boolean HandleMenu(MotionEvent event){
		
		mGR.mSel=0;
		if(CirCir(0.59f, -.35f,  mGR.mTex_Exit.width()/2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.05f)){
			mGR.mSel = 1;
		}
		if(CirCir(0.57f, +.43f,  mGR.mTex_Exit.width()/2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.05f)){
			mGR.mSel = 2;
		}
		if(CirCir(0.15f, .22f,  mGR.mTex_Exit.width()/2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.05f)){
			mGR.mSel = 3;
		}
		if(CirCir(0.05f, -.4f,  mGR.mTex_Exit.width()/2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.05f)){
			mGR.mSel = 4;
		}
		if(CirCir(0.8f, .88f,  mGR.mTex_Exit.width()/2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.05f)){
			mGR.mSel = 5;
		}
		if(CirCir(-0.85f, 0.93f,  mGR.mTex_Exit.width()/2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.05f)){
			mGR.mSel = 6;
		}
		if(event.getAction() == MotionEvent.ACTION_UP){
			switch(mGR.mSel){
			case 1 : 
				M.GameScreen = 8;	
				break;
				
			case 2 :   //Help
					M.GameScreen = 5;	
				break;
			case 3 :   //About
							Intent yIntent = new Intent(mGR.mContext,AboutUs.class);
				mGR.mContext.startActivity(yIntent);
				break;
			case 4 :   //Score
				M.GameScreen = 7;
				break;
			case 5 :   //RateUs
				Intent intent = new Intent(Intent.ACTION_VIEW);					
				intent.setData(Uri.parse("market://details?id="+this.getClass().getPackage().getName()));
				mGR.mContext.startActivity(intent);
				break;
			case 6 :   //Exit
				try{		handler.sendEmptyMessage(0);
				}catch (Exception e) {}
				
				
				break;
			}
			// Two nested ifs: loopStop runs on a release over any target except none and exit (6).
			if(mGR.mSel!=0)
			if(mGR.mSel!=6)
			M.loopStop();
			mGR.mSel=0;
		}
		
		return true;
		
	}	
	/**
	 * Moves the askFeedback call onto the Looper thread this Handler bound to at construction.
	 */
	private Handler handler = new Handler() {	
		 public void handleMessage(Message msg) {
        	mGR.mStart.askFeedback();
           
       }
   };
	
	
	
	
	/**
	 * Treats the rectangle as a centre with half-extents and grows both extents by the radius, so
	 * it is a box test and the rounded corners count as hits. Example: centre x 0.4, half-width w,
	 * touch at 0.4+w+0.04 with radius 0.05 is a hit.
	 */
	boolean CircRectsOverlap( double CRX, double CRY, double CRDX, double CRDY, double centerX, double centerY, double radius) {
		if( Math.abs(centerX - CRX) > (CRDX + radius) ){return false;}
		if( Math.abs(centerY - CRY) > (CRDY + radius) ){return false;}
		
		return true;
	}
	
	/**
	 * Runs once per frame while the table is shown. Until ten cards have landed, it plays a card
	 * sound on every player iteration, picking the sound by whether mScore[0] is even.
	 */
	void gameLogic() {
		for (int i = 0; i < mGR.mPlayer.length; i++) {
			if (mGR.throughCard < 10) {
				if ((mGR.mScore[0] % 2) == 0)
					M.sound(mGR.mContext, R.drawable.card0);
				else
					M.sound(mGR.mContext, R.drawable.card1);
			}
			// During the deal, throughCard % player count selects the seat whose card moves. The
			// first lap moves CA and the second moves CB, each by its velocity, until y passes
			// 0.34 or -0.32. Example with five seats: throughCard 7 moves seat 2's CB.
			if (mGR.mPlayer[i].State > -1) {
				if (mGR.throughCard % mGR.mPlayer.length == i && mGR.throughCard < 10) {

					if (mGR.throughCard < mGR.mPlayer.length) {
						mGR.mPlayer[i].CA.x += mGR.mPlayer[i].CA.vx;
						mGR.mPlayer[i].CA.y += mGR.mPlayer[i].CA.vy;
						if (mGR.mPlayer[i].CA.y > (0.32f + .02f) || mGR.mPlayer[i].CA.y < (-0.30f - .02f)) {
							mGR.throughCard++;
						}
					} else {
						mGR.mPlayer[i].CB.x += mGR.mPlayer[i].CB.vx;
						mGR.mPlayer[i].CB.y += mGR.mPlayer[i].CB.vy;
						if (mGR.mPlayer[i].CB.y > (0.32f + .02f) || mGR.mPlayer[i].CB.y < (-0.30f - .02f)) {
							mGR.throughCard++;
						}
					}
				}
			} else {
				// A folded or out seat gets no card movement, but the counter still passes it so
				// the deal order keeps going.
				if (mGR.throughCard % mGR.mPlayer.length == i && mGR.throughCard < 10) {
					mGR.throughCard++;
				}
			}
		}
		// On the raise screen, each frame a held arrow moves mRaise by 0.5/cMoney, so the slider
		// range 0 to 0.5 maps to 0 to cMoney chips. Example: cMoney 200 gives 0.0025, one chip per
		// frame.
		if (mGR.throughCard >= 10) {
			if(M.GameScreen == 10){
			float cMoney = mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney-mGR.mPlayer[mGR.mDealer.CurrentPos].TMoney;
			if(Left ){
				if(mGR.mRaise>0)
				mGR.mRaise-=(0.5f/cMoney);
			}
			if(Right ){
				if(mGR.mRaise<0.5f)
				mGR.mRaise+=(0.5f/cMoney);
			}
			// Keeps the slider from showing less than the amount to call: mRaise is raised so that
			// mRaise*cMoney*2 equals CurrentBat, or TableBat when seat 0 has already matched the
			// bet.
			if(mGR.mDealer.CurrentBat!=mGR.mPlayer[0].TMoney){
				if (mGR.mDealer.CurrentBat > (mGR.mRaise*(cMoney*2))){
					mGR.mRaise = (0.5f/cMoney)*mGR.mDealer.CurrentBat;
				}}else{
					if (mGR.mDealer.TableBat > (mGR.mRaise*(cMoney*2))){
						mGR.mRaise = (0.5f/cMoney)*mGR.mDealer.TableBat;
					}
				}
		}
			// Other seats act after a 50-frame wait, or at once when skip is set by the player's
			// fold-skip. Back at SmallBlind with five cards shown, the hand goes to showdown;
			// otherwise the seat decides, the turn passes and a street may open.
			if (mGR.mDealer.CurrentPos != 0 && mGR.mDealer.IsgameCoplete == 0) {
				GameCounter++;
				if (GameCounter % 50 == 0 || mGR.mDealer.skip) {
					GameCounter = 0;
					if (mGR.mDealer.CurrentPos == mGR.mDealer.SmallBlind && mGR.mDealer.ShowCard == 5) {
						CheckForWin();
					} else {
						checkCondition(mGR.mDealer.CurrentPos);
						goNext();
						ShowCards();
					}
				}

			}

		}
	}
	
	/**
	 * Frames waited since the last automatic seat acted; it is reset to 0 whenever one acts.
	 */
	int GameCounter;
	
	
	/**
	 *   Game Manager  
	 * **/
	void DrawGamePlay(GL10 gl){
		// On screen 9 (paused), the table is drawn but nothing advances.
		if(M.GameScreen != 9){
			gameLogic();
		}
		drawImg(gl, mGR.mTex_GameBG,  0.0f,  0.f);
		// pot sums TMoney over seats whose State is not -2 once the deal is finished, and is drawn
		// by the chip bundle.
		int pot = 0;
		for (int i = 0; i < mGR.mPlayer.length; i++) {
			if (mGR.mPlayer[i].State > -1) {
				// Other seats' cards stay face down until IsgameCoplete is 1; seat 0 always sees
				// its own cards.
				if (mGR.mDealer.IsgameCoplete != 1 && i != 0) {
					drawImg(gl, mGR.mTex_CardBack, mGR.mPlayer[i].CA.x,mGR.mPlayer[i].CA.y);
					drawImg(gl, mGR.mTex_CardBack, mGR.mPlayer[i].CB.x,mGR.mPlayer[i].CB.y); 
				} else {
					
					drawImg(gl, mGR.mTex_Card[mGR.mPlayer[i].CA.CardNo], mGR.mPlayer[i].CA.x, mGR.mPlayer[i].CA.y);
					drawImg(gl, mGR.mTex_Card[mGR.mPlayer[i].CB.CardNo], mGR.mPlayer[i].CB.x, mGR.mPlayer[i].CB.y);
				}
			}
			// The fold animation subtracts the deal velocity, sending the cards back toward the
			// bundle, and stops once they pass mBundleX in their direction of travel.
			if (mGR.mPlayer[i].foldAni) {
				
				drawImg(gl, mGR.mTex_CardBack, mGR.mPlayer[i].CA.x,mGR.mPlayer[i].CA.y);
				drawImg(gl, mGR.mTex_CardBack, mGR.mPlayer[i].CB.x,mGR.mPlayer[i].CB.y);
				
				mGR.mPlayer[i].CA.x -= mGR.mPlayer[i].CA.vx;
				mGR.mPlayer[i].CA.y -= mGR.mPlayer[i].CA.vy;
				mGR.mPlayer[i].CB.x -= mGR.mPlayer[i].CB.vx;
				mGR.mPlayer[i].CB.y -= mGR.mPlayer[i].CB.vy; 
				if ((mGR.mBundleX > mGR.mPlayer[i].CA.x && mGR.mPlayer[i].CA.vx > 0)
						|| (mGR.mBundleX < mGR.mPlayer[i].CA.x && mGR.mPlayer[i].CA.vx < 0)) {
					mGR.mPlayer[i].foldAni = false;
				}
			}
			// Tag colour: Rect[2] when the seat's whole stack is bet, Rect[3] when it matches the
			// current bet, Rect[1] otherwise. Seats 0 and 1 get the tag 0.5 below their cap, other
			// seats get it 0.45 above.
			if (mGR.mPlayer[i].State != -2 &&   mGR.throughCard>9 ) {
				if (mGR.mPlayer[i].AMoney == mGR.mPlayer[i].TMoney) {
					if (i < 2)
						drawImg(gl, mGR.mTex_Rect[2], mGR.mCap[i].ax , mGR.mCap[i].y- 0.5f);
					else
						drawImg(gl, mGR.mTex_Rect[2], mGR.mCap[i].ax, mGR.mCap[i].y + 0.45f);
				} else if (mGR.mDealer.CurrentBat == mGR.mPlayer[i].TMoney) {
					if (i < 2)
						drawImg(gl, mGR.mTex_Rect[3], mGR.mCap[i].ax , mGR.mCap[i].y- 0.5f);
					else
						drawImg(gl, mGR.mTex_Rect[3], mGR.mCap[i].ax , mGR.mCap[i].y + 0.45f);
				}
				else {
					if (i < 2)
						drawImg(gl, mGR.mTex_Rect[1], mGR.mCap[i].ax, mGR.mCap[i].y-0.5f);
					else
						drawImg(gl, mGR.mTex_Rect[1], mGR.mCap[i].ax, mGR.mCap[i].y+0.45f);
				}
		if (mGR.mPlayer[i].TMoney > 0){
					if (i < 2)
						drawImg(gl, mGR.mTex_Chip, mGR.mCap[i].ax-.08f, mGR.mCap[i].y-0.5f);
					else
						drawImg(gl, mGR.mTex_Chip, mGR.mCap[i].ax-.08f, mGR.mCap[i].y+0.45f);
				}
				
				if (i < 2)
					drawNumber(gl, mGR.mPlayer[i].TMoney, mGR.mCap[i].ax-0.03f, mGR.mCap[i].y - 0.5f, 0);
				else
					drawNumber(gl, mGR.mPlayer[i].TMoney, mGR.mCap[i].ax-0.03f, mGR.mCap[i].y + 0.45f, 0);
				pot += mGR.mPlayer[i].TMoney;
			}
		}
		
		drawImg(gl, mGR.mTex_bundle, mGR.mBundleX,  mGR.mBundleY);
		drawNumber(gl, pot ,   .80f,     -.05f, 2);
		// Community cards follow the hole cards in cardShuffle at index players*2+i, spaced 0.1
		// apart from x -0.2; with five seats these are indices 10 to 14, the same ones CheckForWin
		// marks in tabCard.
		for (int i = 0; i < mGR.mDealer.ShowCard; i++) {
			drawImg(gl, mGR.mTex_Card[mGR.cardShuffle[(mGR.mPlayer.length * 2 + i)]], -0.2f + i * 0.1f, 0.f);
		}
		// After a hand, coins fly and winning cards blink between two textures. restart runs by
		// itself after 100 frames unless a tap calls it sooner.
		if (mGR.mDealer.IsgameCoplete == 1) {
			drawCoin(gl);
			for (int i = 0; i < mGR.mPlayer.length; i++) {
				if (mGR.mPlayer[i].State > -1) {
					if (mGR.mPlayer[i].CA.win){
						drawImg(gl, mGR.mTex_CardSelect[sCounter%2],
								mGR.mPlayer[i].CA.x, mGR.mPlayer[i].CA.y);
					
				}
				if (mGR.mPlayer[i].CB.win){
						drawImg(gl, mGR.mTex_CardSelect[sCounter%2],
								mGR.mPlayer[i].CB.x, mGR.mPlayer[i].CB.y);
					
				}
				}
			}
			for (int i = 0; i < mGR.mDealer.ShowCard; i++) {
				if(mGR.tabCard[i])
				drawImg(gl, mGR.mTex_CardSelect[sCounter%2], -0.2f + i * 0.1f,0.f);
			}
			
			drawImg(gl, mGR.mTex_Taptocontinue, 0.0f,  .95f);
			restartCounter++;
			if(restartCounter>100){
			restart();
			}
		}
		float buttonGap = 0.4f;
		float startY = .80f;
		float startX = -0.865f;
	
		// Highlights for the sound (6) and pause (7) buttons, followed by the sound-off icon while
		// M.setValue is false.
		switch(mGR.mSel){
		case 6 : 
			drawImg(gl, mGR.mTex_Sound[0],  .93f,  .902f);
			break;
		case 7 : 
			drawImg(gl, mGR.mTex_Pause,  .93f,   .585f);
			break;
		}
		if(!M.setValue){
			drawImg(gl, mGR.mTex_Sound[1],  .93f,  .92f);
		}
		// Action buttons appear only on seat 0's turn: call when a bet is owed, otherwise check.
		// The right-hand button is all-in when the remaining stack is below CurrentBat, otherwise
		// raise or bet.
		if(mGR.mDealer.CurrentPos == 0){
		if(mGR.mDealer.CurrentBat!=mGR.mPlayer[0].TMoney){
			drawImg(gl, mGR.mTex_Call[0], startX, startY - 0 * buttonGap);
			if((mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney-mGR.mPlayer[mGR.mDealer.CurrentPos].TMoney) < mGR.mDealer.CurrentBat)
				drawImg(gl, mGR.mTex_Allin[0], .86f, -.4f);
			else
				drawImg(gl, mGR.mTex_Raise[0], .86f, -.4f);
		}
		else{
			drawImg(gl, mGR.mTex_Check[0], startX, startY - 1 * buttonGap);
			if((mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney-mGR.mPlayer[mGR.mDealer.CurrentPos].TMoney) < mGR.mDealer.CurrentBat)
				drawImg(gl, mGR.mTex_Allin[0], .86f, -.4f);
			else
				drawImg(gl, mGR.mTex_Bat[0], .86f, -.4f);
		}
		drawImg(gl, mGR.mTex_Foldskip[0], startX, startY -  2* buttonGap);
		drawImg(gl, mGR.mTex_Fold[0], startX, startY - 3 * buttonGap);
			// Pressed-state images are drawn only while seat 0's AMoney exceeds CurrentBat.
			if(mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney > mGR.mDealer.CurrentBat){
		switch(mGR.mSel){
		case 1 : drawImg(gl, mGR.mTex_Call[1], startX, startY - 0 * buttonGap); 
			break;
		case 2 : drawImg(gl, mGR.mTex_Check[1], startX, startY - 1 * buttonGap); 
			break;
		case 3 : drawImg(gl, mGR.mTex_Foldskip[1], startX, startY -  2* buttonGap); 
			break;
		case 4 : drawImg(gl, mGR.mTex_Fold[1], startX, startY - 3 * buttonGap); 
			break;
		case 5 : if((mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney-mGR.mPlayer[mGR.mDealer.CurrentPos].TMoney) < mGR.mDealer.CurrentBat)
						drawImg(gl, mGR.mTex_Allin[1], .86f, -.4f); 
				else if(mGR.mDealer.CurrentBat!=mGR.mPlayer[0].TMoney)
						drawImg(gl, mGR.mTex_Raise[1], .86f, -.4f); 
				else 	drawImg(gl, mGR.mTex_Bat[1], .86f, -.4f); 
				break;
		}}
		}
		
		// Only the cap whose index equals Cap.capC runs CapMove this frame. The current seat's
		// arrow bobs: scal moves 0.01 per frame and reverses outside about ±0.02.
		for(int i=0;i<mGR.mCap.length;i++){
			if(Cap.capC==i)
				mGR.mCap[i].CapMove();
			if(i<mGR.mPlayer.length){
			if(mGR.mPlayer[i].State != -2){
			if(mGR.mDealer.CurrentPos==i&&mGR.mDealer.IsgameCoplete!=1&&!mGR.mDealer.skip){
				if(scal>0.11f){
					scal = 0.01f;
				}
				if(scal>0.02){
					scalV = -0.01f;
				}
				if(scal<-0.02){
					scalV = 0.01f;
				}
				scal+=scalV;
				// Seats 0 and 1 draw the arrow as is; the others draw it rotated 180 degrees and
				// place the cap 0.1 higher.
				if(i<2){
				drawImg(gl, mGR.mTex_Cap[mGR.mCap[i].capNo][0], mGR.mCap[i].x,mGR.mCap[i].y-0.01f);
				
				drawImg(gl, mGR.mTex_Cap[mGR.mCap[mGR.mDealer.CurrentPos].capNo][1], mGR.mCap[mGR.mDealer.CurrentPos].x,mGR.mCap[mGR.mDealer.CurrentPos].y-0.01f);
					drawImg(gl, mGR.mTex_Arrow, mGR.mCap[i].x,mGR.mCap[i].y+scal);
				}else{
					drawImg(gl, mGR.mTex_Cap[mGR.mCap[i].capNo][0], mGR.mCap[i].x,mGR.mCap[i].y+0.1f);
					
					drawImg(gl, mGR.mTex_Cap[mGR.mCap[mGR.mDealer.CurrentPos].capNo][1], mGR.mCap[mGR.mDealer.CurrentPos].x,mGR.mCap[mGR.mDealer.CurrentPos].y+0.1f);
						mGR.mTex_Arrow.drawRotet(gl,  0,0,180,   mGR.mCap[i].x,mGR.mCap[i].y+scal);	
					}
			
			}else{
				drawImg(gl, mGR.mTex_Cap[mGR.mCap[i].capNo][0], mGR.mCap[i].x,mGR.mCap[i].y);
			}
			// ShowPopUP counts frames up to 100 while the info panel, showing remaining stack and
			// current bet, is visible; tapping the cap in HandleGame sets it back to 0.
			if(mGR.mPlayer[i].ShowPopUP<100){
			drawImg(gl, mGR.mTex_Playerinfo, mGR.mCap[i].x,mGR.mCap[i].y);
			drawNumber(gl, mGR.mPlayer[i].AMoney-mGR.mPlayer[i].TMoney,  0 +mGR.mCap[i].x,  mGR.mCap[i].y + .09f, 0);
			drawNumber(gl, mGR.mPlayer[i].TMoney,   0 + mGR.mCap[i].x,   mGR.mCap[i].y -.02f, 0);
			mGR.mPlayer[i].ShowPopUP++;}
			}
			}else{
				// Caps beyond the number of players are drawn plain, with no turn or info
				// handling.
				drawImg(gl, mGR.mTex_Cap[mGR.mCap[i].capNo][0],mGR.mCap[i].x, mGR.mCap[i].y);
			}
	
		}
		switch(M.GameScreen){
		
		// Pause overlay; highlights 8, 9 and 10 match the boxes HandleGame tests on screen 9.
		case 9 : 
			drawImg(gl, mGR.mTex_Continue,  0f,   0f);
			switch(mGR.mSel){
			case 8 : drawImg(gl, mGR.mTex_Select, 0f,  .32f); 
				break;
			case 9 :   drawImg(gl, mGR.mTex_Select, 0f,  .01f); 
				break;
			case 10 : drawImg(gl, mGR.mTex_Select, 0f,  -.3f); 
				break;
			}
				break;
		// The dot moves from x -0.25 to 0.25 as mRaise goes 0 to 0.5; the label shows
		// mRaise*cMoney*2. Example: mRaise 0.25 and cMoney 120 show 60.
		case 10 : 
			drawImg(gl, mGR.mTex_Raisebar,  0f,   0f);	
			drawImg(gl, mGR.mTex_Raisedot,  -0.25f + mGR.mRaise,   0f);
			float cMoney = mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney-mGR.mPlayer[mGR.mDealer.CurrentPos].TMoney;
			drawImg(gl, mGR.mTex_Rect[1], -0.23f + mGR.mRaise, -0.2f);
			drawNumber(gl, (int)((mGR.mRaise*(cMoney*2))),   -0.25f + mGR.mRaise,   -0.2f,
					0); 
			break;
			
		}
	}
	
	
	
	/**
	 * A folded seat (State -1) only passes CurrentPos to the next index, wrapping after the last.
	 * Otherwise State is set before the flop by isPaire and afterwards by mRules.SortCard.
	 * performAction runs in both cases and uses the State of whichever seat CurrentPos now names.
	 */
	void checkCondition(int playerNo) {
		if (mGR.mPlayer[playerNo].State == -1) {
			if (mGR.mDealer.CurrentPos < mGR.mPlayer.length - 1)
				mGR.mDealer.CurrentPos++;
			else
				mGR.mDealer.CurrentPos = 0;
		}
		else {
			if (mGR.mDealer.ShowCard < 3) {
				isPaire(playerNo);
		} else {
			mGR.mRules.SortCard(playerNo, mGR.mDealer.ShowCard);
		}
		
		}
		performAction();

	}
	/**
	 * Every image here goes through this wrapper to SimplePlane.drawPos at world coordinates.
	 */
	void drawImg(GL10 gl, SimplePlane tex,float x, float y){
		tex.drawPos(gl, x, y);
	}
	
	/**
	 * CardNo % 13 is the rank, so cards 5 and 18 share rank 5 and give State 1; otherwise State 0.
	 * The return value is always 0.
	 */
	int isPaire(int playerNo) {
		if (mGR.mPlayer[playerNo].CA.CardNo % 13 == mGR.mPlayer[playerNo].CB.CardNo % 13) {
			mGR.mPlayer[playerNo].State = 1;
		}
		else {
			mGR.mPlayer[playerNo].State = 0;
		}
		return 0;

	}
	
	/**
	 * State -1 makes the deal, goNext and the win checks skip the seat; foldAni starts the cards'
	 * return animation in DrawGamePlay.
	 */
	void fold(int no) {
		mGR.mPlayer[no].State = -1;
		mGR.mPlayer[no].foldAni = true;
	
		if (M.mRand.nextBoolean()) {
			M.sound(mGR.mContext, R.drawable.fold0);
		}
		else
			M.sound(mGR.mContext, R.drawable.fold1);

	}
	/**
	 * tableTotal adds the seat's bet to the current bet; playerCardTotal adds the two ranks, 0 to
	 * 24. Higher States raise larger random amounts until two raises have happened this street,
	 * then only call through Raise(0). States outside 0 to 9 do nothing.
	 */
	void performAction() {
		int tableTotal = (mGR.mPlayer[mGR.mDealer.CurrentPos].TMoney + mGR.mDealer.CurrentBat);
		int playerCardTotal = (mGR.mPlayer[mGR.mDealer.CurrentPos].CA.CardNo % 13 + mGR.mPlayer[mGR.mDealer.CurrentPos].CB.CardNo % 13);
		switch (mGR.mPlayer[mGR.mDealer.CurrentPos].State) {

		case 0:
			// No pair before the flop: ranks 3 and 4 total 7 and fold. At 10 or more the seat
			// calls while TableBat*3 exceeds CurrentBat and folds otherwise.
			if (playerCardTotal < 10)
				fold(mGR.mDealer.CurrentPos);
			else {
				if (mGR.mDealer.TableBat * 3 > mGR.mDealer.CurrentBat) {
					Raise(0);
				}
				else
					fold(mGR.mDealer.CurrentPos);
			}
			break;

		case 1: {
			// Above 50 the seat calls; every other branch makes the same even choice between a
			// raise of 0 to 14 and a call.
			if (mGR.mDealer.RaiseCount < 2) {
				if (tableTotal > 50)
					Raise(0);
				else if (playerCardTotal < 6) {
					if (M.mRand.nextBoolean())
						Raise(M.mRand.nextInt(15));
					else
						Raise(0);
				}
				else if (playerCardTotal < 16 && tableTotal < 30) {
					if (M.mRand.nextBoolean())
						Raise(M.mRand.nextInt(15));
					else
						Raise(0);
				}
				else {
					if (M.mRand.nextBoolean())
						Raise(M.mRand.nextInt(15));
					else
						Raise(0);
				}
			}
			else
				Raise(0);
		}
		break;
		case 2: {
			if (mGR.mDealer.RaiseCount < 2) {
				Raise(M.mRand.nextInt(25));
			}
			else
				Raise(0);
		}
		break;
		case 3: {
			if (mGR.mDealer.RaiseCount < 2) {
				Raise(M.mRand.nextInt(35));
			}
			else
				Raise(0);
		}
		break;
		case 4: {
			if (mGR.mDealer.RaiseCount < 2) {
				// nextInt(22)+15 raises 15 to 36; cases 5 to 9 use the same offset with widths 15,
				// 15, 20, 25 and 30.
				Raise(M.mRand.nextInt(22) + 15);
			}
			else
				Raise(0);
		}
		break;
		case 5: {
			if (mGR.mDealer.RaiseCount < 2) {
				Raise(M.mRand.nextInt(15) + 15);
			}
			else
				Raise(0);
		}
		break;

		case 6: {
			if (mGR.mDealer.RaiseCount < 2) {
				Raise(M.mRand.nextInt(15) + 15);
			}
			else
				Raise(0);
		}
		break;

		case 7: {
			if (mGR.mDealer.RaiseCount < 2) {
				Raise(M.mRand.nextInt(20) + 15);
			}
			else
				Raise(0);
		}
		break;
		case 8: {
			if (mGR.mDealer.RaiseCount < 2) {
				Raise(M.mRand.nextInt(25) + 15);
			}
			else
				Raise(0);
		}
		break;

		case 9: {
			if (mGR.mDealer.RaiseCount < 2) {
				Raise(M.mRand.nextInt(30) + 15);
			}
			else
				Raise(0);
		}
		break;
		}
	}
	
	/**
	 * A raise of 0 means call or check. Sounds play only after the deal (throughCard above 8): a
	 * raise sound, a call sound when a bet is owed and the seat is not all-in, or a check sound
	 * when the seat already matches.
	 */
	void Raise(int raise) {
		if (mGR.throughCard > 8) {
			if (raise > 0) {
				if (M.mRand.nextBoolean()) {
					M.sound(mGR.mContext, R.drawable.raise0);
	
				}
				else
					M.sound(mGR.mContext, R.drawable.raise1);
	
			}
			else if ((mGR.mDealer.CurrentBat > mGR.mPlayer[mGR.mDealer.CurrentPos].TMoney) &&
			(mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney != mGR.mPlayer[mGR.mDealer.CurrentPos].TMoney)) {
				if (M.mRand.nextBoolean())
					M.sound(mGR.mContext, R.drawable.call0);
				else
					M.sound(mGR.mContext, R.drawable.call1);
			}
			else if (raise == 0 && mGR.mDealer.CurrentBat == mGR.mPlayer[mGR.mDealer.CurrentPos].TMoney) {
				if (M.mRand.nextBoolean())
					M.sound(mGR.mContext, R.drawable.check);
				else
					M.sound(mGR.mContext, R.drawable.check2);
			}
		}
	
		// A raise that fits in AMoney is added; any nonzero raise counts toward RaiseCount and
		// makes this seat SmallBlind, so the street closes when action comes back to it. Otherwise
		// CurrentBat is capped at the stack. Example: bet 40, raise 30, AMoney 60 gives 60.
		if (mGR.mDealer.CurrentBat + raise <= mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney) {
			mGR.mDealer.CurrentBat += raise;
	
			if (raise != 0) {
				mGR.mDealer.RaiseCount++;
				findsmallblind();
			}
		}
		else if (mGR.mDealer.CurrentBat < mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney) {
			mGR.mDealer.CurrentBat = mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney;
		}
	
		// TMoney is the seat's total bet this hand, so it is set to the bet, not added to it. A
		// seat that cannot cover the bet puts in its whole AMoney.
		if (mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney - mGR.mDealer.CurrentBat >= 0)
			mGR.mPlayer[mGR.mDealer.CurrentPos].TMoney = mGR.mDealer.CurrentBat;
		else {
			mGR.mPlayer[mGR.mDealer.CurrentPos].TMoney = mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney;
			if (mGR.mDealer.CurrentBat < mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney)
				mGR.mDealer.CurrentBat = mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney;
		}
	}
	
	

	/**
	 * Held-arrow flags set here and read every frame by gameLogic to slide mRaise.
	 */
	boolean Left, Right;
	boolean HandleRaise( MotionEvent me){
		Left=false ;Right=false ;
		// The arrows at x ±0.4 register when the touch centre is within 0.2 of them, and only
		// while the slider can still move that way; lifting the finger clears both.
		if (CirCir( -.4 ,0 ,.1f ,screen2worldX(me.getX()),screen2worldY(me.getY()),.1f)&&mGR.mRaise>0){
			Left=true ;
			
		}
		if (CirCir( .4 , 0, .1f,screen2worldX(me.getX()),screen2worldY(me.getY()),.1f)&&mGR.mRaise<0.5f){
			Right=true ;
		}
		switch(me.getAction()){
		case MotionEvent.ACTION_UP: 
			Left=false; Right=false; 
			break;
		}
		return true;
	}
	
	/**
	 * On the pause screen: 8 resumes, 9 returns to the menu with save set so HandleAcc keeps the
	 * hand, and 10 quits to the menu, charging 100 and flooring the balance at 0.
	 */
	boolean HandleGame(MotionEvent event){
		mGR.mSel=0;
		
		if(M.GameScreen == 9){
			if(CircRectsOverlap( -.0f, .34f, mGR.mTex_Exit.width()/2, mGR.mTex_Exit.Height()/3,    screen2worldX(event.getX()),screen2worldY(event.getY()),  .10f)){
				mGR.mSel = 8;
			}if(CircRectsOverlap( .0f, .01f, mGR.mTex_Exit.width()/2, mGR.mTex_Exit.Height()/3,    screen2worldX(event.getX()),screen2worldY(event.getY()),  .10f)){
				mGR.mSel = 9;
			}if(CircRectsOverlap( .0f, -.3f, mGR.mTex_Exit.width()*1.5f, mGR.mTex_Exit.Height()/3,    screen2worldX(event.getX()),screen2worldY(event.getY()),  .10f)){
				mGR.mSel = 10;
			}
			if(event.getAction() == MotionEvent.ACTION_UP){
				switch(mGR.mSel){
				case 8 : 
					M.GameScreen = 4;
					mGR.mDealer.save = false;
					break;
				case 9 : 
					M.play(mGR.mContext,R.drawable.bgsound);
					M.GameScreen = 3;
					mGR.mDealer.save = true;
					break;
				case 10 : 
					M.play(mGR.mContext,R.drawable.bgsound);
					M.GameScreen = 3;
					mGR.mDealer.save = false;
					mGR.mMoney[0]-=100;
					if(mGR.mMoney[0]<0)
						mGR.mMoney[0]=0;
					
					break;		
					}
				mGR.mSel=0;
			}
		}else{
			
			// These layout values must match the ones DrawGamePlay uses, or taps will miss the
			// drawn buttons.
			float buttonGap = 0.4f;
			float startY = .80f;
			float startX = -0.865f;
		
			if(CirCir(0.9f, 0.9f, .1f,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.01f)){
				mGR.mSel = 6;
			}
			if(CirCir(0.9f, .59f, .1f,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.01f)){
				mGR.mSel = 7;
			}
			// Releasing over a seat's cap shows that seat's info panel for another 100 frames.
			for(int i=0;i<mGR.mPlayer.length;i++){
				if(event.getAction() == MotionEvent.ACTION_UP)
				if(CirCir(mGR.mCap[i].x,mGR.mCap[i].y,.1f,screen2worldX(event.getX()), screen2worldY(event.getY()),  .01f)){
					mGR.mPlayer[i].ShowPopUP = 0; 
				}
			}
			// Buttons are hit-tested only on seat 0's turn. Slot 0 is call or slot 1 is check,
			// depending on whether a bet is owed; slots 2 and 3 give mSel 3 and 4; the right
			// button gives 5. All boxes use the call texture's size.
			if(mGR.mDealer.CurrentPos==0){
			if(mGR.mDealer.CurrentBat!=mGR.mPlayer[0].TMoney  ){
				if(CircRectsOverlap(startX, startY - 0 * buttonGap, mGR.mTex_Call[0].width()/2,  mGR.mTex_Call[0].Height()/2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.01f)){
					mGR.mSel = 1;
				}
			}else{
				if(CircRectsOverlap(startX, startY -1* buttonGap, mGR.mTex_Call[0].width()/2,  mGR.mTex_Call[0].Height()/2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.01f)){
					mGR.mSel = 2;
				}
			}
			for(int i=2;i<4;i++){
			if(CircRectsOverlap(startX, startY -i* buttonGap, mGR.mTex_Call[0].width()/2,  mGR.mTex_Call[0].Height()/2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.01f)){
				mGR.mSel = i+1;
			}}
			if(CircRectsOverlap(.86f, -0.4f, mGR.mTex_Call[0].width()/2,  mGR.mTex_Call[0].Height()/2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.01f)){
				mGR.mSel = 5;
			} 
			}if(event.getAction() == MotionEvent.ACTION_UP){
				if(mGR.mSel==6){
					M.setValue = !M.setValue;
				}else if(mGR.mSel==7){
					M.GameScreen=9;
				}else if(mGR.mDealer.IsgameCoplete == 1)
				restart();
			else
			if (mGR.mDealer.CurrentPos == mGR.mDealer.SmallBlind && mGR.mDealer.ShowCard == 5) {
				CheckForWin();
			} else {
				if(mGR.mDealer.CurrentPos==0)
				switch(mGR.mSel){
				
				// Call and check both use Raise(0), which works out from the bet which one it is,
				// and both then pass the turn, possibly open a street, and leave the slider.
				case 1 : 
					
					Raise(0);
					goNext();	
					ShowCards();
					M.GameScreen = 4;
				
					break;
					
				case 2 : 
					
					Raise(0);
					goNext();	
					ShowCards();
					M.GameScreen = 4;
						break;
				// Fold-skip also sets skip, which removes the 50-frame wait for the other seats;
				// plain fold does not. Neither calls ShowCards.
				case 3 : 
				
					fold(0);
					mGR.mDealer.skip =true;
					goNext();
					M.GameScreen =4;
					break;
					
				case 4 :   
					
					fold(0);
					goNext();
					M.GameScreen = 4;
					break;
				case 5 : 
					
					// A short stack goes all-in: Raise(AMoney) overshoots and caps CurrentBat at
					// the stack. Otherwise the first press opens the slider at 0 and a press on
					// screen 10 commits cMoney*mRaise*2, for example 200*0.3 = 60.
					if((mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney-mGR.mPlayer[mGR.mDealer.CurrentPos].TMoney) < mGR.mDealer.CurrentBat){
					Raise(mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney);
						
						goNext();
						ShowCards();
						M.GameScreen = 4;
					}else
					if(M.GameScreen == 10){
						int cMoney = mGR.mPlayer[mGR.mDealer.CurrentPos].AMoney-mGR.mPlayer[mGR.mDealer.CurrentPos].TMoney;
						Raise((int)(cMoney*(mGR.mRaise*2)));
						goNext();
						ShowCards();
						M.GameScreen = 4;
					}else{
						
					M.GameScreen = 10;
					mGR.mRaise=0;
					}
					
					
					
					break;
				}
			}
			mGR.mSel=0;}
		}
		return true;
		
	}
	
	/**
	 * Settles the pot before anything else. When seat 0 is broke, pos is 1 plus the number of
	 * seats with more money: mScore[0] counts games, slots 1 to 3 count those places, and slot 4
	 * counts lower ones. Example: two richer seats give pos 3 and a loss of 100.
	 */
	void restart() {
		Money();
		restartCounter = 0;
		mGR.mDealer.save=false;
		if (mGR.mPlayer[0].AMoney <= 0) {
			int pos = 1;
			for (int i = 1; i < mGR.mPlayer.length; i++) {
				if (mGR.mPlayer[0].AMoney < mGR.mPlayer[i].AMoney)
					pos++;
			}
			M.GameScreen = 7;
			mGR.mScore[0]++;
			if (pos < 4)
				mGR.mScore[pos]++;
			else {
				mGR.mScore[4]++;
			}
			if (pos==1) {
				// First place pays 400 and any other place costs 100; stacks are refilled to 100
				// only when mMoney[0] is strictly above 100.
				mGR.mMoney[0]+=400;
			}
			else
				mGR.mMoney[0]-=100;
			if (mGR.mMoney[0]>100) {
				for (int i = 0; i < mGR.mPlayer.length; i++)
					mGR.mPlayer[i].AMoney = 100;
			}
		}
		else {
			// Seat 0 still has chips, so the next hand is dealt.
			mGR.reset();
		}
	}
	
	/**
	 * Maps a pixel to -1..1 across the screen; for a width of 800, x 600 gives (0.75-0.5)*2 = 0.5.
	 * The Y version negates so that up is positive.
	 */
	float screen2worldX(float a){
		return (( a / M.ScreenWidth ) - 0.5f) * 2.0f;
	}
	float screen2worldY(float a){
		return (( a / M.ScreenHieght ) - 0.5f) * -2.0f;
	}
	/**
	 * Rectangles are given as corner plus size, and edges that only touch do not count as overlap.
	 */
	boolean Rect2RectIntersection(float ax, float ay, float adx, float ady, float bx, float by, float bdx, float bdy)
	{
		return ax + adx > bx && ay + ady > by && bx + bdx > ax && by + bdy > ay;
	}
	/**
	 * The strict comparison means circles that only touch do not count.
	 */
	boolean CirCir( double cx1, double cy1, double r1,    double cx2, double cy2, double r2)
	{
	    float bVectMag = (float)Math.sqrt((cx1 - cx2)*(cx1 - cx2) + (cy1 - cy2)*(cy1 - cy2));
	    return bVectMag < (r1 + r2);
	}	
	
	/**
	 * Draws digits left to right, one glyph width apart: 305 puts 3, 0 and 5 at x, x+dx and x+2dx.
	 * A minus sign maps to -3 and is skipped, so negatives are drawn without a sign.
	 */
	void drawNumber(GL10 gl, int no,float x,float y,int color){
		float dx = mGR.mTex_Font[color][0].width();
		String strs = "" + no;
		for (int i = 0; i < strs.length(); i++) {

			int k = strs.charAt(i) - 48;
			if (k >= 0 && k < mGR.mTex_Font[color].length)
				mGR.mTex_Font[color][k].drawPos(gl, i * dx + x, y);
		}
	}
	/**
	 * With two or more seats still in, it walks forward circularly from the current seat to the
	 * next one that has not folded. With one seat left, the hand ends through CheckForWin.
	 */
	void goNext() {
		int curr = 0;
		for (int i = 0; i < mGR.mPlayer.length; i++) {
			if (mGR.mPlayer[i].State > -1)
				curr++;
		}
		if (curr > 1) {
			curr = mGR.mDealer.CurrentPos;
			for (int i = 0; i < mGR.mPlayer.length; i++) {
				if (curr == mGR.mPlayer.length - 1)
					curr = 0;
				else
					curr++;
				if (mGR.mPlayer[curr].State > -1) {
					mGR.mDealer.CurrentPos = curr;
					break;
				}
			}
		}
		else
			CheckForWin();
	}
	/**
	 * The last raiser is stored as SmallBlind, marking the seat whose turn closes the betting
	 * round.
	 */
	void findsmallblind() {
		mGR.mDealer.SmallBlind = mGR.mDealer.CurrentPos;
	}
	
	/**
	 * Sets IsgameCoplete first so drawing and input switch to the results. tempState holds every
	 * seat's State, sorted descending by swaps, so tempState[0] is the best hand value.
	 */
	void CheckForWin() {
		mGR.mDealer.IsgameCoplete = 1;
		int[] tempState = new int[mGR.mPlayer.length];
		for (int i = 0; i < mGR.mPlayer.length; i++) {
			if (mGR.mPlayer[i].State > -1)
				mGR.mRules.SortCard(i, mGR.mDealer.ShowCard);
			tempState[i] = mGR.mPlayer[i].State;
		}
		for (int i = 0; i < mGR.mPlayer.length; i++) {
			for (int j = i + 1; j < mGR.mPlayer.length; j++) {
				if (tempState[i] < tempState[j]) {
					int temp = tempState[i];
					tempState[i] = tempState[j];
					tempState[j] = temp;
				}
			}
		}
		// k counts the seats tied at the best value; best gets room for two hole cards for each.
		int k = 0;
		for (int i = 0; i < mGR.mPlayer.length; i++) {
			if (tempState[0] == tempState[i])
				k++;
		}
		if (k == 0)
			k = 5;
		int[] best = new int[k * 2];
		int count = 0;
		// For each seat holding the best value, top7 is cleared and refilled by SortCard, and the
		// seat's hole cards found in it are collected, up to k*2 cards.
		for (int i = 0; i < mGR.mPlayer.length; i++) {
			if (tempState[0] == mGR.mPlayer[i].State && mGR.mPlayer[i].State > -1) {
				resettop7();
				mGR.mRules.SortCard(i, mGR.mDealer.ShowCard);
				for (int j = 0; j < mGR.top7.length; j++) {
					if (count < k * 2) {
						if (mGR.mPlayer[i].CA.CardNo == mGR.top7[j])
							best[count++] = mGR.top7[j];
						if (mGR.mPlayer[i].CB.CardNo == mGR.top7[j])
							best[count++] = mGR.top7[j];
					}
				}
			}
		}
		// One pass that swaps any higher rank into best[0], leaving the top rank there: ranks
		// [4,11,7] give 11.
		for (int i = 0; i < best.length; i++) {
			if (best[0] % 13 < best[i] % 13) {
				int temp = best[0];
				best[0] = best[i];
				best[i] = temp;
			}
		}
	
		for (int L = 0; L < mGR.Winer.length; L++) {
			mGR.Winer[L] = -1;
		}
		// Walks the first ten shuffled cards, which are the hole cards dealt two per player, so L
		// / 2 is the player index; this assumes five players. When no top hand uses a hole card
		// (count 0), the table plays and every top player wins.
		for (int L = 0; L < 10; L++) {
			if (mGR.mPlayer[L / 2].State > -1)
				if (tempState[0] <= mGR.mPlayer[L / 2].State) {
					// A seat at the top value wins when a hole card's rank equals the top
					// collected rank, or when no hole card was collected. SortCard is run again
					// for the seat so that its hole cards and the table cards in top7 get marked
					// for highlighting.
					if (mGR.cardShuffle[L] % 13 == best[0] % 13 || count == 0) {
						int K;
						mGR.mRules.SortCard(L / 2, mGR.mDealer.ShowCard);
						for (K = 0; K < mGR.top7.length; K++) {
							// Winer holds the seat's own index for winners and -1 for the rest;
							// Money reads it this way.
							mGR.Winer[L / 2] = L / 2;
							if (mGR.mPlayer[L / 2].CA.CardNo == mGR.top7[K])
								mGR.mPlayer[L / 2].CA.win = true;
							if (mGR.mPlayer[L / 2].CB.CardNo == mGR.top7[K])
								mGR.mPlayer[L / 2].CB.win = true;
							if (mGR.cardShuffle[10] == mGR.top7[K])
								mGR.tabCard[0] = true;
							if (mGR.cardShuffle[11] == mGR.top7[K])
								mGR.tabCard[1] = true;
							if (mGR.cardShuffle[12] == mGR.top7[K])
								mGR.tabCard[2] = true;
							if (mGR.cardShuffle[13] == mGR.top7[K])
								mGR.tabCard[3] = true;
							if (mGR.cardShuffle[14] == mGR.top7[K])
								mGR.tabCard[4] = true;
						}
					}
				}
		}
	}
	/**
	 * Filling with -1 keeps stale entries from an earlier SortCard from matching a card number.
	 */
	void resettop7() {
		for (int i = 0; i < mGR.top7.length; i++) {
			mGR.top7[i] = -1;
		}
	}
	/**
	 * When the turn reaches SmallBlind before the river, the raise count resets and the next
	 * street opens: 0 to 3 for the flop, then 4 and 5. If SmallBlind has folded, the current seat
	 * takes over so the round can still close.
	 */
	void ShowCards() {
		if (mGR.mDealer.CurrentPos == mGR.mDealer.SmallBlind && mGR.mDealer.ShowCard < 5) {
			mGR.mDealer.RaiseCount = 0;
			if (mGR.mDealer.ShowCard < 3)
				mGR.mDealer.ShowCard = 3;
			else
				mGR.mDealer.ShowCard++;
		}
		else if (mGR.mPlayer[mGR.mDealer.SmallBlind].State == -1)
			mGR.mDealer.SmallBlind = mGR.mDealer.CurrentPos;
	}
	
	/**
	 * ManyCalculation makes the settlement run once per hand, even though restart can be reached
	 * by both a tap and the timer. count is the number of winners, totalmaney the pot and bigmeney
	 * the largest bet.
	 */
	void Money() {
		if (!mGR.mDealer.ManyCalculation) {
			mGR.mDealer.ManyCalculation = true;
			int count = 0, totalmaney = 0;
			int winner = 0, bigmeney = 0;
			for (int i = 0; i < mGR.Winer.length; i++) {
				if (mGR.Winer[i] != -1) {
					count++;
					winner = i;
				}
				totalmaney += mGR.mPlayer[i].TMoney;
				if (bigmeney < mGR.mPlayer[i].TMoney) {
					bigmeney = mGR.mPlayer[i].TMoney;
				}
			}
			// A lone winner whose stack is below the largest bet wins only what it could match:
			// each seat pays at most that cap. Example: the winner has 50, and bets are 50, 100
			// and 30; it collects 130 and nets 80, while the seat that bet 100 loses 50.
			if (count <= 1 && bigmeney > mGR.mPlayer[winner].AMoney) {
				bigmeney = mGR.mPlayer[winner].AMoney;
				count = totalmaney = 0;
				for (int i = 0; i < mGR.Winer.length; i++) {
					if (mGR.Winer[i] != -1) {
						count++;
						winner = i;
					}
					if (bigmeney > mGR.mPlayer[i].TMoney) {
						totalmaney += mGR.mPlayer[i].TMoney;
					}
					else {
						totalmaney += bigmeney;
					}
				}
				for (int i = 0; i < mGR.Winer.length; i++) {
					if (mGR.Winer[i] != -1) {
						mGR.mPlayer[i].AMoney += totalmaney;
						winner = i;
					}
					if (bigmeney > mGR.mPlayer[i].TMoney) {
						mGR.mPlayer[i].AMoney -= mGR.mPlayer[i].TMoney;
					}
					else {
						mGR.mPlayer[i].AMoney -= bigmeney;
					}
	
				}
			}
			else {
				// Otherwise the pot is shared equally among the winners, and every seat pays its
				// full bet; with a pot of 90 and two winners, each receives 45.
				totalmaney /= count;
				for (int i = 0; i < mGR.Winer.length; i++) {
					if (mGR.Winer[i] != -1) {
						mGR.mPlayer[i].AMoney += totalmaney;
						winner = i;
					}
					mGR.mPlayer[i].AMoney -= mGR.mPlayer[i].TMoney;
				}
			}
			// Bets are cleared so the next hand's tags and pot start at 0.
			for (int i = 0; i < mGR.mPlayer.length; i++)
				mGR.mPlayer[i].TMoney = 0;
	
			// With a single winner, a coin flies from each other seat's card toward the winner's
			// bet tag; the winner's own coin is parked at -100 and stays still.
			if (count == 1) { // if it has only one winner
				for (int i = 0; i < mGR.coinani.length; i++) {
					if (winner != i) {
						if (winner < 2) {
							mGR.coinani[i].setcoin(mGR.mPlayer[i].CB.x,
									mGR.mPlayer[i].CB.y, mGR.mCap[winner].ax-.03f,
									mGR.mCap[winner].y-0.5f);
						}
						else {
							mGR.coinani[i].setcoin(mGR.mPlayer[i].CB.x,
									mGR.mPlayer[i].CB.y, mGR.mCap[winner].ax-.03f,
									mGR.mCap[winner].y+0.45f);
							
						}
					}
					else {
						mGR.coinani[i].x = mGR.coinani[i].y = -100;
						mGR.coinani[i].vx = mGR.coinani[i].vy = 0;
					}
				}
			}
		}
	}
	  
	  /**
	   * Pulses the star between scale 0.5 and 1.1 in steps of 0.03 at (0.8, 0.88), the spot the
	   * handlers test as the store-page target.
	   */
	  void star(GL10 gl) {
			if (scal > 1.1)
				scalV = -.03f;
			if (scal < .5)
				scalV = .03f;
			scal += scalV;
			mGR.mTex_Star.drawScal(gl, scal, scal, .80f,.88f);
		}
		/**
		 * Coins are drawn and then stepped, so each frame shows the position from before the
		 * update.
		 */
		void drawCoin(GL10 gl) {
			for (int i = 0; i < mGR.coinani.length; i++) {
				drawImg(gl, mGR.mTex_Chip, mGR.coinani[i].x, mGR.coinani[i].y);
				mGR.coinani[i].update();
			}
			if (counter % 20 == 0)
				reset();
		}
		
		
		/**
		 * A touch within the skip button's width*2 plus 0.05 of (0.9, 0.9) selects skip; any other
		 * touch selects the store link, so every release leads to one of the two actions.
		 */
		boolean HandleAd(MotionEvent event){			
			
			mGR.mSel=0;
			if(CirCir(.90f,.90f,   mGR.mTex_Skip.width()*2,    screen2worldX(event.getX()),screen2worldY(event.getY()),  0.05f))
					mGR.mSel=1;
			else mGR.mSel=2;
			if(event.getAction()==MotionEvent.ACTION_UP){
				 Intent intent = new Intent(Intent.ACTION_VIEW);
				switch(mGR.mSel){
				case 1:  
					M.GameScreen = 2;
					// Skipping loads the splash image into the logo slot that screen 2 draws.
					mGR.mTex_Logo = mGR.add("splash.jpg");
					break;
				case 2:  
					intent.setData(Uri.parse("market://details?id="+"com.elridor.game.BirdFight"));
					mGR.mContext.startActivity(intent);
									break;
				}
				
				if(mGR.mSel!=0)mGR.mSel=0;
			}
			return true;
			
		}
		
	void reset(){}
}
