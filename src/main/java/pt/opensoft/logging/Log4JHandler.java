package pt.opensoft.logging;

import java.util.Properties;
import java.util.Stack;

import org.apache.log4j.PropertyConfigurator;

import pt.opensoft.util.DateTime;

/**
 * Novo handler do Logger correspondente a uma aplicacao log4j. 
 * Permite utilizar log4j como se fosse um outro handler.
 *
 */
public class Log4JHandler extends Handler{
	
	protected org.apache.log4j.Logger logger;
	
	/**
	 * Construction without giving the logger name.
	 * a ROOT logger is assumed.
	 */
	public Log4JHandler()
	{	
		// With no name, output goes through log4j's root logger.
		logger = org.apache.log4j.Logger.getRootLogger();
	}

	/**
	 * Construction by giving logger name.
	 */
	public Log4JHandler(String appName)
	{
		this(appName, null);
	}

	/**
	 * Constructor by giving logger name and configuration file.
	 * If configuration file is null then log4j must be configured.
	 * @param appName application name. This name should match a log4j logger object.
	 * @param log4jConfigFile Optional log4j configuration file. 
	 *        If not provided the log4j configuration file must have configuration
	 *        values.
	 */
	public Log4JHandler(String appName, Properties log4jConfigFile)
	{
		if (log4jConfigFile != null)
		{
			// PropertyConfigurator configures log4j globally, not only the logger fetched below.
			PropertyConfigurator.configure(log4jConfigFile);
		}
		logger = org.apache.log4j.Logger.getLogger(appName);
	}
	public void setConfiguration(Properties log4jConfigFile){
		if (log4jConfigFile != null)
		{
			// log4j.reset makes log4j drop its existing configuration before applying this one.
			// The caller's Properties object is modified.
			log4jConfigFile.put("log4j.reset","true");
			PropertyConfigurator.configure(log4jConfigFile);
		}
	}
	/**
	 * Publishes a log message.
	 * @param level log level
	 * @param date date of the log
	 * @param millis milliseconds passed to the formatter
	 * @param stack stack trace as a queue of class name and method namd
	 * @param msg message
	 * @param thrown throwable to log
	 */
	@Override
	public void publish(Level level, DateTime date, long millis, Stack stack, Object msg, Throwable thrown)
	{
		// Only two log4j levels are used: any level whose value is above INFO's goes to debug, all
		// others to info.
		if(level.getLevel()>Level.INFO.getLevel())
		{	
			logger.debug(Formater.getDefault().format(level,date,millis,stack,msg,thrown));
		}
		else
		{
			logger.info(Formater.getDefault().format(level,date,millis,stack,msg,thrown));
		}
	}
}
