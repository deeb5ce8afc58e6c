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
        // 1 = gsm, 2 = lte, 3 = wcdma
        switch (cellSignal.getType()) {
            case 1:
                radioType = SdkLabels.firstValue;
                break;
            case 3:
                radioType = SdkLabels.thirdValue;
                break;
            case 2:
                radioType = SdkLabels.secondValue;
                break;
        }
        cellId = cellSignal.getCid();
        locationAreaCode = cellSignal.getLac();
        signalStrength = cellSignal.getDbm();
        mobileCountryCode = cellSignal.getMcc();
        mobileNetworkCode = cellSignal.getMnc();
    }

    public CellInfo2(@NonNull final JSONObject cel) throws JsonParseException {
        this();
        fromJson(cel);
    }

    public CellSignal toCellLocation() {
        CellSignal cellSignal = new CellSignal();
        if (radioType != null) {
            switch (radioType) {
                case "gsm":
                    cellSignal.setType(1);
                    break;
                case "wcdma":
                    cellSignal.setType(3);
                    break;
                case "lte":
                    cellSignal.setType(2);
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
        MapUtils.putValue(map, ConstantKeys.keyOne, radioType);
        map.put(ConstantKeys.keyTwo, cellId);
        map.put(ConstantKeys.keyThree, locationAreaCode);
        map.put(ConstantKeys.keyFour, signalStrength);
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
