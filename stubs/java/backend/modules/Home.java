package backend.modules;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import backend.Answer;
import backend.ApiModule;
import backend.Backend;
import backend.Call;
import backend.Store;

import static backend.Backend.sort;
import static backend.Backend.text;

/**
 * Part of the backend stand-in (see backend.Backend): the home and discovery endpoints. The
 * recommend feed (Index/userPublishRec: the table "recommends", rows pointing at a video, a news
 * or an advert, "is_top" for the pinned ones), the hot comments (Index/userHotComment: top-level
 * comments by likes), discovery (Find/index), the rankings (Find/getRankNew), all games
 * (Index/menu), a game's labels, sources and videos (Game/*), and the videos of the anchors the
 * user follows (Mine/myVideo).
 */
public class Home implements ApiModule {

    /** Games shown in the discovery grid before the "more games" tile. */
    private static final int GRID_GAMES = 7;
    /** Videos shown under each game on the discovery page. */
    private static final int GROUP_VIDEOS = 4;
    private static final int HOT_USERS = 10;
    private static final String MORE_GAMES = "更多游戏";

    @Override
    public void register(Backend backend) {
        backend.add("Index/userPublishRec", this::recommends);
        backend.add("Index/userHotComment", call -> Answer.list(call.page(hotComments(call.store).asList())));
        backend.add("Index/menu", call -> {
            JsonArray games = new JsonArray();
            for (JsonObject game : call.store.table("games")) {
                games.add(game(game));
            }
            return Answer.list(games);
        });
        backend.add("Find/index", this::discovery);
        backend.add("Find/getRankNew", this::rank);
        backend.add("Game/menu", call -> {
            JsonArray labels = new JsonArray();
            for (JsonObject label : call.store.table("labels")) {
                if (same(label, "game_id", call.text("id"))) {
                    JsonObject row = new JsonObject();
                    row.add("id", label.get("id"));
                    row.add("title", label.get("title"));
                    row.add("type", label.get("type"));
                    labels.add(row);
                }
            }
            return Answer.list(labels);
        });
        // the recommended label: the videos of its game, most played first
        backend.add("Game/choiceVideo", call -> {
            JsonObject label = call.store.find("labels", "id", call.text("id"));
            List<JsonObject> videos = videosOf(call.store, label == null ? null : text(label, "game_id"), null);
            sort(videos, "play_num");
            return Answer.list(Anchor.rows(call.store, call.page(videos)));
        });
        backend.add("Game/orderList", call -> {
            JsonObject label = call.store.find("labels", "id", call.text("id"));
            if (label == null) {
                return Answer.list(new JsonArray());
            }
            String gameId = text(label, "game_id");
            JsonArray sources = new JsonArray();
            // "全部": the videos of the label's anchors; then one source per anchor of the label
            sources.add(source("0", gameId, call.text("type"), "全部"));
            for (JsonObject anchor : anchorsOf(call.store, gameId, call.text("type"))) {
                sources.add(source(text(anchor, "id"), gameId, call.text("type"), text(anchor, "name")));
            }
            return Answer.list(sources);
        });
        // sort "1" newest first, "0" most played first; source "0" is every anchor of the label type
        backend.add("Game/orderVideo", call -> {
            String source = call.text("id");
            List<JsonObject> videos = videosOf(call.store, call.text("game_id"),
                    source == null || "0".equals(source) ? null : source);
            List<JsonObject> anchors = anchorsOf(call.store, call.text("game_id"), call.text("type"));
            videos.removeIf(video -> !anchors.contains(call.store.find("anchors", "id", text(video, "anchor_id"))));
            sort(videos, "0".equals(call.text("sort")) ? "play_num" : "publish_time");
            return Answer.list(Anchor.rows(call.store, call.page(videos)));
        });
        // the anchors of a label in letter groups A..Z and "other", by the first letter of the name
        backend.add("Game/initialOrderList", call -> {
            JsonObject label = call.store.find("labels", "id", call.text("id"));
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            if (label != null) {
                for (JsonObject anchor : anchorsOf(call.store, text(label, "game_id"), call.text("type"))) {
                    JsonObject row = new JsonObject();
                    row.add("id", anchor.get("id"));
                    row.add("name", anchor.get("name"));
                    row.add("image", anchor.get("image"));
                    String letter = initial(text(anchor, "name"));
                    if (!groups.containsKey(letter)) {
                        groups.put(letter, new JsonArray());
                    }
                    groups.get(letter).add(row);
                }
            }
            JsonArray data = new JsonArray();
            if (!groups.isEmpty()) {
                JsonObject filter = new JsonObject();
                for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
                    filter.add(group.getKey(), group.getValue());
                }
                data.add(filter);
            }
            return Answer.list(data);
        });
        // the videos of a game published today, newest first
        backend.add("Game/updateVideoToDay", call -> {
            String today = day(new Date());
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject video : videosOf(call.store, call.text("id"), null)) {
                if (String.valueOf(text(video, "publish_time")).startsWith(today)) {
                    videos.add(video);
                }
            }
            sort(videos, "publish_time");
            return Answer.list(Anchor.rows(call.store, call.page(videos)));
        });
        // the videos of the anchors the user follows, newest first
        backend.addForUser("Mine/myVideo", call -> {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject video : call.store.table("videos")) {
                if (follows(call.store, call.user, text(video, "anchor_id"))) {
                    videos.add(video);
                }
            }
            sort(videos, "publish_time");
            return Answer.list(Anchor.rows(call.store, call.page(videos)));
        });
    }

    /* ------------------------------------ recommend ------------------------------------ */

    /**
     * type "top": the pinned rows; else a page of the others, newest first.
     */
    private Answer recommends(Call call) {
        boolean top = "top".equals(call.text("type"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : call.store.table("recommends")) {
            if ("1".equals(text(row, "is_top")) == top) {
                rows.add(row);
            }
        }
        sort(rows, "create_time");
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            JsonObject info = recommendInfo(call, row);
            if (info == null) {
                continue;
            }
            JsonObject item = new JsonObject();
            item.add("id", row.get("id"));
            item.add("record_type", row.get("record_type"));
            item.add("record_id", row.get("record_id"));
            item.add("create_time", row.get("create_time"));
            item.add("mark", row.get("mark"));
            item.add("like_status", info.get("like_status"));
            item.add("info", info);
            list.add(item);
        }
        return Answer.list(top ? list : call.page(list.asList()));
    }

    /** What a recommend row shows: its video ("4"), news ("5") or advert ("6"). */
    private JsonObject recommendInfo(Call call, JsonObject row) {
        String type = text(row, "record_type");
        String id = text(row, "record_id");
        JsonObject info = new JsonObject();
        if ("4".equals(type) || "5".equals(type)) {
            JsonObject source = call.store.find("4".equals(type) ? "videos" : "news", "id", id);
            if (source == null) {
                return null;
            }
            for (Map.Entry<String, JsonElement> field : source.entrySet()) {
                info.add(field.getKey(), field.getValue());
            }
            if ("5".equals(type)) {
                info.add("cover_image", source.get("image"));
            }
            info.addProperty("game_title", gameTitle(call.store, text(source, "game_id")));
            info.addProperty("comment_num", String.valueOf(comments(call.store, "4".equals(type) ? "video" : "news", id)));
            info.addProperty("like_num", String.valueOf(likes(call.store, type, id)));
            info.addProperty("like_status", liked(call.store, call.user, type, id) ? "1" : "0");
            return info;
        }
        JsonObject advert = call.store.find("adverts", "id", id);
        if (advert == null) {
            return null;
        }
        info.add("id", advert.get("id"));
        info.add("title", advert.get("title"));
        info.add("image", advert.get("image"));
        info.addProperty("like_status", "0");
        return info;
    }

    /* ----------------------------------- hot comments ----------------------------------- */

    /** Top-level comments of videos and news, most liked first, as the hot-comment wall shows them. */
    private static JsonArray hotComments(Store store) {
        JsonArray list = new JsonArray();
        for (JsonObject comment : topComments(store)) {
            boolean video = "video".equals(text(comment, "type"));
            JsonObject source = store.find(video ? "videos" : "news", "id", text(comment, "link_id"));
            JsonObject game = source == null ? null : store.find("games", "id", text(source, "game_id"));
            JsonObject user = store.find("users", "user_id", text(comment, "uid"));
            JsonObject row = new JsonObject();
            row.addProperty("type", video ? "4" : "5");
            row.add("link_id", comment.get("link_id"));
            row.add("cate_icon", game == null ? null : game.get("image"));
            row.add("cate_title", game == null ? null : game.get("title"));
            row.add("comment", comment.get("content"));
            row.add("nickname", user == null ? null : user.get("nickname"));
            row.addProperty("like_num", String.valueOf(number(comment, "top_num")));
            list.add(row);
        }
        return list;
    }

    /** Comments (not replies) on videos and news, most liked first, then newest. */
    private static List<JsonObject> topComments(Store store) {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject comment : store.table("comments")) {
            String type = text(comment, "type");
            if ("0".equals(text(comment, "pid")) && ("video".equals(type) || "news".equals(type))) {
                comments.add(comment);
            }
        }
        sort(comments, "publish_time");
        sort(comments, "top_num");
        return comments;
    }

    /* ------------------------------------ discovery ------------------------------------ */

    /**
     * Page 1: the banners, the game grid (with the "more games" tile), the hot commenters and the
     * first games with their videos; later pages: the next games with their videos.
     */
    private Answer discovery(Call call) {
        Store store = call.store;
        JsonObject data = new JsonObject();
        JsonArray groups = new JsonArray();
        for (JsonObject game : store.table("games")) {
            List<JsonObject> videos = videosOf(store, text(game, "id"), null);
            if (videos.isEmpty()) {
                continue;
            }
            sort(videos, "play_num");
            JsonObject group = new JsonObject();
            group.add("id", game.get("id"));
            group.add("title", game.get("title"));
            group.add("icon", game.get("image"));
            group.add("videos", Anchor.rows(store, videos.subList(0, Math.min(GROUP_VIDEOS, videos.size()))));
            groups.add(group);
        }
        JsonArray page = new JsonArray();
        call.page(groups.asList()).forEach(page::add);
        data.add("recom_videos", page);
        if (call.number("page", 1) > 1) {
            return page.size() == 0 ? Answer.fail(4000, "暂无数据") : Answer.ok(data);
        }
        JsonArray banners = new JsonArray();
        for (JsonObject banner : store.table("banners")) {
            JsonObject row = new JsonObject();
            row.add("type", banner.get("type"));
            row.add("link", banner.get("link"));
            row.add("image", banner.get("image"));
            banners.add(row);
        }
        data.add("banners", banners);
        JsonArray games = new JsonArray();
        for (JsonObject game : store.table("games")) {
            if (games.size() == GRID_GAMES) {
                break;
            }
            games.add(game(game));
        }
        JsonObject more = new JsonObject();
        more.addProperty("id", "");
        more.addProperty("title", MORE_GAMES);
        more.addProperty("image", call.baseUrl + "img/more_games.png");
        games.add(more);
        data.add("games", games);
        JsonArray users = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject comment : topComments(store)) {
            String uid = text(comment, "uid");
            JsonObject user = store.find("users", "user_id", uid);
            if (user == null || seen.contains(uid) || users.size() == HOT_USERS) {
                continue;
            }
            seen.add(uid);
            JsonObject row = new JsonObject();
            row.add("user_id", user.get("user_id"));
            row.add("nickname", user.get("nickname"));
            row.add("user_image", user.get("image"));
            users.add(row);
        }
        data.add("hot_comment_users", users);
        return Answer.ok(data);
    }

    /* -------------------------------------- ranks -------------------------------------- */

    /**
     * title "hotComment": the most liked comments; "videoVisit": the most played videos published
     * today ("daily") or in the last 30 days ("monthly"); "anchorHot": the most played videos of
     * anchor_id published in the last 7 days ("weekly"), the last 30 days ("monthly") or ever ("all").
     */
    private Answer rank(Call call) {
        Store store = call.store;
        String title = call.text("title");
        JsonArray list = new JsonArray();
        if ("hotComment".equals(title)) {
            for (JsonObject comment : topComments(store)) {
                if (list.size() == Call.PAGE_SIZE) {
                    break;
                }
                boolean video = "video".equals(text(comment, "type"));
                JsonObject source = store.find(video ? "videos" : "news", "id", text(comment, "link_id"));
                JsonObject user = store.find("users", "user_id", text(comment, "uid"));
                JsonObject row = new JsonObject();
                row.addProperty("type", video ? "4" : "5");
                row.add("link_id", comment.get("link_id"));
                row.add("title", source == null ? null : source.get("title"));
                row.add("comment", comment.get("content"));
                row.add("nickname", user == null ? null : user.get("nickname"));
                row.add("user_image", user == null ? null : user.get("image"));
                row.add("user_level", user == null ? null : user.get("level"));
                row.addProperty("like_num", String.valueOf(number(comment, "top_num")));
                row.addProperty("reply_num", String.valueOf(replies(store, text(comment, "id"))));
                list.add(row);
            }
            return Answer.list(list);
        }
        String since = since(call.text("type"));
        String anchorId = "anchorHot".equals(title) ? call.text("anchor_id") : null;
        if (since == null || !("videoVisit".equals(title) || anchorId != null)) {
            return Answer.fail(3001, "榜单参数错误");
        }
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject video : store.table("videos")) {
            if (String.valueOf(text(video, "publish_time")).compareTo(since) >= 0
                    && (anchorId == null || anchorId.equals(text(video, "anchor_id")))) {
                videos.add(video);
            }
        }
        sort(videos, "play_num");
        for (JsonObject video : videos.subList(0, Math.min(Call.PAGE_SIZE, videos.size()))) {
            JsonObject row = new JsonObject();
            row.add("id", video.get("id"));
            row.add("title", video.get("title"));
            row.add("image", video.get("image"));
            row.addProperty("nums", String.valueOf(number(video, "play_num")));
            row.addProperty("comment_num", String.valueOf(comments(store, "video", text(video, "id"))));
            list.add(row);
        }
        return Answer.list(list);
    }

    /** The first publish_time of a rank period ("" for all), or null for an unknown one. */
    private static String since(String type) {
        java.util.Calendar calendar = java.util.Calendar.getInstance();
        if ("daily".equals(type)) {
            return day(calendar.getTime());
        } else if ("weekly".equals(type)) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -6);
            return day(calendar.getTime());
        } else if ("monthly".equals(type)) {
            calendar.add(java.util.Calendar.DAY_OF_MONTH, -29);
            return day(calendar.getTime());
        } else if ("all".equals(type)) {
            return "";
        }
        return null;
    }

    /* -------------------------------------- helpers -------------------------------------- */

    private static JsonObject game(JsonObject game) {
        JsonObject row = new JsonObject();
        row.add("id", game.get("id"));
        row.add("title", game.get("title"));
        row.add("image", game.get("image"));
        return row;
    }

    private static JsonObject source(String id, String gameId, String type, String name) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("game_id", gameId);
        row.addProperty("type", type);
        row.addProperty("name", name);
        return row;
    }

    /** The anchors of a game that are of a label type. */
    private static List<JsonObject> anchorsOf(Store store, String gameId, String type) {
        List<JsonObject> anchors = new ArrayList<>();
        for (JsonObject anchor : store.table("anchors")) {
            if (same(anchor, "game_id", gameId) && same(anchor, "type", type)) {
                anchors.add(anchor);
            }
        }
        return anchors;
    }

    /** The videos of a game (any game where null), of one anchor where anchorId is not null. */
    private static List<JsonObject> videosOf(Store store, String gameId, String anchorId) {
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject video : store.table("videos")) {
            if ((gameId == null || same(video, "game_id", gameId))
                    && (anchorId == null || same(video, "anchor_id", anchorId))) {
                videos.add(video);
            }
        }
        return videos;
    }

    private static String gameTitle(Store store, String gameId) {
        JsonObject game = store.find("games", "id", gameId);
        return game == null ? null : text(game, "title");
    }

    /** Comments and replies on a video or news. */
    private static int comments(Store store, String type, String linkId) {
        int count = 0;
        for (JsonObject comment : store.table("comments")) {
            if (same(comment, "type", type) && same(comment, "link_id", linkId)) {
                count++;
            }
        }
        return count;
    }

    private static int replies(Store store, String commentId) {
        int count = 0;
        for (JsonObject comment : store.table("comments")) {
            if (same(comment, "pid", commentId)) {
                count++;
            }
        }
        return count;
    }

    /** Likes of a video ("4") or news ("5"): the rows of the table "likes". */
    private static int likes(Store store, String type, String id) {
        int count = 0;
        for (JsonObject like : store.table("likes")) {
            if (same(like, "type", type) && same(like, "id", id)) {
                count++;
            }
        }
        return count;
    }

    private static boolean liked(Store store, JsonObject user, String type, String id) {
        if (user == null) {
            return false;
        }
        for (JsonObject like : store.table("likes")) {
            if (same(like, "type", type) && same(like, "id", id) && same(like, "user_id", text(user, "user_id"))) {
                return true;
            }
        }
        return false;
    }

    /** Whether the user follows the anchor: a row of the table "orders". */
    private static boolean follows(Store store, JsonObject user, String anchorId) {
        for (JsonObject order : store.table("orders")) {
            if (same(order, "user_id", text(user, "user_id")) && same(order, "anchor_id", anchorId)) {
                return true;
            }
        }
        return false;
    }

    private static String day(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
    }

    /**
     * The group of a name: its first letter for a Latin one; for a Chinese character, the first
     * letter of its pinyin, found from its place in GB2312, whose first level is in pinyin order;
     * else "other".
     */
    static String initial(String name) {
        if (name == null || name.isEmpty()) {
            return "other";
        }
        char first = Character.toUpperCase(name.charAt(0));
        if (first >= 'A' && first <= 'Z') {
            return String.valueOf(first);
        }
        byte[] gb = String.valueOf(name.charAt(0)).getBytes(Charset.forName("GB2312"));
        if (gb.length != 2) {
            return "other";
        }
        int code = (gb[0] & 0xff) * 256 + (gb[1] & 0xff);
        for (int i = GB_LETTERS.length() - 1; i >= 0; i--) {
            if (code >= GB_STARTS[i]) {
                return code <= 0xD7F9 ? String.valueOf(GB_LETTERS.charAt(i)) : "other";
            }
        }
        return "other";
    }

    /** The GB2312 code where the level-1 characters of each pinyin initial start (no I, U, V). */
    private static final String GB_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";
    private static final int[] GB_STARTS = {0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE,
            0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA,
            0xCEF4, 0xD1B9, 0xD4D1};

    private static boolean same(JsonObject row, String field, String value) {
        return value != null && value.equals(text(row, field));
    }

    private static long number(JsonObject row, String field) {
        try {
            String value = text(row, field);
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
