package pt.opensoft.logging;

import java.util.Stack;

import pt.opensoft.util.DateTime;

/**
 * Destination of the messages of a Logger. Once a handler is added to a Logger, that Logger (and
 * the wrappers taken from it) no longer writes to the console but to its handlers.
 */
public abstract class Handler
{
	/**
	 * Publishes a log message.
	 * @param level log level
	 * @param date date of the log
	 * @param millis elapsed milliseconds given by the caller, or -1 when none was given
	 * @param stack context pushed on the logger, oldest first
	 * @param msg message
	 * @param thrown throwable to log, or null
	 */
	public abstract void publish(Level level, DateTime date, long millis, Stack stack, Object msg, Throwable thrown);
}
