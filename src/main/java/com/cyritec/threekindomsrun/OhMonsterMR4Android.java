/*
 * Static bridge methods that log an integer point under one tag and pass it to the ThreeKindomsRun
 * method with the same number (testFun to buttonClick, testFun2 to buttonClick2, and so on), while
 * sbgame only logs and logv writes a verbose line. Calls into testFun, testFun2 or testFun5 need
 * ThreeKindomsRun.onCreate to have run first, because their targets post to the handler that
 * onCreate creates.
 */
package com.cyritec.threekindomsrun;

import android.util.Log;

public class OhMonsterMR4Android  {

	public static void testFun(int point) {
		Log.d("-----------------------buyWiPay,", "id," + point);
		ThreeKindomsRun.buttonClick(point);

	}

	public static void testFun2(int point) {
		Log.d("-----------------------buyWiPay,", "id," + point);
		ThreeKindomsRun.buttonClick2(point);

	}

	public static void testFun4(int point) {
		Log.d("-----------------------buyWiPay,", "id," + point);
		ThreeKindomsRun.buttonClick4(point);

	}

	public static void testFun5(int point) {
		Log.d("-----------------------buyWiPay,", "id," + point);
		ThreeKindomsRun.buttonClick5(point);

	}

	public static void testFun3(int point) {
		Log.d("-----------------------buyWiPay,", "id," + point);
		ThreeKindomsRun.buttonClick3(point);

	}

	public static void testFun6(int point) {
		Log.d("-----------------------buyWiPay,", "id," + point);
		ThreeKindomsRun.buttonClick6(point);

	}

	public static void logv(String message) {
		Log.v("___________jjjjjjj______", message);
	}

	public static void sbgame(int point) {
		Log.d("-----------------------buyWiPay,", "id," + point);
	}
}
