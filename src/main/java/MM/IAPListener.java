/*
 * Receives the SMS billing SDK's callbacks and turns them into game effects. The init result is
 * sent as text to IAPHandler in message 10000. A billing result of 1001 or 1214 adds the item
 * matching the returned Paycode to the static counters in CanvasLAN and records an analytics
 * event. It then moves the menu or mission sub-state according to the current game state and saves
 * through StoreManager. Every billing callback ends by dismissing the activity's progress dialog.
 */
package MM;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.base.TheJeep.CanvasLAN;
import com.base.TheJeep.GameTheJeep_MIDlet;
import com.base.TheJeep.GameUI;
import com.base.TheJeep.Mission;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import mm.sms.purchasesdk.OnSMSPurchaseListener;
import mm.sms.purchasesdk.SMSPurchase;

import util.StoreManager;

public class IAPListener implements OnSMSPurchaseListener { // 定义计费监听器(必须实现OnSMSPurchaseListener接口)
	private final String TAG = "IAPListener";
	private GameTheJeep_MIDlet context;
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		// The Context must be a GameTheJeep_MIDlet, or the constructor throws ClassCastException;
		// the cast gives access to dismissProgressDialog.
		this.context = (GameTheJeep_MIDlet) context;
		this.iapHandler = iapHandler;
	}

	/*
	 * 初始化结果的回调函数 param resultCode 初始化结果代码 
	 */
	public void onInitFinish(int resultCode) {
		Log.d(TAG, "Init finish, status code = " + resultCode);
		String result = "初始化结果：" + SMSPurchase.getReason(resultCode);
		// obj carries the text, and sendToTarget delivers it to the handler on the handler's own
		// thread.
		Message msg = iapHandler.obtainMessage(10000);
		msg.obj = result;
		msg.sendToTarget();
	}

	/*
	 * 订购结果的回调函数 param resultCode 订购结果代码 param arg1
	 * 平台返回的订购信息(Paycode、TradeID)
	 */
	public void onBillingFinish(int resultCode, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + resultCode);
		String result = "订购结果：订购成功";
		Message msg = iapHandler.obtainMessage(10001);

		// Any other code only builds a reason string and grants nothing.
		if (resultCode == 1001 || resultCode == 1214) {
			// 1001和1214视为订购成功
			if (arg1 != null) {
				String paycode = (String) arg1.get("Paycode");
				// The Paycode is appended only when it is not blank after trimming.
				if (paycode != null && paycode.trim().length() != 0) {
					result = result + ",Paycode:" + paycode;
				}
				String tradeID = (String) arg1.get("TradeID");
				if (tradeID != null && tradeID.trim().length() != 0) {
					result = result + ",tradeid:" + tradeID;
				}

				// 按计费点发放道具
				if (paycode.equals(MobileMM.LEASE_PAYCODE[0])) {
					CanvasLAN.Diamond += MobileMM.buyCount[0];
					System.out.println("获得" + MobileMM.LEASE_PAYCODE[0]
							+ "=========" + MobileMM.buyCount[0] + "钻石");
					MobclickAgent.onEvent(GameTheJeep_MIDlet.gm,
							"event_2_2");
				} else if (paycode.equals(MobileMM.LEASE_PAYCODE[1])) {
					CanvasLAN.Gold += MobileMM.buyCount[1];
					System.out.println("获得" + MobileMM.LEASE_PAYCODE[1]
							+ "=========" + MobileMM.buyCount[1] + "金币");
					MobclickAgent.onEvent(GameTheJeep_MIDlet.gm,
							"event_3_3");
				} else if (paycode.equals(MobileMM.LEASE_PAYCODE[2])) {
					CanvasLAN.superSkill += MobileMM.buyCount[2];
					System.out.println("获得" + MobileMM.LEASE_PAYCODE[2]
							+ "==========" + MobileMM.buyCount[2] + "空中支援");
					MobclickAgent.onEvent(GameTheJeep_MIDlet.gm,
							"event_4_4");
				} else if (paycode.equals(MobileMM.LEASE_PAYCODE[3])) {
					CanvasLAN.isActivation = true;
					System.out.println("获得" + MobileMM.LEASE_PAYCODE[3]
							+ "==========" + "游戏激活");
					MobclickAgent.onEvent(GameTheJeep_MIDlet.gm,
							"event_1_1");
				}

				// The game state at purchase time picks the menu state to return to, for example
				// 16 gives menu state 10. State 21 sets mission sub-state 2 only during the
				// use-skill or revive-tips mission; other states are left as they are.
				switch (CanvasLAN.getGameState()) {
				case 12:
					GameUI.curMenuState = 3;
					break;

				case 16:
					GameUI.curMenuState = 10;
					break;

				case 17:
					GameUI.curMenuState = 4;
					break;

				case 18:
					GameUI.curMenuState = 3;
					break;

				case 21:
					if (Mission.getMissionState() == Mission.MISSION_USESKILL
							|| Mission.getMissionState() == Mission.MISSION_REVIVETIPS) {
						Mission.curMissionSubState = 2;
					}
					break;

				case 26:
					GameUI.curMenuState = 2;
					break;
				}

				// The save happens only inside the arg1 != null branch, so a success with a null
				// map neither grants nor saves.
				StoreManager.getInstance().saveStore();
				StoreManager.getInstance().testSave();
			}

		} else {
			result = "订购结果：" + SMSPurchase.getReason(resultCode);
		}
		// Runs for success and failure alike, so the dialog always closes.
		context.dismissProgressDialog();
		System.out.println(result);
	}
}
