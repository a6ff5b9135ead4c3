package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the backend stand-in (see Backend): the answer envelope {code, message, data}.
 */
public class Answer {

    private final int code;
    private final String message;
    private final JsonElement data;

    private Answer(int code, String message, JsonElement data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public static Answer ok(JsonElement data) {
        return new Answer(2000, "成功", data);
    }

    public static Answer ok() {
        return ok(null);
    }

    /** 2000 with the list, or 4000 where it is empty. */
    public static Answer list(Iterable<? extends JsonElement> rows) {
        JsonArray list = new JsonArray();
        rows.forEach(list::add);
        return list.size() == 0 ? fail(4000, "暂无数据") : ok(list);
    }

    public static Answer fail(int code, String message) {
        return new Answer(code, message, null);
    }

    String toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("code", String.valueOf(code));
        json.addProperty("message", message);
        if (data != null) {
            json.add("data", data);
        }
        return json.toString();
    }
}
