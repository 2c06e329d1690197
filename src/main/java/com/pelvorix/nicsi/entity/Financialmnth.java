/*
 * Pairs a month id with a year label, read by position from a SoapObject. It implements
 * KvmSerializable and Serializable. Its KvmSerializable methods report zero properties and return
 * null for any index.
 */
package com.pelvorix.nicsi.entity;

import java.io.Serializable;
import java.util.Hashtable;

import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.PropertyInfo;
import org.ksoap2.serialization.SoapObject;

public class Financialmnth implements KvmSerializable, Serializable {
    public static Class<Financialmnth> MnthWeb_CLASS = Financialmnth.class;
    private String _mnthID = "", _mnthYear = "";

    public Financialmnth() {

    }

    /**
     * Reads by index rather than by name, so property 0 always lands in _mnthID and property 1 in
     * _mnthYear, whatever the server calls them.
     */
    public Financialmnth(SoapObject sobj) {
        this._mnthID = sobj.getProperty(0).toString();
        this._mnthYear = sobj.getProperty(1).toString();
    }

    public String get_mnthID() {
        return _mnthID;
    }

    public void set_mnthID(String _mnthID) {
        this._mnthID = _mnthID;
    }

    public String get_mnthYear() {
        return _mnthYear;
    }

    public void set_mnthYear(String _mnthYear) {
        this._mnthYear = _mnthYear;
    }

    @Override
    public Object getProperty(int arg0) {
        return null;
    }

    @Override
    public int getPropertyCount() {
        return 0;
    }

    @Override
    public void setProperty(int index, Object value) {

    }

    @Override
    public void getPropertyInfo(int index, Hashtable arg1, PropertyInfo info) {

    }
}
