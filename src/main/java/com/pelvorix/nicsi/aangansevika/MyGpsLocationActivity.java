/*
 * Screen for recording one anganbari centre's GPS-tagged photos, which either creates a new local
 * record or edits an existing one. onCreate reads the "from" extra: "home" fills the location
 * fields from intent strings, and anything else loads them from a serialized MyGpsDataEntity by
 * looking up names in the local database. The two toggles decide which photo panels show and set
 * the isBuilding and isWaterRes flags. CameraActivity returns each photo's bytes, and the building
 * photo also supplies latitude and longitude. Save builds a MyGpsDataEntity from the shared fields
 * and either inserts or updates it through DataBaseHelper.
 */
package com.pelvorix.nicsi.aangansevika;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.pelvorix.nicsi.database.DataBaseHelper;
import com.pelvorix.nicsi.entity.FyearWeb;
import com.pelvorix.nicsi.entity.MyGpsDataEntity;
import com.pelvorix.nicsi.utils.Utiilties;

import java.util.ArrayList;
import java.util.Calendar;

public class MyGpsLocationActivity extends Activity implements View.OnClickListener{
	/**
	 * Request code for CameraActivity; onActivityResult handles only this code.
	 */
	private static final int CAMERA_PIC=99;
	ToggleButton toggle_check_resource,toggle_check_building;
	RelativeLayout rel_aanganbaari_kendra,rel_water_res;
	LinearLayout take_pic_anganbari,take_pic_water_res;
	/**
	 * Location field pairs: the *value fields hold display names shown in the TextViews, and the
	 * *code fields hold the ids written into the saved entity.
	 */
	String PID="0",AREA="";
	ImageView img_aanganbari,img_water_res;
	int ThumbnailSize=0;
	byte[] imageData1,imageData2;
	Button save_inspection;
	String fyearvalue="";
	String districtvalue="";
	String userid="";
	String blockvalue="";
	String sectorvalue="";
	String panchayatvalue="";
	String f11value="";
	String f12value="";
	TextView text_dist,text_project,text_sector,text_awc;
	Spinner text_fy;
	String fyearcode="";
	String districtcode="";
	String blockcode="";
	String panchayatcode="";
	String panchayatcode2="";
	String sectorcode="";
	String latitude;
	String longitude;
	/**
	 * Flag strings are saved as they are: water source uses "yes"/"no" and building uses "Y"/"N".
	 * setDataforEdit compares them ignoring case.
	 */
	String isWaterRes="no";
	String isBuilding="N";
	ArrayList<FyearWeb> FList;
	/**
	 * Year ids in the same order as the spinner labels, with "0" at index 0 for the prompt entry,
	 * so a spinner position can be looked up here directly.
	 */
	ArrayList<String> spinnerYearlist;
	EditText edit_otp;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gps_location);
        // inIt must run before setDataforEdit, because the edit path reads spinnerYearlist and the
        // views that inIt sets up.
        inIt();
        // The "from" extra must always be present. The value "home" means a new record built from
        // login data; any other value means editing the entity passed under "object".
        if(getIntent().getStringExtra("from").equals("home")){
        	setCredentialData();
        }else{
        	setDataforEdit((MyGpsDataEntity) getIntent().getSerializableExtra("object"));
        }
        inItAction();
		
    }
	private void inIt() {
		toggle_check_resource=(ToggleButton)findViewById(R.id.toggle_check_resource);
		toggle_check_building=(ToggleButton)findViewById(R.id.toggle_check_building);
		
		rel_aanganbaari_kendra=(RelativeLayout)findViewById(R.id.rel_aanganbaari_kendra);
		rel_water_res=(RelativeLayout)findViewById(R.id.rel_water_res);
		
		take_pic_anganbari=(LinearLayout)findViewById(R.id.take_pic_anganbari);
		take_pic_water_res=(LinearLayout)findViewById(R.id.take_pic_water_res);
		
		img_aanganbari=(ImageView)findViewById(R.id.img_aanganbari);
		img_water_res=(ImageView)findViewById(R.id.img_water_res);
		save_inspection=(Button)findViewById(R.id.save_inspection);
		
		text_dist=(TextView)findViewById(R.id.text_dist);
		text_project=(TextView)findViewById(R.id.text_project);
		text_sector=(TextView)findViewById(R.id.text_sector);
		text_awc=(TextView)findViewById(R.id.text_awc);
		text_fy=(Spinner)findViewById(R.id.SPn_FyearId);
		edit_otp=(EditText)findViewById(R.id.edit_otp);
		// The water-source photo stays disabled until a building photo has been captured, or until
		// an edit loads a record with the building flag set.
		take_pic_water_res.setEnabled(false);
		
		
		FList = new DataBaseHelper(MyGpsLocationActivity.this).getFyear();
		loadFinancialSpinnerData(FList);
	}
	private void inItAction() {
		// Each panel starts as its toggle stands: hidden for a new record, shown where an edit has
		// already set the toggle, since the listeners attached below do not fire for that state.
		rel_aanganbaari_kendra.setVisibility(toggle_check_building.isChecked() ? View.VISIBLE : View.GONE);
		rel_water_res.setVisibility(toggle_check_resource.isChecked() ? View.VISIBLE : View.GONE);
		take_pic_anganbari.setOnClickListener(this);
		take_pic_water_res.setOnClickListener(this);
		save_inspection.setOnClickListener(this);
		// Keeps the water-source panel and isWaterRes in step with the toggle, so the saved flag
		// always matches what the user sees.
		toggle_check_resource.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					rel_water_res.setVisibility(View.VISIBLE);
					isWaterRes="yes";
				}else{
					rel_water_res.setVisibility(View.GONE);
					isWaterRes="no";
				}
				
			}
		});
		
		toggle_check_building.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(isChecked){
					rel_aanganbaari_kendra.setVisibility(View.VISIBLE);
					isBuilding="Y";
				}else{
					rel_aanganbaari_kendra.setVisibility(View.GONE);
					isBuilding="N";
				}
				
			}
		});
	}
	public void onClick(View v) {
		if(v.getId()==R.id.save_inspection){
			// Both branches build the same entity. The edit branch also copies sl_no from the
			// original record so that updateAnganbariDetails targets the same row. A result above
			// zero counts as success and closes the screen.
			if(getIntent().getStringExtra("from").equals("home")){
				if(edit_otp.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "एंटर ओटीपी !", Toast.LENGTH_LONG).show();
				}
				if(edit_otp.getText().toString().length()<4){
					Toast.makeText(getApplicationContext(), "वैलिड ओटीपी एंटर करे !", Toast.LENGTH_LONG).show();
				}else{
					MyGpsDataEntity entity=new MyGpsDataEntity();
					entity.setDistId(districtcode);
					entity.setProjectId(blockcode);
					entity.setSectorId(sectorcode);
					entity.setAwcid(panchayatcode);
					entity.setYearId(fyearcode);
					entity.setPhoto1(imageData1);
					entity.setPhoto2(imageData2);
					entity.setIsWaterRes(isWaterRes);
					entity.setIsBuilding(isBuilding);
					// A missing location is saved as an empty string rather than null; this
					// happens when no building photo was taken in this session.
					if(latitude!=null){
					  entity.setLatitude(latitude);
					}else{
						entity.setLatitude("");
					}
					if(longitude!=null){
						  entity.setLongitude(longitude);
					}else{
						entity.setLongitude("");
					}
					entity.setUserId(userid);
					entity.setOtp(edit_otp.getText().toString());
					entity.setUpdatedDate(getCurrentDate());
					DataBaseHelper dataBaseHelper=new DataBaseHelper(MyGpsLocationActivity.this);
					long res=dataBaseHelper.inserAnganbariDetails(entity);
					if(res>0){
						Toast.makeText(getApplicationContext(), "सुरक्षित हो गया", Toast.LENGTH_LONG).show();
						finish();
					}else{
						Toast.makeText(getApplicationContext(), "सुरक्षित नहीं हुआ", Toast.LENGTH_LONG).show();
					}
				}
				
			}else{
				if(edit_otp.getText().toString().equals("")){
					Toast.makeText(getApplicationContext(), "एंटर ओटीपी !", Toast.LENGTH_LONG).show();
				}
				if(edit_otp.getText().toString().length()<4){
					Toast.makeText(getApplicationContext(), "वैलिड ओटीपी एंटर करे !", Toast.LENGTH_LONG).show();
				}else{
					MyGpsDataEntity entity=new MyGpsDataEntity();
					  // The serial number comes from the original intent object, not from screen
					  // state, because the form has no field that holds it.
					  entity.setSl_no(((MyGpsDataEntity) getIntent().getSerializableExtra("object")).getSl_no());
					  entity.setDistId(districtcode);
					  entity.setProjectId(blockcode);
					  entity.setSectorId(sectorcode);
					  entity.setAwcid(panchayatcode);
					  entity.setYearId(fyearcode);
					  entity.setPhoto1(imageData1);
					  entity.setPhoto2(imageData2);
					  entity.setIsWaterRes(isWaterRes);
					  entity.setIsBuilding(isBuilding);
						if(latitude!=null){
						  entity.setLatitude(latitude);
						}else{
							entity.setLatitude("");
						}
						if(longitude!=null){
							  entity.setLongitude(longitude);
						}else{
							entity.setLongitude("");
						}
						entity.setUserId(userid);
						entity.setOtp(edit_otp.getText().toString());
						entity.setUpdatedDate(getCurrentDate());
						DataBaseHelper dataBaseHelper=new DataBaseHelper(MyGpsLocationActivity.this);
						long res=dataBaseHelper.updateAnganbariDetails(entity);
						if(res>0){
							Toast.makeText(getApplicationContext(), "Updated", Toast.LENGTH_LONG).show();
							finish();
						}else{
							Toast.makeText(getApplicationContext(), "Not Updated", Toast.LENGTH_LONG).show();
						}
				}
				
			}
			
		}else{
			// Any other clicked view opens the camera. KEY_PIC tells CameraActivity which slot the
			// photo belongs to ("1" for building, "3" for water source), and the result is read
			// back as an int.
			Intent iCamera=new Intent(getApplicationContext(),CameraActivity.class);
	    	  if(v.equals(take_pic_anganbari)){
	    		  iCamera.putExtra("KEY_PIC", "1");
	    		  
	    	  }else if(v.equals(take_pic_water_res)){
	    		  iCamera.putExtra("KEY_PIC", "3");
	    	  }
	    	  startActivityForResult(iCamera,CAMERA_PIC);
		}
	}
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	     {
	         switch (requestCode) {
	        	
	         case CAMERA_PIC:
	         {
	        	 if(resultCode==Activity.RESULT_OK){
	        		 // The image bytes are kept raw for saving and decoded only to show a 500x500
	        		 // thumbnail.
	        		 final byte[] imgData= data.getByteArrayExtra("CapturedImage");
	        		 int pic_id=data.getIntExtra("KEY_PIC", 0);
	        		 switch(pic_id){
		        		  case 1:
		        		   {
		        			  Bitmap bmp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
		            			
		            			img_aanganbari.setScaleType(ImageView.ScaleType.FIT_XY);
		        			    img_aanganbari.setImageBitmap(Utiilties.GenerateThumbnail(bmp, 500, 500));
		        			    imageData1=imgData;
		        			    
				                 // Only the building photo supplies the coordinates, so retaking
				                 // it replaces the latitude and longitude stored on the record.
				                 latitude=data.getStringExtra("Lat");
				                longitude=data.getStringExtra("Lng");
				                take_pic_water_res.setEnabled(true);
		        		    }
		        		     break;
		        		  case 3:
		        		    {
		        			
			        			  Bitmap bmp = BitmapFactory.decodeByteArray(imgData, 0, imgData.length);
			            			
			            		img_water_res.setScaleType(ImageView.ScaleType.FIT_XY);
			        			img_water_res.setImageBitmap(Utiilties.GenerateThumbnail(bmp, 500, 500));
		        			  imageData2=imgData;
		        		    }
		        		    break;
	        		  	}
	        			
	        		}
	        	 
	         }break;
	        
	         default:break;
	         }
	            
	        
	    }
	 
	 
	 /**
	  * Fills names and codes from intent extras supplied by the caller. awcCode2 is shown after
	  * the centre name but is never saved.
	  */
	 private void setCredentialData(){
		 fyearvalue=getIntent().getStringExtra("");
		 districtvalue=getIntent().getStringExtra("distName");
		 blockvalue=getIntent().getStringExtra("projectName");
		 sectorvalue=getIntent().getStringExtra("sectorName");
		 panchayatvalue=getIntent().getStringExtra("awcName");
		 districtcode=getIntent().getStringExtra("distCode");
		 blockcode=getIntent().getStringExtra("projectCode");
		 sectorcode=getIntent().getStringExtra("sectorCode");
		 panchayatcode=getIntent().getStringExtra("awcCode");
		 panchayatcode2=getIntent().getStringExtra("awcCode2");
		 userid=getIntent().getStringExtra("mobile");
		 
		 text_dist.setText(districtvalue);
		 text_project.setText(blockvalue);
		 text_sector.setText(sectorvalue);
		 text_awc.setText(panchayatvalue+" - "+panchayatcode2);
		 
	 }
	 
	 /**
	  * Turns the stored codes back into display names by querying the Fyear, District, Block,
	  * Sector and Panchayat tables. Each loop keeps the last matching row. All cursors and the
	  * helper are closed in finally, even if a lookup throws.
	  */
	 public void setDataforEdit(MyGpsDataEntity entity) {
		 
		 DataBaseHelper dataBaseHelper=new DataBaseHelper(MyGpsLocationActivity.this);
	     	SQLiteDatabase db=dataBaseHelper.getReadableDatabase();
		    Cursor cursorfyear=db.rawQuery("select Year,yearId from Fyear where yearId=?",new String[]{entity.getYearId()});
		    Cursor cursordistrict=db.rawQuery("select Code,Name from District where Code=?",new String[]{entity.getDistId()});
		    Cursor cursorProject=db.rawQuery("select Code,Name from Block where Code=?",new String[]{entity.getProjectId()});
		    Cursor cursorSector=db.rawQuery("select Code,Name from Sector where Code=?",new String[]{entity.getSectorId()});
		    // Looks up the centre by Code and takes slno as the secondary number shown after its
		    // name, matching what setCredentialData shows from awcCode2.
		    Cursor cursorawc=db.rawQuery("select slno , Name from Panchayat where Code = ?",new String[]{String.valueOf(entity.getAwcid())});
		    
		 try {
				 while (cursorfyear.moveToNext()) {
					 
				        fyearvalue=entity.getYearId();
						fyearcode=cursorfyear.getString(cursorfyear.getColumnIndex("yearId"));
						// The spinner's position equals the year id's index in spinnerYearlist.
						// The spinner is then locked so an edited record keeps its year.
						text_fy.setSelection(spinnerYearlist.indexOf(fyearvalue));
						text_fy.setEnabled(false);
					    }
				while (cursordistrict.moveToNext()) {
						districtvalue=cursordistrict.getString(cursordistrict.getColumnIndex("Name"));
						districtcode=entity.getDistId();
					     }
				while (cursorProject.moveToNext()) {
							
						blockvalue=cursorProject.getString(cursorProject.getColumnIndex("Name"));
						blockcode=entity.getProjectId();
					   }
				while (cursorSector.moveToNext()) {
							
					sectorvalue=cursorSector.getString(cursorSector.getColumnIndex("Name"));
					sectorcode=entity.getSectorId();
					   }
				while(cursorawc.moveToNext()){
					 panchayatvalue=cursorawc.getString(cursorawc.getColumnIndex("Name"));
					 panchayatcode2=cursorawc.getString(cursorawc.getColumnIndex("slno"));
				 }
				
				
			  } catch (Exception e) {
					e.printStackTrace();
				} finally {
							    cursorfyear.close();
							    cursordistrict.close();
							    cursorProject.close();
							    cursorSector.close();
							    cursorawc.close();
								dataBaseHelper.close();
				 
			}
		text_dist.setText(districtvalue);
      text_project.setText(blockvalue);
      text_sector.setText(sectorvalue);
      text_awc.setText(panchayatvalue+" - "+panchayatcode2);
      
      isBuilding=entity.getIsBuilding();
      isWaterRes=entity.getIsWaterRes();
      panchayatcode=entity.getAwcid();
      edit_otp.setText(entity.getOtp());
      latitude=entity.getLatitude();
      longitude=entity.getLongitude();
      userid=entity.getUserId();
      
      // The toggle listeners are attached later, in inItAction, which then shows the panel of each
      // toggle set here. The stored photo bytes are carried over so a save without retaking keeps
      // them.
      if(isBuilding.equalsIgnoreCase("Y")){
    	  toggle_check_building.setChecked(true);
    	  imageData1=entity.getPhoto1();
    	  take_pic_water_res.setEnabled(true);
    	  if(Utiilties.BitArrayToString(imageData1)!=null){
    		  img_aanganbari.setImageBitmap(Utiilties.StringToBitMap(Utiilties.BitArrayToString(imageData1)));
    	  }
      }else{
    	  toggle_check_building.setChecked(false);
      }
      
      if(isWaterRes.equalsIgnoreCase("yes")){
    	  toggle_check_resource.setChecked(true);
    	  imageData2=entity.getPhoto2();
    	  if(Utiilties.BitArrayToString(imageData2)!=null){
    		  img_water_res.setImageBitmap(Utiilties.StringToBitMap(Utiilties.BitArrayToString(imageData2)));
    	  }
      }else{
    	  toggle_check_resource.setChecked(false);
      }
}

	/**
	 * Returns the current device date as month-day-year with two-digit day and month. MONTH is
	 * zero-based, so 1 is added; for example, day 5 in month index 2 gives "03-05-" followed by
	 * the year.
	 */
	public String getCurrentDate(){
			Calendar cal=Calendar.getInstance();
			int day=cal.get(Calendar.DAY_OF_MONTH);
			int month=cal.get(Calendar.MONTH)+1;
			int year=cal.get(Calendar.YEAR);
			
			String dayString="";
			if(day<10){
				dayString="0"+day;
			}else{
				dayString=""+day;
			}
			
			String monthString="";
			if(month<10){
				monthString="0"+month;
			}else{
				monthString=""+month;
			}
			return monthString+"-"+dayString+"-"+year;
			
		}
	 /**
	  * Builds the labels with a prompt at position 0, so position n maps to fList entry n-1. For
	  * example, position 1 maps to FList.get(0), whose id is spinnerYearlist.get(1).
	  */
	 private void loadFinancialSpinnerData(ArrayList<FyearWeb> fList){

			ArrayList<String> lables = new ArrayList<String>();
			spinnerYearlist = new ArrayList<String>();
			
			lables.add("-वित्तीय वर्ष चुनें -");
			spinnerYearlist.add("0");
			for(int i=0;i<fList.size();i++)
			{
				lables.add(fList.get(i).getYear());
				FyearWeb fWeb = fList.get(i);
				spinnerYearlist.add(fWeb.getFyearId());
			}
			ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(MyGpsLocationActivity.this, android.R.layout.simple_list_item_1, lables);

			text_fy.setAdapter(spinnerAdapter);
			// Selects the first real year by default, not the prompt.
			text_fy.setSelection(1);

			text_fy.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {
					FyearWeb fid = new FyearWeb();
					// Position 0 is the prompt, so fyearcode keeps its previous value when the
					// prompt is picked.
					if (position != 0) {
						
						 fid = FList.get(position-1);
						
						fyearcode=fid.getFyearId().trim();


					}
					
				}

		
				@Override
				public void onNothingSelected(AdapterView<?> parent) {
					
					fyearcode="";
				
				
				}
			});
		
			

		}
	 
}
