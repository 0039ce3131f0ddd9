/*
 * Runs Group's hand rules directly on the renderer of a launched Start, setting Dealer and Player
 * fields by hand instead of playing frames. Each test starts from five seats with 100 chips, state
 * 0 and no stake. The helpers states, stakes and deal overwrite seat fields in seat order, and
 * chips reads every stack back, so each test calls one Group method and checks what it changed.
 */
package com.elridor.game.UltimatePoker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The betting, turn, showdown and pot rules of Group that a hand rests on. */
@RunWith(RobolectricTestRunner.class)
public class GroupTest {
	GameRenderer r;
	Group g;
	Dealer d;

	@Before
	public void launch() {
		r = Play.launch().get().renderer;
		g = r.root;
		d = r.mDealer;
		// Player.set also clears each stake and, as every stack is 100, puts State at 0.
		for (Player p : r.mPlayer)
			p.set(0, 1, 100, 0, 0, 0, 0, 0, 0, 0, 0);
	}

	void states(int... states) {
		for (int i = 0; i < states.length; i++)
			r.mPlayer[i].State = states[i];
	}

	void stakes(int... stakes) {
		for (int i = 0; i < stakes.length; i++)
			r.mPlayer[i].TMoney = stakes[i];
	}

	/** Two hole cards per seat, then the five table cards. */
	void deal(String... cards) {
		// The names fill cardShuffle from index 0, so seat i's hole cards are entries 2i and 2i+1
		// and the five table cards are entries 10 to 14.
		for (int i = 0; i < cards.length; i++)
			r.cardShuffle[i] = (byte) RulesTest.card(cards[i]);
		for (int i = 0; i < 5; i++) {
			r.mPlayer[i].CA.CardNo = r.cardShuffle[2 * i];
			r.mPlayer[i].CB.CardNo = r.cardShuffle[2 * i + 1];
		}
	}

	int[] chips() {
		int[] c = new int[5];
		for (int i = 0; i < 5; i++)
			c[i] = r.mPlayer[i].AMoney;
		return c;
	}

	@Test
	public void raiseCountsTowardTheLimitAndShortStacksGoAllIn() {
		d.CurrentPos = 2;
		d.CurrentBat = 4;
		// A raise of 6 on a bet of 4 makes the bet 10, puts seat 2's stake at the full 10 and
		// counts one raise.
		g.Raise(6);
		assertEquals(10, d.CurrentBat);
		assertEquals(10, r.mPlayer[2].TMoney);
		assertEquals(1, d.RaiseCount);
		assertEquals(2, d.SmallBlind);
		d.CurrentPos = 3;
		// Raise(0) only matches the bet, so the raise count stays 1.
		g.Raise(0);
		assertEquals(1, d.RaiseCount);
		assertEquals(2, d.SmallBlind);
		r.mPlayer[4].AMoney = 6;
		d.CurrentPos = 4;
		// Seat 4 has only 6 chips against a bet of 10, so its stake stops at 6 and the bet is
		// unchanged.
		g.Raise(0);
		assertEquals(6, r.mPlayer[4].TMoney);
		assertEquals(10, d.CurrentBat);
		r.mPlayer[1].AMoney = 15;
		d.CurrentPos = 1;
		// Raising 20 with only 15 chips puts all 15 in; the bet rises to 15, yet the raise count
		// stays 1.
		g.Raise(20);
		assertEquals(15, d.CurrentBat);
		assertEquals(15, r.mPlayer[1].TMoney);
		assertEquals(1, d.RaiseCount);
	}

	@Test
	public void goNextSkipsSeatsOutAndWrapsUntilOneIsLeft() {
		// Seats 1 and 2 folded and seat 4 is out, so from seat 3 the turn wraps to 0 and back to 3
		// while two seats remain.
		states(0, -1, -1, 0, -2);
		d.CurrentPos = 3;
		g.goNext();
		assertEquals(0, d.CurrentPos);
		g.goNext();
		assertEquals(3, d.CurrentPos);
		assertEquals(0, d.IsgameCoplete);
		// With seat 0 alone still in the hand, goNext marks the hand complete.
		states(0, -1, -1, -1, -2);
		g.goNext();
		assertEquals(1, d.IsgameCoplete);
	}

	@Test
	public void showCardsDealsFlopTurnAndRiverWhenTheRoundCloses() {
		// With the turn back at the small blind and two raises counted, each call closes a round:
		// the first shows three table cards, the next two one each, and a fourth call stays at
		// five.
		d.CurrentPos = d.SmallBlind = 2;
		d.RaiseCount = 2;
		int[] shown = new int[4];
		for (int i = 0; i < 4; i++) {
			g.ShowCards();
			shown[i] = d.ShowCard;
		}
		assertArrayEquals(new int[]{3, 4, 5, 5}, shown);
		// Closing a round clears the raise count.
		assertEquals(0, d.RaiseCount);
		d.CurrentPos = 4;
		// With seat 2, the small blind, folded, closing the round at seat 4 moves SmallBlind to 4.
		r.mPlayer[2].State = -1;
		g.ShowCards();
		assertEquals(4, d.SmallBlind);
	}

	@Test
	public void checkForWinFlagsTheWinnersCardsAndTheTableCardsInTheHand() {
		// Seat 2 holds As Ah and the first table card is Ac, so seat 2 alone wins with three aces.
		// Winer keeps -1 for the others, and of the table cards only Ac is flagged.
		deal("3c", "5d", "4h", "6s", "As", "Ah", "8c", "Kd", "Qh", "3s", "Ac", "2d", "7h", "9s", "Jc");
		d.ShowCard = 5;
		g.CheckForWin();
		assertEquals(1, d.IsgameCoplete);
		assertArrayEquals(new int[]{-1, -1, 2, -1, -1}, r.Winer);
		assertTrue(r.mPlayer[2].CA.win && r.mPlayer[2].CB.win);
		assertFalse(r.mPlayer[0].CA.win || r.mPlayer[4].CB.win);
		assertArrayEquals(new boolean[]{true, false, false, false, false}, r.tabCard);
		// The table alone is 9h 8c 7d 6s 5h, a straight that no hole card here improves, so all
		// five seats tie and Winer holds each index.
		deal("3c", "Kd", "Ah", "Qc", "Jc", "Js", "Kh", "Qd", "Ac", "3d", "9h", "8c", "7d", "6s", "5h");
		g.CheckForWin();
		assertArrayEquals(new int[]{0, 1, 2, 3, 4}, r.Winer);
	}

	@Test
	public void moneyPaysOneWinnerSplitsTiesAndCapsAShortAllIn() {
		// Seat 1 wins the 30 staked by seats 0 to 2, so it goes 100 - 10 + 30 = 120 while seats 0
		// and 2 drop to 90.
		r.Winer = new int[]{-1, 1, -1, -1, -1};
		stakes(10, 10, 10, 0, 0);
		g.Money();
		assertArrayEquals(new int[]{90, 120, 90, 100, 100}, chips());
		// Paying out clears the winner's stake.
		assertEquals(0, r.mPlayer[1].TMoney);
		// A second call changes nothing until the test clears ManyCalculation, which is why the
		// later cases reset it first.
		g.Money();
		assertArrayEquals(new int[]{90, 120, 90, 100, 100}, chips());
		d.ManyCalculation = false;
		// Seats 0 and 1 tie for a pot of 30 and get 15 each: 90 - 10 + 15 = 95, 120 - 10 + 15 =
		// 125, and seat 2 drops from 90 to 80.
		r.Winer = new int[]{0, 1, -1, -1, -1};
		stakes(10, 10, 10, 0, 0);
		g.Money();
		assertArrayEquals(new int[]{95, 125, 80, 100, 100}, chips());
		d.ManyCalculation = false;
		// Seat 0 wins all in with 10 against seat 1's 50, so it takes 10 from each stake (10 + 10
		// = 20) and seat 1 gets back the 40 above that (125 - 50 + 40 = 115).
		r.Winer = new int[]{0, -1, -1, -1, -1};
		r.mPlayer[0].AMoney = 10;
		stakes(10, 50, 0, 0, 0);
		g.Money();
		assertArrayEquals(new int[]{20, 115, 80, 100, 100}, chips());
	}

	@Test
	public void restartEndsTheMatchWithAPlaceOrDealsTheNextHand() {
		// With every stack empty, the match ends on screen 7: the first two score entries count
		// one each, cash reaches 650 and all stacks refill to 100.
		d.ManyCalculation = true;
		for (Player p : r.mPlayer)
			p.AMoney = 0;
		g.restart();
		assertEquals(7, M.GameScreen);
		assertArrayEquals(new int[]{1, 1, 0, 0, 0}, r.mScore);
		assertEquals(650, r.mMoney[0], 0);
		assertArrayEquals(new int[]{100, 100, 100, 100, 100}, chips());
		M.GameScreen = 4;
		d.IsgameCoplete = 1;
		d.ShowCard = 5;
		r.mPlayer[0].AMoney = 50;
		// With seat 0 still holding chips, restart deals the next hand on screen 4, clearing
		// completion and the table cards and leaving the score as it was.
		g.restart();
		assertEquals(4, M.GameScreen);
		assertEquals(0, d.IsgameCoplete);
		assertEquals(0, d.ShowCard);
		assertArrayEquals(new int[]{1, 1, 0, 0, 0}, r.mScore);
	}
}
