/*
 * Schedules alarms through AlaramManager and checks each alarm's request code, interval, status
 * extra and first trigger time. Each saved intent is then re-broadcast, and the registered
 * receiver must log once per broadcast. A second test checks that the Firebase instance-ID event
 * resolves to BBBFirebaseInstanceIDService and that starting the service makes it stop itself.
 */
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;

import java.util.*;

import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.*;

import receivers.*;
import services.BBBFirebaseInstanceIDService;

@RunWith(RobolectricTestRunner.class)
public class SystemJobsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void alarmsScheduleBroadcastsThatTheRegisteredReceiverReads() {
        // setStartAlarmManager and setEndtAlarmManager take an Activity, so a real one is built.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar now = Calendar.getInstance();
        // Start and end times are set one minute after and one minute before now, so the daily
        // alarms straddle the current time.
        Calendar earlier = (Calendar) now.clone();
        earlier.add(Calendar.MINUTE, -1);
        Calendar later = (Calendar) now.clone();
        later.add(Calendar.MINUTE, 1);
        AlaramManager.set(context, 8, 0);
        AlaramManager.setTimeManager(context, TimmerReceiver.START_TIME, later.get(Calendar.HOUR_OF_DAY), later.get(Calendar.MINUTE));
        AlaramManager.setTimeManager(context, TimmerReceiver.END_TIME, earlier.get(Calendar.HOUR_OF_DAY), earlier.get(Calendar.MINUTE));
        AlaramManager.setStartAlarmManager(activity, now, alarmManager);
        AlaramManager.setEndtAlarmManager(activity, now, alarmManager);
        AlaramManager.setAlaram(context, earlier.get(Calendar.HOUR_OF_DAY), earlier.get(Calendar.MINUTE));
        // Each call keeps its own alarm and status; the daily and one-shot times come next, within a day.
        List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(6, alarms.size());
        for (ScheduledAlarm alarm : alarms) {
            int code = shadowOf(alarm.operation).getRequestCode();
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertTrue(shadowOf(alarm.operation).isBroadcastIntent());
            // Request code 30 repeats every 30000 ms, code 0 is one-shot with interval 0, and
            // every other code repeats daily.
            assertEquals(code == 30 ? 30000 : code == 0 ? 0 : AlarmManager.INTERVAL_DAY, alarm.interval);
            // Codes 200 and 2 carry END_TIME, codes 1000 and 1 carry START_TIME, and the rest
            // carry no status.
            assertEquals(code == 200 || code == 2 ? TimmerReceiver.END_TIME : code == 1000 || code == 1 ? TimmerReceiver.START_TIME : 0,
                    intent.getIntExtra(TimmerReceiver.TIME_STATUS, 0));
            // Codes 0 to 2 must fire after now and within a day. For example, the end time set a
            // minute ago is pushed to tomorrow instead of firing at once.
            if (code < 3) {
                assertTrue(alarm.triggerAtTime > now.getTimeInMillis());
                assertTrue(alarm.triggerAtTime <= now.getTimeInMillis() + AlarmManager.INTERVAL_DAY);
            }
            context.sendBroadcast(intent);
        }
        // Broadcasts reach the receiver on the main looper, so it is drained before the logs are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, ShadowLog.getLogsForTag("Receiver").size());
    }

    @Test
    public void tokenServiceIsRegisteredAndRefreshesWhenStarted() {
        Intent event = new Intent("com.google.firebase.INSTANCE_ID_EVENT").setPackage(context.getPackageName());
        assertEquals(BBBFirebaseInstanceIDService.class.getName(),
                context.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name);
        Service service = Robolectric.buildService(BBBFirebaseInstanceIDService.class, event).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
