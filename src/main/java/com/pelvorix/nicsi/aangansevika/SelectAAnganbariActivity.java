/*
 * Lets the user pick a district, project, sector and AWC through four chained spinners, or find
 * one AWC directly by a typed code, and then asks a web service to send an OTP for the chosen
 * centre. Districts always come from the local database; each lower level is fetched from the web
 * service when online, saved locally and read back, or read from the local database alone when
 * offline. Each spinner's selection listener writes the chosen name and code into shared static
 * fields and then loads the next level, so data flows strictly downward from district to AWC. The
 * next button checks those static codes in order, and on success the OTP task opens either the GPS
 * or the voucher screen, depending on the "from" extra of the launching Intent.
 */
package com.pelvorix.nicsi.aangansevika;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvorix.nicsi.database.DataBaseHelper;
import com.pelvorix.nicsi.entity.AwcWeb;
import com.pelvorix.nicsi.entity.DistrictData;
import com.pelvorix.nicsi.entity.ProjectWeb;
import com.pelvorix.nicsi.entity.SectorWeb;
import com.pelvorix.nicsi.utils.Utiilties;
import com.pelvorix.nicsi.webservice.WebServiceHelper;

import java.util.ArrayList;

import tourguide.tourguide.Overlay;
import tourguide.tourguide.Pointer;
import tourguide.tourguide.ToolTip;
import tourguide.tourguide.TourGuide;

/*
 * Activity for selecting ,searching and showing aanganbari information.
 */

public class SelectAAnganbariActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Text typed here is trimmed and sent as the AWC code search term when the search icon is
     * tapped.
     */
    EditText edit_serching;
    ImageView msearch;
    Spinner SpinerDist, SpinerProject, SpinerSector, SpinerAwc;
    /**
     * Static, so these display names are shared by every instance of the activity and keep their
     * values after it finishes; the OTP task copies them into the next screen's Intent.
     */
    public static String DistName = "", ProjectkName = "", SectorName = "", AwcName = "";//selected area
    /**
     * "0" marks a level as not chosen; onClick refuses to continue while any of DistCode,
     * ProjectCode, SectorCode or AwcCode is still "0". AwcCode holds the row code used for the OTP
     * request, while AwcCode2 holds the separate AWC code that is shown in labels and forwarded as
     * "awcCode2".
     */
    public static String DistCode = "0", ProjectCode = "0", SectorCode = "0", AwcCode = "0", AwcCode2 = "0"; //selected area
    /**
     * ll_spiners holds the four-spinner picker and ll_awc_detail holds the single search result; a
     * successful search hides the first and shows the second.
     */
    LinearLayout ll_spiners, ll_awc_detail;
    TextView text_awc;
    Button button_next;
    /**
     * Each of these four lists is in the same order as its spinner's entries minus the hint at
     * position 0, so spinner position pos maps to list index pos - 1.
     */
    ArrayList<DistrictData> totaldistrictData;//local data arralist
    ArrayList<ProjectWeb> totalprojectData;//local data arralist
    ArrayList<SectorWeb> totalsectorData;//local data arralist
    ArrayList<AwcWeb> totalawcData;//local data arralist
    /**
     * Backing lists for the spinner adapters; each starts with the hint string and then adds one
     * display label per data row.
     */
    ArrayList<String> districts = new ArrayList<String>(); //for spiner
    ArrayList<String> projects = new ArrayList<String>(); //for spiner
    ArrayList<String> sectors = new ArrayList<String>(); //for spiner
    ArrayList<String> awcs = new ArrayList<String>(); //for spiner
    ProgressDialog dialog; //ProgressDialog dialog class for set progress message

    // for tour guide
    TourGuide mTourGuideHandler;

    /**
     * initialize must run before loadDistrictData, because loading districts sets an adapter and
     * listener on SpinerDist, which is only found in initialize.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_aanganbari);
        initialize();
        loadDistrictData();

    }
    /**
     * Looks up every view from the inflated layout and registers this activity as click handler
     * for only the next button and the search icon, which are the two ids onClick tells apart.
     */
    private void initialize() {
        SpinerDist = (Spinner) findViewById(R.id.SpinerDist);
        SpinerProject = (Spinner) findViewById(R.id.SpinerProject);
        SpinerSector = (Spinner) findViewById(R.id.SpinerSector);
        SpinerAwc = (Spinner) findViewById(R.id.SpinerAwc);
        edit_serching = (EditText) findViewById(R.id.edit_serching);
        msearch = (ImageView) findViewById(R.id.msearch);
        ll_awc_detail = (LinearLayout) findViewById(R.id.ll_awc_detail);
        ll_spiners = (LinearLayout) findViewById(R.id.ll_spiners);
        text_awc = (TextView) findViewById(R.id.text_awc);
        button_next = (Button) findViewById(R.id.button_next);
        button_next.setOnClickListener(this);
        msearch.setOnClickListener(this);

    }
    /**
     * this method load districts data from local database and set it in spiner
     */
    private void loadDistrictData() {

        DataBaseHelper districtdata = new DataBaseHelper(this);
        totaldistrictData = districtdata.getDistrictDataLocal();
        // The loop runs size + 1 times: index 0 adds the hint and index i adds row i - 1. With
        // three districts the list becomes hint, row0, row1, row2, four entries in total.
        for (int i = 0; i <= totaldistrictData.size(); i++) {
            if (i == 0) {
                districts.add(getResources().getString(R.string.select_spinner_hint));
            } else {
                districts.add(totaldistrictData.get(i - 1).getValue());
            }
        }
        SpinerDist.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spiner_item, R.id.text_spiner_item, districts));
        SpinerDist.setSelection(0);
        // Choosing position 2 with three districts reads totaldistrictData.get(1), stores its
        // value and code, and starts loading projects for that code; choosing the hint resets
        // DistCode to "0" and loads nothing further.
        SpinerDist.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                if (pos == 0) {
                    DistName = getResources().getString(R.string.select_spinner_hint);
                    DistCode = "0";
                } else {
                    DistName = totaldistrictData.get(pos - 1).getValue();
                    DistCode = totaldistrictData.get(pos - 1).getCode();
                    loadProjectData();
                }

            }

            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }
    /**
     * this method load project data from online url or local database and set it in spiner
     */
    private void loadProjectData() {
        if (Utiilties.isOnline(getApplicationContext())) {
            new LoadProjectData(DistCode).execute();
        } else {
            totalprojectData = new DataBaseHelper(getApplicationContext()).getProjectDataLocal(DistCode);
            // Only a non-empty local result replaces the project list; projects is cleared first
            // so entries from an earlier district are not appended to.
            if (totalprojectData.size() > 0) {
                projects.clear();
                for (int i = 0; i <= totalprojectData.size(); i++) {
                    if (i == 0) {
                        projects.add(getResources().getString(R.string.select_spinner_hint));
                    } else {
                        projects.add(totalprojectData.get(i - 1).getValue());
                    }
                }
                SpinerProject.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spiner_item, R.id.text_spiner_item, projects));
                SpinerProject.setSelection(0);
                // The listener is attached each time new data is shown; selecting a real project
                // records its name and code and cascades into loadSectorData.
                SpinerProject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                        if (pos == 0) {
                            ProjectkName = getResources().getString(R.string.select_spinner_hint);
                            ProjectCode = "0";
                        } else {
                            ProjectkName = totalprojectData.get(pos - 1).getValue();
                            ProjectCode = totalprojectData.get(pos - 1).getCode();
                            loadSectorData();
                        }

                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "No data in local database", Toast.LENGTH_LONG).show();
                totalprojectData.clear();
                projects.clear();
                projects.add(getResources().getString(R.string.select_spinner_hint));
                SpinerProject.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spiner_item, R.id.text_spiner_item, projects));
                SpinerProject.setSelection(0);

            }

        }

    }

    /**
     * this method load sector data from online url or local database and set it in spiner
     */
    private void loadSectorData() {
        if (Utiilties.isOnline(getApplicationContext())) {
            new LoadSectorData(DistCode, ProjectCode).execute();
        } else {
            totalsectorData = new DataBaseHelper(getApplicationContext()).getSectorDataLocal(ProjectCode);
            if (totalsectorData.size() > 0) { //if sector data exists
                sectors.clear();
                // Same hint-plus-rows layout as the other spinners: two sectors produce three
                // entries, and position 1 maps to totalsectorData.get(0).
                for (int i = 0; i <= totalsectorData.size(); i++) {
                    if (i == 0) {
                        sectors.add(getResources().getString(R.string.select_spinner_hint));
                    } else {
                        sectors.add(totalsectorData.get(i - 1).getValue());
                    }
                }
                SpinerSector.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spiner_item, R.id.text_spiner_item, sectors));
                SpinerSector.setSelection(0);
                SpinerSector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // A real sector selection sets SectorName and SectorCode and then calls
                    // loadPanchayatData, which fills the AWC spinner.
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        if (pos == 0) {
                            SectorName = getResources().getString(R.string.select_spinner_hint);
                            SectorCode = "0";
                        } else {
                            SectorName = totalsectorData.get(pos - 1).getValue();
                            SectorCode = totalsectorData.get(pos - 1).getCode();
                            loadPanchayatData();
                        }

                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "No data in local database", Toast.LENGTH_LONG).show();
                totalsectorData.clear();
                sectors.clear();
                sectors.add(getResources().getString(R.string.select_spinner_hint));
                SpinerSector.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spiner_item, R.id.text_spiner_item, sectors));
                SpinerSector.setSelection(0);

            }
        }

    }

    /**
     * this method load aanganbari data from online url or local database and set it in spiner
     */
    private void loadPanchayatData() {

        if (Utiilties.isOnline(getApplicationContext())) {
            new LoadAwcData(DistCode, ProjectCode, SectorCode).execute();
        } else {

            totalawcData = new DataBaseHelper(getApplicationContext()).getAwcDataLocal(ProjectCode);
            if (totalawcData.size() > 0) {//if panchayat data exists
                awcs.clear();
                for (int i = 0; i <= totalawcData.size(); i++) {
                    if (i == 0) {
                        awcs.add(getResources().getString(R.string.select_spinner_hint));
                    } else {
                        // Each AWC label joins the centre's value and its AWC code with a hyphen,
                        // so two centres with the same value can still be told apart in the list.
                        awcs.add(totalawcData.get(i - 1).getValue() + "-" + totalawcData.get(i - 1).getAWC_Code());//set data in list item-wise
                    }
                }
                SpinerAwc.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spiner_item, R.id.text_spiner_item, awcs));
                SpinerAwc.setSelection(0);
                SpinerAwc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    // Three values are kept per AWC: AwcName from getValue, AwcCode from getCode
                    // (the one checked by onClick and sent for the OTP), and AwcCode2 from
                    // getAWC_Code.
                    public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                        if (pos == 0) {
                            AwcName = getResources().getString(R.string.select_spinner_hint);
                            AwcCode = "0";
                        } else {
                            AwcName = totalawcData.get(pos - 1).getValue();
                            AwcCode = totalawcData.get(pos - 1).getCode();
                            AwcCode2 = totalawcData.get(pos - 1).getAWC_Code();
                        }

                    }

                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });
            } else {
                Toast.makeText(getApplicationContext(), "No data in local database", Toast.LENGTH_LONG).show();
                totalawcData.clear();
                awcs.clear();
                awcs.add(getResources().getString(R.string.select_spinner_hint));
                SpinerAwc.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spiner_item, R.id.text_spiner_item, awcs));
                SpinerAwc.setSelection(0);

            }
        }

    }
    /**
     * Handles the two clickable views; the next button checks the four codes from the top level
     * down and shows a toast for the first one still at "0", so only one missing level is reported
     * per press.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.button_next) { //if button next clicked
            if (mTourGuideHandler != null) {
                mTourGuideHandler.cleanUp();
            }
            if (DistCode.equals("0")) {
                Toast.makeText(getApplicationContext(), "कृपया जिला चुने !", Toast.LENGTH_LONG).show();
            } else if (ProjectCode.equals("0")) {
                Toast.makeText(getApplicationContext(), "कृपया प्रोजेक्ट चुने !", Toast.LENGTH_LONG).show();
            } else if (SectorCode.equals("0")) {
                Toast.makeText(getApplicationContext(), "कृपया सेक्टर चुने !", Toast.LENGTH_LONG).show();
            } else if (AwcCode.equals("0")) {
                Toast.makeText(getApplicationContext(), "कृपया आगनबा\u095cी चुने !", Toast.LENGTH_LONG).show();
            } else {
                // The OTP request needs the network, so offline the press only shows a toast and
                // nothing else changes.
                if (Utiilties.isOnline(SelectAAnganbariActivity.this)) {   //if internet on
                    // The codes are passed as varargs in the order district, project, AWC;
                    // SectorCode is checked above but is not part of this request.
                    new SearchSevikaMobNo().execute(DistCode, ProjectCode, AwcCode);  // execute calling assync class for search mobile numbr

                } else {  //is inernet off
                    Toast.makeText(getApplicationContext(), "कृपया इंटरनेट कनेक्शन ऑन करे !", Toast.LENGTH_LONG).show();
                }

            }

        } else if (v.getId() == R.id.msearch) {  //search by awc code

            // An empty box still starts a search, with an empty string as its only argument.
            new MySearching().execute(edit_serching.getText().toString().trim());

        }

    }

    /**
     * this class search mobile numbs by dist,project,awcid
     */
    private class SearchSevikaMobNo extends AsyncTask<String, Void, String> {

        /**
         * Each task has its own dialog, made when the task is made, so a second task does not
         * reuse a dialog that is already closed.
         */
        private final ProgressDialog dialog = new ProgressDialog(SelectAAnganbariActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog cannot be closed by touching outside it, which keeps the user from
            // working the spinners while the request is running.
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("सेंडिंग ओटीपी ...");
            dialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {

            String m_from = getIntent().getStringExtra("from");
            if (m_from.equals("gps")) {  //call method for search for gps
                return WebServiceHelper.searchSevikaMobileGps(strings);
            } else { //call method for search for voucher
                return WebServiceHelper.searchSevikaMobile(strings);
            }

        }

        @Override
        protected void onPostExecute(String res) {
            super.onPostExecute(res);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            //0 for otp fail,2 for mobile not registered,otherwise otp sent
            if (res != null) {//if data available

                if (res.equals("0")) {
                    Toast.makeText(getApplicationContext(), "ओटीपी सेंडिंग फेल ! पुनः प्रयास करें !", Toast.LENGTH_LONG).show();
                } else if (res.equals("2")) {
                    Toast.makeText(getApplicationContext(), "आपका मोबाइल नंबर पंजीकृत नहीं है ! कृपया मोबाइल नंबर पंजीकृत करवाए !", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(getApplicationContext(), "ओटीपी आपके मोबाइल पे सेंड कर दिआ गया है !", Toast.LENGTH_LONG).show();
                    // A success reply is split on commas and the third field, tokens[2], is passed
                    // on as the mobile number, so the reply must contain at least three
                    // comma-separated fields.
                    String[] tokens = res.split(",");
                    Intent intent = null;
                    // The same "from" extra that chose the web endpoint now chooses the target
                    // screen, so the GPS search always leads to MyGpsLocationActivity and the
                    // voucher search to VoucherEntryActivity.
                    String m_from = getIntent().getStringExtra("from");
                    if (m_from.equals("gps")) {  //call activity for gps screen
                        intent = new Intent(getApplicationContext(), MyGpsLocationActivity.class);
                    } else {
                        intent = new Intent(getApplicationContext(), VoucherEntryActivity.class); //for voucher screen
                    }
                    //set all datas
                    intent.putExtra("from", "home");
                    // The static fields are read at this point, so they carry whatever the
                    // spinners or the code search last set.
                    intent.putExtra("distName", DistName);
                    intent.putExtra("distCode", DistCode);
                    intent.putExtra("projectName", ProjectkName);
                    intent.putExtra("projectCode", ProjectCode);
                    intent.putExtra("sectorName", SectorName);
                    intent.putExtra("sectorCode", SectorCode);
                    intent.putExtra("awcCode", AwcCode);
                    intent.putExtra("awcCode2", AwcCode2);
                    intent.putExtra("awcName", AwcName);
                    intent.putExtra("mobile", tokens[2]);
                    startActivity(intent);
                    // finish removes this screen from the back stack, so pressing back on the next
                    // screen does not return to the selection.
                    finish();
                }
            } else {//if data not available

                Toast.makeText(getApplicationContext(), "ओटीपी सेंडिंग फेल ! पुनः प्रयास करें !", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * this class search aanganbari by awc code
     */
    private class MySearching extends AsyncTask<String, Void, ArrayList<AwcWeb>> {

        private final ProgressDialog dialog = new ProgressDialog(SelectAAnganbariActivity.this);

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("सर्चिंग ...");
            dialog.show();

        }

        @Override
        protected ArrayList<AwcWeb> doInBackground(String... strings) {

            return WebServiceHelper.searchAWCBYGOICODE(strings);
        }

        @Override
        protected void onPostExecute(ArrayList<AwcWeb> res) {
            super.onPostExecute(res);
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // Only res.get(0) is used; any later matches in the list are ignored.
            if (res != null && res.size() > 0) {
                ll_spiners.setVisibility(View.GONE);
                ll_awc_detail.setVisibility(View.VISIBLE);

                text_awc.setText(res.get(0).getValue() + "-" + res.get(0).getAWC_Code());

                // Starts a click-technique tour whose pointer, tooltip and overlay sit on
                // button_next, guiding the user to press it next; onClick cleans it up.
                mTourGuideHandler = TourGuide.init(SelectAAnganbariActivity.this)
                        .with(TourGuide.Technique.Click)
                        .setPointer(new Pointer())
                        .setToolTip(new ToolTip()
                                .setTitle("स्वागत है !")
                                .setDescription("शुरू करने के लिए -(आगे बढ़े)- पर क्लिक करें ..."))
                        .setOverlay(new Overlay())
                        .playOn(button_next);


                // Fills every static selection field from the first match so that onClick's "0"
                // checks pass without the spinners. The name fields for district, project and
                // sector take the same code getters as the code fields, so the next screen
                // receives codes in place of those names.
                DistName = res.get(0).getDist_Code();
                DistCode = res.get(0).getDist_Code();
                ProjectkName = res.get(0).getProject_Code();
                ProjectCode = res.get(0).getProject_Code();
                SectorCode = res.get(0).getSectorCode();
                SectorName = res.get(0).getSectorCode();
                AwcName = res.get(0).getValue();
                AwcCode = res.get(0).getCode();
                AwcCode2 = res.get(0).getAWC_Code();


            } else {

                Toast.makeText(getApplicationContext(), "कोई परिणाम नहीं मिला ! पुनः प्रयास करें !", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * this class fetch aanganbari datas from webservice
     */
    private class LoadAwcData extends AsyncTask<String, Void, ArrayList<AwcWeb>> {
        /**
         * The codes are captured at construction, so the request uses the values that were
         * selected when the task was created.
         */
        String distCode, blockCode, sectorCode;
        private final ProgressDialog dialog = new ProgressDialog(SelectAAnganbariActivity.this);

        public LoadAwcData(String distCode, String blockCode, String sectorCode) {
            this.distCode = distCode;
            this.blockCode = blockCode;
            this.sectorCode = sectorCode;
        }

        @Override
        protected void onPreExecute() {

            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Loading...");
            dialog.show();

        }

        @Override
        protected ArrayList<AwcWeb> doInBackground(String... param) {

            // Writes the raw web result into the shared totalawcData field as well as returning
            // it; onPostExecute then replaces the field with the rows read back from the database.
            totalawcData = WebServiceHelper.getPanchayatData(distCode, blockCode, sectorCode);
            return totalawcData;
        }

        @Override
        protected void onPostExecute(ArrayList<AwcWeb> result) {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            // A null result leaves the spinner as it was and shows no message; only a non-empty
            // list is saved and displayed.
            if (result != null) {
                if (result.size() > 0) { //if awc data fetched then

                    DataBaseHelper placeData = new DataBaseHelper(getApplicationContext());
                    placeData.setPanchayatDataLocal(result);//saving  data in local database
                    // The spinner is built from the database copy looked up by the activity's
                    // current ProjectCode, not directly from result, so the labels and the pos - 1
                    // lookups use the same list.
                    totalawcData = new DataBaseHelper(getApplicationContext()).getAwcDataLocal(ProjectCode); //get data again from local database

                    //set data in awc spiner from list item wise
                    awcs.clear();
                    for (int i = 0; i <= totalawcData.size(); i++) {
                        if (i == 0) {
                            awcs.add(getResources().getString(R.string.select_spinner_hint));
                        } else {
                            // The online labels put spaces around the hyphen, unlike the offline
                            // labels.
                            awcs.add(totalawcData.get(i - 1).getValue() + " - " + totalawcData.get(i - 1).getAWC_Code());
                        }
                    }
                    SpinerAwc.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spiner_item, R.id.text_spiner_item, awcs));
                    SpinerAwc.setSelection(0);
                    SpinerAwc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                            if (pos == 0) {
                                AwcName = getResources().getString(R.string.select_spinner_hint);
                                AwcCode = "0";
                            } else {

                                AwcName = totalawcData.get(pos - 1).getValue();
                                AwcCode = totalawcData.get(pos - 1).getCode();
                                AwcCode2 = totalawcData.get(pos - 1).getAWC_Code();

                                // A tour toward button_next is started each time a real AWC is
                                // picked, and the new handler replaces the one held in
                                // mTourGuideHandler.
                                mTourGuideHandler = TourGuide.init(SelectAAnganbariActivity.this)
                                        .with(TourGuide.Technique.Click)
                                        .setPointer(new Pointer())
                                        .setToolTip(new ToolTip()
                                                .setTitle("स्वागत है !")
                                                .setDescription("शुरू करने के लिए -(आगे बढ़े)- पर क्लिक करें ..."))
                                        .setOverlay(new Overlay())
                                        .playOn(button_next);
                            }

                        }

                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });

                } else {//if awc data fetching fail
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.loading_fail), Toast.LENGTH_LONG).show();
                    Log.e("awc fail===", "awc database");
                }
            }
        }
    }

    /**
     * this class load sector data from online url and save it in local database
     */
    private class LoadSectorData extends AsyncTask<String, Void, ArrayList<SectorWeb>> {

        String distCode, blockCode;
        /**
         * Holds the raw web result; sectors is a separate list that belongs to this task and hides
         * the activity's own sectors field, so each run starts from an empty label list.
         */
        ArrayList<SectorWeb> sectortlist = new ArrayList<SectorWeb>();
        ArrayList<String> sectors = new ArrayList<String>();
        private final ProgressDialog dialog = new ProgressDialog(SelectAAnganbariActivity.this);

        public LoadSectorData(String distCode, String blockCode) {
            this.distCode = distCode;
            this.blockCode = blockCode;
        }

        @Override
        protected void onPreExecute() {

            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Loading...");
            dialog.show();

        }

        @Override
        protected ArrayList<SectorWeb> doInBackground(String... param) {

            sectortlist = WebServiceHelper.getSectorData(distCode, blockCode);
            return sectortlist;
        }

        @Override
        protected void onPostExecute(ArrayList<SectorWeb> result) {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                if (result.size() > 0) { //if sector data fetched then
                    DataBaseHelper placeData = new DataBaseHelper(getApplicationContext());
                    // The spinner is filled only when setSectorDataLocal returns a value above
                    // zero; otherwise the data are fetched but the sector spinner keeps its
                    // earlier adapter.
                    long i = placeData.setSectorDataLocal(result); //save  data in local database
                    // Read back by the activity's current ProjectCode rather than this task's
                    // blockCode field.
                    totalsectorData = new DataBaseHelper(getApplicationContext()).getSectorDataLocal(ProjectCode);
                    if (i > 0) {
                        //set data in sector spiner from list item wise
                        for (int a = 0; a <= totalsectorData.size(); a++) {
                            if (a == 0) {
                                sectors.add(getResources().getString(R.string.select_spinner_hint));
                            } else {
                                sectors.add(totalsectorData.get(a - 1).getValue());
                            }
                        }
                        SpinerSector.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spiner_item, R.id.text_spiner_item, sectors));
                        SpinerSector.setSelection(0);
                        SpinerSector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                if (pos == 0) {
                                    SectorName = getResources().getString(R.string.select_spinner_hint);
                                    SectorCode = "0";

                                } else {
                                    SectorName = totalsectorData.get(pos - 1).getValue();
                                    SectorCode = totalsectorData.get(pos - 1).getCode();
                                    // Selecting a sector here continues the cascade in the same
                                    // way as the offline listener, through loadPanchayatData.
                                    loadPanchayatData();

                                }

                            }

                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });

                    }
                } else {//if sector data fetching fail
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.loading_fail), Toast.LENGTH_LONG).show();
                    Log.e("sector fail===", "sector database");
                }
            }
        }
    }

    /**
     * this class load project data from online url and save it in local database
     */
    private class LoadProjectData extends AsyncTask<String, Void, ArrayList<ProjectWeb>> {

        String distCode;
        ArrayList<ProjectWeb> blocklist = new ArrayList<ProjectWeb>();
        /**
         * Hides the activity's projects field; because this list is new for each task, the spinner
         * built here never holds labels from an earlier run.
         */
        ArrayList<String> projects = new ArrayList<String>();
        private final ProgressDialog dialog = new ProgressDialog(SelectAAnganbariActivity.this);

        public LoadProjectData(String distCode) {
            this.distCode = distCode;
        }

        @Override
        protected void onPreExecute() {

            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Loading...");
            dialog.show();

        }

        @Override
        protected ArrayList<ProjectWeb> doInBackground(String... param) {

            blocklist = WebServiceHelper.getBlockData(distCode);
            return blocklist;
        }

        @Override
        protected void onPostExecute(ArrayList<ProjectWeb> result) {

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result != null) {
                if (result.size() > 0) { //if project data fetched then
                    DataBaseHelper placeData = new DataBaseHelper(getApplicationContext());
                    // Rows are saved under the distCode captured by this task but read back with
                    // the activity's static DistCode, so both match only while the district
                    // selection is unchanged during the fetch.
                    placeData.setProjectDataLocal(result, distCode); //save  data in local database
                    totalprojectData = new DataBaseHelper(getApplicationContext()).getProjectDataLocal(DistCode);
                    if (totalprojectData.size() > 0) {
                        //set data in project spiner from list item wise
                        for (int j = 0; j <= totalprojectData.size(); j++) {
                            if (j == 0) {
                                projects.add(getResources().getString(R.string.select_spinner_hint));
                            } else {
                                projects.add(totalprojectData.get(j - 1).getValue());
                            }
                        }
                        SpinerProject.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spiner_item, R.id.text_spiner_item, projects));
                        SpinerProject.setSelection(0);

                        SpinerProject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {

                                if (pos == 0) {
                                    ProjectkName = getResources().getString(R.string.select_spinner_hint);
                                    ProjectCode = "0";
                                } else {
                                    ProjectkName = totalprojectData.get(pos - 1).getValue();
                                    ProjectCode = totalprojectData.get(pos - 1).getCode();
                                    // A real project choice continues the cascade into
                                    // loadSectorData, which goes online or offline depending on
                                    // the connection at that moment.
                                    loadSectorData();

                                }

                            }

                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    }

                } else {//if project data fetching fail
                    // Only the non-null, empty case reaches this branch; a null result from the
                    // fetch skips both the toast and the spinner reset.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.loading_fail), Toast.LENGTH_LONG).show();
                    // The spinner drops the previous district's projects and keeps the hint alone.
                    projects.add(getResources().getString(R.string.select_spinner_hint));
                    // Setting a new adapter replaces the whole project spinner, and its selection
                    // listener is not set again here.
                    SpinerProject.setAdapter(new ArrayAdapter(getApplicationContext(), R.layout.spiner_item, R.id.text_spiner_item, projects));
                }
            }
        }
    }

}
