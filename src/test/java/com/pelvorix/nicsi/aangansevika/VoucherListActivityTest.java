/*
 * Robolectric tests that drive the voucher list screen, opened from the home tile, over vouchers
 * written straight into the database through DataBaseHelper. Each test seeds rows with store(),
 * opens the list with openList(), lays the rows out with rows() and taps a row action, answering
 * its dialog, with answer(). Together they check the empty-state error text, the row contents and
 * order, deletion behind a yes/no dialog, and editing through VoucherEntryActivity, which must
 * update the same row and keep its photo. The database is written before the list is opened,
 * because the list shows what is stored at that point.
 */
package com.pelvorix.nicsi.aangansevika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.pelvorix.nicsi.TestSupport;
import com.pelvorix.nicsi.database.DataBaseHelper;
import com.pelvorix.nicsi.entity.VoucherEntity;
import com.pelvorix.nicsi.utils.Utiilties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class VoucherListActivityTest {
    /**
     * Helper over the application context; the list and entry screens see the same rows, as the
     * assertions on displayed and stored vouchers show.
     */
    private DataBaseHelper db;

    @Before
    public void setUp() {
        TestSupport.useService();
        db = new DataBaseHelper(RuntimeEnvironment.getApplication());
    }

    /** Stores a voucher of centre 101 for year 8 (2026-27), month 4, with a real JPEG photo. */
    private void store(String number, String total) {
        VoucherEntity v = new VoucherEntity();
        v.setEntryBy("Sevika");
        v.setDistCode("230");
        v.setProjectCode("2301");
        v.setSectorCode("230101");
        v.setAanganBadiId("101");
        // Year id 8 and month id 4 are what the edit test expects the entry spinners to show as
        // "2026-27" and "अप्रैल", and expects to find unchanged as "8|4" after saving.
        v.setFyearId("8");
        v.setFmonthId("4");
        v.setVouchernumber(number);
        v.setMobile("9431000001");
        // The trailing space is part of the expected text: both the row date "दिनांक :7-4-2026 "
        // and the entry screen's date field are compared verbatim, so dropping it breaks those
        // assertions.
        v.setVoucherdate("7-4-2026 ");
        v.setEntryDate("2026-04-07");
        v.setNoOfBoys("10");
        v.setNoOfGirls("8");
        v.setNoOfSCchild("3");
        v.setNoOfSTchild("2");
        v.setDisableChild("1");
        v.setTotVoucher(total);
        v.setOpenDays("25");
        // A small solid-colour bitmap gives VoucherEntry a real encoded photo; the edit test later
        // checks that the photo is still present after saving without a new one.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        db.VoucherEntry(v, Utiilties.bitmaptoByte(photo));
    }

    /** Starts the app online (years and months are downloaded) and taps the tile "voucher edit". */
    private static VoucherListActivity openList() {
        // The first test calls this twice, once on an empty store and once after storing two
        // vouchers, and reads each returned screen separately.
        return TestSupport.openFromHome(R.id.ll_voucher_edit, VoucherListActivity.class);
    }

    private static ListView rows(VoucherListActivity list) {
        ListView view = list.findViewById(R.id.voucher_list);
        // Robolectric's populateItems turns the adapter's items into child views so getChildAt
        // works; the children are not refreshed by adapter changes, so it must be called again
        // after a delete.
        shadowOf(view).populateItems();
        return view;
    }

    /** Taps a row's action and answers its dialog with the button (whose caption is checked). */
    private static void answer(View row, int action, int button, String caption) {
        // The click has to come first because it opens the dialog that TestSupport.answer then
        // presses.
        TestSupport.click(row.findViewById(action));
        TestSupport.answer(button, caption);
    }

    /**
     * With nothing stored the error text is visible; with two vouchers it is gone and the rows
     * keep insertion order, so "482913", stored first, is row 0.
     */
    @Test
    public void theListShowsOneRowPerStoredVoucherOrTheErrorWhenNone() {
        VoucherListActivity empty = openList();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.text_voucher_list_error).getVisibility());

        store("482913", "1500");
        store("771204", "900");
        VoucherListActivity list = openList();
        assertEquals(View.GONE, list.findViewById(R.id.text_voucher_list_error).getVisibility());
        ListView rows = rows(list);
        assertEquals(2, rows.getChildCount());
        // The row puts the label "दिनांक :" straight before the stored date, with no space after
        // the colon.
        assertEquals("दिनांक :7-4-2026 ", TestSupport.text(rows.getChildAt(0), R.id.text_voucher_date));
        assertEquals("1500", TestSupport.text(rows.getChildAt(0), R.id.text_tot_vou_add));
        assertEquals("482913", TestSupport.text(rows.getChildAt(0), R.id.text_voucher_num));
        assertEquals("771204", TestSupport.text(rows.getChildAt(1), R.id.text_voucher_num));
    }

    @Test
    public void deleteAskedNoKeepsTheVoucherAndYesRemovesItFromListAndStore() {
        store("482913", "1500");
        store("771204", "900");
        ListView rows = rows(openList());

        answer(rows.getChildAt(0), R.id.text_delete_voucher, AlertDialog.BUTTON_NEGATIVE, "नहीं");
        assertEquals(2, db.getAllVoucher().size());
        // The adapter count is checked rather than the child views, since the children were laid
        // out before the dialog and would not show a change either way.
        assertEquals(2, rows.getAdapter().getCount());

        // "हां" on row 1 deletes "771204", so the stored list and the re-populated view are both
        // left with only "482913".
        answer(rows.getChildAt(1), R.id.text_delete_voucher, AlertDialog.BUTTON_POSITIVE, "हां");
        ArrayList<VoucherEntity> left = db.getAllVoucher();
        assertEquals(1, left.size());
        assertEquals("482913", left.get(0).getVouchernumber());
        shadowOf(rows).populateItems();
        assertEquals(1, rows.getChildCount());
        assertEquals("482913", TestSupport.text(rows.getChildAt(0), R.id.text_voucher_num));
    }

    @Test
    public void editingAStoredVoucherWithoutANewPhotoUpdatesItAndKeepsThePhoto() {
        store("482913", "1500");
        // The serial number is read before editing so the test can prove the save updated this row
        // instead of inserting a second one.
        String slno = db.getAllVoucher().get(0).getSlno();
        VoucherListActivity list = openList();
        answer(rows(list).getChildAt(0), R.id.text_edit_voucher, AlertDialog.BUTTON_POSITIVE, "हां");

        // Robolectric records the started intent but does not launch it, so the entry screen is
        // built by hand from that intent.
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(VoucherEntryActivity.class.getName(), edit.getComponent().getClassName());
        // The "from" extra is "adapter" when the entry screen is opened from a list row.
        assertEquals("adapter", edit.getStringExtra("from"));
        VoucherEntryActivity entry = Robolectric.buildActivity(VoucherEntryActivity.class, edit).setup().get();
        TestSupport.idle();
        assertEquals("482913", ((EditText) entry.findViewById(R.id.edtvouchernum)).getText().toString());
        assertEquals("10", ((EditText) entry.findViewById(R.id.edtnoofboys)).getText().toString());
        assertEquals("7-4-2026 ", TestSupport.text(entry.findViewById(android.R.id.content), R.id.txt_vchrdate));
        assertEquals("2026-27", ((Spinner) entry.findViewById(R.id.SPn_FyearId)).getSelectedItem());
        assertEquals("अप्रैल", ((Spinner) entry.findViewById(R.id.Spn_mnthId)).getSelectedItem());

        ((EditText) entry.findViewById(R.id.edtnoofboys)).setText("12");
        TestSupport.click(entry, R.id.btn_voucherentry);

        ArrayList<VoucherEntity> vouchers = db.getAllVoucher();
        assertEquals(1, vouchers.size());
        assertEquals(slno, vouchers.get(0).getSlno());
        assertEquals("12", vouchers.get(0).getNoOfBoys());
        assertEquals("8|4", vouchers.get(0).getFyearId() + "|" + vouchers.get(0).getFmonthId());
        assertFalse(vouchers.get(0).getImageVoucher().isEmpty());
        // After a successful save the entry screen finishes itself.
        assertEquals(true, entry.isFinishing());
    }
}
