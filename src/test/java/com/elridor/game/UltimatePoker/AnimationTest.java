/*
 * Drives two per-tick animations by calling their update methods directly: a coin sent toward a
 * target must come to rest on it, and a cap must return to its starting x every 40 moves.
 */
package com.elridor.game.UltimatePoker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The coin that flies to the winner and the bobbing player caps. */
public class AnimationTest {
	@Test
	public void coinStopsAtItsTarget() {
		CoinAni coin = new CoinAni();
		coin.setcoin(-0.5f, 0.6f, 0.3f, -0.2f);
		for (int i = 0; i < 20; i++)
			coin.update();
		assertEquals(0, coin.vx, 0);
		assertEquals(0, coin.vy, 0);
		assertEquals(-0.2f, coin.y, 0);
		// The y must match exactly, but x is only held to a window up to 0.08 past the target.
		assertTrue(coin.x >= 0.3f && coin.x <= 0.38f);
	}

	@Test
	public void capReturnsToItsStartEvery40Ticks() {
		Cap cap = new Cap(0.47f, 0.65f, 1);
		for (int i = 0; i < 39; i++)
			cap.CapMove();
		assertNotEquals(0.47f, cap.x, 0);
		cap.CapMove();
		assertEquals(0.47f, cap.x, 0);
		assertEquals(0, cap.counter);
	}
}
