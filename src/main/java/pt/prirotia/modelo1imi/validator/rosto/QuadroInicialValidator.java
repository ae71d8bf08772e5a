/*
 * Checks that QuadroInicial names a property type to evaluate, reporting rq102 against the whole
 * table path when it is empty. The Validator interface method returns an empty result, so the
 * check runs only through validateQuadroInicial.
 */
package pt.prirotia.modelo1imi.validator.rosto;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.util.StringUtil;

public class QuadroInicialValidator implements Validator<QuadroInicial> {

    public final static String linkToAnexo = "aRosto";
    public final static String linkToQuadro = linkToAnexo + ".qQuadroInicial";
    public final static String linkToCampo = linkToQuadro + ".f";

    public ValidationResult validateQuadroInicial(QuadroInicial quadroInicial) throws InterruptedException {
        ValidationResult result = new ValidationResult();

        // A null table aborts with InterruptedException instead of producing a message.
        if (quadroInicial == null) {
            throw new InterruptedException("Quadro Inicial do Rosto está a null: " + quadroInicial);
        }

        String tipoPredioAvaliar = quadroInicial.getTipoPredioAvaliar();

        // The focus and field list use the table path aRosto.qQuadroInicial, not a field path.
        if (StringUtil.isEmpty(tipoPredioAvaliar)) {
            result.add(new DeclValidationMessage("rq102", linkToQuadro, new String[]{linkToQuadro}));
        }

        return result;
    }

    public ValidationResult validate(QuadroInicial quadroInicial) {
        return new ValidationResult();
    }
}
