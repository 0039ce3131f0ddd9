/*
 * Moves a coin from a start point toward a target by a fixed step on each update, then parks it at
 * the target.
 */
package com.elridor.game.UltimatePoker;

public class CoinAni 
{
	float x,y,y2,x2;
	float vx,vy;
	
	void setcoin(float x1,float y1,float _x2,float _y2)
	{
		x=x1;
		y=y1;
		x2=_x2;
		y2=_y2;	
		double d=GetAngle(y2-y1, x1-x2);
        vx=(float)Math.sin(d)*.1f;
		vy=(float)Math.cos(d)*.1f;
		
		if(y2-y1<0)
		vy=-vy;
		else
		vx=-vx;
	}
	void update()
	{
		x+=vx;
		y+=vy;		
		// Stops once the coin has passed the target along either axis in its direction of travel;
		// y snaps exactly, and x gets a small jitter from M.mRand.
		if((x2>x && vx<0) || (x2<x && vx>0)|| (y2>y && vy<0) || (y2<y && vy>0))
		{
			vy=vx=0;	
			x=x2+(M.mRand.nextFloat()*.08f);
			y=y2;
		}
	}
	/**
	 * Returns atan(b/a), or ±π/2 by the sign of b when a is 0.
	 */
	double GetAngle(double a, double b)
	{
		 if(a == 0)
	        {
	            if(b >= 0)
	                    return Math.PI / 2; 
	            else
	                    return -(Math.PI / 2);
	        }
	        else
	        {

	            return Math.atan(b / a);
	        }
	}
}
