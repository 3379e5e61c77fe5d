// Stand-in for the camera view library's BarcodeDecoder (eu.branebex.labs.android.camview.scanner.decoder).
// Written from this app's callers: ZXDecoder implements it and ScannerLiveView calls it per frame.
package eu.branebex.labs.android.camview.scanner.decoder;

public interface BarcodeDecoder {
    /** Text of the code in a preview frame (NV21, width x height), or null when there is none. */
    String decode(byte[] frame, int width, int height);
}
