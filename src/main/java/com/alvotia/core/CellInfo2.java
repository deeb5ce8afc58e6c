/*
 * Holds one cell observation as a radio-type label plus cell id, area code, signal strength,
 * country code and network code. It converts from and to CellSignal, to a Serializable map, and to
 * and from JSON through WrJsonCodec.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CellInfo2 implements JsonConvertible {
    public String radioType;
    public int cellId;
    public int locationAreaCode;
    public int signalStrength;
    public int mobileCountryCode;
    public int mobileNetworkCode;

    public CellInfo2() {
    }

    public CellInfo2(@NonNull final CellSignal cellSignal) {
        // Any type other than the three handled leaves radioType null.
        switch (cellSignal.getType()) {
            case CellSignal.TYPE_GSM:
                // Labels come from SdkLabels, but toCellLocation matches the literals "gsm",
                // "wcdma" and "lte". The type survives a round trip only where the two agree.
                radioType = SdkLabels.firstValue;
                break;
            case CellSignal.TYPE_WCDMA:
                radioType = SdkLabels.thirdValue;
                break;
            case CellSignal.TYPE_LTE:
                radioType = SdkLabels.secondValue;
                break;
        }
        cellId = cellSignal.getCid();
        locationAreaCode = cellSignal.getLac();
        signalStrength = cellSignal.getDbm();
        mobileCountryCode = cellSignal.getMcc();
        mobileNetworkCode = cellSignal.getMnc();
    }

    /**
     * Starts from the empty state and lets WrJsonCodec fill the fields. Parse failures surface as
     * JsonParseException.
     */
    public CellInfo2(@NonNull final JSONObject json) throws JsonParseException {
        this();
        fromJson(json);
    }

    public CellSignal toCellLocation() {
        CellSignal cellSignal = new CellSignal();
        // A null or unrecognised label leaves the CellSignal type at its own default, while the
        // five numeric fields are still copied.
        if (radioType != null) {
            switch (radioType) {
                case "gsm":
                    cellSignal.setType(CellSignal.TYPE_GSM);
                    break;
                case "wcdma":
                    cellSignal.setType(CellSignal.TYPE_WCDMA);
                    break;
                case "lte":
                    cellSignal.setType(CellSignal.TYPE_LTE);
                    break;
            }
        }
        cellSignal.setCid(cellId);
        cellSignal.setLac(locationAreaCode);
        cellSignal.setDbm(signalStrength);
        cellSignal.setMcc(mobileCountryCode);
        cellSignal.setMnc(mobileNetworkCode);
        return cellSignal;
    }

    public Map<String, Serializable> toMap() {
        final Map<String, Serializable> map = new HashMap<>();
        // radioType, which may be null, goes through MapUtils.putValue. The five ints are boxed
        // and put directly.
        MapUtils.putValue(map, ConstantKeys.keyOne, radioType);
        map.put(ConstantKeys.keyTwo, cellId);
        map.put(ConstantKeys.keyThree, locationAreaCode);
        map.put(ConstantKeys.keyFour, signalStrength);
        // Note the pairing: keySix holds the country code and keyFive holds the network code.
        map.put(ConstantKeys.keySix, mobileCountryCode);
        map.put(ConstantKeys.keyFive, mobileNetworkCode);
        return map;
    }

    @Override
    public void fromJson(final JSONObject jsonObject) throws JsonParseException {
        WrJsonCodec.fromJson(CellInfo2.this, jsonObject);
    }

    @Override
    public JSONObject toJson() throws JsonParseException {
        return WrJsonCodec.toJson(this);
    }
}
