package com.pelvorix.nicsi.aangansevika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() {
        TestSupport.useService();
    }

    @Test
    public void homeShowsSixTilesAndThePendingCounts() {
        DataBaseHelper db = new DataBaseHelper(RuntimeEnvironment.getApplication());
        db.VoucherEntry(new VoucherEntity(), new byte[]{1});
        db.inserAnganbariDetails(new MyGpsDataEntity());
        db.inserAnganbariDetails(new MyGpsDataEntity());
        TestSupport.offline();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        for (int id : new int[]{R.id.ll_voutcher_entry, R.id.ll_voucher_edit, R.id.ll_upload_voucher,
                R.id.ll_take_gps, R.id.ll_edit_gps, R.id.ll_upload_gps}) {
            assertTrue(home.findViewById(id).isShown());
        }
        assertEquals("1", ((TextView) home.findViewById(R.id.pendingTask)).getText().toString());
        assertEquals("1", ((TextView) home.findViewById(R.id.number_of_complain)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.pendingTask2)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.pendingTask2gps)).getText().toString());
    }
}
