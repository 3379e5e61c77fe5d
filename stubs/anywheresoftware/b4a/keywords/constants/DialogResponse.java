// Stand-in for the B4A runtime's DialogResponse constants (anywheresoftware.b4a.keywords.constants.DialogResponse). Written from this app's callers.
package anywheresoftware.b4a.keywords.constants;

public class DialogResponse {
    public static final int POSITIVE = -1, NEGATIVE = -2, CANCEL = -3;
}
