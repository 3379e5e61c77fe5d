/*
 * Starts the app under Robolectric on a 411x891dp xxhdpi screen, the way the launcher would, and
 * advances it with runFor(1000). It then prints the top activity's screen and draws its window's
 * decor view into an ARGB bitmap. The bitmap is written as a PNG to the path in the system
 * property screen, else to target/screen.png.
 */
package com.Galrizo.mobile;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start (README): main as Android starts the launcher; prints the screen and saves it as a PNG. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        Device d = Device.start().runFor(1000);
        Activity a = d.top();
        System.out.println(Device.screen(a));
        View v = a.getWindow().getDecorView();
        // The decor view must already be laid out, because createBitmap throws on a zero width or
        // height.
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new android.graphics.Canvas(b));
        String out = System.getProperty("screen", "target/screen.png");
        try (FileOutputStream f = new FileOutputStream(out)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("screen saved to " + out);
    }
}
