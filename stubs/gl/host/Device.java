package host;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Stand-in for the device's GL thread and touch screen under Robolectric, where the GL thread
 * never gets a surface: it hands libGDX's AndroidGraphics a 480 x 800 surface and plays its
 * frames. Test class path only.
 */
public final class Device {
	/** GLVersion parses the version string; the GLES20 calls go to ShadowGLES20. */
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0 stand-in" : null);

	/** Creates, starts and resumes the activity, then gives it the surface and its first frame. */
	public static <T extends AndroidApplication> ActivityController<T> start(Class<T> type) {
		ActivityController<T> controller = Robolectric.buildActivity(type).setup();
		AndroidGraphics graphics = (AndroidGraphics) controller.get().getGraphics();
		graphics.onSurfaceCreated(GL, null);
		graphics.onSurfaceChanged(GL, 480, 800);
		frame(controller.get());
		return controller;
	}

	public static void frame(AndroidApplication app) {
		((AndroidGraphics) app.getGraphics()).onDrawFrame(GL);
	}

	/** A finger put down or lifted (MotionEvent's action), handed to the game at the next frame. */
	public static void touch(AndroidApplication app, int action) {
		long now = SystemClock.uptimeMillis();
		// Every touch lands at (100, 100) with equal down and event times, unlike a real screen,
		// where ACTION_UP carries the time of its ACTION_DOWN.
		app.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100, 100, 0));
		frame(app);
	}

	/**
	 * Finishes the activity. The backend waits in onPause for the GL thread to pause and dispose
	 * the game, so frames are played whenever this thread waits. Each holds the backend's lock
	 * until it ends, since the backend wakes this thread before the game has been disposed.
	 */
	public static void finish(ActivityController<? extends AndroidApplication> controller)
			throws Exception {
		Thread main = Thread.currentThread();
		Field synch = AndroidGraphics.class.getDeclaredField("synch");
		synch.setAccessible(true);
		Object lock = synch.get(controller.get().getGraphics());
		AtomicBoolean done = new AtomicBoolean();
		Thread glThread = new Thread(() -> {
			while (!done.get()) {
				Thread.State state = main.getState();
				if (state == Thread.State.WAITING || state == Thread.State.TIMED_WAITING)
					synchronized (lock) {
						frame(controller.get());
					}
				Thread.onSpinWait();
			}
		});
		glThread.start();
		controller.get().finish();
		controller.pause().stop().destroy();
		done.set(true);
		glThread.join();
	}
}
