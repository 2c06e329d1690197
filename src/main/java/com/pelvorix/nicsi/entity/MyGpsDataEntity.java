/*
 * Plain bean mirroring one GpsData row. DataBaseHelper fills every field in getAllGpsList and
 * writes every field except sl_no back through gpsValues. Every value except the photos is a
 * String, numbers and flags included, because those columns are TEXT.
 */
package com.pelvorix.nicsi.entity;

import java.io.Serializable;

/**
 * A centre's GPS-tagged photo record kept locally until it is uploaded; Serializable so it can be
 * passed whole in an Intent extra.
 */
public class MyGpsDataEntity implements Serializable {
    public static Class<MyGpsDataEntity> MyGpsDataEntity_CLASS = MyGpsDataEntity.class;
    /**
     * Fields that are never set stay null and are written to the table as SQL NULL.
     */
    private String sl_no, distId, projectId, sectorId, awcid, yearId, isWaterRes, isBuilding, latitude, longitude,
            userId, otp, updatedDate;
    /**
     * The getters hand out these same arrays, so changing a returned array changes the record.
     */
    private byte[] photo1, photo2;

    /**
     * sl_no is the row's AUTOINCREMENT key as text. It is null on a record built for insert, and
     * update and delete match on it.
     */
    public String getSl_no() {
        return sl_no;
    }

    public void setSl_no(String sl_no) {
        this.sl_no = sl_no;
    }

    public String getDistId() {
        return distId;
    }

    public void setDistId(String distId) {
        this.distId = distId;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public String getSectorId() {
        return sectorId;
    }

    public void setSectorId(String sectorId) {
        this.sectorId = sectorId;
    }

    public String getAwcid() {
        return awcid;
    }

    public void setAwcid(String awcid) {
        this.awcid = awcid;
    }

    public String getYearId() {
        return yearId;
    }

    public void setYearId(String yearId) {
        this.yearId = yearId;
    }

    /**
     * Read from the photo1 and photo2 BLOB columns; either may be null when the row has no photo.
     */
    public byte[] getPhoto1() {
        return photo1;
    }

    public void setPhoto1(byte[] photo1) {
        this.photo1 = photo1;
    }

    public byte[] getPhoto2() {
        return photo2;
    }

    public void setPhoto2(byte[] photo2) {
        this.photo2 = photo2;
    }

    public String getIsWaterRes() {
        return isWaterRes;
    }

    public void setIsWaterRes(String isWaterRes) {
        this.isWaterRes = isWaterRes;
    }

    public String getIsBuilding() {
        return isBuilding;
    }

    public void setIsBuilding(String isBuilding) {
        this.isBuilding = isBuilding;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(String updatedDate) {
        this.updatedDate = updatedDate;
    }
}
