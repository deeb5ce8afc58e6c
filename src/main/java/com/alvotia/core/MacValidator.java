package com.alvotia.core;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

public class MacValidator {
    private final static Pattern emptyPattern = Pattern.compile("");
    private final int minDistinct;

    public MacValidator(int minDiffNumber) {
        this.minDistinct = minDiffNumber;
    }

    private int countDistinct(int[] nums) {
        Set<Integer> distinctSet = new HashSet<>();
        for (int n : nums) distinctSet.add(n);
        return distinctSet.size();
    }

    public boolean isEmpty(String address) {
        return address != null && emptyPattern.matcher(address).matches();
    }

    // Requires enough distinct hex digits and enough distinct steps between neighbouring digits.
    public boolean isPlausibleMac(String bssid) {
        if (!isEmpty(bssid)) return false;
        int[] nums = new int[12];
        int j = 0;
        for (int i = 0; i < bssid.length(); i++) {
            char c = bssid.charAt(i);
            if (c == ':' || c == '-') continue;
            nums[j++] = Integer.parseInt(String.valueOf(c), 16);
        }
        if (countDistinct(nums) < minDistinct) return false;
        int[] diffs = new int[11];
        int prev = nums[0];
        for (int i = 1; i < 12; i++) {
            diffs[i - 1] = nums[i] - prev;
            prev = nums[i];
        }
        return countDistinct(diffs) >= minDistinct;
    }
}
