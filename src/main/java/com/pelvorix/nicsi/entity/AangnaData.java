/*
 * Holds one record's identifiers, name, codes and active flag, either read from a ksoap2
 * SoapObject by property name or set field by field. The SoapObject constructor copies eight named
 * properties and turns each into a String with toString. The no-argument constructor leaves every
 * field as an empty string. Getters and setters pass values through unchanged.
 */
package com.pelvorix.nicsi.entity;

import org.ksoap2.serialization.SoapObject;

public class AangnaData {
    /**
     * A public, non-final static holding this class's Class object, so any code can reassign it.
     */
    public static Class<AangnaData> AangnaData_CLASS = AangnaData.class;
    private String  _AanganId= "",
    _AanganCode= "",
    _AanganName= "",
    _SectorCode= "",
    _SectorrId= "",
    _ProjectCode= "",
    _DistCode= "",
    _IsActive= "";


    public AangnaData(){

    }

    /**
     * The property names differ from the field names: AWC_ID fills _AanganId, SectorID fills
     * _SectorrId and Active fills _IsActive. A rename on either side must be mirrored here, and
     * even the active flag is kept as text.
     */
    public AangnaData(SoapObject sobj){
        this._AanganId=sobj.getProperty("AWC_ID").toString();
        this._AanganCode=sobj.getProperty("AWC_Code").toString();
        this._AanganName=sobj.getProperty("AWC_Name").toString();
        this._SectorCode=sobj.getProperty("SectorCode").toString();
        this._SectorrId=sobj.getProperty("SectorID").toString();
        this._ProjectCode=sobj.getProperty("Project_Code").toString();
        this._DistCode=sobj.getProperty("DistCode").toString();
        this._IsActive=sobj.getProperty("Active").toString();
    }

    public String get_AanganId() {
        return _AanganId;
    }

    public void set_AanganId(String _AanganId) {
        this._AanganId = _AanganId;
    }

    public String get_AanganCode() {
        return _AanganCode;
    }

    public void set_AanganCode(String _AanganCode) {
        this._AanganCode = _AanganCode;
    }

    public String get_AanganName() {
        return _AanganName;
    }

    public void set_AanganName(String _AanganName) {
        this._AanganName = _AanganName;
    }

    public String get_SectorCode() {
        return _SectorCode;
    }

    public void set_SectorCode(String _SectorCode) {
        this._SectorCode = _SectorCode;
    }

    public String get_SectorrId() {
        return _SectorrId;
    }

    public void set_SectorrId(String _SectorrId) {
        this._SectorrId = _SectorrId;
    }

    public String get_ProjectCode() {
        return _ProjectCode;
    }

    public void set_ProjectCode(String _ProjectCode) {
        this._ProjectCode = _ProjectCode;
    }

    public String get_DistCode() {
        return _DistCode;
    }

    public void set_DistCode(String _DistCode) {
        this._DistCode = _DistCode;
    }

    public String get_IsActive() {
        return _IsActive;
    }

    public void set_IsActive(String _IsActive) {
        this._IsActive = _IsActive;
    }
}
