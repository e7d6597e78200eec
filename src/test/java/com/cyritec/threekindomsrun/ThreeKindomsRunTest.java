/*
 * Tests the game's launcher activity under Robolectric by calling OhMonsterMR4Android's static
 * methods and checking two effects: the toast each call shows, and the native calls, which
 * Cocos2dxRenderer records as log lines under its own tag. Before each test, start() resets
 * GameInterface's static billing answer and music flag, then launches the activity. A test that
 * needs another answer changes those fields before the call they affect. A setting the activity
 * reads at start-up also needs a fresh launch. toastAfter idles the main looper after each call,
 * so work that was posted there runs before the toast count is compared.
 */
package com.cyritec.threekindomsrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import cn.cmgame.billing.api.GameInterface;
import java.util.ArrayList;
import java.util.List;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ThreeKindomsRunTest {

	private Activity game;

	@Before
	public void start() {
		// These static fields keep their values between calls, so every test starts from failed
		// billing and music on unless it sets them itself.
		GameInterface.billingResult = GameInterface.BILLING_RESULT_FAILED;
		GameInterface.musicEnabled = true;
		game = launch();
	}

	/**
	 * Checks that the manifest's launch intent names ThreeKindomsRun, then builds that activity
	 * through setup(), which runs create, start and resume.
	 */
	private static Activity launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(ThreeKindomsRun.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(ThreeKindomsRun.class, intent).setup().get();
	}

	/**
	 * Returns the newest toast's text only if the count grew, else null; if a call shows two
	 * toasts, only the last one is returned.
	 */
	private static String toastAfter(Runnable call) {
		int before = ShadowToast.shownToastCount();
		call.run();
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowToast.shownToastCount() > before ? ShadowToast.getTextOfLatestToast() : null;
	}

	/**
	 * Keeps the messages in the order they were logged, each formed as name(argument), e.g.
	 * nativemr(1).
	 */
	private static List<String> nativeCalls() {
		List<String> calls = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxRenderer")) {
			calls.add(item.msg);
		}
		return calls;
	}

	private int musicVolume() {
		return game.getSystemService(AudioManager.class).getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	@Test
	public void startsAsLauncherWithGlViewAndMusic() {
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		int max = game.getSystemService(AudioManager.class).getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Expects the music volume to be 30, capped at the stream's maximum; with a maximum of 15
		// it would be 15.
		assertEquals(Math.min(30, max), musicVolume());
	}

	@Test
	public void musicOffSilencesMusic() {
		GameInterface.musicEnabled = false;
		// The music setting is checked when the activity starts, so it needs a new launch after
		// the flag changes.
		game = launch();
		assertEquals(0, musicVolume());
	}

	@Test
	public void firstFlowUnpaidTellsNativeOfFailure() {
		assertEquals("购买道具：[004] 失败！", toastAfter(() -> OhMonsterMR4Android.testFun(4)));
		assertEquals("购买道具：[003] 失败！", toastAfter(() -> OhMonsterMR4Android.testFun(3)));
		// An unpaid purchase still reaches the native side, with 0 as its argument.
		assertEquals(List.of("nativeDealCompletedaoju(0)", "nativeDealCompletedaojus(0)"), nativeCalls());
	}

	@Test
	public void firstFlowPaidDeliversItems() {
		GameInterface.billingResult = GameInterface.BILLING_RESULT_SUCCEED;
		assertEquals("购买道具：[007] 成功！", toastAfter(() -> OhMonsterMR4Android.testFun(7)));
		toastAfter(() -> OhMonsterMR4Android.testFun(4));
		toastAfter(() -> OhMonsterMR4Android.testFun(3));
		assertEquals(List.of("nativeDealCompleteqiandao(7)", "nativeDealCompletedaoju(3)", "nativeDealCompletedaojus(3)"),
				nativeCalls());
	}

	@Test
	public void firstFlowCancelledTellsNativeOfFailure() {
		// 0 matches neither result constant, and the toast for it differs from the failure toast.
		GameInterface.billingResult = 0;
		assertEquals("购买道具：[004] 取消！", toastAfter(() -> OhMonsterMR4Android.testFun(4)));
		toastAfter(() -> OhMonsterMR4Android.testFun(3));
		assertEquals(List.of("nativeDealCompletedaoju(0)", "nativeDealCompletedaojus(0)"), nativeCalls());
	}

	@Test
	public void secondFlowUnpaidOnlyToasts() {
		assertEquals("购买道具：[012] 失败！", toastAfter(() -> OhMonsterMR4Android.testFun2(13)));
		// Unlike the first flow, a failed purchase here calls no native method.
		assertEquals(List.of(), nativeCalls());
	}

	@Test
	public void secondFlowPaidDeliversItems() throws InterruptedException {
		GameInterface.billingResult = GameInterface.BILLING_RESULT_SUCCEED;
		toastAfter(() -> OhMonsterMR4Android.testFun2(1));
		toastAfter(() -> OhMonsterMR4Android.testFun2(3));
		toastAfter(() -> OhMonsterMR4Android.testFun2(10));
		toastAfter(() -> OhMonsterMR4Android.testFun2(12));
		assertEquals("购买道具：[012] 成功！", toastAfter(() -> OhMonsterMR4Android.testFun2(13)));
		assertEquals("购买道具：[011] 成功！", toastAfter(() -> OhMonsterMR4Android.testFun2(14)));
		assertEquals(List.of("nativemr(1)", "nativedaoju(3)", "nativexet(1)", "nativeChoujiang(1)", "nativsouci(1)",
				"nativeChoujiang2(1)"), nativeCalls());
		// This call's native report comes later than the looper idle. The loop polls up to 100
		// times, every 20 ms, for about 2 s, until a seventh entry appears.
		toastAfter(() -> OhMonsterMR4Android.testFun2(9));
		for (int wait = 0; wait < 100 && nativeCalls().size() == 6; wait++) {
			Thread.sleep(20);
		}
		assertEquals("nativeDealCompletefuhuo(100)", nativeCalls().get(6));
	}

	@Test
	public void leavingEndsTheGame() {
		// This call is expected to finish the activity; a fresh launch then checks that the Back
		// key does the same.
		toastAfter(() -> OhMonsterMR4Android.testFun2(11));
		assertTrue(game.isFinishing());
		game = launch();
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(game.isFinishing());
	}

	@Test
	public void quizAnswers() {
		assertEquals("恭喜你回答正确", toastAfter(() -> OhMonsterMR4Android.testFun5(1)));
		assertEquals("回答错误", toastAfter(() -> OhMonsterMR4Android.testFun5(0)));
		// An argument that is neither 1 nor 0 shows no toast, so toastAfter gives null.
		assertEquals(null, toastAfter(() -> OhMonsterMR4Android.testFun5(2)));
	}

	@Test
	public void lotteryPrizes() {
		assertEquals("抽奖成功获得宠物小白", toastAfter(() -> OhMonsterMR4Android.testFun4(5)));
		assertEquals(null, toastAfter(() -> OhMonsterMR4Android.testFun4(8)));
	}

	@Test
	public void callsThatPassOnOrRecord() {
		OhMonsterMR4Android.testFun3(7);
		assertEquals(7, ThreeKindomsRun.dangqianjiedian);
		OhMonsterMR4Android.testFun6(1);
		// natibgxs records its String argument wrapped in quotes.
		assertEquals(List.of("natibgxs(\"\")"), nativeCalls());
	}
}
