package com.google.android.gms.common.api;

/**
 * Stand-in for Google Play services' pending result: the in-memory account answers at once.
 */
public interface PendingResult<R> {
	R await();
}
