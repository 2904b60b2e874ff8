/*
 * Robolectric tests of MyNewIntentService, driven through StartService: each test sets the device
 * clock to a weekday and time, starts the service, and reads the notification left in the
 * NotificationManager under NOTIFICATION_ID. They check each weekday's 19:00 title and text along
 * with its icon, vibration, sound and auto-cancel flag. They also check that other times post
 * nothing, what a sticky restart returns and where a tap leads.
 */
package srb.com.shreyaghoshal_melodyqueen.BroadcastReceiver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.media.RingtoneManager;

import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import srb.com.shreyaghoshal_melodyqueen.R;
import srb.com.shreyaghoshal_melodyqueen.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class MyNewIntentServiceTest {

    @Test
    public void postsEachWeekdaysNotificationAt7Pm() {
        // Each row holds a clock string, then the expected title and text. Spaces are compared
        // exactly, such as the trailing space in the Wednesday title and the leading space in the
        // Tuesday text.
        String[][] days = {
                {"Sat 19:00", "Saturday", "Check out Shreya's tweets !"},
                {"Mon 19:00", "Monday", "Hope that your Monday is magnificent.!"},
                {"Tue 19:00", "Happy Tuesday!", " Friday will be in blink of an eye.!"},
                {"Wed 19:00", "Wacky Wednesday! ", "Smile and laugh once in a while.!"},
                {"Thu 19:00", "Thoughtful Thursday", "Check out Shreya's tweets !"},
                {"Fri 19:00", "Friday !", "Enjoy the weekend !"},
                {"Sun 19:00", "Sunday", "Hope you enjoyed this week !"}};
        for (String[] day : days) {
            Notification notification = StartService.startAt(day[0]);
            assertEquals(day[1], notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
            assertEquals(day[2], notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
            assertEquals(R.drawable.front_logo, notification.getSmallIcon().getResId());
            // The pattern means no delay, then 500 ms of vibration.
            assertArrayEquals(new long[] {0, 500}, notification.vibrate);
            // Masking checks only that the auto-cancel bit is set, whatever other flags are
            // present.
            assertEquals(Notification.FLAG_AUTO_CANCEL, notification.flags & Notification.FLAG_AUTO_CANCEL);
            assertEquals(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION), notification.sound);
        }
    }

    @Test
    public void postsNothingAt7AmOrAMinuteAfter7Pm() {
        // 07:00 shows that the hour is read on a 24-hour clock, and 19:01 shows that the minute
        // must be exactly 00.
        assertNull(StartService.startAt("Sat 07:00"));
        assertNull(StartService.startAt("Sat 19:01"));
    }

    @Test
    public void nullIntentOfAStickyRestartReturnsStartSticky() {
        // setClock changes the JVM-wide default zone, so the zone is saved here and restored in
        // the finally block to keep later tests on the real clock.
        TimeZone deviceZone = TimeZone.getDefault();
        try {
            StartService.setClock("Sun 19:00");
            MyNewIntentService service = Robolectric.buildService(MyNewIntentService.class).create().get();
            // A null intent, flags 0 and startId 1 are what the system passes when it restarts a
            // sticky service.
            assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 1));
        } finally {
            TimeZone.setDefault(deviceZone);
        }
    }

    @Test
    public void tapOpensSplashScreenWithIntentExtra2() throws Exception {
        // Sending the PendingIntent makes Robolectric record the activity start, which
        // getNextStartedActivity then returns.
        StartService.startAt("Wed 19:00").contentIntent.send();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SplashScreen.class.getName(), started.getComponent().getClassName());
        // The activity is built from the recorded intent to show that the "intent" extra reaches
        // SplashScreen itself.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, started).create().get();
        assertEquals("2", splash.getIntent().getStringExtra("intent"));
    }

    @Test
    public void startCommandPrintsThePostedNotificationAndItsTap() {
        // The expected text follows report's two-line format for the Monday notification.
        assertEquals("Posted: Monday | Hope that your Monday is magnificent.!\n"
                + "Tap opens srb.com.shreyaghoshal_melodyqueen.SplashScreen with intent=2",
                StartService.report("Mon 19:00"));
    }
}
