/*
 * Carries one sector entry read from a SoapObject: SectorName as value and SectorCode as code,
 * plus its project and district codes. Fields the constructor does not set, including slno, stay
 * null until their setter runs.
 */
package com.pelvorix.nicsi.entity;

import org.ksoap2.serialization.SoapObject;

public class SectorWeb {
    public static Class<SectorWeb> SectorWeb_CLASS = SectorWeb.class;
    private String slno,code, value,Project_Code,Dist_Code;

    public SectorWeb() {

    }

    /**
     * Reads four named properties, converting each with toString, and leaves slno untouched.
     */
    public SectorWeb(SoapObject sobj) {
        this.value = sobj.getProperty("SectorName").toString();
        this.code = sobj.getProperty("SectorCode").toString();
        this.Project_Code = sobj.getProperty("Project_Code").toString();
        this.Dist_Code = sobj.getProperty("DistCode").toString();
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

    public String getProject_Code() {
        return Project_Code;
    }

    public void setProject_Code(String project_Code) {
        Project_Code = project_Code;
    }

    public String getDist_Code() {
        return Dist_Code;
    }

    public void setDist_Code(String dist_Code) {
        Dist_Code = dist_Code;
    }

    public String getSlno() {
        return slno;
    }

    public void setSlno(String slno) {
        this.slno = slno;
    }
}
