package com.pelvorix.nicsi.entity;

import org.ksoap2.serialization.SoapObject;

/**
 * Financial year entry: the id that is stored and sent, and the year text that is shown.
 */
public class FyearWeb {
    public static Class<FyearWeb> FyearWeb_CLASS = FyearWeb.class;
    private String FyearId = "", Year = "";

    public FyearWeb() {

    }

    public FyearWeb(SoapObject sobj) {
        this.FyearId = sobj.getProperty("FYearID").toString();
        this.Year = sobj.getProperty("FYear").toString();
    }

    public String getFyearId() {
        return FyearId;
    }

    public void setFyearId(String fyearId) {
        FyearId = fyearId;
    }

    public String getYear() {
        return Year;
    }

    public void setYear(String year) {
        Year = year;
    }
}
