/*
 * Holds one network reading as a type code and a state code, plus the wifi ssid and strength or
 * the mobile identifier and addresses, set through static factories. toMap turns the reading into
 * a header map, leaving out empty or non-positive fields and mapping the codes to
 * NetworkTypeValues and encoded constants. isSameAs compares every field except timestamp, while
 * equals and hashCode include it, so two readings that differ only in time are the same network
 * but are not equal.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkState implements Event
{
    // 1 none, 2 wifi, 3 mobile, 4 bluetooth
    private int type = 1;
    // 5 unknown, 6 connected, 7 disconnected
    private int state = 5;
    /**
     * ssid and strength are set only by ofWifi, and identifier and addresses only by ofMobile;
     * every other factory leaves them null or 0.
     */
    private String ssid;
    private int strength;
    private List<String> addresses;
    private String identifier;
    /**
     * Set only through setTimestamp; it takes part in equals and hashCode but not in isSameAs or
     * toMap.
     */
    private long timestamp;

    /**
     * Any type other than 1, 2 or 3 falls through to BLUETOOTH, including codes outside the
     * documented range.
     */
    private String typeName()
    {
        if (type == 1)
        {
            return "NONE";
        }
        else if (type == 2)
        {
            return "WIFI";
        }
        else if (type == 3)
        {
            return "MOBILE";
        }
        return "BLUETOOTH";
    }

    /**
     * Any state other than 5 or 6 is reported as DISCONNECTED.
     */
    private String stateName()
    {
        if (state == 5)
        {
            return "UNKNOWN";
        }
        else if (state == 6)
        {
            return "CONNECTED";
        }
        return "DISCONNECTED";
    }

    public int getType()
    {
        return type;
    }

    public String getSsid()
    {
        return ssid;
    }

    public List<String> getAddresses()
    {
        return addresses;
    }

    public int getStrength()
    {
        return strength;
    }

    public String getIdentifier()
    {
        return identifier;
    }

    /**
     * The codes are stored as given, without a range check; toMap later leaves out a type or state
     * it does not recognise.
     */
    public static NetworkState ofTypeAndState(int type, int state)
    {
        NetworkState networkState = new NetworkState();
        networkState.type = type;
        networkState.state = state;
        return networkState;
    }

    /**
     * Forces type 2 and leaves the mobile fields null.
     */
    public static NetworkState ofWifi(int state, String ssid, int strength)
    {
        NetworkState networkState = new NetworkState();
        networkState.type = 2;
        networkState.state = state;
        networkState.ssid = ssid;
        networkState.strength = strength;
        return networkState;
    }

    /**
     * Forces type 3 and keeps the caller's address list itself, so later changes to that list show
     * up in this object.
     */
    public static NetworkState ofMobile(int state, String identifier, List<String> addresses)
    {
        NetworkState networkState = new NetworkState();
        networkState.type = 3;
        networkState.state = state;
        networkState.identifier = identifier;
        networkState.addresses = addresses;
        return networkState;
    }

    @Override
    @NonNull
    public String toString()
    {

        return super.toString();
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    /**
     * Has the same field-by-field logic as equals but skips timestamp, for telling whether the
     * network itself changed between two readings.
     */
    public boolean isSameAs(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (object == null || getClass() != object.getClass())
        {
            return false;
        }
        NetworkState that = (NetworkState) object;
        if (type != that.type)
        {
            return false;
        }
        if (state != that.state)
        {
            return false;
        }
        if (strength != that.strength)
        {
            return false;
        }
        if (ssid != null ? !ssid.equals(that.ssid) : that.ssid != null)
        {
            return false;
        }
        if (addresses != null ? !addresses.equals(that.addresses) : that.addresses != null)
        {
            return false;
        }
        return identifier != null ? identifier.equals(that.identifier) :
                that.identifier == null;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NetworkState that = (NetworkState) o;
        if (type != that.type) return false;
        if (state != that.state) return false;
        if (strength != that.strength) return false;
        if (timestamp != that.timestamp) return false;
        if (ssid != null ? !ssid.equals(that.ssid) : that.ssid != null)
            return false;
        if (addresses != null ? !addresses.equals(that.addresses) : that.addresses != null)
            return false;
        return identifier != null ? identifier.equals(that.identifier)
                : that.identifier == null;
    }

    /**
     * Combines the fields with multiplier 31, in step with equals. timestamp is folded by XOR-ing
     * its high and low 32 bits, the same way as Long.hashCode.
     */
    @Override
    public int hashCode()
    {
        int result = type;
        result = 31 * result + state;
        result = 31 * result + (ssid != null ? ssid.hashCode() : 0);
        result = 31 * result + strength;
        result = 31 * result + (addresses != null ? addresses.hashCode() : 0);
        result = 31 * result + (identifier != null ? identifier.hashCode() : 0);
        result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
        return result;
    }

    /**
     * A strength of 0 or less is left out, and so are a null or empty ssid, identifier or address
     * list. The addresses are copied into an ArrayList so the map value is Serializable and
     * separate from this object. For example, ofWifi(6, "home", 3) gives strength 3, ssid "home",
     * type WIFI and state ENCODED_TWO.
     */
    public Map<String, Serializable> toMap()
    {
        Map<String, Serializable> map = new HashMap<>();

        if (strength > 0)
        {
            map.put(HeaderConstants.sixthValue, strength);
        }
        if (!SdkChecks.isNullOrEmpty(ssid))
        {
            map.put(HeaderConstants.thirdValue, ssid);
        }
        if (!SdkChecks.isNullOrEmpty(identifier))
        {
            map.put(HeaderConstants.fourthValue, identifier);
        }
        if (!SdkChecks.isNullOrEmptyCollection(addresses))
        {
            map.put(HeaderConstants.fifthValue, new ArrayList<>(addresses));
        }

        // A type outside 1 to 4 adds no type entry at all.
        switch (type)
        {
            case 1:
                map.put(HeaderConstants.firstValue, NetworkTypeValues.NONE);
                break;
            case 2:
                map.put(HeaderConstants.firstValue, NetworkTypeValues.WIFI);
                break;
            case 3:
                map.put(HeaderConstants.firstValue, NetworkTypeValues.MOBILE);
                break;
            case 4:
                map.put(HeaderConstants.firstValue, NetworkTypeValues.BLUETOOTH);
                break;
        }
        // A state outside 5 to 7 adds no state entry.
        switch (state)
        {
            case 5:
                map.put(HeaderConstants.secondValue, Constants.ENCODED_ONE);
                break;
            case 6:
                map.put(HeaderConstants.secondValue, Constants.ENCODED_TWO);
                break;
            case 7:
                map.put(HeaderConstants.secondValue, Constants.ENCODED_THREE);
                break;
        }
        return map;
    }

}
