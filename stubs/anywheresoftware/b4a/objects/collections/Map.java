// Stand-in for the B4A runtime's Map (anywheresoftware.b4a.objects.collections.Map, with Map.MyMap). Written from this app's callers.
package anywheresoftware.b4a.objects.collections;

import java.util.Iterator;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Keeps insertion order. */
public class Map extends AbsObjectWrapper<Map.MyMap> {
    public static class MyMap extends LinkedHashMap<Object, Object> {
    }

    public void Initialize() {
        setObject(new MyMap());
    }

    public Object Put(Object key, Object value) {
        return getObject().put(key, value);
    }

    public Object Get(Object key) {
        return getObject().get(key);
    }

    public void Clear() {
        getObject().clear();
    }

    public int getSize() {
        return getObject().size();
    }

    private static Object at(Iterator<?> it, int index) {
        for (int i = 0; i < index; i++) it.next();
        return it.next();
    }

    /**
     * Walks from the first entry on every call, so reading all values by index costs quadratic
     * steps, whereas the B4A Map is tuned for reading indexes in ascending order.
     */
    public Object GetValueAt(int index) {
        return at(getObject().values().iterator(), index);
    }
}
