/*
 * Tracks a position that sways around its start x on each CapMove call, plus a static index capC
 * shared by all instances.
 */
package com.elridor.game.UltimatePoker;

public class Cap {
	int counter;
	float x,y,vx,ax;
	public Cap(float _x,float _y,int _capNo) {
		x = _x;
		ax=_x;
		y = _y;
		vx =0.002f;
	}
	int capNo;
	static int capC=0;
	void setCap(int _capNo)
	{
		capNo=_capNo;
		capC=0;
	}
	/**
	 * Steps 1–9 move right, 10–29 left and 30–39 right (net one step left); step 40 snaps back to
	 * ax and redraws capC.
	 */
	void CapMove()
	{
		counter ++;
		if(counter<10)				
			x=x+vx;
		else if(counter<30)
			x=x-vx;
		else if(counter<40)
			x=x+vx;
		else if(counter==40)
		{
			x=ax;
			counter =0;
			capC=Math.abs((int)System.currentTimeMillis()%5);
		}			
	}
}
