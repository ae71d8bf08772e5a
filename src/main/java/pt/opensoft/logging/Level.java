package pt.opensoft.logging;

/**
 * Log levels. A more severe level has a smaller number: Log4JHandler sends every level whose
 * number is above INFO's to log4j's debug.
 */
public class Level
{
	public static final Level ERROR = new Level("ERROR", 100);

	public static final Level WARNING = new Level("WARNING", 200);

	public static final Level INFO = new Level("INFO", 300);

	public static final Level FINE = new Level("FINE", 400);

	public static final Level DEBUG = new Level("DEBUG", 500);

	protected String name;

	protected int level;

	protected Level(String name, int level)
	{
		this.name = name;
		this.level = level;
	}

	public int getLevel()
	{
		return level;
	}

	public String toString()
	{
		return name;
	}
}
