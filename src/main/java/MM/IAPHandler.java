package MM;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.base.TheJeep.GameTheJeep_MIDlet;

/**
 * Handles the billing messages on the main thread. 10000 carries the init result text from
 * IAPListener.onInitFinish.
 */
public class IAPHandler extends Handler {
	private GameTheJeep_MIDlet context;

	public IAPHandler(GameTheJeep_MIDlet context) {
		super(Looper.getMainLooper());
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == 10000) {
			context.dismissProgressDialog();
			context.showDialog("提示", (String) msg.obj);
		}
	}
}
