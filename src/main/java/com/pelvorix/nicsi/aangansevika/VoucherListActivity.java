/*
 * Shows all stored vouchers in a list. It loads every VoucherEntity from DataBaseHelper once in
 * onCreate and binds them through VoucherAdapter.
 */
package com.pelvorix.nicsi.aangansevika;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvorix.nicsi.adapter.VoucherAdapter;
import com.pelvorix.nicsi.database.DataBaseHelper;
import com.pelvorix.nicsi.entity.VoucherEntity;

import java.util.ArrayList;

public class VoucherListActivity extends Activity {


	ListView voucher_list;
	ArrayList<VoucherEntity> voucherEntities=new ArrayList<VoucherEntity>();
	TextView text_voucher_list_error;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_list);
       
            voucherEntities =new DataBaseHelper(VoucherListActivity.this).getAllVoucher();
        
        text_voucher_list_error=(TextView)findViewById(R.id.text_voucher_list_error);
        voucher_list=(ListView)findViewById(R.id.voucher_list);
        // If no vouchers are stored, no adapter is set and the error TextView is made visible in
        // its place.
        if(voucherEntities.size()>0){
        	voucher_list.setAdapter(new VoucherAdapter (VoucherListActivity.this,voucherEntities));
        }else{
        	text_voucher_list_error.setVisibility(View.VISIBLE);
        }
    }
	
		
	}
