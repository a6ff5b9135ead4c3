package backend.modules;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import backend.Answer;
import backend.ApiModule;
import backend.Backend;
import backend.Call;
import backend.Store;

import static backend.Backend.newestFirst;
import static backend.Backend.sort;
import static backend.Backend.text;

/**
 * Part of the backend stand-in (see backend.Backend): an anchor's zone (profile, latest videos,
 * videos by game, albums, message board) and following anchors (User/order).
 * <p/>
 * Tables: anchors and videos (seeded); orders {user_id, anchor_id}, one row per user who
 * follows an anchor; anchorAlbums {id, anchor_id, title} with anchorAlbumVideos {album_id,
 * video_id}; anchorMessages {id, anchor_id, pid, uid, content, create_time}, where pid is "0" for
 * a message and the message's id for a reply to it.
 * <p/>
 * The rows a list gives (videos, anchors) are built by the static methods here, which Search,
 * Home and Mine use too.
 */
public class Anchor implements ApiModule {

    @Override
    public void register(Backend backend) {
        // the anchor's profile and counts; every call is a visit
        backend.add("Anchor/info", call -> {
            JsonObject anchor = call.store.find("anchors", "id", call.text("id"));
            if (anchor == null) {
                return Answer.fail(3001, "主播不存在");
            }
            anchor.addProperty("visit_num", String.valueOf(number(anchor, "visit_num") + 1));
            return Answer.ok(anchorOf(call.store, anchor, call.user));
        });
        // the anchor's latest videos, a page at a time
        backend.add("Anchor/index", call -> {
            JsonArray videos = rows(call.store, call.page(videosOf(call.store, call.text("id"), null)));
            if (videos.size() == 0) {
                return Answer.fail(4000, "暂无数据");
            }
            JsonObject data = new JsonObject();
            data.add("last_videos", videos);
            return Answer.ok(data);
        });
        // "全部" and then one tag for each game the anchor has videos of
        backend.add("Anchor/videoMenu", call -> {
            JsonArray tags = new JsonArray();
            tags.add(tag("0", "全部"));
            List<String> games = new ArrayList<>();
            for (JsonObject video : videosOf(call.store, call.text("id"), null)) {
                String gameId = text(video, "game_id");
                JsonObject game = call.store.find("games", "id", gameId);
                if (game != null && !games.contains(gameId)) {
                    games.add(gameId);
                    tags.add(tag(gameId, text(game, "title")));
                }
            }
            return Answer.list(tags);
        });
        // the anchor's videos of one game (cate_id), or all of them for "0"
        backend.add("Anchor/videoList", call -> {
            String gameId = call.text("cate_id");
            if (gameId == null || gameId.isEmpty() || "0".equals(gameId)) {
                gameId = null;
            }
            return Answer.list(rows(call.store, call.page(videosOf(call.store, call.text("id"), gameId))));
        });
        backend.add("Anchor/album", call -> {
            List<JsonObject> albums = new ArrayList<>();
            for (JsonObject album : call.store.table("anchorAlbums")) {
                if (same(album, "anchor_id", call.text("id"))) {
                    albums.add(album);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject album : call.page(albums)) {
                JsonObject row = new JsonObject();
                row.add("id", album.get("id"));
                row.add("title", album.get("title"));
                list.add(row);
            }
            return Answer.list(list);
        });
        // the videos of an album, in the order they were added to it
        backend.add("Anchor/albumVideo", call -> {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject entry : call.store.table("anchorAlbumVideos")) {
                JsonObject video = call.store.find("videos", "id", text(entry, "video_id"));
                if (same(entry, "album_id", call.text("id")) && video != null) {
                    videos.add(video);
                }
            }
            return Answer.list(rows(call.store, call.page(videos)));
        });
        // the messages and replies on the anchor's board, newest first
        backend.add("Anchor/messageList", call -> {
            List<JsonObject> messages = new ArrayList<>();
            for (JsonObject message : call.store.table("anchorMessages")) {
                if (same(message, "anchor_id", call.text("id"))) {
                    messages.add(message);
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject message : call.page(newestFirst(messages))) {
                list.add(messageOf(call.store, message));
            }
            return Answer.list(list);
        });
        backend.addForUser("Anchor/messageAdd", call -> {
            if (call.store.find("anchors", "id", call.text("id")) == null) {
                return Answer.fail(3001, "主播不存在");
            }
            return addMessage(call, call.text("id"), "0");
        });
        // a reply to a message (id), kept on the same board
        backend.addForUser("User/anchorMessageReply", call -> {
            JsonObject message = call.store.find("anchorMessages", "id", call.text("id"));
            if (message == null) {
                return Answer.fail(3001, "留言不存在");
            }
            return addMessage(call, text(message, "anchor_id"), text(message, "id"));
        });
        // follow (status "1") or stop following (status "0") each anchor of the list
        backend.addForUser("User/order", call -> {
            String userId = text(call.user, "user_id");
            List<JsonObject> orders = call.store.table("orders");
            for (JsonElement element : call.data.getAsJsonArray("order")) {
                JsonObject order = element.getAsJsonObject();
                String anchorId = text(order, "id");
                if (call.store.find("anchors", "id", anchorId) == null) {
                    return Answer.fail(3001, "主播不存在");
                }
                JsonObject row = orderOf(call.store, userId, anchorId);
                if ("1".equals(text(order, "status")) && row == null) {
                    row = new JsonObject();
                    row.addProperty("user_id", userId);
                    row.addProperty("anchor_id", anchorId);
                    orders.add(row);
                } else if ("0".equals(text(order, "status")) && row != null) {
                    orders.remove(row);
                }
            }
            return Answer.ok();
        });
    }

    private static Answer addMessage(Call call, String anchorId, String pid) {
        String content = call.text("content");
        if (content == null || content.trim().isEmpty()) {
            return Answer.fail(3001, "请输入内容");
        }
        JsonObject message = new JsonObject();
        message.addProperty("anchor_id", anchorId);
        message.addProperty("pid", pid);
        message.add("uid", call.user.get("user_id"));
        message.addProperty("content", content);
        message.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        call.store.insert("anchorMessages", message);
        return Answer.ok(messageOf(call.store, message));
    }

    /** A message as a CommentInfoBean: its author's name, avatar and level, and its reply count. */
    private static JsonObject messageOf(Store store, JsonObject message) {
        JsonObject row = new JsonObject();
        row.add("id", message.get("id"));
        row.add("content", message.get("content"));
        row.add("create_time", message.get("create_time"));
        row.add("uid", message.get("uid"));
        JsonObject user = store.find("users", "user_id", text(message, "uid"));
        if (user != null) {
            row.add("nickname", user.get("nickname"));
            row.add("image", user.get("image"));
            row.add("level", user.get("level"));
        }
        JsonObject replied = store.find("anchorMessages", "id", text(message, "pid"));
        row.addProperty("to_user", replied == null ? "0" : text(replied, "uid"));
        int replies = 0;
        for (JsonObject other : store.table("anchorMessages")) {
            if (same(other, "pid", text(message, "id"))) {
                replies++;
            }
        }
        row.addProperty("reply_num", String.valueOf(replies));
        return row;
    }

    private static JsonObject tag(String id, String title) {
        JsonObject tag = new JsonObject();
        tag.addProperty("id", id);
        tag.addProperty("title", title);
        return tag;
    }

    private static JsonObject orderOf(Store store, String userId, String anchorId) {
        for (JsonObject row : store.table("orders")) {
            if (same(row, "user_id", userId) && same(row, "anchor_id", anchorId)) {
                return row;
            }
        }
        return null;
    }

    /**
     * An anchor as an AnchorBean: its row with the counts made from the store, and whether the
     * user (null: none) follows it.
     */
    static JsonObject anchorOf(Store store, JsonObject anchor, JsonObject user) {
        JsonObject row = anchor.deepCopy();
        String id = text(anchor, "id");
        int followers = 0;
        for (JsonObject order : store.table("orders")) {
            if (same(order, "anchor_id", id)) {
                followers++;
            }
        }
        List<JsonObject> videos = videosOf(store, id, null);
        long plays = 0;
        for (JsonObject video : videos) {
            plays += number(video, "play_num");
        }
        row.addProperty("order_num", String.valueOf(followers));
        row.addProperty("order_status", user != null && orderOf(store, text(user, "user_id"), id) != null ? "1" : "0");
        row.addProperty("play_num", String.valueOf(plays));
        row.addProperty("video_num", String.valueOf(videos.size()));
        row.addProperty("last_video_time", videos.isEmpty() ? "" : text(videos.get(0), "publish_time"));
        return row;
    }

    /** The anchor's videos (of one game where gameId is not null), newest first. */
    static List<JsonObject> videosOf(Store store, String anchorId, String gameId) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject video : store.table("videos")) {
            if (same(video, "anchor_id", anchorId) && (gameId == null || same(video, "game_id", gameId))) {
                videos.add(video);
            }
        }
        sort(videos, "publish_time");
        return videos;
    }

    /**
     * Videos as VideoListInfoBeans: with their game's title, their anchor (also as nickname and
     * user_image, as the favourites show it) and their comment count.
     */
    static JsonArray rows(Store store, List<JsonObject> videos) {
        JsonArray list = new JsonArray();
        for (JsonObject video : videos) {
            list.add(row(store, video));
        }
        return list;
    }

    /** One video as a VideoListInfoBean (see rows). */
    static JsonObject row(Store store, JsonObject video) {
        JsonObject row = video.deepCopy();
        JsonObject game = store.find("games", "id", text(video, "game_id"));
        if (game != null) {
            row.add("game_title", game.get("title"));
        }
        JsonObject anchor = store.find("anchors", "id", text(video, "anchor_id"));
        if (anchor != null) {
            row.add("anchor_name", anchor.get("name"));
            row.add("anchor_image", anchor.get("image"));
            row.add("nickname", anchor.get("name"));
            row.add("user_image", anchor.get("image"));
        }
        int comments = 0;
        for (JsonObject comment : store.table("comments")) {
            if ("video".equals(text(comment, "type")) && same(comment, "link_id", text(video, "id"))) {
                comments++;
            }
        }
        row.addProperty("comment_num", String.valueOf(comments));
        return row;
    }

    static boolean same(JsonObject row, String field, String value) {
        return value != null && value.equals(text(row, field));
    }

    static long number(JsonObject row, String field) {
        try {
            return Long.parseLong(text(row, field));
        } catch (RuntimeException notANumber) {
            return 0;
        }
    }
}
