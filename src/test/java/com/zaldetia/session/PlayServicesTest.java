/*
 * Checks AndroidLauncher's Play Games, store, toast and brightness calls against in-memory Play
 * Games classes, whose achievement and leaderboard state sits in static collections on Games that
 * reset empties before each test. start seeds the local score before launching, and cloud reads a
 * snapshot's JSON without leaving it open. Screens and the store page show up as Intents caught by
 * Robolectric's shadows.
 */
package com.zaldetia.session;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;

import View.World;

import host.Device;

import java.util.Set;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

/**
 * Play Games, the store page, the toast and the screen brightness, through AndroidLauncher as the
 * host starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayServicesTest {
	private ActivityController<AndroidLauncher> controller;
	private AndroidLauncher launcher;

	@Before
	public void reset() {
		// Background tasks run where they are started, so their results are there at once.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		Games.Achievements.unlocked.clear();
		Games.Leaderboards.best.clear();
	}

	private void start(long score) {
		// The score is written before the launch so the World built during start loads it:
		// start(3600 * 1000) begins with an hour saved.
		RuntimeEnvironment.getApplication()
				.getSharedPreferences("TapSession_settings", Context.MODE_PRIVATE).edit()
				.putLong("score", score).commit();
		controller = Device.start(AndroidLauncher.class);
		launcher = controller.get();
	}

	private void hold() throws InterruptedException {
		Device.touch(launcher, MotionEvent.ACTION_DOWN);
		Thread.sleep(1100);
		Device.frame(launcher);
		Device.touch(launcher, MotionEvent.ACTION_UP);
	}

	private JSONObject cloud(String name) throws Exception {
		Snapshot snapshot = Games.Snapshots.open(null, name, false).await().getSnapshot();
		// A missing name gives a null snapshot here. Discarding at once closes it again, so the
		// launcher's own open is not refused as a conflict, and the copy's bytes stay readable.
		Games.Snapshots.discardAndClose(null, snapshot);
		return new JSONObject(new String(snapshot.getSnapshotContents().readFully()));
	}

	@Test
	public void heldTouchUnlocksByThresholdsAndSubmitsSeconds() throws Exception {
		start(3600 * 1000);
		hold();
		// With an hour already in Score, one hold crosses the minute and hour thresholds and
		// unlocks nothing else.
		assertEquals(Set.of("ach_hour", "ach_minute"), Games.Achievements.unlocked);
		World world = ((TapGame) launcher.getApplicationListener()).world;
		// Leaderboards take seconds: the seeded 3,600,000 ms is 3600, and lb_highscore is
		// HighScore / 1000, so for example 1100 ms gives 1.
		assertEquals(Long.valueOf(3600), Games.Leaderboards.best.get("lb_score"));
		assertEquals(Long.valueOf(world.HighScore / 1000), Games.Leaderboards.best.get("lb_highscore"));
	}

	@Test
	public void achievementNamesMapToTheirIds() {
		start(0);
		// Each name is the part after "achievement_"; "unknown" has no id and is passed over
		// without an exception.
		for (String name : new String[] { "first_touch", "minute", "hour", "million", "10000",
				"hour_continuous", "unknown" })
			launcher.unlockAchievement("achievement_" + name);
		assertEquals(Set.of("ach_first_touch", "ach_minute", "ach_hour", "ach_million", "ach_10000",
				"ach_hour_continuous"), Games.Achievements.unlocked);
	}

	@Test
	public void signedOutCallsDoNothingAndScreensSignIn() {
		start(0);
		assertTrue(launcher.isSignedIn());
		launcher.signOut();
		assertFalse(launcher.isSignedIn());
		launcher.unlockAchievement("achievement_minute");
		launcher.submitScore(1, 5);
		launcher.showSavedGamesUI();
		// Games ignores the client, so these empty collections show the launcher itself skipping
		// the calls while signed out.
		assertTrue(Games.Achievements.unlocked.isEmpty());
		assertTrue(Games.Leaderboards.best.isEmpty());
		// Signed out stays signed out across a stop and start.
		controller.stop().start();
		assertFalse(launcher.isSignedIn());
		// While signed out, showAchievement starts a sign-in, which GameHelper completes at once,
		// instead of the screen; showScore does the same, so no activity is ever started.
		launcher.showAchievement();
		assertTrue(launcher.isSignedIn());
		launcher.signOut();
		launcher.showScore(2);
		assertTrue(launcher.isSignedIn());
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void localSaveCommitsToCloud() throws Exception {
		start(60 * 1000);
		hold();
		World world = ((TapGame) launcher.getApplicationListener()).world;
		Device.finish(controller);
		// Work posted to the main looper during finish runs here, before the cloud save and the
		// toasts are checked.
		shadowOf(Looper.getMainLooper()).idle();
		JSONObject save = cloud("Save");
		assertEquals(world.Score, save.getLong("score"));
		assertEquals(world.HighScore, save.getLong("highscore"));
		assertTrue(ShadowToast.showedToast("Saved"));
		assertTrue(ShadowToast.showedToast("Saved to Google Play"));
	}

	@Test
	public void pickedSnapshotLoadsIntoTheNextWorld() throws Exception {
		// The slot holds score 5000 and highscore 70, and the commit closes it again before the
		// launch.
		Snapshot slot = Games.Snapshots.open(null, "Slot", true).await().getSnapshot();
		slot.getSnapshotContents().writeBytes("{\"score\":5000,\"highscore\":70}".getBytes());
		Games.Snapshots.commitAndClose(null, slot, new SnapshotMetadataChange.Builder().build());
		start(6000);
		launcher.showSavedGamesUI();
		ShadowActivity.IntentForResult picker = shadowOf(launcher).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT", picker.intent.getAction());
		// Result code 0 with the picked metadata makes the launcher load that snapshot and keep
		// its unique name for later saves.
		shadowOf(launcher).receiveResult(picker.intent, 0,
				new Intent().putExtra(Snapshots.EXTRA_SNAPSHOT_METADATA, new SnapshotMetadata("Slot")));
		assertEquals("Slot", launcher.mCurrentSaveName);
		World world = new World((TapGame) launcher.getApplicationListener());
		// The local 6000 stays over the slot's 5000, while HighScore comes from the slot's 70; the
		// toast lists the loaded values as score, then highscore.
		assertEquals(6000, world.Score);
		assertEquals(70, world.HighScore);
		assertEquals("Loaded save! (5000 70)", ShadowToast.getTextOfLatestToast());
		// The game's next save goes to the picked snapshot, which loading left closed.
		launcher.MakeSave("{\"score\":6000}".getBytes(), "70");
		assertEquals(6000, cloud("Slot").getLong("score"));
		shadowOf(launcher).receiveResult(picker.intent, 0,
				new Intent().putExtra(Snapshots.EXTRA_SNAPSHOT_NEW, true));
		assertTrue(launcher.mCurrentSaveName.startsWith("snapshotTemp-"));
	}

	@Test
	public void screensAndStorePage() {
		start(0);
		launcher.showAchievement();
		assertEquals("com.google.android.gms.games.SHOW_ACHIEVEMENTS",
				shadowOf(launcher).getNextStartedActivity().getAction());
		launcher.showScore(1);
		assertEquals("lb_highscore", shadowOf(launcher).getNextStartedActivity().getStringExtra("leaderboard"));
		launcher.showScore(2);
		assertEquals("lb_score", shadowOf(launcher).getNextStartedActivity().getStringExtra("leaderboard"));
		launcher.rateGame();
		Intent store = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.zaldetia.session"),
				store.getData());
	}

	@Test
	public void dimAndToast() {
		start(0);
		launcher.DimScreen(false);
		assertEquals(0f, launcher.getWindow().getAttributes().screenBrightness, 0f);
		launcher.DimScreen(true);
		assertEquals(0.5f, launcher.getWindow().getAttributes().screenBrightness, 0f);
		launcher.AlertMSG("Hello");
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());
	}
}
