package backend.modules;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import backend.Answer;
import backend.ApiModule;
import backend.Backend;
import backend.Call;
import backend.Store;

import static backend.Backend.sort;
import static backend.Backend.text;

/**
 * Part of the backend stand-in (see backend.Backend): the hot search words (table hotWords) and
 * the search, by type: "video" (video titles), "anchor" (anchor names) or "hotComment" (the text of
 * comments on videos and news, most liked first). A search answers {data_list: [...]}, a page at a
 * time, or 4000 where the page is empty.
 */
public class Search implements ApiModule {

    @Override
    public void register(Backend backend) {
        backend.add("Base/hotWord", call -> {
            JsonArray words = new JsonArray();
            for (JsonObject word : call.store.table("hotWords")) {
                words.add(word.deepCopy());
            }
            return Answer.list(words);
        });
        backend.add("Base/search2", call -> {
            String keyword = call.text("keyword");
            if (keyword == null || keyword.trim().isEmpty()) {
                return Answer.fail(3001, "请输入内容");
            }
            JsonArray found;
            switch (String.valueOf(call.text("type"))) {
                case "video":
                    found = videos(call, keyword);
                    break;
                case "anchor":
                    found = anchors(call, keyword);
                    break;
                case "hotComment":
                    found = comments(call, keyword);
                    break;
                default:
                    return Answer.fail(3001, "搜索类型错误");
            }
            if (found.size() == 0) {
                return Answer.fail(4000, "暂无数据");
            }
            JsonObject data = new JsonObject();
            data.add("data_list", found);
            return Answer.ok(data);
        });
    }

    private static JsonArray videos(Call call, String keyword) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject video : call.store.table("videos")) {
            if (contains(video, "title", keyword)) {
                videos.add(video);
            }
        }
        sort(videos, "publish_time");
        return Anchor.rows(call.store, call.page(videos));
    }

    private static JsonArray anchors(Call call, String keyword) {
        List<JsonObject> anchors = new ArrayList<>();
        for (JsonObject anchor : call.store.table("anchors")) {
            if (contains(anchor, "name", keyword)) {
                anchors.add(anchor);
            }
        }
        JsonArray list = new JsonArray();
        for (JsonObject anchor : call.page(anchors)) {
            list.add(Anchor.anchorOf(call.store, anchor, call.user));
        }
        return list;
    }

    /**
     * Comments (not replies) on a video (type "4") or a news item (type "5"), with the title of
     * what they comment on and their author.
     */
    private static JsonArray comments(Call call, String keyword) {
        Store store = call.store;
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : store.table("comments")) {
            if ("0".equals(text(comment, "pid")) && contains(comment, "content", keyword)
                    && subject(store, comment) != null) {
                comments.add(comment);
            }
        }
        sort(comments, "top_num");
        JsonArray list = new JsonArray();
        for (JsonObject comment : call.page(comments)) {
            JsonObject row = new JsonObject();
            row.addProperty("type", "news".equals(text(comment, "type")) ? "5" : "4");
            row.add("link_id", comment.get("link_id"));
            row.add("title", subject(store, comment).get("title"));
            row.add("comment", comment.get("content"));
            row.add("publish_time", comment.get("publish_time"));
            row.addProperty("like_num", String.valueOf(Anchor.number(comment, "top_num")));
            JsonObject user = store.find("users", "user_id", text(comment, "uid"));
            if (user != null) {
                row.add("nickname", user.get("nickname"));
                row.add("user_image", user.get("image"));
            }
            list.add(row);
        }
        return list;
    }

    /** The video or news item a comment is on, or null. */
    private static JsonObject subject(Store store, JsonObject comment) {
        String type = text(comment, "type");
        String table = "video".equals(type) ? "videos" : "news".equals(type) ? "news" : null;
        return table == null ? null : store.find(table, "id", text(comment, "link_id"));
    }

    private static boolean contains(JsonObject row, String field, String keyword) {
        String text = text(row, field);
        return text != null && text.toLowerCase().contains(keyword.trim().toLowerCase());
    }
}
