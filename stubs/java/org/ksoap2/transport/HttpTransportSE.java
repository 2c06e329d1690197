// Stand-in for the ksoap2-android SOAP client, which no registry here serves: only the members this app calls.
package org.ksoap2.transport;

import android.util.Xml;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/** Posts a SOAP 1.1 request and parses a .NET (asmx) style reply into envelope.bodyIn. */
public class HttpTransportSE {
    private static final int TIMEOUT_MS = 20000;
    private final String url;

    public HttpTransportSE(String url) {
        this.url = url;
    }

    public void call(String soapAction, SoapEnvelope envelope) throws IOException, XmlPullParserException {
        SoapSerializationEnvelope env = (SoapSerializationEnvelope) envelope;
        // This stub builds the request XML itself from bodyOut as a SoapObject, ignoring
        // env.dotNet and any addMapping; ksoap2's call instead has the envelope write the request,
        // which honours those settings.
        byte[] request = serialize((SoapObject) env.bodyOut).getBytes("UTF-8");

        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        int status;
        byte[] reply;
        try {
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
            conn.setRequestProperty("SOAPAction", "\"" + soapAction + "\"");
            conn.setFixedLengthStreamingMode(request.length);
            OutputStream out = conn.getOutputStream();
            try {
                out.write(request);
            } finally {
                out.close();
            }
            status = conn.getResponseCode();
            reply = readAll(status >= 400 ? conn.getErrorStream() : conn.getInputStream());
        } finally {
            conn.disconnect();
        }

        Node root;
        try {
            root = parse(reply);
        } catch (XmlPullParserException e) {
            if (status >= 400) {
                throw new IOException("HTTP request failed, HTTP status: " + status);
            }
            throw e;
        }
        Node body = root == null ? null : root.child("Body");
        Node first = body == null || body.children.isEmpty() ? null : body.children.get(0);
        if (first != null && "Fault".equals(first.name)) {
            Node code = first.child("faultcode");
            Node text = first.child("faultstring");
            env.bodyIn = new SoapFault(code == null ? null : code.text.trim(), text == null ? null : text.text.trim());
            return;
        }
        if (status >= 400 || body == null) {
            throw new IOException("HTTP request failed, HTTP status: " + status);
        }
        // Only the first child of the response element becomes bodyIn, and this stub's getResponse
        // returns it unchanged; ksoap2 stores the whole response element, and its getResponse
        // returns a Vector when that element holds several results.
        Node result = first == null || first.children.isEmpty() ? null : first.children.get(0);
        if (result == null) {
            env.bodyIn = null;
        } else if (result.children.isEmpty() && result.text.trim().length() > 0) {
            env.bodyIn = new SoapPrimitive(result.ns, result.name, result.text);
        } else {
            env.bodyIn = toSoapObject(result);
        }
    }

    private static String serialize(SoapObject obj) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>");
        sb.append('<').append(obj.getName()).append(" xmlns=\"").append(escape(obj.getNamespace())).append("\">");
        for (int i = 0; i < obj.getPropertyCount(); i++) {
            String name = obj.getPropertyName(i);
            Object value = obj.getProperty(i);
            if (value == null) {
                sb.append('<').append(name).append("/>");
            } else {
                sb.append('<').append(name).append('>').append(escape(value.toString()))
                        .append("</").append(name).append('>');
            }
        }
        sb.append("</").append(obj.getName()).append('>');
        return sb.append("</soap:Body></soap:Envelope>").toString();
    }

    private static String escape(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&apos;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        if (in == null) {
            return buf.toByteArray();
        }
        try {
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) != -1; ) {
                buf.write(chunk, 0, n);
            }
        } finally {
            in.close();
        }
        return buf.toByteArray();
    }

    /** One XML element read with the platform pull parser: local name, namespace, text and child elements. */
    private static final class Node {
        String ns;
        String name;
        String text = "";
        final List<Node> children = new ArrayList<Node>();

        Node child(String localName) {
            for (Node c : children) {
                if (localName.equals(c.name)) {
                    return c;
                }
            }
            return null;
        }
    }

    private static Node parse(byte[] data) throws XmlPullParserException, IOException {
        XmlPullParser p = Xml.newPullParser();
        p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
        p.setInput(new ByteArrayInputStream(data), null);
        int type = p.next();
        while (type != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
            type = p.next();
        }
        return type == XmlPullParser.START_TAG ? readElement(p) : null;
    }

    private static Node readElement(XmlPullParser p) throws XmlPullParserException, IOException {
        Node node = new Node();
        node.ns = p.getNamespace();
        node.name = p.getName();
        StringBuilder text = new StringBuilder();
        for (int type = p.next(); type != XmlPullParser.END_TAG; type = p.next()) {
            if (type == XmlPullParser.START_TAG) {
                node.children.add(readElement(p));
            } else if (type == XmlPullParser.TEXT) {
                text.append(p.getText());
            } else if (type == XmlPullParser.END_DOCUMENT) {
                throw new XmlPullParserException("unexpected end of document");
            }
        }
        node.text = text.toString();
        return node;
    }

    private static SoapObject toSoapObject(Node node) {
        SoapObject obj = new SoapObject(node.ns, node.name);
        for (Node c : node.children) {
            obj.addProperty(c.name, c.children.isEmpty()
                    ? new SoapPrimitive(c.ns, c.name, c.text) : toSoapObject(c));
        }
        return obj;
    }
}
