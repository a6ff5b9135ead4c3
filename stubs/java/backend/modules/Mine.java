package backend.modules;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.Answer;
import backend.Backend;
import backend.ApiModule;
import backend.Store;

import static backend.Backend.newestFirst;
import static backend.Backend.sort;
import static backend.Backend.text;

/**
 * Part of the backend stand-in (see backend.Backend): the Mine tab's endpoints. The tables they
 * read and write, besides the seeded users, videos, anchors, games, comments, menus and tasks:
 * <ul>
 * <li>follows {user_id, to_uid, create_time}: user_id follows to_uid;</li>
 * <li>blocks {user_id, to_uid}: user_id blocks the fan to_uid;</li>
 * <li>orders {user_id, anchor_id}: user_id subscribes to the anchor (User/order is Anchor's);</li>
 * <li>collects {user_id, type, link_id, create_time}: user_id collected the video link_id
 * (type "4", the type the video screen collects with);</li>
 * <li>albums {id, user_id, type, title} and album_videos {album_id, video_id}: a user's
 * watch-later albums (type "1") and their videos;</li>
 * <li>sign_ins {user_id, date}: one row per day signed in;</li>
 * <li>task_groups {kind, title, image}: the task centre's sections, tasks joining by kind.</li>
 * </ul>
 * Lists are pages of CommonReq.pagesize rows (30 where it is 0), newest first.
 */
public class Mine implements ApiModule {

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    @Override
    public void register(Backend backend) {
        // the user of the uc, without the password
        backend.addForUser("User/userInfo", call -> Answer.ok(userView(call.store, call.user)));
        backend.add("User/feedback", call -> {
            JsonObject feedback = new JsonObject();
            if (call.user != null) {
                feedback.add("user_id", call.user.get("user_id"));
            }
            feedback.addProperty("content", call.text("content"));
            feedback.addProperty("contact", call.text("contact"));
            feedback.addProperty("device_model", call.text("device_model"));
            feedback.addProperty("system_version", call.text("system_version"));
            call.store.insert("feedback", feedback);
            return Answer.ok();
        });

        // the menus of a module, grouped by position in the order the groups first appear
        backend.add("Base/configButton", call -> {
            Map<String, JsonArray> groups = new LinkedHashMap<>();
            for (JsonObject menu : call.store.table("menus")) {
                if (!text(menu, "module").equals(call.text("module"))) {
                    continue;
                }
                JsonArray buttons = groups.computeIfAbsent(text(menu, "position"), p -> new JsonArray());
                JsonObject button = menu.deepCopy();
                button.remove("module");
                button.remove("position");
                buttons.add(button);
            }
            JsonArray list = new JsonArray();
            for (Map.Entry<String, JsonArray> group : groups.entrySet()) {
                JsonObject menuList = new JsonObject();
                menuList.addProperty("position", group.getKey());
                menuList.add("buttons", group.getValue());
                list.add(menuList);
            }
            return Answer.list(list);
        });

        backend.addForUser("User/signIn", call -> {
            String userId = text(call.user, "user_id");
            if (signedToday(call.store, userId)) {
                return Answer.fail(3002, "今天已经签到过了");
            }
            JsonObject signIn = new JsonObject();
            signIn.addProperty("user_id", userId);
            signIn.addProperty("date", LocalDate.now().toString());
            call.store.insert("sign_ins", signIn);
            JsonObject task = call.store.find("tasks", "action", "signIn");
            if (task != null) {
                addCurrency(call.user, text(task, "get_currency"));
            }
            return Answer.ok();
        });

        // the nickname once, or one of the fields by type
        backend.addForUser("User/setUserInfo", call -> {
            String nickname = call.text("nickname");
            if (nickname != null) {
                if (!"0".equals(text(call.user, "modified_nickname"))) {
                    return Answer.fail(3003, "昵称只能修改一次");
                }
                call.user.addProperty("nickname", nickname);
                call.user.addProperty("modified_nickname", "1");
                return Answer.ok();
            }
            String[] fields = {"birthday", "sex", "address", "qq", "intro"};
            int type;
            try {
                type = Integer.parseInt(call.text("type"));
            } catch (RuntimeException notANumber) {
                type = 0;
            }
            if (type < 1 || type > fields.length) {
                return Answer.fail(3001, "参数错误");
            }
            call.user.addProperty(fields[type - 1], call.text("value"));
            return Answer.ok();
        });

        backend.addForUser("User/uploadImage", call -> {
            byte[] image = call.files.get("file0");
            if (image == null || image.length == 0) {
                return Answer.fail(3001, "请选择图片");
            }
            String url = call.baseUrl + "img/" + call.store.putImage(image);
            call.user.addProperty("image", url);
            JsonObject data = new JsonObject();
            data.addProperty("image", url);
            return Answer.ok(data);
        });

        // the page of the task centre's invite link
        backend.addPage("h5/invite.html", (store, rest) -> "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<title>邀请好友</title></head><body><h1>邀请好友</h1></body></html>");

        backend.addForUser("User/taskCenter", call -> {
            String userId = text(call.user, "user_id");
            JsonObject data = new JsonObject();
            data.addProperty("sign_status", signedToday(call.store, userId) ? "1" : "0");
            JsonObject invite = new JsonObject();
            invite.addProperty("image", call.baseUrl + "img/invite.png");
            invite.addProperty("link", call.baseUrl + "h5/invite.html?uid=" + userId);
            data.add("invite_friend", invite);
            JsonArray novice = new JsonArray();
            JsonArray daily = new JsonArray();
            for (JsonObject group : call.store.table("task_groups")) {
                JsonObject section = new JsonObject();
                section.addProperty("title", text(group, "title"));
                section.addProperty("image", text(group, "image"));
                JsonArray tasks = new JsonArray();
                for (JsonObject task : call.store.table("tasks")) {
                    if (text(task, "kind").equals(text(group, "kind"))) {
                        JsonObject row = new JsonObject();
                        row.addProperty("title", text(task, "title"));
                        row.add("currency_limit", task.get("currency_limit"));
                        row.addProperty("user_action_num", actionCount(call.store, call.user, text(task, "action")));
                        row.addProperty("get_currency", text(task, "get_currency"));
                        tasks.add(row);
                    }
                }
                section.add("task", tasks);
                ("novice".equals(text(group, "kind")) ? novice : daily).add(section);
            }
            data.add("novice_task", novice);
            data.add("daily_task", daily);
            return Answer.ok(data);
        });

        // another user's page (or one's own): follow_status is whether the caller follows them
        backend.add("Mine/userZone", call -> {
            JsonObject user = call.store.find("users", "uid", call.text("id"));
            if (user == null) {
                return Answer.fail(3004, "用户不存在");
            }
            JsonObject view = userView(call.store, user);
            view.addProperty("follow_status", follows(call.store, call.user, text(user, "uid")) ? "1" : "0");
            return Answer.ok(view);
        });

        backend.addForUser("User/follow", call -> {
            String userId = text(call.user, "user_id");
            for (JsonObject change : objects(call.data, "follow")) {
                String toUid = text(change, "id");
                if (call.store.find("users", "uid", toUid) == null || toUid.equals(text(call.user, "uid"))) {
                    return Answer.fail(3004, "不能关注该用户");
                }
                removeRows(call.store, "follows", userId, "to_uid", toUid);
                if ("1".equals(text(change, "status"))) {
                    JsonObject follow = new JsonObject();
                    follow.addProperty("user_id", userId);
                    follow.addProperty("to_uid", toUid);
                    follow.addProperty("create_time", now());
                    call.store.insert("follows", follow);
                }
            }
            return Answer.ok();
        });

        // the users who follow id; is_block is whether id blocks them
        backend.add("Mine/fanList", call -> {
            JsonObject owner = call.store.find("users", "uid", call.text("id"));
            List<JsonObject> fans = new ArrayList<>();
            for (JsonObject follow : newestFirst(call.store.table("follows"))) {
                if (owner != null && text(follow, "to_uid").equals(text(owner, "uid"))) {
                    JsonObject fan = call.store.find("users", "user_id", text(follow, "user_id"));
                    JsonObject row = fanRow(call.store, call.user, fan);
                    row.addProperty("is_block",
                            hasRow(call.store, "blocks", text(owner, "user_id"), "to_uid", text(fan, "uid")) ? "1" : "0");
                    fans.add(row);
                }
            }
            return Answer.list(call.page(fans));
        });

        backend.addForUser("User/frendBlock", call -> {
            String userId = text(call.user, "user_id");
            for (JsonObject change : objects(call.data, "block")) {
                String toUid = text(change, "id");
                removeRows(call.store, "blocks", userId, "to_uid", toUid);
                if ("1".equals(text(change, "status"))) {
                    JsonObject block = new JsonObject();
                    block.addProperty("user_id", userId);
                    block.addProperty("to_uid", toUid);
                    call.store.insert("blocks", block);
                }
            }
            return Answer.ok();
        });

        // the users id follows
        backend.add("Mine/followList", call -> {
            JsonObject owner = call.store.find("users", "uid", call.text("id"));
            List<JsonObject> followed = new ArrayList<>();
            for (JsonObject follow : newestFirst(call.store.table("follows"))) {
                if (owner != null && text(follow, "user_id").equals(text(owner, "user_id"))) {
                    followed.add(fanRow(call.store, call.user, call.store.find("users", "uid", text(follow, "to_uid"))));
                }
            }
            return Answer.list(call.page(followed));
        });

        // the anchors the user subscribes to
        backend.addForUser("Mine/anchorList", call -> {
            List<JsonObject> anchors = new ArrayList<>();
            for (JsonObject order : newestFirst(call.store.table("orders"))) {
                if (text(order, "user_id").equals(text(call.user, "user_id"))) {
                    JsonObject anchor = call.store.find("anchors", "id", text(order, "anchor_id"));
                    if (anchor != null) {
                        anchors.add(anchorRow(call.store, anchor));
                    }
                }
            }
            return Answer.list(call.page(anchors));
        });

        // the videos user id collected
        backend.add("Mine/myCollectUserPublish", call -> {
            JsonObject owner = call.store.find("users", "uid", call.text("id"));
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject collect : newestFirst(call.store.table("collects"))) {
                if (owner != null && text(collect, "user_id").equals(text(owner, "user_id"))) {
                    JsonObject video = call.store.find("videos", "id", text(collect, "link_id"));
                    if (video != null) {
                        videos.add(video);
                    }
                }
            }
            return Answer.list(Anchor.rows(call.store, call.page(videos)));
        });

        backend.addForUser("User/userCommentDel", call -> {
            if (!"all_collect_user_video".equals(call.text("type"))) {
                return Answer.fail(3001, "参数错误");
            }
            removeRows(call.store, "collects", text(call.user, "user_id"), null, null);
            return Answer.ok();
        });

        // what user id did: followed a user (1), commented on a video (2), collected a video (3)
        backend.add("Mine/myDynamic", call -> {
            JsonObject owner = call.store.find("users", "uid", call.text("id"));
            List<JsonObject> dynamics = new ArrayList<>();
            if (owner != null) {
                String userId = text(owner, "user_id");
                for (JsonObject follow : call.store.table("follows")) {
                    if (text(follow, "user_id").equals(userId)) {
                        JsonObject followed = call.store.find("users", "uid", text(follow, "to_uid"));
                        JsonObject info = new JsonObject();
                        info.addProperty("uid", text(followed, "uid"));
                        info.addProperty("nickname", text(followed, "nickname"));
                        dynamics.add(dynamic(1, text(follow, "create_time"), info));
                    }
                }
                for (JsonObject comment : call.store.table("comments")) {
                    JsonObject video = call.store.find("videos", "id", text(comment, "link_id"));
                    if (text(comment, "uid").equals(text(owner, "uid")) && "video".equals(text(comment, "type"))
                            && video != null) {
                        JsonObject row = new JsonObject();
                        row.addProperty("id", text(comment, "id"));
                        row.addProperty("content", text(comment, "content"));
                        row.addProperty("create_time", text(comment, "publish_time"));
                        int replies = 0;
                        for (JsonObject other : call.store.table("comments")) {
                            if (text(comment, "id").equals(text(other, "pid"))) {
                                replies++;
                            }
                        }
                        row.addProperty("reply_num", String.valueOf(replies));
                        row.addProperty("top_num", comment.has("top_num") ? text(comment, "top_num") : "0");
                        JsonObject info = new JsonObject();
                        info.add("comment", row);
                        info.add("video", Anchor.row(call.store, video));
                        dynamics.add(dynamic(2, text(comment, "publish_time"), info));
                    }
                }
                for (JsonObject collect : call.store.table("collects")) {
                    JsonObject video = call.store.find("videos", "id", text(collect, "link_id"));
                    if (text(collect, "user_id").equals(userId) && video != null) {
                        dynamics.add(dynamic(3, text(collect, "create_time"), Anchor.row(call.store, video)));
                    }
                }
            }
            sort(dynamics, "create_time");
            return Answer.list(call.page(dynamics));
        });

        // the user's albums of a type ("1" watch later)
        backend.addForUser("Mine/myAlbum", call -> {
            JsonArray albums = new JsonArray();
            for (JsonObject album : call.store.table("albums")) {
                if (text(album, "user_id").equals(text(call.user, "user_id"))
                        && text(album, "type").equals(call.text("type"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", text(album, "id"));
                    row.addProperty("title", text(album, "title"));
                    albums.add(row);
                }
            }
            return Answer.list(albums);
        });

        backend.add("Base/albumvideoList", call -> {
            List<JsonObject> videos = new ArrayList<>();
            for (JsonObject member : newestFirst(call.store.table("album_videos"))) {
                JsonObject video = call.store.find("videos", "id", text(member, "video_id"));
                if (text(member, "album_id").equals(call.text("id")) && video != null) {
                    videos.add(video);
                }
            }
            return Answer.list(Anchor.rows(call.store, call.page(videos)));
        });

        // status "0" takes a video out of the caller's album, "1" puts it in
        backend.addForUser("User/albumVideoAdd", call -> {
            JsonObject album = call.store.find("albums", "id", call.text("id"));
            if (album == null || !text(album, "user_id").equals(text(call.user, "user_id"))) {
                return Answer.fail(3004, "专辑不存在");
            }
            List<JsonObject> changes = objects(call.data, "multi");
            if (changes.isEmpty()) {
                return Answer.fail(3001, "请选择视频");
            }
            List<JsonObject> members = call.store.table("album_videos");
            for (JsonObject change : changes) {
                String videoId = text(change, "id");
                synchronized (call.store) {
                    members.removeIf(m -> text(m, "album_id").equals(text(album, "id"))
                            && text(m, "video_id").equals(videoId));
                }
                if ("1".equals(text(change, "status"))) {
                    JsonObject member = new JsonObject();
                    member.addProperty("album_id", text(album, "id"));
                    member.addProperty("video_id", videoId);
                    call.store.insert("album_videos", member);
                }
            }
            return Answer.ok();
        });
    }

    /** The user without the password, with the counts and today's sign-in worked out. */
    static JsonObject userView(Store store, JsonObject user) {
        JsonObject view = user.deepCopy();
        view.remove("password");
        int fans = 0;
        int follows = 0;
        for (JsonObject follow : store.table("follows")) {
            if (text(follow, "to_uid").equals(text(user, "uid"))) {
                fans++;
            }
            if (text(follow, "user_id").equals(text(user, "user_id"))) {
                follows++;
            }
        }
        view.addProperty("fans_num", String.valueOf(fans));
        view.addProperty("follow_num", String.valueOf(follows));
        view.addProperty("sign_status", signedToday(store, text(user, "user_id")) ? "1" : "0");
        return view;
    }

    /** A row of the fans or following lists; follow_status is whether the caller follows them. */
    private static JsonObject fanRow(Store store, JsonObject caller, JsonObject user) {
        JsonObject view = userView(store, user);
        JsonObject row = new JsonObject();
        for (String field : new String[]{"uid", "nickname", "image", "level", "fans_num", "follow_num"}) {
            row.add(field, view.get(field));
        }
        String last = "";
        for (JsonObject comment : store.table("comments")) {
            if (text(comment, "uid").equals(text(user, "uid"))) {
                last = text(comment, "content");
            }
        }
        row.addProperty("last_dynamic", last);
        row.addProperty("follow_status", follows(store, caller, text(user, "uid")) ? "1" : "0");
        return row;
    }

    private static JsonObject anchorRow(Store store, JsonObject anchor) {
        JsonObject row = anchor.deepCopy();
        int orders = 0;
        for (JsonObject order : store.table("orders")) {
            if (text(order, "anchor_id").equals(text(anchor, "id"))) {
                orders++;
            }
        }
        int videos = 0;
        String last = "";
        for (JsonObject video : store.table("videos")) {
            if (text(video, "anchor_id").equals(text(anchor, "id"))) {
                videos++;
                last = text(video, "publish_time").compareTo(last) > 0 ? text(video, "publish_time") : last;
            }
        }
        row.addProperty("order_status", "1");
        row.addProperty("order_num", String.valueOf(orders));
        row.addProperty("video_num", String.valueOf(videos));
        row.addProperty("last_video_time", last);
        return row;
    }

    private static JsonObject dynamic(int type, String time, JsonElement info) {
        JsonObject dynamic = new JsonObject();
        dynamic.addProperty("type", type);
        dynamic.addProperty("create_time", time);
        dynamic.add("join_info", info);
        return dynamic;
    }

    /** How often the user has done the task's action: today for the daily ones. */
    private static int actionCount(Store store, JsonObject user, String action) {
        String today = LocalDate.now().toString();
        switch (action) {
            case "bindPhone":
                return "1".equals(text(user, "bind_phone_status")) ? 1 : 0;
            case "signIn":
                return signedToday(store, text(user, "user_id")) ? 1 : 0;
            case "comment":
                int count = 0;
                for (JsonObject comment : store.table("comments")) {
                    if (text(comment, "uid").equals(text(user, "uid")) && text(comment, "publish_time").startsWith(today)) {
                        count++;
                    }
                }
                return count;
            default:
                return 0;
        }
    }

    private static boolean signedToday(Store store, String userId) {
        for (JsonObject signIn : store.table("sign_ins")) {
            if (text(signIn, "user_id").equals(userId) && text(signIn, "date").equals(LocalDate.now().toString())) {
                return true;
            }
        }
        return false;
    }

    private static void addCurrency(JsonObject user, String amount) {
        long currency = Long.parseLong(user.has("currency") ? text(user, "currency") : "0");
        user.addProperty("currency", String.valueOf(currency + Long.parseLong(amount)));
    }

    private static boolean follows(Store store, JsonObject caller, String uid) {
        return caller != null && hasRow(store, "follows", text(caller, "user_id"), "to_uid", uid);
    }

    private static boolean hasRow(Store store, String table, String userId, String field, String value) {
        for (JsonObject row : store.table(table)) {
            if (text(row, "user_id").equals(userId) && text(row, field).equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** Removes the user's rows of the table, those whose field has the value (all where field is null). */
    private static void removeRows(Store store, String table, String userId, String field, String value) {
        synchronized (store) {
            store.table(table).removeIf(row -> text(row, "user_id").equals(userId)
                    && (field == null || text(row, field).equals(value)));
        }
    }

    private static List<JsonObject> objects(JsonObject data, String name) {
        List<JsonObject> list = new ArrayList<>();
        JsonElement array = data.get(name);
        if (array != null && array.isJsonArray()) {
            for (JsonElement element : array.getAsJsonArray()) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }
}
