// Stand-in for the Reflection library (anywheresoftware.b4a.agraham.reflection.Reflection). Written from this app's callers.
package anywheresoftware.b4a.agraham.reflection;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

/** Reads fields and calls methods of Target by name; type names like "java.lang.int" are primitives. */
public class Reflection {
    public Object Target;

    public Object GetContext(BA ba) {
        return ba.context;
    }

    private static Field field(Class<?> c, String name) throws NoSuchFieldException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                f.setAccessible(true);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    public Object GetField(String name) throws Exception {
        return field(Target.getClass(), name).get(Target);
    }

    public Object GetStaticField(String className, String name) throws Exception {
        return field(Class.forName(className), name).get(null);
    }

    private static Class<?> type(String name) throws ClassNotFoundException {
        switch (name) {
            case "java.lang.int": return int.class;
            case "java.lang.long": return long.class;
            case "java.lang.float": return float.class;
            case "java.lang.double": return double.class;
            case "java.lang.boolean": return boolean.class;
            case "java.lang.byte": return byte.class;
            case "java.lang.short": return short.class;
            case "java.lang.char": return char.class;
            default: return Class.forName(name);
        }
    }

    private static Object convert(Object v, Class<?> t) {
        if (!(v instanceof String) || t == String.class) return v;
        String s = (String) v;
        if (t == int.class) return (int) Double.parseDouble(s);
        if (t == long.class) return (long) Double.parseDouble(s);
        if (t == float.class) return Float.parseFloat(s);
        if (t == double.class) return Double.parseDouble(s);
        if (t == boolean.class) return Boolean.parseBoolean(s);
        return v;
    }

    private static Method method(Class<?> c, String name, Class<?>[] types) throws NoSuchMethodException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Method m = k.getDeclaredMethod(name, types);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // look in the superclass
            }
        }
        return c.getMethod(name, types);
    }

    public Object RunMethod(String name) throws Exception {
        return method(Target.getClass(), name, new Class<?>[0]).invoke(Target);
    }

    public Object RunMethod2(String name, String arg, String type) throws Exception {
        Class<?> t = type(type);
        return method(Target.getClass(), name, new Class<?>[] {t}).invoke(Target, convert(arg, t));
    }

    public Object RunMethod4(String name, Object[] args, String[] types) throws Exception {
        Class<?>[] t = new Class<?>[types.length];
        Object[] a = new Object[args.length];
        for (int i = 0; i < t.length; i++) {
            t[i] = type(types[i]);
            a[i] = convert(args[i], t[i]);
        }
        return method(Target.getClass(), name, t).invoke(Target, a);
    }

    public Object CreateObject2(String className, Object[] args, String[] types) throws Exception {
        Class<?>[] t = new Class<?>[types.length];
        Object[] a = new Object[args.length];
        for (int i = 0; i < t.length; i++) {
            t[i] = type(types[i]);
            a[i] = convert(args[i], t[i]);
        }
        Constructor<?> c = Class.forName(className).getDeclaredConstructor(t);
        c.setAccessible(true);
        return c.newInstance(a);
    }
}
