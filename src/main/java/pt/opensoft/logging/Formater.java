package pt.opensoft.logging;

import java.util.Stack;

import pt.opensoft.util.DateTime;
import pt.opensoft.util.StringUtil;

/**
 * Turns a log message into one line of text (plus the stack trace of the throwable, if any):
 * <pre>2024-05-31 14:03:12 ERROR   [mod|action] message (120 ms)</pre>
 */
public class Formater
{
	private static final Formater DEFAULT = new Formater();

	public static Formater getDefault()
	{
		return DEFAULT;
	}

	public String format(Level level, DateTime date, long millis, Stack stack, Object msg, Throwable thrown)
	{
		StringBuffer sb = new StringBuffer();
		sb.append(date.format(DateTime.DATETIME_FORMAT));
		sb.append(' ');
		String levelName = String.valueOf(level);
		sb.append(levelName);
		for (int i = levelName.length(); i < 8; ++i)
		{
			sb.append(' ');
		}
		if (stack != null && !stack.isEmpty())
		{
			sb.append('[');
			for (int i = 0; i < stack.size(); ++i)
			{
				if (i > 0)
				{
					sb.append('|');
				}
				sb.append(stack.get(i));
			}
			sb.append("] ");
		}
		sb.append(msg);
		if (millis >= 0)
		{
			sb.append(" (").append(millis).append(" ms)");
		}
		if (thrown != null)
		{
			sb.append(System.getProperty("line.separator")).append(StringUtil.toString(thrown).trim());
		}
		return sb.toString();
	}
}
