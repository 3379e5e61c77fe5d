// Stand-in for the B4A runtime's NotificationWrapper (anywheresoftware.b4a.objects.NotificationWrapper). Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

/** A notification on the channel "default"; getObject builds it. Tapping it starts the given activity. */
public class NotificationWrapper {
    private Notification.Builder builder;
    private int icon;

    private static NotificationManager manager() {
        return (NotificationManager) BA.app().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void Initialize() {
        NotificationManager m = manager();
        if (m.getNotificationChannel("default") == null)
            m.createNotificationChannel(new NotificationChannel("default", "default", NotificationManager.IMPORTANCE_DEFAULT));
        builder = new Notification.Builder(BA.app(), "default");
        setIcon("icon");
    }

    /** A drawable of the app by name, else the system's information icon. */
    public void setIcon(String name) {
        icon = BA.app().getResources().getIdentifier(name, "drawable", BA.app().getPackageName());
        if (icon == 0) icon = android.R.drawable.ic_dialog_info;
        builder.setSmallIcon(icon);
    }

    /** Sound and vibration follow the channel (Android 8 and later). */
    public void setSound(boolean sound) {
    }

    /**
     * The argument is ignored here, unlike B4A's Notification.Vibrate, which turns the
     * notification's default vibration on or off.
     */
    public void setVibrate(boolean vibrate) {
    }

    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) {
        Intent in = activity instanceof Intent ? (Intent) activity : new Intent(BA.app(), BA.moduleClass(activity));
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        builder.setContentTitle(title).setContentText(body).setContentIntent(
                PendingIntent.getActivity(BA.app(), 0, in, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public Notification getObject() {
        return builder.build();
    }

    public void Notify(int id) {
        manager().notify(id, getObject());
    }

}
