// Stand-in for the camera view library's CameraController (eu.branebex.labs.android.camview.camera).
// Written from this app's callers: telvavio.telvaVio only declares a field of this type and never
// uses it, so the type has no members. The camera itself is driven by ScannerLiveView.
package eu.branebex.labs.android.camview.camera;

public class CameraController {
}
