package com.pelvorix.nicsi.entity;

import org.ksoap2.serialization.SoapObject;

/**
 * The app's latest version as the service names it.
 */
public class Versioninfo {
    public static Class<Versioninfo> Versioninfo_CLASS = Versioninfo.class;
    private String AppVersion = "";

    public Versioninfo(SoapObject sobj) {
        this.AppVersion = sobj.getProperty("AppVersion").toString();
    }

    public String getAppVersion() {
        return AppVersion;
    }
}
