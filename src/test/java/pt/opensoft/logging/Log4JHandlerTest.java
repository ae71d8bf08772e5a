/*
 * Configures log4j from properties so only the logger modelo1imi writes, to a temporary file, then
 * logs through a Logger with a Log4JHandler and checks the file's text.
 */
package pt.opensoft.logging;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.apache.log4j.LogManager;
import org.junit.After;
import org.junit.Test;

public class Log4JHandlerTest
{
	@After
	public void resetLog4j()
	{
		// Drops the file appender so later tests start with no log4j configuration.
		LogManager.resetConfiguration();
	}

	@Test
	public void loggerOutputReachesLog4j() throws Exception
	{
		File file = File.createTempFile( "log4j", ".log" );
		file.deleteOnExit();
		Properties conf = new Properties();
		conf.setProperty( "log4j.rootLogger", "OFF" );
		conf.setProperty( "log4j.logger.modelo1imi", "DEBUG, F" );
		conf.setProperty( "log4j.appender.F", "org.apache.log4j.FileAppender" );
		conf.setProperty( "log4j.appender.F.File", file.getPath() );
		conf.setProperty( "log4j.appender.F.layout", "org.apache.log4j.PatternLayout" );
		conf.setProperty( "log4j.appender.F.layout.ConversionPattern", "%p %c %m%n" );

		Logger logger = Logger.getDefault().getWrapper();
		logger.addHandler( new Log4JHandler( "modelo1imi", conf ) );
		logger.push( "Quadro1" );
		logger.error( "falhou", new IllegalStateException( "boom" ) );
		logger.getWrapper().fine( "pormenor" );

		String log = new String( Files.readAllBytes( file.toPath() ), StandardCharsets.UTF_8 );
		// The expected text maps error to log4j INFO and fine to DEBUG, keeps the pushed context
		// [Quadro1] on both lines, and prints the stack trace after the first; (?s) lets .* cross
		// those lines.
		assertTrue( log, log.matches( "(?s)INFO modelo1imi \\S+ \\S+ ERROR +\\[Quadro1\\] falhou\\R"
				+ "java.lang.IllegalStateException: boom\\R.*"
				+ "DEBUG modelo1imi \\S+ \\S+ FINE +\\[Quadro1\\] pormenor\\R" ) );
	}
}
