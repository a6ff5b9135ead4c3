package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Part of the backend stand-in (see Backend): one request as an endpoint sees it.
 */
public class Call {

    /** The page size where a request gives none (CommonReq.pagesize 0). */
    public static final int PAGE_SIZE = 30;

    public final Store store;
    /** The envelope's data (an empty object where the app sent ""). */
    public final JsonObject data;
    /** The user bound to the uc, or null. */
    public final JsonObject user;
    /** File parts of a multipart request, by part name (e.g. "file0"). */
    public final Map<String, byte[]> files;
    /** The server's base URL, for the URLs of images it serves (base + "img/NAME"). */
    public final String baseUrl;

    Call(Store store, JsonObject data, JsonObject user, Map<String, byte[]> files, String baseUrl) {
        this.store = store;
        this.data = data;
        this.user = user;
        this.files = files;
        this.baseUrl = baseUrl;
    }

    /** A data field as text, or null. */
    public String text(String name) {
        return Backend.text(data, name);
    }

    /** The page of the list the request asks for (data.page from 1, data.pagesize or PAGE_SIZE rows). */
    public <T> List<T> page(List<T> list) {
        int size = number("pagesize", 0) > 0 ? number("pagesize", 0) : PAGE_SIZE;
        int from = (Math.max(number("page", 1), 1) - 1) * size;
        return from >= list.size() ? new ArrayList<>() : new ArrayList<>(list.subList(from, Math.min(from + size, list.size())));
    }

    /** A data field as a whole number, or fallback where it is missing. */
    public int number(String name, int fallback) {
        JsonElement value = data.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsInt();
    }
}
