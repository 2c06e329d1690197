/*
 * Home menu for voucher and GPS work: entry, editing and uploading. When the device is online at
 * creation, it downloads the master lists in the background. On every resume it shows the counts
 * of pending vouchers and GPS records from the local database. The six tiles all route through one
 * onClick, which dispatches on view id. Uploads ask for confirmation, then start one AsyncTask per
 * stored record, and each task deletes its local record only when the server's status is "1".
 */
package com.pelvorix.nicsi.aangansevika;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvorix.nicsi.database.DataBaseHelper;
import com.pelvorix.nicsi.entity.DistrictData;
import com.pelvorix.nicsi.entity.Financialmnth;
import com.pelvorix.nicsi.entity.FyearWeb;
import com.pelvorix.nicsi.entity.MyGpsDataEntity;
import com.pelvorix.nicsi.entity.UserDetails;
import com.pelvorix.nicsi.entity.VoucherEntity;
import com.pelvorix.nicsi.utils.CommonPref;
import com.pelvorix.nicsi.utils.Utiilties;
import com.pelvorix.nicsi.webservice.WebServiceHelper;

import java.util.ArrayList;

public class HomeActivity extends Activity implements View.OnClickListener {

    RelativeLayout ll_voutcher_entry, ll_voucher_edit, ll_upload_voucher;
    TextView pendingTask, number_of_complain, pendingTask2gps, pendingTask2;
    public static SharedPreferences prefs;
    RelativeLayout ll_take_gps, ll_edit_gps, ll_upload_gps;
    DrawerLayout drawerLayout;
    UserDetails muserDetails;
    private String f11_data, f12_data;
    private String block = "0";
    private String panchayat = "0";
    private String sector = "0";
    private String panchayatName, district;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ll_voutcher_entry = (RelativeLayout) findViewById(R.id.ll_voutcher_entry);
        ll_voucher_edit = (RelativeLayout) findViewById(R.id.ll_voucher_edit);
        ll_upload_voucher = (RelativeLayout) findViewById(R.id.ll_upload_voucher);
        ll_take_gps = (RelativeLayout) findViewById(R.id.ll_take_gps);
        pendingTask = (TextView) findViewById(R.id.pendingTask);
        number_of_complain = (TextView) findViewById(R.id.number_of_complain);
        pendingTask2gps = (TextView) findViewById(R.id.pendingTask2gps);
        pendingTask2 = (TextView) findViewById(R.id.pendingTask2);


        ll_edit_gps = (RelativeLayout) findViewById(R.id.ll_edit_gps);
        ll_upload_gps = (RelativeLayout) findViewById(R.id.ll_upload_gps);

        // Every tile shares this activity as its listener, so onClick must tell them apart by id.
        ll_voutcher_entry.setOnClickListener(this);
        ll_voucher_edit.setOnClickListener(this);
        ll_upload_voucher.setOnClickListener(this);
        ll_take_gps.setOnClickListener(this);
        ll_edit_gps.setOnClickListener(this);
        ll_upload_gps.setOnClickListener(this);

        // Online, the district, year and month lists are fetched afresh; offline the stored ones
        // stay in use.
        if (Utiilties.isOnline(this)) {
            new DownloadMasterData().execute();
        }
    }

    @Override
    public void onClick(View v) {
        // A new voucher may be started only when the local voucher count is zero. Otherwise a
        // toast asks the user to upload the existing one first. The same selection screen is
        // opened here with "from" set to "home", and with "gps" for the GPS tile.
        if (v.getId() == R.id.ll_voutcher_entry) {
            if (new DataBaseHelper(getApplicationContext()).getVoucherCount() == 0) {
                Intent voucherEntryActivity = new Intent(getApplicationContext(), SelectAAnganbariActivity.class);
                voucherEntryActivity.putExtra("from", "home");
                startActivity(voucherEntryActivity);
            } else {
                Toast.makeText(getApplicationContext(), "कृपया पहला वाउचर अपलोड करे !", Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.ll_take_gps) {
            Intent voucherEntryActivity = new Intent(getApplicationContext(), SelectAAnganbariActivity.class);
            voucherEntryActivity.putExtra("from", "gps");
            startActivity(voucherEntryActivity);
        } else if (v.getId() == R.id.ll_voucher_edit) {
            Intent voucherlistActivity = new Intent(getApplicationContext(), VoucherListActivity.class);
            startActivity(voucherlistActivity);
        } else if (v.getId() == R.id.ll_upload_voucher) {
            // Both upload tiles check for a connection first. Offline they only show a toast and
            // start nothing.
            if (Utiilties.isOnline(this)) {
                uploadDataProcess();
            } else {
                Toast.makeText(getApplicationContext(), "इंटरनेट नहीं है !", Toast.LENGTH_LONG).show();
            }
        } else if (v.getId() == R.id.ll_edit_gps) {
            Intent editGpsLocation = new Intent(getApplicationContext(), EditGpsLocation.class);
            startActivity(editGpsLocation);
        } else if (v.getId() == R.id.ll_take_gps) {
            if (new DataBaseHelper(getApplicationContext()).getNumberOfPendingData2GPS(CommonPref
                    .getUserDetails(getApplicationContext()).getUserID()) > 1) {
                Toast.makeText(getApplicationContext(), "कृपया पहला जीपीएस अपलोड करे !", Toast.LENGTH_LONG).show();

            } else {
                Intent myGpsLocationActivity = new Intent(getApplicationContext(), MyGpsLocationActivity.class);
                startActivity(myGpsLocationActivity);
            }

        } else if (v.getId() == R.id.ll_upload_gps) {
            if (Utiilties.isOnline(this)) {
                uploadGpsProcess();
            } else {
                Toast.makeText(getApplicationContext(), "इंटरनेट नहीं है !", Toast.LENGTH_LONG).show();
            }


        }

    }

    /**
     * Shows the confirm dialog only when at least one voucher is stored. With none, a toast says
     * there is no data.
     */
    private void uploadDataProcess() {
        if (new DataBaseHelper(getApplicationContext()).getVoucherCount() > 0) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setTitle(getResources().getString(R.string.upload_text));
            ab.setMessage(getResources().getString(R.string.do_you_want_to_upload));
            ab.setPositiveButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            // The uploading action is attached to the button that carries the R.string.yes label.
            // The R.string.no button only dismisses.
            ab.setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    // Vouchers are read again at the moment of confirming. Each one gets its own
                    // UploadVoucher task, with its own progress dialog and its own result toast.
                    ArrayList<VoucherEntity> voucherEntities = new DataBaseHelper(HomeActivity.this).getAllVoucher();
                    for (VoucherEntity data : voucherEntities) {
                        new UploadVoucher(data).execute();
                    }
                }
            });
            AlertDialog newDialog = ab.create();
            newDialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            ab.show();
        } else {
            Toast.makeText(getApplicationContext(), "कोई डाटा नहीं है !", Toast.LENGTH_LONG).show();
        }

    }

    private void uploadGpsProcess() {
        // The pending count here is asked with an empty string as the argument. showPending
        // instead passes the logged-in user's id.
        if (new DataBaseHelper(getApplicationContext()).getNumberOfPendingData2("") > 0) {
            AlertDialog.Builder ab = new AlertDialog.Builder(this);
            ab.setTitle(getResources().getString(R.string.upload_text));
            ab.setMessage(getResources().getString(R.string.do_you_want_to_upload));
            ab.setPositiveButton(getResources().getString(R.string.no), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                }
            });
            ab.setNegativeButton(getResources().getString(R.string.yes), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    dialog.dismiss();
                    // Every GPS record that the query returns for these empty arguments gets its
                    // own UploadGps task.
                    ArrayList<MyGpsDataEntity> gpsDataEntities = new DataBaseHelper(HomeActivity.this).getAllGpsList("", "");
                    for (MyGpsDataEntity data : gpsDataEntities) {
                        new UploadGps(data).execute();
                    }
                }
            });
            AlertDialog newDialog = ab.create();
            newDialog.getWindow().getAttributes().windowAnimations = android.R.style.Animation_Dialog;
            ab.show();
        } else {
            Toast.makeText(getApplicationContext(), "कोई डाटा नहीं है !", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts are refreshed on each resume, so coming back from entry, editing or an upload
        // updates the badges.
        showPending();
    }

    /**
     * Reads three counts, each through its own helper. The voucher count fills two views. The two
     * GPS counts are both asked for the logged-in user's id.
     */
    private void showPending() {
        long count = new DataBaseHelper(getApplicationContext()).getVoucherCount();
        int count2 = new DataBaseHelper(getApplicationContext()).getNumberOfPendingData2(CommonPref
                .getUserDetails(getApplicationContext()).getUserID());
        int countgpsedit = new DataBaseHelper(getApplicationContext()).getNumberOfPendingData2GPS(CommonPref
                .getUserDetails(getApplicationContext()).getUserID());
        // Any count of zero or below is shown as "0".
        if (count > 0) {
            pendingTask.setText(String.valueOf(count));
            number_of_complain.setText(String.valueOf(count));
        } else {
            pendingTask.setText("0");
            number_of_complain.setText("0");
        }
        if (count2 > 0) {
            pendingTask2.setText(String.valueOf(count2));
        } else {
            pendingTask2.setText("0");
        }
        if (countgpsedit > 0) {
            pendingTask2gps.setText(String.valueOf(countgpsedit));
        } else {
            pendingTask2gps.setText("0");
        }
    }

    /**
     * Downloads the district, financial year and month lists and stores each one that came back,
     * replacing what was stored before.
     */
    private class DownloadMasterData extends AsyncTask<String, Void, Void> {
        /**
         * Shown in onPreExecute and dismissed in onPostExecute. Touches outside the dialog do not
         * close it while the download runs.
         */
        private final ProgressDialog dialog = new ProgressDialog(HomeActivity.this);
        private ArrayList<DistrictData> districts;
        private ArrayList<FyearWeb> years;
        private ArrayList<Financialmnth> months;

        protected void onPreExecute() {
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(getResources().getString(R.string.downloading));
            dialog.show();
        }

        /**
         * The three fetches run one after another off the UI thread. Their results are kept in
         * fields, which AsyncTask hands to onPostExecute on the UI thread.
         */
        protected Void doInBackground(String... params) {
            districts = WebServiceHelper.getDistrictData();
            years = WebServiceHelper.getFyearData();
            months = WebServiceHelper.getFmonthData();
            return null;
        }

        /**
         * The local writes run on the UI thread once the progress dialog has been dismissed.
         */
        protected void onPostExecute(Void result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // An empty list leaves what was stored before: the store itself skips it.
            DataBaseHelper dataBaseHelper = new DataBaseHelper(getApplicationContext());
            dataBaseHelper.setDistrictDataLocal(districts);
            dataBaseHelper.setFyearDataLocal(years);
            dataBaseHelper.setMonthDataLocal(months);
        }
    }

    /**
     * Uploads a single voucher. When several vouchers are uploaded, several of these tasks exist
     * at once, each with its own dialog.
     */
    private class UploadVoucher extends AsyncTask<String, Void, String> {
        private final ProgressDialog dialog = new ProgressDialog(HomeActivity.this);
        private VoucherEntity uploadVoucherEntity;

        UploadVoucher(VoucherEntity uploadVoucherEntity) {
            this.uploadVoucherEntity = uploadVoucherEntity;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(getResources().getString(R.string.uploading));
            dialog.show();
        }

        protected String doInBackground(String... aurl) {
            return WebServiceHelper.uploadVoucher(uploadVoucherEntity);
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // A null result gives a general error toast. "1" counts as success and deletes the
            // voucher by its slno. Any other text keeps the voucher stored so it can be uploaded
            // again.
            if (result != null) {
                if (result.equals("1")) {
                    Toast.makeText(getApplicationContext(), "प्रेसित हो गया !", Toast.LENGTH_LONG).show();
                    new DataBaseHelper(HomeActivity.this).deleteVoucherFromDB(uploadVoucherEntity.getSlno());
                } else {
                    Toast.makeText(getApplicationContext(), "प्रेसित नहीं हुआ  !", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "गलत ओटीपी कोड या कुछ गलत हो रहा है !", Toast.LENGTH_LONG).show();
            }

        }

    }

    /**
     * Uploads a single GPS record. It mirrors UploadVoucher but reads a status and a message from
     * the reply.
     */
    private class UploadGps extends AsyncTask<String, Void, String> {
        private MyGpsDataEntity myGpsDataEntity;
        private final ProgressDialog dialog = new ProgressDialog(HomeActivity.this);

        UploadGps(MyGpsDataEntity myGpsDataEntity) {
            this.myGpsDataEntity = myGpsDataEntity;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage(getResources().getString(R.string.uploading));
            dialog.show();
        }

        protected String doInBackground(String... aurl) {
            return WebServiceHelper.UploadAnganbari(myGpsDataEntity);
        }

        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                // response is "status,message"
                String[] tokens = result.split(",");
                // For example, "1,Saved" gives "1" as the first token, so the record is deleted.
                // "0,Duplicate" shows a failure toast ending in "Duplicate!". A bare "0" has only
                // one token, so the message is empty.
                if (tokens[0].equals("1")) {
                    Toast.makeText(getApplicationContext(), "प्रेसित हो गया !", Toast.LENGTH_LONG).show();
                    // Removes the uploaded record by its sl_no and the logged-in user's id, the
                    // same call the edit list uses for deleting.
                    new DataBaseHelper(HomeActivity.this).deletePendingUpload2(myGpsDataEntity.getSl_no(), CommonPref
                            .getUserDetails(getApplicationContext()).getUserID());
                } else {
                    String message = tokens.length > 1 ? tokens[1] : "";
                    Toast.makeText(getApplicationContext(), "प्रेसित नहीं हुआ  !" + message + "!", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "गलत ओटीपी कोड या कुछ गलत हो रहा है !", Toast.LENGTH_LONG).show();
            }

        }

    }

}
