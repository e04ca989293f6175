package com.cyvenia.mintegrate.chipandpin.driver.services;

import de.greenrobot.event.EventBus;

/**
 * Base of the reader's services: subscribes the service to the reader's responses on the default
 * event bus at a priority (services 100, file read/write 101, so that these see a response first
 * and may cancel its delivery). Constructing a driver registers nothing.
 */
public class BaseDriver {

	public void register(int priority) {
		EventBus bus = EventBus.getDefault();
		// EventBus throws when a registered subscriber registers again. Unregistering first lets a
		// service re-register at another priority.
		if (bus.isRegistered(this)) {
			bus.unregister(this);
		}
		bus.register(this, priority);
	}

	public void registerForEvents(int priority) {
		register(priority);
	}

	public void startListening(int priority) {
		register(priority);
	}

	public void unregister() {
		EventBus bus = EventBus.getDefault();
		// Does nothing when the service is not registered.
		if (bus.isRegistered(this)) {
			bus.unregister(this);
		}
	}

	public void unregisterFromEvents() {
		unregister();
	}

	public void unregisterFromEventBus() {
		unregister();
	}

	public void stopListening() {
		unregister();
	}
}
