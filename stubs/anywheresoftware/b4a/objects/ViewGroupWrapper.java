// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): base of PanelWrapper and ActivityWrapper, the child handling they share. Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BALayout;

public class ViewGroupWrapper<T extends ViewGroup> extends ViewWrapper<T> {
	/** Adds a view at left, top with width, height (pixels; -1 fills the parent). */
	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public int getNumberOfViews() {
		return getObject().getChildCount();
	}

	public ConcreteViewWrapper GetView(int index) {
		ConcreteViewWrapper w = new ConcreteViewWrapper();
		w.setObject(getObject().getChildAt(index));
		return w;
	}

	public void RemoveViewAt(int index) {
		getObject().removeViewAt(index);
	}
}
