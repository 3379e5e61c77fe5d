// Stand-in for the B4A runtime's Common keywords (anywheresoftware.b4a.keywords.Common). Written from this app's callers.
package anywheresoftware.b4a.keywords;

import android.graphics.Bitmap;
import android.widget.Toast;

import java.nio.charset.Charset;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

/**
 * StartActivity, StartService, StopService and CallSubDelayed* are posted to the main looper and
 * never run inside the caller. Sleep resumes from the main looper; WaitFor resumes on the event.
 */
public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    /**
     * Density starts at 1 in this stub and stays there unless something assigns it, unlike B4A,
     * where Density is the device's display scale; with the default, DipToCurrent(10) returns 10
     * rather than 20 on a scale-2 screen.
     */
    public static float Density = 1f;
    public static final File File = new File();
    public static final DateTime DateTime = new DateTime();
    public static final Colors Colors = new Colors();
    public static final Gravity Gravity = new Gravity();
    public static final TypefaceWrapper Typeface = new TypefaceWrapper();
    public static final DialogResponse DialogResponse = new DialogResponse();
    public static final KeyCodes KeyCodes = new KeyCodes();

    /** A custom view the layout loader builds: _initialize, then DesignerCreateView. */
    public interface DesignerCustomView {
        void _initialize(BA ba, Object activityClass, String eventName);
        void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
    }

    public static boolean Not(boolean b) {
        return !b;
    }

    public static int DipToCurrent(int dip) {
        return (int) (Density * dip);
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    public static Throwable LastException(BA ba) {
        return ba.getLastException();
    }

    public static void LogImpl(String id, String message, int color) {
        // The id and color are ignored in this stub, and the message goes only to BA.Log, unlike
        // B4A, where the color tints the line in the IDE's log.
        BA.Log(message);
    }

    // ---------------------------------------------------------------- modules
    public static void StartActivity(final BA ba, final Object activity) {
        BA.handler.post(() -> BA.startActivityNow(ba, activity));
    }

    public static void StartService(final BA ba, final Object service) {
        BA.handler.post(() -> BA.startServiceNow(ba, service));
    }

    public static void StopService(final BA ba, final Object service) {
        BA.handler.post(() -> BA.stopServiceNow(ba, service));
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) {
        callSubDelayed(ba, component, sub, new Object[0]);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) {
        callSubDelayed(ba, component, sub, new Object[] {arg});
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) {
        callSubDelayed(ba, component, sub, new Object[] {arg1, arg2});
    }

    private static void callSubDelayed(final BA ba, final Object component, final String sub, final Object[] args) {
        BA.handler.post(() -> BA.callSubWhenReady(ba, component, sub, args));
    }

    public static void Sleep(final BA ba, final BA.ResumableSub rsub, int milliseconds) {
        // At least 1 ms: a Sleep(0) polling loop (main waiting for qrscanner) then lets the host start
        // the activities asked for meanwhile, as a device's looper does, instead of never going idle.
        BA.handler.postDelayed(() -> BA.resumeWhenActive(ba, rsub, null), Math.max(1, milliseconds));
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rsub, Object senderFilter) {
        ba.waitFor(event, ba, rsub, senderFilter);
    }

    /** Runs the main-looper messages that are due now; when none is, waits 1 ms (real time). */
    public static void DoEvents() throws InterruptedException {
        int ran = 0;
        while (ran < 100 && BA.runOneMessage(false)) ran++;
        if (ran == 0) Thread.sleep(1);
    }

    // ---------------------------------------------------------------- dialogs
    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox.show(ba, message, title, "OK", "", "", null);
    }

    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        return Msgbox.show(ba, message, title, positive, cancel, negative, icon);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        Msgbox.showProgress(ba, text, cancelable);
    }

    public static void ProgressDialogHide() {
        Msgbox.hideProgress();
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.app(), message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    // ---------------------------------------------------------------- bitmaps
    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeSample(dir, fileName, maxWidth, maxHeight);
        return b;
    }

    // ---------------------------------------------------------------- numbers and strings
    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
        NumberFormat f = NumberFormat.getInstance(Locale.US);
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        f.setMinimumFractionDigits(minimumFractions);
        f.setGroupingUsed(groupingUsed);
        return f.format(number);
    }

    public static String NumberToString(double d) {
        return BA.NumberToString(d);
    }

    public static String NumberToString(int i) {
        return BA.NumberToString(i);
    }

    public static String NumberToString(long l) {
        return BA.NumberToString(l);
    }

    public static String NumberToString(float f) {
        return BA.NumberToString(f);
    }

    public static boolean IsNumber(String s) {
        try {
            Double.parseDouble(s);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static double Abs(double d) {
        return Math.abs(d);
    }

    public static double Max(double a, double b) {
        return Math.max(a, b);
    }

    public static char Chr(int code) {
        return (char) code;
    }

    public static int Asc(char c) {
        return c;
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) {
        return new String(data, start, length, Charset.forName(charset));
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new ArrayList<>(Arrays.asList(array)));
        return l;
    }
}
