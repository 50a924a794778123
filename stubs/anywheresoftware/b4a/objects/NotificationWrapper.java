// Stand-in for the runtime's Notification wrapper: written from the callers in ca.drarorex.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** A notification under construction; getObject builds it. */
public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    public final int IMPORTANCE_LOW = NotificationManager.IMPORTANCE_LOW;
    private Notification.Builder builder;

    /** Posts through a channel of that importance, created when missing. */
    public void Initialize2(int importance) {
        Context context = BA.applicationContext;
        String channelId = "channel_" + importance;
        context.getSystemService(NotificationManager.class)
                .createNotificationChannel(new NotificationChannel(channelId, channelId, importance));
        builder = new Notification.Builder(context, channelId);
    }

    /** The small icon: the app's drawable of that name. */
    public void setIcon(String name) {
        Context context = BA.applicationContext;
        builder.setSmallIcon(context.getResources().getIdentifier(name, "drawable", context.getPackageName()));
    }

    /** Title and text; tapping the notification opens the activity (a Class). */
    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        Intent intent = new Intent(ba.context, (Class<?>) activity).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setContentTitle(title).setContentText(body).setContentIntent(PendingIntent.getActivity(ba.context, 0,
                intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    @Override
    public Notification getObject() {
        return builder.build();
    }

    @Override
    public boolean IsInitialized() {
        return builder != null;
    }
}
