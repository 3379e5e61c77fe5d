/*
 * Plays the Android system for Robolectric tests. start resets the app's static B4A fields through
 * newProcess and launches main. run then pumps the main looper and turns each activity or service
 * start the app recorded into real lifecycle calls, repeating until a round does nothing. stack is
 * the back stack with the top last, and services holds one controller per running service class.
 * Tests drive the UI through click, menu, enter and answering, each of which ends in run so its
 * effects show before the next assertion, and they wait on socket work with waitFor.
 */
package com.Galrizo.mobile;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.objects.EditTextWrapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The phone for tests and the start: launches main as Android does and then plays the system's part
 * under Robolectric, which only records what the app starts: it creates the activities and services
 * the app starts, stops and destroys them, and keeps the task's back stack.
 */
public final class Device {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * Intents for components outside this app, collected rather than launched so tests can inspect
     * them.
     */
    public final List<Intent> outside = new ArrayList<>();
    /**
     * The back stack; the last element is the visible activity.
     */
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Keyed by class name, so a second start of a running service reaches the same instance.
     */
    private final HashMap<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Increases with every start and is passed to onStartCommand as the start id.
     */
    private int startId;

    public static Device start() {
        newProcess();
        Device d = new Device();
        d.launch(new Intent(d.app, main.class).setAction(Intent.ACTION_MAIN));
        // run plays out main's startup, including any activities or services it starts.
        return d.run();
    }

    /**
     * Robolectric keeps the app's classes (and their statics) from test to test: forget the last
     * test's activities and services, so main runs every _process_globals again as in a new process.
     */
    private static void newProcess() {
        try {
            // Finds the app's compiled classes through the folder holding main.class, so they must
            // be loose class files, not a jar.
            java.io.File dir = new java.io.File(Device.class.getResource("main.class").toURI()).getParentFile();
            for (String f : dir.list()) {
                // Skips inner and anonymous classes, whose file names contain '$'.
                if (!f.endsWith(".class") || f.contains("$")) continue;
                Class<?> c = Class.forName("com.Galrizo.mobile." + f.substring(0, f.length() - 6));
                if (!Activity.class.isAssignableFrom(c) && !Service.class.isAssignableFrom(c)) continue;
                // The statics kept per activity and service: object fields become null and
                // booleans false, except isFirst, which is set back to true.
                for (String n : new String[] {"processBA", "mostCurrent", "previousOne", "isFirst", "processGlobalsRun", "afterFirstLayout"})
                    try {
                        java.lang.reflect.Field fl = c.getDeclaredField(n);
                        fl.setAccessible(true);
                        fl.set(null, fl.getType() == boolean.class ? (Object) n.equals("isFirst") : null);
                    } catch (NoSuchFieldException e) { /* not in this module */ }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public Activity top() {
        // Null once every screen has finished, which tests check after exiting the app.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    @SuppressWarnings("unchecked")
    private void launch(Intent in) {
        Class<? extends Activity> c;
        try {
            c = (Class<? extends Activity>) Class.forName(in.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The old top is paused before the new activity is created and stopped only after the new
        // one is visible, the order Android uses.
        if (!stack.isEmpty()) stack.get(stack.size() - 1).pause();
        ActivityController<? extends Activity> ac = Robolectric.buildActivity(c, in);
        stack.add(ac);
        ac.create().start().postCreate(null).resume().visible();
        if (stack.size() > 1) stack.get(stack.size() - 2).stop();
    }

    @SuppressWarnings("unchecked")
    private void startService(Intent in) throws Exception {
        String name = in.getComponent().getClassName();
        ServiceController<? extends Service> sc = services.get(name);
        // The service is created only on its first start; later starts just deliver another
        // onStartCommand to the same instance.
        if (sc == null) {
            sc = Robolectric.buildService((Class<? extends Service>) Class.forName(name), in).create();
            services.put(name, sc);
        }
        sc.withIntent(in).startCommand(0, ++startId);
    }

    /** Runs what is due on the main looper and does what the app asked of the system, until nothing is left. */
    public Device run() {
        var shadowApp = shadowOf(app);
        // At most 500 rounds, so an app that keeps starting things cannot hang the test.
        for (int round = 0; round < 500; round++) {
            // Runs the tasks already due on the main looper without advancing its clock.
            shadowOf(Looper.getMainLooper()).idle();
            boolean did = false;
            Intent in;
            while ((in = shadowApp.getNextStartedActivity()) != null) {
                did = true;
                // Only intents naming a component of this package are launched; implicit intents
                // and intents for other apps go to outside.
                if (in.getComponent() != null && in.getComponent().getPackageName().equals(app.getPackageName())) launch(in);
                else outside.add(in);
            }
            while ((in = shadowApp.getNextStartedService()) != null) {
                did = true;
                try {
                    startService(in);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            while ((in = shadowApp.getNextStoppedService()) != null) {
                // A stop for a service that is not running is ignored and does not count as work.
                ServiceController<? extends Service> sc = services.remove(in.getComponent().getClassName());
                if (sc != null) { sc.destroy(); did = true; }
            }
            // Walks down from the top, so removing an entry keeps the lower indexes valid. A
            // finished activity below the top is only stopped and destroyed. A finished top is
            // paused first, and the activity beneath it is restarted and resumed.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> ac = stack.get(i);
                if (!ac.get().isFinishing()) continue;
                did = true;
                boolean wasTop = i == stack.size() - 1;
                stack.remove(i);
                if (wasTop) ac.pause();
                ac.stop().destroy();
                if (wasTop && !stack.isEmpty()) stack.get(stack.size() - 1).restart().resume();
            }
            // Stops at the first round that finds nothing to do, once everything has settled.
            if (!did) break;
        }
        return this;
    }

    /** Lets time pass (Sleep, timers) in steps, running what falls due. */
    public Device runFor(long ms) {
        // Works in 50 ms steps; runFor(500), for example, advances the looper clock ten times and
        // runs everything due after each step, so chained timers fire in order.
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            run();
        }
        return this;
    }

    /** Waits in real time for work of other threads (sockets) until the condition holds. */
    public boolean waitFor(BooleanSupplier cond, long ms) {
        // Real wall-clock time. Each round advances the looper by 50 ms while at least 20 ms pass
        // for real, so the app's timers run ahead of the clock.
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            runFor(50);
            if (cond.getAsBoolean()) return true;
            try { Thread.sleep(20); } catch (InterruptedException e) { return false; }
        }
        // One last check after the deadline, so a condition met in the final round still counts.
        return cond.getAsBoolean();
    }

    public Device click(View v) {
        v.performClick();
        return run();
    }

    /** Opens the top screen's options menu and clicks the item with this title. */
    public Device menu(String title) {
        // Builds a fake menu and lets the activity fill it, since Robolectric shows no action bar.
        RoboMenu m = new RoboMenu(top());
        top().onCreateOptionsMenu(m);
        for (int i = 0; i < m.size(); i++)
            if (m.getItem(i).getTitle().toString().equals(title)) {
                ((RoboMenuItem) m.getItem(i)).click();
                return run();
            }
        // Fails the test when the top screen offers no item with this title.
        throw new AssertionError("no menu item " + title);
    }

    /** Types the text into the box and presses Enter. */
    public Device enter(EditTextWrapper w, String text) {
        EditText v = w.getObject();
        v.setText(text);
        // IME_ACTION_DONE stands in for the Enter key, calling the box's editor-action handling.
        v.onEditorAction(EditorInfo.IME_ACTION_DONE);
        return run();
    }

    /** Clicks a view that shows modal message boxes, answers each in turn, and returns the last message. */
    public String answering(View v, int... buttons) {
        // Answers are posted before the click, since the message boxes appear during it; each
        // posted task presses its button once a dialog is showing.
        for (int b : buttons) answer(b);
        click(v);
        // Reads the message of the latest alert dialog, whichever one that is once the click has
        // run.
        return String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    /** Rows of a query on the branch database, each row its columns joined by "|". */
    public static String rows(String sql) {
        Cursor c = general._sql1.ExecQuery(sql);
        StringBuilder sb = new StringBuilder();
        while (c.moveToNext()) {
            // Columns are read with getString, so a SQL NULL is appended as the text "null".
            for (int i = 0; i < c.getColumnCount(); i++) sb.append(i == 0 ? "" : "|").append(c.getString(i));
            sb.append('\n');
        }
        c.close();
        return sb.toString();
    }

    public static AlertDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null when the latest dialog is not an AlertDialog or has already been dismissed.
        return d instanceof AlertDialog && d.isShowing() ? (AlertDialog) d : null;
    }

    /** Answers the next modal message box with the button (AlertDialog.BUTTON_POSITIVE...) once it shows. */
    public static void answer(int button) {
        android.os.Handler h = new android.os.Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            public void run() {
                AlertDialog d = dialog();
                // Re-posts itself every 10 ms until a dialog shows, and keeps doing so if none
                // ever appears.
                if (d == null) { h.postDelayed(this, 10); return; }
                d.getButton(button).performClick();
            }
        });
    }

    /** The views on screen, one a line: class, text, in drawing order. */
    public static String screen(Activity a) {
        StringBuilder sb = new StringBuilder(a.getClass().getSimpleName() + " \"" + a.getTitle() + "\"\n");
        dump(a.getWindow().getDecorView(), sb, "");
        return sb.toString();
    }

    private static void dump(View v, StringBuilder sb, String ind) {
        // A hidden view is skipped together with its whole subtree.
        if (v.getVisibility() != View.VISIBLE) return;
        // Text views and leaf views are printed; other containers only pass their children on.
        if (v instanceof TextView || !(v instanceof ViewGroup)) {
            sb.append(ind).append(v.getClass().getSimpleName());
            if (v instanceof TextView) sb.append(" \"").append(((TextView) v).getText()).append('"');
            sb.append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            // Framework-internal containers add no indentation, so the dump starts at the app's
            // own layout.
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), sb, v.getClass().getName().startsWith("com.android.internal") ? ind : ind + "  ");
        }
    }

    /** Finds a visible TextView (label, button, box) on the top screen by its text. */
    public View find(String text) {
        return find(top().getWindow().getDecorView(), text);
    }

    private static View find(View v, String text) {
        // Hidden subtrees are skipped, so invisible views never match.
        if (v.getVisibility() != View.VISIBLE) return null;
        // The first view whose full text equals the argument, in depth-first order, is returned.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }
}
