package com.elridor.game.UltimatePoker;

/**
 * One seat. State is -2 out of the match, -1 folded, 0..9 the hand's strength from Rules.
 */
public class Player {
	Card CA = new Card();
	Card CB = new Card();
	int State;
	int AMoney = 100;// chips
	int TMoney;// stake this hand
	int ShowPopUP = 100;// frames the info box has shown
	boolean foldAni;
	
	/**
	 * Deals the two cards for a new hand; a seat without chips sits out.
	 */
	void set(int _CardA, int _CardB, int _AMoney, float ax, float ay, float avx, float avy, float bx, float by, float bvx, float bvy)
	{
		CA.set(_CardA, ax, ay, avx, avy);
		CB.set(_CardB, bx, by, bvx, bvy);
		AMoney = _AMoney;
		TMoney = 0;
		// Chips are set before State because a seat dealt with none is out at once (-2).
		State = AMoney > 0 ? 0 : -2;
		foldAni = false;
	}
	void reset()
	{
		// Only the chips go back to 100; cards, stake and State are set at the next deal.
		AMoney = 100;
	}
}
