/*
 * Handles alarm broadcasts by logging each one and reading its status extra: 1 for a start alarm,
 * 2 for an end alarm, and 0 when the extra is missing.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TimmerReceiver extends BroadcastReceiver {

	public static int START_TIME = 1;
	public static int END_TIME = START_TIME+1;
	public static String TIME_STATUS = "status";

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("Receiver", "Alarma mamanger receiver");
		
		int type = intent.getIntExtra(TIME_STATUS, 0);
		if(type == START_TIME){
		}else if(type == END_TIME){
		}

	}
}
