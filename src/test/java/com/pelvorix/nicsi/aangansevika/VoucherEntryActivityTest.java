/*
 * Robolectric tests for the voucher entry screen, reached from the home tile through the selection
 * screen for centre 101. A full entry with date, counts and photo is stored and blocks a second
 * entry until upload. An incoming OTP SMS fills the voucher number. Saving is refused without a
 * photo, with more open days than the voucher date's month has, or with category counts above the
 * number of children. openEntry leaves the OTP obtained after Next in the otp field, which the
 * tests then type or compare.
 */
package com.pelvorix.nicsi.aangansevika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvorix.nicsi.TestSupport;
import com.pelvorix.nicsi.database.DataBaseHelper;
import com.pelvorix.nicsi.entity.VoucherEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class VoucherEntryActivityTest {
    /**
     * Filled by openEntry, which each test calls first.
     */
    private String otp;

    @Before
    public void setUp() {
        TestSupport.useService();
    }

    /** Home tile "voucher entry" → centre 101 → Next; the entry screen built from the started Intent. */
    private VoucherEntryActivity openEntry(HomeActivity home) throws Exception {
        TestSupport.click(home, R.id.ll_voutcher_entry);
        SelectAAnganbariActivity select = Robolectric.buildActivity(SelectAAnganbariActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        SelectAAnganbariActivityTest.pickCentre(select, 1, 1, 1, 1);
        int mark = TestSupport.smsMark();
        TestSupport.click(select, R.id.button_next);
        // Read only after Next, which sends the OTP; mark, taken just before Next, is passed along
        // with it.
        otp = TestSupport.otpSince(mark, "101", "voucher");
        Intent next = shadowOf(select).getNextStartedActivity();
        assertEquals(VoucherEntryActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(VoucherEntryActivity.class, next).setup().get();
    }

    /** The photo view → CameraActivity → the camera app answers with resultCode; CameraActivity's answer. */
    private static int photoRoundTrip(Activity entry, int resultCode) {
        // The returned code is CameraActivity's own result, which the tests expect to match what
        // the camera app answered.
        return shadowOf(TestSupport.takePhoto(entry, R.id.imagephoto, resultCode)).getResultCode();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static ArrayList<VoucherEntity> stored() {
        return new DataBaseHelper(RuntimeEnvironment.getApplication()).getAllVoucher();
    }

    @Test
    public void aVoucherWithItsPhotoIsStoredAndASecondWaitsForTheUpload() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        VoucherEntryActivity entry = openEntry(home);
        assertEquals("9431000001", text(entry, R.id.edt_mobile));
        // Year position 2 is stored as "8" and month position 1 as "4", as the saved record below
        // shows.
        SelectAAnganbariActivityTest.pick(entry, R.id.SPn_FyearId, 2);
        SelectAAnganbariActivityTest.pick(entry, R.id.Spn_mnthId, 1);
        type(entry, R.id.edtvouchernum, otp);

        TestSupport.click(entry, R.id.img_voucherdate);
        // Accepting the picker unchanged selects today.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        Calendar today = Calendar.getInstance();
        // Day-month-year without zero padding and with a trailing space: day 7 of month 2 gives
        // "7-2-", then the year and " ".
        String date = today.get(Calendar.DAY_OF_MONTH) + "-" + (today.get(Calendar.MONTH) + 1) + "-" + today.get(Calendar.YEAR) + " ";
        assertEquals(date, text(entry, R.id.txt_vchrdate));

        counts(entry, "10", "8", "3", "2", "1");
        type(entry, R.id.edtvoucher, "1500");
        type(entry, R.id.edtopendays, "20");
        ImageView photo = entry.findViewById(R.id.imagephoto);
        // Until a photo arrives, the view holds no BitmapDrawable; after a RESULT_OK round trip it
        // does.
        assertFalse(photo.getDrawable() instanceof BitmapDrawable);
        assertEquals(Activity.RESULT_OK, photoRoundTrip(entry, Activity.RESULT_OK));
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);

        TestSupport.click(entry, R.id.btn_voucherentry);
        assertTrue(entry.isFinishing());
        ArrayList<VoucherEntity> vouchers = stored();
        assertEquals(1, vouchers.size());
        VoucherEntity v = vouchers.get(0);
        assertEquals("230|2301|230101|101", v.getDistCode() + "|" + v.getProjectCode() + "|" + v.getSectorCode() + "|" + v.getAanganBadiId());
        assertEquals("8|4|" + otp + "|9431000001|" + date, v.getFyearId() + "|" + v.getFmonthId() + "|"
                + v.getVouchernumber() + "|" + v.getMobile() + "|" + v.getVoucherdate());
        assertEquals("10|8|3|2|1|1500|20", v.getNoOfBoys() + "|" + v.getNoOfGirls() + "|" + v.getNoOfSCchild() + "|"
                + v.getNoOfSTchild() + "|" + v.getDisableChild() + "|" + v.getTotVoucher() + "|" + v.getOpenDays());
        assertFalse(v.getImageVoucher().isEmpty());

        // Clearing the started activities makes the null check below see only what the second tile
        // click starts.
        shadowOf(home).clearNextStartedActivities();
        TestSupport.click(home, R.id.ll_voutcher_entry);
        // While a voucher is still stored, the tile refuses a new entry until that voucher is
        // uploaded.
        assertEquals("कृपया पहला वाउचर अपलोड करे !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void anOtpSmsFillsTheVoucherNumber() throws Exception {
        VoucherEntryActivity entry = openEntry(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // The broadcast carries one 3GPP PDU whose text is the OTP, and the open screen copies
        // that text into the voucher number.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED")
                .putExtra("pdus", new Object[]{pdu("9431999999", otp)}).putExtra("format", "3gpp"));
        TestSupport.idle();
        assertEquals(otp, text(entry, R.id.edtvouchernum));
    }

    @Test
    public void saveNeedsAPhotoOpenDaysWithinTheMonthAndCategoriesWithinTheChildren() throws Exception {
        VoucherEntryActivity entry = openEntry(Robolectric.buildActivity(HomeActivity.class).setup().get());
        // The month spinner stays at 11 while only the typed date changes in the checks below, so
        // the open-days limit follows the date.
        SelectAAnganbariActivityTest.pick(entry, R.id.SPn_FyearId, 1);
        SelectAAnganbariActivityTest.pick(entry, R.id.Spn_mnthId, 11);
        type(entry, R.id.edtvouchernum, otp);
        ((TextView) entry.findViewById(R.id.txt_vchrdate)).setText("7-2-2024 ");
        counts(entry, "10", "8", "3", "2", "1");
        type(entry, R.id.edtvoucher, "900");
        type(entry, R.id.edtopendays, "29");

        // A cancelled camera leaves no bitmap, so the save below is refused.
        assertEquals(Activity.RESULT_CANCELED, photoRoundTrip(entry, Activity.RESULT_CANCELED));
        assertFalse(((ImageView) entry.findViewById(R.id.imagephoto)).getDrawable() instanceof BitmapDrawable);
        TestSupport.click(entry, R.id.btn_voucherentry);
        assertEquals("कृपया सभी जानकारी सही भरें !", ShadowToast.getTextOfLatestToast());
        // showedToast checks every toast shown, so the photo message is found even though a later
        // toast replaced it.
        assertTrue(ShadowToast.showedToast("कृप्या इमेज सेलेक्ट करे !"));
        photoRoundTrip(entry, Activity.RESULT_OK);

        EditText openDays = entry.findViewById(R.id.edtopendays);
        // Each pair exceeds its month's length: 30 for a leap-year February of 29 days, 29 for a
        // February of 28 days, and 31 for April's 30.
        for (String[] refused : new String[][]{{"7-2-2024 ", "30"}, {"7-2-2025 ", "29"}, {"7-4-2026 ", "31"}}) {
            // Cleared each time so that the assertion sees only this attempt's error.
            openDays.setError(null);
            ((TextView) entry.findViewById(R.id.txt_vchrdate)).setText(refused[0]);
            openDays.setText(refused[1]);
            TestSupport.click(entry, R.id.btn_voucherentry);
            assertNotNull(refused[0] + refused[1], openDays.getError());
        }
        openDays.setError(null);
        ((TextView) entry.findViewById(R.id.txt_vchrdate)).setText("7-2-2024 ");
        openDays.setText("29");
        // SC 9 + ST 6 + disabled 4 = 19 exceeds boys 10 + girls 8 = 18, so the error lands on the
        // boys field, while 29 open days in a leap-year February passes.
        counts(entry, "10", "8", "9", "6", "4");
        TestSupport.click(entry, R.id.btn_voucherentry);
        assertNotNull(((EditText) entry.findViewById(R.id.edtnoofboys)).getError());
        assertNull(openDays.getError());
        assertEquals(0, stored().size());
        assertFalse(entry.isFinishing());

        // 9 + 6 + 3 = 18 equals the 18 children and is accepted, as 6 of 18 was in the first test.
        counts(entry, "10", "8", "9", "6", "3");
        TestSupport.click(entry, R.id.btn_voucherentry);
        assertEquals(1, stored().size());
        assertEquals("29", stored().get(0).getOpenDays());
        assertTrue(entry.isFinishing());
    }

    private static void counts(Activity entry, String boys, String girls, String sc, String st, String disabled) {
        type(entry, R.id.edtnoofboys, boys);
        type(entry, R.id.edtgrls, girls);
        type(entry, R.id.edtSC, sc);
        type(entry, R.id.edtST, st);
        type(entry, R.id.edtdisability, disabled);
    }

    /** An SMS-DELIVER TPDU (GSM 03.40, no SMSC) from a national number with text in the GSM 7-bit alphabet. */
    private static byte[] pdu(String from, String text) {
        // Byte 0x00 gives an SMSC length of zero; 0x04 is the first octet of an SMS-DELIVER.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0x00);
        out.write(0x04);
        // Originating address: its length in digits, type 0x81, then the digits as swapped
        // semi-octets.
        out.write(from.length());
        out.write(0x81);
        // An odd digit count is padded with F to fill the last octet; "12345" ends with the pair
        // "5F", written as 0xF5.
        String digits = from.length() % 2 == 0 ? from : from + "F";
        for (int i = 0; i < digits.length(); i += 2) {
            // Each pair is written with the second digit in the high nibble, so "94" becomes 0x49.
            out.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        // Protocol identifier 0 and data coding scheme 0, the default 7-bit alphabet.
        out.write(0x00);
        out.write(0x00);
        // The seven octets of the service-centre timestamp.
        out.write(new byte[]{0x62, 0x21, (byte) 0x81, 0x01, 0x00, 0x00, 0x00}, 0, 7);
        // The user data length counts characters (septets), not octets.
        out.write(text.length());
        int bits = 0;
        int acc = 0;
        // Characters are packed 7 bits each, lowest bits first; digits have the same codes in the
        // GSM default alphabet as in ASCII.
        for (char c : text.toCharArray()) {
            acc |= c << bits;
            // Whole octets go out as soon as 8 bits are pending; a six-digit OTP is 42 bits, which
            // gives five octets here with 2 bits left over.
            for (bits += 7; bits >= 8; bits -= 8) {
                out.write(acc & 0xFF);
                acc >>>= 8;
            }
        }
        // Leftover bits go out as one final octet, so six digits take six octets.
        if (bits > 0) {
            out.write(acc);
        }
        return out.toByteArray();
    }
}
