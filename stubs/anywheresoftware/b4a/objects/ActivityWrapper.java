// Stand-in for the B4A runtime's ActivityWrapper (anywheresoftware.b4a.objects): the activity's root BALayout, its menu, title and LoadLayout. Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper extends ViewGroupWrapper<BALayout> {
	public ActivityWrapper() {
	}

	/** Wraps the BALayout that the activity set as its content view. */
	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		ViewGroup content = (ViewGroup) activity().findViewById(android.R.id.content);
		setObject((BALayout) content.getChildAt(0));
	}

	private Activity activity() {
		return ba.activity != null ? ba.activity : (Activity) ba.context;
	}

	/** Nothing to do outside the B4A debugger shell. */
	public void reinitializeForShell(BA ba, String eventName) {
	}

	/** Builds the views of the asset {@code <lower-case name>.lay}; see LayoutLoader for the format. */
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutLoader.load(this, layoutFile, ba);
	}

	public void AddMenuItem(CharSequence title, String eventName) {
		AddMenuItem2(title, eventName, null);
	}

	/** A menu item raising {@code <eventName>_click} in the activity module, with an optional icon. */
	public void AddMenuItem2(CharSequence title, String eventName, Bitmap bitmap) {
		Activity a = activity();
		B4AMenuItem mi = new B4AMenuItem(title,
				bitmap == null ? null : new android.graphics.drawable.BitmapDrawable(a.getResources(), bitmap), eventName, false);
		((B4AActivity) a).addMenuItem(mi);
		a.invalidateOptionsMenu();
	}

	public void Finish() {
		activity().finish();
	}

	/** The activity title as a String. */
	public CharSequence getTitle() {
		return String.valueOf(activity().getTitle());
	}

	public void setTitle(CharSequence title) {
		activity().setTitle(title);
	}
}
