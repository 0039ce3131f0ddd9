package com.elridor.game.UltimatePoker;

import android.content.Context;
import android.media.MediaPlayer;

import java.util.Random;

/**
 * Shared game state and sound. The background music loops in one player; effects share another
 * and an effect is not started while the previous one still plays. Nothing sounds while setValue
 * is off, and a resource that MediaPlayer can't open is skipped.
 */
public class M {
	static int GameScreen = 0;
	static int ScreenWidth, ScreenHieght;
	static boolean setValue = true;
	static int resumeCounter = 0;
	// Apps whose installation earns free cash.
	static String[] Package = {"com.elridor.game.BirdFight"};
	static Random mRand = new Random();
	
	static MediaPlayer mLoop, mSound;
	
	static void play(Context context, int resId)
	{
		// Any running loop is released first, so a new track never plays over the old one. When
		// setValue is off, the old loop still stops and nothing replaces it.
		loopStop();
		if(setValue){
			mLoop = MediaPlayer.create(context, resId);
			if(mLoop != null){
				mLoop.setLooping(true);
				mLoop.start();
			}
		}
	}
	static void loopStop()
	{
		if(mLoop != null){
			mLoop.stop();
			mLoop.release();
			mLoop = null;
		}
	}
	static void stop(Context context)
	{
		loopStop();
		if(mSound != null){
			mSound.release();
			mSound = null;
		}
	}
	static void sound(Context context, int resId)
	{
		// An effect asked for while another still plays is dropped, not queued.
		if(!setValue || (mSound != null && mSound.isPlaying()))
			return;
		if(mSound != null)
			mSound.release();
		mSound = MediaPlayer.create(context, resId);
		if(mSound != null)
			mSound.start();
	}
}
