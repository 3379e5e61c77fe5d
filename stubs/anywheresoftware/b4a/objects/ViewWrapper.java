// Stand-in for the B4A runtime's ViewWrapper (anywheresoftware.b4a.objects): the base of every view wrapper. Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	/** Reset to 0 by every activity; each view made by Initialize takes the next id. */
	public static int lastId;
	/** Set by the layout loader while it builds views, so designer values raise no events. */
	static boolean eventsOff;

	protected BA ba;
	protected String eventName;

	/** Makes the view with the activity context and wires its events to the subs {@code <eventName>_<event>}. */
	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	protected void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName;
		if (!keepOldObject || getObjectOrNull() == null)
			setObject(createView(contextOf(ba)));
		T v = getObject();
		v.setId(++lastId);
		if (v.getTag() == null)
			v.setTag("");
		wire(v, ba, eventName);
	}

	static Context contextOf(BA ba) {
		return ba.activity != null ? ba.activity : ba.context;
	}

	/** The widget of each wrapper; subclasses make theirs. */
	protected T createView(Context context) {
		throw new UnsupportedOperationException(getClass().getName() + " cannot create its view");
	}

	/** Click and LongClick, set only when the module has the sub (so plain labels stay untouchable). */
	protected void wire(final T v, final BA ba, final String ev) {
		if (ev.length() == 0)
			return;
		if (ba.subExists(ev + "_click"))
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View x) {
					raise(ba, ev, x, false, "_click");
				}
			});
		if (ba.subExists(ev + "_longclick"))
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View x) {
					raise(ba, ev, x, false, "_longclick");
					return true;
				}
			});
	}

	/** Raises {@code ev + suffix} with the raw view as Sender: now (inside the caller) or posted to the main looper. */
	static void raise(BA ba, String ev, View sender, boolean now, String suffix, Object... params) {
		if (eventsOff || ba == null || ev == null || ev.length() == 0)
			return;
		String sub = ev + suffix;
		if (!ba.subExists(sub))
			return;
		if (now)
			ba.raiseEvent(sender, sub, params);
		else
			ba.raiseEventFromUI(sender, sub, params);
	}

	// ---- position and size (BALayout.LayoutParams, pixels) ----
	private ViewGroup.LayoutParams lp() {
		T v = getObject();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp == null) {
			lp = new BALayout.LayoutParams(0, 0, 0, 0);
			v.setLayoutParams(lp);
		}
		return lp;
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = lp();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
	}

	public void setLeft(int left) {
		ViewGroup.LayoutParams lp = lp();
		if (lp instanceof BALayout.LayoutParams) {
			((BALayout.LayoutParams) lp).left = left;
			getObject().setLayoutParams(lp);
		}
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = lp();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
	}

	public void setTop(int top) {
		ViewGroup.LayoutParams lp = lp();
		if (lp instanceof BALayout.LayoutParams) {
			((BALayout.LayoutParams) lp).top = top;
			getObject().setLayoutParams(lp);
		}
	}

	/** The set width; a fill-parent width answers the laid-out width. */
	public int getWidth() {
		int w = lp().width;
		return w >= 0 ? w : getObject().getWidth();
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = lp();
		lp.width = width;
		getObject().setLayoutParams(lp);
	}

	public int getHeight() {
		int h = lp().height;
		return h >= 0 ? h : getObject().getHeight();
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = lp();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	public void SetLayout(int left, int top, int width, int height) {
		ViewGroup.LayoutParams lp = lp();
		if (lp instanceof BALayout.LayoutParams) {
			((BALayout.LayoutParams) lp).left = left;
			((BALayout.LayoutParams) lp).top = top;
		}
		lp.width = width;
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	// ---- state ----
	public boolean getVisible() {
		return getObject().getVisibility() == View.VISIBLE;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public boolean getEnabled() {
		return getObject().isEnabled();
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public Object getTag() {
		return getObject().getTag();
	}

	public void setTag(Object tag) {
		getObject().setTag(tag);
	}

	/** Background colour (replaces the background drawable). */
	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public Drawable getBackground() {
		return getObject().getBackground();
	}

	public void setBackground(Drawable d) {
		getObject().setBackground(d);
	}

	public void SetBackgroundImageNew(Bitmap bitmap) {
		T v = getObject();
		v.setBackground(new android.graphics.drawable.BitmapDrawable(v.getResources(), bitmap));
	}

	// ---- placement in the parent ----
	public void BringToFront() {
		T v = getObject();
		v.bringToFront();
		if (v.getParent() instanceof View)
			((View) v.getParent()).invalidate();
	}

	public void SendToBack() {
		T v = getObject();
		if (v.getParent() instanceof ViewGroup) {
			ViewGroup p = (ViewGroup) v.getParent();
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			p.removeView(v);
			p.addView(v, 0, lp);
		}
	}

	public void RemoveView() {
		T v = getObject();
		if (v.getParent() instanceof ViewGroup)
			((ViewGroup) v.getParent()).removeView(v);
	}

	public boolean RequestFocus() {
		return getObject().requestFocus();
	}
}
