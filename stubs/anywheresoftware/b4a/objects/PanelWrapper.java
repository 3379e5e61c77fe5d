// Stand-in for the B4A runtime's PanelWrapper (anywheresoftware.b4a.objects): a BALayout container whose children sit at absolute positions. Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewGroupWrapper<ViewGroup> {
	@Override
	protected ViewGroup createView(Context context) {
		return new BALayout(context);
	}
}
