package pt.prirotia.modelo1imi.validator;

import com.jgoodies.validation.ValidationResult;

import java.text.MessageFormat;
import java.util.Map;

import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.anexoiii.AnexoIIIModel;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro2;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.Quadro4;
import pt.prirotia.modelo1imi.model.rosto.Quadro5;
import pt.prirotia.modelo1imi.model.rosto.Quadro6;
import pt.prirotia.modelo1imi.model.rosto.Quadro7;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.validator.rosto.Quadro1Validator;
import pt.prirotia.modelo1imi.validator.rosto.Quadro2Validator;
import pt.prirotia.modelo1imi.validator.rosto.Quadro3Validator;
import pt.prirotia.modelo1imi.validator.rosto.Quadro4Validator;
import pt.prirotia.modelo1imi.validator.rosto.Quadro5Validator;
import pt.prirotia.modelo1imi.validator.rosto.Quadro6Validator;
import pt.prirotia.modelo1imi.validator.rosto.Quadro7Validator;
import pt.prirotia.modelo1imi.validator.rosto.QuadroInicialValidator;
import pt.opensoft.logging.Logger;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.DeclaracaoModelValidator;

/**
 * Validates a whole Modelo 1 IMI declaration. The rosto is checked first, then annexes II and III.
 * Every message is added to the inherited declarationValidationResult.
 */
public class Modelo1IMIValidator extends DeclaracaoModelValidator
{

	/**
	 * Keys read here are "ValidateFields", "TipoEntrega", "PedidoNRAU" and
	 * "IMI01AlterarIndAmbNRAU".
	 */
	private Map<String,String> initialValues;
	
	//Valores necessários aos anexos
    private	QuadroInicial quadroInicial;
    /**
     * Set by validaRosto and read by the annex validators, so validaRosto must run before
     * validaAnexoII and validaAnexoIII.
     */
    private Quadro1 quadro1Rosto;
    private Quadro3 quadro3Rosto;
    private Quadro6 quadro6Rosto;
    /**
     * The instance is kept, not just its result, because the annex III validator calls
     * getCodFraccoesProp on it after its validate has run.
     */
    private Quadro3Validator quadro3ValRosto;
    
    public Modelo1IMIValidator(Map<String,String> initialValues){
    	this.initialValues = initialValues;
    }

    /**
     * Method to validate the complete tax declaration
     * @param   declaracaoModel the tax declaration to be validated
     * @return  the tax declaration validation result
     */
    protected ValidationResult validateDeclaration(DeclaracaoModel declaracaoModel ) 
    {
        declarationValidationResult = new ValidationResult();

        // new Boolean(String) is true only for "true", ignoring case. A missing key gives false,
        // and then an empty result is returned with nothing checked.
        boolean validateFields = new Boolean(initialValues.get("ValidateFields")).booleanValue();
        if (validateFields) {         
	        try {
	            // Rosto
	            RostoModel rosto = (RostoModel) declaracaoModel.getAnexo(RostoModel.class);
	
	            // Must come first, because it fills the fields that the annex checks depend on.
	            validaRosto( rosto);
	
				// Anexo II
				AnexoIIModel anexoii = (AnexoIIModel) declaracaoModel.getAnexo(AnexoIIModel.class);
				validaAnexoII (anexoii);
				
				// Anexo III
				AnexoIIIModel anexoiii = (AnexoIIIModel) declaracaoModel.getAnexo(AnexoIIIModel.class);
				validaAnexoIII (anexoiii);
	            
	       }catch (InterruptedException ie) {
	                // Quadros em falta: logar erro
	                Logger.getDefault().getWrapper().error(ie.getMessage());
	                // A missing quadro is signalled by InterruptedException. The caller then gets
	                // null rather than a partial result.
	                return null;
	       }
        }

        return declarationValidationResult;
    }
    
    private void validaRosto(RostoModel rosto)throws InterruptedException
    {
		// Estas validacoes fazem o papel do validateInternet: se for entrega da declaracao via internet,
		// nao se realizam as validacoes que dizem respeito a tabelas ou outras entregas de documentos (ex.: quadro 7 do Rosto) 
    	ValidationResult result;
		 //Verificar se é um entrega via web ou xml
		boolean isInternet = false;
		String tipoEntrega = initialValues.get("TipoEntrega");
    	  // Only "I" and "C" count as internet delivery. Any other value, including a missing key,
    	  // does not, and Quadro 7 is then validated.
    	  if("I".equals(tipoEntrega) ||"C".equals(tipoEntrega))
      			isInternet = true;
        
        //descrição do pedido de pedido de constituição/alteração de data de incidência
        String pedidoNRAU = initialValues.get("PedidoNRAU");
        
        // Indicativo de Ambiente da entrega
        boolean altIndAmbNRAU = new Boolean(initialValues.get("IMI01AlterarIndAmbNRAU")).booleanValue();
        
		//
		// Valida Quadro Inicial
		//
        this.quadroInicial = (QuadroInicial) rosto.getQuadro(QuadroInicial.class.getSimpleName());
		result = new QuadroInicialValidator().validateQuadroInicial(quadroInicial);
		declarationValidationResult.addAllFrom(result);
		
		//
		// Valida Quadro 1 - Identificação do(s) sujeito(s) passivo(s) do imposto
		//
		this.quadro6Rosto = ((Quadro6) rosto.getQuadro(Quadro6.class.getSimpleName()));
		// Quadro 6 is fetched before this line because the Quadro 1 validator also needs it.
		this.quadro1Rosto = (Quadro1) rosto.getQuadro(Quadro1.class.getSimpleName());
    	result = new Quadro1Validator().validate(quadroInicial, quadro1Rosto, quadro6Rosto, isInternet, tipoEntrega, pedidoNRAU, altIndAmbNRAU);
		declarationValidationResult.addAllFrom(result);
		
		//
		// Valida Quadro 2 - Identificação de Outro(s) sujeito(s) passivo(s) do imposto
		//
		Quadro2 quadro2 = (Quadro2) rosto.getQuadro(Quadro2.class.getSimpleName());
		result = new Quadro2Validator().validateQuadro2(quadro1Rosto, quadro2);
		declarationValidationResult.addAllFrom(result);
		
		//
		// Valida Quadro 3 - Dados relativos à matéria colectável
		//
		this.quadro3Rosto = (Quadro3) rosto.getQuadro(Quadro3.class.getSimpleName());
		// This instance must have validated before the annexes use it.
		quadro3ValRosto = new Quadro3Validator();
		result = quadro3ValRosto.validate(quadroInicial, quadro1Rosto, quadro2, quadro3Rosto, tipoEntrega);
		declarationValidationResult.addAllFrom(result);
		
		//
		// Valida Quadro 4 - Dados relativos ao local da matéria colectável
		//
		Quadro4 quadro4 = (Quadro4) rosto.getQuadro(Quadro4.class.getSimpleName());
	    result = new Quadro4Validator().validate(quadroInicial, quadro1Rosto, quadro4);
		declarationValidationResult.addAllFrom(result);
		
		//
		// Valida Quadro 5 - Delegação de poderes / Declaração de IBAN / Apresentação de Declarações Anteriores
		//
		Quadro5 quadro5 = (Quadro5) rosto.getQuadro(Quadro5.class.getSimpleName());
		result = new Quadro5Validator().validate(quadroInicial, quadro1Rosto, quadro5);
		declarationValidationResult.addAllFrom(result);
		
	  	//
		// Valida Quadro 6 - Identificação do requerente/comunicante
		//
		result = new Quadro6Validator().validate(quadroInicial, quadro1Rosto, quadro5, quadro6Rosto, isInternet);
		declarationValidationResult.addAllFrom(result);
		
        //
        // Valida Quadro 7 e respetiva tabela
        // Se NAO for entrega por internet ou CD ROM
        // Estando em cada isInternet: Se TRUE, não valida
        //
        if (!isInternet){    	  
    	   Quadro7 quadro7 = (Quadro7) rosto.getQuadro(Quadro7.class.getSimpleName());
    	   Quadro1 quadro1 =   (Quadro1) rosto.getQuadro(Quadro1.class.getSimpleName());
    	   result = new Quadro7Validator().validate(quadroInicial, quadro1, quadro3Rosto, quadro7);
    	   declarationValidationResult.addAllFrom(result);
       }
    }
    
    private void validaAnexoII(AnexoIIModel anexoii)throws InterruptedException
    {
		// Anexo II
		if (anexoii == null || anexoii.isEmpty())
		{
		    ValidationResult result = new pt.prirotia.modelo1imi.validator.anexoii.Quadro1Validator().validate(quadroInicial);
		    declarationValidationResult.addAllFrom(result);
		    
		}
		else
		{
		    pt.prirotia.modelo1imi.model.anexoii.Quadro1 quadro1 = (pt.prirotia.modelo1imi.model.anexoii.Quadro1) anexoii.getQuadro(pt.prirotia.modelo1imi.model.anexoii.Quadro1.class.getSimpleName());
		    ValidationResult result = new pt.prirotia.modelo1imi.validator.anexoii.Quadro1Validator().validate(quadroInicial, quadro1Rosto, quadro3ValRosto, quadro1);
		    declarationValidationResult.addAllFrom(result);
		}
    }
    
    private void validaAnexoIII(AnexoIIIModel anexoiii)throws InterruptedException
    {
		// Anexo III
		if (anexoiii == null || anexoiii.isEmpty())
		{
		    ValidationResult result = new pt.prirotia.modelo1imi.validator.anexoiii.Quadro1Validator().validate(quadroInicial);
		    declarationValidationResult.addAllFrom(result);
		}
		else
		{
		    pt.prirotia.modelo1imi.model.anexoiii.Quadro1 quadro1 = (pt.prirotia.modelo1imi.model.anexoiii.Quadro1) anexoiii.getQuadro(pt.prirotia.modelo1imi.model.anexoiii.Quadro1.class.getSimpleName());
		    ValidationResult result = new pt.prirotia.modelo1imi.validator.anexoiii.Quadro1Validator().validate(quadroInicial, quadro1Rosto, quadro3Rosto, quadro3ValRosto, quadro1);
		    declarationValidationResult.addAllFrom(result);
		}
    }
    
    /**
     * Fills {0} of the pattern with the row number. The row is passed as a String so MessageFormat
     * applies no number grouping. For example, row 1000 stays "1000" and does not become "1,000".
     */
    public static String generateLink(int row, MessageFormat messageFormat)
	{
		final String[] params =
		    { String.valueOf(row), };
		return messageFormat.format(params);
	}
}
