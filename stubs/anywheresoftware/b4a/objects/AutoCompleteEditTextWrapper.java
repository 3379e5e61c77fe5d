// Stand-in for the B4A runtime's AutoCompleteEditTextWrapper (anywheresoftware.b4a.objects): an android.widget.AutoCompleteTextView with a drop-down list and ItemClick(Value). Written from this app's callers.
package anywheresoftware.b4a.objects;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class AutoCompleteEditTextWrapper extends EditTextWrapper {
	@Override
	protected EditText createView(Context context) {
		AutoCompleteTextView a = new AutoCompleteTextView(context);
		a.setSingleLine(true);
		a.setThreshold(1);
		return a;
	}

	/** ItemClick(Value) is posted after the chosen item's text has been put in the box. */
	@Override
	protected void wire(final EditText v, final BA ba, final String ev) {
		super.wire(v, ba, ev);
		if (ev.length() == 0 || !(v instanceof AutoCompleteTextView))
			return;
		((AutoCompleteTextView) v).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
				raise(ba, ev, v, false, "_itemclick", String.valueOf(parent.getItemAtPosition(position)));
			}
		});
	}

	private AutoCompleteTextView ac() {
		return (AutoCompleteTextView) getObject();
	}

	/** Sets the suggestion list; each row is drawn with the given typeface, gravity, size and colour. */
	public void SetItems2(BA ba, List items, final Typeface typeface, final int gravity, final float textSize, final int textColor) {
		ArrayList<String> l = new ArrayList<String>();
		for (int i = 0; i < items.getSize(); i++)
			l.add(String.valueOf(items.Get(i)));
		final Context c = getObject().getContext();
		ac().setAdapter(new ArrayAdapter<String>(c, 0, l) {
			@Override
			public View getView(int position, View convert, ViewGroup parent) {
				TextView t = convert instanceof TextView ? (TextView) convert : new TextView(c);
				t.setText(getItem(position));
				t.setTypeface(typeface);
				t.setGravity(gravity);
				t.setTextSize(textSize);
				t.setTextColor(textColor);
				t.setPadding(10, 10, 10, 10);
				return t;
			}
		});
	}

	public void ShowDropDown() {
		ac().showDropDown();
	}

	public void DismissDropDown() {
		ac().dismissDropDown();
	}
}
