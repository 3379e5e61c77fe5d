// Stand-in for the B4A runtime's RuntimePermissions (anywheresoftware.b4a.objects.RuntimePermissions). Written from this app's callers.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

/** The host grants every permission: CheckAndRequest raises activity_permissionresult (permission, true). */
public class RuntimePermissions {
    public void CheckAndRequest(BA ba, String permission) {
        // Raised as the activity's onRequestPermissionsResult does (posted, on the process BA).
        BA target = ba.processBA != null ? ba.processBA : ba;
        target.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, new Object[] {permission, true});
    }

}
