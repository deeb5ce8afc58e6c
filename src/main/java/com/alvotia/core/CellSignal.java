/*
 * Copies identity and signal strength from Android GSM, LTE or WCDMA cell info into one flat
 * value: cell id, area code, MCC, MNC and dBm, with a type tag. Equality and hashing cover all six
 * fields. isValid decides whether the values are usable, and a no-argument constructor with
 * setters allows building one by hand.
 */
package com.alvotia.core;

import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CellSignal {
    /**
     * These values are the only ones allowed by the CellType annotation on getType and setType.
     */
    public static final int TYPE_LTE = 2;
    public static final int TYPE_GSM = 1;
    public static final int TYPE_WCDMA = 3;
    private int type;
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({TYPE_LTE, TYPE_GSM, TYPE_WCDMA})
    public @interface CellType {
    }

    private int cid;
    private int lac;
    private int mcc;
    private int mnc;
    private int dbm;

    public CellSignal() {
    }

    /**
     * Below API 17 only the type is set; the other fields stay 0, and isValid rejects a cid of 0.
     */
    public CellSignal(CellInfoGsm gsm) {
        type = TYPE_GSM;
        if (SdkChecks.isApi17OrAbove()) {
            CellIdentityGsm gsmIdentity = gsm.getCellIdentity();
            CellSignalStrengthGsm cssGsm = gsm.getCellSignalStrength();
            cid = gsmIdentity.getCid();
            lac = gsmIdentity.getLac();
            dbm = cssGsm.getDbm();
            mcc = gsmIdentity.getMcc();
            mnc = gsmIdentity.getMnc();
        }
    }

    public CellSignal(CellInfoLte lte) {
        type = TYPE_LTE;
        if (SdkChecks.isApi17OrAbove()) {
            CellIdentityLte lteIdentity = lte.getCellIdentity();
            CellSignalStrengthLte cssLte = lte.getCellSignalStrength();
            // LTE reports Ci and Tac, which are stored in the cid and lac fields used by all three
            // types.
            cid = lteIdentity.getCi();
            lac = lteIdentity.getTac();
            dbm = cssLte.getDbm();
            mcc = lteIdentity.getMcc();
            mnc = lteIdentity.getMnc();
        }
    }

    public CellSignal(CellInfoWcdma wcdma) {
        type = TYPE_WCDMA;
        // WCDMA needs API 18, one level higher than the GSM and LTE constructors.
        if (SdkChecks.isApi18OrAbove()) {
            CellIdentityWcdma wcdmaIdentity = wcdma.getCellIdentity();
            CellSignalStrengthWcdma cssWcdma = wcdma.getCellSignalStrength();
            cid = wcdmaIdentity.getCid();
            lac = wcdmaIdentity.getLac();
            dbm = cssWcdma.getDbm();
            mcc = wcdmaIdentity.getMcc();
            mnc = wcdmaIdentity.getMnc();
        }
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getLac() {
        return lac;
    }

    public void setLac(int lac) {
        this.lac = lac;
    }

    public int getMcc() {
        return mcc;
    }

    public void setMcc(int mcc) {
        this.mcc = mcc;
    }

    /**
     * dbm is part of equality, so the same cell measured at two strengths gives two unequal
     * objects.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) return true;
        if (object == null || getClass() != object.getClass()) return false;

        CellSignal cellSignal = (CellSignal) object;

        if (type != cellSignal.type) return false;
        if (cid != cellSignal.cid) return false;
        if (lac != cellSignal.lac) return false;
        if (dbm != cellSignal.dbm) return false;
        if (mcc != cellSignal.mcc) return false;
        return mnc == cellSignal.mnc;
    }

    @Override
    public int hashCode() {
        // Uses the usual base-31 fold in field order; for type 1 and every other field 0 the
        // result is 31^5 = 28629151, and larger values wrap around int silently.
        int result = type;
        result = 31 * result + cid;
        result = 31 * result + lac;
        result = 31 * result + dbm;
        result = 31 * result + mcc;
        result = 31 * result + mnc;
        return result;
    }

    public int getMnc() {
        return mnc;
    }

    public void setMnc(int mnc) {
        this.mnc = mnc;
    }

    public int getDbm() {
        return dbm;
    }

    public void setDbm(int dbm) {
        this.dbm = dbm;
    }

    /**
     * Example: cid 12345, lac 100, mcc 310, mnc 260, dbm -95 passes; the same values with dbm 0
     * fail.
     */
    public boolean isValid() {
        return cid != Integer.MAX_VALUE && cid != 0 && lac != Integer.MAX_VALUE && lac != 0 // AOSP returns max value for unavailable parts.
                && mcc > 0 && mcc <= 999 && mnc > 0 && mnc <= 999 // MCC and MNC are three digits.
                && dbm >= -150 && dbm < 0; // Signal strength must be a plausible negative dBm.
    }

    /**
     * Returns Object's class-and-hash text, not the field values.
     */
    @NonNull @Override public String toString() {
        return super.toString();
    }

    @CellType public int getType() {
        return type;
    }

    public void setType(@CellType int type) {
        this.type = type;
    }
}
