package com.pelvorix.nicsi.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pelvorix.nicsi.entity.AangnaData;
import com.pelvorix.nicsi.entity.AwcWeb;
import com.pelvorix.nicsi.entity.DistrictData;
import com.pelvorix.nicsi.entity.Financialmnth;
import com.pelvorix.nicsi.entity.FyearWeb;
import com.pelvorix.nicsi.entity.MyGpsDataEntity;
import com.pelvorix.nicsi.entity.ProjectWeb;
import com.pelvorix.nicsi.entity.SectorWeb;
import com.pelvorix.nicsi.entity.VoucherEntity;
import com.pelvorix.nicsi.utils.Utiilties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Local SQLite store: the downloaded master lists (districts, projects, sectors, centres, years,
 * months) and the vouchers and GPS records waiting to be uploaded. Screens also run their own
 * queries on these tables, so the table and column names must not change.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "aangansevika.db";
    private static final int DATABASE_VERSION = 1;
    private static final String[] TABLES = {"District", "Block", "Sector", "Panchayat", "Fyear", "Month",
            "Voucher", "GpsData"};

    /** Builds one entity from the cursor's current row. */
    private interface RowMapper<T> {
        T map(Cursor c);
    }

    /** One statement run against an open database; its result is returned to the caller. */
    private interface DbWork {
        long run(SQLiteDatabase db);
    }

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE District(" + textColumns("Code", "Name") + ")");
        db.execSQL("CREATE TABLE Block(" + textColumns("Code", "Name", "DistCode") + ")");
        db.execSQL("CREATE TABLE Sector(" + textColumns("Code", "Name", "ProjectCode", "DistCode") + ")");
        db.execSQL("CREATE TABLE Panchayat(" + textColumns("slno", "Code", "Name", "AWC_Code", "SectorCode",
                "ProjectCode", "DistCode") + ")");
        db.execSQL("CREATE TABLE Fyear(" + textColumns("Year", "yearId") + ")");
        db.execSQL("CREATE TABLE Month(" + textColumns("MonthId", "MonthName") + ")");
        db.execSQL("CREATE TABLE Voucher(slno INTEGER PRIMARY KEY AUTOINCREMENT, " + textColumns("EntryBy",
                "DistCode", "ProjectCode", "FyearId", "FmonthId", "SectorCode", "AanganBadiId", "Vouchernumber",
                "NoOfBoys", "Voucherdate", "EntryDate", "NoOfGirls", "NoOfSCchild", "NoOfSTchild", "DisableChild",
                "TotVoucher", "OpenDays", "Mobile") + ", ImageVoucher BLOB)");
        db.execSQL("CREATE TABLE GpsData(sl_no INTEGER PRIMARY KEY AUTOINCREMENT, " + textColumns("distId",
                "projectId", "sectorId", "awcid", "yearId", "isWaterRes", "isBuilding", "latitude", "longitude",
                "userId", "otp", "updatedDate") + ", photo1 BLOB, photo2 BLOB)");
    }

    /**
     * Drops every table and creates them again, so stored vouchers and GPS records are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : TABLES) {
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        onCreate(db);
    }

    // Master lists. An empty list saves nothing and leaves the stored rows as they were.

    public ArrayList<DistrictData> getDistrictDataLocal() {
        return readAll("SELECT Code, Name FROM District ORDER BY rowid", null, c -> {
            DistrictData d = new DistrictData();
            d.setCode(str(c, "Code"));
            d.setValue(str(c, "Name"));
            return d;
        });
    }

    /** Replaces all stored districts; returns the number of rows saved. */
    public long setDistrictDataLocal(ArrayList<DistrictData> list) {
        List<ContentValues> rows = new ArrayList<ContentValues>();
        for (DistrictData d : list) {
            rows.add(row("Code", d.getCode(), "Name", d.getValue()));
        }
        return replaceRows("District", null, null, rows);
    }

    public ArrayList<ProjectWeb> getProjectDataLocal(String distCode) {
        return readAll("SELECT Code, Name FROM Block WHERE DistCode=? ORDER BY rowid", new String[]{distCode}, c -> {
            ProjectWeb p = new ProjectWeb();
            p.setCode(str(c, "Code"));
            p.setValue(str(c, "Name"));
            return p;
        });
    }

    /** Replaces the projects stored for distCode; returns the number of rows saved. */
    public long setProjectDataLocal(ArrayList<ProjectWeb> list, String distCode) {
        List<ContentValues> rows = new ArrayList<ContentValues>();
        for (ProjectWeb p : list) {
            rows.add(row("Code", p.getCode(), "Name", p.getValue(), "DistCode", distCode));
        }
        return replaceRows("Block", "DistCode", Collections.singleton(distCode), rows);
    }

    public ArrayList<SectorWeb> getSectorDataLocal(String projectCode) {
        return readAll("SELECT * FROM Sector WHERE ProjectCode=? ORDER BY rowid", new String[]{projectCode}, c -> {
            SectorWeb s = new SectorWeb();
            s.setCode(str(c, "Code"));
            s.setValue(str(c, "Name"));
            s.setProject_Code(str(c, "ProjectCode"));
            s.setDist_Code(str(c, "DistCode"));
            return s;
        });
    }

    /** Replaces the sectors of every project code in the list; returns the number of rows saved. */
    public long setSectorDataLocal(ArrayList<SectorWeb> list) {
        List<ContentValues> rows = new ArrayList<ContentValues>();
        Set<String> projects = new LinkedHashSet<String>();
        for (SectorWeb s : list) {
            rows.add(row("Code", s.getCode(), "Name", s.getValue(), "ProjectCode", s.getProject_Code(),
                    "DistCode", s.getDist_Code()));
            projects.add(s.getProject_Code());
        }
        return replaceRows("Sector", "ProjectCode", projects, rows);
    }

    public ArrayList<AwcWeb> getAwcDataLocal(String projectCode) {
        return readAll("SELECT * FROM Panchayat WHERE ProjectCode=? ORDER BY rowid", new String[]{projectCode}, c -> {
            AwcWeb a = new AwcWeb();
            a.setSlno(str(c, "slno"));
            a.setCode(str(c, "Code"));
            a.setValue(str(c, "Name"));
            a.setAWC_Code(str(c, "AWC_Code"));
            a.setSectorCode(str(c, "SectorCode"));
            a.setDist_Code(str(c, "DistCode"));
            a.setProject_Code(str(c, "ProjectCode"));
            return a;
        });
    }

    /**
     * Replaces the centres of every project code in the list; returns the number of rows saved.
     * Code holds the AWC_ID, and both slno and AWC_Code hold the centre's AWC code, which the GPS
     * screens show after the centre's name.
     */
    public long setPanchayatDataLocal(ArrayList<AwcWeb> list) {
        List<ContentValues> rows = new ArrayList<ContentValues>();
        Set<String> projects = new LinkedHashSet<String>();
        for (AwcWeb a : list) {
            rows.add(row("slno", a.getAWC_Code(), "Code", a.getCode(), "Name", a.getValue(),
                    "AWC_Code", a.getAWC_Code(), "SectorCode", a.getSectorCode(),
                    "ProjectCode", a.getProject_Code(), "DistCode", a.getDist_Code()));
            projects.add(a.getProject_Code());
        }
        return replaceRows("Panchayat", "ProjectCode", projects, rows);
    }

    /** Every stored centre, whatever its project. */
    public ArrayList<AangnaData> getAanganbadi() {
        return readAll("SELECT * FROM Panchayat ORDER BY rowid", null, c -> {
            AangnaData a = new AangnaData();
            a.set_AanganId(str(c, "Code"));
            a.set_AanganCode(str(c, "AWC_Code"));
            a.set_AanganName(str(c, "Name"));
            a.set_SectorCode(str(c, "SectorCode"));
            a.set_ProjectCode(str(c, "ProjectCode"));
            a.set_DistCode(str(c, "DistCode"));
            return a;
        });
    }

    public ArrayList<FyearWeb> getFyear() {
        return readAll("SELECT Year, yearId FROM Fyear ORDER BY rowid", null, c -> {
            FyearWeb f = new FyearWeb();
            f.setFyearId(str(c, "yearId"));
            f.setYear(str(c, "Year"));
            return f;
        });
    }

    /** Replaces all stored years; returns the number of rows saved. */
    public long setFyearDataLocal(ArrayList<FyearWeb> list) {
        List<ContentValues> rows = new ArrayList<ContentValues>();
        for (FyearWeb f : list) {
            rows.add(row("Year", f.getYear(), "yearId", f.getFyearId()));
        }
        return replaceRows("Fyear", null, null, rows);
    }

    public ArrayList<Financialmnth> getMonth() {
        return readAll("SELECT MonthId, MonthName FROM Month ORDER BY rowid", null, c -> {
            Financialmnth m = new Financialmnth();
            m.set_mnthID(str(c, "MonthId"));
            m.set_mnthYear(str(c, "MonthName"));
            return m;
        });
    }

    /** Replaces all stored months; returns the number of rows saved. */
    public long setMonthDataLocal(ArrayList<Financialmnth> list) {
        List<ContentValues> rows = new ArrayList<ContentValues>();
        for (Financialmnth m : list) {
            rows.add(row("MonthId", m.get_mnthID(), "MonthName", m.get_mnthYear()));
        }
        return replaceRows("Month", null, null, rows);
    }

    // Vouchers

    /** Inserts a voucher, ignoring the entity's slno; returns the new row id, or -1 on failure. */
    public long VoucherEntry(VoucherEntity entity, byte[] image) {
        return withDatabase(db -> db.insert("Voucher", null, voucherValues(entity, image)));
    }

    /** Rewrites the voucher whose slno is entity.getSlno(); returns the number of rows changed. */
    public long VoucherUpdate(VoucherEntity entity, byte[] image) {
        return withDatabase(db -> db.update("Voucher", voucherValues(entity, image), "slno=?",
                new String[]{entity.getSlno()}));
    }

    /** Every stored voucher, with its photo as a Base64 string, or "" when it has none. */
    public ArrayList<VoucherEntity> getAllVoucher() {
        return readAll("SELECT * FROM Voucher ORDER BY slno", null, c -> {
            VoucherEntity v = new VoucherEntity();
            v.setSlno(str(c, "slno"));
            v.setEntryBy(str(c, "EntryBy"));
            v.setDistCode(str(c, "DistCode"));
            v.setProjectCode(str(c, "ProjectCode"));
            v.setFyearId(str(c, "FyearId"));
            v.setFmonthId(str(c, "FmonthId"));
            v.setSectorCode(str(c, "SectorCode"));
            v.setAanganBadiId(str(c, "AanganBadiId"));
            v.setVouchernumber(str(c, "Vouchernumber"));
            v.setNoOfBoys(str(c, "NoOfBoys"));
            v.setVoucherdate(str(c, "Voucherdate"));
            v.setEntryDate(str(c, "EntryDate"));
            v.setNoOfGirls(str(c, "NoOfGirls"));
            v.setNoOfSCchild(str(c, "NoOfSCchild"));
            v.setNoOfSTchild(str(c, "NoOfSTchild"));
            v.setDisableChild(str(c, "DisableChild"));
            v.setTotVoucher(str(c, "TotVoucher"));
            v.setOpenDays(str(c, "OpenDays"));
            v.setMobile(str(c, "Mobile"));
            byte[] photo = blob(c, "ImageVoucher");
            v.setImageVoucher(photo == null ? "" : Utiilties.BitArrayToString(photo));
            return v;
        });
    }

    public long getVoucherCount() {
        return withDatabase(db -> DatabaseUtils.queryNumEntries(db, "Voucher"));
    }

    /** Deletes the voucher with this slno; true when a row was removed. */
    public boolean deleteVoucherFromDB(String slno) {
        return withDatabase(db -> db.delete("Voucher", "slno=?", new String[]{slno})) > 0;
    }

    // GPS records

    /** Inserts a GPS record, ignoring the entity's sl_no; returns the new row id, or -1 on failure. */
    public long inserAnganbariDetails(MyGpsDataEntity entity) {
        return withDatabase(db -> db.insert("GpsData", null, gpsValues(entity)));
    }

    /** Rewrites the GPS record whose sl_no is entity.getSl_no(); returns the number of rows changed. */
    public long updateAnganbariDetails(MyGpsDataEntity entity) {
        return withDatabase(db -> db.update("GpsData", gpsValues(entity), "sl_no=?", new String[]{entity.getSl_no()}));
    }

    /**
     * Every stored GPS record with its photos. The parameters only mirror what the callers pass
     * ("" and "", or "mobile" and "editgpslist") and filter nothing.
     */
    public ArrayList<MyGpsDataEntity> getAllGpsList(String a, String b) {
        return readAll("SELECT * FROM GpsData ORDER BY sl_no", null, c -> {
            MyGpsDataEntity e = new MyGpsDataEntity();
            e.setSl_no(str(c, "sl_no"));
            e.setDistId(str(c, "distId"));
            e.setProjectId(str(c, "projectId"));
            e.setSectorId(str(c, "sectorId"));
            e.setAwcid(str(c, "awcid"));
            e.setYearId(str(c, "yearId"));
            e.setIsWaterRes(str(c, "isWaterRes"));
            e.setIsBuilding(str(c, "isBuilding"));
            e.setLatitude(str(c, "latitude"));
            e.setLongitude(str(c, "longitude"));
            e.setUserId(str(c, "userId"));
            e.setOtp(str(c, "otp"));
            e.setUpdatedDate(str(c, "updatedDate"));
            e.setPhoto1(blob(c, "photo1"));
            e.setPhoto2(blob(c, "photo2"));
            return e;
        });
    }

    /**
     * Deletes the GPS record with this sl_no, also requiring userId when it is not empty; returns
     * the number of rows deleted.
     */
    public long deletePendingUpload2(String slno, String userId) {
        if (userId.isEmpty()) {
            return withDatabase(db -> db.delete("GpsData", "sl_no=?", new String[]{slno}));
        }
        return withDatabase(db -> db.delete("GpsData", "sl_no=? AND userId=?", new String[]{slno, userId}));
    }

    /** Number of stored GPS records of this user; an empty user id counts every user. */
    public int getNumberOfPendingData2(String userId) {
        if (userId.isEmpty()) {
            return (int) withDatabase(db -> DatabaseUtils.queryNumEntries(db, "GpsData"));
        }
        return (int) withDatabase(db -> DatabaseUtils.queryNumEntries(db, "GpsData", "userId=?", new String[]{userId}));
    }

    /** Same count as getNumberOfPendingData2: every stored record can still be edited. */
    public int getNumberOfPendingData2GPS(String userId) {
        return getNumberOfPendingData2(userId);
    }

    // Helpers

    /** Runs query and maps each row, closing the cursor and the database afterwards. */
    private <T> ArrayList<T> readAll(String sql, String[] selectionArgs, RowMapper<T> mapper) {
        ArrayList<T> list = new ArrayList<T>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor c = db.rawQuery(sql, selectionArgs);
        try {
            while (c.moveToNext()) {
                list.add(mapper.map(c));
            }
        } finally {
            c.close();
            db.close();
        }
        return list;
    }

    /** Runs work, a read or a write, on the writable database and closes it afterwards. */
    private long withDatabase(DbWork work) {
        SQLiteDatabase db = getWritableDatabase();
        try {
            return work.run(db);
        } finally {
            db.close();
        }
    }

    /**
     * In one transaction, deletes the rows whose parentColumn holds one of parents (every row when
     * parentColumn is null), then inserts rows. Returns the number of rows inserted; an empty rows
     * list returns 0 and leaves the table unchanged.
     */
    private long replaceRows(String table, String parentColumn, Set<String> parents, List<ContentValues> rows) {
        if (rows.isEmpty()) {
            return 0;
        }
        SQLiteDatabase db = getWritableDatabase();
        long saved = 0;
        db.beginTransaction();
        try {
            if (parentColumn == null) {
                db.delete(table, null, null);
            } else {
                for (String parent : parents) {
                    db.delete(table, parentColumn + "=?", new String[]{parent});
                }
            }
            for (ContentValues row : rows) {
                if (db.insert(table, null, row) != -1) {
                    saved++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            db.close();
        }
        return saved;
    }

    private static ContentValues voucherValues(VoucherEntity e, byte[] image) {
        return row("EntryBy", e.getEntryBy(), "DistCode", e.getDistCode(), "ProjectCode", e.getProjectCode(),
                "FyearId", e.getFyearId(), "FmonthId", e.getFmonthId(), "SectorCode", e.getSectorCode(),
                "AanganBadiId", e.getAanganBadiId(), "Vouchernumber", e.getVouchernumber(),
                "NoOfBoys", e.getNoOfBoys(), "Voucherdate", e.getVoucherdate(), "EntryDate", e.getEntryDate(),
                "NoOfGirls", e.getNoOfGirls(), "NoOfSCchild", e.getNoOfSCchild(), "NoOfSTchild", e.getNoOfSTchild(),
                "DisableChild", e.getDisableChild(), "TotVoucher", e.getTotVoucher(), "OpenDays", e.getOpenDays(),
                "Mobile", e.getMobile(), "ImageVoucher", image);
    }

    private static ContentValues gpsValues(MyGpsDataEntity e) {
        return row("distId", e.getDistId(), "projectId", e.getProjectId(), "sectorId", e.getSectorId(),
                "awcid", e.getAwcid(), "yearId", e.getYearId(), "isWaterRes", e.getIsWaterRes(),
                "isBuilding", e.getIsBuilding(), "latitude", e.getLatitude(), "longitude", e.getLongitude(),
                "userId", e.getUserId(), "otp", e.getOtp(), "updatedDate", e.getUpdatedDate(),
                "photo1", e.getPhoto1(), "photo2", e.getPhoto2());
    }

    /**
     * ContentValues from alternating column names and values; a value is a String, a byte[] or
     * null.
     */
    private static ContentValues row(Object... namesAndValues) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            String name = (String) namesAndValues[i];
            Object value = namesAndValues[i + 1];
            if (value instanceof byte[]) {
                values.put(name, (byte[]) value);
            } else {
                values.put(name, (String) value);
            }
        }
        return values;
    }

    /** "a TEXT, b TEXT, ..." for a CREATE TABLE column list. */
    private static String textColumns(String... names) {
        StringBuilder sb = new StringBuilder();
        for (String name : names) {
            sb.append(sb.length() == 0 ? "" : ", ").append(name).append(" TEXT");
        }
        return sb.toString();
    }


    private static String str(Cursor c, String column) {
        return c.getString(c.getColumnIndexOrThrow(column));
    }

    private static byte[] blob(Cursor c, String column) {
        return c.getBlob(c.getColumnIndexOrThrow(column));
    }
}
