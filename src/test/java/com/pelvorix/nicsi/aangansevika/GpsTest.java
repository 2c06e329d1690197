/*
 * Robolectric tests for the GPS flow. A centre is chosen on the selection screen, and the GPS
 * screen takes a building photo and a water-resource photo and saves them with an OTP. The stored
 * record is then listed, edited and deleted through the GPS list. gpsScreenWithPhotos drives the
 * screens in order and sets mark just before Next; recordGps passes that mark to
 * TestSupport.otpSince and saves, so each list test starts from one stored record. setUp grants
 * location permissions and fixes the last known GPS location that the stored coordinates are
 * checked against.
 */
package com.pelvorix.nicsi.aangansevika;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.ToggleButton;

import com.pelvorix.nicsi.TestSupport;
import com.pelvorix.nicsi.database.DataBaseHelper;
import com.pelvorix.nicsi.entity.MyGpsDataEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class GpsTest {

    /**
     * Name of centre 101 as the GPS list row and the edit header print it; the row joins it to the
     * code 10101001 with "-", the edit header with " - ".
     */
    private static final String CENTRE = "आंगनबाड़ी केंद्र कंकड़बाग";
    /**
     * Set by gpsScreenWithPhotos immediately before Next is clicked and later passed to
     * TestSupport.otpSince, so gpsScreenWithPhotos must run before the OTP is read.
     */
    private int mark;

    @Before
    public void setUp() {
        TestSupport.useService();
        // Both location permissions are granted before any screen starts, and the fix set below
        // supplies the coordinates saved in the record.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The tests expect the saved latitude and longitude as the strings "25.6" and "85.1", so
        // changing these values means changing those assertions too.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.6);
        here.setLongitude(85.1);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
    }

    /** Home online → "take GPS" → centre 101 → Next → the GPS screen, with both photos taken. */
    private MyGpsLocationActivity gpsScreenWithPhotos() {
        // Position 1 in each spinner leads to centre 101 under district 230, project 2301 and
        // sector 230101, the codes the first test expects in the stored record.
        SelectAAnganbariActivity select = SelectAAnganbariActivityTest.openFromHome(R.id.ll_take_gps);
        SelectAAnganbariActivityTest.pickCentre(select, 1, 1, 1, 1);
        mark = TestSupport.smsMark();
        TestSupport.click(select, R.id.button_next);
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(MyGpsLocationActivity.class.getName(), next.getComponent().getClassName());
        // Building the screen from the started Intent carries the selection screen's extras into
        // it.
        MyGpsLocationActivity screen = Robolectric.buildActivity(MyGpsLocationActivity.class, next).setup().get();

        assertEquals(View.GONE, screen.findViewById(R.id.rel_aanganbaari_kendra).getVisibility());
        TestSupport.click(screen, R.id.toggle_check_building);
        assertTrue(screen.findViewById(R.id.rel_aanganbaari_kendra).isShown());
        // The water-resource photo button stays disabled until the building photo is taken, so the
        // two photos must be taken in this order.
        assertFalse(screen.findViewById(R.id.take_pic_water_res).isEnabled());
        // The building photo asks CameraActivity for slot "1" and the water-resource photo for
        // slot "3"; takePhoto checks that extra.
        takePhoto(screen, R.id.take_pic_anganbari, "1");
        assertNotNull(((ImageView) screen.findViewById(R.id.img_aanganbari)).getDrawable());
        assertTrue(screen.findViewById(R.id.take_pic_water_res).isEnabled());

        TestSupport.click(screen, R.id.toggle_check_resource);
        assertTrue(screen.findViewById(R.id.rel_water_res).isShown());
        takePhoto(screen, R.id.take_pic_water_res, "3");
        assertNotNull(((ImageView) screen.findViewById(R.id.img_water_res)).getDrawable());
        return screen;
    }

    /** The photo view's click → CameraActivity, asked for slot keyPic → a photo back on the screen. */
    private static void takePhoto(MyGpsLocationActivity screen, int photoView, String keyPic) {
        // The CameraActivity opened by the click is returned after the camera app answers
        // RESULT_OK, and its own result must be RESULT_OK as well.
        CameraActivity camera = TestSupport.takePhoto(screen, photoView, Activity.RESULT_OK);
        assertEquals(keyPic, camera.getIntent().getStringExtra("KEY_PIC"));
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
    }

    /**
     * The OTP is typed before the save click; a short value such as "123" makes save show a toast
     * and store nothing.
     */
    private static void save(Activity screen, String otp) {
        ((EditText) screen.findViewById(R.id.edit_otp)).setText(otp);
        TestSupport.click(screen, R.id.save_inspection);
    }

    private static ArrayList<MyGpsDataEntity> stored() {
        return new DataBaseHelper(RuntimeEnvironment.getApplication()).getAllGpsList("", "");
    }

    /** A GPS record stored through the GPS screen; the selection screen has cached the centres. */
    private MyGpsDataEntity recordGps() throws Exception {
        MyGpsLocationActivity screen = gpsScreenWithPhotos();
        // Saving with the OTP obtained since mark finishes the screen and leaves exactly one row.
        save(screen, TestSupport.otpSince(mark, "101", "gps"));
        assertTrue(screen.isFinishing());
        assertEquals(1, stored().size());
        return stored().get(0);
    }

    /** Home → "edit GPS" → the GPS list, laid out. */
    private static EditGpsLocation openGpsList() {
        EditGpsLocation list = TestSupport.openFromHome(R.id.ll_edit_gps, EditGpsLocation.class);
        // ListView children exist only after layout; populateItems creates them so that row() can
        // reach them through getChildAt.
        shadowOf((ListView) list.findViewById(R.id.list_gps)).populateItems();
        return list;
    }

    private static View row(EditGpsLocation list, int i) {
        return ((ListView) list.findViewById(R.id.list_gps)).getChildAt(i);
    }

    private static void clickYes(View button) {
        TestSupport.click(button);
        TestSupport.answer(AlertDialog.BUTTON_POSITIVE, "हां");
    }

    @Test
    public void recordingACentresGpsPhotosStoresOneRecordAndAShortOtpIsRefused() throws Exception {
        MyGpsLocationActivity screen = gpsScreenWithPhotos();
        String otp = TestSupport.otpSince(mark, "101", "gps");

        // A three-digit OTP is refused: a toast appears, nothing is stored and the screen stays
        // open.
        save(screen, "123");
        assertEquals("वैलिड ओटीपी एंटर करे !", ShadowToast.getTextOfLatestToast());
        assertEquals(0, stored().size());
        assertFalse(screen.isFinishing());

        save(screen, otp);
        assertTrue(screen.isFinishing());
        ArrayList<MyGpsDataEntity> records = stored();
        assertEquals(1, records.size());
        MyGpsDataEntity r = records.get(0);
        assertEquals("230", r.getDistId());
        assertEquals("2301", r.getProjectId());
        assertEquals("230101", r.getSectorId());
        assertEquals("101", r.getAwcid());
        // The building toggle is stored as "Y" but the water-resource toggle as "yes", two
        // different spellings for the two flags.
        assertEquals("Y", r.getIsBuilding());
        assertEquals("yes", r.getIsWaterRes());
        assertEquals("25.6", r.getLatitude());
        assertEquals("85.1", r.getLongitude());
        assertEquals("9431000001", r.getUserId());
        assertEquals(otp, r.getOtp());
        assertTrue(r.getPhoto1().length > 0);
        assertTrue(r.getPhoto2().length > 0);
        // The year id is "7" although no year was picked anywhere on this path.
        assertEquals("7", r.getYearId());
    }

    @Test
    public void theGpsListShowsEachRecordsDateCentreAndBuildingFlag() throws Exception {
        MyGpsDataEntity record = recordGps();

        View row = row(openGpsList(), 0);
        // Each row shows the record's updated date after a fixed label, the centre name with its
        // code, and the building flag.
        assertEquals("दिनांक :" + record.getUpdatedDate(), TestSupport.text(row, R.id.text_voucher_date));
        assertEquals(CENTRE + "-10101001", TestSupport.text(row, R.id.text_voucher_num));
        assertEquals("Y", TestSupport.text(row, R.id.text_tot_vou_add));
    }

    @Test
    public void editingAGpsRecordRewritesItsOtpAndKeepsTheRest() throws Exception {
        MyGpsDataEntity before = recordGps();
        EditGpsLocation list = openGpsList();
        // Editing goes through a confirmation dialog, then starts the GPS screen with "from" set
        // to "list".
        clickYes(row(list, 0).findViewById(R.id.text_edit_voucher));
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals(MyGpsLocationActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("list", edit.getStringExtra("from"));

        MyGpsLocationActivity screen = Robolectric.buildActivity(MyGpsLocationActivity.class, edit).setup().get();
        assertEquals(CENTRE + " - 10101001", TestSupport.text(screen.findViewById(android.R.id.content), R.id.text_awc));
        Spinner year = (Spinner) screen.findViewById(R.id.SPn_FyearId);
        // The stored year "7" appears as "2025-26" and the spinner is locked, so the year cannot
        // change while editing.
        assertEquals("2025-26", year.getSelectedItem());
        assertFalse(year.isEnabled());
        // The stored "Y" flag turns the building toggle back on and reopens both photo sections.
        assertTrue(((ToggleButton) screen.findViewById(R.id.toggle_check_building)).isChecked());
        assertTrue(screen.findViewById(R.id.rel_aanganbaari_kendra).isShown());
        assertTrue(screen.findViewById(R.id.rel_water_res).isShown());

        // A fixed six-digit value, not one obtained through otpSince, is accepted here and
        // replaces the stored OTP.
        save(screen, "654321");
        assertTrue(screen.isFinishing());
        ArrayList<MyGpsDataEntity> records = stored();
        assertEquals(1, records.size());
        MyGpsDataEntity after = records.get(0);
        // The same sl_no shows the row was updated in place rather than inserted again; the
        // photos, flags, coordinates and user stay as first recorded.
        assertEquals(before.getSl_no(), after.getSl_no());
        assertEquals("654321", after.getOtp());
        assertEquals("7", after.getYearId());
        assertEquals("101", after.getAwcid());
        assertArrayEquals(before.getPhoto1(), after.getPhoto1());
        assertArrayEquals(before.getPhoto2(), after.getPhoto2());
        assertEquals("Y", after.getIsBuilding());
        assertEquals("yes", after.getIsWaterRes());
        assertEquals("25.6", after.getLatitude());
        assertEquals("85.1", after.getLongitude());
        assertEquals("9431000001", after.getUserId());
    }

    @Test
    public void deletingAGpsRowRemovesThatRecordOnly() throws Exception {
        MyGpsDataEntity first = recordGps();
        // A second record for centre 102 is written straight into the database, without the
        // screens, so the list has two rows.
        MyGpsDataEntity second = new MyGpsDataEntity();
        second.setAwcid("102");
        second.setIsBuilding("N");
        second.setIsWaterRes("no");
        second.setUpdatedDate("01-02-2026");
        new DataBaseHelper(RuntimeEnvironment.getApplication()).inserAnganbariDetails(second);

        EditGpsLocation list = openGpsList();
        // Row 0 is the recorded centre 101, since the row left afterwards belongs to 102.
        clickYes(row(list, 0).findViewById(R.id.text_delete_voucher));
        // The list changed, so its child views are created again before row 0 is read.
        shadowOf((ListView) list.findViewById(R.id.list_gps)).populateItems();

        assertEquals(1, ((ListView) list.findViewById(R.id.list_gps)).getAdapter().getCount());
        assertTrue(TestSupport.text(row(list, 0), R.id.text_voucher_num).endsWith("-10101002"));
        ArrayList<MyGpsDataEntity> records = stored();
        assertEquals(1, records.size());
        assertEquals("102", records.get(0).getAwcid());
        // The surviving row has a different sl_no, so the first record was removed and not
        // rewritten.
        assertFalse(first.getSl_no().equals(records.get(0).getSl_no()));
    }
}
