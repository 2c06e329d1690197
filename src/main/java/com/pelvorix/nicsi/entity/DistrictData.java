/*
 * Holds one district, either built from a SOAP reply or read back from the local District table,
 * where DataBaseHelper keeps code in the Code column and value in the Name column.
 */
package com.pelvorix.nicsi.entity;

import org.ksoap2.serialization.SoapObject;

/**
 * District entry for selection lists: code holds DistCode and value holds DistName.
 */
public class DistrictData {
    public static Class<DistrictData> DistWeb_CLASS = DistrictData.class;
    private String code, value;

    public DistrictData() {

    }

    public DistrictData(SoapObject sobj) {
        this.code = sobj.getProperty("DistCode").toString();
        this.value = sobj.getProperty("DistName").toString();
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
