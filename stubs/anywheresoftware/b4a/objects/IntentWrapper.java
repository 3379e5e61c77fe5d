// Stand-in for the B4A runtime's IntentWrapper (anywheresoftware.b4a.objects.IntentWrapper). Written from this app's callers.
package anywheresoftware.b4a.objects;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Builds a real Intent. */
public class IntentWrapper extends AbsObjectWrapper<Intent> {
    public static final String ACTION_VIEW = Intent.ACTION_VIEW;

    /** An empty action or uri is left out. */
    public void Initialize(String action, String uri) {
        Intent i = new Intent();
        if (action != null && action.length() > 0) i.setAction(action);
        if (uri != null && uri.length() > 0) i.setData(Uri.parse(uri));
        setObject(i);
    }

    /** Keeps the data set by Initialize. */
    public void SetType(String type) {
        getObject().setDataAndType(getObject().getData(), type);
    }

    /** "package/.Class" or "package/class" names a component; a bare name sets the package. */
    public void SetComponent(String component) {
        if (component.contains("/")) getObject().setComponent(ComponentName.unflattenFromString(component));
        else getObject().setPackage(component);
    }

    /** A Uri (or other Parcelable) goes in as such, any other value as its text. */
    public void PutExtra(String name, Object value) {
        if (value instanceof android.os.Parcelable) getObject().putExtra(name, (android.os.Parcelable) value);
        else getObject().putExtra(name, String.valueOf(value));
    }

    public void setFlags(int flags) {
        getObject().setFlags(flags);
    }

}
