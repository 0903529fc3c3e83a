package com.google.android.gles_jni;

/**
 * Stand-in for the device's GL binding, whose real static set-up is native. Test class path only.
 */
public class GLImpl implements javax.microedition.khronos.opengles.GL {
}
