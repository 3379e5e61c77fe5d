/*
 * Opens the QR scanner from the logon's QR image and reaches, through reflection, the camera its
 * ScannerLiveView holds. Synthetic preview frames are then fed in through the Robolectric camera
 * shadow. frame builds an NV21 buffer of the preview size, optionally with a QR code drawn in the
 * middle, so a blank frame and a coded frame can be compared. One test scans a log-in code and
 * checks the session and connection values it sets; the other backs out and checks the logon is
 * untouched.
 */
package com.Galrizo.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.view.View;
import android.view.ViewGroup;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import eu.branebex.labs.android.camview.ScannerLiveView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Log-in by the QR code the logon's QR image scans (qrscanner, telvaVio, ZXDecoder). */
@RunWith(RobolectricTestRunner.class)
public class QrTest {
    /**
     * Read once when the class loads; both the scanned code and the logon's year box are compared
     * against it.
     */
    private static final String YEAR = String.valueOf(java.time.Year.now().getValue());

    /**
     * Clicking the QR image must start qrscanner; otherwise the assertion message names the screen
     * shown instead.
     */
    private static Device openScanner() {
        Device d = Device.start();
        d.click(main.mostCurrent._qrimg.getObject());
        assertTrue(Device.screen(d.top()), d.top() instanceof qrscanner);
        return d;
    }

    /** The camera the scanner view on top opened. */
    private static Camera camera(Device d) throws Exception {
        ScannerLiveView v = find(d.top().getWindow().getDecorView());
        // The scanner keeps its camera in a private field named camera, so reflection is used to
        // reach it for the shadow.
        java.lang.reflect.Field f = ScannerLiveView.class.getDeclaredField("camera");
        f.setAccessible(true);
        return (Camera) f.get(v);
    }

    /**
     * Depth-first search that returns the first ScannerLiveView, or null when the tree has none.
     */
    private static ScannerLiveView find(View v) {
        if (v instanceof ScannerLiveView) return (ScannerLiveView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ScannerLiveView s = find(((ViewGroup) v).getChildAt(i));
                if (s != null) return s;
            }
        return null;
    }

    /** An NV21 preview frame of the camera's size: grey, with the QR code of text (if any) drawn in it. */
    private static byte[] frame(Camera cam, String text) throws Exception {
        Camera.Size s = cam.getParameters().getPreviewSize();
        // NV21 holds a full-size luma plane followed by interleaved chroma at a quarter of the
        // size, so 640x480 takes 640*480*3/2 = 460800 bytes.
        byte[] f = new byte[s.width * s.height * 3 / 2];
        // Every byte, chroma included, starts at 200: a flat grey with no code to find.
        java.util.Arrays.fill(f, (byte) 200);
        if (text != null) {
            // The code fills three quarters of the shorter side and is centred. For example,
            // 640x480 gives side 360, placed 140 across and 60 down.
            int side = Math.min(s.width, s.height) * 3 / 4;
            BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
            // Only luma bytes are written: dark modules get 20 and light ones 230, a strong
            // contrast against the grey.
            for (int y = 0; y < side; y++)
                for (int x = 0; x < side; x++)
                    f[(y + (s.height - side) / 2) * s.width + x + (s.width - side) / 2] = (byte) (m.get(x, y) ? 20 : 230);
        }
        return f;
    }

    @Test
    public void scannedCodeLogsIntoItsYearAndBranch() throws Exception {
        Device d = openScanner();
        Camera cam = camera(d);
        assertTrue(shadowOf(cam).isPreviewing());

        // A frame without a code must leave the scanner open, its finish flag false and the year
        // unset.
        shadowOf(cam).invokePreviewCallback(frame(cam, null));
        d.run();
        assertTrue(d.top() instanceof qrscanner);
        assertFalse(general._qrfinishscan);
        assertEquals("", general._yr);

        // The payload is a run of key=value pairs, each ended by '#': the four IP parts, the port,
        // branch, year, user and password.
        shadowOf(cam).invokePreviewCallback(frame(cam, "ip=127#ip2=0#ip3=0#ip4=1#port=5003#Brnc=2#year=" + YEAR + "#user=1#PHD=1#"));
        d.runFor(500);
        assertTrue(Device.screen(d.top()), d.top() instanceof shortcuts);
        // A successful scan releases the camera and logs straight in, storing branch 2 and the
        // year and reading the branch's name from the local database.
        assertTrue(shadowOf(cam).isReleased());
        assertEquals(YEAR, general._yr);
        assertEquals("2", general._brnc);
        assertEquals("فرع المعرض", general._sql1.ExecQuerySingleResult("select arnm from Branch"));
        // the connection row now points at the server the code named
        assertEquals("127.0.0.1:5003", general._remothost(main.processBA) + ":" + general._remoteport(main.processBA));
    }

    @Test
    public void backLeavesTheLogonAsItWas() throws Exception {
        Device d = openScanner();
        Camera cam = camera(d);
        // Backing out sets the finish flag and releases the camera; the logon must keep its year
        // and branch 1.
        d.top().onBackPressed();
        d.run();
        assertTrue(Device.screen(d.top()), d.top() instanceof main);
        assertTrue(general._qrfinishscan);
        assertTrue(shadowOf(cam).isReleased());
        assertEquals(YEAR, main.mostCurrent._yrtxt.getText());
        assertEquals("1", main.mostCurrent._brnctxt.getText());
    }
}
