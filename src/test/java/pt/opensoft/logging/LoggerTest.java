package pt.opensoft.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class LoggerTest
{
	@Test
	public void withoutHandlerWritesToConsoleWithItsOwnContext()
	{
		PrintStream out = System.out;
		PrintStream err = System.err;
		ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
		ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
		try
		{
			System.setOut( new PrintStream( outBytes, true ) );
			System.setErr( new PrintStream( errBytes, true ) );
			Logger logger = Logger.getDefault().getWrapper();
			logger.push( "modulo" );
			Logger child = logger.getWrapper();
			child.push( "accao" );
			child.info( "ola" );
			logger.error( 1500, "abortado", null );
			logger.pop();
			logger.pop();
			logger.warning( "sem contexto" );
		}
		finally
		{
			System.setOut( out );
			System.setErr( err );
		}
		String stdout = outBytes.toString();
		String stderr = errBytes.toString();
		assertTrue( stdout, stdout.contains( "INFO    [modulo|accao] ola" ) );
		assertTrue( stderr, stderr.contains( "ERROR   [modulo] abortado (1500 ms)" ) );
		assertTrue( stderr, stderr.contains( "WARNING sem contexto" ) );
		assertFalse( stdout + stderr, stdout.contains( "abortado" ) || stderr.contains( "ola" ) );
	}
}
