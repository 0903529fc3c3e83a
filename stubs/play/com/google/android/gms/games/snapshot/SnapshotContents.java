package com.google.android.gms.games.snapshot;

import java.io.IOException;

/**
 * Stand-in for a Play Games saved game's bytes.
 */
public final class SnapshotContents {
	byte[] bytes = new byte[0];

	public boolean writeBytes(byte[] content) {
		bytes = content.clone();
		return true;
	}

	public byte[] readFully() throws IOException {
		return bytes.clone();
	}
}
