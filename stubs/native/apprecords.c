/*
 * Stand-in for the app's native library "apprecords" (not in the repository): the JNI getters of
 * com.valtedor.news.security.RawValues. Each returns the value of a Java system property set by
 * whoever runs the app (the tests, the start command): apprecords.password, apprecords.authCode,
 * apprecords.productionUrl, apprecords.stagingUrl, apprecords.debugUrl, apprecords.hashKey.
 * The URLs are handed back Base64-encoded, the form ApiConfig decodes. A property that is not set
 * gives null.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, (*env)->NewStringUTF(env, name));
}

static jstring base64(JNIEnv *env, jstring value) {
    static const char table[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    if (value == NULL) return NULL;
    const char *in = (*env)->GetStringUTFChars(env, value, NULL);
    size_t n = strlen(in);
    char *out = malloc(4 * ((n + 2) / 3) + 1);
    size_t o = 0;
    for (size_t i = 0; i < n; i += 3) {
        unsigned v = (unsigned char) in[i] << 16;
        if (i + 1 < n) v |= (unsigned char) in[i + 1] << 8;
        if (i + 2 < n) v |= (unsigned char) in[i + 2];
        out[o++] = table[(v >> 18) & 63];
        out[o++] = table[(v >> 12) & 63];
        out[o++] = i + 1 < n ? table[(v >> 6) & 63] : '=';
        out[o++] = i + 2 < n ? table[v & 63] : '=';
    }
    out[o] = 0;
    (*env)->ReleaseStringUTFChars(env, value, in);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}

#define GETTER(name) JNIEXPORT jstring JNICALL Java_com_valtedor_news_security_RawValues_##name(JNIEnv *env, jobject self)

GETTER(getPassword) { return property(env, "apprecords.password"); }
GETTER(getAuthCode) { return property(env, "apprecords.authCode"); }
GETTER(getProductionUrl) { return base64(env, property(env, "apprecords.productionUrl")); }
GETTER(getStagingUrl) { return base64(env, property(env, "apprecords.stagingUrl")); }
GETTER(getDebugUrl) { return base64(env, property(env, "apprecords.debugUrl")); }

JNIEXPORT jstring JNICALL Java_com_valtedor_news_security_RawValues_getHashKey(JNIEnv *env, jobject self, jstring forgeryKey) {
    return property(env, "apprecords.hashKey");
}
