package com.elridor.game.UltimatePoker;

import android.util.Log;

public class Rules {
	GameRenderer mGR;
	public Rules(GameRenderer _GR){mGR = _GR;}
//	Sorts the hole cards and the shown community cards in descending order, then evaluates the hand
	void SortCard(int playerNo, int showCard) {
		// Card numbers encode suit as CardNo / 13 and rank as CardNo % 13, where 12 is the highest
		// rank. Sorting descending groups cards by suit, highest first.
		mGR.tmpArray[0] = mGR.mPlayer[playerNo].CA.CardNo;
		mGR.tmpArray[1] = mGR.mPlayer[playerNo].CB.CardNo;
		// Community cards follow two dealt cards per player in cardShuffle. With 5 players the
		// board starts at index 10, and showCard cards are read from there.
		for(int i = 2; i < showCard + 2; i++)mGR.tmpArray[i] = mGR.cardShuffle[mGR.mPlayer.length * 2 + i-2];
		for(int i = 0; i < showCard + 2; i++){
			for(int j = i+1; j < showCard + 2; j++){
				if(mGR.tmpArray[i] < mGR.tmpArray[j]){
					int temp = mGR.tmpArray[i];
					mGR.tmpArray[i] = mGR.tmpArray[j];
					mGR.tmpArray[j] = temp;
				}
			}
		}
		// Checks run as a chain from best to worst. The first hand found sets State (9 royal down
		// to 0 nothing) and stops the chain.
		RoyalFlush(playerNo, showCard);
	}//SortCard
	
	int RoyalFlush(int playerNo, int showCard){
		// top7 is reset at every stage, so a partial fill from a failed check never leaks into the
		// next one.
		mGR.root.resettop7();
		
		for(int i = 0; i < mGR.tmpArray2.length;i++)mGR.tmpArray2[i]=-1;
		int color = mGR.tmpArray[0] / 13;
		int topCard = mGR.tmpArray[0];
		int j = 0 ;
		int cont = 0;
		
		// The array is sorted by card number, so cards of one suit sit together. With 7 cards, any
		// suit holding 5 must include one of the first three positions. Testing only the suits of
		// tmpArray[0..2] is therefore enough.
		for(j = 0; j < 3; j++){
			color = mGR.tmpArray[j] / 13;
			cont = 0;
			for(int i = 0; i < showCard + 2; i++){
				if(mGR.tmpArray[i] / 13 == color){
					mGR.tmpArray2[cont] = mGR.tmpArray[i];
					cont++;
				}
			}//for(int i = 0; i < showCard + 2; i++){
			if(cont >= 5)break;
		}//for(j = 0; j < 3; j++){
		if(cont >= 5){
			int rank = mGR.tmpArray2[0];
			cont = 0;
			for(int i = 0; i < showCard + 2; i++){
				// This counts descending consecutive ranks starting from the highest flush card.
				// For example, K Q J 10 9 of one suit gives cont 5. A gap starts a new run at this
				// card, and the count stops at the first run of five.
				if(rank == mGR.tmpArray2[i]){
					rank--;
					cont ++;
					if(cont >= 5)break;
				}else{
					cont = 0;
					rank = mGR.tmpArray2[i];
					i--;
				}
			}
			if(cont > 4){
				for(j = showCard + 1; j >= 0; j--){
					mGR.top7[j] = mGR.tmpArray2[j];
				}
			}
			
			if(mGR.tmpArray2[0]%13 == 12&&cont==5){
				boolean bl = false;
				for(j = 0; j < 5; j++){
					int i = 12-j;
					bl = false;
					for(int k = 0; k<showCard + 2; k++){		
						if(mGR.tmpArray2[k]%13 == i){
							bl = true;
						}
					}
					if(!bl)break;
				}
				if(bl){
					for(j = 0; j < mGR.top7.length; j++){
						// A made hand counts only if at least one of the player's two hole cards
						// is part of it. Board-only hands fall through to lower checks.
						if(mGR.top7[j]==mGR.mPlayer[playerNo].CA.CardNo||mGR.top7[j]==mGR.mPlayer[playerNo].CB.CardNo){
							mGR.mPlayer[playerNo].State = 9;
							Log.d(playerNo+"~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", "   M.ROYALFLASH    ");
							return 0;
						}
					}//for(j = 0; j < mGR.top7.length; j++){
				}
			}////Royal
			
			// Ace-low straight flush, when no run of five was found. The ace is kept first, then
			// ranks 3, 2, 1, 0 are looked for in order, so cont reaches 4 when all four are present.
			if(mGR.tmpArray2[0]%13 == 12&&cont<5){
				int next= 3;
				cont = 0;
				mGR.top7[cont] = mGR.tmpArray2[0];
				for(int k = 1; k<showCard + 2; k++){		
					if(mGR.tmpArray2[k]%13 == next){
						next--;
						cont++;
						mGR.top7[cont] = mGR.tmpArray2[k];
					}
				}
				if(cont > 3){
					mGR.mPlayer[playerNo].State = 8;
					Log.d(playerNo+"~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", "   M.STRAIGHTFLUSH    ");
					return 0;
				}
			}////Straight Flush A
			
			
			if(cont == 5){
				for(j = 0; j < mGR.top7.length; j++){
					if(mGR.top7[j]==mGR.mPlayer[playerNo].CA.CardNo||mGR.top7[j]==mGR.mPlayer[playerNo].CB.CardNo){
						mGR.mPlayer[playerNo].State = 8;
						Log.d(playerNo+"~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", "   M.STRAIGHTFLUSH 2    ");
						return 0;
					}
				}//for(j = 0; j < mGR.top7.length; j++){
			}////Straight Flush
		}
		
		FourOfKind(playerNo, showCard);
		return 0;
	}//RoyalFlush
	
	int FourOfKind(int playerNo, int showCard){
		mGR.root.resettop7();
		int cont = 0;
		
		for(int i = 0; i < showCard + 2; i++){
			cont = 0;
			for(int j = 0; j < showCard + 2; j++){
				if(mGR.tmpArray[i]%13 == mGR.tmpArray[j]%13){
					cont++;
					mGR.top7[cont] = mGR.tmpArray[j];
				}
			}//for(int j = 0; j < showCard + 2; j++){
			if(cont > 3){
				// Here the rank of the quad only has to match a hole card's rank.
				if(mGR.tmpArray[i]%13 == mGR.mPlayer[playerNo].CA.CardNo%13 || mGR.tmpArray[i]%13 == mGR.mPlayer[playerNo].CB.CardNo%13){
					mGR.mPlayer[playerNo].State = 7;
					Log.d(playerNo+"~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", "   M.FOUROFKIND    ");
					return 0;
				}
			}//if(cont > 3){
		}//for(int i = 0; i < showCard + 2; i++){
		
		FullHouse(playerNo, showCard);
		return 0;
	}//FourOfKind
	
	int FullHouse(int playerNo, int showCard){
		mGR.root.resettop7();
		int cont = 0;
		int tripleCard = 100;
		for(int i = 0; i < showCard + 2; i++){
			cont = 0;
			for(int j = 0; j < showCard + 2; j++){
				// 100 marks "no triple found yet". The explicit == 100 test is needed because 100
				// % 13 is 9, which alone would wrongly exclude rank 9.
				if(mGR.tmpArray[i]%13 == mGR.tmpArray[j]%13 && (tripleCard%13 != mGR.tmpArray[i]%13||tripleCard == 100)){
					cont++;
				}
			}//for(int j = 0; j < showCard + 2; j++){
			if(cont > 2 && tripleCard == 100){
				tripleCard = mGR.tmpArray[i];
				cont = 0;
				for(int k = 0; k<showCard + 2; k++){		
					if(mGR.tmpArray[i]%13 == mGR.tmpArray[k]%13){
						mGR.top7[cont] = mGR.tmpArray[k];
						cont++;
					}
				}//for(int k = 0; k <showCard + 2; k++){
				// Once a triple is found, the scan restarts so that a pair of a different rank can
				// be found anywhere in the hand. top7[0..2] already hold the triple.
				i=0;
			}else if(cont > 1 && tripleCard != 100){
				// The pair's cards go right after the three triple cards, so top7[3] and top7[4]
				// complete the five-card hand.
				cont = 3;
				for(int k = 0; k<showCard + 2; k++){		
					if(mGR.tmpArray[i]%13 == mGR.tmpArray[k]%13){
						mGR.top7[cont] = mGR.tmpArray[k];
						cont++;
					}
				}//for(int k = 0; k <showCard + 2; k++){
				for(int k = 0; k < 5; k++){
					if(mGR.top7[k]%13 ==mGR.mPlayer[playerNo].CA.CardNo%13||mGR.top7[k]%13 ==mGR.mPlayer[playerNo].CB.CardNo%13){
						mGR.mPlayer[playerNo].State = 6;
						Log.d(playerNo+"~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", "   M.FULLHOUSE    ");
						return 0;

					}
				}
			}//else if(cont > 1 && tripleCard != 100){
		}//for(int i = 0; i < showCard + 2; i++){
		
		
		
		Flush( playerNo,  showCard);
		return 0;
	}//FullHouse
	
	int Flush(int playerNo, int showCard){
		mGR.root.resettop7();
		int color = 0;
		int cont = 0;
		color = mGR.tmpArray[0] / 13;
		for(int j = 0; j < 3; j++){
			color = mGR.tmpArray[j] / 13;
			cont = 0;
			for(int i = 0; i < showCard + 2; i++){
				if(mGR.tmpArray[i] / 13 == color){
					mGR.top7[cont] = mGR.tmpArray[i];
					cont++;
				}
			}//for(int i = 0; i < showCard + 2; i++){
			if(cont >= 5){
				// The flush suit must match the suit of a hole card.
				if(color==mGR.mPlayer[playerNo].CA.CardNo/13 || color ==mGR.mPlayer[playerNo].CB.CardNo/13){
					mGR.mPlayer[playerNo].State = 5;
					Log.d(playerNo+"~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", "   M.FLUSH    ");
					return 0;
				}
				break;
			}//if(cont >= 5){
		}//for(int j = 0; j < 3; j++){
		

		Straight( playerNo,  showCard);				
		return 0;
	}//Flush
	
	int Straight(int playerNo, int showCard){
		/////Each Value Determine or Check on top7
		mGR.root.resettop7();
		int rank = 0;
		int cont=0;

		for(int i = 0; i < showCard + 2; i++){
			mGR.tmpArray2[i] = mGR.tmpArray[i] % 13;
		}//for(int i = 0; i < showCard + 2; i++){
		
		// Both arrays are swapped together so that tmpArray[i] stays the full card whose rank is
		// tmpArray2[i]. This leaves tmpArray rank-sorted for the later checks, which compare only
		// ranks.
		for(int i = 0; i < showCard + 2; i++){
			int j = i + 1;
			for(j = i+1; j < showCard + 2; j++){
				if(mGR.tmpArray2[i] < mGR.tmpArray2[j]){
					int temp = mGR.tmpArray2[i];
					mGR.tmpArray2[i] = mGR.tmpArray2[j];
					mGR.tmpArray2[j] = temp;

					int temp2 = mGR.tmpArray[i];
					mGR.tmpArray[i] = mGR.tmpArray[j];
					mGR.tmpArray[j] = temp2;
				}
			}//for(int j = i+1; j < showCard + 2; j++){
		}//for(int i = 0; i < showCard + 2; i++){
		
		//////CAL STRAIGHT and Change top7	
		rank = mGR.tmpArray2[0];
		cont=0;
	
		for(int i = 0; i < showCard + 2; i++){
			if(rank == mGR.tmpArray2[i]){
				// The last card has no successor to compare, so it is always taken.
				if(i<showCard+1){
					// Among repeated ranks only the last copy is taken, so a pair inside a run
					// does not break the count.
					if(mGR.tmpArray2[i+1]==rank){
					}else{
						rank--;
						mGR.top7[cont] = mGR.tmpArray[i];
						cont++;
					}
				}else{
					rank--;
					mGR.top7[cont] = mGR.tmpArray[i];
					cont++;
				}

				if(cont >= 5){
					break;
				}
			}else{
				cont=0;
				rank = mGR.tmpArray2[i];
				// A gap starts a new run at this card. Stepping i back makes the next pass take
				// the card as the run's first member.
				i--;
			}
		}//for(int i = 0; i < showCard + 2; i++){

		// 12 is the ace. An ace-high run of five is accepted here.
		if(mGR.tmpArray2[0]%13 == 12&&cont==5){
			mGR.mPlayer[playerNo].State = 4;
			Log.d(playerNo+"~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", "   M.STRAIGHT    ");
			return 0;
		}else{
			// Ace with 4-3-2 below it
			if(mGR.tmpArray2[0]%13 == 12&&cont==4){
				rank= 3;
				cont = 0;
				mGR.top7[0] = mGR.tmpArray[0];
				for(int k = 1; k<showCard + 2; k++){		
					if(mGR.tmpArray2[k]%13 == rank){
						rank--;
						cont++;
						mGR.top7[cont] = mGR.tmpArray[k];
					}
				}
				
				if(cont > 3){
					mGR.mPlayer[playerNo].State = 4;
					Log.d(playerNo+"~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", "   M.STRAIGHT    1");
					return 0;
				}
			}else{
				if(cont == 5){
					mGR.mPlayer[playerNo].State = 4;
					Log.d(playerNo+"~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", "   M.STRAIGHT    2");
					return 0;
				}
			}
		}
		//////END Stright check
		
		ThreeOfKind( playerNo,  showCard);
		return 0;
	}//Straight
	
	int ThreeOfKind(int playerNo, int showCard){
		mGR.root.resettop7();
		int cont = 0;
		for(int i = 0; i < showCard + 2; i++){

			cont = 0;
			for(int j = 0; j < showCard + 2; j++){
				if(mGR.tmpArray[i]%13 == mGR.tmpArray[j]%13){
					mGR.top7[cont] = mGR.tmpArray[j];
					cont++;
				}
			}//for(int j = 0; j < showCard + 2; j++){
			
			if(cont > 2){
				if(mGR.tmpArray[i]%13 == mGR.mPlayer[playerNo].CA.CardNo%13 || mGR.tmpArray[i]%13 == mGR.mPlayer[playerNo].CB.CardNo%13){
					mGR.mPlayer[playerNo].State = 3;
					Log.d(playerNo+"~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", "   M.THREEOFKIND    ");
					return 0;
				}
			}//if(cont > 2){
				
				
				
		}//for(int i = 0; i < showCard + 2; i++){
		
		
		TwoPair( playerNo,  showCard);
		return 0;
	}//ThreeOfKind
	
	int TwoPair(int playerNo, int showCard){
		mGR.root.resettop7();
		int cont = 0;
		int pairCard = 100;
		for(int i = 0; i < showCard + 2; i++){
			cont = 0;
			for(int j = 0; j < showCard + 2; j++){
				// 100 marks "no first pair yet"; 100 % 13 is 9, hence the extra == 100 test. Once
				// set, cards matching the first pair's rank are ignored.
				if(mGR.tmpArray[i]%13 == mGR.tmpArray[j]%13 && (pairCard%13 != mGR.tmpArray[i]%13||pairCard == 100)){
					cont++;
				}
			}//for(int j = 0; j < showCard + 2; j++){
			if(cont > 1 && pairCard == 100){//one pair const
				pairCard = mGR.tmpArray[i];
				cont = 0;
				for(int k = 0; k<showCard + 2; k++){		
					if(mGR.tmpArray[i]%13 == mGR.tmpArray[k]%13){
						mGR.top7[cont] = mGR.tmpArray[k];
						cont++;
					}
				}//for(int k = 0; k <showCard + 2; k++){
				i=0;
			}else if(cont > 1 && pairCard != 100){//2nd pair const
				// The second pair goes at top7[2..3], after the first pair at top7[0..1].
				cont = 2;
				for(int k = 0; k<showCard + 2; k++){		
					if(mGR.tmpArray[i]%13 == mGR.tmpArray[k]%13){
						mGR.top7[cont] = mGR.tmpArray[k];
						cont++;
					}
				}//for(int k = 0; k <showCard + 2; k++){
				for(int k = 0; k < 4; k++){
					if(mGR.top7[k] ==mGR.mPlayer[playerNo].CA.CardNo||mGR.top7[k] ==mGR.mPlayer[playerNo].CB.CardNo){
						mGR.mPlayer[playerNo].State = 2;
						Log.d(playerNo+"~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", "   M.TWOPAIR    ");
						return 0;

					}
				}
			}//else if(cont > 1 && pairCard != 100){
		}//for(int i = 0; i < showCard + 2; i++){
		
		
		
		 OnePair( playerNo,  showCard);
		return 0;
	}//TwoPair
	
	int OnePair(int playerNo, int showCard){
		mGR.root.resettop7();
		int cont = 0;
		for(int i = 0; i < showCard + 2; i++){
			cont = 0;
			for(int j = 0; j < showCard + 2; j++){
				if(mGR.tmpArray[i]%13 == mGR.tmpArray[j]%13){
					cont++;
				}
			}//for(int j = 0; j < showCard + 2; j++){
			if(cont > 1){//one pair const
				cont = 0;
				for(int k = 0; k<showCard + 2; k++){		
					if(mGR.tmpArray[i]%13 == mGR.tmpArray[k]%13){
						mGR.top7[cont] = mGR.tmpArray[k];
						cont++;
					}
				}//for(int k = 0; k <showCard + 2; k++){
				if((mGR.tmpArray[i]%13 ==mGR.mPlayer[playerNo].CA.CardNo%13||mGR.tmpArray[i]%13 ==mGR.mPlayer[playerNo].CB.CardNo%13)){
					mGR.mPlayer[playerNo].State = 1;
					Log.d(playerNo+"~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", "   M.PAIR    ");
					return 0;

				}
			}//if(cont > 1){
		}//for(int i = 0; i < showCard + 2; i++){
		
		// With no qualifying hand, top7 holds just the two hole cards.
		mGR.mPlayer[playerNo].State = 0;
		mGR.top7[0] = mGR.mPlayer[playerNo].CA.CardNo;
		mGR.top7[1] = mGR.mPlayer[playerNo].CB.CardNo;
		Log.d(playerNo+"~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~", "   M.NOTHING    ");
		return 0;
	}
}
