package backend.modules;

import com.google.gson.JsonObject;

import backend.Answer;
import backend.Backend;
import backend.ApiModule;

/**
 * Part of the backend stand-in (see backend.Backend): the Mine tab's endpoints.
 */
public class Mine implements ApiModule {

    @Override
    public void register(Backend backend) {
        // the user of the uc, without the password
        backend.addForUser("User/userInfo", call -> {
            JsonObject user = call.user.deepCopy();
            user.remove("password");
            return Answer.ok(user);
        });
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
    }
}
