/*
 * Android activity that starts the libGDX game and acts as its PlayServices bridge to Google Play
 * Games through GameHelper, covering sign-in, achievements, leaderboards and saved-game snapshots.
 * Snapshot reads and writes run in AsyncTasks because the Play Games calls block on await().
 * loadFromSnapshot fills the shared SaveS field that the game reads through getSaveS. MakeSave
 * opens the snapshot named by mCurrentSaveName and writes the given bytes to it. Toasts, sign-in
 * and window brightness are posted to the Android UI thread with runOnUiThread.
 */
package com.zaldetia.session;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.games.snapshot.Snapshots;
import com.google.example.games.basegameutils.GameHelper;

import extra.PlayServices;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class AndroidLauncher extends AndroidApplication implements PlayServices {
	/**
	 * Owns the Play Games client. Every Play Games call here goes through its API client, and
	 * onStart, onStop and onActivityResult forward to it.
	 */
	private GameHelper gameHelper;
	private static final int RC_SAVED_GAMES = 9009;
	private static final int requestCode = 1;
	/**
	 * Last snapshot parsed by loadFromSnapshot; it is written on a background thread, read through
	 * getSaveS, and null until a load succeeds.
	 */
	private JSONObject SaveS;
	private byte[] mSaveGameData;
	/**
	 * Name of the snapshot that loadFromSnapshot and loadSnapshot open; the saved-games picker
	 * result or a random temporary name replaces it.
	 */
	public String mCurrentSaveName = "Save";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		// initialize starts the libGDX app with TapGame, which is handed this activity.
		initialize(new TapGame(this), config);
		gameHelper = new GameHelper(this, GameHelper.CLIENT_GAMES);
		gameHelper.enableDebugLog(false);
		GameHelper.GameHelperListener gameHelperListener = new GameHelper.GameHelperListener() {
			@Override
			public void onSignInFailed() {
			}

			@Override
			public void onSignInSucceeded() {
			}
		};
		gameHelper.setup(gameHelperListener);
	}

	@Override
	protected void onStart() {
		super.onStart();
		gameHelper.onStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		gameHelper.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		gameHelper.onActivityResult(requestCode, resultCode, data);
		// Handles results from the picker opened by showSavedGamesUI for any request code.
		// Choosing an existing save switches to it and loads it; choosing a new one picks a fresh
		// name that is created on the next open.
		if (data != null) {
			if (data.hasExtra(Snapshots.EXTRA_SNAPSHOT_METADATA)) {
				SnapshotMetadata snapshotMetadata = data
						.getParcelableExtra(Snapshots.EXTRA_SNAPSHOT_METADATA);
				mCurrentSaveName = snapshotMetadata.getUniqueName();
				System.out.println(mCurrentSaveName);
				loadFromSnapshot();

			} else if (data.hasExtra(Snapshots.EXTRA_SNAPSHOT_NEW)) {
				// A random 281-bit number written in base 13 gives a name that is unlikely to
				// match an existing snapshot.
				String unique = new BigInteger(281, new Random()).toString(13);
				mCurrentSaveName = "snapshotTemp-" + unique;
			}
		}
	}

	@Override
	public void signIn() {
		try {
			// The sign-in flow is posted to the UI thread; the catch covers only the posting, not
			// errors raised inside run.
			runOnUiThread(new Runnable() {
				public void run() {
					gameHelper.beginUserInitiatedSignIn();
				}
			});
		} catch (final Exception ex) {
			Gdx.app.log("MainActivity", "Log in failed: " + ex.getMessage()
					+ ".");
		}
	}

	@Override
	public void signOut() {
		try {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					gameHelper.signOut();
				}
			});
		} catch (Exception ex) {
			Gdx.app.log("MainActivity", "Log out failed: " + ex.getMessage()
					+ ".");
		}
	}

	@Override
	public void rateGame() {
		String str = "https://play.google.com/store/apps/details?id=com.zaldetia.session";
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
	}

	@Override
	public void unlockAchievement(String id) {
		if (isSignedIn() == true) {
			GoogleApiClient apiClient = gameHelper.getApiClient();
			// The game passes its own ids, and each maps to a string resource holding the Play
			// Games id. Unknown ids are ignored, and nothing happens while signed out.
			switch (id) {
			case "achievement_first_touch":
				Games.Achievements.unlock(apiClient,
						getString(R.string.achievement_first_touch));
				break;
			case "achievement_minute":
				Games.Achievements.unlock(apiClient,
						getString(R.string.achievement_minute));
				break;
			case "achievement_hour":
				Games.Achievements.unlock(apiClient,
						getString(R.string.achievement_hour));
				break;
			case "achievement_million":
				Games.Achievements.unlock(apiClient,
						getString(R.string.achievement_million));
				break;
			case "achievement_10000":
				Games.Achievements.unlock(apiClient,
						getString(R.string.achievement_10000));
				break;
			case "achievement_hour_continuous":
				Games.Achievements.unlock(apiClient,
						getString(R.string.achievement_hour_continuous));
				break;
			}
		}
	}

	@Override
	public void showSavedGamesUI() {
		if (isSignedIn() == true) {
			// The picker allows adding and deleting saves and shows up to five; its choice comes
			// back through onActivityResult.
			int maxNumberOfSavedGamesToShow = 5;
			Intent savedGamesIntent = Games.Snapshots
					.getSelectSnapshotIntent(gameHelper.getApiClient(),
							"See My Saves", true, true,
							maxNumberOfSavedGamesToShow);
			startActivityForResult(savedGamesIntent, RC_SAVED_GAMES);
		}
	}

	@Override
	public void submitScore(int kind, int score) {
		if (isSignedIn() == true) {
			// kind 1 is the high-score leaderboard and kind 2 the total-score one, matching
			// Scores.NewHighScore; other kinds are ignored.
			switch (kind) {
			case 1:
				Games.Leaderboards
						.submitScore(gameHelper.getApiClient(),
								getString(R.string.leaderboard_highscore),
								score);
				break;
			case 2:
				Games.Leaderboards.submitScore(gameHelper.getApiClient(),
						getString(R.string.leaderboard_score), score);
				break;
			}
		}
	}

	@Override
	public void showAchievement() {
		// When signed out, this starts sign-in instead of showing the list; showScore does the
		// same.
		if (isSignedIn() == true) {
			startActivityForResult(
					Games.Achievements.getAchievementsIntent(gameHelper
							.getApiClient()), requestCode);
		} else {
			signIn();
		}
	}

	@Override
	public void showScore(int kind) {
		if (isSignedIn() == true) {
			switch (kind) {
			case 1:
				startActivityForResult(
						Games.Leaderboards.getLeaderboardIntent(
								gameHelper.getApiClient(),
								getString(R.string.leaderboard_highscore)),
						requestCode);
				break;
			case 2:
				startActivityForResult(
						Games.Leaderboards.getLeaderboardIntent(
								gameHelper.getApiClient(),
								getString(R.string.leaderboard_score)),
						requestCode);
				break;
			}
		} else {
			signIn();
		}
	}

	@Override
	public boolean isSignedIn() {
		return gameHelper.isSignedIn();
	}

	@Override
	public PendingResult<Snapshots.CommitSnapshotResult> writeSnapshot(
			Snapshot snapshot, byte[] data, String desc) {
		if (!isSignedIn()) {
			return null;
		}
		// A blank 512 by 512 bitmap serves as the cover image.
		Bitmap coverImage = Bitmap.createBitmap(512, 512,
				Bitmap.Config.ARGB_8888);
		snapshot.getSnapshotContents().writeBytes(data);
		SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder()
				.setCoverImage(coverImage).setDescription(desc).build();
		// Commits the bytes and metadata and closes the snapshot; the returned result is not
		// awaited here.
		return Games.Snapshots.commitAndClose(gameHelper.getApiClient(), snapshot,
				metadataChange);
	}

	@Override
	public JSONObject getSaveS() {
		return SaveS;
	}

	@Override
	public void loadFromSnapshot() {
		if (isSignedIn()) {
			// Runs in the background because open(...).await() blocks. The snapshot is created if
			// it is missing, so a new name opens an empty save.
			AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
				@Override
				protected Integer doInBackground(Void... arg0) {
					Snapshots.OpenSnapshotResult result = Games.Snapshots.open(
							gameHelper.getApiClient(), mCurrentSaveName, true)
							.await();

					if (!result.getStatus().isSuccess()) {
						Log.e("TapGame",
								"Error while loading: "
										+ result.getStatus().getStatusCode());
						return result.getStatus().getStatusCode();
					}
					Snapshot snapshot = result.getSnapshot();
					try {
						mSaveGameData = snapshot.getSnapshotContents()
								.readFully();
						// Empty or unparseable contents throw JSONException, which leaves SaveS as
						// it was.
						if (mSaveGameData != null)
							SaveS = new JSONObject(
									new String(mSaveGameData));
					} catch (IOException e) {
						Log.e("TapGame", "Error while reading Snapshot.", e);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Only reading, so the snapshot is discarded rather than committed, which
					// releases it for the next open.
					Games.Snapshots.discardAndClose(gameHelper.getApiClient(), snapshot);

					return result.getStatus().getStatusCode();
				}

				@Override
				protected void onPostExecute(Integer status) {

				}

			};
			task.execute();
		}
	}

	@Override
	public Snapshot loadSnapshot() {
		Snapshot snapshot = null;
		if (isSignedIn()) {
			// An empty name is replaced by a random temporary one, as in onActivityResult.
			if ("".equals(mCurrentSaveName)) {
				String unique = new BigInteger(281, new Random())
						.toString(13);
				mCurrentSaveName = "snapshotTemp-" + unique;
			}
			// This blocks on await() and opens the current snapshot, creating it if missing.
			// Call it only from a background thread, as MakeSave does.
			Snapshots.OpenSnapshotResult open = Games.Snapshots.open(
					gameHelper.getApiClient(), mCurrentSaveName, true).await();
			if (open.getStatus().isSuccess()) {
				snapshot = open.getSnapshot();
			} else {
				Log.e("err",
						"Error while loading: "
								+ open.getStatus().getStatusCode());
			}
		}
		return snapshot;

	}

	@Override
	public void MakeSave(byte[] data, String desc) {
		if (isSignedIn()) {
			AsyncTask<Void, Void, Integer> task = new AsyncTask<Void, Void, Integer>() {
				@Override
				protected Integer doInBackground(Void... arg0) {
					Snapshot s = loadSnapshot();
					// Skips writing when no snapshot could be opened or data has at most one byte,
					// as with the empty array that World.makeSave keeps when encoding fails.
					if (data.length > 1 && s != null)
						writeSnapshot(s, data, desc);
					return 1;
				}

				@Override
				protected void onPostExecute(Integer status) {
					// Runs on the UI thread after doInBackground, whether or not anything was
					// written.
					AlertMSG("Saved to Google Play");
				}
			};
			task.execute();
		}
	}

	@Override
	public void DimScreen(final boolean isDimmed) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				WindowManager.LayoutParams lp = getWindow().getAttributes();
				// false sets brightness 0 and true sets 0.5, as fractions of full brightness for
				// this window only.
				if (isDimmed == false)
					lp.screenBrightness = 0;
				else
					lp.screenBrightness = 0.5f;
				getWindow().setAttributes(lp);
			}
		});

	}

	@Override
	public void AlertMSG(final String msg) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(getApplicationContext(), msg,
						Toast.LENGTH_SHORT).show();
			}
		});
	}

}
