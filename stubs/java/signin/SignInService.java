package signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;

/**
 * Stand-in for the QQ, WeChat and Weibo sign-in SDKs (sign-in services that no registry serves
 * and that need their apps on a phone; they are not rebuilt here). Asked to authorize, it answers
 * on the main thread as the user's approval would: with the id of this device's account at that
 * service. The account is made on the first approval (a random id) and kept in the app's
 * preferences, so signing in again with one service gives the same id.
 */
public class SignInService {

    private static final String PREFS = "sign_in_stand_in";

    /** The answer of an approved authorization. */
    public interface Listener {
        void onApproved(String userId);
    }

    private final Context context;
    private final String service;
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * @param service the service's name ("qq", "wechat", "sina"); each has its own account
     */
    public SignInService(Context context, String service) {
        this.context = context.getApplicationContext();
        this.service = service;
    }

    /** Asks the user to approve; the answer comes later, on the main thread. */
    public void authorize(final Listener listener) {
        handler.post(() -> listener.onApproved(account()));
    }

    /** No answer is given after this. */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
    }

    private String account() {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(service, null);
        if (id == null) {
            byte[] bytes = new byte[16];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            id = hex.toString();
            prefs.edit().putString(service, id).apply();
        }
        return id;
    }
}
