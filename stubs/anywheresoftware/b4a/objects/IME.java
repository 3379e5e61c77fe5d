// Stand-in for the B4A runtime's IME (anywheresoftware.b4a.objects): soft keyboard show/hide and the HeightChanged event. Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.BA;

public class IME {
	private String eventName = "";

	public void Initialize(String eventName) {
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/**
	 * Raises {@code <eventName>_heightchanged(NewHeight, OldHeight)} in the module of ba whenever
	 * the activity's content area changes height (the keyboard opening or closing resizes it).
	 */
	public void AddHeightChangedEvent(final BA ba) {
		Activity a = activityOf(ba);
		if (a == null)
			return;
		final View content = a.findViewById(android.R.id.content);
		final String ev = eventName;
		content.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			int last = content.getHeight();

			public void onGlobalLayout() {
				int h = content.getHeight();
				if (h != last) {
					int old = last;
					last = h;
					if (ba.subExists(ev + "_heightchanged"))
						ba.raiseEventFromUI(null, ev + "_heightchanged", h, old);
				}
			}
		});
	}

	/** Gives the view the focus and asks for the keyboard; works without Initialize. */
	public void ShowKeyboard(View view) {
		view.requestFocus();
		imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

	/** Works without Initialize. */
	public void HideKeyboard(BA ba) {
		Activity a = activityOf(ba);
		if (a != null)
			imm(a).hideSoftInputFromWindow(a.getWindow().getDecorView().getWindowToken(), 0);
	}

	private static Activity activityOf(BA ba) {
		return ba.activity != null ? ba.activity : ba.context instanceof Activity ? (Activity) ba.context : null;
	}

	private static InputMethodManager imm(Context c) {
		return (InputMethodManager) c.getSystemService(Context.INPUT_METHOD_SERVICE);
	}
}
