package com.cyvenia.mintegrate.core;

import com.cyvenia.mintegrate.core.exceptions.MintegrateException;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;

/**
 * Maps each request marker type to the handler class that serves it, and builds that handler from
 * the arguments a launcher passes.
 */
public class TypeRegistry {

	/**
	 * Guarded by its own monitor.
	 */
	private static final HashMap<Class<?>, Class<?>> types = new HashMap<Class<?>, Class<?>>();

	public static void register(Class<?> key, Class<?> impl) {
		synchronized (types) {
			// A second registration for the same key replaces the first.
			types.put(key, impl);
		}
	}

	/**
	 * Builds the handler registered for the key with the public constructor that accepts the
	 * arguments; a MintegrateException thrown by that constructor reaches the caller as it is.
	 */
	@SuppressWarnings("unchecked")
	public static <K, T> T create(Class<K> key, Object... args) throws MintegrateException {
		Class<?> impl;
		synchronized (types) {
			impl = types.get(key);
		}
		// An unregistered key throws rather than returning null.
		if (impl == null) {
			throw new MintegrateException("No handler registered for " + key.getName());
		}
		// The first constructor that accepts the arguments wins. getConstructors gives no fixed
		// order, so two constructors that both accept them may be picked either way.
		for (Constructor<?> constructor : impl.getConstructors()) {
			if (accepts(constructor.getParameterTypes(), args)) {
				try {
					return (T) constructor.newInstance(args);
				} catch (InvocationTargetException e) {
					// Unwrapped so the caller sees the constructor's own exception.
					if (e.getCause() instanceof MintegrateException) {
						throw (MintegrateException) e.getCause();
					}
					// Any other cause reaches the caller only as its text.
					throw new MintegrateException(String.valueOf(e.getCause()));
				} catch (ReflectiveOperationException e) {
					throw new MintegrateException(e.toString());
				}
			}
		}
		throw new MintegrateException("No constructor of " + impl.getName() + " takes the given arguments");
	}

	private static boolean accepts(Class<?>[] types, Object[] args) {
		if (types.length != args.length) return false;
		for (int i = 0; i < types.length; i++) {
			// A null argument matches any parameter type. A boxed value never matches a primitive
			// parameter, because isInstance is false for primitive classes.
			if (args[i] != null && !types[i].isInstance(args[i])) return false;
		}
		return true;
	}
}
