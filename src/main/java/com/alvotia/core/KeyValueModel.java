package com.alvotia.core;

import androidx.annotation.NonNull;

import org.json.JSONObject;

public class KeyValueModel implements JsonConvertible
{
	public String key;
	public String value;

	public KeyValueModel() {}

	public KeyValueModel(@NonNull JSONObject json) throws JsonParseException
	{
		this();
		this.fromJson(json);
	}

	public KeyValueModel(@NonNull StringPair pair)
	{
		this.key = pair.getFirst();
		this.value = pair.getSecond();
	}

	public StringPair toPair()
	{
		return new StringPair(this.key, this.value);
	}

	@Override
	public void fromJson(JSONObject json) throws JsonParseException
	{
		JsonMapper.fromJson(this, json);
	}

	@Override
	public JSONObject toJson() throws JsonParseException
	{
		return JsonMapper.toJson(this);
	}

}
