/*
 * Lists the stored GPS records so each one can be edited or deleted. On every resume it reloads
 * the records from DataBaseHelper.getAllGpsList("mobile", "editgpslist") and sets a new
 * GpsListAdapter over them. Each row shows the record's updated date, a Panchayat name and serial
 * looked up by the record's awc id, and its building text. Edit asks for confirmation, then opens
 * MyGpsLocationActivity with the record. Delete asks for confirmation, removes the record from the
 * database for the logged-in user, and drops the row from the list only when the database reports
 * a deleted row.
 */
package com.pelvorix.nicsi.aangansevika;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvorix.nicsi.database.DataBaseHelper;
import com.pelvorix.nicsi.entity.MyGpsDataEntity;
import com.pelvorix.nicsi.utils.CommonPref;

import java.util.ArrayList;

public class EditGpsLocation extends Activity {
    /**
     * Loaded in onResume. The adapter receives this same list reference, so a row the adapter
     * removes is gone from this field's list too.
     */
    ArrayList<MyGpsDataEntity> gpsDataEntities;
    ListView list_gps;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gps_location);
        // Looked up once here, and onResume relies on it being set. The lifecycle always runs
        // onCreate before the first onResume.
        list_gps = (ListView) findViewById(R.id.list_gps);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The query runs on every resume, not once in onCreate, so returning from an edit or any
        // other screen shows the current database rows.
        gpsDataEntities = new DataBaseHelper(EditGpsLocation.this).getAllGpsList("mobile", "editgpslist");
        list_gps.invalidate();
        // A new adapter is built over the freshly loaded list each time, so nothing from the
        // previous adapter's data carries over.
        list_gps.setAdapter(new GpsListAdapter(EditGpsLocation.this, gpsDataEntities));
    }

    /**
     * Binds one row per record and wires each row's edit and delete actions. It works directly on
     * the list it is given, not on a copy.
     */
    private class GpsListAdapter extends BaseAdapter {

        LayoutInflater mInflater;
        Activity activity;
        ArrayList<MyGpsDataEntity> gpsDataEntities;

        GpsListAdapter(Activity activity, ArrayList<MyGpsDataEntity> gpsDataEntities) {
            this.activity = activity;
            this.gpsDataEntities = gpsDataEntities;
            mInflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return gpsDataEntities.size();
        }

        @Override
        public Object getItem(int position) {
            return gpsDataEntities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Rows are inflated only when no recycled view is offered. The ViewHolder kept in the
            // view's tag saves repeating the findViewById calls when a view is reused.
            if (convertView == null) {
                convertView = mInflater.inflate(
                        R.layout.gps_list_item, null);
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
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Declared final so the click listeners below can capture it. Each bind replaces the
            // listeners, so a recycled view always acts on its current record.
            final MyGpsDataEntity rowItem = (MyGpsDataEntity) getItem(position);

            holder.text_voucher_date.setText("दिनांक :" + rowItem.getUpdatedDate());
            try {
                // A helper is opened for every row bound and closed once the lookup is done.
                DataBaseHelper db = new DataBaseHelper(activity);
                SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
                // Looks up the Panchayat row whose Code equals the record's awc id and shows
                // "Name-slno". If several rows match, the last one wins because each pass
                // overwrites the text. If none match, the text stays empty for this position.
                holder.text_voucher_num.setText("");
                // The awc id is turned into a string and bound as a query argument.
                Cursor cursor = sqLiteDatabase.rawQuery("select slno , Name from Panchayat where Code = ?", new String[]{String.valueOf(rowItem.getAwcid())});
                while (cursor.moveToNext()) {
                    holder.text_voucher_num.setText(cursor.getString(cursor.getColumnIndex("Name")) + "-" + cursor.getString(cursor.getColumnIndex("slno")));
                }
                cursor.close();
                db.close();

            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.text_tot_vou_add.setText(rowItem.getIsBuilding());

            // Asks before editing. Yes starts MyGpsLocationActivity with "from" set to "list" and
            // the whole record as the "object" extra, so the record type must be Serializable or
            // Parcelable for putExtra to accept it.
            holder.text_edit_voucher.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("क्या आप परिवर्तन करना चाहते हैं ?")
                            .setPositiveButton("हां", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent intent = new Intent(activity, MyGpsLocationActivity.class);
                                    intent.putExtra("from", "list");
                                    intent.putExtra("object", rowItem);
                                    activity.startActivity(intent);
                                }
                            })
                            .setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();

                                }
                            });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });

            holder.text_delete_voucher.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage("क्या आप हटाना चाहते हैं ?")
                            .setPositiveButton("हां", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    DataBaseHelper helper = new DataBaseHelper(activity);
                                    // Deletes by the record's sl_no and the logged-in user's id. A
                                    // returned count above zero is treated as success.
                                    long count = helper.deletePendingUpload2(rowItem.getSl_no(), CommonPref.getUserDetails(activity).getUserID());
                                    if (count > 0) {
                                        // Removes by the position captured when this row was
                                        // bound. notifyDataSetChanged then rebinds the visible
                                        // rows. The activity's list shrinks too, because both hold
                                        // the same list.
                                        gpsDataEntities.remove(position);
                                        notifyDataSetChanged();
                                    } else {
                                        // With a count of zero the row stays in place and only a
                                        // toast is shown.
                                        Toast.makeText(activity, "डिलीट नहीं हुआ", Toast.LENGTH_LONG).show();
                                    }
                                }
                            })
                            .setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });


                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
            });


            return convertView;
        }


        /**
         * Caches the five row views so a reused row skips its lookups.
         */
        private class ViewHolder {
            TextView text_voucher_date, text_tot_vou_add, text_voucher_num, text_delete_voucher, text_edit_voucher;

        }

    }
}
