/*
 * Logs in with user and password "1" and drives the menu screens from the shortcuts screen it
 * lands on. The helpers search the top activity's view tree depth-first for views found by type
 * and caption. toggle clicks a section toggle and checks that the new screen's own toggle, looked
 * up by the screen's title, is checked. clickDocuments clicks every tagged button and pops the
 * started intent from the application's queue, so nothing opens. It then compares the static
 * fields set on sale_bill, rec or rcvfrm with the values the tag and the document hash give.
 */
package com.Galrizo.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.Common;

/** The ShortCuts menu, the section screens, the settings screen, btnstyle and the shared menus. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * Runs 500 ms so the logon is up, fills user and password with 1 and presses OK. The shortcuts
     * screen must then be on top, and the assertion message names the screen actually shown.
     */
    private static Device login() {
        Device d = Device.start().runFor(500);
        main.mostCurrent._usrtxt.setText("1");
        main.mostCurrent._pdtxt.setText("1");
        d.click(main.mostCurrent._okbtn.getObject()).runFor(500);
        assertTrue(Device.screen(d.top()), d.top() instanceof shortcuts);
        return d;
    }

    /** The views of the top screen of a type, in the form's panel order. */
    private static <T extends View> List<T> views(Device d, Class<T> type) {
        List<T> l = new ArrayList<>();
        collect(d.top().getWindow().getDecorView(), type, l);
        return l;
    }

    /**
     * Pre-order walk: a group is added before its children, so the list follows layout order, and
     * matches nested inside a matched group are still collected.
     */
    private static <T extends View> void collect(View v, Class<T> type, List<T> l) {
        if (type.isInstance(v)) l.add(type.cast(v));
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, l);
    }

    /**
     * Returns the first view of the type whose text equals the caption exactly. Among duplicates
     * the earliest in layout order wins, and a missing caption fails with the screen named.
     */
    private static <T extends TextView> T view(Device d, Class<T> type, String text) {
        for (T v : views(d, type)) if (v.getText().toString().equals(text)) return v;
        throw new AssertionError("no " + type.getSimpleName() + " \"" + text + "\" on " + Device.screen(d.top()));
    }

    /**
     * The screen's title must equal the caption of its own toggle, since the checked toggle is
     * looked up by that title. For example, after the accounts toggle, accounts must be on top
     * with its toggle checked.
     */
    private static void toggle(Device d, String caption, Class<? extends Activity> screen) {
        d.click(view(d, ToggleButton.class, caption));
        assertEquals(screen, d.top().getClass());
        assertTrue(caption, view(d, ToggleButton.class, d.top().getTitle().toString()).isChecked());
    }

    /**
     * Clicks every document button of the top screen and checks the screen it starts and what that
     * screen is told (the start is taken back, so no screen opens).
     */
    private static int clickDocuments(Device d) throws Exception {
        int n = 0;
        for (Button b : views(d, Button.class)) {
            String tag = String.valueOf(b.getTag()), text = b.getText().toString();
            // Toggles are CompoundButtons and are skipped. A null tag becomes the text "null"
            // through String.valueOf, so it and an empty tag both mark a button that is not a
            // document.
            if (b instanceof CompoundButton || tag.isEmpty() || tag.equals("null")) continue;
            b.performClick();
            // The click's work is posted to the main looper; idling it makes the start request
            // land before the queue is read.
            shadowOf(Looper.getMainLooper()).idle();
            // Taking the intent off the shadow application's list means the activity is never
            // created, so only the static fields set by the click are checked.
            Intent started = shadowOf(d.app).getNextStartedActivity();
            n++;
            // A tag holding LyOut belongs to a bill. The expected values come from splitting the
            // document hash of the button's caption.
            if (tag.contains("LyOut")) {
                String h = general._getdochash(shortcuts.processBA, text);
                assertEquals(text, sale_bill.class.getName(), started.getComponent().getClassName());
                assertEquals(text, sale_bill._doctp);
                assertEquals(sqlplus._splithashtag(shortcuts.processBA, h, "LyOut"), sale_bill._lyout);
                // QntIn is stored as text, while the bill keeps a boolean that must be true only
                // when the text is exactly "1".
                assertEquals(sqlplus._splithashtag(shortcuts.processBA, h, "QntIn").equals("1"), sale_bill._qntin);
                assertEquals(sqlplus._splithashtag(shortcuts.processBA, h, "Clinttb"), sale_bill._clinttb);
                assertEquals(sqlplus._splithashtag(shortcuts.processBA, h, "ClintNo"), sale_bill._clintno);
                assertEquals(sqlplus._splithashtag(shortcuts.processBA, h, "ClintNm"), sale_bill._clintnm);
            } else if (tag.equals("Rec")) {
                assertEquals(rec.class.getName(), started.getComponent().getClassName());
                assertEquals("Rec", rec._lyout);
            } else {
                // Any other tag is a voucher: rcvfrm must be started with the tag itself as its
                // layout.
                assertEquals(text, rcvfrm.class.getName(), started.getComponent().getClassName());
                assertEquals(tag, rcvfrm._lyout);
            }
        }
        // Only buttons that passed the tag filter are counted, so the result equals the number of
        // document buttons on the screen.
        return n;
    }

    @Test
    public void togglesSwitchSectionsAndTheScreenOnTopStays() {
        Device d = login();
        Activity sc = d.top();
        // Waiting a second catches a shortcuts screen that schedules a fresh start of itself; the
        // same instance must still be on top.
        d.runFor(1000);
        assertSame("shortcuts started itself again", sc, d.top());
        // Clicking the toggle of the current screen opens nothing and leaves that toggle checked.
        d.click(view(d, ToggleButton.class, "اختصارات"));
        assertSame(sc, d.top());
        assertTrue(view(d, ToggleButton.class, "اختصارات").isChecked());
        toggle(d, "الحسابات", accounts.class);
        toggle(d, "المبيعات", sales.class);
        toggle(d, "المشتروات", purchase.class);
        toggle(d, "المخازن", stores.class);
        toggle(d, "الاعدادات", options.class);
        toggle(d, "اختصارات", shortcuts.class);
        // Finishing the last shortcuts exposes whatever lies below it. Returning to shortcuts must
        // not have left the first one from log-in underneath.
        d.top().finish();
        d.run();
        assertFalse("an older shortcuts stayed below", d.top() instanceof shortcuts);
    }

    @Test
    public void documentButtonsOpenTheirScreenWithTheTagValues() throws Exception {
        Device d = login();
        // The menu screen is kept so each opened form can be checked to hand back to this same
        // instance.
        Activity sc = d.top();
        assertEquals("7 bills, 4 vouchers, the journal", 12, clickDocuments(d));
        // One of each kind really opens, with the layout its tag names.
        String[][] open = {{"فاتورة مشتروات", "sale_bill"}, {"سند قبض شيك", "rcvfrm"}, {"قيد يومية", "rec"}};
        // Here the start is not taken back, so the form really becomes the top screen. Finishing
        // it and running the queue must bring the same shortcuts back.
        for (String[] o : open) {
            d.click(view(d, Button.class, o[0]));
            assertEquals(o[0], "com.Galrizo.mobile." + o[1], d.top().getClass().getName());
            d.top().finish();
            d.run();
            assertSame(sc, d.top());
        }
        // The report buttons start their screens; sync without a server waits for the connection.
        String[][] reports = {{"حركة صنف", "invmov"}, {"كشف حساب", "kashf"}, {"الاجماليات", "totals"}};
        for (String[] r : reports) {
            // performClick and an idle looper, followed by popping the intent, check the target
            // without opening the report screen.
            view(d, Button.class, r[0]).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(r[0], "com.Galrizo.mobile." + r[1], shadowOf(d.app).getNextStartedActivity().getComponent().getClassName());
        }
        view(d, Button.class, "مزامنة البيانات").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The flag records that a transfer waits for the connection, and conservice is started as
        // a service rather than as an activity.
        assertTrue(general._transafterconnect);
        assertEquals(conservice.class.getName(), shadowOf(d.app).getNextStartedService().getComponent().getClassName());
        // The section screens have the same buttons of their own kind.
        toggle(d, "الحسابات", accounts.class);
        // Each section's count covers only its own buttons, so a button appearing in the wrong
        // section changes the number.
        assertEquals(5, clickDocuments(d));
        toggle(d, "المبيعات", sales.class);
        assertEquals(3, clickDocuments(d));
        toggle(d, "المشتروات", purchase.class);
        assertEquals(2, clickDocuments(d));
        toggle(d, "المخازن", stores.class);
        assertEquals(2, clickDocuments(d));
    }

    @Test
    public void optionsSavedAreReadBackByTheirReaders() throws Exception {
        Device d = login();
        d.click(shortcuts.mostCurrent._imageview2.getObject());
        assertEquals(options.class, d.top().getClass());
        options o = options.mostCurrent;
        assertEquals("100", o._textsz.getText());
        assertEquals("150", o._sendspeed.getText());
        assertTrue(o._conmethod1.getChecked());
        assertTrue(o._clrblack.getChecked());
        o._textsz.setText("150");
        o._sendspeed.setText("100");
        o._rcvspeed.setText("");
        o._showdropdown.setChecked(true);
        o._conmethod3.setChecked(true);
        o._clrblue.setChecked(true);
        // Saving writes each option under its key. The readers below use defaults that differ from
        // the saved values, so a key that was not written fails the check.
        d.click(o._savebtn.getObject());
        assertEquals(150, general._testoption(shortcuts.processBA, "TextSz", "100"), 0);
        assertEquals(100, Double.parseDouble(general._getoption(shortcuts.processBA, "sendspeed", "150")), 0);
        assertEquals("an empty speed keeps the stored one", "150", general._getoption(shortcuts.processBA, "Rcvspeed", "0"));
        assertEquals("true", general._getoption(shortcuts.processBA, "ShowDropDown", "False").toLowerCase());
        // With the blue choice saved, the text colour reader returns Colors.Blue.
        assertEquals(Common.Colors.Blue, general._textcolor(null));
        // The connection method changes in memory as well as in the stored options.
        assertEquals(3, general._connectmethod);
        assertEquals("3", general._getoption(shortcuts.processBA, "connectmethod", "1"));
        // Back to the menu and into the settings again: the screen shows what was saved.
        toggle(d, "اختصارات", shortcuts.class);
        toggle(d, "الاعدادات", options.class);
        o = options.mostCurrent;
        assertEquals("150", o._textsz.getText());
        assertTrue(o._showdropdown.getChecked());
        assertTrue(o._conmethod3.getChecked() && !o._conmethod1.getChecked());
        assertTrue(o._clrblue.getChecked() && !o._clrblack.getChecked());
    }

    @Test
    public void dostyleStylesPlainButtonsOnceTheFormStyleIsStored() {
        Device d = login();
        // The first opening of sales stores the form style, and its buttons are not checked yet.
        toggle(d, "المبيعات", sales.class);
        d.top().finish();
        d.run();
        // The second opening applies the stored style, and with it btnstyle._dostyle.
        toggle(d, "المبيعات", sales.class);
        Button b = view(d, Button.class, "فاتورة مبيعات");
        // A styled plain button gets a pressed-state background and black text.
        assertTrue(b.getBackground() instanceof StateListDrawable);
        assertEquals(Common.Colors.Black, b.getCurrentTextColor());
        toggle(d, "اختصارات", shortcuts.class);
        // The style also reaches the plain buttons of the shortcuts screen.
        assertTrue(view(d, Button.class, "الاجماليات").getBackground() instanceof StateListDrawable);
        assertTrue("the connection button keeps its picture",
                shortcuts.mostCurrent._askconnect.getObject().getBackground() instanceof BitmapDrawable);
    }

    @Test
    public void formMenusReachTheirTargets() {
        Device d = login();
        toggle(d, "الحسابات", accounts.class);
        Activity acc = d.top();
        // Each menu item opens its screen from accounts, and finishing that screen must return to
        // the same accounts instance.
        String[][] targets = {{"البحث عن خادم", "scannet"}, {"بيانات الاتصال", "conoptions"}, {"الاعدادات", "options"}};
        for (String[] t : targets) {
            d.menu(t[0]);
            assertEquals(t[0], "com.Galrizo.mobile." + t[1], d.top().getClass().getName());
            d.top().finish();
            d.run();
            assertSame(acc, d.top());
        }
        d.menu("اتصل بنا");
        // The mail request leaves the app, so it is read from the last entry of the device's
        // outside list rather than from the top screen.
        Intent mail = d.outside.get(d.outside.size() - 1);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertTrue(java.util.Arrays.asList(mail.getStringArrayExtra(Intent.EXTRA_EMAIL)).contains("info@company.example"));
        // The exit item finishes the current form and clears the logged-in user name.
        d.menu("انهاء");
        assertTrue(acc.isFinishing());
        assertEquals("the session ends", "", general._usrname);
    }
}
