/*
 * Holds one voucher row as plain Strings, with no conversion or checks, so counts, dates and ids
 * are all kept as text. Implementing Serializable lets a whole row travel in an Intent extra, as
 * VoucherAdapter does when it opens VoucherEntryActivity. With only the default constructor, every
 * field starts null until its setter runs.
 */
package com.pelvorix.nicsi.entity;

import java.io.Serializable;

public class VoucherEntity implements Serializable {
    /**
     * Counts such as NoOfBoys and totals such as TotVoucher are Strings too, so any arithmetic
     * must parse them first.
     */
    private String slno,
            EntryBy,
            DistCode,
            ProjectCode,
            FyearId,
            FmonthId,
            SectorCode,
            AanganBadiId,
            Vouchernumber,
            NoOfBoys,
            Voucherdate,
            EntryDate,
            NoOfGirls,
            NoOfSCchild,
            NoOfSTchild,
            DisableChild,
            TotVoucher,
            OpenDays,
            mobile,
            ImageVoucher;


    /**
     * VoucherAdapter passes slno to the database delete and parses it as a long for row ids, so on
     * those paths it must hold decimal digits.
     */
    public String getSlno() {
        return slno;
    }

    public void setSlno(String slno) {
        this.slno = slno;
    }

    public String getEntryBy() {
        return EntryBy;
    }

    public void setEntryBy(String entryBy) {
        EntryBy = entryBy;
    }

    public String getDistCode() {
        return DistCode;
    }

    public void setDistCode(String distCode) {
        DistCode = distCode;
    }

    public String getProjectCode() {
        return ProjectCode;
    }

    public void setProjectCode(String projectCode) {
        ProjectCode = projectCode;
    }

    public String getFyearId() {
        return FyearId;
    }

    public void setFyearId(String fyearId) {
        FyearId = fyearId;
    }

    public String getFmonthId() {
        return FmonthId;
    }

    public void setFmonthId(String fmonthId) {
        FmonthId = fmonthId;
    }

    public String getAanganBadiId() {
        return AanganBadiId;
    }

    public void setAanganBadiId(String aanganBadiId) {
        AanganBadiId = aanganBadiId;
    }

    public String getVouchernumber() {
        return Vouchernumber;
    }

    public void setVouchernumber(String vouchernumber) {
        Vouchernumber = vouchernumber;
    }

    public String getNoOfBoys() {
        return NoOfBoys;
    }

    public void setNoOfBoys(String noOfBoys) {
        NoOfBoys = noOfBoys;
    }

    public String getEntryDate() {
        return EntryDate;
    }

    public void setEntryDate(String entryDate) {
        EntryDate = entryDate;
    }

    public String getNoOfGirls() {
        return NoOfGirls;
    }

    public void setNoOfGirls(String noOfGirls) {
        NoOfGirls = noOfGirls;
    }

    public String getNoOfSCchild() {
        return NoOfSCchild;
    }

    public void setNoOfSCchild(String noOfSCchild) {
        NoOfSCchild = noOfSCchild;
    }

    public String getNoOfSTchild() {
        return NoOfSTchild;
    }

    public void setNoOfSTchild(String noOfSTchild) {
        NoOfSTchild = noOfSTchild;
    }

    public String getDisableChild() {
        return DisableChild;
    }

    public void setDisableChild(String disableChild) {
        DisableChild = disableChild;
    }

    /**
     * VoucherAdapter shows this value directly, and TextView.setText shows an empty field for
     * null.
     */
    public String getTotVoucher() {
        return TotVoucher;
    }

    public void setTotVoucher(String totVoucher) {
        TotVoucher = totVoucher;
    }

    /**
     * VoucherAdapter appends this to a date label with string concatenation, so a null value
     * appears as the text "null".
     */
    public String getVoucherdate() {
        return Voucherdate;
    }

    public void setVoucherdate(String voucherdate) {
        Voucherdate = voucherdate;
    }

    public String getOpenDays() {
        return OpenDays;
    }

    public void setOpenDays(String openDays) {
        OpenDays = openDays;
    }

    public String getImageVoucher() {
        return ImageVoucher;
    }

    public void setImageVoucher(String imageVoucher) {
        ImageVoucher = imageVoucher;
    }

    public String getSectorCode() {
        return SectorCode;
    }

    public void setSectorCode(String sectorCode) {
        SectorCode = sectorCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
