public class Enemy {
	int enemyX;
	int eDirection;
	int speed;
	boolean fire = false;

	private static final int nEnd  = -704;
	private static final int pEnd  = 704;
	
	public Enemy (int enemyX,int speed,int eDirection) {
		this.enemyX = enemyX;
		this.speed = speed;
		this.eDirection = eDirection;
	}
	public int getEnemyX() {
		return enemyX;
	}

	public int getSpeed() {
		return speed;
	}   

	public int getEDirection() {
		return eDirection;
	}
	
	/**
	 * Turns the enemy toward the player by the shorter way round the track from nEnd to pEnd. The
	 * player's x is first moved 704 toward zero, so 900 becomes 196 and -900 becomes -196.
	 */
	public int decideDir(int playerX){
		int newplayerX;
		
		if(playerX>=0){
			newplayerX = playerX - pEnd;
		}else{
			newplayerX = playerX + pEnd;
		}
		
		int enemyLeftDis = enemyX - nEnd;
		int playerRightDis = pEnd - newplayerX;
		if(newplayerX>=enemyX){
			// The player is to the right: going right is chosen when the direct gap is less than
			// the distance through the wrap.
			if (newplayerX - enemyX < playerRightDis + enemyLeftDis)
				eDirection = 1;
			else
				eDirection =-1; //turn left
		}else{
			if (enemyX - newplayerX > (pEnd - enemyX) + (newplayerX - nEnd))
				eDirection = 1; //turn right
			else
				eDirection =-1;
		}
		return eDirection;
	}
	// when the player is within range of the enemy, it will fire
	public int isFire(int playerX){
		int inRange = 0;
		int newplayerX;
		
		if(playerX>0){
			newplayerX = playerX - pEnd;
		}else{
			newplayerX = playerX + pEnd;
		}
		
		if(newplayerX+100 <= pEnd && newplayerX-100>= nEnd){
			if((enemyX<=(newplayerX+100)) && (enemyX>=(newplayerX-100)))
				inRange = 1;
		}else if(newplayerX<0 && (newplayerX-100<nEnd)){
			// the range below the negative end goes on down from the positive end
			if ((enemyX<(newplayerX+100))&&enemyX>=nEnd || enemyX>pEnd-(nEnd-(newplayerX-100)))
				inRange = 1;
		}else if (newplayerX>0 && (newplayerX+100>pEnd)){
			// the range above the positive end goes on up from the negative end
            if ((enemyX>(newplayerX-100))&&(enemyX<=pEnd) || enemyX<nEnd+(newplayerX+100-pEnd))
				inRange = 1;
		}
		return inRange;
	}
	// wrap around to the opposite end when beyond an end
	public int move(int del) { 
		if(eDirection == -1 && enemyX <= nEnd)
			enemyX = pEnd;
		if(eDirection == 1 && enemyX >= pEnd)
			enemyX = nEnd;
		enemyX = enemyX + speed * eDirection * del;
		return enemyX;
	}
}
