package com.google.android.gms.games.snapshot;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for Play Games' saved games: the account's snapshots by name, kept in memory. An
 * opened snapshot is a copy, stored again only by commitAndClose. It stays open until
 * commitAndClose or discardAndClose, and opening it again meanwhile is a conflict.
 */
public final class Snapshots {
	public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";
	public static final String EXTRA_SNAPSHOT_NEW = "com.google.android.gms.games.SNAPSHOT_NEW";
	/** Play Games' code for a snapshot that is not there. */
	static final int STATUS_SNAPSHOT_NOT_FOUND = 4000;
	/** Play Games' code for a conflict, here a snapshot that is already open. */
	static final int STATUS_SNAPSHOT_CONFLICT = 4004;

	private final Map<String, Snapshot> stored = new HashMap<String, Snapshot>();
	private final Set<String> open = new HashSet<String>();

	public static final class OpenSnapshotResult {
		private final Status status;
		private final Snapshot snapshot;

		OpenSnapshotResult(Status status, Snapshot snapshot) {
			this.status = status;
			this.snapshot = snapshot;
		}

		public Status getStatus() {
			return status;
		}

		public Snapshot getSnapshot() {
			return snapshot;
		}
	}

	public static final class CommitSnapshotResult {
	}

	public Intent getSelectSnapshotIntent(GoogleApiClient client, String title, boolean allowAdd,
			boolean allowDelete, int maxSnapshots) {
		// allowAdd, allowDelete and maxSnapshots are ignored here, so the picker Intent carries
		// only the title, whereas Play Games' picker honours all three.
		return new Intent("com.google.android.gms.games.SHOW_SELECT_SNAPSHOT").putExtra("title", title);
	}

	public synchronized PendingResult<OpenSnapshotResult> open(GoogleApiClient client, String name,
			boolean createIfNotFound) {
		Snapshot saved = stored.get(name);
		if (saved == null && !createIfNotFound) {
			OpenSnapshotResult missing = new OpenSnapshotResult(new Status(STATUS_SNAPSHOT_NOT_FOUND), null);
			return () -> missing;
		}
		if (!open.add(name)) {
			OpenSnapshotResult conflict = new OpenSnapshotResult(new Status(STATUS_SNAPSHOT_CONFLICT), null);
			return () -> conflict;
		}
		Snapshot copy = new Snapshot(name);
		if (saved != null)
			copy.contents.bytes = saved.contents.bytes;
		stored.putIfAbsent(name, new Snapshot(name));
		OpenSnapshotResult opened = new OpenSnapshotResult(new Status(0), copy);
		return () -> opened;
	}

	public synchronized PendingResult<CommitSnapshotResult> commitAndClose(GoogleApiClient client,
			Snapshot snapshot, SnapshotMetadataChange change) {
		Snapshot saved = new Snapshot(snapshot.name);
		saved.contents.bytes = snapshot.contents.bytes;
		saved.description = change.description;
		stored.put(snapshot.name, saved);
		open.remove(snapshot.name);
		CommitSnapshotResult committed = new CommitSnapshotResult();
		return () -> committed;
	}

	public synchronized void discardAndClose(GoogleApiClient client, Snapshot snapshot) {
		open.remove(snapshot.name);
	}
}
