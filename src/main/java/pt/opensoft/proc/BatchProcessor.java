package pt.opensoft.proc;

import java.io.IOException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import pt.opensoft.field.Record;
import pt.opensoft.io.ClasspathResourceFactory;
import pt.opensoft.io.FileResourceFactory;
import pt.opensoft.io.ResourceLoader;
import pt.opensoft.logging.Logger;
import pt.opensoft.mail.SimpleEmail;
import pt.opensoft.resource.Resource;
import pt.opensoft.resource.ResourceException;
import pt.opensoft.util.ClassUtil;
import pt.opensoft.util.DateTime;
import pt.opensoft.util.Parameters;
import pt.opensoft.util.StringUtil;
import pt.opensoft.util.Timer;

/**
 * Classe de apoio a processament batch.
 *
 */
public class BatchProcessor
{
  /** Representa o Processo correndo */
  public static final String RUNNING  = "RUNNING";
  /** Representa o processo abortado */
  public static final String ABORTED  = "ABORTED";
  /** Representa o Processo Terminado */
  public static final String FINISHED = "FINISHED";
  /** Representa o Processo iniciado */
  public static final String STARTED  = "STARTED";

  /** Logger do Processo */
  protected Logger  logger               = null;
  /** Flag que controla se vai logar o inicio e fim do processo */
  protected boolean log                  = true;
  /** Objecto medidor do tempo do processo */
  protected Timer   timer                = null;
  /** String com o estado do processo */
  protected String  status               = null;
  /** String com o texto contendo a mensagem de erro */
  protected String errorMessage         = null;
  /** Excepcao eventualmente lancada no processo */
  protected Exception exception          = null;
  /** Boleando que informa se &eacute necessario o envio de mail na excepcao do processo */
  protected boolean sendMailWhenException= false;
  /** Servidor de mail que ser&aacute usado para informar de uma excepcao ao utilizador */
  protected String mailSmtp         = null;
  /** Morada de mail de onde virao os mails de aviso do processo */
  protected String mailFrom              = null;
  /** Vector com as moradas de mail que receberao o mail de aviso do processo */
  protected Vector mailsTo                  = null;
  
  /** Nome do ProcessoAssociado a qualquer execucao que lhe esteja associada */
  protected String nameProcess           = null;
  
  /** 
   * Construtor do objecto.
   * 
   * @param name		Nome do Processo associado a este objecto
   */
  public BatchProcessor(String name)
  {
	super();
	  
  	logger= Logger.getDefault().getWrapper();
  	logger.push(name);
  	nameProcess = name;
  	timer = new Timer();
  }
  /**
   * Metodo que orquestra o funcionamento tipico de um Processo Batch.
   * Envia para a execucao e inicia o recolhimento dos sources.
   */  
  public void run(IBatchProcessor ibProcessor)
  {
    // Check if to Send a Mail on Exception...
    Parameters parameters=ibProcessor.getProcessosParameters();
    // Alert mail is enabled only when process.<name>.mailsTo is configured.
    checkToSendMailWhenException(parameters);
	// Start the Timer
    timer.start();
    setStatus(STARTED);
    if(log)
    	logger.info(getStatus());
    // Any Throwable, Errors included, is caught here. Status becomes ABORTED, elapsed time is
    // logged, and run never rethrows.
    try {
	    execute(ibProcessor);
	} catch (Throwable e) {
		// Caught the Exceptions
	    timer.stop();
	    setStatus(ABORTED);
	    //Log the exception
		logger.error(timer.ellapsed(), getStatus(), e);
		// Send mail if needed
		if(sendMailWhenException)
		  {
		  	warnExceptionByEmail(e);		    	
		  }	    
		  // The finally block still runs after this return, logging ABORTED when log is on.
		  return;

	} finally {
		// The logged status is FINISHED on success and ABORTED on failure.
		if(log)
			logger.info(getStatus());
	}
	

  }
  
  /**
   * Metodo que efectivamente conduz o batchProcessor.
   * <br>Cria os recursos, coloca o processo como RUNNING e mete a correr o metodo <code>process()</code> do objecto IBatchProcessor fornecido como argumento ao BatchProcessor.<br>
   * Coloca FINISHED no status e fecha os recursos usados em <code>closeProcess()</code>.<br>
   * Em caso de erro a excepcao e lancada para o chamador. 
   * @param ibProcessor
   * @throws Exception
   */
  protected void execute(IBatchProcessor ibProcessor) throws Exception
  {
	String[]resourcesNames = ibProcessor.getResourcesNames();
	Map resources = createResource(resourcesNames,ibProcessor);
		    
	// Update the log status...
	setStatus(RUNNING);
    try {
    ibProcessor.process(resources,logger);
    // FINISHED is set before resources are stopped. An exception from closeProcess reaches run and
    // turns the status into ABORTED.
    setStatus(FINISHED);
    
    } finally {
    	closeProcess(resources);
    }
    
  }
private Map createResource(String[] resourcesNames, IBatchProcessor ibProcessor) throws IOException {
	Map resources = new HashMap();

	String type = null;
	Parameters parameters = ibProcessor.getProcessosParameters();
	
	Record resourceConfigParams = new Record();
	StringBuffer resourceFullName = new StringBuffer();
			
	try {
		for(int i=0; i<resourcesNames.length; i++){
			String name = null;
			String value = null;
			String resourceName = resourcesNames[i];
			resourceConfigParams = new Record();
			
			// For a resource named db the prefix is "resource.db.", so its type key is
			// "resource.db.type".
			resourceFullName.append("resource.").append(resourceName).append(".");
			type = parameters.getString(resourceFullName+"type");
			
			// Cada recurso recebe um logger proprio.
			Logger _logger= Logger.getDefault().getWrapper();
			// Each resource receives its own logger wrapper under the key loggerInstance.
			resourceConfigParams.setValue("loggerInstance", _logger);
			
			 
			// The properties key lists property names. Each value is read from
			// resource.<name>.<property>, and null values are skipped.
			Vector properties = parameters.getVector(resourceFullName+"properties");
			for (int j=0; j< properties.size(); j++) {
				name = (String)properties.get(j);				
				value = parameters.getString(resourceFullName+name);
				if (value != null) {
					resourceConfigParams.setValue(name, value);
				}			
			}
			
			
			// type must name a Resource class with an accessible no-arg constructor. Reflection
			// failures become the IOExceptions below.
			Class _class = Class.forName(type);
	 		Resource res = (Resource)_class.newInstance();
			res.setId(resourceName);
			res.config(resourceConfigParams);
			
			// A resource that fails to start is only logged. It is still added to the map and
			// passed to process.
			try{
				res.start();
			}
			catch(ResourceException ex){
				logger.error("Resource "+resourceName+" unable to Start:",ex);
			}
	 		resources.put(resourceName, res);
			// The prefix is rebuilt for each resource, so the next key does not carry the previous
			// name.
			resourceFullName = new StringBuffer();
		}
		return resources;
	}
	catch (ClassNotFoundException e) {
		throw new IOException("init::Error reading class:"+type+" "+e);
	}
	catch (InstantiationException e) {
		throw new IOException("init::Error instantiating class:"+type+" "+e);
	}
	catch (IllegalAccessException e) {
		throw new IOException("init::Error accessing class:"+type+" "+e);
	}
}
/**
 * Resources are stopped in HashMap order, not in the configured order.
 */
private void closeProcess(Map resources) throws Exception {
	Iterator iterator= resources.entrySet().iterator();
	while (iterator.hasNext()) {
		Map.Entry entry = (Map.Entry)iterator.next();
		((Resource)entry.getValue()).stop();
	}	
}
/**
 * Devolve o logger do objecto.
 * @return Logger - objecto que regista as operacoes deste BatchProcessor
 */
public Logger getLogger()
{
	return logger;
}
/**
 * Devolve o boleano que determina se as operacoes sao registadas
 * @return &egrave true ou false conforme se pretender logar as operacoes
 */
public boolean isLog()
{
	return log;
}
/**
 * Controla a escrita no logger do incio e fim do processo.
 * @param log is false if process doesn't log inicial and final warnings
 */
public void setLog(boolean log)
{
	this.log = log;
}
/**
 * Devolve o estado em que se encontra o processo
 * @return String com o estado do processo
 */
public String getStatus()
{
	return status;
}
/**
 * Altera o estado do Processo - para uso interno.
 * @param status Estado para tomar pelo processo
 */
public void setStatus(String status)
{
	this.status = status;
}


public String getNameProcess() {
	return nameProcess;
}

protected void setNameProcess(String nameProcess) {
	this.nameProcess = nameProcess;
}
public boolean sendMailWhenException() {
	return sendMailWhenException;
}
/**
 * Altera o boleano que determina o envio de mail de aviso em caso de 
 * excepcao no processo.
 * @param mail Estado a tomar pelo boleano.
 */
protected void setSendMailWhenException(boolean mail)
{
	this.sendMailWhenException = mail;
}

protected void setExceptionMail(String smtpServer, String mailFrom, Vector mailsTo)
{
	this.mailSmtp = smtpServer;
	this.mailFrom = mailFrom;
	this.mailsTo = mailsTo;
	// Setting mail targets also turns alerts on.
	sendMailWhenException= true;
}
/**
 * Envio de e-mail informativo.
 * @param e Excepcao a ser enviada pelo e-mail.
 */
private void warnExceptionByEmail(Throwable e)
{
	SimpleEmail email = new SimpleEmail(mailSmtp);
	try
	{
		email.setFrom(mailFrom, getNameProcess());
		// Every entry in mailsTo must be a String address.
		for (int i=0; i<mailsTo.size(); i++)
		{
			email.addTo((String)mailsTo.get(i));									
		}
		email.setSubject(getNameProcess()+" Exception: "+e.getMessage());
		StringBuffer message = new StringBuffer();
		message.append("Foi lançada uma excepção pelo Processo ").
				append(getNameProcess()).append(" causando o fim da sua execução à seguinte data: ").
				append(new DateTime(new Date()).formatDateTime());
		message.append("\n\nStack Trace:\n");
		message.append("\t").append(StringUtil.toString(e));
		email.setMsg(message.toString());
		email.send();
	}catch(Exception mailException){
		// Internal Logger warning
		logger.warning("Error sending exception mail: "+mailException);
	}  
}

/**
 * Metodo para configuracao dos alertas em caso de excepcoes nos Processos.
 */
private void checkToSendMailWhenException(Parameters parameters)
{
	Vector _mailsTo = parameters.getVector("process."+nameProcess+".mailsTo");
	if (_mailsTo != null)
	{
		sendMailWhenException = true;
		this.mailsTo = _mailsTo;
		
		// The sender comes from process.<name>.mail, with a fixed fallback address.
		String _mailFrom = parameters.getString("process."+nameProcess+".mail");
		if (_mailFrom == null)
			_mailFrom = "batch-process@mail.example";
		
		// The SMTP server comes from the global mail.smtp.server key, not from a per-process key.
		setExceptionMail(parameters.getString("mail.smtp.server"),_mailFrom, _mailsTo);
	}
}
	
	/**
	 * Classpath and working-directory resource factories are registered, in that order, before the
	 * processor is instantiated.
	 */
	private static void init(){
		ResourceLoader.addResourceFactory(new ClasspathResourceFactory());
		ResourceLoader.addResourceFactory(new FileResourceFactory("."));				
	}
public static void main(String [] args) throws Exception
   {		
   		init();

		// args[0] must name an IBatchProcessor class with a no-arg constructor. A missing argument
		// throws ArrayIndexOutOfBoundsException.
		Class _class =Class.forName(args[0]);
		Object o= _class.newInstance();
		IBatchProcessor ibProcessor = (IBatchProcessor)o;
   		// The class name becomes the process name that selects the process.<name>.* mail keys.
   		BatchProcessor bProcessor = new BatchProcessor(ClassUtil.getClassName(ibProcessor.getClass()));
   		bProcessor.run(ibProcessor);
		
		
    } 
    	
}
