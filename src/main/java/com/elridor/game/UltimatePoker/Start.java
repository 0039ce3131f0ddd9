/*
 * Hosts the poker game. It sets up a full-screen window, records the screen size in M, attaches a
 * GameRenderer to the VortexView and adds an Inneractive banner. On pause it copies the renderer's
 * cards, players, dealer and money into SharedPreferences "X", and on resume it reads them back,
 * each read defaulting to the live value. The back key moves M.GameScreen between screens or asks
 * for feedback, and the volume keys step the music stream. Dialogs for cash, loans and refunds
 * change renderer money, and GetPackage credits money for listed installed apps. Most state is
 * shared through static fields on M and the renderer's fields.
 */
package com.elridor.game.UltimatePoker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.inneractive.api.ads.InneractiveAd;
import com.inneractive.api.ads.InneractiveAdListener;

import java.util.Hashtable;
import java.util.List;

public class Start extends Activity implements InneractiveAdListener{
	/**
	 * Set in onCreate, so getContext() returns null until the first onCreate has run.
	 */
	private static Context CONTEXT;
	InneractiveAd adView = null;
	GameRenderer renderer = null;
	/**
	 * Read later by the dialog's Yes listener, so it must still hold the type popUp was called
	 * with when the button is pressed.
	 */
	int mPopUpType = 0;
	/**
	 * Builds a banner and inserts it at index 0 of the addgame layout, ahead of its other
	 * children. The layout must already be inflated, so this only works after setContentView. This
	 * activity is the ad listener, and every callback it receives is empty.
	 */
	void callAds(){
		LinearLayout linear = findViewById(R.id.addgame);
		Hashtable<InneractiveAd.IaOptionalParams, String> bannerMetaData = new Hashtable<InneractiveAd.IaOptionalParams, String>();
		bannerMetaData.put(InneractiveAd.IaOptionalParams.Key_Age, "27");
		adView = new InneractiveAd(this,"YOUR_INNERACTIVE_APP_ID",
				InneractiveAd.IaAdType.Banner,
				60
				,bannerMetaData);
		adView.setInneractiveListener(this);
		linear.addView(adView,0);
		
	}	
    
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	CONTEXT = this;
    	// Resets the screen to 0 here, but onResume follows onCreate and resume() replaces it with
    	// the saved screen when one exists.
    	M.GameScreen = 0;
        super.onCreate(savedInstanceState);
        // A window feature has to be requested before setContentView, otherwise the framework
        // throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game);
        
        WindowManager mWinMgr = (WindowManager)this.getSystemService(Context.WINDOW_SERVICE);
        // The display size is read once at startup in pixels, so later rotation is not reflected
        // in M.
        M.ScreenWidth = mWinMgr.getDefaultDisplay().getWidth();
        M.ScreenHieght = mWinMgr.getDefaultDisplay().getHeight();
        // The renderer must exist before onResume runs, because resume() reads and writes its
        // arrays directly.
        renderer = new GameRenderer(this);        
        VortexView glSurface = findViewById(R.id.vortexview);
        glSurface.setRenderer(renderer);
        
        glSurface.showRenderer(renderer);
    	
        callAds();
    }
    
    public static Context getContext() {
        return CONTEXT;
    }
    @Override
    public void onPause() {
    	M.stop(CONTEXT);
    	pause();
        super.onPause();
    }
    
    @Override
    public void onResume() {    	
        resume();
        super.onResume();
    }
    
   @Override
   public void onDestroy() {
       super.onDestroy();
   }
   
   /**
    * Writes one key per array element as name plus index, for example "mScore0" and "mScore1". The
    * save and restore loops therefore rely on the arrays having the same lengths. If an array
    * grows, the new indices keep their current values on restore. Key names must stay identical in
    * pause() and resume(), or the saved value is silently dropped.
    */
   void pause()
   {   
	   // Cleared both here and in resume(), so the counter never survives a pause.
	   M.resumeCounter = 0;
	   SharedPreferences mPref = this.getSharedPreferences("X", Context.MODE_PRIVATE);
	   SharedPreferences.Editor Ed = mPref.edit();

	   Ed.putInt("screen",M.GameScreen);
	   Ed.putBoolean("setValue",M.setValue);
	   
	   for(int i = 0; i < renderer.tabCard.length; i++)
	   {
		   Ed.putBoolean("tabCard"+i, renderer.tabCard[i]);
	   }
	   for(int i = 0; i < renderer.cardShuffle.length; i++)
	   {   
		   Ed.putInt("cardShuffle"+i, renderer.cardShuffle[i]);
	   }
	   for(int i = 0; i < renderer.tmpArray.length; i++)
	   {
		   Ed.putInt("tmpArray"+i, renderer.tmpArray[i]);
	   }
	   for(int i = 0; i < renderer.tmpArray2.length; i++)
	   {
		   Ed.putInt("tmpArray2"+i, renderer.tmpArray2[i]);
	   }
	   for(int i = 0; i < renderer.top7.length; i++)
	   {
		   Ed.putInt("top7"+i, renderer.top7[i]);
	   }
	   for(int i = 0; i < renderer.Winer.length; i++)
	   {
		   Ed.putInt("Winer"+i, renderer.Winer[i]);
	   }
	   Ed.putInt("throughCard", renderer.throughCard);
	   
	   for(int i = 0; i < renderer.mScore.length; i++)
	   {
		   Ed.putInt("mScore"+i, renderer.mScore[i]);
	   }
	   for(int i = 0; i < renderer.mMoney.length; i++)
	   {
		   Ed.putFloat("mMoney"+i, renderer.mMoney[i]);
	   }
	   // The key spelling differs from the field name. resume() reads the same spelling, so change
	   // both places together.
	   Ed.putFloat("mBalndleX", renderer.mBundleX);
	   Ed.putFloat("mBalndleY", renderer.mBundleY);
	   Ed.putFloat("mRaise", renderer.mRaise);
	   
	   // Holds the names of apps already credited by GetPackage. Saving it prevents the same app
	   // from being credited again on every resume.
	   Ed.putString("package", renderer.packages);
	   
	   for(int i = 0; i < renderer.mPlayer.length; i++)
	   {
		   Ed.putInt("mPlayerCACardNo"+i, renderer.mPlayer[i].CA.CardNo);
		   Ed.putFloat("mPlayerCAx"+i, renderer.mPlayer[i].CA.x);
		   Ed.putFloat("mPlayerCAy"+i, renderer.mPlayer[i].CA.y);
		   Ed.putFloat("mPlayerCAvx"+i, renderer.mPlayer[i].CA.vx);
		   Ed.putFloat("mPlayerCAvy"+i, renderer.mPlayer[i].CA.vy);
		   Ed.putBoolean("mPlayerCAwin"+i, renderer.mPlayer[i].CA.win);
		   
		   Ed.putInt("mPlayerCBCardNo"+i, renderer.mPlayer[i].CB.CardNo);
		   Ed.putFloat("mPlayerCBx"+i, renderer.mPlayer[i].CB.x);
		   Ed.putFloat("mPlayerCBy"+i, renderer.mPlayer[i].CB.y);
		   Ed.putFloat("mPlayerCBvx"+i, renderer.mPlayer[i].CB.vx);
		   Ed.putFloat("mPlayerCBvy"+i, renderer.mPlayer[i].CB.vy);
		   Ed.putBoolean("mPlayerCBwin"+i, renderer.mPlayer[i].CB.win);
		   
		   Ed.putInt("mPlayerState"+i, renderer.mPlayer[i].State);
		   Ed.putInt("mPlayerAMoney"+i, renderer.mPlayer[i].AMoney);
		   Ed.putInt("mPlayerTMoney"+i, renderer.mPlayer[i].TMoney);
		   Ed.putInt("mPlayerShowPopUP"+i, renderer.mPlayer[i].ShowPopUP);
	   }
	   
   	   Ed.putInt("DShowCard", renderer.mDealer.ShowCard);
   	   Ed.putInt("DSmallBlind", renderer.mDealer.SmallBlind);
   	   Ed.putInt("DCurrentPos", renderer.mDealer.CurrentPos);
   	   Ed.putInt("DCurrentBat", renderer.mDealer.CurrentBat);
   	   Ed.putInt("DTableBat", renderer.mDealer.TableBat);
   	   Ed.putInt("DRaiseCount", renderer.mDealer.RaiseCount);
   	   Ed.putInt("DIsgameCoplete", renderer.mDealer.IsgameCoplete);
   	   Ed.putInt("DlastPositon", renderer.mDealer.lastPositon);
   	   Ed.putBoolean("DManyCalculation", renderer.mDealer.ManyCalculation);
   	   Ed.putBoolean("Dskip", renderer.mDealer.skip);
   	   Ed.putBoolean("Dsave", renderer.mDealer.save);
   	   
   	  // Timestamp in milliseconds, set from System.currentTimeMillis() when a loan is accepted in
   	  // popUp.
   	  Ed.putLong("LoanTime", renderer.LoanTime);
   	  
	   // commit writes synchronously before onPause continues; its boolean result is ignored.
	   Ed.commit();
   }
   /**
    * Mirrors pause(). Every get uses the current value as its default, so on a first run with no
    * saved data the renderer's state is left unchanged.
    */
   void resume()
   {     
	   M.resumeCounter = 0;
	   SharedPreferences mPref = this.getSharedPreferences("X", Context.MODE_PRIVATE);
	   M.GameScreen = mPref.getInt("screen",M.GameScreen);
	   M.setValue = mPref.getBoolean("setValue", M.setValue);
	   for(int i = 0; i < renderer.tabCard.length; i++)
	   {   
		   renderer.tabCard[i] = mPref.getBoolean("tabCard"+i, renderer.tabCard[i]);
	   }
	   for(int i = 0; i < renderer.cardShuffle.length; i++)
	   {
		   // Stored as an int but narrowed back to byte, since cardShuffle holds bytes.
		   renderer.cardShuffle[i] = (byte)mPref.getInt("cardShuffle"+i, renderer.cardShuffle[i]);
	   }
	   for(int i = 0; i < renderer.tmpArray.length; i++)
	   {
		   renderer.tmpArray[i] = mPref.getInt("tmpArray"+i, renderer.tmpArray[i]);
	   }
	   for(int i = 0; i < renderer.tmpArray2.length; i++)
	   {
		   renderer.tmpArray2[i] = mPref.getInt("tmpArray2"+i, renderer.tmpArray2[i]);
	   }
	   for(int i = 0; i < renderer.top7.length; i++)
	   {
		   renderer.top7[i] = mPref.getInt("top7"+i, renderer.top7[i]);
	   }
	   for(int i = 0; i < renderer.Winer.length; i++)
	   {
		   renderer.Winer[i] = mPref.getInt("Winer"+i, renderer.Winer[i]);
	   }
	   renderer.throughCard = mPref.getInt("throughCard", renderer.throughCard);
	   for(int i = 0; i < renderer.mScore.length; i++)
	   {
		   renderer.mScore[i] = mPref.getInt("mScore"+i, renderer.mScore[i]);
	   }
	   for(int i = 0; i < renderer.mMoney.length; i++)
	   {
		   renderer.mMoney[i] = mPref.getFloat("mMoney"+i, renderer.mMoney[i]);
	   }
	   renderer.mBundleX = mPref.getFloat("mBalndleX", renderer.mBundleX);
	   renderer.mBundleY = mPref.getFloat("mBalndleY", renderer.mBundleY);
	   renderer.mRaise = mPref.getFloat("mRaise", renderer.mRaise);
	   
	   renderer.packages = mPref.getString("package", renderer.packages);
	   
	   for(int i = 0; i < renderer.mPlayer.length; i++)
	   {
		   renderer.mPlayer[i].CA.CardNo = mPref.getInt("mPlayerCACardNo"+i, renderer.mPlayer[i].CA.CardNo);
		   renderer.mPlayer[i].CA.x = mPref.getFloat("mPlayerCAx"+i, renderer.mPlayer[i].CA.x);
		   renderer.mPlayer[i].CA.y = mPref.getFloat("mPlayerCAy"+i, renderer.mPlayer[i].CA.y);
		   renderer.mPlayer[i].CA.vx = mPref.getFloat("mPlayerCAvx"+i, renderer.mPlayer[i].CA.vx);
		   renderer.mPlayer[i].CA.vy = mPref.getFloat("mPlayerCAvy"+i, renderer.mPlayer[i].CA.vy);
		   renderer.mPlayer[i].CA.win = mPref.getBoolean("mPlayerCAwin"+i, renderer.mPlayer[i].CA.win);
		   
		   renderer.mPlayer[i].CB.CardNo = mPref.getInt("mPlayerCBCardNo"+i, renderer.mPlayer[i].CB.CardNo);
		   renderer.mPlayer[i].CB.x = mPref.getFloat("mPlayerCBx"+i, renderer.mPlayer[i].CB.x);
		   renderer.mPlayer[i].CB.y = mPref.getFloat("mPlayerCBy"+i, renderer.mPlayer[i].CB.y);
		   renderer.mPlayer[i].CB.vx = mPref.getFloat("mPlayerCBvx"+i, renderer.mPlayer[i].CB.vx);
		   renderer.mPlayer[i].CB.vy = mPref.getFloat("mPlayerCBvy"+i, renderer.mPlayer[i].CB.vy);
		   renderer.mPlayer[i].CB.win = mPref.getBoolean("mPlayerCBwin"+i, renderer.mPlayer[i].CB.win);
		   
		   renderer.mPlayer[i].State = mPref.getInt("mPlayerState"+i, renderer.mPlayer[i].State);
		   renderer.mPlayer[i].AMoney = mPref.getInt("mPlayerAMoney"+i, renderer.mPlayer[i].AMoney);
		   renderer.mPlayer[i].TMoney = mPref.getInt("mPlayerTMoney"+i, renderer.mPlayer[i].TMoney);
		   renderer.mPlayer[i].ShowPopUP = mPref.getInt("mPlayerShowPopUP"+i, renderer.mPlayer[i].ShowPopUP);
	   }
	   
	   renderer.mDealer.ShowCard = mPref.getInt("DShowCard", renderer.mDealer.ShowCard);
	   renderer.mDealer.SmallBlind = mPref.getInt("DSmallBlind", renderer.mDealer.SmallBlind);
	   renderer.mDealer.CurrentPos = mPref.getInt("DCurrentPos", renderer.mDealer.CurrentPos);
	   renderer.mDealer.CurrentBat = mPref.getInt("DCurrentBat", renderer.mDealer.CurrentBat);
	   renderer.mDealer.TableBat = mPref.getInt("DTableBat", renderer.mDealer.TableBat);
	   renderer.mDealer.RaiseCount = mPref.getInt("DRaiseCount", renderer.mDealer.RaiseCount);
	   renderer.mDealer.IsgameCoplete = mPref.getInt("DIsgameCoplete", renderer.mDealer.IsgameCoplete);
	   renderer.mDealer.lastPositon = mPref.getInt("DlastPositon", renderer.mDealer.lastPositon);
	   renderer.mDealer.ManyCalculation = mPref.getBoolean("DManyCalculation", renderer.mDealer.ManyCalculation);
	   renderer.mDealer.skip = mPref.getBoolean("Dskip", renderer.mDealer.skip);
	   renderer.mDealer.save = mPref.getBoolean("Dsave", renderer.mDealer.save);
	   
	   	   
	   renderer.LoanTime = mPref.getLong("LoanTime",renderer.LoanTime);   
	   // After the screen is restored, screens 1 and 2 reassign mTex_Logo through renderer.add,
	   // and screen 3 restarts the background sound.
	   if(M.GameScreen == 1) {
		   renderer.mTex_Logo = renderer.add("add.jpg");
		}
	   if(M.GameScreen == 2) {
		   	renderer.mTex_Logo = renderer.add("splash.jpg");	
		}
	   if(3 == M.GameScreen) {
			M.play(renderer.mContext,R.drawable.bgsound);
		}
	   // Runs after packages has been restored, so credits already given are recognised and not
	   // repeated.
	   GetPackage();
   }
   
   @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   Log.d("onKeyDown","~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~"+M.GameScreen);
	   // BACK returns false here without calling super, and onKeyUp does the same. The Activity's
	   // default back handling is therefore not reached, and the only exit path shown is
	   // askFeedback's Later button.
	   if(keyCode == KeyEvent.KEYCODE_BACK)
		{
		   // Back steps to the previous screen; on the first screens it asks for feedback
		   switch(M.GameScreen)
		   {
		   	case 0:
		   		askFeedback();
		   		break;
		   	case 1:
		   		askFeedback();
		   		break;
		   	case 2:
		   		askFeedback();
		   		break;
			case 3:
				askFeedback();
				break;
			// Screens 4 and 10 go to 9, 9 goes to 4, and 5, 7 and 8 go to 3. Any other value, such
			// as 6, leaves the screen unchanged.
			case 4:
			case 10:
				M.GameScreen = 9;
				break;
			case 5:
			case 7:
			case 8:
				M.GameScreen = 3;
				break;
			case 9:
				M.GameScreen = 4;
				break;
		   	}
		   return false;
	   }
	   // Raises the music stream by one step, for example from 7 to 8, with no change once it
	   // reaches the maximum. Flags 0 shows no volume UI, and returning true consumes the key.
	   if (keyCode == KeyEvent.KEYCODE_VOLUME_UP)
	   {
		    final AudioManager audioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		    final int maxVolume =  audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		    final int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		    if ( currentVolume < maxVolume )
		        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume + 1, 0);
		    
			Log.d("   ","   "+maxVolume);
			return true;
	   }
	   // Lowers the music stream one step and stops at 0.
	   if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
	   {
		    final AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		    final int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);

		    if ( currentVolume > 0 )
		        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume - 1, 0);
		    
		    return true;
	   }
	   // Volume keys are handled above, so the default handler doesn't step a stream again.
	   return super.onKeyDown(keyCode, event);


	}

	/**
	 * Overrides Activity.onKeyUp without the annotation. BACK is swallowed here as well, and every
	 * other key goes to the default handler.
	 */
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK){

			return false;

		}

		return super.onKeyUp(keyCode, event);

		}
	
	/**
	 * Now opens the store page for the package of this class and leaves the activity running.
	 * Later calls finish() and then sets the screen to 0. finish() is asynchronous, so the onPause
	 * that follows saves screen 0.
	 */
	void askFeedback()
	{
		new AlertDialog.Builder(this)
        .setIcon(R.drawable.icon)
        .setTitle("Please give us feedback.")
        .setPositiveButton("Now", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	
            	Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id="+ getClass().getPackage().getName()));
				startActivity(intent);
            }
        })
        .setNegativeButton("Later", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
        			finish();
            		M.GameScreen = 0;
            	           
            }
        })
        .show();
	}
	
	/**
	 * mPopUpType holds the type so the dialog listener, which runs later, knows which action was
	 * confirmed. Types 3 to 5 only show an information message through showNotice() and offer no
	 * choice.
	 */
	void popUp(int type)
	{
		// The type is stored before the switch so showNotice and the listener can both read it.
		// Types 3 to 5 return before any Yes/No dialog is built. Any other unlisted type falls
		// through to a Yes/No dialog with an empty title.
		mPopUpType = type;
		String m = "";
		switch(mPopUpType)
		{
			case 0:
				m = "Do you want Free cash?";
				break;
			case 1:
				m = "Do you Want $100 as a loan?";
				break;
			case 2:
				m = "Are you sure you want to refund $100?";
				break;	
			case 3:
			case 4:
			case 5:
				showNotice();
				return;
		}
		new AlertDialog.Builder(this)
        .setIcon(R.drawable.icon)
        .setTitle(m)
        .setPositiveButton("Yes", new DialogInterface.OnClickListener() 
        {
            public void onClick(DialogInterface dialog, int which) 
            {
            	switch(mPopUpType)
            	{
            		// Free cash opens the MList activity, started through the renderer's context.
            		case 0:
            		{
            			Log.d("~~~~~~~~~~~~~~~~~~","~~~~~~~~~~~~~~~~~~~~~~~``");
            			Intent yIntent = new Intent(renderer.mContext,MList.class);
        		    	renderer.mContext.startActivity(yIntent); 
        		    	break;
            		}
            		// Adds 100 to both mMoney[0] and mMoney[1] and records the loan time. No time
            		// check is made here.
            		case 1:
            			renderer.mMoney[0] += 100;
	        			renderer.mMoney[1] += 100;
	        			renderer.LoanTime = System.currentTimeMillis();
            			break;
            		// Subtracts 100 from both values and clamps each at zero. For example, 60
            		// becomes -40 and is then set to 0.0.
            		case 2:
            			renderer.mMoney[0] -= 100;
	        			renderer.mMoney[1] -= 100;
	        			if(renderer.mMoney[0] < 0.0f)renderer.mMoney[0] = 0.0f;
	        			if(renderer.mMoney[1] < 0.0f)renderer.mMoney[1] = 0.0f;

            			break;
            	}            	           
            }
        })
        .setNegativeButton("No", new DialogInterface.OnClickListener() 
        {
            // No just dismisses the dialog; no state changes.
            public void onClick(DialogInterface dialog, int which) 
            {
                        	
            }
        })
        .show();
	}
	/**
	 * Shows a message for the current mPopUpType with a single Ok button that changes no state.
	 * Any type other than 3 to 5 shows a blank title.
	 */
	void showNotice()
	{
		// Starts as a single space, which is the title shown for any type outside 3 to 5.
		String m = " ";
		switch(mPopUpType)
		{
			case 3:
				m = "You can take loan once within 24 hours.";
				break;
			case 4:
				m = "You dont have sufficient money to pay loan.";
				break;	
			case 5:
				m = "No need to pay loan.";
				break;
		}
		new AlertDialog.Builder(this)
        .setIcon(R.drawable.icon)
        .setTitle(m)
        .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	           
            }
        })
        .show();
	}
   
	/**
	 * For each installed app it builds the pattern ".*name.*" and looks for the first M.Package
	 * entry it matches. The dots in a package name are regex wildcards, so matching is not
	 * literal. If packages already matches the pattern, the app is only logged. Otherwise the name
	 * is appended with no separator and mMoney[0] rises by 200. For example, with packages empty
	 * and app "com.a.b" listed, packages becomes "com.a.b" and 200 is added once. On later calls,
	 * packages matches, so nothing more is added.
	 */
	void GetPackage()
	{ 
		// GET_META_DATA asks the package manager to include each app's metadata; only packageName
		// is used below.
		List<ApplicationInfo> Installed_Application = getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
		
		for(ApplicationInfo app : Installed_Application)
		{
			String s = ".*"+app.packageName+".*";
			for(int i = 0; i < M.Package.length; i++)
			{
				if(M.Package[i].matches(s))
				{
					if(renderer.packages.matches(s))
					{
						Log.d("~~~~~~~~~~~~~~~","Installed package :"+app.packageName);
					}
					else
					{
						renderer.packages = renderer.packages+app.packageName;
						renderer.mMoney[0] += 200.0f;
						Log.d("~~~~~~~~~~~~~~~"+renderer.packages,"not package :"+app.packageName);
					}
					// Stops at the first matching M.Package entry, so each installed app is
					// credited at most once per call.
					break;
				}
			}
		}
	}
	/**
	 * Every Inneractive callback is implemented empty, so ad events change no game state.
	 */
	@Override
	public void onIaAdClicked() {
		
	}
	@Override
	public void onIaAdExpand() {
		
	}
	@Override
	public void onIaAdExpandClosed() {
		
	}
	@Override
	public void onIaAdFailed() {
		
	}
	@Override
	public void onIaAdReceived() {
		
	}
	@Override
	public void onIaAdResize() {
		
	}
	@Override
	public void onIaAdResizeClosed() {
		
	}
	@Override
	public void onIaDefaultAdReceived() {
		
	}
	
}
