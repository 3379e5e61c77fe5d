// Stand-in for the B4A runtime's BitmapDrawable (anywheresoftware.b4a.objects.drawable): wraps android.graphics.drawable.BitmapDrawable. Written from this app's callers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class BitmapDrawable extends AbsObjectWrapper<android.graphics.drawable.BitmapDrawable> {
	public void Initialize(Bitmap bitmap) {
		setObject(new android.graphics.drawable.BitmapDrawable(
				BA.applicationContext != null ? BA.applicationContext.getResources() : android.content.res.Resources.getSystem(), bitmap));
	}
}
