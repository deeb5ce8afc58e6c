/*
 * Gathers SIM and network details from the platform TelephonyManager into a CollectionConfig
 * through collect. Country and operator lists come from DeviceInfo5 helpers. The operator string,
 * data network type and phone type come from the private getters here, each of which turns a
 * failure into null. collect returns null when the service is missing or building throws.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;

public class TelephonyInfoProvider implements DataCollector {
    private static final String TAG = LogTags.classTag(DataCollector.class);

    private final PermissionCheck permissionChecker;

    public TelephonyInfoProvider(Context context, PermissionCheck permissionChecker) {
        ContextHolder.init(context);
        this.permissionChecker = permissionChecker;
    }

    @SuppressLint("MissingPermission")
    private Integer getDataNetworkType(TelephonyManager telephonyManager) {
        // Without READ_PHONE_STATE the network type is reported as null, and the call is not
        // attempted.
        if (!permissionChecker.hasPermission("android.permission.READ_PHONE_STATE")) {
            return null;
        }
        try {
            // API 30 and above use getDataNetworkType, and API 24 to 29 use getNetworkType. Older
            // levels fall through to null, as does any thrown error.
            if (SdkChecks.isApi30OrAbove()) {
                return telephonyManager.getDataNetworkType();
            } else if (SdkChecks.isApi24OrAbove()) {
                return telephonyManager.getNetworkType();
            }
        } catch (Throwable e) {
        }

        return null;
    }

    private String getNetworkOperator(TelephonyManager telephonyManager) {
        try {
            return telephonyManager.getNetworkOperator();
        } catch (Throwable e) {
            return null;
        }
    }

    private Integer getPhoneType(TelephonyManager telephonyManager) {
        try {
            return telephonyManager.getPhoneType();
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public CollectionConfig collect() {
        try {
            // "phone" is the value of Context.TELEPHONY_SERVICE, so this fetches the
            // TelephonyManager.
            TelephonyManager telephonyManager = (TelephonyManager) ContextHolder
                    .getAppContext().getSystemService("phone");
            if (telephonyManager == null) {
                return null;
            }
            return new CollectionConfig.Builder()
                    .setNames(DeviceInfo5.getSimCountries(telephonyManager))
                    .setValues(DeviceInfo5.getNetworkCountries(telephonyManager))
                    .setSignals(DeviceInfo5.getSimOperators(telephonyManager))
                    .setSources(DeviceInfo5.getNetworkOperators(telephonyManager))
                    .setLabel(getNetworkOperator(telephonyManager))
                    .setVersion(getDataNetworkType(telephonyManager))
                    .setFlags(getPhoneType(telephonyManager))
                    .build();
        } catch (Throwable t) {
        }
        return null;
    }
}
