// Stand-in for the B4A runtime's ConcreteViewWrapper (anywheresoftware.b4a.objects): a wrapper over any View. Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
