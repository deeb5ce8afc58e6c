package com.alvotia.core;

import java.util.Arrays;
import java.util.concurrent.ConcurrentHashMap;

public final class ReflectionCache
{
	public static ConcurrentHashMap<String, Boolean> classExistsCache = new ConcurrentHashMap<>();
	public static ConcurrentHashMap<MethodKey, Boolean> methodExistsCache = new ConcurrentHashMap<>();
	private static final String TAG = LogTags.classTag(ReflectionCache.class);

	public static boolean hasMethod(String className, String methodName, Class<?>... parameterTypes)
	{
		Boolean exists;

		if(methodName == null ||
			methodName.trim().isEmpty() ||
			className == null ||
			className.trim().isEmpty()
			)
		{
			exists = false;
		}
		else
		{
			MethodKey key = createKey(className, methodName, parameterTypes);

			if(methodExistsCache.containsKey(key))
			{
				exists = methodExistsCache.get(key);
			}
			else
			{
				try
				{
					Class<?> cls = Class.forName(className);
					cls.getMethod(methodName, parameterTypes);
					exists = true;
				}
				catch(ClassNotFoundException | NoSuchMethodException ex)
				{
					exists = false;
				}

				methodExistsCache.put(key, exists);
			}
		}

		// The cache may have been cleared between containsKey and get
		return exists != null ? exists : false;
	}

	public static boolean hasClass(String className)
	{
		Boolean exists;

		if(className == null ||
			className.trim().isEmpty()
			)
		{
			exists = false;
		}
		else
		{
			if(classExistsCache.containsKey(className))
			{
				exists = classExistsCache.get(className);
			}
			else
			{
				try
				{
					Class.forName(className);
					exists = true;
				}
				catch(ClassNotFoundException ex)
				{
					exists = false;
				}

				classExistsCache.put(className, exists);
			}
		}

		return exists != null ? exists : false;
	}

	public static MethodKey createKey(String className, String methodName, Class<?>... args)
	{
		return new MethodKey(className, methodName, args);
	}

	public static void clearCaches()
	{
		classExistsCache.clear();
		methodExistsCache.clear();
	}

	public static class MethodKey
	{
		private final String className;
		private final String methodName;
		private final Class<?>[] parameterTypes;

		public MethodKey(String className, String methodName, Class<?>... args)
		{
			this.className = className;
			this.methodName = methodName;
			this.parameterTypes = args;
		}

		@Override
		public boolean equals(Object o)
		{
			if(this == o) return true;
			if(o == null || getClass() != o.getClass()) return false;

			MethodKey methodKey = (MethodKey) o;

			if(className != null ? !className.equals(methodKey.className) : methodKey.className != null)
				return false;
			if(methodName != null ? !methodName.equals(methodKey.methodName) : methodKey.methodName != null)
				return false;
			return Arrays.equals(parameterTypes, methodKey.parameterTypes);
		}

		@Override
		public int hashCode()
		{
			int result = className != null ? className.hashCode() : 0;
			result = 31 * result + (methodName != null ? methodName.hashCode() : 0);
			result = 31 * result + Arrays.hashCode(parameterTypes);
			return result;
		}
	}
}
