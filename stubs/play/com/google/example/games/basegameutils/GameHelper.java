package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Stand-in for the Play Games sign-in helper: the player is signed in from onStart on unless
 * they signed out, with no sign-in screen. Each sign-in is told to the listener.
 */
public class GameHelper {
	public static final int CLIENT_GAMES = 1;

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final GoogleApiClient client = new GoogleApiClient();
	private GameHelperListener listener;
	private boolean connectOnStart = true;
	private boolean signedIn;

	/**
	 * Both arguments are ignored here; the real helper keeps the activity and builds its client
	 * for the requested APIs.
	 */
	public GameHelper(Activity activity, int clientsToUse) {
	}

	public void enableDebugLog(boolean enabled) {
	}

	public void setup(GameHelperListener listener) {
		this.listener = listener;
	}

	public void onStart(Activity activity) {
		if (connectOnStart)
			connect();
	}

	public void onStop() {
		signedIn = false;
	}

	/** Sign-in finishes without a resolution screen, so there is no result to take. */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	}

	public void beginUserInitiatedSignIn() {
		connectOnStart = true;
		connect();
	}

	public void signOut() {
		connectOnStart = false;
		signedIn = false;
	}

	public boolean isSignedIn() {
		return signedIn;
	}

	public GoogleApiClient getApiClient() {
		return client;
	}

	private void connect() {
		signedIn = true;
		listener.onSignInSucceeded();
	}
}
