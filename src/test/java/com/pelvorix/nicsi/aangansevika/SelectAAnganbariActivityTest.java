/*
 * Robolectric tests for the centre selection screen: district, project, sector and centre spinners
 * that fill one after another, search by code, and the OTP request that Next sends before starting
 * the following screen. The static helpers openFromHome, pick, pickCentre and count are shared
 * with GpsTest and VoucherEntryActivityTest. Picks made online cache the lists in the database.
 * The offline test relies on that cache: it first picks a centre online so that the later offline
 * screen has lists to show.
 */
package com.pelvorix.nicsi.aangansevika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.pelvorix.nicsi.TestSupport;
import com.pelvorix.nicsi.database.DataBaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelectAAnganbariActivityTest {

    @Before
    public void setUp() {
        TestSupport.useService();
    }

    /** Starts the app and taps a tile; returns the selection screen that the tile opens. */
    static SelectAAnganbariActivity openFromHome(int tile) {
        return TestSupport.openFromHome(tile, SelectAAnganbariActivity.class);
    }

    /**
     * TestSupport.idle runs after each selection so that the spinner depending on this one is
     * filled before it is picked.
     */
    static void pick(Activity screen, int spinner, int position) {
        ((Spinner) screen.findViewById(spinner)).setSelection(position);
        TestSupport.idle();
    }

    /** Picks the district, project, sector and centre at these positions, as a sevika does. */
    static void pickCentre(Activity screen, int district, int project, int sector, int centre) {
        // The order matters, because each spinner is filled from the choice in the one before it.
        pick(screen, R.id.SpinerDist, district);
        pick(screen, R.id.SpinerProject, project);
        pick(screen, R.id.SpinerSector, sector);
        pick(screen, R.id.SpinerAwc, centre);
    }

    static int count(SelectAAnganbariActivity screen, int spinner) {
        return ((Spinner) screen.findViewById(spinner)).getAdapter().getCount();
    }

    @Test
    public void pickingACentreOnlineCachesTheListsAndSendsTheOtp() throws Exception {
        SelectAAnganbariActivity screen = openFromHome(R.id.ll_voutcher_entry);
        // Each spinner shows one more entry than its cached list, for example 3 projects shown for
        // the 2 cached under district 230. Position 0 is therefore not a real choice, and position
        // 1 is the first real entry.
        assertEquals(3, count(screen, R.id.SpinerDist));
        pick(screen, R.id.SpinerDist, 1);
        assertEquals(3, count(screen, R.id.SpinerProject));
        pick(screen, R.id.SpinerProject, 1);
        assertEquals(3, count(screen, R.id.SpinerSector));
        pick(screen, R.id.SpinerSector, 1);
        assertEquals(4, count(screen, R.id.SpinerAwc));
        pick(screen, R.id.SpinerAwc, 1);

        // Taken just before Next, so the OTP sent for centre 101 can be looked up; it must be six
        // digits.
        int mark = TestSupport.smsMark();
        TestSupport.click(screen, R.id.button_next);

        Intent entry = shadowOf(screen).getNextStartedActivity();
        assertEquals(VoucherEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals("9431000001", entry.getStringExtra("mobile"));
        assertEquals("101", entry.getStringExtra("awcCode"));
        assertTrue(TestSupport.otpSince(mark, "101", "voucher").matches("\\d{6}"));
        // Picking online also stored the lists, as the cached project and centre lists show.
        assertEquals(2, new DataBaseHelper(screen).getProjectDataLocal("230").size());
        assertEquals(3, new DataBaseHelper(screen).getAwcDataLocal("2301").size());
    }

    @Test
    public void offlineTheCachedListsFillTheSpinnersAndAMissingChoiceIsNamed() {
        SelectAAnganbariActivity online = openFromHome(R.id.ll_take_gps);
        // This online run picks sector 2 so that its centres are in the cache for the offline
        // screen below.
        pickCentre(online, 1, 1, 2, 0);

        TestSupport.offline();
        SelectAAnganbariActivity screen = openFromHome(R.id.ll_take_gps);
        // Each missing choice has its own toast, checked here in the order district, project,
        // centre.
        TestSupport.click(screen, R.id.button_next);
        assertEquals("कृपया जिला चुने !", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.SpinerDist, 1);
        assertEquals(3, count(screen, R.id.SpinerProject));
        TestSupport.click(screen, R.id.button_next);
        assertEquals("कृपया प्रोजेक्ट चुने !", ShadowToast.getTextOfLatestToast());
        pick(screen, R.id.SpinerProject, 1);
        pick(screen, R.id.SpinerSector, 2);
        TestSupport.click(screen, R.id.button_next);
        assertEquals("कृपया आगनबा\u095cी चुने !", ShadowToast.getTextOfLatestToast());
        // With every choice made, Next still needs a connection to send the OTP, so offline it
        // stops with a toast.
        pick(screen, R.id.SpinerAwc, 3);
        TestSupport.click(screen, R.id.button_next);
        assertEquals("कृपया इंटरनेट कनेक्शन ऑन करे !", ShadowToast.getTextOfLatestToast());

        // District 2 was never picked online, so nothing is cached for it: a toast appears and the
        // project spinner holds only its extra entry.
        pick(screen, R.id.SpinerDist, 2);
        assertEquals("No data in local database", ShadowToast.getTextOfLatestToast());
        assertEquals(1, count(screen, R.id.SpinerProject));
    }

    @Test
    public void searchByGoiCodeShowsTheCentreAndTheTourGuidePointsAtNext() throws Exception {
        SelectAAnganbariActivity screen = openFromHome(R.id.ll_take_gps);
        ((EditText) screen.findViewById(R.id.edit_serching)).setText(" 10201001 ");
        TestSupport.click(screen, R.id.msearch);

        // A search hit hides the spinners and shows the centre with its code.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_spiners).getVisibility());
        assertTrue(((TextView) screen.findViewById(R.id.text_awc)).getText().toString().endsWith("-10201001"));
        View content = screen.findViewById(android.R.id.content);
        assertTrue(TestSupport.shows(content, "शुरू करने के लिए -(आगे बढ़े)- पर क्लिक करें"));

        int mark = TestSupport.smsMark();
        TestSupport.click(screen, R.id.button_next);
        assertTrue(!TestSupport.shows(content, "स्वागत है !"));
        Intent gps = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyGpsLocationActivity.class.getName(), gps.getComponent().getClassName());
        // District 231 and this mobile come from the searched centre, not from the spinners.
        assertEquals("231", gps.getStringExtra("distCode"));
        assertEquals("9431000005", gps.getStringExtra("mobile"));
        TestSupport.otpSince(mark, "201", "gps");

        ((EditText) screen.findViewById(R.id.edit_serching)).setText("99999999");
        TestSupport.click(screen, R.id.msearch);
        assertEquals("कोई परिणाम नहीं मिला ! पुनः प्रयास करें !", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void otpRepliesForAnUnregisteredOrUnknownCentreKeepTheScreen() {
        SelectAAnganbariActivity screen = openFromHome(R.id.ll_voutcher_entry);
        // Position 3 is the centre whose OTP reply is the unregistered-mobile message; the screen
        // stays open.
        pickCentre(screen, 1, 1, 1, 3);
        TestSupport.click(screen, R.id.button_next);
        assertEquals("आपका मोबाइल नंबर पंजीकृत नहीं है ! कृपया मोबाइल नंबर पंजीकृत करवाए !", ShadowToast.getTextOfLatestToast());

        // The static AwcCode is set directly to a code the service does not know, which produces
        // the failure reply without picking again.
        SelectAAnganbariActivity.AwcCode = "999";
        TestSupport.click(screen, R.id.button_next);
        assertEquals("ओटीपी सेंडिंग फेल ! पुनः प्रयास करें !", ShadowToast.getTextOfLatestToast());
        // Neither reply started another screen.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
