// Stand-in for the B4A runtime's HorizontalScrollViewWrapper (anywheresoftware.b4a.objects): an android.widget.HorizontalScrollView holding one inner panel. Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.BA;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
	private int innerWidth;

	/** A horizontal scroll view whose inner panel is innerWidth pixels wide. */
	public void Initialize(BA ba, int innerWidth, String eventName) {
		this.innerWidth = innerWidth;
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	@Override
	protected HorizontalScrollView createView(Context context) {
		HorizontalScrollView s = new HorizontalScrollView(context);
		s.addView(ScrollViewWrapper.innerPanel(context, false), new FrameLayout.LayoutParams(innerWidth, ViewGroup.LayoutParams.MATCH_PARENT));
		return s;
	}

	/** Scrolls to the right end (true) or the left end (false). */
	public void FullScroll(boolean right) {
		getObject().fullScroll(right ? View.FOCUS_RIGHT : View.FOCUS_LEFT);
	}

	/** The inner panel; its Width is the scrolled range. */
	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) getObject().getChildAt(0));
		return p;
	}
}
