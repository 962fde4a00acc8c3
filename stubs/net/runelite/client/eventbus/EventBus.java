// Stand-in for the game client: hands each event to the subscribed methods, highest priority first.
package net.runelite.client.eventbus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class EventBus
{
	private final List<Object[]> subscribers = new ArrayList<>();

	public void register(Object subscriber)
	{
		for (Method method : subscriber.getClass().getMethods())
		{
			if (method.isAnnotationPresent(Subscribe.class) && method.getParameterCount() == 1)
			{
				subscribers.add(new Object[]{subscriber, method});
			}
		}
		subscribers.sort(Comparator.comparingInt((Object[] s) -> ((Method) s[1]).getAnnotation(Subscribe.class).priority()).reversed());
	}

	public void unregister(Object subscriber)
	{
		subscribers.removeIf(s -> s[0] == subscriber);
	}

	public void post(Object event) throws ReflectiveOperationException
	{
		for (Object[] s : new ArrayList<>(subscribers))
		{
			Method method = (Method) s[1];
			if (method.getParameterTypes()[0].isInstance(event))
			{
				// A subscriber's exception ends this loop, unlike RuneLite, which logs it and goes
				// on.
				method.invoke(s[0], event);
			}
		}
	}
}
