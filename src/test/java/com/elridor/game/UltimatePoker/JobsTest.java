/*
 * Plays each job of the game through touches, keys and dialogs on a launched Start under
 * Robolectric, and checks the screen number, money, seats, sounds and started activities that each
 * action leads to. Touches are given in world coordinates and sent through Play, and frames draws
 * the renderer's Group on Play.GL and then drains the main looper. Setup turns sound on, lets
 * every media resource play and seeds M.mRand, so each test meets the same deal. The tests show
 * M.GameScreen 3 as the menu, 4 the table, 7 scores, 8 the account and 9 pause.
 */
package com.elridor.game.UltimatePoker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.inneractive.api.ads.InneractiveAd;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** One test for each job the game offers, through the game as Start joins it. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
	static final String STORE = "market://details?id=";
	ActivityController<Start> controller;
	Start s;
	GameRenderer r;

	@Before
	public void launch() {
		M.setValue = true;
		// M's fields are static, so a previous test's players would otherwise carry over into this
		// one.
		M.mLoop = M.mSound = null;
		// Every sound resource plays, so the music and effects can be seen to start.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Seeded before the launch's shuffle, so every run deals the same hand.
		M.mRand = new Random(7);
		controller = Play.launch();
		s = controller.get();
		r = s.renderer;
	}

	void frames(int n) {
		for (int i = 0; i < n; i++)
			r.root.draw(Play.GL);
		// Idling runs whatever the frames posted to the main looper before the test reads state.
		Play.idle();
	}

	void tap(float x, float y) {
		Play.tap(s, x, y);
	}

	/**
	 * Setting the screen first lets a test tap a spot without navigating to that screen.
	 */
	void on(int screen, float x, float y) {
		M.GameScreen = screen;
		tap(x, y);
	}

	String opened() {
		Intent i = Play.started();
		// A store link has data, while an activity started inside the app has only a component, so
		// its short class name, such as .AboutUs, is returned.
		return i.getData() != null ? i.getData().toString() : i.getComponent().getShortClassName();
	}

	/** Plays from the account screen until the ten hole cards are dealt. */
	void deal() {
		// The play spot of the account screen starts the hand, and frames then run until ten hole
		// cards, two for each of five seats, are dealt.
		on(8, -0.6f, 0.4f);
		while (r.throughCard < 10)
			frames(1);
	}

	/**
	 * Puts the turn on seat 0 at the table with the given bet to match and seat 0's stake, so the
	 * next tap acts for the player.
	 */
	void myTurn(int bet, int stake) {
		M.GameScreen = 4;
		r.mDealer.CurrentPos = 0;
		r.mDealer.CurrentBat = bet;
		r.mPlayer[0].TMoney = stake;
	}

	/** Records the digits that Group draws in the given font. */
	StringBuilder digits(int font) {
		StringBuilder drawn = new StringBuilder();
		for (int d = 0; d < 10; d++) {
			final int digit = d;
			// Each digit plane is replaced by one that logs its digit instead of drawing, so the
			// drawn numbers can be read back in order.
			r.mTex_Font[font][d] = new SimplePlane(1, 1, 0.05f, 0.05f) {
				@Override
				void drawPos(GL10 gl, float x, float y) {
					drawn.append(digit);
				}
			};
		}
		return drawn;
	}

	@Test
	public void launchBuildsTheTableAndShowsTheAdAfterTheLogo() {
		assertNotNull(r.mTex_Card[51]);
		assertNotNull(r.mTex_Cap[7][1]);
		assertNotNull(r.mTex_Font[2][9]);
		assertEquals(5, r.mPlayer.length);
		assertNotNull(r.mCap[4]);
		assertNotNull(r.coinani[4]);
		// The first 50 frames stay on screen 0, and the 51st moves to screen 1, where an
		// InneractiveAd fills the addgame layout.
		frames(50);
		assertEquals(0, M.GameScreen);
		frames(1);
		assertEquals(1, M.GameScreen);
		assertTrue(((LinearLayout) s.findViewById(R.id.addgame)).getChildAt(0) instanceof InneractiveAd);
	}

	@Test
	public void adScreenSkipsToSplashOrOpensTheAdvertisedGame() {
		on(1, 0, 0);
		assertEquals(1, M.GameScreen);
		// A tap at the centre opens the store page of the listed app, and the corner at (0.9, 0.9)
		// moves on to screen 2.
		assertEquals(STORE + "com.elridor.game.BirdFight", opened());
		tap(0.9f, 0.9f);
		assertEquals(2, M.GameScreen);
	}

	@Test
	public void splashStartsTheMusicAndOpensTheMenu() {
		// Leaving the splash starts the music player, and it loops.
		on(2, 0, 0);
		assertEquals(3, M.GameScreen);
		assertTrue(M.mLoop.isPlaying());
		assertTrue(M.mLoop.isLooping());
	}

	@Test
	public void menuLeadsToEachChoice() {
		// Menu spots: (0.59, -0.35) account, (0.57, 0.43) help, (0.05, -0.4) scores, (0.15, 0.22)
		// the AboutUs activity, (0.8, 0.88) the game's own store page, (-0.85, 0.93) the feedback
		// dialog.
		on(3, 0.59f, -0.35f);
		assertEquals(8, M.GameScreen);
		on(3, 0.57f, 0.43f);
		assertEquals(5, M.GameScreen);
		on(3, 0.05f, -0.4f);
		assertEquals(7, M.GameScreen);
		on(3, 0.15f, 0.22f);
		assertEquals(".AboutUs", opened());
		on(3, 0.8f, 0.88f);
		assertEquals(STORE + "com.elridor.game.UltimatePoker", opened());
		on(3, -0.85f, 0.93f);
		assertEquals("Please give us feedback.", Play.dialog());
	}

	@Test
	public void helpGoesBackToTheMenuWithMusicOrRates() {
		// After the rate tap no music player exists; the back spot at (-0.85, 0.93) returns to the
		// menu with the music playing.
		on(5, 0.8f, 0.88f);
		assertEquals(STORE + "com.elridor.game.UltimatePoker", opened());
		assertNull(M.mLoop);
		on(5, -0.85f, 0.93f);
		assertEquals(3, M.GameScreen);
		assertTrue(M.mLoop.isPlaying());
	}

	@Test
	public void scoreScreenDrawsGamesAndPlaces() {
		r.mScore = new int[]{3, 1, 0, 2, 0};
		StringBuilder drawn = digits(2);
		M.GameScreen = 7;
		frames(1);
		// The five score entries are drawn as single digits in order, giving 31020.
		assertEquals("31020", drawn.toString());
		tap(-0.85f, 0.93f);
		assertEquals(3, M.GameScreen);
	}

	@Test
	public void accountScreenDrawsCashAndLoanAndPlays() {
		r.mMoney = new float[]{350, 100};
		StringBuilder drawn = digits(2);
		M.GameScreen = 8;
		frames(1);
		// Cash 350 and loan 100 are drawn one after the other, so their digits read 350100.
		assertEquals("350100", drawn.toString());
		tap(0.8f, 0.88f);
		assertEquals(STORE + "com.elridor.game.UltimatePoker", opened());
		tap(-0.6f, 0.4f);
		assertEquals(4, M.GameScreen);
	}

	@Test
	public void newGameDealsWithCashOrOffersFreeCash() {
		// A new game from the account refills the broke seat 3 to 100, puts it back in at state 0
		// and clears throughCard and ShowCard.
		r.mPlayer[3].AMoney = 0;
		r.mPlayer[3].State = -2;
		r.throughCard = 10;
		r.mDealer.ShowCard = 5;
		on(8, -0.6f, 0.4f);
		assertEquals(4, M.GameScreen);
		assertEquals(0, r.throughCard);
		assertEquals(0, r.mDealer.ShowCard);
		assertEquals(100, r.mPlayer[3].AMoney);
		assertEquals(0, r.mPlayer[3].State);
		r.mMoney[0] = 99;
		// With cash at 99 the game stays on the account screen and asks about free cash instead,
		// and yes starts MList.
		on(8, -0.6f, 0.4f);
		assertEquals(8, M.GameScreen);
		assertEquals("Do you want Free cash?", Play.dialog());
		Play.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(".MList", opened());
	}

	@Test
	public void aHandIsDealtBetAndShownDown() {
		deal();
		int blinds = 0;
		for (Player p : r.mPlayer)
			blinds += p.TMoney;
		// Right after the deal, the stakes of all seats sum to 2.
		assertEquals(2, blinds);
		int pos = r.mDealer.CurrentPos;
		// The turn holds for 48 frames and passes on at the 49th.
		frames(48);
		assertEquals(pos, r.mDealer.CurrentPos);
		frames(1);
		assertNotEquals(pos, r.mDealer.CurrentPos);
		int shown = 0;
		// Seat 0 taps (-0.865, 0.8) while it must match a bet and (-0.865, 0.4) once it has, and
		// other turns advance by frames. At each step the table count stays or moves 0 to 3, 3 to
		// 4, or 4 to 5.
		for (int i = 0; i < 3000 && r.mDealer.IsgameCoplete == 0; i++) {
			if (r.mDealer.CurrentPos == 0)
				tap(-0.865f, r.mDealer.CurrentBat != r.mPlayer[0].TMoney ? 0.8f : 0.4f);
			else
				frames(1);
			assertTrue(r.mDealer.ShowCard == shown || r.mDealer.ShowCard == Math.max(3, shown + 1));
			shown = r.mDealer.ShowCard;
		}
		assertEquals(5, shown);
		int pot = 0, winner = -1;
		for (int i = 0; i < 5; i++) {
			pot += r.mPlayer[i].TMoney;
			if (r.Winer[i] != -1) {
				winner = i;
				assertTrue(r.mPlayer[i].CA.win || r.mPlayer[i].CB.win);
			}
		}
		// The winner's chips less its stake; after the 101 frames that close the hand, its stack
		// must equal this plus the whole pot, and the five stacks must still total 500.
		int chips = r.mPlayer[winner].AMoney - r.mPlayer[winner].TMoney;
		frames(101);
		assertEquals(0, r.mDealer.IsgameCoplete);
		assertEquals(0, r.mDealer.ShowCard);
		assertEquals(chips + pot, r.mPlayer[winner].AMoney);
		int total = 0;
		for (Player p : r.mPlayer)
			total += p.AMoney;
		assertEquals(500, total);
	}

	@Test
	public void playerCallsChecksBetsGoesAllInAndFolds() {
		deal();
		// Calling from a stake of 2 on a bet of 10 puts 10 in and passes the turn.
		myTurn(10, 2);
		tap(-0.865f, 0.8f);
		assertEquals(10, r.mPlayer[0].TMoney);
		assertNotEquals(0, r.mDealer.CurrentPos);
		myTurn(10, 10);
		// With the bet already matched, the check spot keeps the stake at 10 and passes the turn.
		tap(-0.865f, 0.4f);
		assertEquals(10, r.mPlayer[0].TMoney);
		assertNotEquals(0, r.mDealer.CurrentPos);
		myTurn(10, 10);
		// With chips to spare, the raise spot opens the raise screen 10.
		tap(0.86f, -0.4f);
		assertEquals(10, M.GameScreen);
		myTurn(30, 10);
		// With only 20 chips against a bet of 30, raise goes all in at 20 and stays on the table.
		r.mPlayer[0].AMoney = 20;
		tap(0.86f, -0.4f);
		assertEquals(20, r.mPlayer[0].TMoney);
		assertEquals(4, M.GameScreen);
		myTurn(30, 20);
		// The fold at (-0.865, -0.4) leaves skip false, and the one at (-0.865, 0) sets it.
		tap(-0.865f, -0.4f);
		assertEquals(-1, r.mPlayer[0].State);
		assertFalse(r.mDealer.skip);
		r.mPlayer[0].State = 0;
		myTurn(30, 20);
		tap(-0.865f, 0);
		assertEquals(-1, r.mPlayer[0].State);
		assertTrue(r.mDealer.skip);
	}

	@Test
	public void raiseSliderMovesBetweenTheCallAndAllChips() {
		deal();
		myTurn(4, 0);
		// The slider opens at 0.02, and holding its right side for 10 frames moves it to 0.07,
		// 0.005 a frame; it stays put once released.
		tap(0.86f, -0.4f);
		frames(1);
		assertEquals(0.02f, r.mRaise, 1e-6);
		Play.touch(s, MotionEvent.ACTION_DOWN, 0.4f, 0);
		frames(10);
		Play.touch(s, MotionEvent.ACTION_UP, 0.4f, 0);
		float raised = r.mRaise;
		assertEquals(0.07f, raised, 1e-4);
		frames(5);
		assertEquals(raised, r.mRaise, 0);
		// Holding left for 100 frames brings it back to 0.02, and holding right for 200 reaches at
		// least 0.5, after which raise stakes all 100 chips.
		Play.touch(s, MotionEvent.ACTION_DOWN, -0.4f, 0);
		frames(100);
		assertEquals(0.02f, r.mRaise, 1e-6);
		Play.touch(s, MotionEvent.ACTION_UP, -0.4f, 0);
		Play.touch(s, MotionEvent.ACTION_DOWN, 0.4f, 0);
		frames(200);
		assertTrue(r.mRaise >= 0.5f);
		Play.touch(s, MotionEvent.ACTION_UP, 0.4f, 0);
		tap(0.86f, -0.4f);
		assertEquals(4, M.GameScreen);
		assertEquals(100, r.mPlayer[0].TMoney);
	}

	@Test
	public void pauseContinuesSavesOrQuits() {
		deal();
		// (0.9, 0.59) pauses the table, and 60 paused frames leave the turn where it was.
		tap(0.9f, 0.59f);
		assertEquals(9, M.GameScreen);
		int turn = r.mDealer.CurrentPos, card = r.mPlayer[2].CA.CardNo;
		frames(60);
		assertEquals(turn, r.mDealer.CurrentPos);
		tap(0, 0.34f);
		assertEquals(4, M.GameScreen);
		// (0, 0.34) continues and (0, 0.01) leaves for the menu with music, keeping the hand,
		// which the account's play spot resumes with the same cards and turn.
		on(9, 0, 0.01f);
		assertEquals(3, M.GameScreen);
		assertTrue(M.mLoop.isPlaying());
		on(8, -0.6f, 0.4f);
		assertEquals(4, M.GameScreen);
		assertEquals(card, r.mPlayer[2].CA.CardNo);
		assertEquals(turn, r.mDealer.CurrentPos);
		// (0, -0.3) also leaves for the menu, and cash reads 150.
		on(9, 0, -0.3f);
		assertEquals(3, M.GameScreen);
		assertEquals(150, r.mMoney[0], 0);
	}

	@Test
	public void soundButtonTogglesEffectsAndMusic() {
		on(8, -0.6f, 0.4f);
		// The corner (0.9, 0.9) on the table turns sound off, so frames make no effect player and
		// the splash starts no music; a second tap turns it on and effects play again.
		tap(0.9f, 0.9f);
		assertFalse(M.setValue);
		frames(5);
		assertNull(M.mSound);
		on(2, 0, 0);
		assertNull(M.mLoop);
		on(4, 0.9f, 0.9f);
		assertTrue(M.setValue);
		frames(5);
		assertTrue(M.mSound.isPlaying());
	}

	@Test
	public void tapOnASeatShowsItsChipsAndStakeFor100Frames() {
		deal();
		// Seat 2's stack is drawn only after a tap on its seat resets ShowPopUP to 0; it then
		// shows for 100 frames and is gone on the 101st.
		r.mPlayer[2].AMoney = 987;
		StringBuilder drawn = digits(0);
		M.GameScreen = 9;
		frames(1);
		assertFalse(drawn.toString().contains("987"));
		on(4, 0.47f, -0.65f);
		assertEquals(0, r.mPlayer[2].ShowPopUP);
		M.GameScreen = 9;
		frames(100);
		assertTrue(drawn.toString().contains("987"));
		drawn.setLength(0);
		frames(1);
		assertFalse(drawn.toString().contains("987"));
	}

	@Test
	public void matchEndsWhenThePlayerHasNoChips() {
		deal();
		// With the hand complete and seat 0 losing its last 10 chips, the tap at (0, 0.5) ends the
		// match on screen 7, counting score entries 0 and 4, with cash at 150.
		r.mDealer.IsgameCoplete = 1;
		r.Winer = new int[]{-1, 1, -1, -1, -1};
		r.mPlayer[0].AMoney = r.mPlayer[0].TMoney = 10;
		on(4, 0, 0.5f);
		assertEquals(7, M.GameScreen);
		assertEquals(1, r.mScore[0]);
		assertEquals(1, r.mScore[4]);
		assertEquals(150, r.mMoney[0], 0);
	}

	/** Taps a spot of the account screen, sees the notice or question it brings and answers yes. */
	void yes(float x, float y, String title) {
		tap(x, y);
		assertEquals(title, Play.dialog());
		Play.answer(DialogInterface.BUTTON_POSITIVE);
	}

	@Test
	public void loansAreLentOnceADayAndRepaid() {
		r.mMoney = new float[]{350, 0};
		M.GameScreen = 8;
		// (0.4, -0.32) lends $100 on yes: cash 350 to 450, loan 0 to 100.
		yes(0.4f, -0.32f, "Do you Want $100 as a loan?");
		assertEquals(450, r.mMoney[0], 0);
		assertEquals(100, r.mMoney[1], 0);
		// A second loan is refused with the 24-hour notice.
		yes(0.4f, -0.32f, "You can take loan once within 24 hours.");
		// (0.4, -0.08) repays on yes: cash 450 to 350, loan to 0.
		yes(0.4f, -0.08f, "Are you sure you want to refund $100?");
		assertEquals(350, r.mMoney[0], 0);
		assertEquals(0, r.mMoney[1], 0);
		// With no loan there is nothing to repay, and with 50 cash against a loan of 100 the
		// repayment is refused.
		yes(0.4f, -0.08f, "No need to pay loan.");
		r.mMoney = new float[]{50, 100};
		yes(0.4f, -0.08f, "You dont have sufficient money to pay loan.");
	}

	@Test
	public void freeCashOncePerListedInstalledApp() {
		// Installing a listed app and an unlisted one while paused brings cash to 450 on resume,
		// and a further pause and resume leaves it at 450.
		controller.pause();
		shadowOf(s.getPackageManager()).addPackage("com.elridor.game.BirdFight");
		shadowOf(s.getPackageManager()).addPackage("com.example.other");
		controller.resume();
		assertEquals(450, r.mMoney[0], 0);
		controller.pause().resume();
		assertEquals(450, r.mMoney[0], 0);
	}

	@Test
	public void freeCashListOpensTheStorePageOfItsApps() {
		// (0.4, -0.55) on the account screen starts MList, which is built here from that intent;
		// its single row is the listed package, and clicking it opens that app's store page.
		on(8, 0.4f, -0.55f);
		ListActivity list = Robolectric.buildActivity(MList.class, Play.started()).setup().get();
		assertEquals(1, list.getListAdapter().getCount());
		assertEquals("com.elridor.game.BirdFight", list.getListAdapter().getItem(0));
		list.getListView().performItemClick(null, 0, 0);
		assertEquals(STORE + "com.elridor.game.BirdFight", opened());
	}

	@Test
	public void pauseSavesTheGameThatTheNextStartRestores() {
		deal();
		// With save set, pausing stores the game, and the relaunch resumes on the table with the
		// same cash, stacks, cards, stakes, bet and shuffle.
		r.mMoney = new float[]{321, 100};
		r.mPlayer[3].AMoney = 77;
		r.mDealer.save = true;
		controller.pause();
		GameRenderer saved = r;
		// launch replaces s and r, so the old renderer is kept to compare against.
		launch();
		assertEquals(4, M.GameScreen);
		assertEquals(321, r.mMoney[0], 0);
		assertEquals(77, r.mPlayer[3].AMoney);
		assertTrue(r.mDealer.save);
		assertEquals(saved.throughCard, r.throughCard);
		assertEquals(saved.mDealer.CurrentBat, r.mDealer.CurrentBat);
		for (int i = 0; i < 5; i++) {
			assertEquals(saved.mPlayer[i].CB.CardNo, r.mPlayer[i].CB.CardNo);
			assertEquals(saved.mPlayer[i].TMoney, r.mPlayer[i].TMoney);
		}
		assertArrayEquals(saved.cardShuffle, r.cardShuffle);
	}

	@Test
	public void backAndVolumeKeys() {
		// Each pair is a screen and where back leads from it: table and raise to pause, help,
		// scores and account to the menu, pause to the table.
		int[][] back = {{4, 9}, {10, 9}, {5, 3}, {7, 3}, {8, 3}, {9, 4}};
		for (int[] b : back) {
			M.GameScreen = b[0];
			Play.key(s, KeyEvent.KEYCODE_BACK);
			assertEquals(b[1], M.GameScreen);
		}
		// Back on the splash asks for feedback, and yes opens the store page without finishing;
		// the volume keys then move the music stream one step per press.
		M.GameScreen = 2;
		Play.key(s, KeyEvent.KEYCODE_BACK);
		assertEquals("Please give us feedback.", Play.dialog());
		Play.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(STORE + "com.elridor.game.UltimatePoker", opened());
		assertFalse(s.isFinishing());
		AudioManager audio = (AudioManager) s.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		Play.key(s, KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		Play.key(s, KeyEvent.KEYCODE_VOLUME_DOWN);
		Play.key(s, KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		// Back on the menu answered no finishes Start and sets screen 0.
		M.GameScreen = 3;
		Play.key(s, KeyEvent.KEYCODE_BACK);
		Play.answer(DialogInterface.BUTTON_NEGATIVE);
		assertTrue(s.isFinishing());
		assertEquals(0, M.GameScreen);
	}

	@Test
	public void aboutShowsOneRowUnderTheBannerAndBackClosesIt() {
		on(3, 0.15f, 0.22f);
		// AboutUs is built from the intent the menu started: it shows an ad in addmain and one row
		// whose image has a background, and back finishes it.
		AboutUs about = Robolectric.buildActivity(AboutUs.class, Play.started()).setup().get();
		assertTrue(((LinearLayout) about.findViewById(R.id.addmain)).getChildAt(0) instanceof InneractiveAd);
		assertEquals(1, about.getListAdapter().getCount());
		ImageView row = about.getListAdapter().getView(0, null, about.getListView()).findViewById(R.id.imageView1);
		assertNotNull(row.getBackground());
		Play.key(about, KeyEvent.KEYCODE_BACK);
		assertTrue(about.isFinishing());
	}
}
