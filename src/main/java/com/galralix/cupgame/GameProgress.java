package com.galralix.cupgame;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's progress in the social levels, kept in SharedPreferences across restarts.
 */
public class GameProgress {

	public static int level = 0; //Checkpoint level, where "continue" starts
	public static int highestLevel = 0; //Highest level won
	public static int animalId = R.drawable.ball; //Image drawn as the ball under the cup
	public static Context context; //Context the saves use

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences("GameProgress", Context.MODE_PRIVATE);
	}

	//Read the saved levels back, before a game panel is built
	public static void load(Context context) {
		GameProgress.context = context.getApplicationContext();
		SharedPreferences saved = preferences(context);
		level = saved.getInt("level", 0);
		highestLevel = saved.getInt("highestLevel", 0);
	}

	public static void saveLevel(Context context) {
		preferences(context).edit().putInt("level", level).apply();
	}

	public static void saveHighestLevel(Context context) {
		preferences(context).edit().putInt("highestLevel", highestLevel).apply();
	}
}
