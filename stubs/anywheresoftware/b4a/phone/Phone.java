// Stand-in for the B4A runtime's Phone library (anywheresoftware.b4a.phone.Phone, with PhoneWakeState and Email). Written from this app's callers.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {
    public String getModel() {
        return Build.MODEL;
    }

    public String getProduct() {
        return Build.PRODUCT;
    }

    /** A Settings.Secure value ("" when unset). */
    public String GetSettings(String name) {
        String v = Settings.Secure.getString(BA.app().getContentResolver(), name);
        return v == null ? "" : v;
    }

    /**
     * Runs a command and returns its exit code. "pm list packages" is answered from the
     * PackageManager (there is no pm program off a device).
     */
    public int Shell(String command, String[] args, StringBuilder stdOut, StringBuilder stdErr) throws Exception {
        if (command.equals("pm") && Arrays.asList(args).equals(Arrays.asList("list", "packages"))) {
            for (PackageInfo p : BA.app().getPackageManager().getInstalledPackages(0))
                if (stdOut != null) stdOut.append("package:").append(p.packageName).append('\n');
            return 0;
        }
        ArrayList<String> cmd = new ArrayList<>();
        cmd.add(command);
        cmd.addAll(Arrays.asList(args));
        Process p = new ProcessBuilder(cmd).start();
        String out = read(p.getInputStream()), err = read(p.getErrorStream());
        if (stdOut != null) stdOut.append(out);
        if (stdErr != null) stdErr.append(err);
        return p.waitFor();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toString("UTF-8");
    }

    /** Keeps the screen on with a wake lock. */
    public static class PhoneWakeState {
        private static PowerManager.WakeLock lock;

        @SuppressWarnings("deprecation")
        public void KeepAlive(BA ba, boolean brightScreen) {
            ReleaseKeepAlive();
            PowerManager pm = (PowerManager) BA.app().getSystemService(Context.POWER_SERVICE);
            int level = brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK;
            lock = pm.newWakeLock(level | PowerManager.ACQUIRE_CAUSES_WAKEUP, "B4A:KeepAlive");
            lock.acquire();
        }

        public void ReleaseKeepAlive() {
            if (lock != null && lock.isHeld()) lock.release();
            lock = null;
        }
    }

    /** An e-mail to send: GetIntent builds an ACTION_SEND intent. */
    public static class Email {
        public List To = new List();

        public Email() {
            To.Initialize();
        }

        public Intent GetIntent() {
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("message/rfc822");
            // Only the To list reaches the intent in this stub; the B4A Email object also has
            // Subject, Body, CC, BCC and Attachments, which its GetIntent adds.
            i.putExtra(Intent.EXTRA_EMAIL, To.getObject().stream().map(String::valueOf).toArray(String[]::new));
            return i;
        }
    }
}
