package com.google.android.gms.games.snapshot;

/**
 * Stand-in for a Play Games saved game: its name, contents and committed description.
 */
public final class Snapshot {
	final String name;
	final SnapshotContents contents = new SnapshotContents();
	String description;

	Snapshot(String name) {
		this.name = name;
	}

	public SnapshotContents getSnapshotContents() {
		return contents;
	}
}
