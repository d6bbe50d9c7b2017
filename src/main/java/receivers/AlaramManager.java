package receivers;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class AlaramManager {

	/**
	 * Schedules an inexact daily broadcast to TimmerReceiver at hour:min, tagged with the start or
	 * end status.
	 */
	public static void setTimeManager(Context context,int selectedtype,int hour,int min) {

		Calendar updateTime = Calendar.getInstance();
		Calendar c = Calendar.getInstance();
		// A time already reached today moves the first run to tomorrow. For example, at 10:00 with
		// hour 20 the first run is today at 20:00, and with hour 8 it is tomorrow at 8:00.
		if (c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE) >= hour * 60 + min) {
			updateTime.add(Calendar.DAY_OF_YEAR, 1);
		}
		
		updateTime.set(Calendar.HOUR_OF_DAY, hour);
		updateTime.set(Calendar.MINUTE, min);
		updateTime.set(Calendar.SECOND, 0);
		
		Intent intent = new Intent(context,TimmerReceiver.class);
		// Any other selectedtype leaves the extra unset, so the receiver reads 0.
		if(selectedtype == TimmerReceiver.START_TIME){
			intent.putExtra(TimmerReceiver.TIME_STATUS, TimmerReceiver.START_TIME);
		}else if(selectedtype == TimmerReceiver.END_TIME){
			intent.putExtra(TimmerReceiver.TIME_STATUS, TimmerReceiver.END_TIME);
		}
		
		// PendingIntent matching ignores extras, so each status has its own request code (the
		// status itself, apart from setAlaram's 0) and FLAG_UPDATE_CURRENT writes its extra.
		PendingIntent schedualDaliyPendingIntent = PendingIntent
				.getBroadcast(context, selectedtype, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		AlarmManager sheduleDaliyAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		sheduleDaliyAlarmManager.setInexactRepeating(AlarmManager.RTC,
				updateTime.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, schedualDaliyPendingIntent);
	}
	
	public static void set(Context context,int hour, int min) {
	    Intent myIntent = new Intent(context, TimmerReceiver.class);
	    AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	    // A broadcast, as TimmerReceiver is a receiver; request code 30 keeps it apart from setAlaram's 0.
	    PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 30, myIntent, 0);
	    Calendar calendar = Calendar.getInstance();
	    calendar.set(Calendar.HOUR_OF_DAY, hour);
	    calendar.set(Calendar.MINUTE, min);
	    calendar.set(Calendar.SECOND, 0);
	    // Repeats every 30000 ms, which is 30 seconds, and wakes the device.
	    alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), 30000, pendingIntent);

	}

	/**
	 * One-shot alarm. Seconds are not reset; a time already past today is set for tomorrow.
	 */
	public static void setAlaram(Context context, int hour, int minu) {
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		Log.d("MyActivity", "Alarm On");
		Calendar calendar = Calendar.getInstance();

		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, minu);
		if (calendar.before(Calendar.getInstance())) {
			calendar.add(Calendar.DAY_OF_YEAR, 1);
		}

		Intent myIntent = new Intent(context, TimmerReceiver.class);

		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0,
				myIntent, 0);

		am.set(AlarmManager.RTC, calendar.getTimeInMillis(), pendingIntent);
	}
	
	public static void setStartAlarmManager(Activity activity,Calendar calendar, AlarmManager alarmManager){
    	Intent intent = new Intent(activity, TimmerReceiver.class);
    	intent.putExtra(TimmerReceiver.TIME_STATUS, TimmerReceiver.START_TIME);
        // Request code 1000 keeps this separate from the end alarm. FLAG_UPDATE_CURRENT replaces
        // the extras, and a repeat call reschedules the same alarm.
        PendingIntent morningAlarm = PendingIntent.getBroadcast(activity, 1000, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
        		AlarmManager.INTERVAL_DAY, morningAlarm);
    }

    public static void setEndtAlarmManager(Activity activity,Calendar calendar,AlarmManager alarmManager){
    	Intent intent = new Intent(activity, TimmerReceiver.class);
    	intent.putExtra(TimmerReceiver.TIME_STATUS, TimmerReceiver.END_TIME);
        // Request code 200 keeps this distinct from the start alarm at 1000.
        PendingIntent endAlarm = PendingIntent.getBroadcast(activity, 200, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
        		AlarmManager.INTERVAL_DAY, endAlarm);
    }

	
}
