// Stand-in for the JavaObject library (anywheresoftware.b4j.object.JavaObject). Written from this app's callers.
package anywheresoftware.b4j.object;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Calls methods by name on the wrapped object, or static methods after InitializeStatic. */
public class JavaObject extends AbsObjectWrapper<Object> {
    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(Class.forName(className));
        return this;
    }

    private static Class<?> boxed(Class<?> t) {
        if (!t.isPrimitive()) return t;
        if (t == int.class) return Integer.class;
        if (t == long.class) return Long.class;
        if (t == double.class) return Double.class;
        if (t == float.class) return Float.class;
        if (t == boolean.class) return Boolean.class;
        if (t == byte.class) return Byte.class;
        if (t == short.class) return Short.class;
        return Character.class;
    }

    /** The first public method with this name whose parameters accept the arguments. */
    public Object RunMethod(String name, Object[] args) throws Exception {
        if (args == null) args = new Object[0];
        boolean isStatic = getObject() instanceof Class;
        Class<?> c = isStatic ? (Class<?>) getObject() : getObject().getClass();
        for (Method m : c.getMethods()) {
            if (!m.getName().equals(name) || m.getParameterTypes().length != args.length) continue;
            if (isStatic != Modifier.isStatic(m.getModifiers())) continue;
            boolean fits = true;
            for (int i = 0; i < args.length && fits; i++)
                fits = args[i] == null ? !m.getParameterTypes()[i].isPrimitive() : boxed(m.getParameterTypes()[i]).isInstance(args[i]);
            if (fits) return m.invoke(isStatic ? null : getObject(), args);
        }
        throw new NoSuchMethodException(c.getName() + "." + name);
    }
}
