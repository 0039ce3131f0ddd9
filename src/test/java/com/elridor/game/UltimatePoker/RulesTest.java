/*
 * Launches the Start activity under Robolectric before each test and keeps its GameRenderer. Each
 * check writes seat 0's hole cards and the table cards into the renderer, runs Rules.SortCard and
 * reads back the rank left in the player's State.
 */
package com.elridor.game.UltimatePoker;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules.SortCard ranks seat 0's two hole cards with the table cards shown. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	GameRenderer r;

	@Before
	public void launch() {
		r = Play.launch().get().renderer;
	}

	/** Card n is suit n/13 (c d h s) and rank n%13 (2 .. A). */
	static int card(String c) {
		// For example, "Ah" gives 2 * 13 + 12 = 38, and "2c" gives 0.
		return "cdhs".indexOf(c.charAt(1)) * 13 + "23456789TJQKA".indexOf(c.charAt(0));
	}

	int rank(String hole, String table) {
		String[] h = hole.split(" "), t = table.split(" ");
		r.mPlayer[0].CA.CardNo = card(h[0]);
		r.mPlayer[0].CB.CardNo = card(h[1]);
		for (int i = 0; i < t.length; i++)
			r.cardShuffle[10 + i] = (byte) card(t[i]);
		r.mRules.SortCard(0, t.length);
		return r.mPlayer[0].State;
	}

	@Test
	public void handsRankFromRoyalFlushDownToNothing() {
		assertEquals(9, rank("Ah Kh", "Qh Jh Th 2c 3d"));
		assertEquals(8, rank("9d 8d", "7d 6d 5d Kc 2s"));
		assertEquals(8, rank("Ah 9h", "Jh Th 8h 7h 2c"));
		assertEquals(8, rank("Kh 8h", "Qh Jh Th 9h 2c"));
		// The ace counts low here, so A 2 3 4 5 of hearts still rates 8.
		assertEquals(8, rank("Ah 2h", "3h 4h 5h Kc 9d"));
		assertEquals(7, rank("9c 9d", "9h 9s 2c 5d Kh"));
		assertEquals(6, rank("Kc Kd", "Kh 4s 4c 8d 2h"));
		assertEquals(5, rank("Ac 9c", "4c 7c Jc 2d 3h"));
		assertEquals(4, rank("9c Td", "Jh Qs Kc 2d 3h"));
		assertEquals(4, rank("Ac 2d", "3h 4s 5c 9d Kh"));
		assertEquals(3, rank("7c 7d", "7h 2s 9c Jd Kh"));
		assertEquals(2, rank("7c 9d", "7h 9s 2c Jd Kh"));
		assertEquals(1, rank("7c 9d", "7h 2s 4c Jd Kh"));
		assertEquals(0, rank("7c 9d", "Ah 2s 4c Jd Kh"));
	}

	@Test
	public void aHandMadeOnTheTableAloneFallsThrough() {
		assertEquals(0, rank("7c 9d", "Ah Kh 5h 3h 2h"));
		assertEquals(0, rank("7c 9d", "Kh Ks 2c 4d Jh"));
		// The pair of kings sits on the table alone, but the 7h joins the 7d for a second pair, so
		// 2 is expected.
		assertEquals(2, rank("7h 9d", "Kh Ks 2c 4d 7d"));
		assertEquals(4, rank("Kc Kd", "9h 8h 7h 6h 5h"));
	}
}
