package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Part of the backend stand-in (see Backend): everything the server knows, in memory. The tables
 * (users, games, videos, ...) are lists of JSON rows, seeded from backend/seed.json; besides them
 * it keeps the ucs with their users, the salts issued, the SMS codes sent to each phone, uploaded
 * images, and files to download.
 */
public class Store {

    private static final String DIGITS = "0123456789";
    private static final String HEX = "0123456789abcdef";

    private final SecureRandom random = new SecureRandom();
    private final Map<String, List<JsonObject>> tables = new HashMap<>();
    /** uc -> user_id ("" for none) */
    private final Map<String, String> ucUsers = new HashMap<>();
    /** Every salt6 issued; a new one voids none of them. */
    private final Set<String> salts = new HashSet<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    Store(String seed) {
        for (Map.Entry<String, JsonElement> table : JsonParser.parseString(seed).getAsJsonObject().entrySet()) {
            List<JsonObject> rows = table(table.getKey());
            for (JsonElement row : table.getValue().getAsJsonArray()) {
                rows.add(row.getAsJsonObject());
            }
        }
    }

    /** The rows of a table, to read and change (an empty table where none is seeded). */
    public synchronized List<JsonObject> table(String name) {
        List<JsonObject> rows = tables.get(name);
        if (rows == null) {
            rows = new ArrayList<>();
            tables.put(name, rows);
        }
        return rows;
    }

    /** The first row of the table whose field has this value as text, or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        if (value == null) {
            return null;
        }
        for (JsonObject row : table(table)) {
            if (value.equals(Backend.text(row, field))) {
                return row;
            }
        }
        return null;
    }

    /** Adds the row, giving it the next "id" where it has none. */
    public synchronized JsonObject insert(String table, JsonObject row) {
        if (!row.has("id")) {
            long max = 0;
            for (JsonObject other : table(table)) {
                try {
                    max = Math.max(max, Long.parseLong(Backend.text(other, "id")));
                } catch (RuntimeException notANumber) {
                    // an id of another form takes no part in the count
                }
            }
            row.addProperty("id", String.valueOf(max + 1));
        }
        table(table).add(row);
        return row;
    }

    /** A new uc, bound to this user_id (null: no user). */
    public synchronized String newUc(String userId) {
        String uc = code(HEX, 32);
        ucUsers.put(uc, userId == null ? "" : userId);
        return uc;
    }

    public synchronized boolean knowsUc(String uc) {
        return uc != null && ucUsers.containsKey(uc);
    }

    /** The user bound to the uc, or null. */
    public synchronized JsonObject userOfUc(String uc) {
        return uc == null ? null : find("users", "user_id", ucUsers.get(uc));
    }

    /** A new salt6; the ones issued before stay valid. */
    public synchronized String newSalt() {
        String salt = code(HEX, 6);
        salts.add(salt);
        return salt;
    }

    public synchronized List<String> salts() {
        return new ArrayList<>(salts);
    }

    /** A new 6-digit code "sent" to the phone; it is printed, since no SMS leaves this machine. */
    public synchronized String issueSmsCode(String phone) {
        String code = code(DIGITS, 6);
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS code for " + phone + ": " + code);
        return code;
    }

    /** The last code sent to the phone (what its owner reads in the SMS), or null. */
    public synchronized String smsCodeSentTo(String phone) {
        return smsCodes.get(phone);
    }

    /** Whether code is the last one sent to the phone. */
    public synchronized boolean checkSmsCode(String phone, String code) {
        return code != null && code.equals(smsCodes.get(phone));
    }

    /** Keeps an uploaded image; it is served at base URL + "img/" + the name returned. */
    public synchronized String putImage(byte[] image) {
        String name = "upload" + (images.size() + 1) + ".png";
        images.put(name, image);
        return name;
    }

    public synchronized byte[] image(String name) {
        return images.get(name);
    }

    /** Keeps a file for download; it is served at base URL + "files/" + name. */
    public synchronized void putFile(String name, byte[] content) {
        files.put(name, content);
    }

    /** A file kept for download, or null. */
    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    private String code(String alphabet, int length) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return code.toString();
    }
}
