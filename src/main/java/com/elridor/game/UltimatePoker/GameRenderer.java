/*
 * Renders the poker table through OpenGL ES. The constructor loads every texture from the app's
 * assets into SimplePlane objects, builds five players, five caps and five coin animations, and
 * calls reset. reset reshuffles the deck and the caps and gives each player two cards from the
 * shuffled order. While two or more players stay active, it moves the dealer position to the next
 * active player; once at most one remains, it ranks player 0 by money and updates the score and
 * money tallies instead. Each frame clears the buffers, draws the root Group and sleeps to hold
 * about 30 frames per second.
 */
package com.elridor.game.UltimatePoker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLSurfaceView;

import java.io.InputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameRenderer  implements GLSurfaceView.Renderer{
	 Context mContext;
	 Start mStart; 
	 final Group root;
	 
	 SimplePlane mTex_Continue,mTex_BG, mTex_Score,mTex_Acc, mTex_Help, mTEx_uPoker, mTex_Logo, mTex_Back;
	 SimplePlane mTex_Play, mTex_Exit, mTex_Menu, mTex_Pause, mTex_Star;
	 
	 SimplePlane mTex_Select, mTex_Skip;
	 SimplePlane[] mTex_Sound;
	 
	 SimplePlane mTex_GameBG;
	 SimplePlane[] mTex_Card;
	 SimplePlane[][] mTex_Cap;
	 SimplePlane mTex_Arrow;
	 SimplePlane mTex_CardBack;
	 SimplePlane mTex_bundle;
	 SimplePlane mTex_Playerinfo;
	 
	 SimplePlane mTex_Chip;
	 SimplePlane   mTex_Raisedot;
	 SimplePlane   mTex_Raisebar;
	 
	 SimplePlane[] mTex_Call;
	 SimplePlane[] mTex_Check;
	 SimplePlane[] mTex_Fold;
	 SimplePlane[] mTex_Raise;
	 SimplePlane[] mTex_Allin; 
	 SimplePlane[] mTex_Bat;
	 
	 SimplePlane[] mTex_Foldskip;
	
	 SimplePlane[] mTex_CardSelect;
	 SimplePlane[] mTex_Rect;
	 
	 SimplePlane mTex_Taptocontinue;
	 
	 SimplePlane mTex_Setting;
	 SimplePlane mTex_Home;
	 
	 SimplePlane[][] mTex_Font;
	 
	 
	 /**
	  * Five flags, all cleared by every full reset.
	  */
	 boolean[] tabCard=new boolean[5];	 
	 
	 /**
	  * Deck order: it starts as 0..51 in init, ShuffleCards permutes it in place, and reset deals
	  * entries 0–9.
	  */
	 byte[] cardShuffle = new byte[52];
	 int[] tmpArray = new int[7];
	 int[] tmpArray2 = new int[7];
	 int[] top7 = new int[7];
	 
	 int mMaxX, mMaxY;
	 
	 int[] Winer=new int[5];
	 
	 int throughCard=0;
	 
	 int mSel = 0;
	 
	 /**
	  * Index 0 counts finished games; indexes 1–3 count finishes at that rank by player 0's money.
	  */
	 int[] mScore = new int[5];
	 
	 /**
	  * mMoney[0] starts at 250 when no game has been counted, gains 400 for first place and loses
	  * 100 for any other place.
	  */
	 float[] mMoney = new float[2];
	 
	 float mRaise=0;
	 
	 Player[] mPlayer;
	 Rules mRules;
	 Dealer mDealer=new Dealer();
	 long startTime = System.currentTimeMillis();
	
	 
	 Cap[] mCap;
	 
	 float mBundleX,mBundleY;
	 
	 CoinAni coinani[];
	 long LoanTime;
	 
	 String packages = new String();
	
	 
 	public GameRenderer(Context cContext)
	{	
 	
   	 	mContext = cContext;
   	 	// The context must be the Start activity, or this cast throws ClassCastException.
   	 	mStart = (Start) mContext; 
   	 
   	 	// root is built before init because reset, which init calls, calls root.Raise.
   	 	root = new Group(this);

   	 	init();
	}
 	
	
	void init()
	{
	    // Any exception here is only printed, so a failure leaves every field this method assigns
	    // later still null.
	    try {
	   	mTex_Logo = add("mano.png");  
	   	
	   	mTex_Skip = add("skip.png");
	   	
	   	mTex_BG = add("uibg.jpg");  
	   	mTex_Back = add("backbutton.png");
	   	mTex_Play =add("continue.png");
	   	mTex_Exit =add("exitbutton.png");
	   	mTex_Menu =add("menubutton.png");
	   	mTex_Pause =add("pausese.png");
	   	mTex_Star =add("star.png");
	   	mTEx_uPoker=add("ultimatepoker.png");
	   	mTex_Help=add("Help.png");
	   	mTex_Score=add("score.png");
	   	mTex_Acc=add("account.png");
	   	
	   	mTex_Continue = add("gamepaused.png");
	   	mTex_Select = add("select.png");
	   	mTex_Arrow = add("playerarrw.png");
	   	mTex_Taptocontinue=add("taptocontinue.png");
	   	
	   	mTex_Sound = new SimplePlane[2];
	   	mTex_Sound[0] = add("soundse.png");
	   	mTex_Sound[1] = add("soundoff.png");
	   	
	   	mTex_GameBG = add("bg.jpg");	
	   	mTex_CardBack = add("cardback.png");
	   	mTex_bundle = add("cardbundle.png");	   	
	   	mTex_Playerinfo = add("playerinfo.png");
	   	
	   	mTex_Raisedot = add("raisedot.png");
	   	mTex_Raisebar = add("raisebar.png");
	   	mTex_Setting = add("settingse.png");
	   	mTex_Home = add("homese.png");
	   	
	   	mTex_Call = new SimplePlane[2];
	   	mTex_Call[0] = add("callde.png");
	   	mTex_Call[1] = add("callse.png");
	   	
	   	mTex_Check = new SimplePlane[2];
	   	mTex_Check[0] = add("checkde.png");
	   	mTex_Check[1] = add("checkse.png");	
	   	
	   	mTex_Fold = new SimplePlane[2];
	   	mTex_Fold[0] = add("foldde.png");
	   	mTex_Fold[1] = add("foldse.png");		   	
	   	
	   	mTex_Foldskip = new SimplePlane[2];
	   	mTex_Foldskip[0] = add("foldskipde.png");
	   	mTex_Foldskip[1] = add("foldskipse.png");	
	   	
	   	mTex_Raise = new SimplePlane[2];
	   	mTex_Raise[0] = add("raisede.png");
	   	mTex_Raise[1] = add("raisese.png");
	   	
	   	mTex_Allin = new SimplePlane[2];
	   	mTex_Allin[0] = add("allinde.png");
	   	mTex_Allin[1] = add("allinse.png");
	   	
	   	mTex_Bat = new SimplePlane[2];
	   	mTex_Bat[0] = add("Betde.png");
	   	mTex_Bat[1] = add("betse.png");

	   	mTex_CardSelect = new SimplePlane[2];
	   	mTex_CardSelect[0] = add("card0.png");
	   	mTex_CardSelect[1] = add("card1.png");
	   	
	   	mTex_Rect = new SimplePlane[4];
	   	mTex_Rect[0]  = add("chip/betgreen.png");
	   	mTex_Rect[1] = add("chip/betwhite.png");
	   	mTex_Rect[2] = add("chip/betpink.png");
	   	mTex_Rect[3] = add("chip/betyellow.png");
	   	
	   	mTex_Chip = add("chip/bchip.png");
	   	 
	   	 for (byte j = 0; j< cardShuffle.length; j++)
	   		 cardShuffle[j] = j;
	   	 
		 	// load tex
	   	 
	   	 mTex_Cap = new SimplePlane[8][];
	   	
	   	 int i;
	   	 // Eight cap rows of two frames each, read from "cap/<row><frame>.png"; row 3, frame 1 is
	   	 // "cap/31.png".
	   	 for(i=0;i<mTex_Cap.length;i++)
		 {	   		 
	   		mTex_Cap[i] = new SimplePlane[2];
	   		
	   		for(int j=0;j<mTex_Cap[i].length;j++) 
	   		mTex_Cap[i][j] = add("cap/"+i+""+j+".png");
		 } 
		 
	   	 mTex_Card = new SimplePlane[52];
	   
		 // Card i loads "<i/13>/<i%13>.png", so card 27 reads "2/1.png".
		 for(i=0;i<mTex_Card.length;i++)
		 mTex_Card[i] = add(""+i/13+"/"+i%13+".png");
		 
		 mCap = new Cap[5];
		  
		 // Positions fall within the -1..1 range that the identity matrices set in
		 // onSurfaceChanged leave on screen.
		 mCap[0]=new Cap(-0.5f,0.65f,0);	 //player1
		 mCap[1]=new Cap( 0.47f,0.65f,1);//	player2   			 
		 mCap[2]=new Cap( 0.47f,-0.65f,4);//	player3	
		 mCap[3]=new Cap(-0.0f,-0.65f,5);//	player4					
		 mCap[4]=new Cap(-0.5f,-0.65f,6);//	player5
		 
		mRules=new Rules(this);
		 
		mPlayer = new Player[5];
		 
		for (i=0;i<mPlayer.length;i++)
		{
			mPlayer[i] = new Player();
			
		}
		
		// font and reset have to follow the cap, rules and player setup, because reset reads mCap,
		// mPlayer and cardShuffle.
		font();
		reset();
		
		// The starting stake applies only when no finished game has been counted yet.
		if (mScore[0]==0){
			mMoney[0] = 250;}
		
		coinani = new CoinAni[5];
		for(i=0;i<coinani.length;i++)
			coinani[i] = new CoinAni();
		
	} catch (Exception e) {
		System.out.println("__hhhh______"+e);
	}
		
		 
	}
	/**
	 * A pending mDealer.save skips the whole reset once and clears the flag, so the next call runs
	 * normally.
	 */
	void reset() {
		
		if(!mDealer.save) {
		
		throughCard=0;
		
		int[] cap = new int[8];
		
		int i,j;
		
		for(i = 0; i < cap.length; i++)
			cap[i] = i;

		// Swaps each of entries 0–3 with one picked by M.mRand.nextInt(3); the next loop adds 4 to
		// its pick, so its partners start at index 4. Caps then take cap[0], cap[1], cap[4],
		// cap[5] and cap[6], each a row of mTex_Cap.
		for(i = 0; i < 4; i++) {
			j = M.mRand.nextInt(3);
			
			int temp = cap[i];
			cap[i] = cap[j];
			cap[j] = temp;
		}
		
		for(i = 4; i < cap.length; i++) {
			j = M.mRand.nextInt(3) + 4;
			
			int temp = cap[i];
			cap[i] = cap[j];
			cap[j] = temp;
		}
		
		mCap[0].setCap(cap[0]);
		mCap[1].setCap(cap[1]);
		mCap[2].setCap(cap[4]);
		mCap[3].setCap(cap[5]);
		mCap[4].setCap(cap[6]);
		
		ShuffleCards();
		
		mBundleX=0.0f;
		mBundleY=0.29f;
		
		float szx = 2;
		
		// Player i gets shuffled cards 2i and 2i+1 and keeps its AMoney. Both cards start at the
		// bundle with that player's own pair of offsets doubled by szx, so player 0's first pair
		// is (-0.106, 0.012).
		mPlayer[0].set(cardShuffle[0],cardShuffle[1],mPlayer[0].AMoney,mBundleX,mBundleY,-0.053f*szx,(0.006f*szx),mBundleX,mBundleY,-0.053f*szx,(0.008f*szx));
		mPlayer[1].set(cardShuffle[2],cardShuffle[3],mPlayer[1].AMoney,mBundleX,mBundleY, 0.053f*szx,(0.006f*szx),mBundleX,mBundleY, 0.056f*szx,(0.008f*szx));
		mPlayer[2].set(cardShuffle[4],cardShuffle[5],mPlayer[2].AMoney,mBundleX,mBundleY, 0.025f*szx,-0.03f*szx,mBundleX,mBundleY, 0.021f*szx,-0.03f*szx);
		mPlayer[3].set(cardShuffle[6],cardShuffle[7],mPlayer[3].AMoney,mBundleX,mBundleY, 0.003f*szx,-0.05f*szx,mBundleX,mBundleY,-0.004f*szx,-0.05f*szx);
		mPlayer[4].set(cardShuffle[8],cardShuffle[9],mPlayer[4].AMoney,mBundleX,mBundleY,-0.025f*szx,-0.03f*szx,mBundleX,mBundleY,-0.021f*szx,-0.03f*szx);

				int curr=0;
		
		mDealer.CurrentPos=mDealer.lastPositon;
		
		// Counts the players whose State is above -1.
		for(i=0;i<mPlayer.length;i++)
		{
			if(mPlayer[i].State>-1)
				curr++;
		}
		
		if(curr > 1) {
		curr=mDealer.lastPositon;
		// Moves lastPositon forward to the next player with State above -1, wrapping from 4 to 0;
		// from 4 with player 0 active, it becomes 0.
		for (i=0;i<mPlayer.length;i++)
		{
			if(curr==mPlayer.length-1)
				curr=0;
			else
				curr=curr+1;		
			
			if (mPlayer[curr].State >-1)
			{
				mDealer.lastPositon=curr;
				break;
			}
			
		}
		
		curr=mDealer.lastPositon;
			// Walks backward from the new position (0 wraps to 4) to the nearest active player,
			// sets CurrentBat to TableBat and calls root.Raise(0). mDealer.set below later
			// overwrites both bets.
			for (i=0;i<mPlayer.length;i++)
			{
				if(curr<=0)
					curr=mPlayer.length-1;
				else
					curr=curr-1;		
				
				if (mPlayer[curr].State >-1)
				{
					mDealer.CurrentBat = mDealer.TableBat;
					root.Raise(0);
					break;
				}
				
			}
			
		}
					
		else {
			
			// With one or no active player, curr becomes player 0's rank: 1 plus one for each
			// opponent holding more AMoney. Two richer opponents give rank 3, so mScore[3] rises
			// and mMoney[0] drops by 100. Only rank 1 earns 400, and ranks 4–5 get no per-rank
			// count.
			curr = 1;
			
			for(i=1;i<mPlayer.length;i++)
			{
				if(mPlayer[0].AMoney < mPlayer[i].AMoney)
					curr++;
			}
			
			M.GameScreen = 7;
			
			mScore[0] ++;
			
			if(curr < 4)
				mScore[curr] ++;
			
			if(curr==1) {
				mMoney[0] += 400;
			} else 
				mMoney[0] -= 100;
		}
				
		
		// Each full reset raises both bets to TableBat+2, so a TableBat of 2 becomes 4 for the
		// next hand.
		mDealer.set(mDealer.lastPositon, mDealer.TableBat+2, mDealer.TableBat+2);
		
		for (i=0;i<tabCard.length;i++)
		{
			tabCard[i]=false;
		}	
		
		mDealer.ShowCard =0;
		
		throughCard = 0;
		} else {
			mDealer.save = false;
		}

	}
	
	/**
	 * Makes 52 × 52 = 2704 swaps of two positions. Each position is a draw from M.mRand, scaled by
	 * 10000000, passed through Math.abs and reduced modulo 52, with i%5 choosing which draw method
	 * is used. Swapping keeps the same 52 values in the array.
	 */
	void ShuffleCards(){
		int a,b;
		byte temp;
		 for (byte k=0; k<cardShuffle.length ; k++)
		  {
			 for (byte i=0; i<cardShuffle.length ; i++)
			  {
				  if (i%5==0)
				  {
					  a= (int) (Math.abs(M.mRand.nextDouble()*10000000) %52);
					  b = (int) (Math.abs(M.mRand.nextFloat()*10000000) %52);
				  }else if (i%5==1)
				  {
					  a= (int) (Math.abs(M.mRand.nextFloat()*10000000) %52);
					  b= (int) (Math.abs(M.mRand.nextLong()*10000000) %52);
				  }else if (i%5==2)
				  {
					  a= (int) (Math.abs(M.mRand.nextLong()*10000000) %52);
					  b= (Math.abs(M.mRand.nextInt()*10000000) %52);
				  }else if (i%5==3)
				  {
					  a= (int) (Math.abs(M.mRand.nextDouble()*10000000) %52);
					  b= (Math.abs(M.mRand.nextInt()*10000000) %52);
				  }else  
				  {
					  a= (int) (Math.abs(M.mRand.nextFloat()*10000000) %52);
					  b= (Math.abs(M.mRand.nextInt(52)*10000000) %52);
				  }
				  
				   temp = cardShuffle[a];
				  cardShuffle[a]=cardShuffle[b];
				  cardShuffle[b]=temp;
				}
		  }
	}
	
	
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
		gl.glClearColor(0f, 0f, 0f, .5f);
		gl.glShadeModel(GL10.GL_SMOOTH);				
		gl.glClearDepthf(1.0f);							
		gl.glEnable(GL10.GL_DEPTH_TEST);				
		// GL_LEQUAL lets a plane drawn later at equal depth overwrite an earlier one.
		gl.glDepthFunc(GL10.GL_LEQUAL);					
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);

	}
	
	
	@Override
	public void onDrawFrame(GL10 gl) {
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT |
                GL10.GL_DEPTH_BUFFER_BIT);

		gl.glLoadIdentity();    
		
		root.draw(gl);
		
		// keep each frame at least 33 ms long
		long dt = System.currentTimeMillis() - startTime;
		// Sleeps off whatever is left of 33 ms since startTime, capping the rate near 30 frames
		// per second; a frame that took 20 ms sleeps 13.
		if( dt < 33 )
	  	{
			try {
		  		Thread.sleep( 33 - dt);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
	  	}
		// Set after the sleep, so the next measurement counts from the end of this frame.
		startTime = System.currentTimeMillis();	
	
		
		
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {	
		
		gl.glViewport(0, 0, width, height);				
		// Both matrices are left at identity, so drawing coordinates map straight onto the -1..1
		// viewport range.
		gl.glMatrixMode(GL10.GL_PROJECTION);			
		gl.glLoadIdentity();							

		gl.glMatrixMode(GL10.GL_MODELVIEW);				
		gl.glLoadIdentity();							
	}
	
	
	public void onAccelerationChanged(float x, float y, float z)
	{}

	public void onShake(float force)
	{}
	
	/**
	 * Sizes the plane by the bitmap's size over 480×320, so a 240×160 image gives 0.5 by 0.5. A
	 * missing asset yields a null bitmap, getWidth then throws inside the try, and null is
	 * returned.
	 */
	SimplePlane add(String ID)
	{
		SimplePlane SP=null;
			Bitmap b = LoadImgfromAsset(ID);
		try
		{	
		SP = new SimplePlane( 1, 1, b.getWidth()/480f, b.getHeight()/320f);
		SP.loadBitmap(b);
		}
		catch(Exception e){}
		
		return SP;
	}
	SimplePlane addBitmap(Bitmap b)
	{
		SimplePlane SP=null;
			
		try
		{	 
			SP = new SimplePlane( 1, 1, b.getWidth()/480f, b.getHeight()/320f);
		SP.loadBitmap(b);
		}
		catch(Exception e){}
		
		return SP;
	}
	
	
	/**
	 * Returns null when the asset cannot be opened or decoded.
	 */
	Bitmap LoadImgfromAsset(String ID)
	{
		Bitmap bitmap=null;
		try{
			InputStream is= mContext.getAssets().open(ID);
			bitmap= BitmapFactory.decodeStream(is);
			is.close();
		}
		catch(Exception e){}
		return bitmap;
	}
	
	/**
	 * Mirrors a bitmap left to right into a new bitmap of the same size, using a -1 x scale.
	 */
	Bitmap FlipHorizontal(Bitmap bitmapOrg)
	{
	    // create new matrix object
	    Matrix matrix = new Matrix();

	 		matrix.postScale(-1,1 );
	 	    matrix.postRotate(0);
	  
	    // create new bitmap object
	 	return Bitmap.createBitmap(bitmapOrg, 0, 0,bitmapOrg.getWidth(), bitmapOrg.getHeight(), matrix, true);
	}
	
	 /**
	  * Cuts each of three strips into ten slices, where slice j starts at width*j/10 and is
	  * width/10 pixels wide. A 500-pixel strip gives slice 3 at x 150, 50 wide. A width not
	  * divisible by 10 leaves a few columns unused, and a missing strip throws into init's catch.
	  */
	 void font()
	 {
		mTex_Font = new SimplePlane[3][10];
		
		for (int i=0;i<mTex_Font.length;i++)
		{
			Bitmap b = LoadImgfromAsset("fontstrip/"+i+".png");
			
			for (int j=0;j<mTex_Font[i].length;j++)
				mTex_Font[i][j] = addBitmap(Bitmap.createBitmap(b, b.getWidth()*j/mTex_Font[i].length, 0, b.getWidth()/mTex_Font[i].length, b.getHeight(), null, true));
		}
	}
}
