/*
 * Robolectric tests of DataBaseHelper on the application context. They cover three kinds of rows.
 * Project and sector downloads replace only the rows of the same parent code. Vouchers are
 * counted, listed in insertion order with their photo as Base64 text, and deleted by serial
 * number. GPS rows are counted and deleted per user id, where an empty user id matches all users.
 * The private builders make entity lists keyed by code.
 */
package com.pelvorix.nicsi.database;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.pelvorix.nicsi.entity.MyGpsDataEntity;
import com.pelvorix.nicsi.entity.ProjectWeb;
import com.pelvorix.nicsi.entity.SectorWeb;
import com.pelvorix.nicsi.entity.VoucherEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DataBaseHelperTest {
    /**
     * JUnit makes a new test instance for each test method, so each test gets its own helper.
     */
    private final DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());

    @Test
    public void aSecondDownloadReplacesOnlyTheRowsOfTheSameParent() {
        // Loading district 230, then 231, then 230 again leaves 2 projects under 230, not 4, and
        // 231 keeps its 1: a repeated download replaces only rows of the same district.
        db.setProjectDataLocal(projects("2301", "2302"), "230");
        db.setProjectDataLocal(projects("2311"), "231");
        db.setProjectDataLocal(projects("2301", "2302"), "230");
        assertEquals(2, db.getProjectDataLocal("230").size());
        assertEquals(1, db.getProjectDataLocal("231").size());

        // The return value is the number of sectors stored: 2, then 1 after project 2301 is
        // reloaded with one sector, and 0 for an empty list, which leaves the earlier single
        // sector in place.
        assertEquals(2, db.setSectorDataLocal(sectors("2301", "230101", "230102")));
        assertEquals(1, db.setSectorDataLocal(sectors("2301", "230101")));
        assertEquals(0, db.setSectorDataLocal(new ArrayList<SectorWeb>()));
        assertEquals(1, db.getSectorDataLocal("2301").size());
    }

    @Test
    public void vouchersCountDeleteBySlnoAndKeepTheirPhoto() {
        byte[] photo = {(byte) 0xFF, (byte) 0xD8, 7, 0, 42};
        // VoucherEntry returns the new row id, which is the serial number that deleteVoucherFromDB
        // takes as a string.
        long first = db.VoucherEntry(new VoucherEntity(), photo);
        db.VoucherEntry(new VoucherEntity(), null);
        assertEquals(2, db.getVoucherCount());

        ArrayList<VoucherEntity> stored = db.getAllVoucher();
        // Photos come back Base64-encoded, and a voucher stored with a null photo reads back as an
        // empty string rather than null.
        assertArrayEquals(photo, Base64.decode(stored.get(0).getImageVoucher(), Base64.DEFAULT));
        assertEquals("", stored.get(1).getImageVoucher());

        // Deleting by serial number gives true when a row was removed and false when none matched,
        // so a second delete of the same number is false.
        assertTrue(db.deleteVoucherFromDB(String.valueOf(first)));
        assertFalse(db.deleteVoucherFromDB(String.valueOf(first)));
        assertEquals(stored.get(1).getSlno(), db.getAllVoucher().get(0).getSlno());
    }

    @Test
    public void gpsCountsAndDeletesFollowTheUserWhenOneIsGiven() {
        long mine = db.inserAnganbariDetails(gps("9431000001"));
        db.inserAnganbariDetails(gps("9431000002"));
        // An empty user id counts every pending row (2 here), while a given user id counts only
        // that user's rows (1).
        assertEquals(2, db.getNumberOfPendingData2(""));
        assertEquals(1, db.getNumberOfPendingData2GPS("9431000001"));

        // The row belongs to 9431000001, so a delete restricted to 9431000002 removes nothing,
        // while the empty user id removes it.
        assertEquals(0, db.deletePendingUpload2(String.valueOf(mine), "9431000002"));
        assertEquals(1, db.deletePendingUpload2(String.valueOf(mine), ""));
        assertEquals("9431000002", db.getAllGpsList("", "").get(0).getUserId());
    }

    private static ArrayList<ProjectWeb> projects(String... codes) {
        ArrayList<ProjectWeb> list = new ArrayList<>();
        for (String code : codes) {
            ProjectWeb p = new ProjectWeb();
            p.setCode(code);
            p.setValue("प्रोजेक्ट " + code);
            list.add(p);
        }
        return list;
    }

    private static ArrayList<SectorWeb> sectors(String project, String... codes) {
        ArrayList<SectorWeb> list = new ArrayList<>();
        for (String code : codes) {
            SectorWeb s = new SectorWeb();
            s.setCode(code);
            s.setValue("सेक्टर " + code);
            s.setProject_Code(project);
            list.add(s);
        }
        return list;
    }

    private static MyGpsDataEntity gps(String userId) {
        MyGpsDataEntity g = new MyGpsDataEntity();
        g.setUserId(userId);
        g.setPhoto1(new byte[]{1, 2});
        return g;
    }
}
