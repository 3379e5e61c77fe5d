// Stand-in for the B4A runtime's ObjectWrapper interface (anywheresoftware.b4a.ObjectWrapper). Written from this app's callers.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();
    void setObject(T object);
}
