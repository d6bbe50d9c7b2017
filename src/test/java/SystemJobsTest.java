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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        AlaramManager.set(context, 8, 0);
        ScheduledAlarm service = shadowOf(alarmManager).getNextScheduledAlarm();
        assertEquals(30000, service.interval);
        assertTrue(shadowOf(service.operation).isServiceIntent());

        AlaramManager.setTimeManager(context, TimmerReceiver.START_TIME, 20, 0);
        AlaramManager.setStartAlarmManager(activity, Calendar.getInstance(), alarmManager);
        AlaramManager.setEndtAlarmManager(activity, Calendar.getInstance(), alarmManager);
        AlaramManager.setAlaram(context, 7, 30);
        // setAlaram's intent matches setTimeManager's, so it replaces that alarm and keeps its extra.
        List<ScheduledAlarm> alarms = shadowOf(alarmManager).getScheduledAlarms();
        assertEquals(3, alarms.size());
        for (ScheduledAlarm alarm : alarms) {
            int code = shadowOf(alarm.operation).getRequestCode();
            Intent intent = shadowOf(alarm.operation).getSavedIntent();
            assertEquals(code == 0 ? 0 : AlarmManager.INTERVAL_DAY, alarm.interval);
            assertEquals(code == 200 ? TimmerReceiver.END_TIME : TimmerReceiver.START_TIME,
                    intent.getIntExtra(TimmerReceiver.TIME_STATUS, 0));
            context.sendBroadcast(intent);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ShadowLog.getLogsForTag("Receiver").size());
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
