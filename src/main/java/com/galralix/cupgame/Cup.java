package com.galralix.cupgame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

/**
 * A cup on the board. Its move methods change x, y and the ball's coordinates one pixel at a time.
 * The animations sleep gameSpeed ms per pixel, blocking the thread that calls them.
 */
public class Cup {

	private boolean isClicked = false;
	// class for the cups in the game.
	// every cup got it's owan bitmap image and position on the screen.
	// bool value tells if a cup has a ball under it or not.
	private Bitmap bitmapCup, bitmapBall;
	private int bitmapWidth,bitmapHeight;
	private int x, y, position;
	private double gameSpeed = 5;
	private double space;
	private boolean hasBall;
	int ballX, ballY;

	private final int gameFloor = 50;
	
	/**
	 * The bitmap must be non-null, because its size is read and cached here.
	 */
	public Cup(Bitmap bitmap, int x, int y ,int position) {
		bitmapCup = bitmap;
		this.x = x;
		this.y = y;
		this.position = position;
		hasBall = false;
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
	}
	public void setGameSpeed(double gameSpeed) {
		this.gameSpeed = gameSpeed;
	}
	public int getBitmapWidth() {
		return bitmapWidth;
	}
	public void setBitmapWidth(int bitmapWidth) {
		this.bitmapWidth = bitmapWidth;
	}
	public int getBitmapHeight() {
		return bitmapHeight;
	}
	public void setBitmapHeight(int bitmapHeight) {
		this.bitmapHeight = bitmapHeight;
	}
	public void setSpace(double spaceBetweenCups) {
		space = spaceBetweenCups;
	}

	public Bitmap getBitmap() {
		return bitmapCup;
	}

	public void setBitmap(Bitmap bitmap) {
		bitmapCup = bitmap;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public boolean hasBall() {
		return hasBall;
	}
	
	//set has ball when creating every game
	public void setHasBall(boolean hasBall, Bitmap ball) {
		this.hasBall = hasBall;
		bitmapBall = ball;
		// This centres the ball under the cup. For a cup 100 wide at x 200 and a ball 40 wide: 200
		// - 20 + 50 = 230.
		ballX = x - bitmapBall.getWidth()/2 + bitmapCup.getWidth() / 2;
		// The ball's bottom lines up with the cup's bottom when the cup sits at y = gameFloor
		// (50).
		ballY = bitmapCup.getHeight() + gameFloor - bitmapBall.getHeight();
	}

	//moving the cup's coordinates
	public void moveUp() {
		y--;
		ballY--;
		if(y<0){
			y=0;
		}
	}
	public void moveDown() {
		y++;
		ballY++;
	}
	public void moveRight() {
		x++;
		ballX++;
	}
	public void moveLeft() {
		x--;
		ballX--;
	}
	public boolean isClicked() {
		return isClicked;
	}
	public void setClicked(boolean isClicked) {
		this.isClicked = isClicked;
	}
	public void draw(Canvas canvas,boolean showBall) {
		// The ball is drawn first so the cup bitmap covers it.
		if(hasBall && showBall){
			canvas.drawBitmap(bitmapBall, ballX, ballY, null);
		}
		canvas.drawBitmap(bitmapCup, x, y, null);
	}

	//every time the cup starts once the mix was done,
	//should go back to y = 50 to have a ball under it.
	public void onSameY(){
		Log.i("Position", y+"");
		// This adds gameFloor pixels to y one at a time, so a cup at y 0 ends at 50. It does
		// nothing when y is already 50 or more.
		if(y<gameFloor){
			for(int i = 0 ; i< gameFloor ;i++){
				y++;
				try {
					if(gameSpeed == (long)gameSpeed)
					    Thread.sleep((long)gameSpeed);
					else{
						// The fractional part becomes nanoseconds: 2.5 gives sleep(2, 500000).
						// Because sp is below 1, the nanos stay within 0 to 999999 as Thread.sleep
						// requires.
						double sp = gameSpeed - Math.floor(gameSpeed);
					    Thread.sleep((long)gameSpeed, (int)(1000000 * sp) );
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	// switching two different cup also by the speed that defided by game level
	// or accelerated game bool value.
	// there is different cases :
	//1. easy - switch two cup that near each other: they just slide past each other.
	//2.cups that are further apart - this cup goes up and the other cup goes down,
	//	they cross each other and then both go back to their height.
	public void switchTwoCups(Cup otherCup){
		// Positions are swapped before the animation. howFar 1 means the cups are neighbours.
		int howFar = Math.abs(position-otherCup.position);
		int pos = position;
		position = otherCup.position;
		otherCup.setPosition(pos);
		// Cups that are not neighbours are lifted apart by gameFloor pixels each, slide past, then come
		// back. The climbing cup's y stops at 0.
		if(howFar!=1){
			int i;
			for (int j = 0; j < gameFloor; j++) {
				this.moveUp();
				otherCup.moveDown();
				try {
					if(gameSpeed == (long)gameSpeed)
					    Thread.sleep((long)gameSpeed);
					else{
						double sp = gameSpeed - Math.floor(gameSpeed);
					    Thread.sleep((long)gameSpeed, (int)(1000000 * sp) );
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			if (this.x < otherCup.x) {
				// The slide is howFar * space pixels. For example, howFar 2 and space 100 give 200
				// steps, and with 50 up and 50 down that makes 300 sleeps.
				for (i = 0; i < howFar * space; i++) {
					this.moveRight();
					otherCup.moveLeft();
					try {
						if(gameSpeed == (long)gameSpeed)
						    Thread.sleep((long)gameSpeed);
						else{
							double sp = gameSpeed - Math.floor(gameSpeed);
						    Thread.sleep((long)gameSpeed, (int)(1000000 * sp) );
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				for (i = 0; i < howFar * space; i++) {
					this.moveLeft();
					otherCup.moveRight();
					try {
						if(gameSpeed == (long)gameSpeed)
						    Thread.sleep((long)gameSpeed);
						else{
							double sp = gameSpeed - Math.floor(gameSpeed);
						    Thread.sleep((long)gameSpeed, (int)(1000000 * sp) );
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			for (int k = 0; k < gameFloor; k++) {
				this.moveDown();
				otherCup.moveUp();
				try {
					if(gameSpeed == (long)gameSpeed)
					    Thread.sleep((long)gameSpeed);
					else{
						double sp = gameSpeed - Math.floor(gameSpeed);
					    Thread.sleep((long)gameSpeed, (int)(1000000 * sp) );
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		else{
			if (this.x < otherCup.x) {
				for (int i = 0; i < space; i++) {
					this.moveRight();
					otherCup.moveLeft();
					try {
						if(gameSpeed == (long)gameSpeed)
						    Thread.sleep((long)gameSpeed);
						else{
							double sp = gameSpeed - Math.floor(gameSpeed);
						    Thread.sleep((long)gameSpeed, (int)(1000000 * sp) );
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			} else {
				for (int i = 0; i < space; i++) {
					otherCup.moveRight();
					this.moveLeft();
					try {
						if(gameSpeed == (long)gameSpeed)
						    Thread.sleep((long)gameSpeed);
						else{
							double sp = gameSpeed - Math.floor(gameSpeed);
						    Thread.sleep((long)gameSpeed, (int)(1000000 * sp) );
						}
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	
}
