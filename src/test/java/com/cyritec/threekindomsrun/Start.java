// The start. The game's native code is not here: this launcher does its part and the player's. Under Robolectric it
// starts the manifest's launcher activity, then reads calls from standard input, one a line: a method of
// OhMonsterMR4Android with its argument (`testFun 4`, `logv hi`), or `back` for the Back key. It prints what came of
// each: new toasts and log lines, and a line when the game has ended.
package com.cyritec.threekindomsrun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class Start {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
	}

	@Test
	public void play() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity game = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("Started " + launcher.getSimpleName() + "; type calls, e.g. testFun 4, or back.");
		ShadowLog.stream = System.out;
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while (!game.isFinishing() && (line = in.readLine()) != null) {
			String[] call = line.trim().split("\\s+", 2);
			int toasts = ShadowToast.shownToastCount();
			if (call[0].equals("back")) {
				game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			} else {
				for (Method method : OhMonsterMR4Android.class.getMethods()) {
					if (method.getName().equals(call[0]) && call.length == 2) {
						Class<?> type = method.getParameterTypes()[0];
						method.invoke(null, type == int.class ? Integer.parseInt(call[1]) : call[1]);
					}
				}
			}
			shadowOf(Looper.getMainLooper()).idle();
			if (ShadowToast.shownToastCount() > toasts) {
				System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
			}
		}
		System.out.println("The game has ended.");
	}
}
