package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

/**
 * Stand-in for Bukkit's PluginManager, part of the stand-in server in stubs/: it keeps the
 * listeners' @EventHandler methods and calls each whose parameter is the event's type.
 */
public class PluginManager {
	record Handler(Listener listener, Method method) {
	}

	final List<Handler> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1)
				handlers.add(new Handler(listener, method));
		}
	}

	/** A handler's exception is logged, and the other handlers still run. */
	public void callEvent(Event event) {
		for (Handler handler : handlers) {
			if (!handler.method.getParameterTypes()[0].isInstance(event))
				continue;
			try {
				handler.method.invoke(handler.listener, event);
			} catch (IllegalAccessException | InvocationTargetException ex) {
				Logger.getLogger("Minecraft").log(Level.SEVERE, "Could not pass event "
						+ event.getClass().getSimpleName() + " to " + handler.method, ex.getCause());
			}
		}
	}
}
