/*
 * Holds a fixed set of values describing one installed package: identity, version, install times,
 * SDK levels, flags, components, signatures, permissions, metadata, shared user id and process
 * name. The values are assembled through PackageInfoSnapshotBuilder, whose chained setters fill
 * the builder before build() hands it to the private constructor. That constructor reads each
 * field back through the builder's static accessors. Equality and hashing cover all seventeen
 * fields, so two snapshots match only when every value matches. Lists and the Bundle are held by
 * reference, so later changes made to them by the caller show through the snapshot.
 */
package com.alvotia.core;

import android.content.pm.ActivityInfo;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.List;

public class PackageInfoSnapshot {
	private final String packageName;
	private final String versionName;
	private final List<ServiceInfo> services;
	private final List<Signature> signatures;
	private final List<ActivityInfo> receivers;
	private final List<ActivityInfo> activities;
	private final List<String> permissions;
	/**
	 * Install and update times are kept as raw long values; the snapshot neither converts nor
	 * checks them.
	 */
	private final long firstInstallTime;
	private final long lastUpdateTime;
	/**
	 * minSdk is a primitive that reads 0 when never set, whereas targetSdk is an Integer that
	 * stays null when never set, and equals and hashCode treat that null as a value of its own.
	 */
	private final int minSdk;
	private final Integer targetSdk;
	/**
	 * versionCode is a long and is hashed with the same high-word fold as the install times.
	 */
	private final long versionCode;
	private final boolean debuggable;
	private final boolean system;
	private final Bundle metaData;
	private final String sharedUserId;
	private final String processName;

	/**
	 * Copies every builder field once, so a setter called after build() does not affect this
	 * snapshot, though any list or Bundle passed in is shared with the builder rather than copied.
	 */
	private PackageInfoSnapshot(PackageInfoSnapshotBuilder builder) {
		this.packageName = PackageInfoSnapshotBuilder.getPackageName(builder);
		this.versionName = PackageInfoSnapshotBuilder.getVersionName(builder);
		this.firstInstallTime = PackageInfoSnapshotBuilder.getFirstInstallTime(builder);
		this.lastUpdateTime = PackageInfoSnapshotBuilder.getLastUpdateTime(builder);
		this.versionCode = PackageInfoSnapshotBuilder.getVersionCode(builder);
		this.debuggable = PackageInfoSnapshotBuilder.isDebuggable(builder);
		this.system = PackageInfoSnapshotBuilder.isSystem(builder);
		this.minSdk = PackageInfoSnapshotBuilder.getMinSdk(builder);
		this.services = PackageInfoSnapshotBuilder.getServices(builder);
		this.receivers = PackageInfoSnapshotBuilder.getReceivers(builder);
		this.signatures = PackageInfoSnapshotBuilder.getSignatures(builder);
		this.permissions = PackageInfoSnapshotBuilder.getPermissions(builder);
		this.metaData = PackageInfoSnapshotBuilder.getMetaData(builder);
		this.sharedUserId = PackageInfoSnapshotBuilder.getSharedUserId(builder);
		this.activities = PackageInfoSnapshotBuilder.getActivities(builder);
		this.processName = PackageInfoSnapshotBuilder.getProcessName(builder);
		this.targetSdk = PackageInfoSnapshotBuilder.getTargetSdk(builder);
	}

	/**
	 * Each call returns a fresh builder whose unset fields default to null, 0 or false.
	 */
	public static PackageInfoSnapshotBuilder builder() {
		return new PackageInfoSnapshotBuilder();
	}

	public long getVersionCode() {
		return this.versionCode;
	}

	public String getVersionName() {
		return this.versionName;
	}

	public List<ActivityInfo> getActivities() {
		return this.activities;
	}

	public List<Signature> getSignatures() {
		return this.signatures;
	}

	public boolean isSystem() {
		return this.system;
	}

	/**
	 * May return null when the builder never set a target SDK, unlike getMinSdk, which then
	 * returns 0.
	 */
	public Integer getTargetSdk() {
		return this.targetSdk;
	}

	public boolean isDebuggable() {
		return this.debuggable;
	}

	public List<ServiceInfo> getServices() {
		return this.services;
	}

	public int getMinSdk() {
		return this.minSdk;
	}

	public long getFirstInstallTime() {
		return this.firstInstallTime;
	}

	@Override
	public boolean equals(Object o) {
		// The same reference short-circuits to true; a null or a subclass instance is unequal
		// because getClass() must match exactly.
		if (this == o) {
			return true;
		} else if (o != null && this.getClass() == o.getClass()) {
			PackageInfoSnapshot that = (PackageInfoSnapshot)o;
			// The six primitive fields are compared first; any mismatch returns false before any
			// reference field is examined.
			if (this.firstInstallTime != that.firstInstallTime) {
				return false;
			} else if (this.lastUpdateTime != that.lastUpdateTime) {
				return false;
			} else if (this.versionCode != that.versionCode) {
				return false;
			} else if (this.debuggable != that.debuggable) {
				return false;
			} else if (this.system != that.system) {
				return false;
			} else if (this.minSdk != that.minSdk) {
				return false;
			} else {
				// Each reference field below follows the same null-safe pattern: both null counts
				// as equal, one null as unequal, and otherwise the field's own equals decides.
				if (this.packageName != null) {
					if (!this.packageName.equals(that.packageName)) {
						return false;
					}
				} else if (that.packageName != null) {
					return false;
				}

				if (this.versionName != null) {
					if (!this.versionName.equals(that.versionName)) {
						return false;
					}
				} else if (that.versionName != null) {
					return false;
				}

				// Lists compare element by element in order through List.equals, so the same
				// components in a different order make two snapshots unequal.
				if (this.activities != null) {
					if (!this.activities.equals(that.activities)) {
						return false;
					}
				} else if (that.activities != null) {
					return false;
				}

				if (this.services != null) {
					if (!this.services.equals(that.services)) {
						return false;
					}
				} else if (that.services != null) {
					return false;
				}

				if (this.receivers != null) {
					if (!this.receivers.equals(that.receivers)) {
						return false;
					}
				} else if (that.receivers != null) {
					return false;
				}

				if (this.signatures != null) {
					if (!this.signatures.equals(that.signatures)) {
						return false;
					}
				} else if (that.signatures != null) {
					return false;
				}

				if (this.permissions != null) {
					if (!this.permissions.equals(that.permissions)) {
						return false;
					}
				} else if (that.permissions != null) {
					return false;
				}

				if (this.metaData != null) {
					if (!this.metaData.equals(that.metaData)) {
						return false;
					}
				} else if (that.metaData != null) {
					return false;
				}

				if (this.sharedUserId != null) {
					if (!this.sharedUserId.equals(that.sharedUserId)) {
						return false;
					}
				} else if (that.sharedUserId != null) {
					return false;
				}

				if (this.processName != null) {
					if (!this.processName.equals(that.processName)) {
						return false;
					}
				} else if (that.processName != null) {
					return false;
				}

				// targetSdk is checked last and its comparison is the return value itself, so
				// reaching this point means every earlier field matched.
				if (this.targetSdk != null) {
					return this.targetSdk.equals(that.targetSdk);
				} else {
					return that.targetSdk == null;
				}
			}
		} else {
			return false;
		}
	}

	public String getSharedUserId() {
		return this.sharedUserId;
	}

	@Override
	public int hashCode() {
		// Combines all seventeen fields, multiplying the running value by 31 before adding each
		// one so that field order affects the hash; a null reference contributes 0.
		int result = this.packageName != null ? this.packageName.hashCode() : 0;
		result = 31 * result + (this.versionName != null ? this.versionName.hashCode() : 0);
		// A long is folded into an int by XORing its high 32 bits into its low 32 bits: 5 gives 5,
		// while 4294967297 (high word 1, low word 1) gives 4294967296, whose int cast is 0.
		result = 31 * result + (int)(this.firstInstallTime ^ this.firstInstallTime >>> 32);
		result = 31 * result + (int)(this.lastUpdateTime ^ this.lastUpdateTime >>> 32);
		result = 31 * result + (int)(this.versionCode ^ this.versionCode >>> 32);
		// Booleans contribute 1 for true and 0 for false.
		result = 31 * result + (this.debuggable ? 1 : 0);
		result = 31 * result + (this.system ? 1 : 0);
		result = 31 * result + this.minSdk;
		result = 31 * result + (this.activities != null ? this.activities.hashCode() : 0);
		result = 31 * result + (this.services != null ? this.services.hashCode() : 0);
		result = 31 * result + (this.receivers != null ? this.receivers.hashCode() : 0);
		result = 31 * result + (this.signatures != null ? this.signatures.hashCode() : 0);
		result = 31 * result + (this.permissions != null ? this.permissions.hashCode() : 0);
		result = 31 * result + (this.metaData != null ? this.metaData.hashCode() : 0);
		result = 31 * result + (this.sharedUserId != null ? this.sharedUserId.hashCode() : 0);
		result = 31 * result + (this.processName != null ? this.processName.hashCode() : 0);
		result = 31 * result + (this.targetSdk != null ? this.targetSdk.hashCode() : 0);
		return result;
	}

	public String getProcessName() {
		return this.processName;
	}

	/**
	 * Returns the Bundle reference held by the snapshot, so changes made through it are visible to
	 * every holder of this snapshot.
	 */
	public Bundle getMetaData() {
		return this.metaData;
	}

	public String getPackageName() {
		return this.packageName;
	}

	@Override
	public @NonNull String toString() {
		return super.toString();
	}

	public long getLastUpdateTime() {
		return this.lastUpdateTime;
	}

	public List<ActivityInfo> getReceivers() {
		return this.receivers;
	}

	public List<String> getPermissions() {
		return this.permissions;
	}

	/**
	 * Mutable, chainable collector of snapshot values; every setter returns the builder itself,
	 * and the static accessors let the snapshot constructor read the private fields.
	 */
	public static class PackageInfoSnapshotBuilder {
		private String packageName;
		private String versionName;
		private List<ServiceInfo> services;
		private List<Signature> signatures;
		private List<ActivityInfo> receivers;
		private List<ActivityInfo> activities;
		private List<String> permissions;
		private long firstInstallTime;
		private long lastUpdateTime;
		private int minSdk;
		private Integer targetSdk;
		private long versionCode;
		private boolean debuggable;
		private boolean system;
		private Bundle metaData;
		private String sharedUserId;
		private String processName;

		public static String getVersionName(PackageInfoSnapshotBuilder builder) {
			return builder.versionName;
		}

		public static int getMinSdk(PackageInfoSnapshotBuilder builder) {
			return builder.minSdk;
		}

		public static String getPackageName(PackageInfoSnapshotBuilder builder) {
			return builder.packageName;
		}

		public static long getVersionCode(PackageInfoSnapshotBuilder builder) {
			return builder.versionCode;
		}

		public static List getReceivers(PackageInfoSnapshotBuilder builder) {
			return builder.receivers;
		}

		public static List getSignatures(PackageInfoSnapshotBuilder builder) {
			return builder.signatures;
		}

		public static List getServices(PackageInfoSnapshotBuilder builder) {
			return builder.services;
		}

		public static long getLastUpdateTime(PackageInfoSnapshotBuilder builder) {
			return builder.lastUpdateTime;
		}

		public static boolean isDebuggable(PackageInfoSnapshotBuilder builder) {
			return builder.debuggable;
		}

		public static boolean isSystem(PackageInfoSnapshotBuilder builder) {
			return builder.system;
		}

		public static String getProcessName(PackageInfoSnapshotBuilder builder) {
			return builder.processName;
		}

		public static List getPermissions(PackageInfoSnapshotBuilder builder) {
			return builder.permissions;
		}

		public static String getSharedUserId(PackageInfoSnapshotBuilder builder) {
			return builder.sharedUserId;
		}

		public static List getActivities(PackageInfoSnapshotBuilder builder) {
			return builder.activities;
		}

		public static Integer getTargetSdk(PackageInfoSnapshotBuilder builder) {
			return builder.targetSdk;
		}

		public static long getFirstInstallTime(PackageInfoSnapshotBuilder builder) {
			return builder.firstInstallTime;
		}

		public static Bundle getMetaData(PackageInfoSnapshotBuilder builder) {
			return builder.metaData;
		}

		/**
		 * Setters store values without checks, so negative times, versions or SDK levels pass
		 * through as given.
		 */
		public PackageInfoSnapshotBuilder setLastUpdateTime(long lastUpdateTime) {
			this.lastUpdateTime = lastUpdateTime;
			return this;
		}

		public PackageInfoSnapshotBuilder setPackageName(String packageName) {
			this.packageName = packageName;
			return this;
		}

		public PackageInfoSnapshotBuilder setReceivers(List<ActivityInfo> receivers) {
			this.receivers = receivers;
			return this;
		}

		public PackageInfoSnapshotBuilder setSystem(boolean system) {
			this.system = system;
			return this;
		}

		public PackageInfoSnapshotBuilder setMinSdk(int minSdk) {
			this.minSdk = minSdk;
			return this;
		}

		public PackageInfoSnapshotBuilder setVersionCode(long versionCode) {
			this.versionCode = versionCode;
			return this;
		}

		public PackageInfoSnapshotBuilder setMetaData(Bundle metaData) {
			this.metaData = metaData;
			return this;
		}

		public PackageInfoSnapshotBuilder setTargetSdk(Integer targetSdk) {
			this.targetSdk = targetSdk;
			return this;
		}

		public PackageInfoSnapshotBuilder setProcessName(String processName) {
			this.processName = processName;
			return this;
		}

		public PackageInfoSnapshotBuilder setActivities(List<ActivityInfo> activities) {
			this.activities = activities;
			return this;
		}

		public PackageInfoSnapshotBuilder setDebuggable(boolean debuggable) {
			this.debuggable = debuggable;
			return this;
		}

		/**
		 * May be called more than once; each call yields a separate snapshot from the builder's
		 * current values, sharing any list or Bundle references.
		 */
		public PackageInfoSnapshot build() {
			return new PackageInfoSnapshot(this);
		}

		public PackageInfoSnapshotBuilder setFirstInstallTime(long firstInstallTime) {
			this.firstInstallTime = firstInstallTime;
			return this;
		}

		public PackageInfoSnapshotBuilder setSharedUserId(String sharedUserId) {
			this.sharedUserId = sharedUserId;
			return this;
		}

		public PackageInfoSnapshotBuilder setPermissions(List<String> permissions) {
			this.permissions = permissions;
			return this;
		}

		public PackageInfoSnapshotBuilder setVersionName(String versionName) {
			this.versionName = versionName;
			return this;
		}

		public PackageInfoSnapshotBuilder setServices(List<ServiceInfo> services) {
			this.services = services;
			return this;
		}

		public PackageInfoSnapshotBuilder setSignatures(List<Signature> signatures) {
			this.signatures = signatures;
			return this;
		}
	}
}
