/*
 * Drives MyNewIntentService under Robolectric for both the tests and the command line. setClock
 * shifts the default time zone so the device clock reads a chosen weekday and time. startAt runs
 * the service's create and start steps under that zone, restores the zone, and reads back the
 * posted notification. report turns that notification into two printed lines.
 */
package srb.com.shreyaghoshal_melodyqueen.BroadcastReceiver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.time.DayOfWeek;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAccessor;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: does Android's part, through Robolectric, which stands in for
 * Android here. It starts MyNewIntentService as startService would and prints what was posted.
 * -Dclock="Sat 19:00" (English weekday, 24-hour time) sets the device clock to that moment;
 * without it the machine's clock stands. Its name keeps it out of the normal test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartService {

    @Test
    public void start() {
        // A missing clock property gives null, so the service runs at the machine's real time.
        System.out.println(report(System.getProperty("clock")));
    }

    /** Starts the service at the moment named (the machine's clock when null) and tells what was posted. */
    static String report(String clock) {
        Notification notification = startAt(clock);
        if (notification == null) {
            return "No notification was posted.";
        }
        // getSavedIntent returns the intent wrapped by the PendingIntent without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        return "Posted: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE) + " | "
                + notification.extras.getCharSequence(Notification.EXTRA_TEXT) + "\nTap opens "
                + tap.getComponent().getClassName() + " with intent=" + tap.getStringExtra("intent");
    }

    /** Starts the service as startService would, at the moment named, and returns its notification or null. */
    static Notification startAt(String clock) {
        TimeZone deviceZone = TimeZone.getDefault();
        try {
            if (clock != null) {
                setClock(clock);
            }
            // A non-null Intent is passed, unlike the sticky-restart case. startCommand(0, 1)
            // gives flags 0 and startId 1.
            Robolectric.buildService(MyNewIntentService.class, new Intent()).create().startCommand(0, 1);
        } finally {
            // The zone is restored even if the service throws, because the default zone is global
            // to the JVM.
            TimeZone.setDefault(deviceZone);
        }
        Context context = RuntimeEnvironment.getApplication();
        // No notification under that id yields null, which report prints as "No notification was
        // posted."
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(MyNewIntentService.NOTIFICATION_ID);
    }

    /** Sets the default time zone to the offset at which the clock now reads clock, e.g. "Sat 19:00". */
    static void setClock(String clock) {
        TemporalAccessor moment = DateTimeFormatter.ofPattern("EEE HH:mm", Locale.US).parse(clock);
        // Truncating to milliseconds keeps the offset an exact whole number of milliseconds.
        LocalDateTime now = LocalDateTime.now(ZoneOffset.UTC).truncatedTo(ChronoUnit.MILLIS);
        // with(DayOfWeek) stays inside the current Monday-to-Sunday week. From Wednesday 10:00
        // UTC, "Sat 19:00" gives Saturday 19:00, which is 81 hours ahead.
        LocalDateTime local = now.toLocalDate().with(DayOfWeek.from(moment)).atTime(LocalTime.from(moment));
        // 81 hours become an offset of 291,600,000 ms. Any offset stays under seven days, well
        // inside int range.
        TimeZone.setDefault(new SimpleTimeZone((int) Duration.between(now, local).toMillis(), "clock"));
    }
}
