package com.alvotia.core;

import java.util.HashMap;

public class ComponentRegistry
{
	// Instances keyed by the canonical name of their class
	private static final HashMap<String, Object> instances = new HashMap<String, Object>();

	public static <T extends Component> T get(Class<?> klass)
	{
		String key = klass.getCanonicalName();
		return (T) instances.get(key);
	}

	public static void clear()
	{
		instances.clear();
	}

	public static void register(Class<?> klass, Object component)
	{
		String key = klass.getCanonicalName();
		instances.put(key, component);
	}
}
