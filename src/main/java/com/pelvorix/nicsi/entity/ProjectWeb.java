/*
 * Holds one project, either built from a SOAP reply or read back from the Block table. There
 * DataBaseHelper keeps code in Code and value in Name, under the district code passed alongside.
 */
package com.pelvorix.nicsi.entity;

import org.ksoap2.serialization.SoapObject;

/**
 * Project entry for selection lists: code holds Project_Code and value holds Project_Name.
 */
public class ProjectWeb {
    public static Class<ProjectWeb> ProjectWeb_CLASS = ProjectWeb.class;
    private String code, value;

    public ProjectWeb() {

    }

    public ProjectWeb(SoapObject sobj) {
        this.code = sobj.getProperty("Project_Code").toString();
        this.value = sobj.getProperty("Project_Name").toString();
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
