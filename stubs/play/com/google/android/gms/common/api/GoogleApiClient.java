package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' client: this project's calls only hand it on, and its one
 * account lives in com.google.android.gms.games.Games.
 */
public class GoogleApiClient {
}
