package com.galralix.cupgame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;

/**
 * Splash screen that opens the menu after SPLASH_DISPLAY_LENGHT ms (2000, so two seconds).
 */
public class CompanyActivity extends Activity {

	private final int SPLASH_DISPLAY_LENGHT = 2000;//time of splash screan
	private final Handler handler = new Handler();
	private Runnable openMenu; //Opens the menu once the splash time has passed
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company);
		
		//start main menu activity with delay
		
		handler.postDelayed(openMenu = new Runnable() {
			public void run(){
				Intent mainIntent = new Intent(CompanyActivity.this,MenuActivity.class);
		        CompanyActivity.this.startActivity(mainIntent);
		        // Finishing here keeps the splash off the back stack, so Back from the menu does
		        // not return to it.
		        CompanyActivity.this.finish();
			}
		}, SPLASH_DISPLAY_LENGHT);
	}
	
	@Override
	public void onResume(){
		super.onResume();
	}
	
	//The menu opens only while the splash is shown: leaving it holds the menu back, and
	//coming back shows the splash for its full time again
	@Override
	protected void onStop(){
		super.onStop();
		handler.removeCallbacks(openMenu);
	}
	
	@Override
	protected void onRestart(){
		super.onRestart();
		handler.postDelayed(openMenu, SPLASH_DISPLAY_LENGHT);
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.company, menu);
		return true;
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}
}
