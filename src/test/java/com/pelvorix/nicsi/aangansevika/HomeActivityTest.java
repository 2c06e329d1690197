/*
 * Robolectric tests for the home screen: its six tiles, the pending counts it reads from the
 * database, the downloading of district, year and month lists when online, and the upload tiles.
 * Those tiles send stored vouchers or GPS records and delete only the ones the service accepts.
 * Each test writes rows through DataBaseHelper around building HomeActivity and switches to
 * offline through TestSupport where offline behaviour is checked. In the voucher and gps helpers
 * the OTP field decides acceptance: "000000" is refused, while one obtained through
 * TestSupport.sendOtp is accepted.
 */
package com.pelvorix.nicsi.aangansevika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.widget.TextView;

import com.pelvorix.nicsi.TestSupport;
import com.pelvorix.nicsi.database.DataBaseHelper;
import com.pelvorix.nicsi.entity.MyGpsDataEntity;
import com.pelvorix.nicsi.entity.VoucherEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        TestSupport.useService();
    }

    @Test
    public void homeShowsSixTilesAndThePendingCounts() {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // One voucher and two GPS rows, so the voucher counters must read 1 and the GPS counters
        // 2.
        db.VoucherEntry(new VoucherEntity(), new byte[]{1});
        db.inserAnganbariDetails(new MyGpsDataEntity());
        db.inserAnganbariDetails(new MyGpsDataEntity());
        TestSupport.offline();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        for (int id : new int[]{R.id.ll_voutcher_entry, R.id.ll_voucher_edit, R.id.ll_upload_voucher,
                R.id.ll_take_gps, R.id.ll_edit_gps, R.id.ll_upload_gps}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // pendingTask and number_of_complain both show the voucher count; pendingTask2 and
        // pendingTask2gps both show the GPS count.
        assertEquals("1", ((TextView) home.findViewById(R.id.pendingTask)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.number_of_complain)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.pendingTask2)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.pendingTask2gps)).getText().toString());
    }

    @Test
    public void startOnlineDownloadsTheListsAndReplacesThemOfflineKeepsThem() {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        // Two online starts still leave 2 districts, so each download replaces the stored list
        // instead of adding to it.
        Robolectric.buildActivity(HomeActivity.class).setup();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(2, db.getDistrictDataLocal().size());
        assertEquals("पटना", db.getDistrictDataLocal().get(0).getValue());
        assertEquals("8", db.getFyear().get(1).getFyearId());
        assertEquals(12, db.getMonth().size());

        // An offline start keeps the lists downloaded earlier.
        TestSupport.offline();
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertEquals(2, db.getDistrictDataLocal().size());
    }

    @Test
    public void uploadRemovesAnAcceptedVoucherAndKeepsARefusedOne() throws Exception {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestSupport.click(home, R.id.ll_upload_voucher);
        // With nothing stored, the upload tile only shows a toast.
        assertEquals("कोई डाटा नहीं है !", ShadowToast.getTextOfLatestToast());

        // The first voucher carries an OTP obtained for centre 101 as its voucher number and is
        // accepted; the second carries "000000" and is refused.
        db.VoucherEntry(voucher("101", TestSupport.sendOtp("230", "2301", "101", "voucher")), new byte[]{1});
        db.VoucherEntry(voucher("102", "000000"), new byte[]{2});
        TestSupport.click(home, R.id.ll_upload_voucher);
        // The upload is confirmed on the negative button, while the GPS list confirmations in
        // GpsTest use the positive one.
        TestSupport.answer(AlertDialog.BUTTON_NEGATIVE, "हां");

        ArrayList<VoucherEntity> left = db.getAllVoucher();
        assertEquals(1, left.size());
        assertEquals("102", left.get(0).getAanganBadiId());
        assertEquals("प्रेसित नहीं हुआ  !", ShadowToast.getTextOfLatestToast());

        TestSupport.offline();
        // Offline, the tile shows a toast and sends nothing, so the refused voucher is still
        // counted.
        TestSupport.click(home, R.id.ll_upload_voucher);
        assertEquals("इंटरनेट नहीं है !", ShadowToast.getTextOfLatestToast());
        assertEquals(1, db.getVoucherCount());
    }

    @Test
    public void gpsUploadRemovesTheUploadedGpsRecordAndNotAVoucher() throws Exception {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        db.VoucherEntry(voucher("104", "000000"), new byte[]{1});
        // Only the GPS record with a real OTP is accepted, and the voucher stored above must
        // survive a GPS upload.
        db.inserAnganbariDetails(gps("101", TestSupport.sendOtp("230", "2301", "101", "gps")));
        db.inserAnganbariDetails(gps("102", "000000"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        TestSupport.click(home, R.id.ll_upload_gps);
        TestSupport.answer(AlertDialog.BUTTON_NEGATIVE, "हां");

        ArrayList<MyGpsDataEntity> left = db.getAllGpsList("", "");
        assertEquals(1, left.size());
        assertEquals("102", left.get(0).getAwcid());
        assertEquals(1, db.getVoucherCount());
        // startsWith instead of equals, because the toast may carry more text after the refusal
        // message.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("प्रेसित नहीं हुआ  !"));
    }

    /**
     * Fixed project, year, month and mobile; the OTP goes into the voucher number field.
     */
    private static VoucherEntity voucher(String awcId, String otp) {
        VoucherEntity v = new VoucherEntity();
        v.setAanganBadiId(awcId);
        v.setVouchernumber(otp);
        v.setProjectCode("2301");
        v.setFyearId("7");
        v.setFmonthId("4");
        v.setMobile("9431000001");
        return v;
    }

    private static MyGpsDataEntity gps(String awcId, String otp) {
        MyGpsDataEntity g = new MyGpsDataEntity();
        g.setDistId("230");
        g.setProjectId("2301");
        g.setAwcid(awcId);
        g.setIsWaterRes("no");
        g.setIsBuilding("Y");
        g.setPhoto1(new byte[]{1});
        g.setOtp(otp);
        return g;
    }
}
