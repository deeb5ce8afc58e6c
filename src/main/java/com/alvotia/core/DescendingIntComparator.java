package com.alvotia.core;

import java.util.Comparator;

public class DescendingIntComparator implements Comparator<Integer> {

    @Override
    public int compare(Integer o1, Integer o2) {
        long diff = o1 - o2;
        return diff > 0 ? -1 : diff < 0 ? 1 : 0;
    }
}
