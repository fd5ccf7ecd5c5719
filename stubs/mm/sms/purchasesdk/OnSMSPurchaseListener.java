/*
 * Stand-in for the SMS purchase SDK's mm.sms.purchasesdk.OnSMSPurchaseListener, which is not part
 * of this build. The stand-in SMSPurchase calls it.
 */
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onInitFinish(int code);

	/** info holds "Paycode", the paycode of the order. */
	void onBillingFinish(int code, HashMap info);
}
