// Stand-in for the B4A runtime's designer-layout loading behind ActivityWrapper.LoadLayout (anywheresoftware.b4a.objects): the stand-in's own plain-text format, described below (never the binary .bal format).
package anywheresoftware.b4a.objects;

/*
 * LAYOUT FILE FORMAT (this comment is the only description of it)
 * ================================================================
 * File: the app asset "<layout name in lower case>.lay" (src/main/assets). LoadLayout("Sale_bill")
 * reads sale_bill.lay; if there is no such asset, an asset whose name equals it ignoring case is used.
 * Text: UTF-8, INI-like. Blank lines and lines whose first non-blank character is '#' are ignored.
 * "[name]" opens a section. Every other line is "Key=Value": the key is trimmed and matched ignoring
 * case; the value is everything after the first '=' up to the end of the line, verbatim (no trimming).
 * In Text, Hint, TextOn, TextOff and Title the two characters \n stand for a line break. A key may
 * appear once per section.
 *
 *   [activity]                      optional, anywhere in the file
 *   Title=دخول                      Activity.setTitle (the form engine keys its style rows by it)
 *   Color=#FFFFFFFF                 background colour of the activity
 *
 *   [yrtxt]                         one section per view, in creation order; the name is the view name
 *   Type=EditText
 *   Left=10                         position and size in dip (decimals allowed), multiplied by the
 *   Top=20                          display density and rounded. Left/Top default to 0; Width and
 *   Width=150                       Height are required. Width/Height -1 = fill the parent: the
 *   Height=50                       parent's size in pixels at load time (match-parent if it has none)
 *   Text=2015
 *   Tag=Field=YR#NoClear=1#
 *
 * View keys:
 *   Type       Label, Button, EditText, AutoCompleteEditText, CheckBox, RadioButton, ToggleButton,
 *              ImageView, Panel, ScrollView, HorizontalScrollView, ProgressBar, WebView, CustomView (required)
 *   Parent     name of an earlier Panel, ScrollView or HorizontalScrollView section (default: the
 *              activity). Children of a (Horizontal)ScrollView go into its inner panel, whose height
 *              (width) is set after loading to the lowest child bottom (rightmost child edge), at
 *              least the scroll view's own size.
 *   EventName  event prefix (default: the section name); events reach subs "_<eventname>_<event>" of
 *              the module whose BA was passed to LoadLayout (lower case).
 *   Text       Label, Button, EditText, AutoCompleteEditText, CheckBox, RadioButton, ToggleButton
 *   Tag        any view; a string (default "")
 *   Enabled, Visible                   true / false, any view
 *   Checked                            true / false: CheckBox, RadioButton, ToggleButton
 *   TextOn, TextOff                    ToggleButton captions
 *   Hint, InputType, SingleLine, Password   EditText and AutoCompleteEditText. InputType is TEXT,
 *              NUMBERS, DECIMAL_NUMBERS, PHONE or NONE; SingleLine defaults to true (Enter then
 *              raises EnterPressed); Password true hides the text.
 *   TextColor, TextSize, Gravity       text views. Colours are #AARRGGBB or #RRGGBB; TextSize is in
 *              TextView units (sp). Gravity: LEFT, RIGHT, CENTER, CENTER_HORIZONTAL, CENTER_VERTICAL,
 *              TOP, BOTTOM, FILL joined by '|', or a number. On an ImageView, FILL stretches the
 *              image, CENTER centres it, anything else fits it inside.
 *   Color      background colour, any view
 *   Image      an asset file: the bitmap of an ImageView, the background of any other view
 *   CustomType CustomView only: the class to create, e.g. telvavio.telvaVio
 * An unknown Type or key, a key that does not apply to the Type, a missing Parent, or a bad
 * number, colour or boolean stops the load with an IllegalArgumentException naming file and line.
 *
 * What LoadLayout does with each view section, in file order:
 *  1. Makes the wrapper of the Type and calls Initialize(ba, EventName) (the view is made with the
 *     activity context and its events are wired), adds it to its parent with
 *     BALayout.LayoutParams(left, top, width, height) and applies the keys. While the layout loads no
 *     event is raised: the TextChanged/CheckedChange of the designer values never reach the module.
 *  2. Binds it to the module field "_<section name in lower case>": looked up (static or instance,
 *     declared in the class or a superclass) on ba.eventsTarget when set, else on ba.activity. A
 *     view with no field is still built. A field that holds a wrapper keeps that wrapper object,
 *     which now wraps the new view (references taken before LoadLayout stay valid); a null field
 *     gets a new wrapper of the field's type. The field's wrapper type must accept the view
 *     (LabelWrapper any TextView, ButtonWrapper a Button, EditTextWrapper an EditText,
 *     AutoCompleteEditTextWrapper an AutoCompleteTextView, ...), otherwise the load stops.
 *  3. CustomView: creates CustomType with its no-arg constructor (it implements
 *     Common.DesignerCustomView), calls _initialize(ba, module object, EventName), adds a base Panel at
 *     the view's place in the parent (carrying Tag, Color, Visible), makes a Label carrying Text,
 *     TextColor, TextSize and Gravity, and a Map of the section's keys and values, then calls
 *     DesignerCreateView(base, label, map). The custom object itself goes into the field.
 * The [activity] Title is set with Activity.setTitle and its Color on the activity's root view.
 */

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.Map;

final class LayoutLoader {
	private static final List<String> TYPES = Arrays.asList("Label", "Button", "EditText", "AutoCompleteEditText",
			"CheckBox", "RadioButton", "ToggleButton", "ImageView", "Panel", "ScrollView", "HorizontalScrollView",
			"ProgressBar", "WebView", "CustomView");
	private static final List<String> KEYS = Arrays.asList("type", "parent", "left", "top", "width", "height",
			"eventname", "text", "tag", "enabled", "visible", "checked", "texton", "textoff", "hint", "inputtype",
			"singleline", "password", "textcolor", "textsize", "gravity", "color", "image", "customtype");
	/** The widget each wrapper type accepts, for the field binding check. */
	private static final HashMap<Class<?>, Class<?>> WIDGET = new HashMap<Class<?>, Class<?>>();
	static {
		WIDGET.put(TextViewWrapper.class, TextView.class);
		WIDGET.put(ButtonWrapper.class, Button.class);
		WIDGET.put(EditTextWrapper.class, EditText.class);
		WIDGET.put(AutoCompleteEditTextWrapper.class, AutoCompleteTextView.class);
		WIDGET.put(CompoundButtonWrapper.class, CompoundButton.class);
		WIDGET.put(CompoundButtonWrapper.CheckBoxWrapper.class, CheckBox.class);
		WIDGET.put(CompoundButtonWrapper.RadioButtonWrapper.class, RadioButton.class);
		WIDGET.put(CompoundButtonWrapper.ToggleButtonWrapper.class, ToggleButton.class);
		WIDGET.put(ImageViewWrapper.class, ImageView.class);
		WIDGET.put(ViewGroupWrapper.class, ViewGroup.class);
		WIDGET.put(ScrollViewWrapper.class, ScrollView.class);
		WIDGET.put(HorizontalScrollViewWrapper.class, HorizontalScrollView.class);
		WIDGET.put(ProgressBarWrapper.class, ProgressBar.class);
		WIDGET.put(WebViewWrapper.class, android.webkit.WebView.class);
	}

	private static final class Section {
		final String name;
		final int line;
		final LinkedHashMap<String, String> keys = new LinkedHashMap<String, String>(); // lower-case key -> value
		final LinkedHashMap<String, String> written = new LinkedHashMap<String, String>(); // key as written -> value
		final HashMap<String, Integer> lines = new HashMap<String, Integer>();

		Section(String name, int line) {
			this.name = name;
			this.line = line;
		}
	}

	private final String file;
	private final BA ba;
	private final Context context;
	private final float density;

	private LayoutLoader(String file, BA ba) {
		this.file = file;
		this.ba = ba;
		this.context = ViewWrapper.contextOf(ba);
		this.density = context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Runs no designer script and picks no layout variant, unlike B4A's LoadLayout, which applies
	 * the chosen variant's script after the views are added.
	 */
	static void load(ActivityWrapper activity, String name, BA ba) throws Exception {
		String file = name.toLowerCase(Locale.ROOT) + ".lay";
		LayoutLoader l = new LayoutLoader(file, ba);
		List<Section> sections = l.parse(l.read(file));
		boolean old = ViewWrapper.eventsOff;
		ViewWrapper.eventsOff = true;
		try {
			l.build(activity, sections);
		} finally {
			ViewWrapper.eventsOff = old;
		}
	}

	// ---------------- reading ----------------
	private InputStream openAsset(String name) throws IOException {
		AssetManager am = context.getAssets();
		try {
			return am.open(name);
		} catch (FileNotFoundException e) {
			for (String f : am.list(""))
				if (f.equalsIgnoreCase(name))
					return am.open(f);
			throw e;
		}
	}

	private List<String> read(String name) throws IOException {
		BufferedReader r = new BufferedReader(new InputStreamReader(openAsset(name), "UTF-8"));
		try {
			ArrayList<String> lines = new ArrayList<String>();
			for (String s; (s = r.readLine()) != null;)
				lines.add(s);
			return lines;
		} finally {
			r.close();
		}
	}

	private IllegalArgumentException error(int line, String msg) {
		return new IllegalArgumentException("layout " + file + " line " + line + ": " + msg);
	}

	private List<Section> parse(List<String> lines) {
		ArrayList<Section> sections = new ArrayList<Section>();
		HashMap<String, Section> byName = new HashMap<String, Section>();
		Section cur = null;
		for (int i = 0; i < lines.size(); i++) {
			String raw = lines.get(i);
			if (i == 0 && raw.startsWith("\uFEFF"))
				raw = raw.substring(1);
			if (raw.endsWith("\r"))
				raw = raw.substring(0, raw.length() - 1);
			String t = raw.trim();
			int n = i + 1;
			if (t.length() == 0 || t.startsWith("#"))
				continue;
			if (t.startsWith("[")) {
				if (!t.endsWith("]") || t.length() < 3)
					throw error(n, "bad section header " + t);
				String name = t.substring(1, t.length() - 1).trim();
				String key = name.toLowerCase(Locale.ROOT);
				if (byName.containsKey(key))
					throw error(n, "section [" + name + "] appears twice");
				cur = new Section(name, n);
				byName.put(key, cur);
				sections.add(cur);
				continue;
			}
			int eq = raw.indexOf('=');
			if (cur == null || eq < 0)
				throw error(n, cur == null ? "line outside a section" : "expected Key=Value");
			String key = raw.substring(0, eq).trim();
			String lk = key.toLowerCase(Locale.ROOT);
			if (cur.name.equalsIgnoreCase("activity") ? !lk.equals("title") && !lk.equals("color") : !KEYS.contains(lk))
				throw error(n, "unknown key " + key + " in [" + cur.name + "]");
			if (cur.keys.containsKey(lk))
				throw error(n, "key " + key + " appears twice in [" + cur.name + "]");
			cur.keys.put(lk, raw.substring(eq + 1));
			cur.written.put(key, raw.substring(eq + 1));
			cur.lines.put(lk, n);
		}
		return sections;
	}

	// ---------------- building ----------------
	private void build(ActivityWrapper activity, List<Section> sections) throws Exception {
		HashMap<String, ViewGroup> containers = new HashMap<String, ViewGroup>();
		ArrayList<ViewGroup> scrollers = new ArrayList<ViewGroup>();
		for (Section s : sections) {
			if (s.name.equalsIgnoreCase("activity")) {
				if (s.keys.containsKey("title"))
					activity.setTitle(text(s.keys.get("title")));
				if (s.keys.containsKey("color"))
					activity.getObject().setBackgroundColor(color(s, "color"));
				continue;
			}
			String type = s.keys.get("type");
			if (type == null || !TYPES.contains(type))
				throw error(s.line, "[" + s.name + "] needs Type, one of " + TYPES);
			ViewGroup parent = activity.getObject();
			if (s.keys.containsKey("parent")) {
				parent = containers.get(s.keys.get("parent").toLowerCase(Locale.ROOT));
				if (parent == null)
					throw error(line(s, "parent"), "Parent " + s.keys.get("parent") + " is not an earlier Panel or ScrollView");
			}
			String ev = s.keys.containsKey("eventname") ? s.keys.get("eventname") : s.name;
			int left = dip(s, "left", 0), top = dip(s, "top", 0);
			int width = size(s, "width", parent, true), height = size(s, "height", parent, false);
			if (type.equals("CustomView")) {
				custom(s, parent, ev, left, top, width, height);
				continue;
			}
			ViewWrapper<?> w = make(type);
			if (w instanceof ScrollViewWrapper)
				((ScrollViewWrapper) w).Initialize2(ba, 0, ev);
			else if (w instanceof HorizontalScrollViewWrapper)
				((HorizontalScrollViewWrapper) w).Initialize(ba, 0, ev);
			else
				w.Initialize(ba, ev);
			View v = w.getObject();
			parent.addView(v, new BALayout.LayoutParams(left, top, width, height));
			apply(s, type, w);
			if (v instanceof ScrollView || v instanceof HorizontalScrollView) {
				containers.put(s.name.toLowerCase(Locale.ROOT), (ViewGroup) ((ViewGroup) v).getChildAt(0));
				scrollers.add((ViewGroup) v);
			} else if (w instanceof PanelWrapper)
				containers.put(s.name.toLowerCase(Locale.ROOT), (ViewGroup) v);
			bindObject(s, w, v);
		}
		for (ViewGroup sc : scrollers)
			fitInner(sc);
	}

	private ViewWrapper<?> make(String type) {
		switch (type) {
		case "Label": return new LabelWrapper();
		case "Button": return new ButtonWrapper();
		case "EditText": return new EditTextWrapper();
		case "AutoCompleteEditText": return new AutoCompleteEditTextWrapper();
		case "CheckBox": return new CompoundButtonWrapper.CheckBoxWrapper();
		case "RadioButton": return new CompoundButtonWrapper.RadioButtonWrapper();
		case "ToggleButton": return new CompoundButtonWrapper.ToggleButtonWrapper();
		case "ImageView": return new ImageViewWrapper();
		case "Panel": return new PanelWrapper();
		case "ScrollView": return new ScrollViewWrapper();
		case "HorizontalScrollView": return new HorizontalScrollViewWrapper();
		case "WebView": return new WebViewWrapper();
		default: return new ProgressBarWrapper();
		}
	}

	/** Applies the keys in a fixed order (toggle captions before Checked, InputType before Password). */
	private void apply(Section s, String type, ViewWrapper<?> w) throws IOException {
		View v = w.getObject();
		for (String k : Arrays.asList("text", "texton", "textoff", "checked", "hint", "inputtype", "singleline",
				"password", "textsize", "textcolor", "gravity", "color", "image", "enabled", "visible", "tag", "customtype")) {
			if (!s.keys.containsKey(k))
				continue;
			String val = s.keys.get(k);
			boolean ok = true;
			switch (k) {
			case "text":
				if (ok = v instanceof TextView) ((TextView) v).setText(text(val));
				break;
			case "texton":
				if (ok = w instanceof CompoundButtonWrapper.ToggleButtonWrapper) ((CompoundButtonWrapper.ToggleButtonWrapper) w).setTextOn(text(val));
				break;
			case "textoff":
				if (ok = w instanceof CompoundButtonWrapper.ToggleButtonWrapper) ((CompoundButtonWrapper.ToggleButtonWrapper) w).setTextOff(text(val));
				break;
			case "checked":
				if (ok = v instanceof CompoundButton) ((CompoundButton) v).setChecked(bool(s, k));
				break;
			case "hint":
				if (ok = v instanceof EditText) ((EditText) v).setHint(text(val));
				break;
			case "inputtype":
				if (ok = v instanceof EditText) ((EditText) v).setInputType(inputType(s));
				break;
			case "singleline":
				if (ok = v instanceof EditText) ((EditText) v).setSingleLine(bool(s, k));
				break;
			case "password":
				if (ok = w instanceof EditTextWrapper) ((EditTextWrapper) w).setPasswordMode(bool(s, k));
				break;
			case "textsize":
				if (ok = v instanceof TextView) ((TextView) v).setTextSize((float) number(s, k));
				break;
			case "textcolor":
				if (ok = v instanceof TextView) ((TextView) v).setTextColor(color(s, k));
				break;
			case "gravity":
				if (v instanceof TextView) ((TextView) v).setGravity(gravity(s));
				else if (ok = w instanceof ImageViewWrapper) ((ImageViewWrapper) w).setGravity(gravity(s));
				break;
			case "color":
				v.setBackgroundColor(color(s, k));
				break;
			case "image":
				Bitmap b = image(s);
				if (v instanceof ImageView) ((ImageView) v).setImageBitmap(b);
				else w.SetBackgroundImageNew(b);
				break;
			case "enabled":
				v.setEnabled(bool(s, k));
				break;
			case "visible":
				w.setVisible(bool(s, k));
				break;
			case "tag":
				v.setTag(val);
				break;
			default:
				ok = false; // CustomType on a standard view
			}
			if (!ok)
				throw error(line(s, k), "key " + k + " does not apply to Type " + type);
		}
	}

	private void custom(Section s, ViewGroup parent, String ev, int left, int top, int width, int height) throws Exception {
		String cls = s.keys.get("customtype");
		if (cls == null)
			throw error(s.line, "[" + s.name + "] Type=CustomView needs CustomType");
		Object o = Class.forName(cls).getDeclaredConstructor().newInstance();
		if (!(o instanceof Common.DesignerCustomView))
			throw error(line(s, "customtype"), cls + " is not a designer custom view");
		Common.DesignerCustomView cv = (Common.DesignerCustomView) o;
		cv._initialize(ba, module(), ev);
		PanelWrapper base = new PanelWrapper();
		base.Initialize(ba, "");
		parent.addView(base.getObject(), new BALayout.LayoutParams(left, top, width, height));
		if (s.keys.containsKey("tag"))
			base.setTag(s.keys.get("tag"));
		if (s.keys.containsKey("color"))
			base.setColor(color(s, "color"));
		if (s.keys.containsKey("visible"))
			base.setVisible(bool(s, "visible"));
		LabelWrapper label = new LabelWrapper();
		label.Initialize(ba, "");
		if (s.keys.containsKey("text"))
			label.setText(text(s.keys.get("text")));
		if (s.keys.containsKey("textcolor"))
			label.setTextColor(color(s, "textcolor"));
		if (s.keys.containsKey("textsize"))
			label.setTextSize((float) number(s, "textsize"));
		if (s.keys.containsKey("gravity"))
			label.setGravity(gravity(s));
		Map props = new Map();
		props.Initialize();
		for (java.util.Map.Entry<String, String> e : s.written.entrySet())
			props.Put(e.getKey(), e.getValue());
		props.Put("EventName", ev);
		cv.DesignerCreateView(base, label, props);
		bindObject(s, o, null);
	}

	/** Sizes each scroll view's inner panel to hold its children. */
	private static void fitInner(ViewGroup scroller) {
		ViewGroup inner = (ViewGroup) scroller.getChildAt(0);
		boolean vertical = scroller instanceof ScrollView;
		int end = vertical ? scroller.getLayoutParams().height : scroller.getLayoutParams().width;
		for (int i = 0; i < inner.getChildCount(); i++) {
			ViewGroup.LayoutParams lp = inner.getChildAt(i).getLayoutParams();
			if (lp instanceof BALayout.LayoutParams) {
				BALayout.LayoutParams b = (BALayout.LayoutParams) lp;
				end = Math.max(end, vertical ? b.top + b.height : b.left + b.width);
			}
		}
		ViewGroup.LayoutParams lp = inner.getLayoutParams();
		if (vertical)
			lp.height = Math.max(end, 0);
		else
			lp.width = Math.max(end, 0);
		inner.setLayoutParams(lp);
	}

	// ---------------- binding ----------------
	/** The object whose fields receive the views: the class instance of a B4AClass, else the activity. */
	private Object module() {
		return ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void bindObject(Section s, Object built, View view) throws Exception {
		Object target = module();
		Class<?> c = target instanceof Class ? (Class<?>) target : target == null ? null : target.getClass();
		Field f = null;
		String fname = "_" + s.name.toLowerCase(Locale.ROOT);
		for (; c != null && f == null; c = c.getSuperclass()) {
			try {
				f = c.getDeclaredField(fname);
			} catch (NoSuchFieldException e) {
				// try the superclass
			}
		}
		if (f == null)
			return;
		f.setAccessible(true);
		Object inst = Modifier.isStatic(f.getModifiers()) || target instanceof Class ? null : target;
		Class<?> ft = f.getType();
		if (view == null) { // a custom view: the object itself
			if (!ft.isInstance(built))
				throw error(s.line, "field " + fname + " is " + ft.getName() + ", not " + built.getClass().getName());
			f.set(inst, built);
			return;
		}
		if (!ObjectWrapper.class.isAssignableFrom(ft)) {
			if (!ft.isInstance(built))
				throw error(s.line, "field " + fname + " of type " + ft.getName() + " cannot hold a " + s.keys.get("type"));
			f.set(inst, built);
			return;
		}
		Class<?> widget = View.class;
		for (Class<?> k = ft; k != null; k = k.getSuperclass())
			if (WIDGET.containsKey(k)) {
				widget = WIDGET.get(k);
				break;
			}
		if (!widget.isInstance(view))
			throw error(s.line, "field " + fname + " is " + ft.getSimpleName() + " but Type is " + s.keys.get("type"));
		Object w = f.get(inst);
		if (w == null) {
			w = ft.isInstance(built) ? built : ft.getDeclaredConstructor().newInstance();
			f.set(inst, w);
		}
		if (w != built) {
			((ObjectWrapper) w).setObject(view);
			if (w instanceof ViewWrapper && built instanceof ViewWrapper) {
				((ViewWrapper<?>) w).ba = ((ViewWrapper<?>) built).ba;
				((ViewWrapper<?>) w).eventName = ((ViewWrapper<?>) built).eventName;
			}
		}
	}

	// ---------------- values ----------------
	private int line(Section s, String key) {
		Integer n = s.lines.get(key);
		return n == null ? s.line : n;
	}

	private static String text(String v) {
		return v.replace("\\n", "\n");
	}

	private double number(Section s, String key) {
		try {
			return Double.parseDouble(s.keys.get(key).trim());
		} catch (NumberFormatException e) {
			throw error(line(s, key), key + " is not a number: " + s.keys.get(key));
		}
	}

	private int dip(Section s, String key, int def) {
		return s.keys.containsKey(key) ? (int) Math.round(number(s, key) * density) : def;
	}

	private int size(Section s, String key, ViewGroup parent, boolean width) {
		if (!s.keys.containsKey(key))
			throw error(s.line, "[" + s.name + "] needs " + (width ? "Width" : "Height"));
		if (number(s, key) != -1)
			return dip(s, key, 0);
		ViewGroup.LayoutParams lp = parent.getLayoutParams();
		int px = lp == null ? -1 : width ? lp.width : lp.height;
		if (px <= 0)
			px = width ? parent.getWidth() : parent.getHeight();
		return px > 0 ? px : ViewGroup.LayoutParams.MATCH_PARENT;
	}

	private boolean bool(Section s, String key) {
		String v = s.keys.get(key).trim();
		if (v.equalsIgnoreCase("true"))
			return true;
		if (v.equalsIgnoreCase("false"))
			return false;
		throw error(line(s, key), key + " must be true or false: " + v);
	}

	private int color(Section s, String key) {
		try {
			return Color.parseColor(s.keys.get(key).trim());
		} catch (IllegalArgumentException e) {
			throw error(line(s, key), key + " is not a colour: " + s.keys.get(key));
		}
	}

	private int gravity(Section s) {
		String v = s.keys.get("gravity").trim();
		int g = 0;
		for (String p : v.split("\\|")) {
			switch (p.trim().toUpperCase(Locale.ROOT)) {
			case "LEFT": g |= Gravity.LEFT; break;
			case "RIGHT": g |= Gravity.RIGHT; break;
			case "CENTER": g |= Gravity.CENTER; break;
			case "CENTER_HORIZONTAL": g |= Gravity.CENTER_HORIZONTAL; break;
			case "CENTER_VERTICAL": g |= Gravity.CENTER_VERTICAL; break;
			case "TOP": g |= Gravity.TOP; break;
			case "BOTTOM": g |= Gravity.BOTTOM; break;
			case "FILL": g |= Gravity.FILL; break;
			default:
				try {
					g |= Integer.parseInt(p.trim());
				} catch (NumberFormatException e) {
					throw error(line(s, "gravity"), "unknown Gravity " + p);
				}
			}
		}
		return g;
	}

	private int inputType(Section s) {
		String v = s.keys.get("inputtype").trim().toUpperCase(Locale.ROOT);
		switch (v) {
		case "TEXT": return InputType.TYPE_CLASS_TEXT;
		case "NUMBERS": return InputType.TYPE_CLASS_NUMBER;
		case "DECIMAL_NUMBERS": return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED;
		case "PHONE": return InputType.TYPE_CLASS_PHONE;
		case "NONE": return InputType.TYPE_NULL;
		default: throw error(line(s, "inputtype"), "unknown InputType " + v);
		}
	}

	private Bitmap image(Section s) throws IOException {
		String name = s.keys.get("image").trim();
		InputStream in = openAsset(name);
		try {
			Bitmap b = BitmapFactory.decodeStream(in);
			if (b == null)
				throw error(line(s, "image"), "not an image: " + name);
			return b;
		} finally {
			in.close();
		}
	}
}
