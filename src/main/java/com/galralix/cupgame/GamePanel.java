package com.galralix.cupgame;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.IOException;
import java.util.Random;

public class GamePanel extends View implements Runnable{
	private Cup[] cup; //The cups we use in the game
	private int cupsNumber= 6; //The number of cups we play with
	private boolean running= false; //Is the game running, that is switching cups
	private boolean gameOver= true; //Is the round over, interaction is blocked
	private int currStreak=0; //The number of correct answers in a row
	private int highestStreak=0; //The highest streak for this panel
	private int howManySwitches= 5; //How many times we switch between the cups
	private int gameFloor= 50; // The Y position of the cups that are down
	int cupMovingUp; //Holds the value of the cup to be moved up
	int cupMovingDown; // Holds the value of the cup to move down
	private int cupHasBall=0; //Cup that has the ball under it
	int cupClicked; //Holds the value of the cup the user clicked
	volatile int counter; //Countdown for starting game
	
	////////////////////////////////SOCIAL LEVEL////////////////////////////////
	private int level=-1; //Level of Social mode, starts at -1 so the first advance gives level 0
	
	BitmapFactory.Options options = new BitmapFactory.Options(); //Decoding options for the cup bitmaps
	boolean drawTheBallOnLastMove=true; //Flag to know if we draw the ball at the last round of the move
	
	//Sounds
	MediaPlayer mpClick, mpLost,mpMove; //Click on a cup, lost round and moving cups
	
	//Other parameters
	Context context; //Holds context passed from outer blocks
	MainActivity mainActivity; //Main class object
	boolean costum; // Flag to check which mode of playing is chosen-social or costum  
	double gameSpeed; // How fast is the game going
	boolean continueFromCheckPoint; // Continue from the saved checkpoint level instead of advancing
						//Mainly used to change the game properties but keeping the user in the same level
	int screenWidth; //Used for getting the space between the cups

	//Cup colors
	Bitmap[] cupsColors; //Used for cups' change during game
	
	
	//Creates the panel for a custom game or for the social level
	public GamePanel(Context context, int inCupsNumber, int inHowManySwitches, int inGameSpeed, MainActivity mainActivity,boolean costum, boolean continueFromCheckPoint){
		super(context); //Call parent
		mpClick=MediaPlayer.create(mainActivity, R.raw.click);//Click on cup 
        mpLost=MediaPlayer.create(mainActivity, R.raw.lost); //User lost
        mpMove=MediaPlayer.create(mainActivity, R.raw.move); // Moving clips		
		this.context=context; 
		this.mainActivity=mainActivity;
		this.costum=costum;
		this.continueFromCheckPoint=continueFromCheckPoint;
		
		//Get the window metrics and the width of the window
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
		
		if(costum){
			//Use the passed settings
			cupsNumber=inCupsNumber;
			howManySwitches=inHowManySwitches;
			// The speed passed in is an int and is widened to double here. Social levels use
			// fractional speeds.
			gameSpeed=inGameSpeed;
		
			//Initialize cups
			initBalls(true);
		}
		//Social Mode, set level
		else {
			// The level is taken from the saved checkpoint, and setNextLevel() then keeps it
			// instead of incrementing.
			if(continueFromCheckPoint) {
				//get the level
				level=GameProgress.level;
			}
			setNextLevel(); 
		}
		
		//Cup colors
		cupsColors=new Bitmap[4];
		cupsColors[0]= BitmapFactory.decodeResource(getResources(), R.drawable.cup,options);
		cupsColors[1]= BitmapFactory.decodeResource(getResources(), R.drawable.blackcup,options);
		cupsColors[2]= BitmapFactory.decodeResource(getResources(), R.drawable.cupred,options);
		cupsColors[3]= BitmapFactory.decodeResource(getResources(), R.drawable.cupblue,options);
		
		//Show the start dialog
		showDialog(2);		
	}
	
	private void initBalls(boolean newCup){
		if(newCup){
			// This must be set before any decodeResource call below, since every decode shares the
			// same options object.
			options.inPreferredConfig = Bitmap.Config.ARGB_8888; // Create a 32 bit image (8 bit for each channel) so we will have a transparent background	
			cup= new Cup[cupsNumber]; //One entry for each cup
			// The ball starts under the middle cup: 3 cups give index 1, 4 give 2, and 7 give 3.
			// The ball cup starts raised at y 0 and the others at gameFloor.
			cupHasBall=cupsNumber/2; //Place the ball in the middle
			// Each cup gets an equal slice of the screen width. For example, a 1080 px wide screen
			// with 6 cups gives 180 px, so cup i sits at x = i*180. cupsNumber must be positive
			// here.
			int space = screenWidth/cupsNumber;
			
			for(int i=0; i<cupsNumber; i++){
				if(cupHasBall==i){ //The cup with the ball starts raised
					cup [cupHasBall]=new Cup(BitmapFactory.decodeResource(getResources(), R.drawable.cup,options),i*space,0, i); //Create new cup object and pass its bitmap
					// GameProgress.animalId is decoded as the image drawn for the ball.
					cup [cupHasBall].setHasBall(true,BitmapFactory.decodeResource(
						getResources(), GameProgress.animalId,options));
					cup [cupHasBall].setSpace(space);
				}
				else{
					cup[i]=new Cup(BitmapFactory.decodeResource(getResources(), R.drawable.cup,options),i*space,gameFloor, i); //Create new cup object and pass its bitmap
					cup[i].setSpace(space);
					
				}
				cup[i].setGameSpeed(gameSpeed);
				
			}	
		}
		else{ //Only change the speed of the game
			for(int i=0;i<cupsNumber;i++)
				cup[i].setGameSpeed(gameSpeed);
		}	
	}
	
	//////////////////////Set next level for the Social mode/////////////////////////////////////////////
	
	private void setNextLevel(){
		// When resuming from a checkpoint, the saved level is replayed rather than advanced. The
		// flag is cleared at the end, so only the first call after construction skips the
		// increment.
		if(continueFromCheckPoint==false) //Advance unless continuing from the checkpoint
			level++;
		
		switch(level){
			case 0:
				// Levels 0, 11, 21, 31 and 41 change the cup count, so they always rebuild the
				// cups. initBalls(false) reuses the existing cup array and needs it to be built
				// already with the same cupsNumber. This is why a resume at any level builds the
				// cups fresh.
				cupsNumber=3; howManySwitches=3; gameSpeed=3; initBalls(true); break;
			case 1: 
				cupsNumber=3; howManySwitches=3; gameSpeed=3;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 2: 
				cupsNumber=3; howManySwitches=4; gameSpeed=2.5;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 3: 
				cupsNumber=3; howManySwitches=5; gameSpeed=2.2;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 4: 
				cupsNumber=3; howManySwitches=6; gameSpeed=2.0;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 5: 
				cupsNumber=3; howManySwitches=7; gameSpeed=1.5;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 6: 
				cupsNumber=3; howManySwitches=7; gameSpeed=1.0;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 7: 
				cupsNumber=3; howManySwitches=8; gameSpeed=0.9;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;		
			case 8: 
				cupsNumber=3; howManySwitches=9; gameSpeed=0.8;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;			
			case 9: 
				cupsNumber=3; howManySwitches=10; gameSpeed=0.7;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;			
			case 10: 
				cupsNumber=3; howManySwitches=11; gameSpeed=0.6;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;	
			
			case 11: 
				cupsNumber=4; howManySwitches=11; gameSpeed=2;
				initBalls(true); 
			break;		
			case 12: 
				cupsNumber=4; howManySwitches=12; gameSpeed=1.8;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;	
			case 13: 
				cupsNumber=4; howManySwitches=13; gameSpeed=1.6;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 14: 
				cupsNumber=4; howManySwitches=14; gameSpeed=1.4;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 15: 
				cupsNumber=4; howManySwitches=15; gameSpeed=1.2;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 16: 
				cupsNumber=4; howManySwitches=16; gameSpeed=1;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 17: 
				cupsNumber=4; howManySwitches=17; gameSpeed=0.9;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 18: 
				cupsNumber=4; howManySwitches=18; gameSpeed=0.8;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 19: 
				cupsNumber=4; howManySwitches=19; gameSpeed=0.8;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 20: 
				cupsNumber=4; howManySwitches=20; gameSpeed=0.6;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			
			/////////////////////////////////////////////////////////////
			case 21: 
				cupsNumber=5; howManySwitches=20; gameSpeed=2;
				initBalls(true); 
			break;		
			case 22: 
				cupsNumber=5; howManySwitches=20; gameSpeed=1.8;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;	
			case 23: 
				cupsNumber=5; howManySwitches=20; gameSpeed=1.6;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 24: 
				cupsNumber=5; howManySwitches=20; gameSpeed=1.4;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 25: 
				cupsNumber=5; howManySwitches=20; gameSpeed=1.2;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 26: 
				cupsNumber=5; howManySwitches=20; gameSpeed=1;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 27: 
				cupsNumber=5; howManySwitches=20; gameSpeed=0.9;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 28: 
				cupsNumber=5; howManySwitches=20; gameSpeed=0.8;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 29: 
				cupsNumber=5; howManySwitches=20; gameSpeed=0.7;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 30: 
				cupsNumber=5; howManySwitches=20; gameSpeed=0.6;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			
			/////////////////////////////////////////////////////////////
			case 31: 
				cupsNumber=6; howManySwitches=20; gameSpeed=2;
				initBalls(true); 
			break;		
			case 32: 
				cupsNumber=6; howManySwitches=20; gameSpeed=1.8;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;	
			case 33: 
				cupsNumber=6; howManySwitches=20; gameSpeed=1.6;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 34: 
				cupsNumber=6; howManySwitches=20; gameSpeed=1.4;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 35: 
				cupsNumber=6; howManySwitches=20; gameSpeed=1.2;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 36: 
				cupsNumber=6; howManySwitches=20; gameSpeed=1.0;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 37: 
				cupsNumber=6; howManySwitches=20; gameSpeed=0.9;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 38: 
				cupsNumber=6; howManySwitches=20; gameSpeed=0.8;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 39: 
				cupsNumber=6; howManySwitches=20; gameSpeed=0.7;		
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 40: 
				cupsNumber=6; howManySwitches=20; gameSpeed=0.6;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			
			/////////////////////////////////////////////////////////////
			case 41: 
				cupsNumber=7; howManySwitches=20; gameSpeed=2;
				initBalls(true); 
			break;		
			case 42: 
				cupsNumber=7; howManySwitches=20; gameSpeed=1.8;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;	
			case 43: 
				cupsNumber=7; howManySwitches=20; gameSpeed=1.6;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 44: 
				cupsNumber=7; howManySwitches=20; gameSpeed=1.4;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 45: 
				cupsNumber=7; howManySwitches=20; gameSpeed=1.2;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 46: 
				cupsNumber=7; howManySwitches=20; gameSpeed=1.0;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 47: 
				cupsNumber=7; howManySwitches=20; gameSpeed=0.9;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 48: 
				cupsNumber=7; howManySwitches=20; gameSpeed=0.8;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 49: 
				cupsNumber=7; howManySwitches=20; gameSpeed=0.7;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			case 50: 
				cupsNumber=7; howManySwitches=20; gameSpeed=0.6;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
			break;
			
		
		
			// Past level 50 every level keeps the level 50 settings.
			default:
				//After level 50 keep 7 cups, 20 switches and speed 0.6
				cupsNumber=7; howManySwitches=20; gameSpeed=0.6;
				if(continueFromCheckPoint==true)
					initBalls(true) ;
				else 
					initBalls(false) ; 
				
		}
		//Put back the continueFromCheckpoint to false so the next levels advance normally
		continueFromCheckPoint=false;
	}
	
	/**
	 * This re-enables touches for the next pick.
	 */
	public void agian()
	{
		this.gameOver=false;
	}
	
	
	public boolean isRunning() {
		return running;
	}


	public void setRunning(boolean running) {
		this.running = running;
	}


	public boolean isGameOver() {
		return gameOver;
	}


	public void setGameOver(boolean gameOver) {
		this.gameOver = gameOver;
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas); //Call
		
		//Draw every cup to its new position
		//Important to draw the moving cups last so they will be visible through the cups on the other cups and not the opposite
		//i.e. if cup 1 moves, it should be visible while moving beneath cup 0, and the opposite will be unpleasant animation
		
		//Draw the up cup first
		cup[cupMovingUp].draw(canvas, drawTheBallOnLastMove); //Last play is: draw the ball for the last round only
		for (int i=0; i<cupsNumber;i++){
			if(i == cupMovingUp || i ==cupMovingDown )
				continue;
			cup[i].draw(canvas, drawTheBallOnLastMove);
		}
		
		//Draw the down cup last
		cup[cupMovingDown].draw(canvas, drawTheBallOnLastMove);
		// Invalidating on every draw keeps the view redrawing continuously. This is how cup
		// positions changed by the worker threads show up on screen.
		invalidate(); //Use this instead of animation
	}
	
	//Do delay before starting game
	private void delay(){
		Delay delay = new Delay();
		new Thread(delay).start();		
	}
	
	//Do delay before starting the game
	class Delay implements Runnable{
		@Override
		public void run() {
		counter=0; //Set the counter to 0
			
		// This produces three ticks 500 ms apart, showing 2, 1 and go. The image updates are
		// posted to the UI thread because this runs on a worker thread.
		while (counter!=3){
			final int tick=counter; //The posted image is the one for this tick, whenever it runs
			mainActivity.runOnUiThread(new Runnable() {
	                public void run() {
	                	MainActivity.ivCountDown.setVisibility(View.VISIBLE);
	                	if(tick==0)
	                		MainActivity.ivCountDown.setImageResource(R.drawable.countdown_2);
	                	if(tick==1)
	                		MainActivity.ivCountDown.setImageResource(R.drawable.countdown_1);
  	                	if(tick==2)
	                		MainActivity.ivCountDown.setImageResource(R.drawable.countdown_go);
	                }
					});
			
			try {
				counter++;
				Thread.sleep(500);
			} catch (InterruptedException e1) {
				e1.printStackTrace();
			}
		}	
		
		//Set the visibility to false
		mainActivity.runOnUiThread(new Runnable() {
            public void run() {
            	MainActivity.ivCountDown.setVisibility(View.INVISIBLE);
            }
		});		
		
		}	
		
	}
	
	@Override
	public void run() {
		// running is set before the countdown so touches stay blocked during it as well.
		running=true; //Start game
		delay();
		// Resetting here keeps a counter left at 3 from the last round from ending the wait at
		// once. The loop then blocks this thread until the Delay thread has counted to 3, about
		// 1.5 s (3 x 500 ms), so run() must not be called on the UI thread.
		counter=0;
		while(counter!=3){
			//Wait for counter to finish
		}
		
		//Delay is finished
		
		//Set all at the same Y
		for(int i=0; i<cupsNumber; i++){
			cup[i].onSameY();
		}
		
		//Set drawing the ball till false for the game to start
		drawTheBallOnLastMove=false;
		
		//Do the switches
		for(int i=0; i<howManySwitches; i++){			
			//Random moving
			Random r = new Random();
			int cup1;
			int cup2;
			//Pick two different cups
			do{
				// Each pick draws from 0..cupsNumber, one more value than there are cups, and the
				// extra value is mapped to cupHasBall. With 3 cups, nextInt(4) gives 0..3 and a 3
				// becomes cupHasBall, so the ball cup is drawn with twice the weight of any other
				// cup.
				cup1=r.nextInt(cupsNumber+1)%(cupsNumber+1);
				cup2=r.nextInt(cupsNumber+1)%(cupsNumber+1);
				//The extra index stands for the cup with the ball
				if(cup1>=cupsNumber){
					cup1=cupHasBall;
				}
				if(cup2>=cupsNumber){
					cup2=cupHasBall;
				}
			}while(cup1==cup2);
			cupMovingUp=cup1;
			cupMovingDown=cup2;
			
			//Set the sounds of the moving cup
			//Call the moving cup sound clip, each time is in the for loop
			try {
				// A failed prepare is only printed. The sound is still started afterwards.
				if(mpMove!=null)
					mpMove.prepare();
			} catch (IllegalStateException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			} //Prepare the sound
			if(mpMove!=null)
				mpMove.start();//Start the sound
			
			//Randomly change the cup colors while switching to make it harder for the user
			//Create a 32 bit image (8 bit for each channel) so we will have a transparent background
			options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			
			//Randomly change their colors, number of colors is preset (4)
			for(int j=0; j<cupsNumber; j++){
				// The color index 0..3 matches the four entries of cupsColors.
				int cupsRandom= r.nextInt(4);
				cup[j].setBitmap(cupsColors[cupsRandom]);
			}
			
			cup[cup1].switchTwoCups(cup[cup2]);			
		}
		// Touches are accepted again only if gameOver has also been cleared.
		running=false; // Done with switches, game not running aynmore
	}
	
	//Release the sounds once the panel leaves the screen, when its activity is destroyed
	@Override
	protected void onDetachedFromWindow(){
		super.onDetachedFromWindow();
		MediaPlayer[] sounds={mpClick, mpLost, mpMove};
		mpClick=mpLost=mpMove=null;
		for(MediaPlayer mp : sounds)
			if(mp!=null)
				mp.release();
	}
	
	public int getCupClicked(){
		return cupClicked;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev){
		//Dont allow interaction if game is runnung
		if(running==true || gameOver==true)
			return true;
		
		int action=ev.getAction();
		switch(action){
			case MotionEvent.ACTION_DOWN:
				float posX=ev.getX(); //Get X of click 
				float posY=ev.getY(); //Get Y of Click
				
				for (int i=0; i<cupsNumber; i++){
					//Check if X is within cup's horizontal space
					if(posX>=cup[i].getX() && posX<=cup[i].getX()+cup[i].getBitmapWidth()){
						//Check if Y is within cup's vertical space
						if(posY>=cup[i].getY() && posY<=cup[i].getY()+cup[i].getBitmapHeight()){
							//Show the ball while cup is up
							drawTheBallOnLastMove=true;
							
							//Call the clik sound clip, each time is in the for loop
							try {
								if(mpClick!=null)
									mpClick.prepare();
							} catch (IllegalStateException e1) {
								e1.printStackTrace();
							} catch (IOException e1) {
								e1.printStackTrace();
							} //Prepare the sound
							if(mpClick!=null)
								mpClick.start();//Start the sound
							
							cupClicked=i; //Save the cup so we can use it in the dialog listener
							
							//Check if the cup the user clicked has baall
							//If it is true, that means that the ball is currently hidden, so it should be equal to the former move.
							//cupHasBall has updated at the end of each move, so if cup[cupClicked] has ball, it needs to be the same cup
							//as cupHasball which got updated at the end of each execution.
							if(cup[cupClicked].hasBall() == false)
								cupClicked=cupHasBall;
							
							//Move the cup up
							Thread secondary= new Thread(new Runnable(){
								@Override
								public void run() {
									// The cup is raised by gameFloor pixels, one pixel every 10
									// ms. With gameFloor 50 that takes about 0.5 s, and it runs
									// off the UI thread so the touch returns at once.
									for(int j=0; j<gameFloor; j++){
										cup[getCupClicked()].setY(cup[getCupClicked()].getY()-1);
										try {
											Thread.sleep(10);
										} catch (InterruptedException e) {
											e.printStackTrace();
										}
									}						
								}								
							});
							secondary.start();
							
							// The result is judged on the touched cup i and not on cupClicked,
							// because cupClicked may just have been redirected to cupHasBall.
							if(cup[i].hasBall()==true){ //User is right
								currStreak++;
								if(currStreak > highestStreak){ //New streak is higher than former
									highestStreak = currStreak; //Set highest streak
								}
								
								
								////////////////////Social Mode.Move to next level or continue from checkpoint/////////////
								
								//Level is higher than former, set new highest level
								if(level>GameProgress.highestLevel){
									GameProgress.highestLevel=level; //Set it in memory
									GameProgress.saveHighestLevel(GameProgress.context); //Save it in SharedPref
								}
								
								//If level is mod of 10, save it in Checkpoint
								if(level % 10 == 0){
									//Make sure that we start from this level only if it is above the max
									if((level+1)>GameProgress.level){
										GameProgress.level=level;
										GameProgress.saveLevel(GameProgress.context);
									}
								}
								
								showDialog(0); //Show true answer
								
								if(highestStreak % 10 == 0 ){
								}								
							}
							else{ //User is wrong
								 try {
									if(mpLost!=null)
										mpLost.prepare();
								} catch (IllegalStateException e1) {
									e1.printStackTrace();
								} catch (IOException e1) {
									e1.printStackTrace();
								} //Prepare the sound
								if(mpLost!=null)
									mpLost.start();//Start the sound
								currStreak=0; //Reset streak
								showDialog(1); //Show False answer dialog
							}
							// Touches stay blocked after a pick until agian() or
							// setGameOver(false) is called.
							gameOver=true;//User is done, so block further interaction
							// When cups overlap, the lowest index under the touch wins.
							break; //Stop checking the other cups
							}					
						}					
					}
				break;
			}
		return true;
	}
	

	//Show message depending of weather the user got the correct answer, and what it is
    //true answer, false answer, start of the level
    private void showDialog(int isWin){
    	final Dialog dialog = new Dialog(context);
    	dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(final DialogInterface dialog) {
            }
        });
    	dialog.setContentView(R.layout.photo_dialog); 
    	
    	//Init the ImageViews
	    final ImageView photo=(ImageView)dialog.findViewById(R.id.photo);
	    final ImageView continueGame=(ImageView)dialog.findViewById(R.id.ivContinue);
	    final ImageView saveScore= (ImageView)dialog.findViewById(R.id.saveScore);
	    
	    ////////Levels///////////////////////////
	    ImageView lvl1=(ImageView)dialog.findViewById(R.id.ivLevelOne);
	    ImageView lvl2=(ImageView)dialog.findViewById(R.id.ivLevelTwo);
	    // The leading digit goes to lvl1 and the last digit to lvl2. For example, level 11 gives
	    // currentLevel 12, which shows 1 then 2. From 100 on the last two digits show, so 101
	    // shows 0 1. In custom mode level stays -1, so this shows 0 0.
	    int currentLevel= (level+1); //Add 1 since we are playing with level+1 (because a human would say i am currently playing level 1 when his index is 0)
	    
	    //Split the level into its two digits
	    int tens = (currentLevel/10)%10; 
	    int ones = (currentLevel % 10);
	    
	    //Set the level
	    int[] levelID=new int[]{
	    		 R.drawable.lvl_0,R.drawable.lvl_1, R.drawable.lvl_2, R.drawable.lvl_3,R.drawable.lvl_4, R.drawable.lvl_5,R.drawable.lvl_6,R.drawable.lvl_7,
	    		 R.drawable.lvl_8, R.drawable.lvl_9
	    };
	    
	    lvl1.setImageResource(levelID[tens]); lvl2.setImageResource(levelID[ones]);
	   
	    //Set the images for the result
	    if(isWin==0){
	    	photo.setImageResource(R.drawable.true_answer);
	    	continueGame.setImageResource(R.drawable.continueb);
	    	saveScore.setVisibility(View.INVISIBLE);
	    }
	    else if(isWin==1) {
	    	photo.setImageResource(R.drawable.false_answer);
	    	continueGame.setImageResource(R.drawable.back);
	    	saveScore.setVisibility(View.VISIBLE);
	    }	    
	   
	    continueGame.setOnClickListener(new OnClickListener() {                            
	      @Override
	      public void onClick(View v) {
	          dialog.dismiss();
	      }                    
	    });
	    
	    saveScore.setOnClickListener(new OnClickListener() {                            
	      @Override
	      public void onClick(View v) {
	    	  mainActivity.scoreLoop(level);
	      }                    
	    });
	    
	    //OnClick listener for leaving dialog
	    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(final DialogInterface dialog) {
                //Check if user was victorious or not
            	if(isWin==0 || isWin==2){
            		if(costum==false && isWin==0) //If social mode and the round was won
                		  setNextLevel(); //set next level   

            		  mainActivity.startGame(); //Start game
            	}
            	else if(isWin==1){
            		//Show ads
            		mainActivity.showAds();	  
            	}
            }
        });
	    
	    //Show the dialog
	    dialog.show();
    }

}
