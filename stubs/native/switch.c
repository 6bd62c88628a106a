/*
 * Stand-in for the native ad-switch library libcc0931e4a3e211ebb7c2d45d64e6a6d1.so, the ad-switch
 * service client that ships as a .so. The real service cannot be had here.
 * a(key): 1 when the switch key is not empty, else 0.
 * b():    the ad control code from the environment variable VIVO_AD_CODE, 0 when unset.
 */
#include <jni.h>
#include <stdlib.h>

JNIEXPORT jint JNICALL Java_com_ixrilor_vivo_NativeLoader_a(JNIEnv *env, jclass cls, jstring key) {
    return key != NULL && (*env)->GetStringUTFLength(env, key) > 0 ? 1 : 0;
}

JNIEXPORT jint JNICALL Java_com_ixrilor_vivo_NativeLoader_b(JNIEnv *env, jclass cls) {
    const char *code = getenv("VIVO_AD_CODE");
    return code != NULL ? atoi(code) : 0;
}
