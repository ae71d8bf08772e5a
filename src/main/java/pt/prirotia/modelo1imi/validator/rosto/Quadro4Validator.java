/*
 * Checks the property-location section (Quadro 4) against a set of coded rules and returns one
 * ValidationResult with a DeclValidationMessage for each rule broken. Each message points at a
 * field path built from the "aRosto.qQuadro4.f" prefix plus a field name. The three-argument
 * validate reads the property type from QuadroInicial and the motive and declaration type from
 * Quadro1. Those values switch individual rules on or off, while Quadro4 supplies the fields being
 * checked. The one-argument validate required by the Validator interface always returns an empty
 * result, so only the three-argument form checks anything.
 */
package pt.prirotia.modelo1imi.validator.rosto;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro4;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.util.IMI01;
import pt.prirotia.modelo1imi.util.Motivo;
import pt.prirotia.modelo1imi.util.PredioLoc;
import pt.prirotia.modelo1imi.util.TipoPredio;
import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.util.StringUtil;

/**
 *<b>Validates the Quadro 4 of the model 1 IMI.
 *</b>
 */

public class Quadro4Validator implements Validator<Quadro4> {

    // Tamanho do campo ruaDescr
    private static final int RUA_DESCR_SIZE = 1024;
    // Tamanho do campo lugarDescr
    private static final int LUGAR_DESCR_SIZE = 60;
    // caracteres permitidos no campo numero
    private static final String NUMERO_ALLOWED_CHARACTERS = "1234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ -/";

    private static final String linkToAnexo = "aRosto";

    private static final String linkToQuadro = linkToAnexo + ".qQuadro4";

    /**
     * Field paths are this prefix followed by the field name, so "avRuaPraca" becomes
     * "aRosto.qQuadro4.favRuaPraca".
     */
    private static final String linkToCampo = linkToQuadro + ".f";

    /**
     * All rules run in sequence and add messages to one result without stopping early. Once
     * quadro4 is non-null, quadroInicial and quadro1 are dereferenced straight away, so callers
     * must pass both.
     */
    public ValidationResult validate(final QuadroInicial quadroInicial, final Quadro1 quadro1, final Quadro4 quadro4) throws InterruptedException {
        ValidationResult result = new ValidationResult();
        // verificar se quadro 4 esta preenchido
        if (quadro4 != null) {
            // Regras do Quadro 4
            // Regra R41 (Obrigatória - Quadro_? campo a definir)
            // Urbano Misto
            final String rua = quadro4.getAvRuaPraca();
            final String tipoPredioAvaliar = quadroInicial.getTipoPredioAvaliar();
            final String motivo = quadro1.getMotivo();
            final String tipoDeclaracao = quadro1.getTipoDeclaracao();

            // When the IMI01 penhora test holds for the declaration type, R41 is skipped. The same
            // test also gates R46, R47/R48 and R415 to R418.
            if (!IMI01.isTipoPenhoraAutomatica(tipoDeclaracao)) {
                if (StringUtil.isEmpty(rua)){
                    result.add(new DeclValidationMessage("rq41", linkToCampo + "avRuaPraca", new String[]{linkToCampo + "avRuaPraca"}));
                }
            }

            // Regra R42 (Obrigatória - Quadro_? campo a definir)
            if ((!StringUtil.isEmpty(rua)) && (rua.length() > RUA_DESCR_SIZE)){
                // The limit is RUA_DESCR_SIZE, so a street of 1024 characters passes and one of
                // 1025 is flagged.
                result.add(new DeclValidationMessage("rq42", linkToCampo + "avRuaPraca", new String[]{linkToCampo + "avRuaPraca"}));
            }
            // tipoNumero
            final String tipoNumero = quadro4.getTipoNumero();
            // Regra R43 (Obrigatória - Quadro_? campo a definir):
            if (TipoPredio.isTipoPredioMandatoryTipoNumero(tipoPredioAvaliar)) {
                // Urbano Misto
                if (StringUtil.isEmpty(tipoNumero)) {
                    result.add(new DeclValidationMessage("rq43", linkToCampo + "tipoNumero", new String[]{linkToCampo + "tipoNumero"}));
                }

                // Regra R44 (Obrigatória - Quadro_? campo a definir)
                if (PredioLoc.getLoteDescr(tipoNumero) == null) {
                    // R44 is not nested under R43's check, so it runs whatever R43 found.
                    result.add(new DeclValidationMessage("rq44", linkToCampo + "tipoNumero", new String[]{linkToCampo + "tipoNumero"}));
                }
            }
            // numero
            final String numero = quadro4.getNumero();

            // Urbano Misto
            // Regra R45 (Obrigatória - Quadro_? campo a definir)
            if (TipoPredio.isTipoPredioMandatoryTipoNumero(tipoPredioAvaliar) || (!StringUtil.isEmpty(tipoNumero))) {
                // An empty motive is treated like a non-general-assessment motive, so a missing
                // numero is flagged in that case too.
                if ((StringUtil.isEmpty(motivo) || !Motivo.isAvaliacaoGeral(Motivo.getMotivoId(motivo))) && (StringUtil.isEmpty(numero))) {
                    // The PredioLoc description for tipoNumero is passed as the message argument.
                    result.add(new DeclValidationMessage("rq45", linkToCampo + "numero", new String[]{linkToCampo + "numero"}, new String[]{PredioLoc.getLoteDescr(tipoNumero)}));
                }
                // Regra R46 (Obrigatória - Quadro_? campo a definir)
                if ((!StringUtil.isEmpty(tipoNumero)) && (!StringUtil.isEmpty(numero))) {
                    if ((!IMI01.isTipoPenhoraAutomatica(tipoDeclaracao)) && ((StringUtil.isEmpty(motivo) || !Motivo.isAvaliacaoGeral(Motivo.getMotivoId(motivo))))) {
                        final String numeroUcase = numero.toUpperCase();
                        // Upper-casing first lets lower-case letters match the allowed set, which
                        // holds only digits, A to Z, space, hyphen and slash.
                        if (!StringUtil.in(numeroUcase, NUMERO_ALLOWED_CHARACTERS)) {
                            result.add(new DeclValidationMessage("rq46", linkToCampo + "numero", new String[]{linkToCampo + "numero"}, new String[]{PredioLoc.getLoteDescr(tipoNumero)}));
                        }
                    }
                }
            }
            // lugarDescr
            final String lugar = quadro4.getLugar();
            // Regra R47 (Obrigatória - Quadro_? campo a definir)
            if ((!IMI01.isTipoPenhoraAutomatica(tipoDeclaracao)) && (StringUtil.isEmpty(lugar))) {
                // Because this is an else-if chain, at most one of R47, R48 and R49 fires. For
                // example, with a non-penhora type and a 61-character lugar, R47 fails (lugar not
                // empty), R48 fails (not penhora) and R49 fires.
                result.add(new DeclValidationMessage("rq47", linkToCampo + "lugar", new String[]{linkToCampo + "lugar"}));
            } else if (IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && (StringUtil.isEmpty(lugar)) && (StringUtil.isEmpty(rua))) {
                // Regra R48 (Obrigatória - Quadro_? campo a definir)
                result.add(new DeclValidationMessage("rq48", linkToCampo + "lugar", new String[]{linkToCampo + "lugar", linkToCampo + "avRuaPraca"}));
            } else if ((!StringUtil.isEmpty(lugar)) && (lugar.length() > LUGAR_DESCR_SIZE)) {
                // Regra R49 (Obrigatória - Quadro_? campo a definir)
                result.add(new DeclValidationMessage("rq49", linkToCampo + "lugar", new String[]{linkToCampo + "lugar"}));
            }

            // codPostalCompleto
            final String codPostalCompleto = quadro4.getCodPostal();
            // Regra R419 (Obrigatória - Quadro_? campo a definir)
            if (StringUtil.isEmpty(codPostalCompleto)) {
                result.add(new DeclValidationMessage("rq419", linkToCampo + "codPostal", new String[]{linkToCampo + "codPostal"}));
            }
            // Regra R420 (Obrigatória - Quadro_? campo a definir)
            // O campo codPostal tem o formato NNNN-NNN: os 4 primeiros digitos estao nos idx 0-4 e os 3 ultimos nos idx 5-8
            if (!StringUtil.isEmpty(codPostalCompleto)) {
                // The parsed numbers are kept nowhere; the parsing is used only for the exception
                // it throws, and that exception chooses between rq420 and rq421.
                try {
                    // For "1000-001" this reads "1000" and the next line reads "001", so the
                    // separator at index 4 is never checked. Any string shorter than 8 characters
                    // throws StringIndexOutOfBoundsException and gives rq420. "100-0001" yields
                    // "100-", which throws NumberFormatException and gives rq421.
                    final long cp4 = Long.parseLong(codPostalCompleto.substring(0, 4));
                    final long cp3 = Long.parseLong(codPostalCompleto.substring(5, 8));
                } catch (final StringIndexOutOfBoundsException e) {
                    // Regra R420
                    result.add(new DeclValidationMessage("rq420", linkToCampo + "codPostal", new String[]{linkToCampo + "codPostal"}));
                } catch (final NumberFormatException e) {
                    // Regra R421
                    result.add(new DeclValidationMessage("rq421", linkToCampo + "codPostal", new String[]{linkToCampo + "codPostal"}));
                }

                // This length check runs separately from the parsing, so "1000-0012" parses
                // cleanly (the last part read is "001") but is still flagged here.
                if (codPostalCompleto.length() > 8) {
                    // Regra R421
                    result.add(new DeclValidationMessage("rq421", linkToCampo + "codPostal", new String[]{linkToCampo + "codPostal"}));
                }
            }
            // localizacao
            final String localizacao = quadro4.getFreguesia();
            // Regra R412 (Obrigatória - Quadro_? campo a definir)
            if (StringUtil.isEmpty(localizacao)) {
                result.add(new DeclValidationMessage("rq412", linkToCampo + "freguesia", new String[]{linkToCampo + "freguesia"}));
            }
            // Regra R422 (Obrigatória - Quadro_? campo a definir)
            if ((!StringUtil.isEmpty(localizacao)) && (localizacao.length() < 6)) {
                result.add(new DeclValidationMessage("rq422", linkToCampo + "freguesia", new String[]{linkToCampo + "freguesia"}));
            }
            // Regra R423 (Obrigatória - Quadro_? campo a definir)
            if (((!StringUtil.isEmpty(localizacao)) && (localizacao.length() > 6)) || ((!StringUtil.isEmpty(localizacao)) && ((localizacao.length() < 4) || (!StringUtil.isNumeric(localizacao.substring(0,4))))) || ((!StringUtil.isEmpty(localizacao)) && (!StringUtil.isAlphaNumeric(localizacao.substring(4))))) {
               // Order of evaluation matters here. When the length is below 4, the second disjunct
               // is already true, so substring(4) in the third is never reached. For example,
               // "12ab" triggers both R422 and R423, while "1106AB" passes both because "1106" is
               // numeric and "AB" is alphanumeric.
               result.add(new DeclValidationMessage("rq423", linkToCampo + "freguesia", new String[]{linkToCampo + "freguesia"}));
            }

            // conservatoria
            final String conserv = quadro4.getConservatoria();
            // num. registo
            final String numRegisto = quadro4.getNumRegisto();
            // Regra R413 (Obrigatória - Quadro_? campo a definir):
            if ((StringUtil.isEmpty(motivo) || !Motivo.isAvaliacaoGeral(Motivo.getMotivoId(motivo))) && (StringUtil.isEmpty(conserv) && !StringUtil.isEmpty(numRegisto))) {
                // A registration number needs a conservatoria unless the motive is a general
                // assessment.
                result.add(new DeclValidationMessage("rq413", linkToCampo + "conservatoria", new String[]{linkToCampo + "conservatoria"}));
            }

            // Regra R414 (Obrigatória - Quadro_? campo a definir):
            if ((!StringUtil.isEmpty(conserv)) && (StringUtil.isEmpty(numRegisto))) {
                // The reverse pairing carries no motive exemption: a conservatoria always needs a
                // registration number.
                result.add(new DeclValidationMessage("rq414", linkToCampo + "numRegisto", new String[]{linkToCampo + "numRegisto"}));
            }
            // The four boundaries are checked only against tipoNumero below, never against each
            // other.
            final String norte = quadro4.getNorte();
            final String sul = quadro4.getSul();
            final String nascente = quadro4.getNascente();
            final String poente = quadro4.getPoente();

            // Regra R415
            if (StringUtil.isEmpty(tipoNumero) || (PredioLoc.isLote(tipoNumero))) {
                // When tipoNumero is empty or a lote, each missing boundary raises its own rule,
                // so four empty boundaries give four messages unless the declaration type is
                // penhora.
                if (StringUtil.isEmpty(norte) && (!IMI01.isTipoPenhoraAutomatica(tipoDeclaracao))) {
                    result.add(new DeclValidationMessage("rq415", linkToCampo + "norte", new String[]{linkToCampo + "norte"}));
                }
                // Regra R416
                if (StringUtil.isEmpty(sul) && (!IMI01.isTipoPenhoraAutomatica(tipoDeclaracao))) {
                    result.add(new DeclValidationMessage("rq416", linkToCampo + "sul", new String[]{linkToCampo + "sul"}));
                }
                // Regra R417
                if (StringUtil.isEmpty(nascente) && (!IMI01.isTipoPenhoraAutomatica(tipoDeclaracao))) {
                    result.add(new DeclValidationMessage("rq417", linkToCampo + "nascente", new String[]{linkToCampo + "nascente"}));
                }
                // Regra R418
                if (StringUtil.isEmpty(poente) && (!IMI01.isTipoPenhoraAutomatica(tipoDeclaracao))) {
                    result.add(new DeclValidationMessage("rq418", linkToCampo + "poente", new String[]{linkToCampo + "poente"}));
                }
            } else if ((!StringUtil.isEmpty(tipoNumero)) && (PredioLoc.isNumero(tipoNumero))) {
                // With a numero type, filling any boundary gives a single rq424 on tipoNumero. A
                // tipoNumero that is neither lote nor numero gets no boundary rule.
                if ((!StringUtil.isEmpty(norte)) || (!StringUtil.isEmpty(sul)) || (!StringUtil.isEmpty(nascente)) || (!StringUtil.isEmpty(poente))) {
                    // Regra R424
                    result.add(new DeclValidationMessage("rq424", linkToCampo + "tipoNumero", new String[]{linkToCampo + "tipoNumero"}));
                }
            }
        } else {
            // Since quadro4 is null at this point, the text ends with "null". Callers receive this
            // exception instead of a result.
            throw new InterruptedException("Quadro 4 do Rosto está a null: " + quadro4);
        }
        return result;
    }

    /**
     * This method builds no messages at all, whatever obj holds.
     */
    @Override
    public ValidationResult validate(final Quadro4 obj){
        final ValidationResult result = new ValidationResult();
        return result;
    }

}
