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
import static backend.Backend.text;

/**
 * Part of the backend stand-in (see backend.Backend): the video page, news page, comment and
 * reply endpoints, and the news H5 page. Following an anchor (User/order) is Anchor's.
 * <p/>
 * Comments are rows of "comments": a comment has pid "0"; a reply has the pid of the comment it is
 * listed under and, when it answers a reply, to_uid of that reply's author; a comment's likes are
 * its top_num. Tables it keeps beside the seeded ones (a row per user and object): likes {user_id,
 * type, id} (type "4" video, "5" news), commentLikes {user_id, comment_id}, reports {user_id,
 * comment_id, or message_id for a message of an anchor's board}, videoFeedback. Favourites are
 * Mine's collects {user_id, type, link_id}, and watch later is the user's album of type "1" in
 * Mine's albums and album_videos. A video's player code is its row of "videoSources".
 */
public class Video implements ApiModule {

    @Override
    public void register(Backend backend) {
        backend.add("Base/videoConfig", call -> {
            JsonObject source = call.store.find("videoSources", "video_id", call.text("id"));
            if (source == null) {
                return Answer.fail(3001, "视频不存在");
            }
            JsonObject config = new JsonObject();
            config.add("code", source.get("code"));
            return Answer.ok(config);
        });
        backend.add("Base/videoInfo", call -> {
            JsonObject video = call.store.find("videos", "id", call.text("id"));
            return video == null ? Answer.fail(3001, "视频不存在") : Answer.ok(videoInfo(call, video));
        });
        backend.add("Base/VideoCommentList", call ->
                Answer.list(commentBeans(call, call.page(newestFirst(comments(call, "video", call.text("id")))))));
        // a reply list (pid) or the comments of a news or video (id)
        backend.add("Base/userPublishCommentList", call -> {
            String pid = call.text("pid");
            String type = call.text("type");
            List<JsonObject> rows = new ArrayList<>();
            if (pid != null) {
                for (JsonObject row : call.store.table("comments")) {
                    if (pid.equals(text(row, "pid")) && type != null && type.equals(text(row, "type"))) {
                        rows.add(row);
                    }
                }
            } else {
                rows = comments(call, type, call.text("id"));
            }
            return Answer.list(commentBeans(call, call.page(newestFirst(rows))));
        });
        backend.addForUser("User/userPublishComment", call -> {
            String type = call.text("type");
            String table = "video".equals(type) ? "videos" : "news".equals(type) ? "news" : null;
            if (table == null || call.store.find(table, "id", call.text("id")) == null) {
                return Answer.fail(3001, "评论的内容不存在");
            }
            return publish(call, type, call.text("id"), "0", null);
        });
        backend.addForUser("User/replyUserPublishComment", call -> {
            JsonObject target = call.store.find("comments", "id", call.text("id"));
            if (target == null) {
                return Answer.fail(3001, "评论不存在");
            }
            // a reply to a reply is listed under the same comment and names the reply's author
            boolean toReply = !"0".equals(text(target, "pid"));
            return publish(call, text(target, "type"), text(target, "link_id"),
                    toReply ? text(target, "pid") : text(target, "id"), toReply ? text(target, "uid") : null);
        });
        backend.addForUser("User/interactUserPublish", call -> {
            for (JsonElement item : call.data.getAsJsonArray("list")) {
                JsonObject bean = item.getAsJsonObject();
                Answer refused = setStatus(call, "likes", "type", text(bean, "type"), "id", text(bean, "id"),
                        text(bean, "status"), "已经顶过了");
                if (refused != null) {
                    return refused;
                }
            }
            return Answer.ok();
        });
        backend.addForUser("User/interactUserPublishComment", call -> {
            for (JsonElement item : call.data.getAsJsonArray("list")) {
                JsonObject bean = item.getAsJsonObject();
                JsonObject comment = call.store.find("comments", "id", text(bean, "id"));
                if (comment == null) {
                    return Answer.fail(3001, "评论不存在");
                }
                boolean liked = row(call, "commentLikes", null, null, "comment_id", text(bean, "id")) != null;
                Answer refused = setStatus(call, "commentLikes", null, null, "comment_id", text(bean, "id"),
                        text(bean, "status"), "已经顶过了");
                if (refused != null) {
                    return refused;
                }
                boolean likes = row(call, "commentLikes", null, null, "comment_id", text(bean, "id")) != null;
                comment.addProperty("top_num", String.valueOf(number(comment, "top_num") + (likes ? 1 : 0) - (liked ? 1 : 0)));
            }
            return Answer.ok();
        });
        // comments come with type "4" or "5"; an anchor's message board sends its messages with "video"
        backend.addForUser("User/reportUserPublishComment", call -> {
            for (JsonElement item : call.data.getAsJsonArray("list")) {
                JsonObject bean = item.getAsJsonObject();
                boolean message = "video".equals(text(bean, "type"));
                if (call.store.find(message ? "anchorMessages" : "comments", "id", text(bean, "id")) == null) {
                    return Answer.fail(3001, "评论不存在");
                }
                Answer refused = setStatus(call, "reports", null, null, message ? "message_id" : "comment_id",
                        text(bean, "id"), text(bean, "status"), "已经举报过了");
                if (refused != null) {
                    return refused;
                }
            }
            return Answer.ok();
        });
        backend.addForUser("User/collectUserPublish", call -> {
            for (JsonElement item : call.data.getAsJsonArray("list")) {
                JsonObject bean = item.getAsJsonObject();
                Answer refused = setStatus(call, "collects", "type", text(bean, "type"), "link_id", text(bean, "id"),
                        text(bean, "status"), "已经收藏过啦");
                if (refused != null) {
                    return refused;
                }
            }
            return Answer.ok();
        });
        // 4000 (with its message) where the video is in the list already
        backend.addForUser("User/addWatchLater", call -> {
            if (call.store.find("videos", "id", call.text("id")) == null) {
                return Answer.fail(3001, "视频不存在");
            }
            synchronized (call.store) {
                String albumId = text(watchLaterAlbum(call), "id");
                for (JsonObject member : call.store.table("album_videos")) {
                    if (albumId.equals(text(member, "album_id")) && call.text("id").equals(text(member, "video_id"))) {
                        return Answer.fail(4000, "已经在稍后观看列表中");
                    }
                }
                JsonObject member = new JsonObject();
                member.addProperty("album_id", albumId);
                member.addProperty("video_id", call.text("id"));
                call.store.insert("album_videos", member);
            }
            return Answer.ok();
        });
        backend.add("Base/videoFeedback", call -> {
            JsonObject feedback = new JsonObject();
            if (call.user != null) {
                feedback.add("user_id", call.user.get("user_id"));
            }
            feedback.addProperty("video_id", call.text("id"));
            feedback.addProperty("content", call.text("content"));
            feedback.addProperty("device_model", call.text("device_model"));
            feedback.addProperty("system_version", call.text("system_version"));
            call.store.insert("videoFeedback", feedback);
            return Answer.ok();
        });
        backend.add("News/info", call -> {
            JsonObject news = call.store.find("news", "id", call.text("id"));
            if (news == null) {
                return Answer.fail(3001, "资讯不存在");
            }
            JsonObject info = new JsonObject();
            info.add("id", news.get("id"));
            info.addProperty("comment_num", String.valueOf(count(call.store, "comments", "type", "news", "link_id", text(news, "id"))));
            info.addProperty("like_num", String.valueOf(count(call.store, "likes", "type", "5", "id", text(news, "id"))));
            info.addProperty("like_status", row(call, "likes", "type", "5", "id", text(news, "id")) != null ? "1" : "0");
            return Answer.ok(info);
        });
        // the article page the news screen shows (ApiConfig.getInformationH5)
        backend.addPage("h5/news/", (store, id) -> {
            JsonObject news = store.find("news", "id", id);
            if (news == null) {
                return null;
            }
            return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(text(news, "title"))
                    + "</title></head><body><h1>" + escape(text(news, "title")) + "</h1><p>"
                    + escape(text(news, "publish_time")) + "</p><p>" + escape(text(news, "content"))
                    + "</p></body></html>";
        });
    }

    /** The video with its anchor, game, counts and the user's statuses (VideoPlayerPageInfo). */
    private static JsonObject videoInfo(Call call, JsonObject video) {
        JsonObject info = video.deepCopy();
        String id = text(video, "id");
        JsonObject anchorRow = call.store.find("anchors", "id", text(video, "anchor_id"));
        if (anchorRow != null) {
            JsonObject anchor = new JsonObject();
            JsonObject counted = Anchor.anchorOf(call.store, anchorRow, call.user);
            anchor.add("id", anchorRow.get("id"));
            anchor.add("name", anchorRow.get("name"));
            anchor.add("image", anchorRow.get("image"));
            anchor.add("order_num", counted.get("order_num"));
            anchor.add("order_status", counted.get("order_status"));
            info.add("anchor", anchor);
            info.add("anchor_name", anchorRow.get("name"));
            info.add("anchor_image", anchorRow.get("image"));
        }
        JsonObject game = call.store.find("games", "id", text(video, "game_id"));
        if (game != null) {
            info.add("game_title", game.get("title"));
        }
        JsonObject source = call.store.find("videoSources", "video_id", id);
        if (source != null) {
            info.add("source_web", source.get("source_web"));
        }
        info.addProperty("comment_num", String.valueOf(count(call.store, "comments", "type", "video", "link_id", id)));
        info.addProperty("top_num", String.valueOf(count(call.store, "likes", "type", "4", "id", id)));
        info.addProperty("top_status", row(call, "likes", "type", "4", "id", id) != null ? "1" : "0");
        info.addProperty("fav_status", row(call, "collects", "type", "4", "link_id", id) != null ? "1" : "0");
        return info;
    }

    /** Adds a comment or reply of the user and answers it as the lists show it. */
    private static Answer publish(Call call, String type, String linkId, String pid, String toUid) {
        String content = call.text("content");
        if (content == null || content.trim().isEmpty()) {
            return Answer.fail(3001, "输入内容不能为空");
        }
        JsonObject row = new JsonObject();
        row.addProperty("type", type);
        row.addProperty("link_id", linkId);
        row.addProperty("pid", pid);
        row.add("uid", call.user.get("uid"));
        row.addProperty("content", content);
        row.addProperty("publish_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        if (toUid != null) {
            row.addProperty("to_uid", toUid);
        }
        return Answer.ok(comment(call, call.store.insert("comments", row)));
    }

    /** The comments (not replies) of a video or news. */
    private static List<JsonObject> comments(Call call, String type, String linkId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : call.store.table("comments")) {
            if ("0".equals(text(row, "pid")) && type != null && type.equals(text(row, "type"))
                    && linkId != null && linkId.equals(text(row, "link_id"))) {
                rows.add(row);
            }
        }
        return rows;
    }

    /** The rows as CommentInfoBeans. */
    private static JsonArray commentBeans(Call call, List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(comment(call, row));
        }
        return list;
    }

    /** A comment row as the app reads it (CommentInfoBean), with its author, counts and the user's statuses. */
    private static JsonObject comment(Call call, JsonObject row) {
        String id = text(row, "id");
        JsonObject comment = new JsonObject();
        comment.add("id", row.get("id"));
        comment.add("content", row.get("content"));
        comment.add("create_time", row.get("publish_time"));
        comment.add("uid", row.get("uid"));
        JsonObject author = call.store.find("users", "uid", text(row, "uid"));
        if (author != null) {
            comment.add("nickname", author.get("nickname"));
            comment.add("image", author.get("image"));
            comment.add("level", author.get("level"));
        }
        JsonObject toUser = call.store.find("users", "uid", text(row, "to_uid"));
        if (toUser != null) {
            comment.add("to_user", toUser.get("nickname"));
        }
        comment.addProperty("top_num", String.valueOf(number(row, "top_num")));
        comment.addProperty("reply_num", String.valueOf(count(call.store, "comments", null, null, "pid", id)));
        comment.addProperty("top_status", row(call, "commentLikes", null, null, "comment_id", id) != null ? "1" : "0");
        comment.addProperty("report_status", row(call, "reports", null, null, "comment_id", id) != null ? "1" : "0");
        return comment;
    }

    /**
     * Sets ("1") or clears ("0") the user's row {user_id, kindField: kind, field: value} of the
     * table; a status the user holds already is refused with the message.
     */
    private static Answer setStatus(Call call, String table, String kindField, String kind, String field, String value,
                                    String status, String refusal) {
        JsonObject held = row(call, table, kindField, kind, field, value);
        if ("1".equals(status)) {
            if (held != null) {
                return Answer.fail(3002, refusal);
            }
            JsonObject row = new JsonObject();
            row.add("user_id", call.user.get("user_id"));
            if (kindField != null) {
                row.addProperty(kindField, kind);
            }
            row.addProperty(field, value);
            call.store.insert(table, row);
        } else if (held != null) {
            call.store.table(table).remove(held);
        }
        return null;
    }

    /** The user's watch-later album (type "1"), made on its first use. */
    private static JsonObject watchLaterAlbum(Call call) {
        for (JsonObject album : call.store.table("albums")) {
            if (text(call.user, "user_id").equals(text(album, "user_id")) && "1".equals(text(album, "type"))) {
                return album;
            }
        }
        JsonObject album = new JsonObject();
        album.add("user_id", call.user.get("user_id"));
        album.addProperty("type", "1");
        album.addProperty("title", "稍后再看");
        return call.store.insert("albums", album);
    }

    /** The user's row of the table for the object, or null (also when no user is logged in). */
    private static JsonObject row(Call call, String table, String kindField, String kind, String field, String value) {
        if (call.user == null) {
            return null;
        }
        String userId = text(call.user, "user_id");
        for (JsonObject row : call.store.table(table)) {
            if (userId.equals(text(row, "user_id")) && matches(row, kindField, kind) && matches(row, field, value)) {
                return row;
            }
        }
        return null;
    }

    /** The rows of the table for the object, of every user. */
    private static int count(Store store, String table, String kindField, String kind, String field, String value) {
        int count = 0;
        for (JsonObject row : store.table(table)) {
            if (matches(row, kindField, kind) && matches(row, field, value)) {
                count++;
            }
        }
        return count;
    }

    private static long number(JsonObject row, String field) {
        String value = text(row, field);
        return value == null || value.isEmpty() ? 0 : Long.parseLong(value);
    }

    private static boolean matches(JsonObject row, String field, String value) {
        return field == null || (value != null && value.equals(text(row, field)));
    }

    private static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
