package com.galralix.cupgame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Screen where the player sets cup count, switch count and speed for a custom game.
 */
public class CostumGameActivity extends Activity implements OnClickListener{
	
	Button start;
	EditText cupsNumber,switchNumbers;
	RadioButton slow,med,fast,asian;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_costum_game);
		
		// Look up the AdView as a resource and load a request.
	    AdView adView = (AdView)this.findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		//hide the status bar
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		         WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		//define the components
		cupsNumber = (EditText) findViewById(R.id.cupsNumber);
		switchNumbers = (EditText) findViewById(R.id.switchNumbers);
		
		start = (Button) findViewById(R.id.start);
		start.setOnClickListener(this);
		
		slow = (RadioButton) findViewById(R.id.slow);
		med = (RadioButton) findViewById(R.id.med);
		fast = (RadioButton) findViewById(R.id.fast);
		asian = (RadioButton) findViewById(R.id.asian);
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.costum_game, menu);
		return true;
	}

	@Override
	public void onClick(View v) {
		//game speed is by speed the user chose
		//when accelerated speed is off
		int gameSpeed = 0;
		// Values are the speed passed to the game: 5 for slow, 3 for medium, 1 for fast. It stays
		// 0 when none of these is checked, and the asian button is never read here.
		if(slow.isChecked()){
			gameSpeed = 5;
		}else if(med.isChecked()){
			gameSpeed = 3;
		}else if(fast.isChecked()){
			gameSpeed = 1;
		}
		
		//starting the game
		Intent intent = new Intent(this.getBaseContext(), MainActivity.class);
		// A field without a count of 2 to 999999999 cups (empty, too long, or 0 or 1 cup, which
		// can't be shuffled) defaults to 3 cups.
		String cupsText = cupsNumber.getText().toString();
		int cupsNumbers = (!cupsText.matches("\\d{1,9}") || Integer.parseInt(cupsText)<2?3:Integer.parseInt(cupsText));
		intent.putExtra("cupsNumber", cupsNumbers);
		// An empty or too long switch count also defaults to 3.
		String switchText = switchNumbers.getText().toString();
		int switchNumber = (!switchText.matches("\\d{1,9}")?3:Integer.parseInt(switchText));
		intent.putExtra("switchNumber", switchNumber);
		intent.putExtra("gameSpeed", gameSpeed);
		// These flags mark the game as custom and started fresh rather than from a checkpoint.
		intent.putExtra("costum", true);
		intent.putExtra("continueFromCheckPoint", false);
		startActivity(intent);
		// This screen is finished, so Back from the game skips it.
		finish();
	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}
}
