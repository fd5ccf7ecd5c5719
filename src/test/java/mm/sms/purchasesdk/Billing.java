package mm.sms.purchasesdk;

/** Test code alone sets the billing stand-in to answer paid, through this. */
public class Billing {
	public static void answerPaid(boolean paid) {
		SMSPurchase.setAnswerPaid(paid);
	}
}
