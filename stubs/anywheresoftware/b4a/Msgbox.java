// Stand-in for the B4A runtime's Msgbox (anywheresoftware.b4a.Msgbox): modal message boxes and the progress dialog. Written from this app's callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;

/**
 * A message box is an AlertDialog over the module's activity (or the resumed one, when called from
 * a service); the caller waits in a nested loop that runs the main looper's messages until a
 * button is pressed. Answers: DialogResponse POSITIVE -1, NEGATIVE -2, CANCEL -3 (the dialog's
 * BUTTON_* values). Under Robolectric a test answers by posting (before the call) a Runnable that
 * clicks the latest AlertDialog's button; the loop runs due messages and, when none is due, moves
 * the clock to the next one (10 s at most per box). A box still unanswered then, after 1 s of
 * real time, is cancelled (CANCEL).
 */
public class Msgbox {
    public static boolean isDismissing;
    private static AlertDialog current;
    private static ProgressDialog progress;

    public static int show(BA ba, CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon) {
        Activity act = BA.dialogActivity(ba);
        if (act == null) {
            BA.LogInfo("Msgbox without a visible activity: " + message);
            return -3;
        }
        final int[] answer = {0};
        DialogInterface.OnClickListener click = (d, which) -> answer[0] = which;
        AlertDialog.Builder b = new AlertDialog.Builder(act).setTitle(title).setMessage(message);
        if (positive != null && positive.length() > 0) b.setPositiveButton(positive, click);
        if (cancel != null && cancel.length() > 0) b.setNeutralButton(cancel, click);
        if (negative != null && negative.length() > 0) b.setNegativeButton(negative, click);
        if (icon != null) b.setIcon(new BitmapDrawable(act.getResources(), icon));
        b.setOnCancelListener(d -> answer[0] = DialogInterface.BUTTON_NEUTRAL);
        AlertDialog dialog = b.create();
        dialog.setOnDismissListener(d -> { if (answer[0] == 0) answer[0] = DialogInterface.BUTTON_NEUTRAL; });
        AlertDialog outer = current;
        current = dialog;
        dialog.show();
        long advanced = 0;
        int idle = 0;
        while (answer[0] == 0) {
            if (BA.runOneMessage(true)) {
                idle = 0;
                continue;
            }
            // Robolectric only (a device blocks in runOneMessage): nothing is due now. Time passes
            // while a box is up: move the clock to the next message, up to 10 s in all; then give
            // other threads up to 1 s of real time; then cancel the box.
            long now = SystemClock.uptimeMillis(), due = BA.nextDue();
            if (due >= 0 && advanced + (due - now) <= 10000) {
                SystemClock.sleep(Math.max(1, due - now));
                advanced += Math.max(1, due - now);
                continue;
            }
            if (++idle > 100) { // 100 x 10 ms
                BA.LogInfo("Msgbox not answered, cancelled: " + message);
                answer[0] = DialogInterface.BUTTON_NEUTRAL;
                dialog.dismiss();
                break;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        current = outer;
        return answer[0];
    }

    /** Closes an open message box (answered CANCEL) and, when asked, the progress dialog. */
    public static void dismiss(boolean includeProgress) {
        isDismissing = true;
        if (current != null && current.isShowing()) current.cancel();
        if (includeProgress) hideProgress();
    }

    public static void showProgress(BA ba, CharSequence text, boolean cancelable) {
        hideProgress();
        Activity act = BA.dialogActivity(ba);
        if (act == null) return;
        progress = new ProgressDialog(act);
        progress.setMessage(text);
        progress.setIndeterminate(true);
        progress.setCancelable(cancelable);
        progress.show();
    }

    public static void hideProgress() {
        if (progress != null && progress.isShowing()) progress.dismiss();
        progress = null;
    }
}
