package com.google.android.gms.games.snapshot;

import android.graphics.Bitmap;

/**
 * Stand-in for the change a Play Games commit applies to a saved game's metadata.
 */
public final class SnapshotMetadataChange {
	final String description;

	SnapshotMetadataChange(String description) {
		this.description = description;
	}

	public static final class Builder {
		private String description;

		public Builder setDescription(String description) {
			this.description = description;
			return this;
		}

		/** The cover is shown only in Play Games' own screens, so it is not kept. */
		public Builder setCoverImage(Bitmap coverImage) {
			return this;
		}

		public SnapshotMetadataChange build() {
			return new SnapshotMetadataChange(description);
		}
	}
}
