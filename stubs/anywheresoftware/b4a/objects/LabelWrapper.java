// Stand-in for the B4A runtime's LabelWrapper (anywheresoftware.b4a.objects): a Label is an android.widget.TextView. Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.widget.TextView;

public class LabelWrapper extends TextViewWrapper<TextView> {
	@Override
	protected TextView createView(Context context) {
		return new TextView(context);
	}
}
