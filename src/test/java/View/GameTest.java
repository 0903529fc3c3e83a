/*
 * Drives the real game under Robolectric. launch starts AndroidLauncher on the surface Device
 * supplies and takes TapGame's World. press sleeps with a finger down before one frame, so scores
 * grow by wall-clock milliseconds. The tests read World's and WorldRenderer's fields and the
 * TapSession_settings preferences directly.
 */
package View;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.Color;
import com.zaldetia.session.AndroidLauncher;
import com.zaldetia.session.TapGame;

import host.Device;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Start, holding, the screen and the local save, through AndroidLauncher as the host starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameTest {
	private ActivityController<AndroidLauncher> controller;
	private World world;

	private void launch() {
		controller = Device.start(AndroidLauncher.class);
		// world is read only after Device.start has given the surface and a frame, by which point
		// create has built it; the cast assumes the launcher's listener is a TapGame.
		world = ((TapGame) controller.get().getApplicationListener()).world;
	}

	/** Puts a finger down, and gives a frame after the given time while it is still held. */
	private void press(long millis) throws InterruptedException {
		Device.touch(controller.get(), MotionEvent.ACTION_DOWN);
		Thread.sleep(millis);
		Device.frame(controller.get());
	}

	/**
	 * The README's start: prints what WorldRenderer draws while a touch is held, and checks that
	 * the circle and text follow the held time.
	 */
	@Test
	public void start() throws Exception {
		launch();
		press(1200);
		WorldRenderer renderer = world.getRenderer();
		System.out.println(renderer.ScoreSTR + "\n" + world.TmpScore + "\nRadius: " + renderer.r + " px");
		// The division is done in whole numbers first: a hold of 1250 ms gives 1250 / 100 = 12,
		// then 12 * 3.14 = 37.68, whose root is about 6.1, so r = 16.
		assertEquals((int) (Math.sqrt(world.TmpScore / 100 * 3.14) + 10), renderer.r);
		assertNotNull(renderer.font);
		assertTrue(world.IsTouched);
		assertTrue(renderer.r > 10);
		assertEquals("Score: " + world.TmpScore + "\nHighscore: " + world.HighScore, renderer.ScoreSTR);
		// The circle is centred at (240, 400), the middle of the 480 x 800 surface, so the pixel
		// just inside its right edge is CHARTREUSE and the one just outside is 0.
		assertEquals(Color.rgba8888(Color.CHARTREUSE), renderer.pixmap.getPixel(240 + renderer.r - 1, 400));
		assertEquals(0, renderer.pixmap.getPixel(240 + renderer.r + 1, 400));
	}

	@Test
	public void holdScoresOnceOnRelease() throws Exception {
		launch();
		press(1000);
		long held = world.TmpScore;
		assertTrue(held >= 1000);
		// HighScore follows the hold while the finger is still down; Score changes only on
		// release.
		assertEquals(held, world.HighScore);
		assertEquals(0, world.Score);
		Device.touch(controller.get(), MotionEvent.ACTION_UP);
		assertEquals(held, world.Score);
		assertEquals(0, world.TmpScore);
		// A touch of one frame adds nothing and leaves the best touch.
		Device.touch(controller.get(), MotionEvent.ACTION_DOWN);
		Device.touch(controller.get(), MotionEvent.ACTION_UP);
		assertEquals(held, world.Score);
		assertEquals(held, world.HighScore);
	}

	@Test
	public void scoresSavedWhileHeldAndOnFinishAreLoadedAtNextStart() throws Exception {
		launch();
		press(1000);
		SharedPreferences prefs = controller.get().getSharedPreferences("TapSession_settings",
				Context.MODE_PRIVATE);
		assertEquals(world.HighScore, prefs.getLong("highscore", -1));
		Device.touch(controller.get(), MotionEvent.ACTION_UP);
		long score = world.Score;
		Device.finish(controller);
		assertEquals(score, prefs.getLong("score", -1));
		// The second launch reads the file the first one wrote; HighScore equals Score because the
		// single hold set both.
		launch();
		assertEquals(score, world.Score);
		assertEquals(score, world.HighScore);
	}
}
