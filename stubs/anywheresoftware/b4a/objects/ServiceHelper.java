// Stand-in for the B4A runtime's ServiceHelper (anywheresoftware.b4a.objects.ServiceHelper, with StarterHelper). Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    public static void init() {
    }

    public void StartForeground(int id, Notification notification) {
        service.startForeground(id, notification);
    }

    public void StopForeground(int id) {
        service.stopForeground(Service.STOP_FOREGROUND_REMOVE);
    }

    /**
     * Modules never wait for the starter service here: an activity's creation asks for the starter
     * (posted, before the activity's own delayed layout wait) when it is not created yet and goes on.
     */
    public static class StarterHelper {
        public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b) {
            try {
                Class<?> starter = Class.forName(activity.getPackageName() + ".starter");
                if (BA.runningBA(starter) == null) BA.handler.post(() -> {
                    if (BA.runningBA(starter) == null) BA.startServiceNow(processBA, starter);
                });
            } catch (ClassNotFoundException e) {
                // no starter module
            }
            return true;
        }

        public static boolean startFromServiceCreate(BA processBA, boolean isStarter) {
            return true;
        }

        public static boolean onStartCommand(BA processBA, Runnable handleStart) {
            handleStart.run();
            processBA.runPendingCalls();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            BA.handler.post(r);
        }

        public static void removeWaitForLayout() {
        }

        /** The intent the service was started with (a receiver's intent is carried inside). */
        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
            IntentWrapper w = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent")) intent = intent.getParcelableExtra("b4a_internal_intent");
            w.setObject(intent);
            return w;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            BA.launcher.startService(context, intent);
        }
    }
}
