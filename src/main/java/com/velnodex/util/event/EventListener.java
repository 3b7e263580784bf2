package com.velnodex.util.event;

/** Receives events of one payload type. */
public interface EventListener<T>
{
	void handle(Event<T> event);
}
