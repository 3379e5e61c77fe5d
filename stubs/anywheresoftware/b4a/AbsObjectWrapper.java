// Stand-in for the B4A runtime's AbsObjectWrapper (anywheresoftware.b4a.AbsObjectWrapper). Written from this app's callers.
package anywheresoftware.b4a;

/** Holds one object; equals accepts another wrapper or the raw object. */
public abstract class AbsObjectWrapper<T> implements ObjectWrapper<T> {
    private T object;

    public T getObject() {
        if (object == null) throw new RuntimeException("Object should first be initialized (" + getClass().getSimpleName() + ").");
        return object;
    }

    public T getObjectOrNull() {
        return object;
    }

    public void setObject(T object) {
        this.object = object;
    }

    public boolean IsInitialized() {
        return object != null;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <W extends ObjectWrapper> W ConvertToWrapper(W wrapper, Object o) {
        if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper) o).getObjectOrNull();
        else if (o instanceof ObjectWrapper) o = ((ObjectWrapper) o).getObject();
        wrapper.setObject(o);
        return wrapper;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof AbsObjectWrapper) o = ((AbsObjectWrapper<?>) o).getObjectOrNull();
        else if (o instanceof ObjectWrapper) o = ((ObjectWrapper<?>) o).getObject();
        return object != null && (object == o || object.equals(o));
    }

    @Override
    public int hashCode() {
        return object == null ? 0 : object.hashCode();
    }

    @Override
    public String toString() {
        return object == null ? "(" + getClass().getSimpleName() + ") Not initialized" : object.toString();
    }
}
