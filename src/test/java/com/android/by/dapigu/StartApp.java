/*
 * Launches the app the way the launcher does and prints the first screen's visible app views,
 * followed by those of the latest dialog if it is showing. The launcher activity is found through
 * the package manager, then built and set up with its launch intent.
 */
package com.android.by.dapigu;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app in its host, Robolectric, as the launcher does, and prints what the first screen
 * shows. Run it with: mvn -B -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.android.by.dapigu");
		// The activity class is resolved by reflection from the component name in the manifest.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Screen of " + launcher.getSimpleName() + ":");
		print(activity.getWindow().getDecorView());
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("Dialog:");
			print(dialog.getWindow().getDecorView());
		}
	}

	private static void print(View view) {
		// Returning here also skips every child of a hidden view.
		if (view.getVisibility() != View.VISIBLE)
			return;
		// Only ids in the app's own package have 0x7f as their top byte, for example 0x7f0a0012
		// >>> 24 = 0x7f. Framework ids and NO_ID are skipped, so getResourceEntryName resolves
		// only the app's names.
		if (view.getId() != View.NO_ID && (view.getId() >>> 24) == 0x7f) {
			String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
			System.out.println("  " + view.getClass().getSimpleName() + " "
					+ view.getResources().getResourceEntryName(view.getId()) + text);
		}
		if (view instanceof ViewGroup) {
			// Children are visited depth first, in index order.
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i));
		}
	}
}
