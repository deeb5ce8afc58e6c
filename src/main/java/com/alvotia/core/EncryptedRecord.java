package com.alvotia.core;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EncryptedRecord implements JsonConvertible
{

    public String  encryptedKey;
    public String  encryptedValue;
    public Integer status;

    public EncryptedRecord()
    {
    }

    public EncryptedRecord(InstallerInfo installerInfo)
    {
        this.encryptedKey = installerInfo.installingPackage;
        this.encryptedValue = installerInfo.initiatingPackage;
        this.status = installerInfo.packageSource;
    }

    public EncryptedRecord(JSONObject jsonData) throws JsonParseException
    {
        this();
        fromJson(jsonData);
    }

    public static Map<String, Serializable> toEncryptedMap(InstallerInfo data)
    {
        Map<String, Serializable> map = new HashMap<>();
        if (data != null)
        {
            MapUtils.putIfNotNull(map, DecodedStringSetB.first, data.packageSource);
            try
            {
                MapUtils.putIfNotNull(map, DecodedStringSetB.third, data.installingPackage == null
                        ? null : CryptoUtil.encryptText(data.installingPackage));
            }
            catch (GeneralSecurityException ignored)
            {
            }
            try
            {
                MapUtils.putIfNotNull(map, DecodedStringSetB.fifth, data.initiatingPackage == null
                        ? null : CryptoUtil.encryptText(data.initiatingPackage));
            }
            catch (GeneralSecurityException ignored)
            {
            }
        }
        return map;
    }

    public InstallerInfo toModel()
    {
        return new InstallerInfo(encryptedKey, encryptedValue, status);
    }

    @Override
    public void fromJson(JSONObject jsonData) throws JsonParseException
    {
        EncryptedJsonMapper.fillFromJson(this, jsonData);
    }

    @Override
    public JSONObject toJson() throws JsonParseException
    {
        return EncryptedJsonMapper.toJson(this);
    }

}
