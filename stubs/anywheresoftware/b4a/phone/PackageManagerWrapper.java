// Stand-in for the B4A runtime's PackageManagerWrapper (anywheresoftware.b4a.phone.PackageManagerWrapper). Written from this app's callers.
package anywheresoftware.b4a.phone;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {
    /** The package's launch intent; not initialized when the package has none. */
    public IntentWrapper GetApplicationIntent(String packageName) {
        IntentWrapper w = new IntentWrapper();
        w.setObject(BA.app().getPackageManager().getLaunchIntentForPackage(packageName));
        return w;
    }
}
