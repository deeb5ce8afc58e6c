package com.alvotia.core;

import android.content.Context;

import com.alvotia.R;

public class StatusStrings {

    public static String getYesNoText(Mode status, Context context) {
        return status.isEnabled() ? context.getResources().getString(R.string.alvotia_yes) : context.getResources().getString(R.string.alvotia_no);
    }

    public static String getInternetStatusText(Mode status, Context context) {
        switch (status.getCode()) {
            case 1:
                return context.getResources().getString(R.string.alvotia_internet_available);
            case 2:
                return context.getResources().getString(R.string.alvotia_location_enabled);
            case 3:
                return context.getResources().getString(R.string.alvotia_wifi_enabled);
            case 4:
                return context.getResources().getString(R.string.alvotia_permissions_granted);
            case 5:
                return context.getResources().getString(R.string.alvotia_privacy_consent_given);
            case 6:
                return context.getResources().getString(R.string.alvotia_account_id_set);
            case 7:
                return context.getResources().getString(R.string.alvotia_device_data_sent);
        }
        return "";
    }

    public static String getTroubleshootingText(Mode status, Context context) {
        String troubleShootingText = "";
        if (!status.isEnabled()) {
            switch (status.getCode()) {
                case 1:
                    return context.getResources().getString(R.string.alvotia_connectivity_troubleshooting);
                case 2:
                    return context.getResources().getString(R.string.alvotia_location_troubleshooting);
                case 3:
                    return context.getResources().getString(R.string.alvotia_wifi_troubleshooting);
                case 4:
                    return context.getResources().getString(R.string.alvotia_permissions_troubleshooting);
                case 5:
                    return context.getResources().getString(R.string.alvotia_privacy_troubleshooting);
                case 6:
                    return context.getResources().getString(R.string.alvotia_account_id_troubleshooting);
                case 7:
                    return context.getResources().getString(R.string.alvotia_installation_data_sent_troubleshooting);
            }
        }
        return troubleShootingText;
    }
}
