/*
 * Robolectric tests that drive the bill screens as a user would: open logs in and presses a
 * ShortCuts button, enter types into a box and presses Enter, line adds a product line through
 * prodectsdialog, and salesBill builds a standard two-line bill. Each test checks the screen
 * state, the grid cells and the rows that reach inventory1, inventory2, ClintsOrders or actions2
 * through Device.rows, whose expected text joins fields with | and ends each row with a newline.
 * The screens are reached through the static mostCurrent fields of the activity classes, so the
 * helpers read them again after each navigation.
 */
package com.Galrizo.mobile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import anywheresoftware.b4a.keywords.Common;

/** Bills and store documents (sale_bill, prodectsdialog, grid), their print preview (reportview, webv). */
@RunWith(RobolectricTestRunner.class)
public class BillTest {
    /** Runs the SQL on the branch database first if any, logs in (user 1, password 1) and presses the ShortCuts button with this caption. */
    private static Device open(String button, String... sql) {
        Device d = Device.start().runFor(500);
        for (String s : sql) {
            // The database path is built from the year and branch boxes of the login screen, so
            // the SQL reaches the same branch database the screens then read.
            android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(general._datapath + "/"
                    + main.mostCurrent._yrtxt.getText() + "-" + main.mostCurrent._brnctxt.getText() + ".db", null, 0);
            db.execSQL(s);
            // Closed after each statement, so the app opens the file with every change already
            // written.
            db.close();
        }
        main.mostCurrent._usrtxt.setText("1");
        main.mostCurrent._pdtxt.setText("1");
        // Login uses the user and password boxes just filled.
        d.click(main.mostCurrent._okbtn.getObject()).runFor(500);
        d.click(d.find(button));
        // Device.screen of the top activity is the failure message, so a wrong screen shows what
        // was open instead.
        assertTrue(Device.screen(d.top()), d.top() instanceof sale_bill);
        return d;
    }

    /** Gives the box the focus, types the text and presses Enter. */
    private static void enter(Device d, Object box, String text) {
        TextView v = (TextView) box;
        // The focus comes first, so a focus handler, such as the price box taking the sale price,
        // runs before the text is set.
        v.requestFocus();
        d.run();
        v.setText(text);
        // IME_ACTION_DONE stands for the Enter key the screens listen for.
        v.onEditorAction(EditorInfo.IME_ACTION_DONE);
        d.run();
    }

    private static View focus(Device d) {
        return d.top().getWindow().getDecorView().findFocus();
    }

    /** The text of a grid cell: row, column header. */
    private static Object cell(int row, String header) {
        // Each grid row is a map keyed by the column header text.
        return ((java.util.Map<?, ?>) sale_bill.mostCurrent._grdsample.Data.Get(row)).get(header);
    }

    /**
     * Adds a line from the bill: product and store by number, the unit when given, the quantity, and
     * the price the user types, or (price null) the product's sale price the price box takes when it
     * gets the focus; saves it and goes back to the bill.
     */
    private static void line(Device d, String prd, String unit, String qty, String price) {
        d.click(sale_bill.mostCurrent._adprdct.getObject());
        assertTrue(Device.screen(d.top()), d.top() instanceof prodectsdialog);
        prodectsdialog p = prodectsdialog.mostCurrent;
        enter(d, p._notxt.getObject(), prd);
        enter(d, p._storetxt.getObject(), "1");
        if (unit != null) enter(d, p._unittxt.getObject(), unit);
        enter(d, p._qnttxt.getObject(), qty);
        ((View) p._pricetxt.getObject()).requestFocus();
        d.run();
        if (price != null) p._pricetxt.setText(price);
        // Saves the line and closes the dialog; the assertion then checks the bill is back on top.
        d.click(p._savebtn.getObject());
        d.click(p._exitbtn.getObject());
        assertTrue(Device.screen(d.top()), d.top() instanceof sale_bill);
    }

    /** A new sales bill to client 1: 2 cartons of water (24 each) and 5 milk (6 each), saved; the SQL runs first. */
    private static Device salesBill(String... sql) {
        Device d = open("فاتورة مبيعات", sql);
        sale_bill s = sale_bill.mostCurrent;
        d.click(d.find("اضافة"));
        assertEquals("1", s._billtxt.getText());
        enter(d, s._cashno.getObject(), "1");
        assertEquals("محمد احمد", s._cashname.getText());
        assertEquals("110301", s._acnt.getText());
        // Product 1 in unit 2 (the carton), 2 of them, then product 3 in its default unit, 5 of
        // them.
        line(d, "1", "2", "2", null);
        line(d, "3", null, "5", null);
        assertEquals(2, s._grdsample.Data.getSize());
        assertEquals("كرتون", cell(0, "الوحدة"));
        assertEquals("24", cell(0, "السعر"));
        // 2 cartons at 24 make 48, 5 milk at 6 make 30, so 78 in all.
        assertEquals("78", s._localmount.getText());
        d.click(d.find("حفظ"));
        return d;
    }

    @Test
    public void salesBillWithTwoLinesIsSavedOutgoingInMainUnits() {
        salesBill();
        // Quantities are stored in main units and negative for an outgoing bill: 2 cartons of 24
        // give -48 at cost 1, and milk gives -5 at cost 6.
        assertEquals("1|فاتورة مبيعات|1|2|1|2|-48|1|78|78\n1|فاتورة مبيعات|1|2|3|1|-5|6|78|78\n",
                Device.rows("select no, DocType, ClntNo, CshCrdt, PrdctNo, Unit, quantity, Cost, localmount, alienmount from inventory1 order by PrdctNo"));
    }

    @Test
    public void savedBillIsFoundEditedLineByLineAndKeepsItsSigns() {
        Device d = salesBill();
        sale_bill s = sale_bill.mostCurrent;
        // Undo leaves the new bill, and search with bill number 1 reloads the saved one.
        d.click(d.find("تراجع"));
        d.click(d.find("بحث"));
        enter(d, s._billtxt.getObject(), "1");
        assertEquals("محمد احمد", s._cashname.getText());
        assertEquals("24", cell(0, "السعر"));
        assertEquals("2", cell(0, "الكمية"));
        assertEquals("78", s._localmount.getText());
        d.click(d.find("تعديل"));
        // the carton line opens in the dialog at its carton price; next and previous go through the
        // bill's lines and stop at the last; then 3 cartons instead of 2
        d.click(d.find("ماء 330 مل"));
        prodectsdialog p = prodectsdialog.mostCurrent;
        assertEquals("24", p._pricetxt.getText());
        d.click(p._nextbtn.getObject());
        assertEquals("حليب 1 لتر", p._nmtxt.getText());
        d.click(p._nextbtn.getObject());
        assertEquals("حليب 1 لتر", p._nmtxt.getText());
        assertFalse(((View) p._nextbtn.getObject()).isEnabled());
        d.click(p._prevbtn.getObject());
        assertEquals("ماء 330 مل", p._nmtxt.getText());
        d.click(d.find("تعديل"));
        p._qnttxt.setText("3");
        d.click(p._savebtn.getObject());
        d.click(p._exitbtn.getObject());
        // 3 cartons at 24 make 72, plus 30 for the milk, gives 102.
        assertEquals("102", s._localmount.getText());
        d.click(d.find("حفظ"));
        // 3 cartons become -72 main units; the milk line keeps its sign and cost.
        assertEquals("1|-72|1\n3|-5|6\n", Device.rows("select PrdctNo, quantity, Cost from inventory1 order by PrdctNo"));
    }

    @Test
    public void linesAndBillsAreDeletedAfterTheConfirmAndUndoDropsANewBill() {
        Device d = open("فاتورة مبيعات");
        sale_bill s = sale_bill.mostCurrent;
        d.click(d.find("اضافة"));
        enter(d, s._cashno.getObject(), "2");
        line(d, "4", "1", "3", null);
        line(d, "3", null, "1", null);
        // the delete button at the end of the soap line
        grid._trow soap = (grid._trow) s._grdsample.Rows.Get(0);
        // The last field of a grid row is its delete button; answering clicks it and answers the
        // confirm dialog it opens.
        d.answering((View) ((grid._tfield) soap.Fields.Get(soap.Fields.getSize() - 1)).FieldView.getObject(), AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, s._grdsample.Data.getSize());
        d.click(d.find("حفظ"));
        assertEquals("3|-1\n", Device.rows("select PrdctNo, quantity from inventory1"));
        // The negative answer keeps the bill; only the positive one deletes it and logs the delete
        // in actions2 with the bill number.
        d.answering(d.find("حذف"), AlertDialog.BUTTON_NEGATIVE);
        assertEquals("3|-1\n", Device.rows("select PrdctNo, quantity from inventory1"));
        d.answering(d.find("حذف"), AlertDialog.BUTTON_POSITIVE);
        assertEquals("", Device.rows("select no from inventory1"));
        assertEquals("حذف|1\n", Device.rows("select Action, DocNo from actions2 where DocTp = 'فاتورة'"));
        d.click(d.find("اضافة"));
        line(d, "4", "1", "1", null);
        // Undo on an unsaved bill clears the screen and leaves no line in inventory2, where the
        // line dialog writes its rows.
        d.click(d.find("تراجع"));
        assertEquals("", s._billtxt.getText());
        assertEquals(0, s._grdsample.Data.getSize());
        assertEquals("", Device.rows("select no from inventory2"));
    }

    @Test
    public void printPreviewShowsTheLinesAndPrintingLocksTheBill() throws Exception {
        // a name holding a placeholder word of the line template prints as it is
        Device d = salesBill("update Prodects set name = 'ماء Fresh 330 مل' where no = 1");
        d.click(d.find("طباعة"));
        assertTrue(Device.screen(d.top()), d.top() instanceof webv);
        // The page webv loaded, as written for this bill.
        String html = Common.File.ReadString(Common.File.getDirRootExternal(), "x5.html");
        for (String s : new String[] {"الفرع الرئيسي", "فاتورة مبيعات - آجل", "محمد احمد",
                "<td>ماء Fresh 330 مل</td><td>كرتون</td><td>2</td><td></td><td>24</td><td>48</td>",
                "<td>حليب 1 لتر</td><td>حبة</td><td>5</td><td></td><td>6</td><td>30</td>", "الاجمالي: 78"})
            assertTrue(s + " in " + html, html.contains(s));
        // The web view got exactly the file's text.
        assertEquals(html, shadowOf((android.webkit.WebView) webv.mostCurrent._webview1.getObject()).getLastLoadDataWithBaseURL().data);
        // The preview alone marks nothing; the second print press, made on webv, sends the page
        // and marks both lines.
        assertEquals("0", Device.rows("select count(*) from inventory1 where printed = 1").trim());
        d.click(d.find("طباعة"));
        Intent sent = d.outside.get(d.outside.size() - 1);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("text/html", sent.getType());
        assertEquals("2", Device.rows("select count(*) from inventory1 where printed = 1").trim());
        d.click(d.find("عودة"));
        assertTrue(d.top() instanceof sale_bill);
        // answering returns the dialog message: editing is refused once the bill is printed.
        assertEquals("لا يمكن التعديل بعد طباعة المستند", d.answering(d.find("تعديل"), AlertDialog.BUTTON_POSITIVE));
    }

    @Test
    public void lineDialogPricesTheChosenUnitStoresMainUnitsAndRefusesAUnitTheProductHasNot() {
        Device d = open("فاتورة مبيعات");
        d.click(d.find("اضافة"));
        enter(d, sale_bill.mostCurrent._cashno.getObject(), "1");
        d.click(sale_bill.mostCurrent._adprdct.getObject());
        prodectsdialog p = prodectsdialog.mostCurrent;
        enter(d, p._nmtxt.getObject(), "ماء 330 مل");
        assertEquals("1", p._notxt.getText());
        enter(d, p._storetxt.getObject(), "1");
        // After the store, Enter moves the focus to the unit name box.
        assertSame(p._unitnm.getObject(), focus(d));
        // a unit the product has not (bag) is refused at the quantity
        enter(d, p._unittxt.getObject(), "3");
        assertSame(p._qnttxt.getObject(), focus(d));
        Device.answer(AlertDialog.BUTTON_POSITIVE);
        enter(d, p._qnttxt.getObject(), "2");
        assertEquals("الوحدة غير معروفة لهذا الصنف", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertSame(p._unittxt.getObject(), focus(d));
        // the carton: the price follows the unit (24 main units at 1), the foreign price box gets it on
        // the way from the free quantity, and Enter goes on to the foreign total
        enter(d, p._unittxt.getObject(), "2");
        enter(d, p._qnttxt.getObject(), "2");
        enter(d, p._freetxt.getObject(), "1");
        assertSame(p._pricetxtalien.getObject(), focus(d));
        // The carton price is 24 main units at 1 each, and 2 cartons make 48.
        assertEquals(24, Double.parseDouble(p._pricetxt.getText()), 0);
        assertEquals(48, Double.parseDouble(p._totaltxt.getText()), 0);
        enter(d, p._pricetxtalien.getObject(), "24");
        assertSame(p._totaltxtalien.getObject(), focus(d));
        d.click(p._savebtn.getObject());
        // Stored as 2 cartons and 48 main units, 1 free carton and 24 free main units, cost 1 per
        // main unit and 24 per carton, and 2 cartons at 24 give 48.0.
        assertEquals("2|48|1|24|1|24|48.0\n", Device.rows("select quantity2, quantity, free2, free, Cost, Cost2, gencost2 from inventory2"));
    }

    @Test
    public void storeReceiptComesInOnGetStrAndClientOrderGoesToItsOwnTable() throws Exception {
        Device d = open("توريد مخزني");
        sale_bill s = sale_bill.mostCurrent;
        // The store receipt layout hides the cash box.
        assertFalse(((View) s._cash.getObject()).isShown());
        d.click(d.find("اضافة"));
        enter(d, s._cashno.getObject(), "110401");
        assertEquals("المخزون", s._cashname.getText());
        line(d, "2", null, "4", "25");
        d.click(d.find("حفظ"));
        // 4 at 25 make 100, and the quantity is positive because the receipt brings goods in.
        assertEquals("توريد مخزني|110401|2|4|25|100\n", Device.rows("select DocType, ClntNo, PrdctNo, quantity, Cost, localmount from inventory1"));
        d.click(d.find("خروج"));
        d.click(d.find("طلبية عميل"));
        s = sale_bill.mostCurrent;
        d.click(d.find("اضافة"));
        assertEquals("1", s._billtxt.getText());
        enter(d, s._cashno.getObject(), "1");
        line(d, "4", "1", "2", "3");
        d.click(d.find("حفظ"));
        assertEquals("طلبية عميل|-2|3\n", Device.rows("select DocType, quantity, Cost from ClintsOrders"));
        // The order added no row to inventory1, which still holds only the receipt line.
        assertEquals(1, Device.rows("select no from inventory1").split("\n").length);
        // a printed order is marked printed in its own table
        d.click(d.find("طباعة"));
        d.click(d.find("طباعة"));
        assertEquals("1\n", Device.rows("select printed from ClintsOrders"));
        // opened from the sync list, the store receipt comes back on its own layout
        d.click(d.find("عودة"));
        d.click(d.find("خروج"));
        // Opens the saved document by type and number, as the sync list does.
        general._viewdoc(shortcuts.processBA, "توريد مخزني", "1");
        d.run();
        s = sale_bill.mostCurrent;
        assertFalse(((View) s._cash.getObject()).isShown());
        assertEquals("110401", s._cashno.getText());
    }

    @Test
    public void withNeitherExpiryNorSerialTheTotalStillAddsTheLineTotals() {
        // no product asks an expiry date or a serial number, so both of those grid columns are blank
        Device d = open("فاتورة مبيعات", "update Prodects set Exp1 = 0");
        sale_bill s = sale_bill.mostCurrent;
        d.click(d.find("اضافة"));
        enter(d, s._cashno.getObject(), "1");
        // 2 cartons of product 1 at 24 make 48, and 2 of product 4 in unit 1 at 3 make 6.
        line(d, "1", "2", "2", null);
        line(d, "4", "1", "2", null);
        assertEquals("54", s._localmount.getText()); // 48 + 6, not the prices 24 + 3
    }
}
