// Stand-in for the B4A runtime (anywheresoftware.b4a.objects): base of the text views (Label, Button, EditText, compound buttons), their shared text members. Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
	public String getText() {
		return getObject().getText().toString();
	}

	public void setText(CharSequence text) {
		getObject().setText(text);
	}

	public int getTextColor() {
		return getObject().getCurrentTextColor();
	}

	public void setTextColor(int color) {
		getObject().setTextColor(color);
	}

	/** Text size in scaled points (TextView.setTextSize units). */
	public float getTextSize() {
		T v = getObject();
		return v.getTextSize() / v.getResources().getDisplayMetrics().scaledDensity;
	}

	public void setTextSize(float size) {
		getObject().setTextSize(size);
	}

	/** Never null: a view on the default face answers Typeface.DEFAULT. */
	public Typeface getTypeface() {
		Typeface t = getObject().getTypeface();
		return t == null ? Typeface.DEFAULT : t;
	}

	public void setTypeface(Typeface typeface) {
		getObject().setTypeface(typeface);
	}

	public int getGravity() {
		return getObject().getGravity();
	}

	public void setGravity(int gravity) {
		getObject().setGravity(gravity);
	}
}
