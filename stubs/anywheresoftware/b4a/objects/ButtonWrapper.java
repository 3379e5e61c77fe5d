// Stand-in for the B4A runtime's ButtonWrapper (anywheresoftware.b4a.objects): an android.widget.Button raising Click and LongClick. Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.Button;

public class ButtonWrapper extends TextViewWrapper<Button> {
	@Override
	protected Button createView(Context context) {
		Button b = new Button(context);
		b.setStateListAnimator(null); // no raised z: labels the app puts in front of a button stay in front
		return b;
	}
}
