/*
 * Stand-in for the app's native-lib (libnative-lib.so), whose four methods hide the content server's URLs.
 * This one hides nothing: each returns a URL of the stand-in content server (stubs/java/server), whose base,
 * such as http://127.0.0.1:8080, comes from the system property "content.server" or else the environment
 * variable CONTENT_SERVER; with neither, no server is named and requests fail. Built by the pom with gcc for
 * this machine and found through java.library.path.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static jstring url(JNIEnv *env, const char *path) {
    char buf[1024];
    const char *base = getenv("CONTENT_SERVER");
    jstring prop = NULL;
    jclass sys = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, sys, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    prop = (jstring) (*env)->CallStaticObjectMethod(env, sys, get, (*env)->NewStringUTF(env, "content.server"));
    const char *p = prop ? (*env)->GetStringUTFChars(env, prop, NULL) : NULL;
    snprintf(buf, sizeof buf, "%s%s", p ? p : (base ? base : ""), path);
    if (p) (*env)->ReleaseStringUTFChars(env, prop, p);
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jstring JNICALL
Java_photo_editor_android_photoeditor_BooData_MagicStatusHomeFragment_MVGetCategoryUrl(JNIEnv *env, jclass c) {
    return url(env, "/mv/categories");
}

JNIEXPORT jstring JNICALL
Java_photo_editor_android_photoeditor_BooData_MagicStatusHomeFragment_MVSubGetCategoryUrl(JNIEnv *env, jclass c) {
    return url(env, "/mv/templates/");
}

JNIEXPORT jstring JNICALL
Java_photo_editor_android_photoeditor_magical_MagicalFragment_GetTrendingUrl(JNIEnv *env, jclass c) {
    return url(env, "/magic/category/");
}

JNIEXPORT jstring JNICALL
Java_photo_editor_android_photoeditor_BooData_MagicStatusMoreAppActivity_GetMoreAppUrl(JNIEnv *env, jclass c) {
    return url(env, "/moreapps");
}
