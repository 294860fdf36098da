/*
 * Schedules a wake-up broadcast to DisconnectVpnHawaRecevier at an absolute wall-clock time,
 * choosing the most exact AlarmManager call the device's API level offers.
 */
package com.seldatec.base.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.seldatec.base.utils.DisconnectVpnHawaRecevier;

/**
 * 通知管理
 */
public class NotificationHawaAlarm {

    private static final String NOTIFICATION = "notification";

    /**
     * The id is also the PendingIntent request code: calling again with the same id replaces that
     * alarm through FLAG_UPDATE_CURRENT, while a different id schedules a separate one. The time
     * is in milliseconds since the epoch, as RTC_WAKEUP requires.
     */
    public static void setAlarm(Context context, int id, long time) {
        Intent intent = new Intent(context, DisconnectVpnHawaRecevier.class);
        intent.setAction(NOTIFICATION);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        if(alarmManager==null){
            return;
        }
        // Scheduling can throw, for example a SecurityException for exact alarms when newer
        // Android withholds the permission; the exception is printed and no alarm is set.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On API 21 and 22, setAlarmClock also shows the alarm to the user as an upcoming
                // alarm clock, and it reuses the same PendingIntent as the intent for showing it.
                alarmManager.setAlarmClock(new AlarmManager.AlarmClockInfo(time, pendingIntent), pendingIntent);
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                alarmManager.setExact(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            } else {
                alarmManager.set(AlarmManager.RTC_WAKEUP, time, pendingIntent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
