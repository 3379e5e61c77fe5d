// Stand-in for the B4A runtime's CompoundButtonWrapper with CheckBoxWrapper, RadioButtonWrapper and ToggleButtonWrapper (anywheresoftware.b4a.objects). Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ToggleButton;

import anywheresoftware.b4a.BA;

public class CompoundButtonWrapper<T extends CompoundButton> extends TextViewWrapper<T> {
	public boolean getChecked() {
		return getObject().isChecked();
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}

	/**
	 * CheckedChange(Checked) is raised inside setChecked (programmatic changes included), only when
	 * the state changes. RadioButtons that share a parent form one group: checking one unchecks the
	 * others.
	 */
	@Override
	protected void wire(final T v, final BA ba, final String ev) {
		super.wire(v, ba, ev);
		v.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton b, boolean checked) {
				if (checked && b instanceof RadioButton && b.getParent() instanceof ViewGroup
						&& !(b.getParent() instanceof RadioGroup)) {
					ViewGroup p = (ViewGroup) b.getParent();
					for (int i = 0; i < p.getChildCount(); i++) {
						View o = p.getChildAt(i);
						if (o != b && o instanceof RadioButton && ((RadioButton) o).isChecked())
							((RadioButton) o).setChecked(false);
					}
				}
				raise(ba, ev, b, true, "_checkedchange", checked);
			}
		});
	}

	public static class CheckBoxWrapper extends CompoundButtonWrapper<CheckBox> {
		@Override
		protected CheckBox createView(Context context) {
			return new CheckBox(context);
		}
	}

	public static class RadioButtonWrapper extends CompoundButtonWrapper<RadioButton> {
		@Override
		protected RadioButton createView(Context context) {
			return new RadioButton(context);
		}
	}

	public static class ToggleButtonWrapper extends CompoundButtonWrapper<ToggleButton> {
		@Override
		protected ToggleButton createView(Context context) {
			return new ToggleButton(context);
		}

		public String getTextOn() {
			return String.valueOf(getObject().getTextOn());
		}

		public void setTextOn(String text) {
			ToggleButton t = getObject();
			t.setTextOn(text);
			t.setChecked(t.isChecked());
		}

		public void setTextOff(String text) {
			ToggleButton t = getObject();
			t.setTextOff(text);
			t.setChecked(t.isChecked());
		}
	}
}
