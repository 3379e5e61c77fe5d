// Stand-in for the B4A runtime's StateListDrawable (anywheresoftware.b4a.objects.drawable): wraps android.graphics.drawable.StateListDrawable. Written from this app's callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class StateListDrawable extends AbsObjectWrapper<android.graphics.drawable.StateListDrawable> {
	public void Initialize() {
		setObject(new android.graphics.drawable.StateListDrawable());
	}

	/** One state (e.g. android.R.attr.state_pressed; negative for "not"). States are matched in the order added. */
	public void AddState(int state, Drawable drawable) {
		getObject().addState(new int[] { state }, drawable);
	}

	/** A set of states that must all hold. */
	public void AddState2(int[] states, Drawable drawable) {
		getObject().addState(states, drawable);
	}

	/** The drawable for every other state; add it last. */
	public void AddCatchAllState(Drawable drawable) {
		getObject().addState(new int[0], drawable);
	}
}
