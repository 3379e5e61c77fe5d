/*
 * Starts the app and checks the first screen main shows. It must be the logon layout, with the
 * current year in the year box and "1" in the branch, user and password boxes. The QR image and
 * the connect button must both have something drawn.
 */
package com.Galrizo.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogonTest {
    @Test
    public void firstStartShowsLogonWithDefaults() {
        Device d = Device.start();
        assertTrue(d.top() instanceof main);
        assertEquals("logon", main._lyout);
        main m = main.mostCurrent;
        // The year is read from the clock when the test runs, so the expected text follows the
        // current year.
        assertEquals(String.valueOf(java.time.Year.now().getValue()), m._yrtxt.getText());
        assertEquals("1", m._brnctxt.getText());
        assertEquals("1", m._usrtxt.getText());
        assertEquals("1", m._pdtxt.getText());
        assertNotNull(((android.widget.ImageView) m._qrimg.getObject()).getDrawable());
        assertNotNull(m._askconnect.getObject().getBackground());
    }
}
