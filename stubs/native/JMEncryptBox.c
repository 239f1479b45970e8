/*
 * Stand-in for libJMEncryptBox, the native library that com.dorrorix.JMEncryptBox loads (it can't be
 * had). It provides the class's two JNI functions as a small working, reversible block cipher:
 * XTEA in ECB mode over 8-byte blocks with PKCS#7 padding, under a fixed key of this stand-in.
 * Built by build/native.sh into target/native/libJMEncryptBox.so.
 */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

static const uint32_t KEY[4] = {0x6a6d6562u, 0x6f787374u, 0x616e6469u, 0x6e2d6b31u};

static uint32_t get32(const unsigned char *p) {
    return ((uint32_t) p[0] << 24) | ((uint32_t) p[1] << 16) | ((uint32_t) p[2] << 8) | p[3];
}

static void put32(unsigned char *p, uint32_t v) {
    p[0] = v >> 24; p[1] = v >> 16; p[2] = v >> 8; p[3] = v;
}

static void block(unsigned char *b, int encrypt) {
    uint32_t v0 = get32(b), v1 = get32(b + 4), delta = 0x9E3779B9u, sum = encrypt ? 0 : delta * 32;
    for (int i = 0; i < 32; i++) {
        if (encrypt) {
            v0 += (((v1 << 4) ^ (v1 >> 5)) + v1) ^ (sum + KEY[sum & 3]);
            sum += delta;
            v1 += (((v0 << 4) ^ (v0 >> 5)) + v0) ^ (sum + KEY[(sum >> 11) & 3]);
        } else {
            v1 -= (((v0 << 4) ^ (v0 >> 5)) + v0) ^ (sum + KEY[(sum >> 11) & 3]);
            sum -= delta;
            v0 -= (((v1 << 4) ^ (v1 >> 5)) + v1) ^ (sum + KEY[sum & 3]);
        }
    }
    put32(b, v0);
    put32(b + 4, v1);
}

static jbyteArray ecb(JNIEnv *env, jbyteArray data, int encrypt) {
    if (data == NULL) {
        return NULL;
    }
    jsize n = (*env)->GetArrayLength(env, data);
    if (!encrypt && (n == 0 || n % 8 != 0)) {
        return NULL;
    }
    jsize size = encrypt ? (n / 8 + 1) * 8 : n;
    unsigned char *buf = malloc(size);
    (*env)->GetByteArrayRegion(env, data, 0, n, (jbyte *) buf);
    if (encrypt) {
        memset(buf + n, size - n, size - n);
    }
    for (jsize i = 0; i < size; i += 8) {
        block(buf + i, encrypt);
    }
    if (!encrypt) {
        int pad = buf[size - 1];
        if (pad < 1 || pad > 8) {
            free(buf);
            return NULL;
        }
        size -= pad;
    }
    jbyteArray out = (*env)->NewByteArray(env, size);
    (*env)->SetByteArrayRegion(env, out, 0, size, (jbyte *) buf);
    free(buf);
    return out;
}

JNIEXPORT jbyteArray JNICALL Java_com_dorrorix_JMEncryptBox_encryptEcbdata(JNIEnv *env, jclass type, jbyteArray data) {
    return ecb(env, data, 1);
}

JNIEXPORT jbyteArray JNICALL Java_com_dorrorix_JMEncryptBox_dencryptEcbdata(JNIEnv *env, jclass type, jbyteArray data) {
    return ecb(env, data, 0);
}
