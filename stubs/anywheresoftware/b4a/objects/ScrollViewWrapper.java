// Stand-in for the B4A runtime's ScrollViewWrapper (anywheresoftware.b4a.objects): an android.widget.ScrollView holding one inner panel. Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
	private int innerHeight;

	/** A scroll view whose inner panel is innerHeight pixels high, with no events. */
	public void Initialize(BA ba, int innerHeight) {
		Initialize2(ba, innerHeight, "");
	}

	/** As Initialize, raising ScrollChanged(Position) to {@code <eventName>_scrollchanged}. */
	public void Initialize2(BA ba, int innerHeight, String eventName) {
		this.innerHeight = innerHeight;
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	@Override
	protected ScrollView createView(Context context) {
		ScrollView s = new ScrollView(context);
		s.addView(innerPanel(context, true), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, innerHeight));
		return s;
	}

	/** The inner panel: measured along the scroll axis at its set Height (Width), the scroll range. */
	static BALayout innerPanel(Context context, final boolean vertical) {
		return new BALayout(context) {
			@Override
			protected void onMeasure(int widthSpec, int heightSpec) {
				ViewGroup.LayoutParams lp = getLayoutParams();
				int size = vertical ? lp.height : lp.width;
				if (size >= 0) {
					int exact = MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
					if (vertical)
						heightSpec = exact;
					else
						widthSpec = exact;
				}
				super.onMeasure(widthSpec, heightSpec);
			}
		};
	}

	@Override
	protected void wire(ScrollView v, final BA ba, final String ev) {
		super.wire(v, ba, ev);
		if (ev.length() > 0)
			v.setOnScrollChangeListener(new View.OnScrollChangeListener() {
				public void onScrollChange(View x, int sx, int sy, int oldX, int oldY) {
					if (sy != oldY)
						raise(ba, ev, x, false, "_scrollchanged", sy);
				}
			});
	}

	/** The inner panel; its Height is the scrolled range. */
	public PanelWrapper getPanel() {
		PanelWrapper p = new PanelWrapper();
		p.setObject((ViewGroup) getObject().getChildAt(0));
		return p;
	}

	public int getScrollPosition() {
		return getObject().getScrollY();
	}

	public void setScrollPosition(int position) {
		getObject().scrollTo(0, position);
	}
}
