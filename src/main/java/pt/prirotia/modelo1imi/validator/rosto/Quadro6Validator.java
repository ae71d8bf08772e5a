/*
 * Checks the dates, building age and fact date of a Quadro6 against fixed bounds and against the
 * reception date held in Quadro1. Each failure is added to a JGoodies ValidationResult as a coded
 * DeclValidationMessage, and the result is returned. The five-argument validate chooses one of
 * three paths from the property type in QuadroInicial: terreno and loteamento get reduced checks,
 * and every other type gets the full set. All three paths call validateDataFacto and add to the
 * same result object. Quadro5 is read only on the full path, for its afectacao code.
 */
package pt.prirotia.modelo1imi.validator.rosto;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro5;
import pt.prirotia.modelo1imi.model.rosto.Quadro6;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.util.IMI01;
import pt.prirotia.modelo1imi.util.Motivo;
import pt.prirotia.modelo1imi.util.SubMotivo;
import pt.prirotia.modelo1imi.util.TipoPredio;
import pt.opensoft.dmo.DMObject;
import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.util.Date;
import pt.opensoft.util.StringUtil;

public class Quadro6Validator implements Validator<Quadro6> {

    /**
     * Lowest accepted year for the date fields; its string form is also the argument of every
     * too-early message.
     */
    private final static int ANO_INICIAL = 1850;
    /**
     * Quadro5 afectacao code for which any dtLicencaUtilizacao value is refused with rq622.
     */
    private final static String PREDIO_NAO_LICENCIADO = "7";

    /**
     * Field paths are linkToCampo plus the field name, so "dtOcupacao" gives
     * "aRosto.qQuadro6.fdtOcupacao"; each message uses such a path as its focus and in its field
     * list.
     */
    public final static String linkToAnexo = "aRosto";
    public final static String linkToQuadro = linkToAnexo + ".qQuadro6";
    public final static String linkToCampo = linkToQuadro + ".f";

    /**
     * Entry point with the full context; the one-argument validate returns an empty result. A null
     * quadro6 is not reported as a message but aborts with InterruptedException, which callers
     * must handle.
     */
    public ValidationResult validate(QuadroInicial quadroInicial, Quadro1 quadro1, Quadro5 quadro5, Quadro6 quadro6, boolean isInternet) throws InterruptedException {
        ValidationResult result = new ValidationResult();

        if (quadro6 == null) {
            throw new InterruptedException("Quadro 6 do Rosto está a null: " + quadro6);
        }

        // The terreno and loteamento branches return early, so none of the checks below run for
        // them.
        String tipoPredioAvaliar = quadroInicial.getTipoPredioAvaliar();
        //se o imóvel a avaliar for do tipo terreno ou loteamento as validações devem ser reduzidas
        if (TipoPredio.isTerreno(tipoPredioAvaliar)) {
            return validateOutrosElementosTerreno(quadro1, quadro6, isInternet, result);
        } else if (TipoPredio.isLoteamento(tipoPredioAvaliar)) {
            return validateOutrosElementosLoteamento(quadro1, quadro6, isInternet, result);
        }

        // Empty is detected by equality with DMObject.NULL_DATE, and the after calls below have no
        // null check, so they rely on this getter never returning null. Each of the five dates
        // gets the same three checks: year before 1850, after a new Date(), after the reception
        // date.
        Date dataUtilizacao = quadro6.getDtLicencaUtilizacaoValidate();
        // For example, a date in 1849 gives rq61 with argument "1850", and NULL_DATE skips the
        // check.
        if (!DMObject.NULL_DATE.equals(dataUtilizacao) && dataUtilizacao.getYear() < ANO_INICIAL) {
            result.add(new DeclValidationMessage("rq61", linkToCampo + "dtLicencaUtilizacao", new String[]{linkToCampo + "dtLicencaUtilizacao"}, new String[]{String.valueOf(ANO_INICIAL)}));
        }

        if (dataUtilizacao.after(new Date())) {
            result.add(new DeclValidationMessage("rq62", linkToCampo + "dtLicencaUtilizacao", new String[]{linkToCampo + "dtLicencaUtilizacao"}));
        }

        // A null afectacao skips this check.
        if (quadro5.getAfectacao() != null && quadro5.getAfectacao().equals(PREDIO_NAO_LICENCIADO) && !dataUtilizacao.equals(DMObject.NULL_DATE)) {
            result.add(new DeclValidationMessage("rq622", linkToCampo + "dtLicencaUtilizacao", new String[]{linkToCampo + "dtLicencaUtilizacao"}));
        }

        // A null reception date skips every comparison against it, here and for the later dates;
        // when present, its toString is the message argument.
        Date dataRecepcao = quadro1.getDataRecepcao();
        if (dataRecepcao != null && dataUtilizacao.after(dataRecepcao)) {
            result.add(new DeclValidationMessage("rq63", linkToCampo + "dtLicencaUtilizacao", new String[]{linkToCampo + "dtLicencaUtilizacao"}, new String[]{dataRecepcao.toString()}));
        }

        Date dataObras = quadro6.getDtConclusaoObrasValidate();
        if (!DMObject.NULL_DATE.equals(dataObras) && dataObras.getYear() < ANO_INICIAL) {
            result.add(new DeclValidationMessage("rq64", linkToCampo + "dtConclusaoObras", new String[]{linkToCampo + "dtConclusaoObras"}, new String[]{String.valueOf(ANO_INICIAL)}));
        }

        if (dataObras.after(new Date())) {
            result.add(new DeclValidationMessage("rq65", linkToCampo + "dtConclusaoObras", new String[]{linkToCampo + "dtConclusaoObras"}));
        }

        if (dataRecepcao != null && dataObras.after(dataRecepcao)) {
            result.add(new DeclValidationMessage("rq66", linkToCampo + "dtConclusaoObras", new String[]{linkToCampo + "dtConclusaoObras"}, new String[]{dataRecepcao.toString()}));
        }

        Date dataUrbano = quadro6.getDtPassagemUrbanoValidate();
        if (!DMObject.NULL_DATE.equals(dataUrbano) && dataUrbano.getYear() < ANO_INICIAL) {
            result.add(new DeclValidationMessage("rq67", linkToCampo + "dtPassagemUrbano", new String[]{linkToCampo + "dtPassagemUrbano"}, new String[]{String.valueOf(ANO_INICIAL)}));
        }

        if (dataUrbano.after(new Date())) {
            result.add(new DeclValidationMessage("rq68", linkToCampo + "dtPassagemUrbano", new String[]{linkToCampo + "dtPassagemUrbano"}));
        }

        if (dataRecepcao != null && dataUrbano.after(dataRecepcao)) {
            result.add(new DeclValidationMessage("rq69", linkToCampo + "dtPassagemUrbano", new String[]{linkToCampo + "dtPassagemUrbano"}, new String[]{dataRecepcao.toString()}));
        }

        Date dataOcupacao = quadro6.getDtOcupacaoValidate();
        if (!DMObject.NULL_DATE.equals(dataOcupacao) && dataOcupacao.getYear() < ANO_INICIAL) {
            result.add(new DeclValidationMessage("rq610", linkToCampo + "dtOcupacao", new String[]{linkToCampo + "dtOcupacao"}, new String[]{String.valueOf(ANO_INICIAL)}));
        }

        if (dataOcupacao.after(new Date())) {
            result.add(new DeclValidationMessage("rq611", linkToCampo + "dtOcupacao", new String[]{linkToCampo + "dtOcupacao"}));
        }

        if (dataRecepcao != null && dataOcupacao.after(dataRecepcao)) {
            result.add(new DeclValidationMessage("rq612", linkToCampo + "dtOcupacao", new String[]{linkToCampo + "dtOcupacao"}, new String[]{dataRecepcao.toString()}));
        }

        Date dataIniObras = quadro6.getInicioContrucaoObraValidate();
        if (!DMObject.NULL_DATE.equals(dataIniObras) && dataIniObras.getYear() < ANO_INICIAL) {
            result.add(new DeclValidationMessage("rq613", linkToCampo + "inicioContrucaoObra", new String[]{linkToCampo + "inicioContrucaoObra"}, new String[]{String.valueOf(ANO_INICIAL)}));
        }

        if (dataIniObras.after(new Date())) {
            result.add(new DeclValidationMessage("rq614", linkToCampo + "inicioContrucaoObra", new String[]{linkToCampo + "inicioContrucaoObra"}));
        }

        if (dataRecepcao != null && dataIniObras.after(dataRecepcao)) {
            result.add(new DeclValidationMessage("rq615", linkToCampo + "inicioContrucaoObra", new String[]{linkToCampo + "inicioContrucaoObra"}, new String[]{dataRecepcao.toString()}));
        }

        // Runs before the age checks, so its messages come before theirs in the result.
        validateDataFacto(quadro6, quadro1, isInternet, result);

        String idadePredioS = quadro6.getIdadePredio();
        // Stays 0 when the field is empty or unparsable, so those cases pass the range checks. For
        // example, "abc" gives only rq616, "-3" gives rq617, "1000" gives rq618, and 0 to 999
        // pass.
        int idadePredio = 0;
        if (!StringUtil.isEmpty(idadePredioS)) {
            try {
                idadePredio = Integer.parseInt(idadePredioS);
            } catch (NumberFormatException e) {
                result.add(new DeclValidationMessage("rq616", linkToCampo + "idadePredio", new String[]{linkToCampo + "idadePredio"}));
            }
        }

        if (idadePredio < 0) {
            result.add(new DeclValidationMessage("rq617", linkToCampo + "idadePredio", new String[]{linkToCampo + "idadePredio"}));
        }

        if (idadePredio > 999) {
            result.add(new DeclValidationMessage("rq618", linkToCampo + "idadePredio", new String[]{linkToCampo + "idadePredio"}));
        }

        String motivo = quadro1.getMotivo();

        // An empty motivo skips this check. For new or penhora-new motives, at least one of
        // dtLicencaUtilizacao, dtConclusaoObras or dtOcupacao must be filled; dtPassagemUrbano and
        // inicioContrucaoObra don't count.
        if (!StringUtil.isEmpty(motivo)) {
            long motivoId = Motivo.getMotivoId(motivo);
            if (Motivo.isNovo(motivoId) || Motivo.isPenhoraNovo(motivoId)) {
                if (DMObject.NULL_DATE.equals(dataUtilizacao) && DMObject.NULL_DATE.equals(dataObras) && DMObject.NULL_DATE.equals(dataOcupacao)) {
                    // The focus is dtLicencaUtilizacao, but the message lists all three fields.
                    result.add(new DeclValidationMessage("rq619", linkToCampo + "dtLicencaUtilizacao", new String[]{linkToCampo + "dtLicencaUtilizacao", linkToCampo + "dtConclusaoObras", linkToCampo + "dtOcupacao"}));
                }
            }
        }

        return result;
    }

    /**
     * dtLicencaUtilizacao, dtOcupacao, inicioContrucaoObra and idadePredio must be left unset, and
     * each one read as non-null through its raw getter gives rq621. dtPassagemUrbano gets the
     * usual three date checks, and dtConclusaoObras is not examined at all.
     */
    private ValidationResult validateOutrosElementosTerreno(Quadro1 quadro1, Quadro6 quadro6, boolean isInternet, ValidationResult result) {

        if (quadro6.getDtLicencaUtilizacao() != null) {
            result.add(new DeclValidationMessage("rq621", linkToCampo + "dtLicencaUtilizacao", new String[]{linkToCampo + "dtLicencaUtilizacao"}));
        }

        Date dataUrbano = quadro6.getDtPassagemUrbanoValidate();
        String tipoDeclaracao = quadro1.getTipoDeclaracao();
        // dtPassagemUrbano is required unless IMI01 classes the declaration type as penhora,
        // automatic penhora or oficiosa.
        if (DMObject.NULL_DATE.equals(dataUrbano) && !IMI01.isTipoPenhora(tipoDeclaracao) && !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) && !IMI01.isTipoOficiosa(tipoDeclaracao)) {
            result.add(new DeclValidationMessage("rq620", linkToCampo + "dtPassagemUrbano", new String[]{linkToCampo + "dtPassagemUrbano"}));
        }

        // Compares against the literal 1850 while the message argument comes from ANO_INICIAL, so
        // both must change together; the same holds in the loteamento path and in
        // validateDataFacto.
        if (!DMObject.NULL_DATE.equals(dataUrbano) && dataUrbano.getYear() < 1850) {
            result.add(new DeclValidationMessage("rq67", linkToCampo + "dtPassagemUrbano", new String[]{linkToCampo + "dtPassagemUrbano"}, new String[]{String.valueOf(ANO_INICIAL)}));
        }

        if (dataUrbano.after(new Date())) {
            result.add(new DeclValidationMessage("rq68", linkToCampo + "dtPassagemUrbano", new String[]{linkToCampo + "dtPassagemUrbano"}));
        }

        Date dataRecepcao = quadro1.getDataRecepcao();
        if (dataRecepcao != null && dataUrbano.after(dataRecepcao)) {
            result.add(new DeclValidationMessage("rq69", linkToCampo + "dtPassagemUrbano", new String[]{linkToCampo + "dtPassagemUrbano"}, new String[]{dataRecepcao.toString()}));
        }

        if (quadro6.getDtOcupacao() != null) {
            result.add(new DeclValidationMessage("rq621", linkToCampo + "dtOcupacao", new String[]{linkToCampo + "dtOcupacao"}));
        }

        if (quadro6.getInicioContrucaoObra() != null) {
            result.add(new DeclValidationMessage("rq621", linkToCampo + "inicioContrucaoObra", new String[]{linkToCampo + "inicioContrucaoObra"}));
        }

        validateDataFacto(quadro6, quadro1, isInternet, result);

        if (quadro6.getIdadePredio() != null) {
            result.add(new DeclValidationMessage("rq621", linkToCampo + "idadePredio", new String[]{linkToCampo + "idadePredio"}));
        }

        return result;
    }

    /**
     * Same as the terreno path except that a missing dtPassagemUrbano is not reported, whatever
     * the declaration type.
     */
    private ValidationResult validateOutrosElementosLoteamento(Quadro1 quadro1, Quadro6 quadro6, boolean isInternet, ValidationResult result) {

        if (quadro6.getDtLicencaUtilizacao() != null) {
            result.add(new DeclValidationMessage("rq621", linkToCampo + "dtLicencaUtilizacao", new String[]{linkToCampo + "dtLicencaUtilizacao"}));
        }

        Date dataUrbano = quadro6.getDtPassagemUrbanoValidate();

        if (!DMObject.NULL_DATE.equals(dataUrbano) && dataUrbano.getYear() < 1850) {
            result.add(new DeclValidationMessage("rq67", linkToCampo + "dtPassagemUrbano", new String[]{linkToCampo + "dtPassagemUrbano"}, new String[]{String.valueOf(ANO_INICIAL)}));
        }

        if (dataUrbano.after(new Date())) {
            result.add(new DeclValidationMessage("rq68", linkToCampo + "dtPassagemUrbano", new String[]{linkToCampo + "dtPassagemUrbano"}));
        }

        Date dataRecepcao = quadro1.getDataRecepcao();
        if (dataRecepcao != null && dataUrbano.after(dataRecepcao)) {
            result.add(new DeclValidationMessage("rq69", linkToCampo + "dtPassagemUrbano", new String[]{linkToCampo + "dtPassagemUrbano"}, new String[]{dataRecepcao.toString()}));
        }

        if (quadro6.getDtOcupacao() != null) {
            result.add(new DeclValidationMessage("rq621", linkToCampo + "dtOcupacao", new String[]{linkToCampo + "dtOcupacao"}));
        }

        if (quadro6.getInicioContrucaoObra() != null) {
            result.add(new DeclValidationMessage("rq621", linkToCampo + "inicioContrucaoObra", new String[]{linkToCampo + "inicioContrucaoObra"}));
        }

        validateDataFacto(quadro6, quadro1, isInternet, result);

        if (quadro6.getIdadePredio() != null) {
            result.add(new DeclValidationMessage("rq621", linkToCampo + "idadePredio", new String[]{linkToCampo + "idadePredio"}));
        }

        return result;
    }

    /**
     * Reads dtFacto through the raw getter, so null means empty. When isInternet is false, the
     * date is mandatory, must not be before 1850 or after a new Date(), and may have to equal the
     * reception date. When isInternet is true, any value is refused.
     */
    private void validateDataFacto(Quadro6 quadro6, Quadro1 quadro1, boolean isInternet, ValidationResult result) {

        Date dataFacto = quadro6.getDtFacto();
        if (!isInternet) {
            // no caso do preenchimento internet o campo deve ficar vazio
            if (dataFacto == null) {
                // A missing date gives only rq623; the checks on the value are skipped.
                result.add(new DeclValidationMessage("rq623", linkToCampo + "dtFacto", new String[]{linkToCampo + "dtFacto"}));
            }

            if (dataFacto != null) {
                if (dataFacto.getYear() < 1850) {
                    result.add(new DeclValidationMessage("rq624", linkToCampo + "dtFacto", new String[]{linkToCampo + "dtFacto"}, new String[]{String.valueOf(ANO_INICIAL)}));
                }

                if (dataFacto.after(new Date())) {
                    result.add(new DeclValidationMessage("rq625", linkToCampo + "dtFacto", new String[]{linkToCampo + "dtFacto"}));
                }

                Date dataRecepcao = quadro1.getDataRecepcao();
                if (dataRecepcao != null) {
                    // For this submotivo the fact date must be the same date as the reception
                    // date; the message also points at the Quadro1 reception-date and submotivo
                    // fields.
                    if (SubMotivo.isPedidoAvalicaoReclamacaoMatriz(quadro1.getSubMotivo())) {
                        if (!dataRecepcao.isSameDate(dataFacto)) {
                            result.add(new DeclValidationMessage("rq627", linkToCampo + "dtFacto", new String[]{linkToCampo + "dtFacto", "aRosto.qQuadro1.fdataRecepcao", "aRosto.qQuadro1.fsubMotivo"}));
                        }
                    }
                }
            }
        } else {
            // This message carries no field list, unlike the others.
            if (dataFacto != null) {
                result.add(new DeclValidationMessage("rq626", linkToCampo + "dtFacto"));
            }
        }
    }

    /**
     * Required by Validator and always empty, so the real checks run only through the
     * five-argument overload.
     */
    public ValidationResult validate(Quadro6 quadro6) {
        return new ValidationResult();
    }
}
