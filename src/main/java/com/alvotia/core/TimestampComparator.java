package com.alvotia.core;

import java.util.Comparator;

public class TimestampComparator implements Comparator<SessionInfo2>
{
	@Override
	public int compare(SessionInfo2 x, SessionInfo2 y)
	{
		long diff = x.getSequence() - y.getSequence();

		if (diff < 0) {
			return -1;
		}
		if (diff > 0) {
			return 1;
		}
		return 0;
	}
}
