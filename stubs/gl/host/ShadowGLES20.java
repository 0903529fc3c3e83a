package host;

import android.opengl.GLES20;

import java.nio.IntBuffer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the device's GLES 2.0 driver, where libGDX checks answers: shaders and programs
 * get handles and compile and link, and there are no extensions. Every other call does nothing.
 */
@Implements(GLES20.class)
public class ShadowGLES20 {
	private static int handles;

	@Implementation
	protected static int glCreateShader(int type) {
		return ++handles;
	}

	@Implementation
	protected static int glCreateProgram() {
		return ++handles;
	}

	@Implementation
	protected static String glGetString(int name) {
		return "";
	}

	@Implementation
	protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
		// Any query gets 1 here, not just GL_COMPILE_STATUS; a driver answers each with its own
		// value.
		params.put(params.position(), 1);
	}

	@Implementation
	protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
		// Linked, with no active uniforms or attributes to list.
		params.put(params.position(), pname == GLES20.GL_LINK_STATUS ? 1 : 0);
	}
}
