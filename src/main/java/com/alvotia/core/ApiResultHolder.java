/*
 * Wraps one CallbackHolder<BatchRequest> as a Plugin value, created only through of(), with
 * equality and hashing that depend solely on the wrapped holder.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

public class ApiResultHolder implements Plugin {

	private CallbackHolder<BatchRequest> result;

	private ApiResultHolder(CallbackHolder<BatchRequest> result) {
		this.result = result;
	}

	public static ApiResultHolder of(CallbackHolder<BatchRequest> result) {
		return new ApiResultHolder(result);
	}

	public CallbackHolder<BatchRequest> getResult() {
		return this.result;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		} else if (o != null && this.getClass() == o.getClass()) {
			ApiResultHolder that = (ApiResultHolder)o;
			// Two holders are equal when both wrap null or when their results are equal, and
			// hashCode mirrors this by returning 0 for a null result.
			return this.result != null ? this.result.equals(that.result) : that.result == null;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		return this.result != null ? this.result.hashCode() : 0;
	}

	@Override
	public @NonNull String toString() {
		return super.toString();
	}
}
