package pt.opensoft.proc;

import java.util.Map;

import pt.opensoft.logging.Logger;
import pt.opensoft.util.Parameters;

/**
 * Interface de um processo batch corrido pelo BatchProcessor.
 * A classe que a implementa tem de ter um construtor sem argumentos.
 */
public interface IBatchProcessor
{
  /**
   * Parametros do processo: recursos (<code>resource.&lt;nome&gt;.*</code>), avisos por mail
   * (<code>process.&lt;Processo&gt;.mailsTo</code>, <code>process.&lt;Processo&gt;.mail</code>) e
   * <code>mail.smtp.server</code>.
   */
  public Parameters getProcessosParameters();

  /** Nomes dos recursos que o processo usa. */
  public String[] getResourcesNames();

  /**
   * Trabalho do processo.
   * @param resources	os recursos ja arrancados, por nome
   * @param logger		logger do processo
   */
  public void process(Map resources, Logger logger) throws Exception;
}
