/*
 * On each start, the service reads the current device time, formats it as a short English weekday
 * plus a 12-hour clock, and compares it with seven fixed strings for 7:00 PM on each day. On a
 * match it fills the shared Title and Content fields with that day's text and posts one
 * notification. Tapping it opens SplashScreen. All seven branches build the notification in the
 * same way, and only the two strings differ. Whether or not anything matched, the service then
 * stops for that start id, so each start is a single one-shot check.
 */
package srb.com.shreyaghoshal_melodyqueen.BroadcastReceiver;

import android.app.IntentService;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationManagerCompat;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import srb.com.shreyaghoshal_melodyqueen.R;
import srb.com.shreyaghoshal_melodyqueen.SplashScreen;

public class MyNewIntentService extends IntentService
{
    /**
     * Title and Content start empty and are overwritten by whichever day branch matches. Each
     * branch reads them back only within its own block, so their value between starts does not
     * matter.
     */
    String Title = "";
    String Content = "";
    /**
     * Every branch posts under this one id, so a new weekday notification replaces one that is
     * still showing instead of adding a second.
     */
    static final int NOTIFICATION_ID = 3;

    public MyNewIntentService() {
        // IntentService takes this name for its worker thread.
        super("MyService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {


    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {


        // Calendar.getInstance() uses the device's default time zone, so "7 PM" means local
        // wall-clock time.
        Date now = Calendar.getInstance().getTime();
        Log.e("time", "" + now);

        // Locale.US keeps the weekday abbreviation and the AM/PM marker in English whatever the
        // device language is, so the literal comparisons below can match. For example, Saturday at
        // 19:00:42 gives "Sat 07:00 PM" and matches, while 19:01 gives "Sat 07:01 PM" and shows
        // nothing, because seconds are dropped but minutes must be exactly 00.
        SimpleDateFormat df = new SimpleDateFormat("EEE hh:mm a", Locale.US);
        String formattedDate = df.format(now);

        Log.e("time", "" + formattedDate);
        // A notification is shown only at exactly 7 PM, with a text for the weekday
        if (formattedDate.equals("Sat 07:00 PM")) {
            Title = "Saturday";
            Content = "Check out Shreya's tweets !";
            // The same drawable is decoded as the large icon here and passed by resource id as the
            // small icon below.
            Bitmap largeIcon =  BitmapFactory.decodeResource(this.getResources(), R.drawable.front_logo);
            // The builder is created from the context alone, without a channel id.
            Notification.Builder builder=new Notification.Builder(this);
            builder.setContentTitle(Title);
            builder.setContentText(Content);
            builder.setSmallIcon(R.drawable.front_logo);
            builder.setLargeIcon(largeIcon);
            // No delay, then vibrate for 500 ms.
            long[] pattern={0,500};
            builder.setVibrate(pattern);
            // Auto-cancel removes the notification from the shade once the user taps it.
            builder.setAutoCancel(true);
            Intent notifyIntent = new Intent(this, SplashScreen.class);
            // The launched SplashScreen receives the string extra "intent" with value "2".
            notifyIntent.putExtra("intent","2");
            // Request code 2, the same target and FLAG_UPDATE_CURRENT are shared by all seven
            // branches. The system therefore keeps one matching PendingIntent and refreshes its
            // extras instead of creating separate ones.
            PendingIntent pendingIntent=PendingIntent.getActivity
                    (this,2,notifyIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            // The default notification sound is set for the device.
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(notificationSound);
            Notification notification=builder.build();
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            // NotificationManagerCompat posts the built notification under NOTIFICATION_ID.
            notificationManagerCompat.notify(NOTIFICATION_ID, notification);
        }
        else if (formattedDate.equals("Mon 07:00 PM")) {

            // Monday follows the same steps as the Saturday branch above, and only the title and
            // text change.
            Title = "Monday";
            Content = "Hope that your Monday is magnificent.!";
            Bitmap largeIcon =  BitmapFactory.decodeResource(this.getResources(), R.drawable.front_logo);
            Notification.Builder builder=new Notification.Builder(this);
            builder.setContentTitle(Title);
            builder.setContentText(Content);
            builder.setSmallIcon(R.drawable.front_logo);
            builder.setLargeIcon(largeIcon);
            long[] pattern={0,500};
            builder.setVibrate(pattern);
            builder.setAutoCancel(true);
            Intent notifyIntent = new Intent(this, SplashScreen.class);
            notifyIntent.putExtra("intent","2");
            PendingIntent pendingIntent=PendingIntent.getActivity
                    (this,2,notifyIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(notificationSound);
            Notification notification=builder.build();
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.notify(NOTIFICATION_ID, notification);
        }
        else if (formattedDate.equals("Tue 07:00 PM")) {
            Title = "Happy Tuesday!";
            // The leading space is part of the displayed text.
            Content = " Friday will be in blink of an eye.!";
            Bitmap largeIcon =  BitmapFactory.decodeResource(this.getResources(), R.drawable.front_logo);
            Notification.Builder builder=new Notification.Builder(this);
            builder.setContentTitle(Title);
            builder.setContentText(Content);
            builder.setSmallIcon(R.drawable.front_logo);
            builder.setLargeIcon(largeIcon);
            long[] pattern={0,500};
            builder.setVibrate(pattern);
            builder.setAutoCancel(true);
            Intent notifyIntent = new Intent(this, SplashScreen.class);
            notifyIntent.putExtra("intent","2");
            PendingIntent pendingIntent=PendingIntent.getActivity
                    (this,2,notifyIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(notificationSound);
            Notification notification=builder.build();
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.notify(NOTIFICATION_ID, notification);
        }
        else if (formattedDate.equals("Wed 07:00 PM")) {
            // The trailing space is part of the displayed title.
            Title = "Wacky Wednesday! ";
            Content = "Smile and laugh once in a while.!";
            Bitmap largeIcon =  BitmapFactory.decodeResource(this.getResources(), R.drawable.front_logo);
            Notification.Builder builder=new Notification.Builder(this);
            builder.setContentTitle(Title);
            builder.setContentText(Content);
            builder.setSmallIcon(R.drawable.front_logo);
            builder.setLargeIcon(largeIcon);
            long[] pattern={0,500};
            builder.setVibrate(pattern);
            builder.setAutoCancel(true);
            Intent notifyIntent = new Intent(this, SplashScreen.class);
            notifyIntent.putExtra("intent","2");
            PendingIntent pendingIntent=PendingIntent.getActivity
                    (this,2,notifyIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(notificationSound);
            Notification notification=builder.build();
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.notify(NOTIFICATION_ID, notification);
        }
        else if (formattedDate.equals("Thu 07:00 PM")) {
            // Thursday reuses the same content text as Saturday.
            Title = "Thoughtful Thursday";
            Content = "Check out Shreya's tweets !";
            Bitmap largeIcon =  BitmapFactory.decodeResource(this.getResources(), R.drawable.front_logo);
            Notification.Builder builder=new Notification.Builder(this);
            builder.setContentTitle(Title);
            builder.setContentText(Content);
            builder.setSmallIcon(R.drawable.front_logo);
            builder.setLargeIcon(largeIcon);
            long[] pattern={0,500};
            builder.setVibrate(pattern);
            builder.setAutoCancel(true);
            Intent notifyIntent = new Intent(this, SplashScreen.class);
            notifyIntent.putExtra("intent","2");
            PendingIntent pendingIntent=PendingIntent.getActivity
                    (this,2,notifyIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(notificationSound);
            Notification notification=builder.build();
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.notify(NOTIFICATION_ID, notification);
        }
        else if (formattedDate.equals("Fri 07:00 PM")) {
            // Friday builds the notification the same way with its own title and text.
            Title = "Friday !";
            Content = "Enjoy the weekend !";
            Bitmap largeIcon =  BitmapFactory.decodeResource(this.getResources(), R.drawable.front_logo);
            Notification.Builder builder=new Notification.Builder(this);
            builder.setContentTitle(Title);
            builder.setContentText(Content);
            builder.setSmallIcon(R.drawable.front_logo);
            builder.setLargeIcon(largeIcon);
            long[] pattern={0,500};
            builder.setVibrate(pattern);
            builder.setAutoCancel(true);
            Intent notifyIntent = new Intent(this, SplashScreen.class);
            notifyIntent.putExtra("intent","2");
            PendingIntent pendingIntent=PendingIntent.getActivity
                    (this,2,notifyIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(notificationSound);
            Notification notification=builder.build();
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.notify(NOTIFICATION_ID, notification);
        }
        else if (formattedDate.equals("Sun 07:00 PM")) {
            // Sunday is the last case checked. If no day matched, no notification is posted and
            // control falls through to the stop below.
            Title = "Sunday";
            Content = "Hope you enjoyed this week !";
            Bitmap largeIcon =  BitmapFactory.decodeResource(this.getResources(), R.drawable.front_logo);
            Notification.Builder builder=new Notification.Builder(this);
            builder.setContentTitle(Title);
            builder.setContentText(Content);
            builder.setSmallIcon(R.drawable.front_logo);
            builder.setLargeIcon(largeIcon);
            long[] pattern={0,500};
            builder.setVibrate(pattern);
            builder.setAutoCancel(true);
            Intent notifyIntent = new Intent(this, SplashScreen.class);
            notifyIntent.putExtra("intent","2");
            PendingIntent pendingIntent=PendingIntent.getActivity
                    (this,2,notifyIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pendingIntent);
            Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.setSound(notificationSound);
            Notification notification=builder.build();
            NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(this);
            notificationManagerCompat.notify(NOTIFICATION_ID, notification);
        }

        // The check is done, so the service stops and IntentService ends its worker thread.
        // START_STICKY would only have the system recreate it if it were killed before this stop.
        stopSelf(startId);
        // START_STICKY is returned after stopSelf, so this start ends after a single check either
        // way.
        return START_STICKY;
    }
}
