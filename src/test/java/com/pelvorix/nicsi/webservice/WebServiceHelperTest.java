/*
 * Robolectric tests of WebServiceHelper against the service that TestSupport.useService prepares
 * before each test. They read the latest app version and check that the monthly no-report list for
 * a district loses a centre once a voucher for that centre, year and month has been uploaded.
 */
package com.pelvorix.nicsi.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelvorix.nicsi.TestSupport;
import com.pelvorix.nicsi.entity.AwcWeb;
import com.pelvorix.nicsi.entity.VoucherEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class WebServiceHelperTest {

    @Before
    public void setUp() {
        TestSupport.useService();
    }

    @Test
    public void checkVersionReadsTheLatestVersion() {
        assertEquals("2.1", WebServiceHelper.CheckVersion("356938035643809", "1.0").getAppVersion());
    }

    @Test
    public void noReportListLosesACentreOnceItsVoucherIsUploaded() throws Exception {
        // District 230 starts with four centres without a report for year 8, month 5.
        assertEquals(4, WebServiceHelper.getAdminMonthlyNoReportData("230", "8", "5").size());

        VoucherEntity voucher = new VoucherEntity();
        voucher.setAanganBadiId("102");
        voucher.setFyearId("8");
        voucher.setFmonthId("5");
        // The voucher number is the code that TestSupport.sendOtp returns for centre 102.
        voucher.setVouchernumber(TestSupport.sendOtp("230", "2301", "102", "voucher"));
        // An upload that is accepted returns "1".
        assertEquals("1", WebServiceHelper.uploadVoucher(voucher));

        ArrayList<AwcWeb> left = WebServiceHelper.getAdminMonthlyNoReportData("230", "8", "5");
        assertEquals(3, left.size());
        for (AwcWeb centre : left) {
            assertFalse(centre.getCode().equals("102"));
        }
        // Month 6 still lists all four centres, so an upload only affects the month it names.
        assertEquals(4, WebServiceHelper.getAdminMonthlyNoReportData("230", "8", "6").size());
    }
}
