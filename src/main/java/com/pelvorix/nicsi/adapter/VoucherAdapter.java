/*
 * Supplies list rows for a list of VoucherEntity records and lets the user edit or delete each
 * record from its row. getView inflates voucher_list_item only when no recycled view is passed in,
 * caches its TextViews in a ViewHolder stored as the view's tag, then fills the date, total and
 * number from the entity at that position. Tapping edit or delete opens a yes/no AlertDialog. Yes
 * on edit starts VoucherEntryActivity with the entity. Yes on delete removes the record from the
 * database and, only if that succeeds, removes it from the shared list and refreshes the rows.
 */
package com.pelvorix.nicsi.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvorix.nicsi.aangansevika.R;
import com.pelvorix.nicsi.aangansevika.VoucherEntryActivity;
import com.pelvorix.nicsi.database.DataBaseHelper;
import com.pelvorix.nicsi.entity.VoucherEntity;

import java.util.ArrayList;

public class VoucherAdapter extends BaseAdapter {
    /**
     * The backing list is shared with the caller by reference, not copied, so a delete here also
     * shrinks the caller's list.
     */
    ArrayList<VoucherEntity> voucherEntities;
    LayoutInflater mInflater;
    Activity activity;
    /**
     * Every edit confirmation reuses this field, and each yes replaces it with a fresh Intent
     * before starting the activity.
     */
    Intent intent;

    public VoucherAdapter(Activity activity, ArrayList<VoucherEntity> voucherEntities) {
        this.voucherEntities = voucherEntities;
        this.activity = activity;
        this.mInflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return voucherEntities.size();
    }

    @Override
    public Object getItem(int position) {
        return voucherEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the entity's slno parsed as a decimal long, so a null or non-numeric slno
        // throws NumberFormatException here.
        return Long.parseLong(voucherEntities.get(position).getSlno());
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so the layout is inflated and its
        // five views are looked up once. Otherwise the holder saved as the tag skips the
        // findViewById calls.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.voucher_list_item, null);
            holder = new ViewHolder();
            holder.text_voucher_date = (TextView) convertView
                    .findViewById(R.id.text_voucher_date);
            holder.text_tot_vou_add = (TextView) convertView
                    .findViewById(R.id.text_tot_vou_add);
            holder.text_voucher_num = (TextView) convertView
                    .findViewById(R.id.text_voucher_num);
            holder.text_delete_voucher = (TextView) convertView
                    .findViewById(R.id.text_delete_voucher);
            holder.text_edit_voucher = (TextView) convertView
                    .findViewById(R.id.text_edit_voucher);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();

        // Listeners are set again on every bind, so a recycled row's buttons act on the entity and
        // position that the row currently shows.
        final VoucherEntity rowItem = (VoucherEntity) getItem(position);
        holder.text_voucher_date.setText("दिनांक :" + rowItem.getVoucherdate());
        holder.text_tot_vou_add.setText(rowItem.getTotVoucher());
        holder.text_voucher_num.setText(rowItem.getVouchernumber());
        holder.text_edit_voucher.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("क्या आप परिवर्तन करना चाहते हैं ?")
                        .setPositiveButton("हां", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User clicked OK button
                                intent = new Intent(activity, VoucherEntryActivity.class);
                                intent.putExtra("from", "adapter");
                                // Because VoucherEntity implements Serializable, putExtra can
                                // carry the whole row to VoucherEntryActivity under the key
                                // "object".
                                intent.putExtra("object", rowItem);
                                activity.startActivity(intent);
                            }
                        })
                        .setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User cancelled the dialog
                                dialog.cancel();
                            }
                        });
                // Create the AlertDialog object and show it
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });


        holder.text_delete_voucher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage("क्या आप हटाना चाहते हैं ?")
                        .setPositiveButton("हां", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User clicked OK button
                                DataBaseHelper dataBaseHelper = new DataBaseHelper(activity);
                                // The database delete is keyed by slno and runs on the UI thread,
                                // inside the dialog's button callback.
                                boolean isdeleted = dataBaseHelper.deleteVoucherFromDB(rowItem.getSlno());
                                // The in-memory list changes only after the database reports
                                // success, so a failed delete leaves the row visible and shows a
                                // toast instead.
                                if (isdeleted) {
                                    voucherEntities.remove(position);
                                    // The ListView then rebinds its rows, which reassigns
                                    // positions and listeners after the removal.
                                    notifyDataSetChanged();
                                } else
                                    Toast.makeText(activity, "Not Deleted", Toast.LENGTH_LONG).show();
                            }
                        })
                        .setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // User cancelled the dialog
                                dialog.cancel();
                            }
                        });
                // Create the AlertDialog object and show it
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            }
        });

        return convertView;
    }

    /**
     * Keeps a row's TextViews so that getView looks them up only when it inflates a new row.
     */
    private class ViewHolder {
        TextView text_voucher_date;
        TextView text_tot_vou_add;
        TextView text_voucher_num;
        TextView text_delete_voucher, text_edit_voucher;
    }
}
