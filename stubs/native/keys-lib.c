/*
 * Stand-in for the app's native library "keys-lib" (com.evtalor.threebears.common.Keys), which is
 * not part of this repository. It is built by the Maven build with the machine's gcc for the
 * machine's own architecture. It holds no key: every getter returns an empty string.
 */
#include <jni.h>

#define EMPTY_KEY(name) \
    JNIEXPORT jstring JNICALL Java_com_evtalor_threebears_common_Keys_##name(JNIEnv *env, jclass cls) { \
        (void) cls; \
        return (*env)->NewStringUTF(env, ""); \
    }

EMPTY_KEY(getShareQqKey)
EMPTY_KEY(getShareQqZoneKey)
EMPTY_KEY(getShareWechatKey)
EMPTY_KEY(getShareWechatCircleKey)
EMPTY_KEY(getShareSinaKey)
EMPTY_KEY(getLoginQqKey)
EMPTY_KEY(getLoginSinaKey)
EMPTY_KEY(getLoginWechatKey)
EMPTY_KEY(getLoginWechatSecret)
EMPTY_KEY(getUmengAppKey)
EMPTY_KEY(getDefaultSignKey)
EMPTY_KEY(getEncryptKey)
