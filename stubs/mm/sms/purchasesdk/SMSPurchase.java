/*
 * Stand-in for the SMS purchase SDK's mm.sms.purchasesdk.SMSPurchase, which is not part of this
 * build. It sends no SMS and charges nothing: init always succeeds and every order is answered
 * unpaid. Only a test in this package can make it answer paid, through setAnswerPaid.
 */
package mm.sms.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class SMSPurchase {
	/** Init finished; not a failure. */
	static final int INIT_OK = 100;
	/** Order not paid. IAPListener counts only 1001 and 1214 as success. */
	static final int ORDER_UNPAID = 1200;
	/** Order paid; answered only after a test calls setAnswerPaid(true). */
	static final int ORDER_PAID = 1001;

	private static SMSPurchase instance = null;
	/** Tests only: no start option, property or setting turns this on. */
	private static boolean answerPaid = false;

	/** The callbacks run on the main thread, as the SDK's do. */
	private Handler handler = new Handler(Looper.getMainLooper());

	public static SMSPurchase getInstance() {
		if (instance == null) {
			instance = new SMSPurchase();
		}
		return instance;
	}

	/** Tests only. */
	static void setAnswerPaid(boolean paid) {
		answerPaid = paid;
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功（替身，不计费）";
		case ORDER_UNPAID:
			return "未付费（替身，不计费）";
		case ORDER_PAID:
			return "订购成功";
		default:
			return "未知结果：" + code;
		}
	}

	/** Nothing to set up: the stand-in talks to no server. */
	public void setAppInfo(String appId, String appKey) {
		System.out.println("SMSPurchase stand-in: setAppInfo " + appId);
	}

	public void smsInit(Context context, final OnSMSPurchaseListener listener) {
		handler.post(new Runnable() {
			public void run() {
				listener.onInitFinish(INIT_OK);
			}
		});
	}

	public void smsOrder(Context context, String paycode,
			final OnSMSPurchaseListener listener) {
		System.out.println("SMSPurchase stand-in: smsOrder " + paycode);
		final int code = answerPaid ? ORDER_PAID : ORDER_UNPAID;
		final HashMap<String, String> info = new HashMap<String, String>();
		info.put("Paycode", paycode);
		handler.post(new Runnable() {
			public void run() {
				listener.onBillingFinish(code, info);
			}
		});
	}
}
