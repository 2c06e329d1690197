/*
 * Lets a sevika record or edit a monthly voucher entry for one aanganbadi centre and stores it in
 * the local SQLite database through DataBaseHelper. initialise fills the year and month spinners
 * from the database. Then, depending on the "from" intent extra, it either takes location codes
 * and names from the intent or loads an existing VoucherEntity and looks up its names. The camera
 * screen returns the photo bytes in an intent kept in imageData, an SMS listener can fill the
 * voucher number, and the date picker limits the voucher date. On save, SetValue copies the form
 * into the str_ fields, validateData checks them in a fixed order, and then either a new row is
 * inserted or the existing row, found by its Slno, is updated.
 */
package com.pelvorix.nicsi.aangansevika;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvorix.nicsi.database.DataBaseHelper;
import com.pelvorix.nicsi.entity.AangnaData;
import com.pelvorix.nicsi.entity.Financialmnth;
import com.pelvorix.nicsi.entity.FyearWeb;
import com.pelvorix.nicsi.entity.UserDetails;
import com.pelvorix.nicsi.entity.VoucherEntity;
import com.pelvorix.nicsi.interfaces.SmsListener;
import com.pelvorix.nicsi.smshandler.SmsReceiver;
import com.pelvorix.nicsi.utils.Utiilties;

import java.util.ArrayList;
import java.util.Calendar;

public class VoucherEntryActivity extends Activity {
    /**
     * Database helper created in initialise and used for the spinner lists and the name lookups
     * during editing; inserts and updates create their own helper instance.
     */
    DataBaseHelper dataBaseHelper;
    ImageView imgvouchertndate;
    /**
     * Last date picked in the dialog; ShowDialog resets all three to today before showing it, and
     * the listener overwrites them even when the pick is then rejected.
     */
    private int mYear, mMonth, mDay;
    /**
     * Location codes and names for the entry. They come from intent extras when opened from home,
     * or from the stored VoucherEntity and the District, Block, Sector and Panchayat tables when
     * editing. The codes are trimmed and written into the saved entity.
     */
    String str_distcode = "";
    String str_dist_name = "";
    String str_sectorname = "";
    String str_projectname = "";
    String str_SectorCode = "";
    String str_awcname = "";
    String str_awccode = "";
    String str_ProjectCode = "";
    /**
     * Ids of the chosen financial year and month, set by the spinner listeners; they stay empty
     * until a non-prompt item is picked, which is how validateData detects a missing choice.
     */
    String str_fyear = "";
    String str_fmnth = "";
    /**
     * Copies of the form fields made by SetValue just before validation and saving.
     */
    String str_vnum = "";
    String str_noofgrls = "";
    String str_noofboys = "";
    String str_Sc = "";
    String str_St = "";
    String str_dsablty = "";
    String str_totvoucher = "";
    String str_img = "";

    /**
     * Half the screen width in portrait or a quarter of it in landscape, computed in onCreate.
     */
    int ThumbnailSize = 0;
    /**
     * Request code for the camera screen, matched again in onActivityResult.
     */
    private static final int CAMERA_PIC = 99;
    /**
     * Whole result intent from the camera screen; its CapturedImage byte array is the photo saved
     * with the entry. validateData refuses a new entry while this is null; an edited entry keeps its
     * stored photo.
     */
    Intent imageData = null;
    /**
     * Rows read from the database in initialise; FList and MnthList back the spinners, where
     * spinner position p maps to list index p - 1 because position 0 is a prompt.
     */
    ArrayList<FyearWeb> FList;
    ArrayList<Financialmnth> MnthList;
    ArrayList<AangnaData> AanganList;
    DatePickerDialog datedialog;
    TextView txtDistCoe, txtProject, text_awc, aangan_sector;
    Spinner Spn_fyear, Spn_fmonth;
    EditText edt_vnum, edt_mobile, edt_noOfGrls, edtnoOfboys, edt_SC, edt_ST, edt_disability, edt_totvoucher, edtopendays;
    ImageView img_picture;
    Button btn_save;
    TextView txt_voucherdate;

    ProgressDialog pd;
    public static SharedPreferences prefs;
    TextView name;
    private String block = "0";
    private String panchayat = "0";
    private String sector = "0";
    UserDetails muserDetails;
    private String district;
    private String f12_data;
    private String f11_data;
    private String panchayatName;


    /**
     * Ids parallel to the spinner items: index 0 holds "0" for the prompt and index p holds the id
     * shown at spinner position p, so indexOf on an id gives the spinner position to select when
     * editing.
     */
    ArrayList<String> spinnerYearlist;
    ArrayList<String> spinnerMonthlist;

    /**
     * Checks a pick against today's date from getCurrentDate, split on "-" into year, month and
     * day; the month is compared as monthOfYear + 1 because the picker counts months from 0.
     */
    DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            String currdate = getCurrentDate();
            String[] token = currdate.split("-");
            // only dates of the current month up to today are accepted
            if (year >= Integer.parseInt(token[0]) && year <= Integer.parseInt(token[0])) {

                if (monthOfYear + 1 >= Integer.parseInt(token[1]) && monthOfYear + 1 <= Integer.parseInt(token[1])) {
                    if (mDay <= Integer.parseInt(token[2])) {
                        // Shown as unpadded day-month-year with a trailing space. For example, day
                        // 7 with monthOfYear 2 gives "7-3-" followed by the year and a space. This
                        // text is saved as the voucher date and passed to Utiilties.getDaysInMonth
                        // during validation.
                        txt_voucherdate.setText(new StringBuilder().append(mDay).append("-").append(mMonth + 1)
                                .append("-").append(mYear).append(" "));
                    } else {
                        Toast.makeText(getApplicationContext(), "कृपया सही दिन सेलेक्ट करे ! दुबारा प्रयास करे  !!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(getApplicationContext(), "कृपया सही महीना सेलेक्ट करे ! दुबारा प्रयास करे !!", Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), "कृपया सही वर्ष सेलेक्ट करे ! दुबारा प्रयास करे !!", Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_voucher_entry);
        pd = new ProgressDialog(VoucherEntryActivity.this);
        pd.setMessage(getString(R.string.downloading));
        pd.setCancelable(false);

        initialise();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Example: a portrait screen 1080 pixels wide gives 540; only in landscape is the photo
        // view's height forced to the thumbnail size.
        if (dm.widthPixels < dm.heightPixels) {
            ThumbnailSize = (dm.widthPixels / 2);
        } else {
            ThumbnailSize = (dm.widthPixels / 4);
            img_picture.getLayoutParams().height = ThumbnailSize;
        }
        img_picture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the camera screen with KEY_PIC set; the photo comes back through
                // onActivityResult under CAMERA_PIC.
                Intent iCamera = new Intent(getApplicationContext(), CameraActivity.class);
                iCamera.putExtra("KEY_PIC", "1");
                startActivityForResult(iCamera, CAMERA_PIC);

            }
        });
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The "from" extra chooses the save path: "adapter" means an existing entry is
                // being edited and gets updated, and anything else inserts a new row. The
                // launching intent must carry this extra, since equals is called on it here and in
                // initialise.
                if (getIntent().getStringExtra("from").equals("adapter")) {
                    UpdatedataLocally();
                } else {
                    InserDataLocally();
                }
            }
        });
        Spn_fyear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FyearWeb fid = new FyearWeb();
                // Position 0 is the prompt item, so it leaves str_fyear unchanged; other positions
                // are shifted down by one to index FList.
                if (position != 0) {
                    fid = FList.get(position - 1);
                    str_fyear = fid.getFyearId().trim();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                str_fyear = "";
            }
        });
        Spn_fmonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Financialmnth fmonth = new Financialmnth();
                // Same offset as the year spinner: position p reads MnthList at p - 1 and stores
                // that month's id.
                if (position != 0) {
                    fmonth = MnthList.get(position - 1);
                    str_fmnth = fmonth.get_mnthID().trim();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                str_fyear = "";
            }
        });

        // The calendar icon opens the date picker preset to today.
        imgvouchertndate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ShowDialog();
            }
        });

    }

    /**
     * Binds the views, loads the year, month and aanganbadi lists, builds the spinners, and fills
     * the form from intent extras or from an existing entry. The spinners must be loaded before
     * setDataForEditing, which looks up positions in spinnerYearlist and spinnerMonthlist.
     */
    private void initialise() {

        dataBaseHelper = new DataBaseHelper(this);
        imgvouchertndate = (ImageView) findViewById(R.id.img_voucherdate);
        txt_voucherdate = (TextView) findViewById(R.id.txt_vchrdate);

        txtDistCoe = (TextView) findViewById(R.id.aangan_dstcode);
        txtProject = (TextView) findViewById(R.id.aangan_project);
        text_awc = (TextView) findViewById(R.id.text_awc);
        aangan_sector = (TextView) findViewById(R.id.aangan_sector);
        name = (TextView) findViewById(R.id.name);

        Spn_fyear = (Spinner) findViewById(R.id.SPn_FyearId);

        Spn_fmonth = (Spinner) findViewById(R.id.Spn_mnthId);
        edt_vnum = (EditText) findViewById(R.id.edtvouchernum);
        edt_mobile = (EditText) findViewById(R.id.edt_mobile);

        edt_noOfGrls = (EditText) findViewById(R.id.edtgrls);
        edtnoOfboys = (EditText) findViewById(R.id.edtnoofboys);
        edt_SC = (EditText) findViewById(R.id.edtSC);
        edt_ST = (EditText) findViewById(R.id.edtST);
        edt_disability = (EditText) findViewById(R.id.edtdisability);
        edt_totvoucher = (EditText) findViewById(R.id.edtvoucher);
        edtopendays= (EditText) findViewById(R.id.edtopendays);

        img_picture = (ImageView) findViewById(R.id.imagephoto);
        btn_save = (Button) findViewById(R.id.btn_voucherentry);

        FList = dataBaseHelper.getFyear();
        MnthList = dataBaseHelper.getMonth();
        AanganList = dataBaseHelper.getAanganbadi();

        // set spinner data
        loadFinancialSpinnerData(FList);
        loadMonthSpinnerData(MnthList);
        String from = getIntent().getStringExtra("from");
        if (from.equals("adapter")) {
            // The entry to edit arrives as a serializable extra under "object"; UpdatedataLocally
            // reads the same extra again for its Slno and its stored photo.
            VoucherEntity voucherEntity = (VoucherEntity) getIntent().getSerializableExtra("object");
            setDataForEditing(voucherEntity);
        } else if (from.equals("home")) {
            str_distcode = getIntent().getStringExtra("distCode");
            str_ProjectCode = getIntent().getStringExtra("projectCode");
            str_SectorCode = getIntent().getStringExtra("sectorCode");
            str_awccode = getIntent().getStringExtra("awcCode");

            str_dist_name = getIntent().getStringExtra("distName");
            str_projectname = getIntent().getStringExtra("projectName");
            str_sectorname = getIntent().getStringExtra("sectorName");
            str_awcname = getIntent().getStringExtra("awcName");
            txtProject.setText(str_projectname);
            txtDistCoe.setText(str_dist_name);
            aangan_sector.setText(str_sectorname);
            // The centre label joins the name and a second code from the awcCode2 extra with a
            // hyphen, while the code saved with the entry is the awcCode extra.
            text_awc.setText(str_awcname+"-"+getIntent().getStringExtra("awcCode2"));
            edt_mobile.setText(getIntent().getStringExtra("mobile"));
        }

        // Any SMS passed on by SmsReceiver replaces the voucher number field with its full text
        // and is echoed in a toast; validation asks for this field as an OTP.
        SmsReceiver.bindListener(new SmsListener() {
            @Override
            public void messageReceived(String messageText) {
                Log.d("Text",messageText);
                Toast.makeText(getApplicationContext(),"Message: "+messageText,Toast.LENGTH_LONG).show();
                edt_vnum.setText(messageText);

            }
        });
    }

    /**
     * Fills the form from a stored entry and switches the button caption to the save-changes text.
     * Names are looked up by code in the District, Block, Sector and Panchayat tables. If several
     * rows match, the last one read wins, and if none match the label keeps its layout text.
     */
    private void setDataForEditing(VoucherEntity voucherEntity) {
        btn_save.setText("बदलाव सुरक्षित करें");
        try {

            str_distcode = voucherEntity.getDistCode();
            str_ProjectCode = voucherEntity.getProjectCode();
            str_SectorCode = voucherEntity.getSectorCode();
            str_awccode = voucherEntity.getAanganBadiId();
            SQLiteDatabase db = dataBaseHelper.getReadableDatabase();
            Cursor cursordist = db.rawQuery("select * from District where Code=?", new String[]{voucherEntity.getDistCode()});
            while (cursordist.moveToNext()) {
                str_dist_name = cursordist.getString(cursordist.getColumnIndex("Name"));
                txtDistCoe.setText(str_dist_name);
            }
            cursordist.close();
            Cursor cursorProject = db.rawQuery("select * from Block where Code=?", new String[]{voucherEntity.getProjectCode()});
            while (cursorProject.moveToNext()) {
                str_projectname = cursorProject.getString(cursorProject.getColumnIndex("Name"));
                txtProject.setText(str_projectname);
            }
            cursorProject.close();
            Cursor cursorsector = db.rawQuery("select * from Sector where Code=?", new String[]{voucherEntity.getSectorCode()});
            while (cursorsector.moveToNext()) {
                str_sectorname = cursorsector.getString(cursorsector.getColumnIndex("Name"));
                aangan_sector.setText(str_sectorname);
            }
            cursorsector.close();
            Cursor cursorpanchayat = db.rawQuery("select * from Panchayat where Code=?", new String[]{voucherEntity.getAanganBadiId()});
            while (cursorpanchayat.moveToNext()) {
                str_awcname = cursorpanchayat.getString(cursorpanchayat.getColumnIndex("Name"))
                        ;
                text_awc.setText(str_awcname+"-"+cursorpanchayat.getString(cursorpanchayat.getColumnIndex("AWC_Code")));
            }
            cursorpanchayat.close();

        } catch (Exception e) {
            // A failed lookup is only printed, so the stored counts, date and spinner choices
            // below are still filled in.
            e.printStackTrace();
        }

        edt_vnum.setText(voucherEntity.getVouchernumber());
        edt_mobile.setText(voucherEntity.getMobile());
        edt_noOfGrls.setText(voucherEntity.getNoOfGirls());
        edtnoOfboys.setText(voucherEntity.getNoOfBoys());
        edt_SC.setText(voucherEntity.getNoOfSCchild());
        edt_ST.setText(voucherEntity.getNoOfSTchild());
        edt_disability.setText(voucherEntity.getDisableChild());
        edt_totvoucher.setText(voucherEntity.getTotVoucher());
        edtopendays.setText(voucherEntity.getOpenDays());
        txt_voucherdate.setText(voucherEntity.getVoucherdate());
        // indexOf maps the stored year and month ids to spinner positions; the selection listeners
        // then copy the ids back into str_fyear and str_fmnth.
        Spn_fyear.setSelection(spinnerYearlist.indexOf(voucherEntity.getFyearId()));
        Spn_fmonth.setSelection(spinnerMonthlist.indexOf(voucherEntity.getFmonthId()));
        // The stored photo is a string that Utiilties.StringToBitMap turns back into a bitmap; an
        // empty string means no photo is shown.
        if(!voucherEntity.getImageVoucher().equals("")){
            img_picture.setImageBitmap(Utiilties.StringToBitMap(voucherEntity.getImageVoucher()));
        }
    }

    /**
     * Must run before validateData, which checks these copies; the mobile number and open days are
     * read straight from their fields instead.
     */
    public void SetValue() {
        str_vnum = edt_vnum.getText().toString();

        str_noofgrls = edt_noOfGrls.getText().toString();
        str_noofboys = edtnoOfboys.getText().toString();
        str_Sc = edt_SC.getText().toString();
        str_St = edt_ST.getText().toString();
        str_dsablty = edt_disability.getText().toString();
        str_totvoucher = edt_totvoucher.getText().toString();

    }

    /**
     * Builds the year spinner with the prompt first, then each year's display text, while
     * spinnerYearlist collects the matching ids at the same positions.
     */
    private void loadFinancialSpinnerData(ArrayList<FyearWeb> fList) {
        ArrayList<String> yearStringList = new ArrayList<>();
        spinnerYearlist=new ArrayList<>();
        yearStringList.add("-वित्तीय वर्ष चुनें -");
        spinnerYearlist.add("0");
        for (int i = 0; i < fList.size(); i++) {
            yearStringList.add(fList.get(i).getYear());
            spinnerYearlist.add(fList.get(i).getFyearId());
        }
        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.spiner_item, R.id.text_spiner_item, yearStringList);
        Spn_fyear.setAdapter(adapter);
    }

    /**
     * Same layout as the year spinner: the prompt at position 0, then each month's display text,
     * with spinnerMonthlist holding the ids at matching positions.
     */
    private void loadMonthSpinnerData(ArrayList<Financialmnth> fmnthList) {
        ArrayList<String> mnthStringList = new ArrayList<>();
        spinnerMonthlist=new ArrayList<>();

        mnthStringList.add("-वित्तीय माह चुनें -");
        spinnerMonthlist.add("0");
        for (int i = 0; i < fmnthList.size(); i++) {

            mnthStringList.add(fmnthList.get(i).get_mnthYear());
            spinnerMonthlist.add(fmnthList.get(i).get_mnthID());
        }

        ArrayAdapter adapter = new ArrayAdapter<String>(this, R.layout.spiner_item, R.id.text_spiner_item, mnthStringList);
        Spn_fmonth.setAdapter(adapter);
    }

    public void ShowDialog() {
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        datedialog = new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);

        datedialog.show();
    }

    /**
     * Saves a new entry, running validation first and writing nothing if it fails. The photo bytes
     * come from the camera result, which validateData has already required. A result above zero
     * from VoucherEntry counts as success and closes the screen; otherwise the screen stays open
     * for another try.
     */
    public void InserDataLocally() {
        SetValue();
        DataBaseHelper dh = new DataBaseHelper(this);
        VoucherEntity vEntry = new VoucherEntity();
        boolean flag = validateData();
        if (flag) {
            byte[] image = imageData.getByteArrayExtra("CapturedImage");
            vEntry.setEntryBy("Sevika");
            vEntry.setDistCode(str_distcode.trim());
            vEntry.setProjectCode(str_ProjectCode.trim());
            vEntry.setSectorCode(str_SectorCode.trim());
            vEntry.setFyearId(str_fyear.trim());
            vEntry.setFmonthId(str_fmnth.trim());
            vEntry.setAanganBadiId(str_awccode.trim());
            vEntry.setVouchernumber(str_vnum.trim());
            vEntry.setMobile(edt_mobile.getText().toString().trim());
            vEntry.setNoOfBoys(str_noofboys.trim());
            // The entry date is today as year-month-day with zero padding, unlike the voucher
            // date, which keeps the picker's day-month-year text.
            vEntry.setEntryDate(getCurrentDate());
            vEntry.setNoOfGirls(str_noofgrls.trim());
            vEntry.setNoOfSCchild(str_Sc.trim());
            vEntry.setNoOfSTchild(str_St.trim());
            vEntry.setDisableChild(str_dsablty.trim());
            vEntry.setTotVoucher(str_totvoucher.trim());
            vEntry.setVoucherdate(txt_voucherdate.getText().toString());
            vEntry.setOpenDays(edtopendays.getText().toString().trim());

            long retval = dh.VoucherEntry(vEntry, image);

            if (retval > 0) {
                Toast.makeText(getApplicationContext(), "प्रविष्ट डाटा \u095eोन में सुरक्षित हो गया है", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "सफल नहीं हुआ ", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.fill_all_data, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same field mapping as InserDataLocally, but writes through VoucherUpdate to the row whose
     * Slno comes from the entry passed in the intent.
     */
    public void UpdatedataLocally() {
        SetValue();
        DataBaseHelper dh = new DataBaseHelper(this);
        VoucherEntity vEntry = new VoucherEntity();
        boolean flag = validateData();
        if (flag) {
            byte[] image = null;
            // A new camera photo replaces the stored one; otherwise the stored string is decoded
            // to a bitmap and re-encoded to bytes, so the update still carries an image.
            if (imageData != null) {
                image = imageData.getByteArrayExtra("CapturedImage");
            } else {
                VoucherEntity value = (VoucherEntity)getIntent().getSerializableExtra("object");
                image = Utiilties.bitmaptoByte(Utiilties.StringToBitMap(value.getImageVoucher()));
            }
            // Copying Slno from the original entry keeps the update on the same row.
            vEntry.setSlno(((VoucherEntity)getIntent().getSerializableExtra("object")).getSlno());
            vEntry.setEntryBy("Sevika");
            vEntry.setDistCode(str_distcode.trim());
            vEntry.setProjectCode(str_ProjectCode.trim());
            vEntry.setSectorCode(str_SectorCode.trim());
            vEntry.setFyearId(str_fyear.trim());
            vEntry.setFmonthId(str_fmnth.trim());
            vEntry.setAanganBadiId(str_awccode.trim());
            vEntry.setVouchernumber(str_vnum.trim());
            vEntry.setMobile(edt_mobile.getText().toString().trim());
            vEntry.setNoOfBoys(str_noofboys.trim());
            vEntry.setEntryDate(getCurrentDate());
            vEntry.setNoOfGirls(str_noofgrls.trim());
            vEntry.setNoOfSCchild(str_Sc.trim());
            vEntry.setNoOfSTchild(str_St.trim());
            vEntry.setDisableChild(str_dsablty.trim());
            vEntry.setTotVoucher(str_totvoucher.trim());
            vEntry.setVoucherdate(txt_voucherdate.getText().toString());
            vEntry.setOpenDays(edtopendays.getText().toString().trim());

            long retval = dh.VoucherUpdate(vEntry, image);

            if (retval > 0) {
                Toast.makeText(getApplicationContext(), "प्रविष्ट डाटा में बदलाव हो गया है", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(getApplicationContext(), "बदलाव सफल नहीं हुआ ", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getApplicationContext(), R.string.fill_all_data, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returns today as the year, the zero-padded month and the zero-padded day joined by "-". For
     * example, day 5 of the third month gives the year followed by "-03-05". The date listener
     * splits this string on "-" and parses each part.
     */
    public String getCurrentDate() {

        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        // Calendar months start at 0, so 1 is added to get the month number.
        int month = cal.get(Calendar.MONTH) + 1;
        int year = cal.get(Calendar.YEAR);
        String dayString, monthString;
        if (day < 10) {
            dayString = "0" + day;
        } else
            dayString = "" + day;
        if (month < 10)
            monthString = "0" + month;
        else
            monthString = "" + month;

        return year + "-" + monthString + "-" + dayString;
    }

    /**
     * Builds a dialog that can't be dismissed by back, whose positive button opens the system
     * location settings and whose negative button just closes it.
     */
    private void buildAlertMessageNoGps() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(VoucherEntryActivity.this);
        builder.setTitle("GPS");
        builder.setMessage("GPS is turned OFF...\nDo U Want Turn On GPS..")
                .setCancelable(false)
                .setPositiveButton("Turn on GPS", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }


    /**
     * Checks the form in a fixed order and stops at the first problem. It shows a toast or a field
     * error, moves focus there, and returns true only when every check passes. The str_ values
     * must have been refreshed by SetValue first.
     */
    private boolean validateData() {
        View focusView = null;
        boolean cancel = false;

        if (str_fyear.equals("")) {
            focusView = Spn_fyear;
            cancel = true;
            Toast.makeText(getApplicationContext(), "कृप्या वित्तीय वर्ष चुनें !", Toast.LENGTH_LONG).show();
        } else if (str_fmnth.equalsIgnoreCase("")) {
            focusView = Spn_fmonth;
            cancel = true;

            Toast.makeText(getApplicationContext(), "कृप्या वित्तीय माह चुनें !", Toast.LENGTH_LONG).show();
        } else if (str_vnum.equals("")) {
            focusView = edt_vnum;
            edt_vnum.setError("कृप्या ओटीपी डालें ! ");
            cancel = true;

        }
        else if (edt_mobile.getText().toString().equalsIgnoreCase("")) {
            focusView = edt_mobile;
            cancel = true;
            edt_mobile.setError("कृपया मोबाइल नंबर डाले !");
        } else if (edt_mobile.getText().toString().length() != 10) {
            focusView = edt_mobile;
            cancel = true;
            edt_mobile.setError("कृपया मोबाइल नंबर सही डाले !");
        }
        else if (txt_voucherdate.getText().toString().equalsIgnoreCase("")) {
            focusView = txt_voucherdate;
            cancel = true;
            Toast.makeText(getApplicationContext(), "कृप्या  भाउचर दिनांक  चूने !", Toast.LENGTH_LONG).show();
        } else if (str_noofboys.equalsIgnoreCase("")) {
            focusView = edtnoOfboys;
            cancel = true;
            edtnoOfboys.setError("कृप्या  कृप्या  ल\u095cको की संख्या भरे ! ");
        }
        else if (str_noofgrls.equalsIgnoreCase("")) {
            focusView = edt_noOfGrls;
            cancel = true;
            edt_noOfGrls.setError("कृप्या  ल\u095cकियों की संख्या भरे ! ");
        } else if (str_Sc.equalsIgnoreCase("")) {
            focusView = edt_SC;
            cancel = true;
            edt_SC.setError("कृप्या  अनुसूचित जाति के बच्चों की संख्या भरे ! ");
        } else if (str_St.equalsIgnoreCase("")) {
            focusView = edt_ST;
            cancel = true;
            edt_ST.setError("कृप्या  अनुसूचित जाति के बच्चों की संख्या भरे ! ");
        } else if (str_dsablty.equalsIgnoreCase("")) {
            focusView = edt_disability;
            cancel = true;
            edt_disability.setError("कृप्या  बिकलांक  बच्चों की संख्या भरे ! ");
        } else if (str_totvoucher.equalsIgnoreCase("")) {
            focusView = edt_totvoucher;
            cancel = true;
            edt_totvoucher.setError("कृप्या भाउचर का कुल भार भरे  ! ");
        } else if(edtopendays.getText().toString().equalsIgnoreCase("")){
            focusView = edtopendays;
            cancel = true;
            edtopendays.setError("कृप्या इस महीने में आंगनवा\u0921\u093cी केंद्र के कुल खुले दिन भरे ! ");
        } else if (Integer.parseInt(edtopendays.getText().toString()) > Utiilties.getDaysInMonth(txt_voucherdate.getText().toString())) {
            focusView = edtopendays;
            cancel = true;
            edtopendays.setError("कृप्या इस महीने में आंगनवा\u0921\u093cी केंद्र के कुल खुले दिन सही भरे ! ");
        }
        else if (imageData == null && !getIntent().getStringExtra("from").equals("adapter")) {
            focusView = img_picture;
            cancel = true;
            Toast.makeText(getApplicationContext(), "कृप्या इमेज सेलेक्ट करे !", Toast.LENGTH_LONG).show();
        } else if (!edtnoOfboys.getText().toString().equals("") && !edt_noOfGrls.getText().toString().equals("")) {

            // SC, ST and disabled counts together may not exceed boys plus girls. For example, 10
            // boys and 8 girls give 18, while 6 SC, 5 ST and 9 disabled give 20, which is
            // rejected.
            int total_no_of_boys = Integer.parseInt(edtnoOfboys.getText().toString()) + Integer.parseInt(edt_noOfGrls.getText().toString());
            int total_no_other_casts =
                    Integer.parseInt(edt_SC.getText().toString())
                            + Integer.parseInt(edt_ST.getText().toString())
                            + Integer.parseInt(edt_disability.getText().toString());

            if (total_no_other_casts > total_no_of_boys) {
                focusView = edtnoOfboys;
                cancel = true;
                edtnoOfboys.setError("कुल ल\u095cके एवं ल\u095cकियों की संख्या दूसरे जातियों की संख्या के योग के बराबर नहीं है ! ");
            }
        }


        // focusView is set whenever cancel is true, so focus always lands on the first failing
        // field.
        if (cancel) {
            focusView.requestFocus();
        }
        return !cancel;
    }

    /**
     * Handles the camera result, using only RESULT_OK for CAMERA_PIC. The whole intent is kept in
     * imageData for saving, and when its integer KEY_PIC is 1 the bytes are decoded and shown as a
     * 500 x 500 thumbnail stretched to fill the view.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {

            case CAMERA_PIC:
                if (resultCode == RESULT_OK) {

                    byte[] byteArray = data.getByteArrayExtra("CapturedImage");

                    imageData = data;
                    switch (data.getIntExtra("KEY_PIC", 0)) {
                        case 1:
                            Bitmap thbnl = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.length);

                            img_picture.setScaleType(ImageView.ScaleType.FIT_XY);
                            img_picture.setImageBitmap(Utiilties.GenerateThumbnail(thbnl, 500, 500));
                            break;

                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }
    }
}
