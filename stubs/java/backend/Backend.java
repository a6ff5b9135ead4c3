package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BiFunction;
import java.util.jar.JarEntry;

/**
 * Stand-in for the app's server, which is not part of this repository. A small HTTP server on
 * 127.0.0.1 (a free port), started in-process by the tests and by the start command, over one
 * in-memory Store seeded from backend/seed.json.
 * <p/>
 * The protocol the app speaks: a POST to "Module/action" (ApiConfig.formatUrl) with a form field
 * (or, for an upload, a multipart part) "params" holding the JSON envelope {data, platform,
 * version, uc}, followed by "&sign=MD5" once SignInvalidInterceptor has re-signed it. The answer
 * is {code, message, data}: 2000 done, 4000 an empty list, 1001 the uc is unknown or the sign is
 * wrong (the app then fetches a uc and a sign and sends the request again), 1002 the action needs
 * a user and the uc has none. The uc endpoint binds a new uc to the user_id it is sent; the sign
 * endpoint issues a new salt6 for a known uc. Every salt6 issued stays valid, with any known uc:
 * requests that fail together each fetch one, and each is sent again with the uc and the salt6
 * stored last.
 * <p/>
 * Endpoints: every class in the package backend.modules that implements ApiModule is made once at
 * start and adds its own "Module/action" endpoints (add, addForUser). GET img/NAME serves an image
 * kept in the store, or a placeholder PNG; GET files/NAME a file kept to download (Store.putFile),
 * with Range; GET of a page path (addPage) serves the page's HTML.
 */
public class Backend {

    public static final String UC_PATH = "Base/uc";
    public static final String SIGN_PATH = "Base/sign";

    /**
     * RequestFormat.signParams signs MD5(salt + params JSON + salt6). The salt is the MD5 of digits
     * made from the key that keys-lib gives; its stand-in gives an empty key, which makes no
     * digits, so the salt is the MD5 of the empty string.
     */
    private static final String SALT = md5("");

    private final HttpServer server;
    private final ExecutorService executor;
    private final String url;
    private final Store store;
    private final byte[] placeholder;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, Boolean> needsUser = new HashMap<>();
    private final Map<String, BiFunction<Store, String, String>> pages = new HashMap<>();

    /**
     * Starts a server with a new store on a free port of 127.0.0.1.
     */
    public static Backend start() throws IOException {
        return new Backend();
    }

    private Backend() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        store = new Store(new String(resource("seed.json"), StandardCharsets.UTF_8).replace("${base}", url));
        placeholder = resource("placeholder.png");
        loadModules();
        executor = Executors.newSingleThreadExecutor(runnable -> {
            Thread thread = new Thread(runnable, "backend");
            thread.setDaemon(true);
            return thread;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base URL, e.g. http://127.0.0.1:PORT/ (ApiConfig.BASE_URL_PROPERTY). */
    public String url() {
        return url;
    }

    public Store store() {
        return store;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** An endpoint anyone with a known uc may call. */
    public void add(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        needsUser.put(path, false);
    }

    /** An endpoint that needs a user bound to the uc (else 1002). */
    public void addForUser(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
        needsUser.put(path, true);
    }

    /**
     * A page served on GET prefix + rest: the page makes its HTML from the store and the rest of
     * the path (null: there is no such page).
     */
    public void addPage(String prefix, BiFunction<Store, String, String> page) {
        pages.put(prefix, page);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("img/")) {
                byte[] image = store.image(path.substring(4));
                send(exchange, 200, "image/png", image != null ? image : placeholder);
                return;
            }
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("files/")) {
                sendFile(exchange, store.file(path.substring(6)));
                return;
            }
            for (Map.Entry<String, BiFunction<Store, String, String>> page : pages.entrySet()) {
                if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(page.getKey())) {
                    String html = page.getValue().apply(store, path.substring(page.getKey().length()));
                    send(exchange, html != null ? 200 : 404, "text/html;charset=utf-8",
                            (html != null ? html : "no page " + path).getBytes(StandardCharsets.UTF_8));
                    return;
                }
            }
            Map<String, String> fields = new HashMap<>();
            Map<String, byte[]> files = new HashMap<>();
            readBody(exchange, fields, files);
            String params = fields.get("params");
            if (!"POST".equals(exchange.getRequestMethod()) || params == null) {
                send(exchange, 400, "text/plain", "a POST with a params field".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String sign = null;
            int cut = params.indexOf("&sign=");
            if (cut >= 0) {
                sign = params.substring(cut + "&sign=".length());
                params = params.substring(0, cut);
            }
            JsonObject envelope = JsonParser.parseString(params).getAsJsonObject();
            String uc = text(envelope, "uc");
            Answer answer;
            if (UC_PATH.equals(path)) {
                answer = bindUc(data(envelope));
            } else if (SIGN_PATH.equals(path)) {
                answer = issueSign(uc);
            } else if (!endpoints.containsKey(path)) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            } else if (!store.knowsUc(uc)
                    || (sign != null && !signed(params, sign))) {
                answer = Answer.fail(1001, "签名错误");
            } else {
                JsonObject user = store.userOfUc(uc);
                if (needsUser.get(path) && user == null) {
                    answer = Answer.fail(1002, "请先登录");
                } else {
                    answer = endpoints.get(path).answer(new Call(store, data(envelope), user, files, url));
                }
            }
            send(exchange, 200, "application/json;charset=utf-8", answer.toJson().getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * A file to download: all of it, or with "Range: bytes=FROM-" or "bytes=FROM-TO" the part
     * asked for (206), or 416 when FROM is past its end.
     */
    private static void sendFile(HttpExchange exchange, byte[] file) throws IOException {
        if (file == null) {
            send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range == null || !range.startsWith("bytes=")) {
            send(exchange, 200, "application/octet-stream", file);
            return;
        }
        String[] bounds = range.substring("bytes=".length()).split("-", -1);
        int from = Integer.parseInt(bounds[0].trim());
        int to = bounds[1].trim().isEmpty() ? file.length - 1 : Math.min(Integer.parseInt(bounds[1].trim()), file.length - 1);
        if (from >= file.length || from > to) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + file.length);
            send(exchange, 416, "text/plain", "range not satisfiable".getBytes(StandardCharsets.UTF_8));
            return;
        }
        exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + file.length);
        send(exchange, 206, "application/octet-stream", java.util.Arrays.copyOfRange(file, from, to + 1));
    }

    private Answer bindUc(JsonObject data) {
        String userId = text(data, "user_id");
        JsonObject uc = new JsonObject();
        uc.addProperty("uc", store.newUc(store.find("users", "user_id", userId) != null ? userId : null));
        return Answer.ok(uc);
    }

    private Answer issueSign(String uc) {
        if (!store.knowsUc(uc)) {
            return Answer.fail(1015, "uc 已失效");
        }
        JsonObject sign = new JsonObject();
        sign.addProperty("salt6", store.newSalt());
        return Answer.ok(sign);
    }

    /** Whether the sign is RequestFormat.signParams of the params with a salt6 the store issued. */
    private boolean signed(String params, String sign) {
        for (String salt : store.salts()) {
            if (sign.equals(md5(SALT + params + salt))) {
                return true;
            }
        }
        return false;
    }

    /** The envelope's data; an empty object where it is "" or missing. */
    private static JsonObject data(JsonObject envelope) {
        JsonElement data = envelope.get("data");
        return data != null && data.isJsonObject() ? data.getAsJsonObject() : new JsonObject();
    }

    /** A field of a row as text, or null. */
    public static String text(JsonObject object, String name) {
        JsonElement value = object.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    /** The rows, the last added first (a new list). */
    public static List<JsonObject> newestFirst(List<JsonObject> rows) {
        List<JsonObject> copy = new ArrayList<>(rows);
        Collections.reverse(copy);
        return copy;
    }

    /**
     * Sorts rows by a field, largest first (numbers as numbers, a missing one as 0, else as text);
     * ties keep their order.
     */
    public static void sort(List<JsonObject> rows, String field) {
        Collections.sort(rows, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                String x = Objects.toString(text(a, field), "0");
                String y = Objects.toString(text(b, field), "0");
                try {
                    return Double.compare(Double.parseDouble(y), Double.parseDouble(x));
                } catch (NumberFormatException text) {
                    return y.compareTo(x);
                }
            }
        });
    }

    /**
     * Form fields of an x-www-form-urlencoded body, or the parts of a multipart/form-data body
     * (parts with a file name go to files).
     */
    private static void readBody(HttpExchange exchange, Map<String, String> fields, Map<String, byte[]> files)
            throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            // ISO-8859-1 maps each byte to one char, so the parts can be cut as text and given
            // back as the same bytes.
            String raw = new String(body, StandardCharsets.ISO_8859_1);
            String boundary = "--" + type.substring(type.indexOf("boundary=") + "boundary=".length());
            for (String part : raw.split(java.util.regex.Pattern.quote(boundary))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                int nameAt = part.indexOf("name=\"");
                if (headerEnd < 0 || nameAt < 0 || nameAt > headerEnd) {
                    continue;
                }
                String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                byte[] content = part.substring(headerEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1);
                if (part.substring(0, headerEnd).contains("filename=")) {
                    files.put(name, content);
                } else {
                    fields.put(name, new String(content, StandardCharsets.UTF_8));
                }
            }
            return;
        }
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = Backend.class.getResourceAsStream("/backend/" + name)) {
            if (in == null) {
                throw new IOException("backend/" + name + " is not on the class path");
            }
            return readAll(in);
        }
    }

    static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Makes every ApiModule of the package backend.modules (a folder or a jar on the class path) and
     * lets it add its endpoints.
     */
    private void loadModules() throws IOException {
        String folder = "backend/modules/";
        ClassLoader loader = Backend.class.getClassLoader();
        List<String> names = new ArrayList<>();
        Enumeration<URL> places = loader.getResources(folder);
        while (places.hasMoreElements()) {
            URL place = places.nextElement();
            if ("jar".equals(place.getProtocol())) {
                Enumeration<JarEntry> entries = ((JarURLConnection) place.openConnection()).getJarFile().entries();
                while (entries.hasMoreElements()) {
                    String entry = entries.nextElement().getName();
                    if (entry.startsWith(folder) && entry.indexOf('/', folder.length()) < 0) {
                        names.add(entry.substring(folder.length()));
                    }
                }
            } else {
                String[] list = new File(decode(place.getPath())).list();
                if (list != null) {
                    names.addAll(java.util.Arrays.asList(list));
                }
            }
        }
        for (String name : names) {
            if (!name.endsWith(".class") || name.contains("$")) {
                continue;
            }
            try {
                Class<?> type = Class.forName("backend.modules." + name.substring(0, name.length() - 6), true, loader);
                if (ApiModule.class.isAssignableFrom(type)) {
                    ((ApiModule) type.getDeclaredConstructor().newInstance()).register(this);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("backend module " + name, e);
            }
        }
    }
}
