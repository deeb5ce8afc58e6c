package com.alvotia.core;

import androidx.annotation.NonNull;

import java.util.Collections;

public class SingleItemBatch extends BatchBase {

	public SingleItemBatch(@NonNull final SignalSnapshot snapshot, final Listener2 listener) {
		super(Collections.singletonList(snapshot), listener);
	}
}
