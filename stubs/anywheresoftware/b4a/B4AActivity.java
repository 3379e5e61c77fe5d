// Stand-in for the B4A runtime's B4AActivity interface (anywheresoftware.b4a.B4AActivity). Written from this app's callers.
package anywheresoftware.b4a;

/** Implemented by every activity module; ActivityWrapper.AddMenuItem hands the items to it. */
public interface B4AActivity {
    void addMenuItem(B4AMenuItem item);
}
