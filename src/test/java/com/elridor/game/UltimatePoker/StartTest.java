/*
 * Each test launches the Start activity under Robolectric and checks what its renderer's mMoney
 * array holds after a dialog answer or a restart.
 */
package com.elridor.game.UltimatePoker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Start's account rules: the refund and the free cash kept across starts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void refundNeverTakesCashOrLoanBelowZero() {
		Start s = Play.launch().get();
		s.renderer.mMoney = new float[]{60, 100};
		s.popUp(2);
		// popUp(2) opens a dialog, and accepting it with cash 60 and loan 100 must leave both at
		// 0.
		Play.answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(0, s.renderer.mMoney[0], 0);
		assertEquals(0, s.renderer.mMoney[1], 0);
	}

	@Test
	public void freeCashIsNotGivenAgainAfterARestart() {
		ActivityController<Start> first = Play.launch();
		shadowOf(first.get().getPackageManager()).addPackage("com.elridor.game.BirdFight");
		// Driving the first activity through to destroy lets any state it saves on the way out
		// reach the second launch.
		first.pause().resume().pause().stop().destroy();
		assertEquals(450, Play.launch().get().renderer.mMoney[0], 0);
	}
}
