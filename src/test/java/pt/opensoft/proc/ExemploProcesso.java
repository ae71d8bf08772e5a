package pt.opensoft.proc;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import pt.opensoft.dbaccess.DBConnect;
import pt.opensoft.io.ResourceLoader;
import pt.opensoft.logging.Logger;
import pt.opensoft.resource.JDBCResource;
import pt.opensoft.util.Parameters;

/**
 * Processo batch de exemplo: junta <code>exemplo.registos</code> registos a uma tabela da base de
 * dados "db" e escreve no log quantos ha.
 * Os parametros vem de ExemploProcesso.properties, procurado no classpath e depois na directoria
 * corrente. Correr com:
 * <pre>java -cp ... pt.opensoft.proc.BatchProcessor pt.opensoft.proc.ExemploProcesso</pre>
 */
public class ExemploProcesso implements IBatchProcessor
{
  private Parameters parameters = null;

  public Parameters getProcessosParameters()
  {
	if (parameters == null)
	{
		try
		{
			InputStream in = ResourceLoader.getResourceAsStream("ExemploProcesso.properties");
			if (in == null)
				throw new IllegalStateException("ExemploProcesso.properties nao encontrado");
			parameters = new Parameters();
			parameters.read(in);
		}
		catch (IOException e)
		{
			throw new IllegalStateException(e);
		}
	}
	return parameters;
  }

  public String[] getResourcesNames()
  {
	return new String[] { "db" };
  }

  public void process(Map resources, Logger logger) throws Exception
  {
	int registos = Integer.parseInt(getProcessosParameters().getString("exemplo.registos"));
	DBConnect dbc = ((JDBCResource)resources.get("db")).getDBConnect();
	dbc.executeUpdate("create table if not exists registo (n int)");
	for (int i=0; i<registos; i++)
	{
		dbc.executeUpdate("insert into registo values (?)", Integer.valueOf(i));
	}
	Object[] total = (Object[])dbc.executeQuery("select count(*) from registo").get(0);
	logger.info(total[0] + " registos");
  }
}
