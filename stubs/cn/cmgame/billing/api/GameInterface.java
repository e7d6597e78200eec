// Stand-in for the operator's billing SDK, which no registry serves: it bills nothing and answers unpaid.
package cn.cmgame.billing.api;

import android.app.Activity;
import android.content.Context;

public class GameInterface {

	public static final int BILLING_RESULT_SUCCEED = 1;
	public static final int BILLING_RESULT_FAILED = 2;

	// Only a test's own call changes these: the result that doBilling answers, and whether music is on.
	public static int billingResult = BILLING_RESULT_FAILED;
	public static boolean musicEnabled = true;

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public static void initializeApp(Activity activity) {
	}

	public static boolean isMusicEnabled() {
		return musicEnabled;
	}

	public static void doBilling(Context context, boolean isRepeated, boolean useSms, String billingIndex,
			String cpParam, IPayCallback callback) {
		callback.onResult(billingResult, billingIndex, null);
	}

	public static void exit(Context context) {
		((Activity) context).finish();
	}
}
