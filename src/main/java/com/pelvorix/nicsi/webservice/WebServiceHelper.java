/*
 * Wraps every call the app makes to one SOAP web service using ksoap2, either reading lists of
 * master data (financial years, months, districts, projects, sectors, centres) or uploading
 * records and returning the server's reply as text. List readers go through a getServerData
 * overload, which builds a request with zero to five named string arguments, posts it and returns
 * the response object or null on any exception. Each reader then walks the response's child
 * properties and wraps every SoapObject child in an entity class. Upload and search methods build
 * their own request with many properties and return the response's toString, or null when the call
 * fails.
 */
package com.pelvorix.nicsi.webservice;

import android.util.Base64;

import com.pelvorix.nicsi.entity.AwcWeb;
import com.pelvorix.nicsi.entity.DistrictData;
import com.pelvorix.nicsi.entity.Financialmnth;
import com.pelvorix.nicsi.entity.FyearWeb;
import com.pelvorix.nicsi.entity.MyGpsDataEntity;
import com.pelvorix.nicsi.entity.ProjectWeb;
import com.pelvorix.nicsi.entity.SectorWeb;
import com.pelvorix.nicsi.entity.UserDetails;
import com.pelvorix.nicsi.entity.Versioninfo;
import com.pelvorix.nicsi.entity.VoucherEntity;

import java.util.ArrayList;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

public class WebServiceHelper {

    /**
     * Read once when the class loads; the system property overrides the default endpoint, and
     * every transport in this class posts to this URL.
     */
    public static final String SERVICEURL1 = System.getProperty("aangansevika.service.url", "http://service-host.example/aangansevikawebservice.asmx");
    /**
     * Used both as the XML namespace of each request and, joined with the operation name, as the
     * SOAPAction header, so it must keep the exact form the service expects.
     */
    public static final String SERVICENAMESPACE = "http://service-host.example/";
    /**
     * Each constant below is a remote operation name; the request element and SOAPAction are built
     * from it, so a typo yields a server-side fault rather than a compile error.
     */
    public static final String APPVERSION_METHOD = "getAppLatest";
    private static final String FYEAR_METHOD = "FyearList";
    private static final String MONTH_METHOD = "fMonth";
    private static final String DISTRICT_METHOD = "DistrictList";
    private static final String BLOCK_METHOD = "ProjectList";
    private static final String SECTOR_METHOD = "SectorList";
    private static final String PANCHAYAT_METHOD = "AanganwadiList";
    private static final String UPLOAD_SEVIKA_VOUCHER = "InsertData";
    private static final String SEARCH_SEVIKA_MOBILE_GPS = "SearchSevikaMobNoForGPS";
    private static final String UPLOAD_METHOD_GPS = "InsertAanganwadiImage";
    private static final String GET_MONTHLY_ADMIN_NO_REPORT_DATA = "getMonthlyAdminNoReportData";
    private static final String SEARCH_SEVIKA_MOBILE = "SearchSevikaMobNo";
    private static final String SEARCH_AWC_BY_GOICODE = "SearchBYGOICODE";
    /**
     * Names the same remote operation as BLOCK_METHOD, but getProjectList parses the result into
     * AwcWeb objects while getBlockData uses ProjectWeb.
     */
    private static final String GETPROJECTLIST = "ProjectList";

    /**
     * Returns null whenever anything fails, including a null response from getServerData, because
     * the NullPointerException from so.getProperty lands in the empty catch.
     */
    public static Versioninfo CheckVersion(String imeinumber, String version) {
        Versioninfo versioninfo = null;
        SoapObject so = null;
        try {
            // Sends the device identifier as "IMEI" and the app version as "Ver"; the two-argument
            // overload pairs names and values by position.
            so = getServerData(APPVERSION_METHOD, Versioninfo.Versioninfo_CLASS, "IMEI", "Ver", imeinumber, version);
            // Only the first child of the response is read; any further children are ignored.
            final SoapObject final_object = (SoapObject) so.getProperty(0);
            versioninfo = new Versioninfo(final_object);
        } catch (Exception e) {
        }
        return versioninfo;
    }

    /*****
     * Fyear: get Financial year
     ****/
    public static ArrayList<FyearWeb> getFyearData() {
        // Same pattern as every list reader below: a null response leaves TotalProperty at 0, so
        // the loop never runs and an empty list is returned, never null.
        SoapObject response = null;
        int TotalProperty = 0;
        ArrayList<FyearWeb> fieldList;
        response = getServerData(FYEAR_METHOD, FyearWeb.FyearWeb_CLASS);
        if (response != null)
            TotalProperty = response.getPropertyCount();
        // The loop stops at the first null child, since the && check is evaluated before the body;
        // children that are primitives rather than SoapObject are skipped, so a response of 5
        // children where the third is a string gives a list of 4.
        fieldList = new ArrayList<FyearWeb>();
        //records
        for (int eachField = 0; (eachField < TotalProperty) && (response.getProperty(eachField) != null); eachField++) {
            Object obj = response.getProperty(eachField);
            if (obj instanceof SoapObject) {
                SoapObject final_object = (SoapObject) obj;
                FyearWeb fyearweb = new FyearWeb(final_object);
                fieldList.add(fyearweb);
            }
        }
        return fieldList;
    }

    /*****
     * UploadAnganbari: Upload anganwadi building image and waterfacility image using web service
     ****/
    public static String UploadAnganbari(MyGpsDataEntity mygpsdEntity) {
        // Returns the server's reply as text, or null if building the request or the call throws.
        SoapObject request;
        String str_result = null;
        try {
            request = new SoapObject(SERVICENAMESPACE, UPLOAD_METHOD_GPS);
            request.addProperty("_DistCode", mygpsdEntity.getDistId());
            request.addProperty("_ProjectCode", mygpsdEntity.getProjectId());
            request.addProperty("_AWCID", mygpsdEntity.getAwcid());
            request.addProperty("_UploadedBy", mygpsdEntity.getUserId());
            request.addProperty("_Update_Date", mygpsdEntity.getUpdatedDate());
            // A missing photo is sent as an empty string rather than left out, so the service
            // always receives both image fields.
            if (mygpsdEntity.getPhoto1() == null) {
                request.addProperty("_AWC_Building_Img", "");
            } else {
                // NO_WRAP keeps the Base64 text on a single line with no line breaks inside the
                // XML element.
                String base64Image = Base64.encodeToString(mygpsdEntity.getPhoto1(), Base64.NO_WRAP);
                request.addProperty("_AWC_Building_Img", base64Image);
            }
            if (mygpsdEntity.getPhoto2() == null) {
                request.addProperty("_AWC_WaterSupply_Img", "");
            } else {
                String base64Image = Base64.encodeToString(mygpsdEntity.getPhoto2(), Base64.NO_WRAP);
                request.addProperty("_AWC_WaterSupply_Img", base64Image);
            }
            // The water-source coordinates are filled from the same latitude and longitude getters
            // as the building coordinates.
            request.addProperty("_Lat", mygpsdEntity.getLatitude());
            request.addProperty("_Lng", mygpsdEntity.getLongitude());
            request.addProperty("_Lat_WaterSrc", mygpsdEntity.getLatitude());
            request.addProperty("_Lng_WaterSrc", mygpsdEntity.getLongitude());
            // Any value other than "yes" in any letter case is sent as "N"; a null value throws
            // here and the method returns null through the catch.
            if (mygpsdEntity.getIsWaterRes().equalsIgnoreCase("yes")) {
                request.addProperty("_Water_Facility", "Y");
            } else {
                request.addProperty("_Water_Facility", "N");
            }
            request.addProperty("_Building_Avl", mygpsdEntity.getIsBuilding());
            request.addProperty("_GPS_OTP", mygpsdEntity.getOtp());
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            // dotNet makes ksoap2 write the request in the namespace-qualified form expected by
            // .NET services; every call in this class sets it.
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // Lets ksoap2 map response elements named after MyGpsDataEntity back to that class.
            envelope.addMapping(SERVICENAMESPACE, MyGpsDataEntity.MyGpsDataEntity_CLASS.getSimpleName(), MyGpsDataEntity.MyGpsDataEntity_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL1);
            androidHttpTransport.call(SERVICENAMESPACE + UPLOAD_METHOD_GPS, envelope);
            // getResponse yields the body's first result, which may be a primitive value; toString
            // turns it into the returned text.
            final Object response = envelope.getResponse();
            if (response != null) {
                str_result = response.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_result;
    }

    /*****
     * Fmonth: get data of financial month
     ****/
    public static ArrayList<Financialmnth> getFmonthData() {
        // Fetched through getServerData1, which carries out the same steps as the no-argument
        // getServerData.
        SoapObject response = null;
        int TotalProperty = 0;
        ArrayList<Financialmnth> fieldList;
        response = getServerData1(MONTH_METHOD, Financialmnth.MnthWeb_CLASS);
        if (response != null)
            TotalProperty = response.getPropertyCount();
        fieldList = new ArrayList<Financialmnth>();
        //records
        for (int eachField = 0; eachField < TotalProperty && response.getProperty(eachField) != null; eachField++) {
            Object obj = response.getProperty(eachField);
            if (obj instanceof SoapObject) {
                SoapObject final_object = (SoapObject) obj;
                Financialmnth fmnthweb = new Financialmnth(final_object);
                fieldList.add(fmnthweb);
            }
        }
        return fieldList;
    }

    /*****
     * District : get district data
     ****/
    public static ArrayList<DistrictData> getDistrictData() {
        // Unlike the readers with arguments, this sends an empty request body.
        SoapObject response = null;
        int TotalProperty = 0;
        ArrayList<DistrictData> fieldList;
        response = getServerData(DISTRICT_METHOD, DistrictData.DistWeb_CLASS);
        if (response != null)
            TotalProperty = response.getPropertyCount();
        fieldList = new ArrayList<DistrictData>();
        //records
        for (int eachField = 0; eachField < TotalProperty && response.getProperty(eachField) != null; eachField++) {
            Object obj = response.getProperty(eachField);
            if (obj instanceof SoapObject) {
                SoapObject final_object = (SoapObject) obj;
                DistrictData sm = new DistrictData(final_object);
                fieldList.add(sm);
            }
        }
        return fieldList;
    }

    /*****
     * Getting Block::get Block data using web service
     ****/
    public static ArrayList<ProjectWeb> getBlockData(String dist_id) {
        // Returns the projects of one district, sending the district code as "DistCode".
        SoapObject response = null;
        int TotalProperty = 0;
        ArrayList<ProjectWeb> fieldList;
        // Each child of the response becomes one ProjectWeb; an empty list means either no
        // projects or a failed call, and callers cannot tell which.
        response = getServerData(BLOCK_METHOD, ProjectWeb.ProjectWeb_CLASS, "DistCode", dist_id);
        if (response != null)
            TotalProperty = response.getPropertyCount();
        fieldList = new ArrayList<ProjectWeb>();
        //records
        for (int eachField = 0; eachField < TotalProperty && response.getProperty(eachField) != null; eachField++) {
            Object obj = response.getProperty(eachField);
            if (obj instanceof SoapObject) {
                SoapObject final_object = (SoapObject) obj;
                ProjectWeb block = new ProjectWeb(final_object);
                fieldList.add(block);
            }
        }
        return fieldList;
    }

    /*****Getting Sector::get Sector data using web service****/
    public static ArrayList<SectorWeb> getSectorData(String dist_id, String bk_id) {
        // The district and project codes are passed as "DistCode" and "ProjectCode", in that
        // order, matching the names-then-values layout of the four-string overload.
        SoapObject response = null;
        int TotalProperty = 0;
        ArrayList<SectorWeb> fieldList;
        response = getServerData(SECTOR_METHOD, SectorWeb.SectorWeb_CLASS, "DistCode", "ProjectCode", dist_id, bk_id);
        if (response != null)
            TotalProperty = response.getPropertyCount();
        fieldList = new ArrayList<SectorWeb>();
        //records
        for (int eachField = 0; eachField < TotalProperty && response.getProperty(eachField) != null; eachField++) {
            Object obj = response.getProperty(eachField);
            if (obj instanceof SoapObject) {
                SoapObject final_object = (SoapObject) obj;
                SectorWeb panchayat = new SectorWeb(final_object);
                fieldList.add(panchayat);
            }
        }
        return fieldList;
    }

    /*****Getting Panchayat::get Panchayat data using web service****/
    public static ArrayList<AwcWeb> getPanchayatData(String dist_id, String bk_id, String sc_id) {
        // Uses the same two-argument request as getSectorData but the centre-list operation,
        // parsing each child into an AwcWeb.
        SoapObject response = null;
        int TotalProperty = 0;
        ArrayList<AwcWeb> fieldList;
        response = getServerData(PANCHAYAT_METHOD, AwcWeb.AwcWeb_CLASS, "DistCode", "ProjectCode", dist_id, bk_id);
        if (response != null)
            TotalProperty = response.getPropertyCount();
        fieldList = new ArrayList<AwcWeb>();
        //records
        for (int eachField = 0; eachField < TotalProperty && response.getProperty(eachField) != null; eachField++) {
            Object obj = response.getProperty(eachField);
            if (obj instanceof SoapObject) {
                SoapObject final_object = (SoapObject) obj;
                AwcWeb panchayat = new AwcWeb(final_object);
                fieldList.add(panchayat);
            }
        }
        return fieldList;
    }

    /*****Getting Project list::get Project data using web service****/
    public static ArrayList<AwcWeb> getProjectList(String distCode) {
        // Same operation as getBlockData, but each child is read as an AwcWeb instead of a
        // ProjectWeb.
        SoapObject response = null;
        int TotalProperty = 0;
        ArrayList<AwcWeb> fieldList;
        response = getServerData(GETPROJECTLIST, AwcWeb.AwcWeb_CLASS, "DistCode", distCode);
        if (response != null)
            TotalProperty = response.getPropertyCount();
        fieldList = new ArrayList<AwcWeb>();
        //records
        for (int eachField = 0; eachField < TotalProperty && response.getProperty(eachField) != null; eachField++) {
            Object obj = response.getProperty(eachField);
            if (obj instanceof SoapObject) {
                SoapObject final_object = (SoapObject) obj;
                AwcWeb panchayat = new AwcWeb(final_object);
                fieldList.add(panchayat);
            }
        }
        return fieldList;
    }

    /*****
     * Getting MonthlyAdminNoReport using web service
     ****/

    public static ArrayList<AwcWeb> getAdminMonthlyNoReportData(String distid, String year, String month) {
        // Unlike the other readers, this one has a path that returns null instead of a list.
        SoapObject response = null;
        int TotalProperty = 0;
        ArrayList<AwcWeb> fieldList;

        // Sends distid, year and month under the lowercase names distCode, year and month; the
        // names are case-sensitive on the service side.
        try {
            response = getServerData(GET_MONTHLY_ADMIN_NO_REPORT_DATA, AwcWeb.AwcWeb_CLASS, "distCode", "year", "month", distid, year, month);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed call normally comes back as a null response from getServerData, which leads
            // to an empty list below; this null return only covers an exception that escapes that
            // call.
            return null;
        }


        if (response != null)
            TotalProperty = response.getPropertyCount();
        fieldList = new ArrayList<AwcWeb>();
        //records
        for (int eachField = 0; eachField < TotalProperty && response.getProperty(eachField) != null; eachField++) {
            Object obj = response.getProperty(eachField);
            if (obj instanceof SoapObject) {
                SoapObject final_object = (SoapObject) obj;
                AwcWeb awcw = new AwcWeb(final_object);
                fieldList.add(awcw);
            }
        }

        return fieldList;
    }

    /*****
     * upload Voucher using web service
     ****/
    public static String uploadVoucher(VoucherEntity VoucherEntity) {
        // Every field is turned into text with "" + value, so a number 12 is sent as "12" and a
        // null field as the string "null".
        SoapObject request;
        String str_result = null;
        try {
            request = new SoapObject(SERVICENAMESPACE, UPLOAD_SEVIKA_VOUCHER);
            // The voucher number is sent under the _OTP property name.
            request.addProperty("_OTP", "" + VoucherEntity.getVouchernumber());
            request.addProperty("_AWCID", "" + VoucherEntity.getAanganBadiId());
            request.addProperty("_ProjCode", "" + VoucherEntity.getProjectCode());
            request.addProperty("_Month_ID", "" + VoucherEntity.getFmonthId());
            request.addProperty("_FYearID", "" + VoucherEntity.getFyearId());
            // The image value goes through the same string conversion as the counts, with no
            // Base64 step as in UploadAnganbari.
            request.addProperty("_VoucherImgPath", "" + VoucherEntity.getImageVoucher());
            request.addProperty("_AwcOpenDays", "" + VoucherEntity.getOpenDays());
            request.addProperty("_Boys", "" + VoucherEntity.getNoOfBoys());
            request.addProperty("_Girls", "" + VoucherEntity.getNoOfGirls());
            request.addProperty("_SC", "" + VoucherEntity.getNoOfSCchild());
            request.addProperty("_ST", "" + VoucherEntity.getNoOfSTchild());
            request.addProperty("_Divyang", "" + VoucherEntity.getDisableChild());
            request.addProperty("_TotalVoucherAmt", "" + VoucherEntity.getTotVoucher());
            request.addProperty("_MobNo", "" + VoucherEntity.getMobile());
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // Registers a type mapping for UserDetails; the result is still read as plain text
            // through toString.
            envelope.addMapping(SERVICENAMESPACE, UserDetails.USER_CLASS.getSimpleName(), UserDetails.USER_CLASS);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL1);
            androidHttpTransport.call(SERVICENAMESPACE + UPLOAD_SEVIKA_VOUCHER, envelope);
            final Object response = envelope.getResponse();
            if (response != null) {
                str_result = response.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_result;
    }

    /*****
     * search AWC by GOI code using web service
     ****/

    public static ArrayList<AwcWeb> searchAWCBYGOICODE(String... params) {
        // Expects at least one argument; params[0] is read outside any try, so an empty call
        // throws ArrayIndexOutOfBoundsException to the caller.
        SoapObject response = null;
        int TotalProperty = 0;
        ArrayList<AwcWeb> awcWebs;

        // Only the first argument is sent, as "GOICODE"; any further arguments are ignored.
        response = getServerData(SEARCH_AWC_BY_GOICODE, AwcWeb.AwcWeb_CLASS, "GOICODE", params[0]);

        if (response != null)
            TotalProperty = response.getPropertyCount();
        awcWebs = new ArrayList<AwcWeb>();
        //records
        for (int eachField = 0; eachField < TotalProperty && response.getProperty(eachField) != null; eachField++) {
            Object obj = response.getProperty(eachField);
            if (obj instanceof SoapObject) {
                SoapObject final_object = (SoapObject) obj;
                AwcWeb awcWeb = new AwcWeb(final_object);
                awcWebs.add(awcWeb);
            }
        }
        return awcWebs;
    }

    /**
     * Expects district code, project code and centre id in that order; fewer than three arguments
     * throws inside the try, so the method returns null.
     */
    public static String searchSevikaMobile(String... params) {
        SoapObject request;
        String str_result = null;
        try {
            request = new SoapObject(SERVICENAMESPACE, SEARCH_SEVIKA_MOBILE);
            // Every argument is converted with "" +, so a null argument is sent as the text
            // "null".
            request.addProperty("DstCode", "" + params[0]);
            request.addProperty("ProjCode", "" + params[1]);
            request.addProperty("AWCID", "" + params[2]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL1);
            androidHttpTransport.call(SERVICENAMESPACE + SEARCH_SEVIKA_MOBILE, envelope);
            final Object response = envelope.getResponse();
            if (response != null) {
                str_result = response.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_result;
    }

    /**
     * Same request layout and failure handling as searchSevikaMobile, posted to the GPS variant of
     * the search operation.
     */
    public static String searchSevikaMobileGps(String... params) {
        SoapObject request;
        String str_result = null;
        try {
            request = new SoapObject(SERVICENAMESPACE, SEARCH_SEVIKA_MOBILE_GPS);
            request.addProperty("DstCode", "" + params[0]);
            request.addProperty("ProjCode", "" + params[1]);
            request.addProperty("AWCID", "" + params[2]);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL1);
            androidHttpTransport.call(SERVICENAMESPACE + SEARCH_SEVIKA_MOBILE_GPS, envelope);
            final Object response = envelope.getResponse();
            if (response != null) {
                str_result = response.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str_result;
    }

    /*****getServerData Methods****/

    public static SoapObject getServerData(String methodName, Class _class) {
        // Every exception, including a network failure, a SOAP fault or a non-object response, is
        // printed and turned into a null return.
        SoapObject response = null;
        try {
            // The request carries no child elements, only the operation name in the service
            // namespace.
            SoapObject request = new SoapObject(SERVICENAMESPACE, methodName);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            // Registers _class under its simple name so matching elements in the response can be
            // bound to it.
            envelope.addMapping(SERVICENAMESPACE, _class.getSimpleName(), _class);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL1);
            // The SOAPAction is namespace plus operation name; with the namespace ending in a
            // slash this gives a single separator.
            androidHttpTransport.call(SERVICENAMESPACE + methodName, envelope);
            // A primitive result makes this cast throw ClassCastException, which the catch turns
            // into null.
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Adds one named argument before making the same call as the no-argument version.
     */
    public static SoapObject getServerData(String methodName, Class _class, String arg1, String value1) {
        SoapObject response = null;
        try {
            SoapObject request = new SoapObject(SERVICENAMESPACE, methodName);
            // Argument names and values are passed as separate parameters, so swapping them sends
            // the value as the element name.
            request.addProperty(arg1, value1);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, _class.getSimpleName(), _class);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL1);
            androidHttpTransport.call(SERVICENAMESPACE + methodName, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * All names come first, then all values: arg1 pairs with value1 and arg2 with value2, and
     * properties are added in that order.
     */
    public static SoapObject getServerData(String methodName, Class _class, String arg1, String arg2, String value1, String value2) {
        SoapObject response = null;
        try {
            SoapObject request = new SoapObject(SERVICENAMESPACE, methodName);
            request.addProperty(arg1, value1);
            request.addProperty(arg2, value2);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, _class.getSimpleName(), _class);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL1);
            androidHttpTransport.call(SERVICENAMESPACE + methodName, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Three-argument form of the same call; the properties keep the order arg1, arg2, arg3.
     */
    public static SoapObject getServerData(String methodName, Class _class, String arg1, String arg2, String arg3, String value1, String value2, String value3) {
        SoapObject response = null;
        try {
            SoapObject request = new SoapObject(SERVICENAMESPACE, methodName);
            request.addProperty(arg1, value1);
            request.addProperty(arg2, value2);
            request.addProperty(arg3, value3);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, _class.getSimpleName(), _class);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL1);
            androidHttpTransport.call(SERVICENAMESPACE + methodName, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Four-argument form with the same names-then-values layout and the same null-on-failure
     * result.
     */
    public static SoapObject getServerData(String methodName, Class _class, String arg1, String arg2, String arg3, String arg4, String value1, String value2, String value3, String value4) {
        SoapObject response = null;
        try {
            SoapObject request = new SoapObject(SERVICENAMESPACE, methodName);
            request.addProperty(arg1, value1);
            request.addProperty(arg2, value2);
            request.addProperty(arg3, value3);
            request.addProperty(arg4, value4);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, _class.getSimpleName(), _class);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL1);
            androidHttpTransport.call(SERVICENAMESPACE + methodName, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Five-argument form; like the others it returns null on any exception.
     */
    public static SoapObject getServerData(String methodName, Class _class, String arg1, String arg2, String arg3, String arg4, String arg5, String value1, String value2, String value3, String value4, String value5) {
        SoapObject response = null;
        try {
            SoapObject request = new SoapObject(SERVICENAMESPACE, methodName);
            request.addProperty(arg1, value1);
            request.addProperty(arg2, value2);
            request.addProperty(arg3, value3);
            request.addProperty(arg4, value4);
            request.addProperty(arg5, value5);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, _class.getSimpleName(), _class);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL1);
            androidHttpTransport.call(SERVICENAMESPACE + methodName, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Performs exactly the steps of the no-argument getServerData and returns null on failure in
     * the same way.
     */
    public static SoapObject getServerData1(String methodName, Class _class) {
        SoapObject response = null;
        try {
            SoapObject request = new SoapObject(SERVICENAMESPACE, methodName);
            SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            envelope.dotNet = true;
            envelope.setOutputSoapObject(request);
            envelope.addMapping(SERVICENAMESPACE, _class.getSimpleName(), _class);
            HttpTransportSE androidHttpTransport = new HttpTransportSE(SERVICEURL1);
            androidHttpTransport.call(SERVICENAMESPACE + methodName, envelope);
            response = (SoapObject) envelope.getResponse();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }
}
