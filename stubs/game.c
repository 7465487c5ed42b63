/* Stand-in for the game's native (C++) side, which is not here: not the game. It implements the five natives that
   the Java layer declares; each logs its name and arguments through android.util.Log under the tag "Game", so
   that what the Java layer hands to the game can be read. onBack answers false: the game does not take the key. */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static void say(JNIEnv *env, const char *name, const char *args) {
	size_t size = strlen(name) + strlen(args) + 3;
	char *line = malloc(size);
	snprintf(line, size, "%s(%s)", name, args);
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID v = (*env)->GetStaticMethodID(env, log, "v", "(Ljava/lang/String;Ljava/lang/String;)I");
	(*env)->CallStaticIntMethod(env, log, v, (*env)->NewStringUTF(env, "Game"), (*env)->NewStringUTF(env, line));
	free(line);
}

static void sayText(JNIEnv *env, const char *name, const char *prefix, jstring text) {
	const char *chars = (*env)->GetStringUTFChars(env, text, NULL);
	size_t size = strlen(prefix) + strlen(chars) + 1;
	char *args = malloc(size);
	snprintf(args, size, "%s%s", prefix, chars);
	say(env, name, args);
	free(args);
	(*env)->ReleaseStringUTFChars(env, text, chars);
}

JNIEXPORT void JNICALL Java_jalrivio_MainStatic_init(JNIEnv *env, jclass cls, jstring packageName) {
	sayText(env, "init", "", packageName);
}

JNIEXPORT jboolean JNICALL Java_jalrivio_MainStatic_onBack(JNIEnv *env, jclass cls) {
	say(env, "onBack", "");
	return JNI_FALSE;
}

JNIEXPORT void JNICALL Java_jalrivio_JaiAlert_OnAlertCallBack(JNIEnv *env, jclass cls, jint index) {
	char args[16];
	snprintf(args, sizeof args, "%d", (int) index);
	say(env, "OnAlertCallBack", args);
}

JNIEXPORT void JNICALL Java_jalrivio_TextInput_OnInputResult(JNIEnv *env, jclass cls, jboolean result, jstring text) {
	sayText(env, "OnInputResult", result ? "true, " : "false, ", text);
}

JNIEXPORT void JNICALL Java_jalrivio_Net_OnCloseWebView(JNIEnv *env, jclass cls) {
	say(env, "OnCloseWebView", "");
}
