/*
 * AanganService - a small working stand-in for the app's .NET SOAP 1.1 (asmx) web service,
 * which can't be had here. It answers the same methods with the same reply shapes, computing
 * every reply from a plain-text data file plus whatever the app has uploaded (kept in memory).
 *
 * Run with Java 17, JDK only, as a single-file program:
 *     java stubs/service/AanganService.java PORT DATAFILE
 * e.g. java stubs/service/AanganService.java 0 stubs/service/aangan-data.txt
 * PORT 0 picks any free port. Binds 127.0.0.1 only, accepts SOAP POSTs on any path.
 * When ready it prints one line:
 *     AanganService listening on http://127.0.0.1:<port>/aangansevikawebservice.asmx
 * and, standing in for the SMS network, one line per OTP sent:
 *     SMS to <mobile>: OTP <otp> (<purpose>, centre <AWCID>)
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayInputStream;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import javax.xml.parsers.DocumentBuilderFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

public class AanganService {
    static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
    static final String SERVICE_NS = "http://service-host.example/";
    /** Number of fields (after the kind) each kind of data-file line must have. */
    static final Map<String, Integer> FIELD_COUNTS = Map.of("district", 2, "project", 3,
            "sector", 4, "awc", 7, "fyear", 2, "month", 2, "version", 1);
    static final String[] AWC_FIELDS = {"AWC_ID", "AWC_Code", "AWC_Name", "SectorID", "Project_Code", "DistCode"};

    /** A request the service cannot answer; sent back as a soap:Client fault with HTTP 500. */
    static class Fault extends Exception {
        Fault(String message) { super(message); }
    }

    // Read-only data, loaded once: kind -> records (fields without the kind).
    final Map<String, List<String[]>> data = new HashMap<>();
    // Uploaded state, guarded by "this".
    final Map<String, String> lastOtp = new HashMap<>();                        // "AWCID|purpose" -> OTP
    final Map<String, Map<String, String>> vouchers = new LinkedHashMap<>();    // "AWCID|FYearID|Month_ID" -> params
    final Map<String, Map<String, String>> centreImages = new LinkedHashMap<>(); // AWCID -> params
    final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        if (args.length != 2) {
            System.err.println("usage: java AanganService.java PORT DATAFILE");
            System.exit(2);
        }
        AanganService service = new AanganService();
        service.load(Path.of(args[1]));
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), Integer.parseInt(args[0])), 0);
        server.createContext("/", service::handle);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        say("AanganService listening on http://127.0.0.1:" + server.getAddress().getPort()
                + "/aangansevikawebservice.asmx");
    }

    static synchronized void say(String line) {
        System.out.println(line);
        System.out.flush();
    }

    void load(Path file) throws IOException {
        List<String> lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        for (int i = 0; i < lines.size(); i++) {
            String line = lines.get(i).strip();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] parts = line.split("\\|", -1);
            for (int j = 0; j < parts.length; j++) parts[j] = parts[j].strip();
            Integer count = FIELD_COUNTS.get(parts[0]);
            if (count == null || parts.length - 1 != count) {
                throw new IOException(file + ":" + (i + 1) + ": bad line: " + line);
            }
            data.computeIfAbsent(parts[0], k -> new ArrayList<>())
                .add(java.util.Arrays.copyOfRange(parts, 1, parts.length));
        }
    }

    List<String[]> all(String kind) { return data.getOrDefault(kind, List.of()); }

    // ---- HTTP / SOAP plumbing ----

    void handle(HttpExchange ex) throws IOException {
        try {
            if (!"POST".equalsIgnoreCase(ex.getRequestMethod())) {
                ex.sendResponseHeaders(405, -1);
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String method = "Unknown", ns = SERVICE_NS;
            try {
                Element call = parseCall(body);
                method = call.getLocalName();
                if (call.getNamespaceURI() != null) ns = call.getNamespaceURI();
                Map<String, String> params = new HashMap<>();
                for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
                    if (n instanceof Element) params.put(n.getLocalName(), n.getTextContent());
                }
                String result = dispatch(method, params);
                reply(ex, 200, "<" + method + "Response xmlns=\"" + esc(ns) + "\"><" + method + "Result>"
                        + result + "</" + method + "Result></" + method + "Response>");
            } catch (Fault f) {
                reply(ex, 500, fault("soap:Client", f.getMessage()));
            } catch (RuntimeException e) { // a bug here, not the caller's fault
                reply(ex, 500, fault("soap:Server", String.valueOf(e)));
            }
        } finally {
            ex.close();
        }
    }

    static String fault(String code, String message) {
        return "<soap:Fault><faultcode>" + code + "</faultcode><faultstring>" + esc(message)
                + "</faultstring></soap:Fault>";
    }

    static Element parseCall(byte[] body) throws Fault {
        Document doc;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            var builder = f.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler()); // throw on fatal errors, print nothing
            doc = builder.parse(new ByteArrayInputStream(body));
        } catch (Exception e) {
            throw new Fault("Malformed request: " + e.getMessage());
        }
        Element env = doc.getDocumentElement();
        if (!"Envelope".equals(env.getLocalName()) || !SOAP_NS.equals(env.getNamespaceURI())) {
            throw new Fault("Malformed request: not a SOAP 1.1 Envelope");
        }
        Element soapBody = firstElement(env);
        while (soapBody != null && !("Body".equals(soapBody.getLocalName()) && SOAP_NS.equals(soapBody.getNamespaceURI()))) {
            soapBody = nextElement(soapBody);
        }
        Element call = soapBody == null ? null : firstElement(soapBody);
        if (call == null) throw new Fault("Malformed request: no method element in soap:Body");
        return call;
    }

    static Element firstElement(Node parent) { return nextFrom(parent.getFirstChild()); }
    static Element nextElement(Node node) { return nextFrom(node.getNextSibling()); }
    static Element nextFrom(Node n) {
        while (n != null && !(n instanceof Element)) n = n.getNextSibling();
        return (Element) n;
    }

    static void reply(HttpExchange ex, int status, String bodyXml) throws IOException {
        byte[] bytes = ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS
                + "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body>" + bodyXml
                + "</soap:Body></soap:Envelope>").getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }

    static String esc(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&' -> sb.append("&amp;");
                case '<' -> sb.append("&lt;");
                case '>' -> sb.append("&gt;");
                case '"' -> sb.append("&quot;");
                case '\'' -> sb.append("&apos;");
                default -> sb.append(c);
            }
        }
        return sb.toString();
    }

    /** One {@code <tag>} element per row; each row's values become child elements named by {@code names}. */
    static String records(String tag, String[] names, List<String[]> rows) {
        StringBuilder sb = new StringBuilder();
        for (String[] row : rows) {
            sb.append('<').append(tag).append('>');
            for (int i = 0; i < names.length; i++) {
                sb.append('<').append(names[i]).append('>').append(esc(row[i])).append("</").append(names[i]).append('>');
            }
            sb.append("</").append(tag).append('>');
        }
        return sb.toString();
    }

    // ---- The service methods ----

    String dispatch(String method, Map<String, String> p) throws Fault {
        switch (method) {
            case "DistrictList":
                return records("DistrictData", new String[] {"DistCode", "DistName"}, all("district"));
            case "ProjectList":
                return records("ProjectWeb", new String[] {"Project_Code", "Project_Name", "DistCode"},
                        select("project", r -> r[0].equals(arg(p, "DistCode")), r -> new String[] {r[1], r[2], r[0]}));
            case "SectorList":
                return records("SectorWeb", new String[] {"SectorCode", "SectorName", "Project_Code", "DistCode"},
                        select("sector", r -> r[0].equals(arg(p, "DistCode")) && r[1].equals(arg(p, "ProjectCode")),
                                r -> new String[] {r[2], r[3], r[1], r[0]}));
            case "AanganwadiList":
                return centres(c -> c[5].equals(arg(p, "DistCode")) && c[4].equals(arg(p, "ProjectCode")));
            case "SearchBYGOICODE":
                return centres(c -> c[1].equals(arg(p, "GOICODE")));
            case "FyearList":
                return records("FyearWeb", new String[] {"FYearID", "FYear"}, all("fyear"));
            case "fMonth":
                return records("Financialmnth", new String[] {"MonthID", "MonthName"}, all("month"));
            case "getAppLatest":
                return records("Versioninfo", new String[] {"AppVersion"}, all("version").subList(0, Math.min(1, all("version").size())));
            case "SearchSevikaMobNo":
                return esc(sendOtp(p, "voucher"));
            case "SearchSevikaMobNoForGPS":
                return esc(sendOtp(p, "gps"));
            case "InsertData":
                return esc(insertVoucher(p));
            case "InsertAanganwadiImage":
                return esc(insertCentreImage(p));
            case "getMonthlyAdminNoReportData":
                return centresWithoutVoucher(arg(p, "distCode"), arg(p, "year"), arg(p, "month"));
            default:
                throw new Fault("Unknown method: " + method);
        }
    }

    static String arg(Map<String, String> p, String name) { return p.getOrDefault(name, "").strip(); }

    List<String[]> select(String kind, Predicate<String[]> keep, java.util.function.Function<String[], String[]> shape) {
        List<String[]> out = new ArrayList<>();
        for (String[] r : all(kind)) if (keep.test(r)) out.add(shape.apply(r));
        return out;
    }

    /** AwcWeb records for the centres passing the filter (awc fields: id, code, name, sector, project, dist, mobile). */
    String centres(Predicate<String[]> keep) {
        return records("AwcWeb", AWC_FIELDS, select("awc", keep, c -> c));
    }

    String[] findCentre(String awcId, String distCode, String projCode) {
        for (String[] c : all("awc")) {
            if (c[0].equals(awcId) && c[5].equals(distCode) && c[4].equals(projCode)) return c;
        }
        return null;
    }

    /** "0" unknown centre, "2" no registered mobile, else "1,<AWC_Name>,<mobile>" after "sending" a fresh OTP. */
    synchronized String sendOtp(Map<String, String> p, String purpose) {
        String awcId = arg(p, "AWCID");
        String[] centre = findCentre(awcId, arg(p, "DstCode"), arg(p, "ProjCode"));
        if (centre == null) return "0";
        String mobile = centre[6];
        if (mobile.isEmpty() || mobile.equals("-")) return "2";
        String otp = String.valueOf(100000 + random.nextInt(900000));
        lastOtp.put(awcId + "|" + purpose, otp);
        say("SMS to " + mobile + ": OTP " + otp + " (" + purpose + ", centre " + awcId + ")");
        return "1," + centre[2] + "," + mobile;
    }

    boolean otpMatches(String awcId, String purpose, String otp) {
        String sent = lastOtp.get(awcId + "|" + purpose);
        return sent != null && sent.equals(otp);
    }

    synchronized String insertVoucher(Map<String, String> p) {
        String awcId = arg(p, "_AWCID");
        if (!otpMatches(awcId, "voucher", arg(p, "_OTP"))) return "0";
        vouchers.put(awcId + "|" + arg(p, "_FYearID") + "|" + arg(p, "_Month_ID"), new HashMap<>(p));
        return "1";
    }

    synchronized String insertCentreImage(Map<String, String> p) {
        String awcId = arg(p, "_AWCID");
        String label = awcId.replace(',', ' ');
        if (!lastOtp.containsKey(awcId + "|gps")) return "0,No OTP was sent for centre " + label;
        if (!otpMatches(awcId, "gps", arg(p, "_GPS_OTP"))) return "0,Wrong OTP";
        centreImages.put(awcId, new HashMap<>(p));
        return "1,Saved for centre " + label;
    }

    /** AwcWeb records of the district's centres with no voucher kept for that financial year and month. */
    synchronized String centresWithoutVoucher(String distCode, String year, String month) {
        return centres(c -> c[5].equals(distCode) && !vouchers.containsKey(c[0] + "|" + year + "|" + month));
    }
}
