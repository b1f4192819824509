package com.galralix.cupgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * Main menu: a new social game, continue from the checkpoint, or a custom game.
 */
public class MenuActivity extends Activity implements OnClickListener{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_menu);
		
		findViewById(R.id.newGame).setOnClickListener(this);
		findViewById(R.id.continueGame).setOnClickListener(this);
		findViewById(R.id.costumGame).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==R.id.costumGame){
			startActivity(new Intent(this, CostumGameActivity.class));
			return;
		}
		//Social game, from the start or from the saved checkpoint
		Intent intent = new Intent(this, MainActivity.class);
		intent.putExtra("costum", false);
		intent.putExtra("continueFromCheckPoint", v.getId()==R.id.continueGame);
		startActivity(intent);
	}
}
