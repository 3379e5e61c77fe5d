/*
 * Checks the voucher and journal screens against the rows they write to the phone's database. Each
 * test logs in through open as user 1 with password 1 and presses a shortcuts button. It then
 * drives rcvfrm, rec and recdialoge by their captions. Device.answering presses a control, answers
 * the dialog that appears with the given button, and returns that dialog's message, which several
 * tests compare. cashVoucher builds the saved cash voucher that two tests start from.
 */
package com.Galrizo.mobile;

import static org.junit.Assert.*;

import android.app.AlertDialog;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import anywheresoftware.b4a.keywords.Common;

/** Cash and cheque vouchers (rcvfrm), journal entries (rec with recdialoge), voucher print preview. */
@RunWith(RobolectricTestRunner.class)
public class VoucherTest {
    /** Logs in and presses the ShortCuts button with this caption. */
    private static Device open(String button) {
        // Gives the logon screen time to come up before its fields are filled, and again after OK
        // before the check.
        Device d = Device.start().runFor(500);
        main.mostCurrent._usrtxt.setText("1");
        main.mostCurrent._pdtxt.setText("1");
        d.click(main.mostCurrent._okbtn.getObject()).runFor(500);
        assertTrue(Device.screen(d.top()), d.top() instanceof shortcuts);
        // d.click returns the Device, so callers get it back with the chosen screen open.
        return d.click(d.find(button));
    }

    /** A new cash voucher for the client typed by name, of 150 from the user's cash box, saved. */
    private static void cashVoucher(Device d) {
        d.click(d.find("اضافة"));
        rcvfrm f = rcvfrm.mostCurrent;
        // A new voucher starts on the user's cash box, and typing the name fills in the account
        // number.
        assertEquals("الصندوق الرئيسي", f._cashname.getText());
        d.enter(rcvfrm._nametext, "شركة النور");
        assertEquals("110302", f._notext.getText());
        d.enter(f._alienmount, "150");
        f._detailstxt.setText("دفعة");
        d.click(d.find("حفظ"));
    }

    @Test
    public void cashVoucherIsSavedAsTwoRowsAndFoundAgain() {
        Device d = open("سند قبض نقدي");
        cashVoucher(d);
        // Saved as two rows with the same no: the account row with cashno 1, and the cash box row
        // 110101 with cashno 0. "cashno desc" lists the account row first.
        assertEquals("1|110302|1|150|150|دفعة\n1|110101|0|150|150|دفعة\n",
                Device.rows("select no, acnt, cashno, alienmount, localmount, details from Rceiving order by cashno desc"));
        rcvfrm f = rcvfrm.mostCurrent;
        // After saving, the account field locks. Typing bill 1 in search must reload every field.
        assertFalse(f._notext.getEnabled());
        d.click(d.find("بحث"));
        d.enter(f._billtxt, "1");
        assertEquals("110302", f._notext.getText());
        assertEquals("شركة النور", rcvfrm._nametext.getText());
        assertEquals("الصندوق الرئيسي", f._cashname.getText());
        assertEquals("دفعة", f._detailstxt.getText());
        // A loaded voucher can be edited or printed but not saved again.
        assertTrue(f._editbtn.getEnabled() && f._prntbtn.getEnabled() && !f._savebtn.getEnabled());
    }

    @Test
    public void voucherEditDeleteUndoExitAndSyncedVoucherIsLocked() {
        Device d = open("سند صرف نقدي");
        cashVoucher(d);
        rcvfrm f = rcvfrm.mostCurrent;
        d.click(d.find("تعديل"));
        d.enter(f._alienmount, "200");
        d.click(d.find("حفظ"));
        // The edit changes both rows, and local equals foreign at rate 1.
        assertEquals("200|200\n200|200\n", Device.rows("select alienmount, localmount from Give"));
        // a voucher the server has accepted can be neither edited nor deleted
        general._sql1.ExecNonQuery("update Give set Trans = 1");
        assertEquals("المستند مزامن", d.answering(d.find("تعديل"), AlertDialog.BUTTON_POSITIVE));
        assertFalse(f._alienmount.getEnabled());
        general._sql1.ExecNonQuery("update Give set Trans = 0");
        // Answering no keeps both rows; answering yes below deletes both.
        d.answering(d.find("حذف"), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, Device.rows("select no from Give").split("\n").length);
        d.answering(d.find("حذف"), AlertDialog.BUTTON_POSITIVE);
        assertEquals("", Device.rows("select no from Give"));
        // undo drops a new voucher; exit while adding asks first
        d.click(d.find("اضافة"));
        d.click(d.find("تراجع"));
        assertEquals("", f._billtxt.getText());
        assertTrue(f._addbtn.getEnabled() && !f._savebtn.getEnabled());
        d.click(d.find("اضافة"));
        d.answering(d.find("خروج"), AlertDialog.BUTTON_NEGATIVE);
        // Answering no to the exit question leaves this same rcvfrm on top.
        assertSame(f, d.top());
        d.answering(d.find("خروج"), AlertDialog.BUTTON_POSITIVE);
        assertTrue(d.top() instanceof shortcuts);
    }

    @Test
    public void foreignCashBoxConvertsTheCashBoxRowAndDatesAreCompletedAsTyped() {
        Device d = open("سند صرف نقدي");
        d.click(d.find("اضافة"));
        rcvfrm f = rcvfrm.mostCurrent;
        // Choosing the dollar cash box sets cashno 2 and shows the rate 3.75.
        d.enter(f._cashname, "صندوق الدولار");
        assertEquals("2", f._cashno.getText());
        assertEquals("3.75", f._crvalue2.getText());
        assertTrue(f._crvalue2.getVisible());
        d.enter(f._notext, "410101");
        assertEquals("مصروفات عامة", rcvfrm._nametext.getText());
        d.enter(f._alienmount, "150");
        // The account row's local amount follows from cashno 2 and rate 3.75, giving 150 for 150.
        assertEquals(150, Double.parseDouble(f._localmount.getText()), 0);
        EditText dt = f._dt.getObject();
        dt.setText("");
        // Typed one character at a time so the field's watcher inserts the slashes: 0503 becomes
        // 05/03/. Losing focus then adds the session year.
        for (char c : "0503".toCharArray()) dt.append(String.valueOf(c));
        assertEquals("05/03/", dt.getText().toString());
        dt.getOnFocusChangeListener().onFocusChange(dt, false);
        d.run();
        assertEquals("05/03/" + general._yr, dt.getText().toString());
        d.click(d.find("حفظ"));
        // The cash box row is converted: 150 / 3.75 = 40 foreign, while local stays 150.
        assertEquals("410101|2|150|150\n110102|0|40|150\n",
                Device.rows("select acnt, cashno, alienmount, localmount from Give where date = '05/03/" + general._yr + "' order by cashno desc"));
    }

    @Test
    public void chequeVoucherPreviewWritesX5() throws Exception {
        Device d = open("سند قبض شيك");
        d.click(d.find("اضافة"));
        rcvfrm f = rcvfrm.mostCurrent;
        f._bondtxt.setText("778899");
        d.enter(f._cashno, "1");
        assertEquals("البنك الاهلي", f._cashname.getText());
        f._chkdate.setText("01/06/2015");
        d.enter(f._notext, "110301");
        d.enter(f._alienmount, "500");
        d.click(d.find("حفظ"));
        // The bank row (bnkno 1) and the second row (bnkno 0) both carry the cheque number 778899.
        assertEquals("110301|1|778899\n110201|0|778899\n", Device.rows("select acnt, bnkno, bond from GetChick order by bnkno desc"));
        d.click(d.find("طباعة"));
        assertTrue(Device.screen(d.top()), d.top() instanceof webv);
        // The preview is written as x5.html in the external root. Its placeholders ChekNo and
        // Mount must all be replaced by the voucher's values.
        String html = new String(Files.readAllBytes(new File(Common.File.getDirRootExternal(), "x5.html").toPath()), "UTF-8");
        for (String s : new String[] {"الفرع الرئيسي", "سند قبض شيك", "محمد احمد", "110301", "500", "ريال", "البنك الاهلي", "778899", "01/06/2015", "رقم الشيك"})
            assertTrue(s + " in " + html, html.contains(s));
        assertFalse(html, html.contains("ChekNo") || html.contains("Mount"));
        // The printed mark is only prepared here; the second print press, which hands the page to
        // the print app, runs it.
        assertEquals("update  GetChick  set printed =1 where no='1'", general._printedstatment);
        // once the page has gone to the print app the voucher is marked printed and cannot be edited
        d.click(d.find("طباعة"));
        assertEquals("1\n1\n", Device.rows("select printed from GetChick"));
        d.click(d.find("عودة"));
        assertEquals("لا يمكن التعديل بعد طباعة المستند", d.answering(d.find("تعديل"), AlertDialog.BUTTON_POSITIVE));
    }

    /** Adds a journal line in the line dialog from rec and returns to rec. */
    private static void line(Device d, String acnt, String field, String amount) {
        d.click(rec.mostCurrent._adprdct.getObject());
        assertTrue(Device.screen(d.top()), d.top() instanceof recdialoge);
        recdialoge g = recdialoge.mostCurrent;
        d.enter(g._notxt, acnt);
        (field.equals("m") ? g._alienmountm : g._alienmountp).setText(amount);
        d.click(d.find("حفظ"));
        d.click(d.find("خروج"));
        assertTrue(Device.screen(d.top()), d.top() instanceof rec);
    }

    @Test
    public void unbalancedEntryIsRefusedAndBalancedOneSavedWithItsLines() {
        Device d = open("قيد يومية");
        rec r = rec.mostCurrent;
        d.click(d.find("اضافة"));
        // The first entry in an empty Rec is numbered 1.
        assertEquals("1", r._billtxt.getText());
        line(d, "110301", "m", "100");
        assertEquals("100", r._totalm.getText());
        assertEquals("100", r._remainp.getText());
        // With 100 on one side only, remainp shows 100, and save is refused, writing no rows.
        assertEquals("عدم تطابق في الاجماليات", d.answering(d.find("حفظ"), AlertDialog.BUTTON_POSITIVE));
        assertEquals("", Device.rows("select no from Rec"));
        line(d, "310101", "p", "100");
        assertEquals("100", r._totalp.getText());
        // With both sides at 100, remainp is empty and the save goes through.
        assertEquals("", r._remainp.getText());
        d.click(d.find("حفظ"));
        // Both lines are saved under entry 1 with Ref 1, one on each side.
        assertEquals("1|1|110301|100|0\n1|1|310101|0|100\n", Device.rows("select no, Ref, acnt, localmountm, localmountp from Rec order by acnt"));
        assertEquals(2, Device.rows("select * from Rec where date = '" + r._dt.getText() + "'").split("\n").length);
        d.click(d.find("بحث"));
        d.enter(r._billtxt, "1");
        assertEquals(2, r._grdsample.Data.getSize());
        assertEquals("100", r._totalm.getText());
        assertEquals("100", r._totalp.getText());
        d.click(d.find("تعديل"));
        // Edit opens the lines for changes and locks the entry number.
        assertTrue(r._adprdct.getEnabled() && !r._billtxt.getEnabled());
        d.answering(d.find("حذف"), AlertDialog.BUTTON_POSITIVE);
        assertEquals("", Device.rows("select no from Rec"));
    }

    @Test
    public void lineDialogChecksAmountsConvertsCurrencyAndLinesCanBeEditedAndDeleted() {
        Device d = open("قيد يومية");
        rec r = rec.mostCurrent;
        d.click(d.find("اضافة"));
        d.click(r._adprdct.getObject());
        recdialoge g = recdialoge.mostCurrent;
        d.enter(g._nmtxt, "صندوق الدولار");
        assertEquals("110102", g._notxt.getText());
        assertEquals("3.75", g._crvalue.getText());
        assertTrue(g._crvalue.getVisible());
        g._alienmountm.setText("40");
        g._alienmountp.setText("40");
        // An amount on both sides is refused; no amount at all is refused with another message.
        assertEquals("قيمة مزدوجه", d.answering(d.find("حفظ"), AlertDialog.BUTTON_POSITIVE));
        g._alienmountm.setText("");
        g._alienmountp.setText("");
        assertEquals("الرجاء ادخال مبلغ", d.answering(d.find("حفظ"), AlertDialog.BUTTON_POSITIVE));
        g._alienmountm.setText("40");
        // 40 at 3.75 gives 150 local.
        assertEquals(150, Double.parseDouble(g._localmountm.getText()), 0);
        d.enter(g._costcntrnm, "الادارة");
        // Choosing the cost centre by name fills in its number, 3.
        assertEquals("3", g._costcntrno.getText());
        d.click(d.find("حفظ"));
        d.click(d.find("خروج"));
        assertEquals("150", r._totalm.getText());
        // a tap on the line opens it in the dialog for editing
        d.click(d.find("صندوق الدولار"));
        assertTrue(Device.screen(d.top()), d.top() instanceof recdialoge);
        g = recdialoge.mostCurrent;
        assertEquals("40", g._alienmountm.getText());
        g._alienmountm.setText("20");
        d.click(d.find("حفظ"));
        d.click(d.find("خروج"));
        // 20 at 3.75 gives 75. The unsaved entry's lines are kept in Rec2 under no 1.
        assertEquals("75", r._totalm.getText());
        assertEquals("110102|20|75|3\n", Device.rows("select acnt, alienmountm, localmountm, Costcenter from Rec2 where no = 1"));
        // the grid's delete button removes the line after the user confirms
        ViewGroup grid = r._grdsample.vscGrid.getPanel().getObject();
        Button del = null;
        for (int i = 0; i < grid.getChildCount(); i++)
            if (grid.getChildAt(i) instanceof Button b && String.valueOf(b.getTag()).equals(b.getText().toString())) del = b;
        d.answering(del, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, r._grdsample.Data.getSize());
        assertEquals("", Device.rows("select * from Rec2 where no = 1"));
    }

    @Test
    public void linesOfAnUndoneEntryDoNotComeBackInTheNextOne() {
        Device d = open("قيد يومية");
        rec r = rec.mostCurrent;
        d.click(d.find("اضافة"));
        line(d, "110301", "m", "100");
        d.click(d.find("تراجع"));
        d.click(d.find("اضافة"));
        assertEquals("1", r._billtxt.getText());
        line(d, "310101", "p", "100");
        assertEquals(1, r._grdsample.Data.getSize());
        // Only the new line counts: the undone entry's 100 must not come back in _totalm.
        assertEquals("0", r._totalm.getText());
    }
}
