/*
 * Carries one list entry read from a SoapObject: the display name in value, the id in code, plus
 * district, project and sector codes. The SoapObject constructor never fills slno, which stays
 * null until setSlno is called. Fields without a value here are null, not empty strings.
 */
package com.pelvorix.nicsi.entity;

import org.ksoap2.serialization.SoapObject;

public class AwcWeb {
    public static Class<AwcWeb> AwcWeb_CLASS = AwcWeb.class;
    private String slno, code, value, SectorCode,AWC_Code,Dist_Code,Project_Code;

    public AwcWeb() {

    }

    /**
     * AWC_Name goes to value and AWC_ID to code, and SectorCode is filled from the SectorID
     * property, not from one named SectorCode.
     */
    public AwcWeb(SoapObject sobj) {
        this.value = sobj.getProperty("AWC_Name").toString();
        this.code = sobj.getProperty("AWC_ID").toString();
        this.AWC_Code = sobj.getProperty("AWC_Code").toString();
        this.Dist_Code = sobj.getProperty("DistCode").toString();
        this.Project_Code = sobj.getProperty("Project_Code").toString();
        this.SectorCode=sobj.getProperty("SectorID").toString();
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

    public String getSectorCode() {
        return SectorCode;
    }

    public void setSectorCode(String sectorCode) {
        SectorCode = sectorCode;
    }

    public String getAWC_Code() {
        return AWC_Code;
    }

    public void setAWC_Code(String AWC_Code) {
        this.AWC_Code = AWC_Code;
    }

    public String getDist_Code() {
        return Dist_Code;
    }

    public void setDist_Code(String dist_Code) {
        Dist_Code = dist_Code;
    }

    public String getProject_Code() {
        return Project_Code;
    }

    public void setProject_Code(String project_Code) {
        Project_Code = project_Code;
    }

    public String getSlno() {
        return slno;
    }

    public void setSlno(String slno) {
        this.slno = slno;
    }
}
