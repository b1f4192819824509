package com.galralix.cupgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.scoreloop.client.android.ui.Scoreloop;

/**
 * Game screen: holds the GamePanel and runs its rounds.
 */
public class MainActivity extends Activity {

	static ImageView ivCountDown; //Countdown shown over the board
	GamePanel gamePanel;
	AdView adView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		ivCountDown = (ImageView) findViewById(R.id.ivCountDown);
		adView = (AdView) findViewById(R.id.adView);
		
		//The panel reads the checkpoint and saves the levels through GameProgress
		GameProgress.load(this);
		Intent intent = getIntent();
		gamePanel = new GamePanel(this, intent.getIntExtra("cupsNumber", 3), intent.getIntExtra("switchNumber", 3),
				intent.getIntExtra("gameSpeed", 0), this, intent.getBooleanExtra("costum", false),
				intent.getBooleanExtra("continueFromCheckPoint", false));
		((ViewGroup) findViewById(R.id.board)).addView(gamePanel);
	}

	//Start a round: run() blocks for the countdown and the switches, so not on the UI thread
	public void startGame() {
		gamePanel.agian();
		new Thread(gamePanel).start();
	}

	public void showAds() {
		adView.loadAd(new AdRequest.Builder().build());
	}

	//Submit the level the dialog shows as the score
	public void scoreLoop(int level) {
		Scoreloop.submitScore(level + 1);
	}
}
