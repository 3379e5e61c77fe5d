// Stand-in for the B4A runtime's KeyCodes constants (anywheresoftware.b4a.keywords.constants.KeyCodes). Written from this app's callers.
package anywheresoftware.b4a.keywords.constants;

public class KeyCodes {
    public static final int KEYCODE_BACK = android.view.KeyEvent.KEYCODE_BACK;
}
