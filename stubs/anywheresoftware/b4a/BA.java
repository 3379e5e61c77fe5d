// Stand-in for the B4A runtime's BA (anywheresoftware.b4a.BA): event dispatch, module start, conversions. Written from this app's callers.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.os.SystemClock;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigDecimal;
import java.math.MathContext;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * One BA per module context: the process BA of an activity or service (static subs of the module
 * class), the activity BA (delegates events to its process BA) and one BA per class instance
 * (instance subs, SubDelegator first). Events "X_Y" call the sub "_x_y" by reflection.
 * Activities and services are started through {@link #launcher}; a test host may replace it.
 */
public class BA {
    public static final Handler handler = new Handler(Looper.getMainLooper());
    public static Application applicationContext;
    public static String packageName;
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<>();

    public final Context context;
    public Activity activity;
    public Service service;
    public BA processBA;
    public SharedProcessBA sharedProcessBA;
    public HashMap<String, Method> htSubs;
    public Object eventsTarget;
    public final String className;
    private Class<?> moduleClass;
    private final HashMap<String, ArrayList<Object[]>> waiters = new HashMap<>();

    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused;
        public Throwable lastException;
        final ArrayList<Runnable> waitingForResume = new ArrayList<>();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String method, Object sender, Object[] args) throws Exception;
    }

    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    @Retention(RetentionPolicy.RUNTIME) public @interface Hide {}
    @Retention(RetentionPolicy.RUNTIME) public @interface Pixel {}
    @Retention(RetentionPolicy.RUNTIME) public @interface ActivityObject {}
    @Retention(RetentionPolicy.RUNTIME) public @interface ShortName { String value(); }
    @Retention(RetentionPolicy.RUNTIME) public @interface Author { String value(); }
    @Retention(RetentionPolicy.RUNTIME) public @interface Version { float value(); }

    /** Process BA (layout and processBA null), activity BA (processBA given) or service BA. */
    public BA(Context context, BALayout layout, BA processBA, String pkg, String className) {
        this.context = context;
        this.className = className;
        packageName = pkg;
        setApplication(context);
        if (context instanceof Activity) activity = (Activity) context;
        this.processBA = processBA;
        if (processBA == null) {
            sharedProcessBA = new SharedProcessBA();
            try {
                moduleClass = Class.forName(className, false, context.getClassLoader());
                if (Activity.class.isAssignableFrom(moduleClass)) activityModules.add(this);
            } catch (ClassNotFoundException e) {
                // not a module class
            }
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        }
    }

    /** BA of a class instance. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.className = className;
        this.activity = parent.activity;
        this.processBA = parent.processBA != null ? parent.processBA : parent;
        this.sharedProcessBA = parent.sharedProcessBA;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
    }

    // ---------------------------------------------------------------- application and activities
    /** Process BAs of activity modules, the one resumed last at the end. */
    private static final ArrayList<BA> activityModules = new ArrayList<>();

    private static void setApplication(Context c) {
        applicationContext = (Application) c.getApplicationContext();
    }

    /** The running application (Android's current one; under Robolectric the test's). */
    public static Application app() {
        try {
            Object a = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (a != null) applicationContext = (Application) a;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return applicationContext;
    }

    /** The resumed activity: the module's mostCurrent whose BA is not paused (resumed last wins). */
    public static Activity topActivity() {
        for (int i = activityModules.size() - 1; i >= 0; i--) {
            BA pba = activityModules.get(i);
            if (pba.isActivityPaused()) continue;
            Object current = staticField(pba.moduleClass, "mostCurrent");
            if (current instanceof Activity && !((Activity) current).isFinishing()) return (Activity) current;
        }
        return null;
    }

    /** The activity a dialog or toast of this BA goes over: its own, else the resumed one. */
    public static Activity dialogActivity(BA ba) {
        if (ba != null && ba.activity != null && !ba.activity.isFinishing()) return ba.activity;
        return topActivity();
    }

    /** How activities and services are started and stopped. Android's by default. */
    public interface Launcher {
        void startActivity(Context from, Intent intent);
        void startService(Context from, Intent intent);
        void stopService(Context from, Intent intent);
    }

    public static Launcher launcher = new Launcher() {
        public void startActivity(Context from, Intent intent) {
            if (!(from instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            from.startActivity(intent);
        }
        public void startService(Context from, Intent intent) { from.startService(intent); }
        public void stopService(Context from, Intent intent) { from.stopService(intent); }
    };

    // ---------------------------------------------------------------- subs and events
    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<>();
        for (Method m : cls.getDeclaredMethods())
            if (m.getName().startsWith("_") && Modifier.isPublic(m.getModifiers()))
                htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
    }

    /** The BA that owns the subs: an activity BA hands its events to the process BA. */
    private BA dispatcher() {
        return eventsTarget == null && processBA != null ? processBA : this;
    }

    public boolean subExists(String sub) {
        BA d = dispatcher();
        return d.htSubs != null && d.htSubs.containsKey(sub.toLowerCase(cul));
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    /** Resuming runs (posted) the subs that wait for it and, for an activity, the delayed calls. */
    public void setActivityPaused(boolean paused) {
        sharedProcessBA.isActivityPaused = paused;
        if (paused) return;
        if (activityModules.remove(this)) {
            activityModules.add(this);
            runPendingCalls();
        }
        final ArrayList<Runnable> w = new ArrayList<>(sharedProcessBA.waitingForResume);
        sharedProcessBA.waitingForResume.clear();
        if (!w.isEmpty()) handler.post(() -> { for (Runnable r : w) r.run(); });
    }

    /** Posts the CallSubDelayed calls that waited for this module to start (services: after Service_Start). */
    public void runPendingCalls() {
        final ArrayList<Object[]> calls = pendingCalls.remove(className);
        if (calls != null) handler.post(() -> { for (Object[] c : calls) raiseEvent2(null, true, (String) c[0], false, (Object[]) c[1]); });
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissing, Object... params) {
        BA d = dispatcher();
        if (d != this) return d.raiseEvent2(sender, allowDuringPause, event, throwErrorIfMissing, params);
        event = event.toLowerCase(cul);
        if (params == null) params = new Object[0];
        ArrayList<Object[]> w = waiters.get(event);
        if (w != null) {
            for (int i = 0; i < w.size(); i++) {
                Object[] entry = w.get(i);
                if (entry[2] == null || sameObject(entry[2], sender)) {
                    w.remove(i);
                    if (w.isEmpty()) waiters.remove(event);
                    resumeWhenActive((BA) entry[1], (ResumableSub) entry[0], params);
                    return null;
                }
            }
        }
        if (!allowDuringPause && isActivityPaused()) {
            LogInfo("ignoring event: " + event + " (" + className + " is paused)");
            return null;
        }
        Object previous = senderHolder.get();
        senderHolder.set(sender);
        try {
            if (eventsTarget instanceof SubDelegator) {
                Object r = ((SubDelegator) eventsTarget).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound) return r;
            }
            Method m = htSubs == null ? null : htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissing) LogInfo("sub not found: " + event + " in " + className);
                return null;
            }
            return m.invoke(Modifier.isStatic(m.getModifiers()) ? null : eventsTarget, fitParams(m, params));
        } catch (InvocationTargetException e) {
            throw asRuntime(e.getCause());
        } catch (Exception e) {
            throw asRuntime(e);
        } finally {
            senderHolder.set(previous);
        }
    }

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(() -> raiseEvent2(sender, false, event, false, params));
    }

    public void raiseEventFromDifferentThread(final Object sender, Object container, int TaskId, final String event, final boolean throwErrorIfMissing, final Object[] params) {
        handler.post(() -> raiseEvent2(sender, false, event, throwErrorIfMissing, params));
    }

    /** Called by Common.WaitFor: the next matching event resumes the sub instead of calling a sub. */
    public void waitFor(String event, BA resumeBA, ResumableSub rsub, Object senderFilter) {
        dispatcher().waiters.computeIfAbsent(event.toLowerCase(cul), k -> new ArrayList<>())
                .add(new Object[] {rsub, resumeBA, senderFilter});
    }

    /** Resumes now, or when the module is resumed if it is paused (as a sleeping sub waits). */
    public static void resumeWhenActive(final BA ba, final ResumableSub rsub, final Object[] result) {
        Runnable r = () -> {
            try {
                rsub.resume(ba, result);
            } catch (Exception e) {
                throw asRuntime(e);
            }
        };
        if (ba.isActivityPaused()) ba.sharedProcessBA.waitingForResume.add(r);
        else r.run();
    }

    private static boolean sameObject(Object filter, Object sender) {
        if (filter instanceof ObjectWrapper) filter = ((ObjectWrapper<?>) filter).getObject();
        return filter == sender || filter.equals(sender);
    }

    private static Object[] fitParams(Method m, Object[] params) {
        Class<?>[] types = m.getParameterTypes();
        Object[] out = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object p = i < params.length ? params[i] : null;
            Class<?> t = types[i];
            if (t.isPrimitive()) {
                if (t == boolean.class) p = p == null ? Boolean.FALSE : ObjectToBoolean(p);
                else if (p instanceof Character && t == char.class) { /* keep */ }
                else {
                    double v = p == null ? 0 : ObjectToNumber(p);
                    if (t == int.class) p = (int) v;
                    else if (t == long.class) p = p instanceof Long ? p : (long) v;
                    else if (t == double.class) p = v;
                    else if (t == float.class) p = (float) v;
                    else if (t == short.class) p = (short) v;
                    else if (t == byte.class) p = (byte) v;
                    else if (t == char.class) p = (char) v;
                }
            } else if (p != null && !t.isInstance(p)) {
                if (t == String.class) p = ObjectToString(p);
                else if (ObjectWrapper.class.isAssignableFrom(t)) p = wrap(t, p);
                else if (p instanceof ObjectWrapper) p = ((ObjectWrapper<?>) p).getObject();
            }
            out[i] = p;
        }
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object wrap(Class<?> t, Object p) {
        try {
            ObjectWrapper w = (ObjectWrapper) t.getDeclaredConstructor().newInstance();
            w.setObject(p instanceof ObjectWrapper ? ((ObjectWrapper) p).getObject() : p);
            return w;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public static RuntimeException asRuntime(Throwable t) {
        return t instanceof RuntimeException ? (RuntimeException) t : new RuntimeException(t);
    }

    public boolean runHook(String hook, Object target, Object[] args) {
        // Always false here, and no hook sub is looked up or called. In the B4A runtime, a module
        // that has a sub for the hook gets it raised as an event, and its Boolean answer is
        // returned.
        return false;
    }

    /**
     * This body is empty, so activity results reach no one. In the B4A runtime, a result is handed
     * to the listener that started the activity for a result.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setLastException(Exception e) {
        sharedProcessBA.lastException = e;
    }

    public Throwable getLastException() {
        return sharedProcessBA.lastException;
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    // ---------------------------------------------------------------- starting modules
    private static final HashMap<String, ArrayList<Object[]>> pendingCalls = new HashMap<>();

    /** The class of a module given as a Class, a module name or an object of the module. */
    public static Class<?> moduleClass(Object component) {
        if (component instanceof Class) return (Class<?>) component;
        if (component instanceof String) {
            try {
                return Class.forName(app().getPackageName() + "." + ((String) component).toLowerCase(cul));
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        }
        return component.getClass();
    }

    private static Object staticField(Class<?> cls, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (NoSuchFieldException e) {
            return null;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /** The process BA of an activity that is created and resumed, or of a created service. */
    public static BA runningBA(Class<?> cls) {
        Object current = staticField(cls, "mostCurrent");
        BA ba = (BA) staticField(cls, "processBA");
        if (current == null || ba == null) return null;
        if (Activity.class.isAssignableFrom(cls) && ba.isActivityPaused()) return null;
        return ba;
    }

    private static Context starter(BA ba) {
        Activity t = topActivity();
        if (t != null) return t;
        return ba != null && ba.activity != null ? ba.activity : app();
    }

    /** Posted by Common.StartActivity. Starting the activity that is on top changes nothing. */
    public static void startActivityNow(BA ba, Object component) {
        if (component instanceof ObjectWrapper) component = ((ObjectWrapper<?>) component).getObject();
        Intent intent;
        if (component instanceof Intent) {
            intent = (Intent) component;
            if (intent.getComponent() != null && isTop(intent.getComponent().getClassName())) return;
        } else {
            Class<?> cls = moduleClass(component);
            if (isTop(cls.getName())) return;
            intent = new Intent(app(), cls);
        }
        launcher.startActivity(starter(ba), intent);
    }

    private static boolean isTop(String className) {
        Activity t = topActivity();
        return t != null && t.getClass().getName().equals(className);
    }

    public static void startServiceNow(BA ba, Object component) {
        if (component instanceof ObjectWrapper) component = ((ObjectWrapper<?>) component).getObject();
        Intent intent = component instanceof Intent ? (Intent) component : new Intent(app(), moduleClass(component));
        launcher.startService(starter(ba), intent);
    }

    public static void stopServiceNow(BA ba, Object component) {
        if (component instanceof ObjectWrapper) component = ((ObjectWrapper<?>) component).getObject();
        Intent intent = component instanceof Intent ? (Intent) component : new Intent(app(), moduleClass(component));
        launcher.stopService(starter(ba), intent);
    }

    /** Posted by Common.CallSubDelayed*: calls the sub now if the module runs, else starts it first. */
    public static void callSubWhenReady(BA ba, Object component, String sub, Object[] args) {
        if (component instanceof B4AClass) {
            ((B4AClass) component).getBA().raiseEvent2(null, true, sub, false, args);
            return;
        }
        Class<?> cls = moduleClass(component);
        BA target = runningBA(cls);
        if (target != null) {
            target.raiseEvent2(null, true, sub, false, args);
            return;
        }
        ArrayList<Object[]> list = pendingCalls.get(cls.getName());
        boolean starting = list != null;
        if (list == null) pendingCalls.put(cls.getName(), list = new ArrayList<>());
        list.add(new Object[] {sub, args});
        if (starting) return;
        if (Service.class.isAssignableFrom(cls)) startServiceNow(ba, cls);
        else startActivityNow(ba, cls);
    }

    // ---------------------------------------------------------------- main looper
    private static Field messagesField, nextField;
    private static Method nextMethod;
    static final boolean robolectric = "robolectric".equals(Build.FINGERPRINT);

    /** Uptime at which the next runnable message of the main queue is due, or -1 if none. */
    static long nextDue() {
        try {
            if (messagesField == null) {
                messagesField = MessageQueue.class.getDeclaredField("mMessages");
                messagesField.setAccessible(true);
                nextField = Message.class.getDeclaredField("next");
                nextField.setAccessible(true);
                nextMethod = MessageQueue.class.getDeclaredMethod("next");
                nextMethod.setAccessible(true);
            }
            synchronized (Looper.getMainLooper().getQueue()) {
                Message m = (Message) messagesField.get(Looper.getMainLooper().getQueue());
                if (m != null && m.getTarget() == null) { // a sync barrier: only asynchronous messages run
                    while (m != null && !m.isAsynchronous()) m = (Message) nextField.get(m);
                }
                return m == null ? -1 : m.getWhen();
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs one message of the main looper (call on the main thread). With wait false only a message
     * that is due now runs; on a device wait true blocks until a message arrives. Under Robolectric
     * it never blocks and never moves the clock. Returns whether a message ran.
     */
    public static boolean runOneMessage(boolean wait) {
        long due = nextDue();
        boolean dueNow = due >= 0 && due <= SystemClock.uptimeMillis();
        if (!dueNow && (robolectric || !wait)) return false;
        try {
            Message m = (Message) nextMethod.invoke(Looper.getMainLooper().getQueue());
            if (m == null) return false;
            m.getTarget().dispatchMessage(m);
            return true;
        } catch (InvocationTargetException e) {
            throw asRuntime(e.getCause());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    // ---------------------------------------------------------------- conversions and logs
    public static void LogInfo(String s) {
        android.util.Log.i("B4A", s);
    }

    public static void Log(String s) {
        android.util.Log.i("B4A", s);
    }

    public static String ObjectToString(Object o) {
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        return o instanceof CharSequence ? (CharSequence) o : String.valueOf(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Character) return (Character) o;
        if (o instanceof Boolean) throw new RuntimeException("Cannot convert a boolean to a number.");
        return Double.parseDouble(String.valueOf(o));
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number) return ((Number) o).longValue();
        return (long) ObjectToNumber(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean) return (Boolean) o;
        return Boolean.parseBoolean(String.valueOf(o).trim());
    }

    public static char ObjectToChar(Object o) {
        if (o instanceof Character) return (Character) o;
        if (o instanceof Number) return (char) ((Number) o).intValue();
        return String.valueOf(o).charAt(0);
    }

    /** Whole numbers without ".0"; others with up to 15 significant digits, never in E notation. */
    public static String NumberToString(double d) {
        if (Double.isNaN(d) || Double.isInfinite(d)) return String.valueOf(d);
        if (d == Math.rint(d) && Math.abs(d) < 1e15) return Long.toString((long) d);
        return new BigDecimal(d).round(new MathContext(15)).stripTrailingZeros().toPlainString();
    }

    public static String NumberToString(float f) {
        return NumberToString(Double.parseDouble(Float.toString(f)));
    }

    public static String NumberToString(int i) {
        return Integer.toString(i);
    }

    public static String NumberToString(long l) {
        return Long.toString(l);
    }

    public static String NumberToString(Number n) {
        return NumberToString(n.doubleValue());
    }

    /** Index of the first value equal to o (numbers by value), or -1. */
    public static int switchObjectToInt(Object o, Object... values) {
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (o instanceof Number && v instanceof Number) {
                if (((Number) o).doubleValue() == ((Number) v).doubleValue()) return i;
            } else if (o == null ? v == null : o.equals(v)) return i;
        }
        return -1;
    }

    public static String TypeToString(Object o, boolean clsOnly) {
        return o == null ? "null" : o.getClass().getName() + (clsOnly ? "" : "@" + Integer.toHexString(System.identityHashCode(o)));
    }
}
