/*
 * Holds the billing codes and grant amounts, and starts an SMS order through the activity's
 * purchase object with the shared listener.
 */
package MM;

import com.base.TheJeep.GameTheJeep_MIDlet;

public class MobileMM {
	public static final String APPID = "YOUR_APP_ID";
	public static final String APPKEY = "YOUR_APP_KEY";

	public static final String[] LEASE_PAYCODE = {"30000293257402",
		"30000293257403", "30000293257404", "30000293257401" };
	
	public static final byte BUY_ZS = 0;
	public static final byte BUY_GOLD = 1;
	public static final byte BUY_SKILL = 2;

	public static final int[] buyCount = { 200, 2000, 3 };

	/**
	 * type indexes LEASE_PAYCODE from 0 to 3; exceptions are printed, not rethrown.
	 */
	public static void order(int type) {
		try {
			GameTheJeep_MIDlet.gm.purchase.smsOrder(
					GameTheJeep_MIDlet.gm,
					LEASE_PAYCODE[type],GameTheJeep_MIDlet.gm.mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
