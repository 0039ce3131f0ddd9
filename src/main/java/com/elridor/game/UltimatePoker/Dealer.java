package com.elridor.game.UltimatePoker;

public class Dealer 
{
	int	 IsgameCoplete;
	int ShowCard=0;
	int SmallBlind=0;
	int CurrentPos=0;
	/**
	 * Default bet 2 until set() supplies the table amount.
	 */
	int CurrentBat=2;//current player chal bat amount
	int TableBat=2;// small chal bat amount
	int RaiseCount=0;
	int lastPositon=0;
	boolean ManyCalculation=false;//Calculation Is one time or Many time
	boolean skip = false; 
	
	//save game
	boolean save = false;
	
	/**
	 * Starts a new hand: blind, current and last positions all begin at the given seat, and the
	 * save flag is cleared.
	 */
	void set(int _lastPositon,int _CurrentCHal,int _TableBat)
	{
		ShowCard=0;
		SmallBlind=_lastPositon;
		CurrentPos=_lastPositon;
		lastPositon=_lastPositon;
		CurrentBat = _CurrentCHal;
		TableBat = _TableBat;
		IsgameCoplete = 0; 
		
		ManyCalculation=false;
		
		skip = false;
		
		save = false;
	}
}
