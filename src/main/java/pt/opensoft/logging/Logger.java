package pt.opensoft.logging;

import java.io.PrintStream;
import java.util.Stack;
import java.util.Vector;

import pt.opensoft.util.DateTime;

/**
 * Application logger. Logger.getDefault() is the root; getWrapper() gives a child that copies the
 * context pushed on its parent so far (push/pop on the child leave the parent alone) and writes
 * to the handlers added to it and to every logger above it. When no handler is found on the way
 * up, the message goes to the console: ERROR and WARNING to System.err, the others to System.out.
 */
public class Logger
{
	private static final Logger DEFAULT = new Logger(null);

	protected Logger parent;

	protected Vector handlers = new Vector();

	protected Stack stack = new Stack();

	protected Logger(Logger parent)
	{
		this.parent = parent;
		if (parent != null)
		{
			synchronized (parent.stack)
			{
				stack.addAll(parent.stack);
			}
		}
	}

	public static Logger getDefault()
	{
		return DEFAULT;
	}

	public Logger getWrapper()
	{
		return new Logger(this);
	}

	public void addHandler(Handler handler)
	{
		handlers.add(handler);
	}

	//--------------------------------------------------------------------------
	// Context
	//--------------------------------------------------------------------------

	public void push(String context)
	{
		stack.push(context);
	}

	/**
	 * Removes the last context pushed; returns null when there is none.
	 */
	public String pop()
	{
		synchronized (stack)
		{
			return stack.isEmpty() ? null : (String)stack.pop();
		}
	}

	//--------------------------------------------------------------------------
	// Messages
	//--------------------------------------------------------------------------

	public void error(String msg)
	{
		log(Level.ERROR, -1, msg, null);
	}

	public void error(String msg, Throwable thrown)
	{
		log(Level.ERROR, -1, msg, thrown);
	}

	public void error(long millis, String msg, Throwable thrown)
	{
		log(Level.ERROR, millis, msg, thrown);
	}

	public void warning(String msg)
	{
		log(Level.WARNING, -1, msg, null);
	}

	public void warning(String msg, Throwable thrown)
	{
		log(Level.WARNING, -1, msg, thrown);
	}

	public void info(String msg)
	{
		log(Level.INFO, -1, msg, null);
	}

	public void fine(String msg)
	{
		log(Level.FINE, -1, msg, null);
	}

	public void debug(Object msg)
	{
		log(Level.DEBUG, -1, msg, null);
	}

	protected void log(Level level, long millis, Object msg, Throwable thrown)
	{
		DateTime date = new DateTime();
		Stack context;
		synchronized (stack)
		{
			context = (Stack)stack.clone();
		}
		boolean published = false;
		for (Logger logger = this; logger != null; logger = logger.parent)
		{
			Object[] targets = logger.handlers.toArray();
			for (int i = 0; i < targets.length; ++i)
			{
				((Handler)targets[i]).publish(level, date, millis, context, msg, thrown);
				published = true;
			}
		}
		if (!published)
		{
			PrintStream out = level.getLevel() < Level.INFO.getLevel() ? System.err : System.out;
			out.println(Formater.getDefault().format(level, date, millis, context, msg, thrown));
		}
	}
}
