// Stand-in for the cocos2d-x renderer's calls into the game's native code, which is not here:
// each writes one log line that names the call and its argument.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxRenderer {

	private static void call(String name, Object argument) {
		Log.i("Cocos2dxRenderer", name + "(" + argument + ")");
	}

	public static void nativeDealCompleteqiandao(int n) { call("nativeDealCompleteqiandao", n); }
	public static void nativeDealCompletedaoju(int n) { call("nativeDealCompletedaoju", n); }
	public static void nativeDealCompletedaojus(int n) { call("nativeDealCompletedaojus", n); }
	public static void nativemr(int n) { call("nativemr", n); }
	public static void nativedaoju(int n) { call("nativedaoju", n); }
	public static void nativeDealCompletefuhuo(int n) { call("nativeDealCompletefuhuo", n); }
	public static void nativexet(int n) { call("nativexet", n); }
	public static void nativsouci(int n) { call("nativsouci", n); }
	public static void nativeChoujiang(int n) { call("nativeChoujiang", n); }
	public static void nativeChoujiang2(int n) { call("nativeChoujiang2", n); }
	public static void natibgxs(String s) { call("natibgxs", "\"" + s + "\""); }
}
