/*
 * Maps a Mode to localized text from the app's resources: a yes/no label from its enabled flag, a
 * label for each status code, and troubleshooting text that is returned only for disabled modes.
 * Seven codes are known, MODE_1 through MODE_7. Any other code makes both code-based methods
 * return an empty string.
 */
package com.alvotia.core;

import android.content.Context;

import com.alvotia.R;

public class StatusStrings {

    public static String getYesNoText(Mode status, Context context) {
        return status.isEnabled() ? context.getResources().getString(R.string.alvotia_yes) : context.getResources().getString(R.string.alvotia_no);
    }

    public static String getInternetStatusText(Mode status, Context context) {
        // The label depends only on the code, not on isEnabled; for example MODE_3 yields the
        // wifi-enabled string whether the check passed or failed.
        switch (status.getCode()) {
            case Mode.MODE_1:
                return context.getResources().getString(R.string.alvotia_internet_available);
            case Mode.MODE_2:
                return context.getResources().getString(R.string.alvotia_location_enabled);
            case Mode.MODE_3:
                return context.getResources().getString(R.string.alvotia_wifi_enabled);
            case Mode.MODE_4:
                return context.getResources().getString(R.string.alvotia_permissions_granted);
            case Mode.MODE_5:
                return context.getResources().getString(R.string.alvotia_privacy_consent_given);
            case Mode.MODE_6:
                return context.getResources().getString(R.string.alvotia_account_id_set);
            case Mode.MODE_7:
                return context.getResources().getString(R.string.alvotia_device_data_sent);
        }
        return "";
    }

    public static String getTroubleshootingText(Mode status, Context context) {
        String troubleShootingText = "";
        // Enabled modes skip the switch and get an empty string. For example, a disabled MODE_2
        // returns the location troubleshooting text, while an enabled MODE_2 returns empty.
        if (!status.isEnabled()) {
            switch (status.getCode()) {
                case Mode.MODE_1:
                    return context.getResources().getString(R.string.alvotia_connectivity_troubleshooting);
                case Mode.MODE_2:
                    return context.getResources().getString(R.string.alvotia_location_troubleshooting);
                case Mode.MODE_3:
                    return context.getResources().getString(R.string.alvotia_wifi_troubleshooting);
                case Mode.MODE_4:
                    return context.getResources().getString(R.string.alvotia_permissions_troubleshooting);
                case Mode.MODE_5:
                    return context.getResources().getString(R.string.alvotia_privacy_troubleshooting);
                case Mode.MODE_6:
                    return context.getResources().getString(R.string.alvotia_account_id_troubleshooting);
                case Mode.MODE_7:
                    return context.getResources().getString(R.string.alvotia_installation_data_sent_troubleshooting);
            }
        }
        return troubleShootingText;
    }
}
