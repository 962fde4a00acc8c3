// Stand-in for the game client: serves settings interfaces over the world's config values.
package net.runelite.client.config;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import net.unethicalite.client.Static;

public class ConfigManager
{
	// The value set for an item's key, converted to the method's type, or else the interface's default
	public <T extends Config> T getConfig(Class<T> type)
	{
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
		{
			ConfigItem item = method.getAnnotation(ConfigItem.class);
			// This looks up the key alone, unlike RuneLite, which keys settings by group and key.
			String value = item == null ? null : Static.getClient().getConfig().get(item.keyName());
			if (value == null)
			{
				return InvocationHandler.invokeDefault(proxy, method, args);
			}
			return convert(value, method.getReturnType());
		}));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static Object convert(String value, Class<?> type) throws ReflectiveOperationException
	{
		if (type == boolean.class)
		{
			return Boolean.parseBoolean(value);
		}
		if (type == int.class)
		{
			return Integer.parseInt(value);
		}
		if (type.isEnum())
		{
			return Enum.valueOf((Class<Enum>) type, value);
		}
		return type.getConstructor(String.class).newInstance(value);
	}
}
