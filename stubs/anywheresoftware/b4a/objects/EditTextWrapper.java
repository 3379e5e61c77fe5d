// Stand-in for the B4A runtime's EditTextWrapper (anywheresoftware.b4a.objects): an android.widget.EditText raising TextChanged, FocusChanged and EnterPressed. Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class EditTextWrapper extends TextViewWrapper<EditText> {
	/** New EditTexts are single line (so Enter raises EnterPressed); setSingleLine(False) opts out. */
	@Override
	protected EditText createView(Context context) {
		EditText e = new EditText(context);
		e.setSingleLine(true);
		return e;
	}

	/**
	 * TextChanged(Old, New) is raised inside setText (programmatic changes included), so a handler
	 * sees the form's state as it was when the text changed. FocusChanged(HasFocus) and
	 * EnterPressed are posted to the main looper.
	 */
	@Override
	protected void wire(final EditText v, final BA ba, final String ev) {
		super.wire(v, ba, ev);
		if (ev.length() == 0)
			return;
		v.addTextChangedListener(new TextWatcher() {
			String old = "";

			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				old = s.toString();
			}

			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			public void afterTextChanged(Editable s) {
				String o = old;
				raise(ba, ev, v, true, "_textchanged", o, s.toString());
			}
		});
		v.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			public void onFocusChange(View x, boolean hasFocus) {
				raise(ba, ev, x, false, "_focuschanged", hasFocus);
			}
		});
		v.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			public boolean onEditorAction(TextView x, int actionId, KeyEvent event) {
				boolean has = ba.subExists(ev + "_enterpressed");
				if (has && (event == null || event.getAction() == KeyEvent.ACTION_DOWN))
					raise(ba, ev, x, false, "_enterpressed");
				return has;
			}
		});
	}

	public void setPasswordMode(boolean password) {
		EditText v = getObject();
		v.setTransformationMethod(password ? PasswordTransformationMethod.getInstance()
				: v.isSingleLine() ? SingleLineTransformationMethod.getInstance() : null);
	}

	public void setSingleLine(boolean singleLine) {
		getObject().setSingleLine(singleLine);
	}

	public void SelectAll() {
		getObject().selectAll();
	}

	public void setSelectionStart(int start) {
		EditText v = getObject();
		v.setSelection(Math.min(start, v.length()));
	}
}
