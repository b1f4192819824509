/*
 * Walks the app's first two screens and prints each view tree to standard output. launch shows the
 * launcher's Intent, idles the main looper two seconds so the splash starts its next activity,
 * then shows that Intent too. show builds the activity through setup and hands its content view to
 * print, which recurses depth first.
 */
package com.galralix.cupgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as the launcher does, with Robolectric as its host, and prints each screen it
 * shows: mvn test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() throws Exception {
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.galralix.cupgame");
		Activity screen = show(intent);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		show(shadowOf(screen).getNextStartedActivity());
	}

	static Activity show(Intent intent) throws Exception {
		// The class is loaded from the Intent's component name, so whatever screen the splash
		// starts can be shown without naming it here.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(type, intent).setup().get();
		System.out.println("Showing " + type.getSimpleName() + ":");
		print(screen.findViewById(android.R.id.content), "  ");
		return screen;
	}

	static void print(View view, String indent) {
		// Views with NO_ID print no name, since only real ids have a resource entry name; TextView
		// subclasses such as buttons also print their text.
		String name = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + name + text);
		// Each child prints two spaces deeper than its parent.
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
