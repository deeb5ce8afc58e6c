/*
 * Immutable value holding a signal key and two optional integers, built through its Builder and
 * compared on all three fields. toBuilder copies the values into a new Builder, so a changed copy
 * can be built while the original stays unchanged.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class SignalSnapshot2 {
	private final AppVersionKey signal;
	private final Integer primaryValue;
	private final Integer secondaryValue;

	public SignalSnapshot2(final Builder pBuilder) {
		this.signal = Builder.getSignal(pBuilder);
		this.primaryValue = Builder.getPrimaryValue(pBuilder);
		this.secondaryValue = Builder.getSecondaryValue(pBuilder);
	}

	public AppVersionKey getSignal() {
		return this.signal;
	}

	public Integer getPrimaryValue() {
		return this.primaryValue;
	}

	public Integer getSecondaryValue() {
		return this.secondaryValue;
	}

	/**
	 * Two snapshots are equal only when they are the same class and each field is equal; a null
	 * field matches only null.
	 */
	@Override
	public boolean equals(final Object pObj) {
		if (this == pObj)
			return true;
		if (pObj == null || getClass() != pObj.getClass())
			return false;

		final SignalSnapshot2 that = (SignalSnapshot2) pObj;

		if (this.signal != null ? !this.signal.equals(that.signal) : that.signal != null)
			return false;
		if (this.primaryValue != null ? !this.primaryValue.equals(that.primaryValue) : that.primaryValue != null)
			return false;
		return this.secondaryValue != null ? this.secondaryValue.equals(that.secondaryValue) : that.secondaryValue == null;
	}

	/**
	 * Null fields count as 0. For example, with no signal, primary 1 and secondary 2, the result
	 * is (0*31+1)*31+2 = 33.
	 */
	@Override
	public int hashCode() {
		int result = this.signal != null ? this.signal.hashCode() : 0;
		result = 31 * result + (this.primaryValue != null ? this.primaryValue.hashCode() : 0);
		result = 31 * result + (this.secondaryValue != null ? this.secondaryValue.hashCode() : 0);
		return result;
	}

	public Builder toBuilder() {
		return new Builder()
				.setSignal(this.signal)
				.setPrimaryValue(this.primaryValue)
				.setSecondaryValue(this.secondaryValue);
	}

	/**
	 * Returns Object's default class name and hash form, so the field values do not appear.
	 */
	@NonNull
  @Override
  public String toString() {
    return super.toString();
  }

  /**
   * The snapshot constructor reads this builder through the static getters, and fields never set
   * stay null.
   */
  public static class Builder {
		private AppVersionKey signal;
		private Integer primaryValue;
		private Integer secondaryValue;

		public static Integer getPrimaryValue(Builder pBuilder) {
			return pBuilder.primaryValue;
		}

		public static AppVersionKey getSignal(Builder pBuilder) {
			return pBuilder.signal;
		}

		public static Integer getSecondaryValue(Builder pBuilder) {
			return pBuilder.secondaryValue;
		}

		public Builder setSecondaryValue(Integer pSecondaryValue) {
			this.secondaryValue = pSecondaryValue;
			return this;
		}

		public Builder setPrimaryValue(Integer pPrimaryValue) {
			this.primaryValue = pPrimaryValue;
			return this;
		}

		public Builder setSignal(AppVersionKey pSignal) {
			this.signal = pSignal;
			return this;
		}

		public SignalSnapshot2 build() {
			return new SignalSnapshot2(this);
		}
	}
}
