// Stand-in for the ksoap2-android SOAP client, which no registry here serves: only the members this app calls.
package org.ksoap2;

public class SoapEnvelope {
    public static final int VER11 = 110;

    public final int version;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
