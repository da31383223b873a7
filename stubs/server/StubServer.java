// Stands in for the app's API server (the hosts that AppConstants names), which can't be had here.
// A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver only) that answers every ApiService path
// with the app's envelope {"code":0,"message":"ok","data":...} and records each request it gets.
package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The API server stand-in.
 * <p>
 * Data file rule: a request path, without its leading '/', with every '/' replaced by '_', plus ".json",
 * e.g. {@code homePage/v5/getHome/recommend} -> {@code homePage_v5_getHome_recommend.json}. The file is
 * looked up first in the folder the run gives to {@link #start(File)}, then in the default folder
 * {@link #DEFAULT_DATA_DIR}. Its JSON is the envelope's {@code data}; when its top level is an object with
 * a {@code "code"} key it is sent as the whole envelope instead (so a run can make a path answer an error).
 * A path with no file answers {@code {"code":0,"message":"ok","data":null}}. Leading lines of a file that
 * start with "//" are a comment and are not sent.
 */
public final class StubServer {

    /** Default data folder, relative to the project root (the working directory of runs and tests). */
    public static final File DEFAULT_DATA_DIR = new File("stubs/server/data");

    private final HttpServer http;
    private final File dataDir;
    private final List<Recorded> requests = Collections.synchronizedList(new ArrayList<>());

    private StubServer(HttpServer http, File dataDir) {
        this.http = http;
        this.dataDir = dataDir;
    }

    /** Starts a server on 127.0.0.1 and a free port; {@code dataDir} may be null (default data only). */
    public static StubServer start(File dataDir) {
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            StubServer server = new StubServer(http, dataDir);
            http.createContext("/", server::handle);
            http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts a server with the default data folder only. */
    public static StubServer start() {
        return start(null);
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL for the app, ending in '/': "http://127.0.0.1:PORT/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public File dataDir() {
        return dataDir;
    }

    /** All recorded requests, oldest first (a copy). */
    public List<Recorded> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The recorded requests to one path (with or without a leading '/'). */
    public List<Recorded> requests(String path) {
        String p = normalize(path);
        List<Recorded> out = new ArrayList<>();
        for (Recorded r : requests()) {
            if (r.path.equals(p)) {
                out.add(r);
            }
        }
        return out;
    }

    /** The latest request to a path, or null when there was none. */
    public Recorded last(String path) {
        List<Recorded> list = requests(path);
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }

    public void clear() {
        requests.clear();
    }

    /** Prints one line for each recorded request. */
    public void print(PrintStream out) {
        for (Recorded r : requests()) {
            out.println(r);
        }
    }

    /** The data file name for a request path, by the rule above. */
    public static String fileName(String path) {
        return normalize(path).replace('/', '_') + ".json";
    }

    private static String normalize(String path) {
        String p = path == null ? "" : path;
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        return p;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        try {
            String path = normalize(ex.getRequestURI().getPath());
            String query = ex.getRequestURI().getRawQuery();
            byte[] bodyBytes = readAll(ex.getRequestBody());
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            Recorded rec = new Recorded(ex.getRequestMethod(), path, query == null ? "" : query,
                    contentType == null ? "" : contentType);
            rec.query.putAll(parseForm(query));
            parseBody(rec, bodyBytes, contentType);
            requests.add(rec);
            out = envelope(path).getBytes(StandardCharsets.UTF_8);
        } catch (RuntimeException e) {
            out = ("{\"code\":500,\"message\":\"stub server: " + e.toString().replace("\"", "'")
                    + "\",\"data\":null}").getBytes(StandardCharsets.UTF_8);
        }
        Headers headers = ex.getResponseHeaders();
        headers.set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String envelope(String path) throws IOException {
        String json = path.isEmpty() ? null : readData(fileName(path));
        if (json == null) {
            return "{\"code\":0,\"message\":\"ok\",\"data\":null}";
        }
        if (hasTopLevelKey(json, "code")) {
            return json;
        }
        return "{\"code\":0,\"message\":\"ok\",\"data\":" + json + "}";
    }

    private String readData(String name) throws IOException {
        for (File dir : new File[]{dataDir, DEFAULT_DATA_DIR}) {
            if (dir == null) {
                continue;
            }
            File f = new File(dir, name);
            if (f.isFile()) {
                String text = stripComments(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
                return text.isEmpty() ? null : text;
            }
        }
        return null;
    }

    /** Drops the leading lines that start with "//" (a data file's header comment). */
    static String stripComments(String text) {
        StringBuilder sb = new StringBuilder();
        boolean head = true;
        for (String line : text.split("\r?\n")) {
            if (head && (line.trim().startsWith("//") || line.trim().isEmpty())) {
                continue;
            }
            head = false;
            sb.append(line).append('\n');
        }
        return sb.toString().trim();
    }

    /** True when the JSON text is an object whose top level holds {@code key}. */
    static boolean hasTopLevelKey(String json, String key) {
        String s = json.trim();
        if (!s.startsWith("{")) {
            return false;
        }
        int depth = 0;
        boolean expectKey = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '"') {
                int end = i + 1;
                StringBuilder sb = new StringBuilder();
                while (end < s.length() && s.charAt(end) != '"') {
                    if (s.charAt(end) == '\\' && end + 1 < s.length()) {
                        end++;
                    }
                    sb.append(s.charAt(end));
                    end++;
                }
                if (depth == 1 && expectKey && sb.toString().equals(key)) {
                    return true;
                }
                expectKey = false;
                i = end;
            } else if (c == '{' || c == '[') {
                depth++;
                expectKey = depth == 1 && c == '{';
            } else if (c == '}' || c == ']') {
                depth--;
            } else if (c == ',' && depth == 1) {
                expectKey = true;
            }
        }
        return false;
    }

    private static void parseBody(Recorded rec, byte[] bytes, String contentType) {
        String ct = contentType == null ? "" : contentType.toLowerCase(Locale.ROOT);
        if (ct.startsWith("multipart/")) {
            parseMultipart(rec, bytes, contentType);
            rec.body = "";
        } else if (ct.startsWith("application/x-www-form-urlencoded")) {
            rec.body = new String(bytes, StandardCharsets.UTF_8);
            rec.form.putAll(parseForm(rec.body));
        } else {
            rec.body = new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** Records each part's name; a part without a file name also goes into the form fields. */
    private static void parseMultipart(Recorded rec, byte[] bytes, String contentType) {
        String boundary = null;
        for (String p : contentType.split(";")) {
            String t = p.trim();
            if (t.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = t.substring("boundary=".length()).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        // ISO-8859-1 keeps one char per byte, so offsets match the raw bytes.
        String raw = new String(bytes, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        for (String part : raw.split(java.util.regex.Pattern.quote(delim))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            String name = headerParam(head, "name");
            if (name == null) {
                continue;
            }
            rec.parts.add(name);
            if (headerParam(head, "filename") == null) {
                String value = part.substring(headEnd + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                rec.form.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String headerParam(String head, String param) {
        java.util.regex.Matcher m = java.util.regex.Pattern
                .compile("(?i)[;\\s]" + param + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> map = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) {
            return map;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }

    /** One request as the server got it. */
    public static final class Recorded {
        public final String method;
        /** Path without its leading '/', as ApiService names it. */
        public final String path;
        /** Raw query string ("" when none). */
        public final String rawQuery;
        public final String contentType;
        /** Decoded query parameters. */
        public final Map<String, String> query = new LinkedHashMap<>();
        /** Decoded form fields (url-encoded body, or text parts of a multipart body). */
        public final Map<String, String> form = new LinkedHashMap<>();
        /** Names of the parts of a multipart body, in order. */
        public final List<String> parts = new ArrayList<>();
        /** Raw body text (a JSON body as sent; "" for multipart or none). */
        public String body = "";

        Recorded(String method, String path, String rawQuery, String contentType) {
            this.method = method;
            this.path = path;
            this.rawQuery = rawQuery;
            this.contentType = contentType;
        }

        /** A parameter from the query, else from the form fields; null when absent. */
        public String param(String name) {
            String v = query.get(name);
            return v != null ? v : form.get(name);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(method).append(' ').append(path);
            if (!query.isEmpty()) {
                sb.append(" query=").append(query);
            }
            if (!form.isEmpty()) {
                sb.append(" form=").append(form);
            }
            if (!parts.isEmpty()) {
                sb.append(" parts=").append(parts);
            }
            if (!body.isEmpty() && form.isEmpty()) {
                sb.append(" body=").append(body);
            }
            return sb.toString();
        }
    }
}
