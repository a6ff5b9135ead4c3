package backend.modules;

import com.google.gson.JsonObject;

import backend.Answer;
import backend.ApiModule;
import backend.Backend;
import backend.Call;
import backend.Store;

import static backend.Backend.text;

/**
 * Part of the backend stand-in (see backend.Backend): the account endpoints. Log in with a name
 * (or phone) and password, with an SMS code, or with a sign-in service's id (the user of that
 * source and id is found or made); register, reset a password and bind a phone with an SMS code
 * (Sms issues them, Store.checkSmsCode checks the last one sent). A user is answered as
 * User/userInfo answers it (Mine.userView); the app then asks for a uc bound to the user_id.
 */
public class Account implements ApiModule {

    @Override
    public void register(Backend backend) {
        backend.add("User/login", call -> {
            JsonObject user = byNameOrPhone(call.store, call.text("username"));
            if (user == null || !String.valueOf(call.text("password")).equals(text(user, "password"))) {
                return Answer.fail(3002, "用户名或密码错误");
            }
            return Answer.ok(Mine.userView(call.store, user));
        });
        backend.add("User/thirdpartyLogin", call -> {
            String source = call.text("source");
            String sourceId = call.text("source_id");
            if (source == null || sourceId == null || sourceId.isEmpty()) {
                return Answer.fail(3007, "第三方登陆信息不完整");
            }
            JsonObject user = null;
            for (JsonObject row : call.store.table("users")) {
                if (source.equals(text(row, "source")) && sourceId.equals(text(row, "source_id"))) {
                    user = row;
                }
            }
            if (user == null) {
                user = newUser(call.store);
                user.addProperty("username", source + text(user, "user_id"));
                user.addProperty("source", source);
                user.addProperty("source_id", sourceId);
                user.addProperty("union_id", call.text("union_id"));
            }
            return Answer.ok(Mine.userView(call.store, user));
        });
        backend.add("User/verifyLogin2", call -> {
            String phone = call.text("username");
            if (!call.store.checkSmsCode(phone, call.text("verify_code"))) {
                return Answer.fail(3004, "验证码错误或已过期");
            }
            JsonObject user = call.store.find("users", "phone", phone);
            if (user == null) {
                return Answer.fail(3005, "手机号未注册");
            }
            return Answer.ok(Mine.userView(call.store, user));
        });
        // succeeds only for a phone no user has
        backend.add("User/verifyPhoneUse", call -> {
            if (call.store.find("users", "phone", call.text("phone")) != null) {
                return Answer.fail(3003, "该手机号已注册");
            }
            return Answer.ok();
        });
        backend.add("User/register", call -> {
            String phone = call.text("phone");
            if (call.store.find("users", "phone", phone) != null) {
                return Answer.fail(3003, "该手机号已注册");
            }
            if (!call.store.checkSmsCode(phone, call.text("verify_code"))) {
                return Answer.fail(3004, "验证码错误或已过期");
            }
            JsonObject user = newUser(call.store);
            user.addProperty("username", phone);
            user.addProperty("phone", phone);
            user.addProperty("password", call.text("password"));
            user.addProperty("bind_phone_status", "1");
            return Answer.ok(Mine.userView(call.store, user));
        });
        backend.add("User/retrievePassword", call -> {
            String phone = call.text("phone");
            if (!call.store.checkSmsCode(phone, call.text("verify_code"))) {
                return Answer.fail(3004, "验证码错误或已过期");
            }
            JsonObject user = call.store.find("users", "phone", phone);
            if (user == null) {
                return Answer.fail(3005, "手机号未注册");
            }
            user.addProperty("password", call.text("password"));
            return Answer.ok();
        });
        backend.addForUser("User/bindPhone", call -> bindPhone(call));
    }

    private static Answer bindPhone(Call call) {
        String phone = call.text("phone");
        JsonObject owner = call.store.find("users", "phone", phone);
        if (owner != null && owner != call.user) {
            return Answer.fail(3003, "该手机号已注册");
        }
        if (!call.store.checkSmsCode(phone, call.text("verify_code"))) {
            return Answer.fail(3004, "验证码错误或已过期");
        }
        call.user.addProperty("phone", phone);
        call.user.addProperty("bind_phone_status", "1");
        return Answer.ok();
    }

    private static JsonObject byNameOrPhone(Store store, String name) {
        JsonObject user = store.find("users", "username", name);
        return user != null ? user : store.find("users", "phone", name);
    }

    /** A new user with the next user_id, no phone and nothing earned yet; added to the store. */
    private static JsonObject newUser(Store store) {
        long max = 0;
        for (JsonObject row : store.table("users")) {
            max = Math.max(max, Long.parseLong(text(row, "user_id")));
        }
        String id = String.valueOf(max + 1);
        JsonObject user = new JsonObject();
        user.addProperty("user_id", id);
        user.addProperty("uid", id);
        user.addProperty("nickname", "用户" + id);
        user.addProperty("phone", "");
        user.addProperty("image", "");
        user.addProperty("sex", "");
        user.addProperty("birthday", "");
        user.addProperty("address", "");
        user.addProperty("qq", "");
        user.addProperty("intro", "");
        user.addProperty("level", "1");
        user.addProperty("charm", "0");
        user.addProperty("currency", "0");
        user.addProperty("paw", "0");
        user.addProperty("fans_num", "0");
        user.addProperty("follow_num", "0");
        user.addProperty("sign_status", "0");
        user.addProperty("bind_phone_status", "0");
        user.addProperty("modified_nickname", "0");
        store.table("users").add(user);
        return user;
    }
}
