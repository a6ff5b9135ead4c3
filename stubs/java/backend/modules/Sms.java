package backend.modules;

import backend.Answer;
import backend.Backend;
import backend.ApiModule;

/**
 * Part of the backend stand-in (see backend.Backend): SMS codes. Base/smsCodeSend issues a code
 * for data.phone and keeps it (Store.issueSmsCode); the log-in, register, reset and bind
 * endpoints check it with Store.checkSmsCode.
 */
public class Sms implements ApiModule {

    @Override
    public void register(Backend backend) {
        backend.add("Base/smsCodeSend", call -> {
            String phone = call.text("phone");
            if (phone == null || phone.isEmpty()) {
                return Answer.fail(3001, "请输入手机号");
            }
            call.store.issueSmsCode(phone);
            return Answer.ok();
        });
    }
}
