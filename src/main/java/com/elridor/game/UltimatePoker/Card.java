/*
 * Holds one card's number, position, velocity and win flag; set overwrites all of them and clears
 * win.
 */
package com.elridor.game.UltimatePoker;

public class Card {
	int CardNo;
	float x; 
	float y;
	float vx; 
	float vy;
	boolean win;
	
	public void set(int _CardNo,float _x,float _y,float _vx,float _vy)
	{
		CardNo = _CardNo;
		x =_x;
		y =_y;
		vx=_vx;
		vy=_vy;
		win=false;
	}

}
