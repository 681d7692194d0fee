/*
 * Stand-in for the cashier vendor's native signing library "encrypt" (its real code is not part
 * of this project). It implements signs() only: a 64-bit FNV-1a digest of the module number and
 * the text, as 16 hex digits. The cashier server stand-in checks signatures the same way.
 * encrypt, decrypt and checkDeviceDebug are left out.
 */
#include <jni.h>
#include <stdint.h>
#include <stdio.h>

static uint64_t fnv1a(uint64_t hash, uint8_t byte) {
    return (hash ^ byte) * 0x100000001b3ULL;
}

JNIEXPORT jstring JNICALL
Java_com_dalrolio_sdk_encrypt_EPEncrypt_signs(JNIEnv *env, jclass clazz, jint module, jstring text) {
    uint64_t hash = 0xcbf29ce484222325ULL;
    char digits[16];
    int count = snprintf(digits, sizeof(digits), "%d:", (int) module);
    for (int i = 0; i < count; i++) {
        hash = fnv1a(hash, (uint8_t) digits[i]);
    }
    if (text != NULL) {
        jsize length = (*env)->GetStringLength(env, text);
        const jchar *chars = (*env)->GetStringChars(env, text, NULL);
        for (jsize i = 0; i < length; i++) {
            hash = fnv1a(hash, (uint8_t) (chars[i] & 0xff));
            hash = fnv1a(hash, (uint8_t) (chars[i] >> 8));
        }
        (*env)->ReleaseStringChars(env, text, chars);
    }
    char hex[17];
    snprintf(hex, sizeof(hex), "%016llx", (unsigned long long) hash);
    return (*env)->NewStringUTF(env, hex);
}
