// Stand-in for the Scoreloop leaderboard service, which is not rebuilt here: it logs the score it
// is given and sends it nowhere.
package com.scoreloop.client.android.ui;

import android.util.Log;

public class Scoreloop {

	public static void submitScore(int score) {
		Log.i("Scoreloop", "score " + score);
	}
}
