/*
 * Validates the document-annex counts and the document reception date in section 7 of a property
 * declaration, choosing a rule set from the property type read from the initial section. The
 * four-argument validate creates one ValidationResult, sends it to at most one type-specific
 * method, and that method returns the same result after appending its messages. Each type-specific
 * method first flags fields that must stay empty for that property type. It then calls shared
 * helpers: the common helper checks counts, owners and dates, the default helper checks further
 * counts, and the PHT helper requires annex II. The single-argument validate required by the
 * Validator interface does no checking.
 */
package pt.prirotia.modelo1imi.validator.rosto;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

import java.util.Map;

import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.Quadro7;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.util.TipoPredio;
import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.util.Date;
import pt.opensoft.util.ListHashMap;

public class Quadro7Validator implements Validator<Quadro7> {
    /**
     * Prefix for the message keys. Each field key is built as linkToCampo plus the field name, so
     * the reception date field becomes "aRosto.qQuadro7.fdataRecepcaoDoc".
     */
    public static final String linkToAnexo = "aRosto";
    public static final String linkToQuadro = linkToAnexo + ".qQuadro7";
    public static final String linkToCampo = linkToQuadro + ".f";

    public Quadro7Validator() {
        super();
    }

    /**
     * The property type predicates are tested in a fixed order and the first match wins. A type
     * that matched more than one predicate would only get the rules of the earlier branch.
     * quadro0, quadro1 and quadro3 are dereferenced without null checks, so callers must supply
     * them.
     */
    public ValidationResult validate(QuadroInicial quadro0, Quadro1 quadro1, Quadro3 quadro3, Quadro7 quadro7) throws InterruptedException {
        ValidationResult result = new ValidationResult();
        if (quadro7 == null)
            throw new InterruptedException("Quadro 7 do Rosto está a null");
        String tipoPredio = quadro0.getTipoPredioAvaliar();
        if (TipoPredio.isFraccaoAutonoma(tipoPredio))
            return validateDocAnexosFraccaoAutonoma(quadro1, quadro3, quadro7, result);
        else if (TipoPredio.isTerreno(tipoPredio))
            return validateDocAnexosTerreno(quadro1, quadro3, quadro7, result);
        else if (TipoPredio.isLoteamento(tipoPredio))
            return validateDocAnexosLoteamento(quadro1, quadro3, quadro7, result);
        else if (TipoPredio.isPropTotalSemPartes(tipoPredio))
            return validateDocAnexosMoradia(quadro1, quadro3, quadro7, result);
        else if (TipoPredio.isPropHorizontal(tipoPredio))
            return validateDocAnexosPropHorizontal(quadro1, quadro3, quadro7, result);
        else if (TipoPredio.isPropTotalComPartes(tipoPredio))
            return validateDocAnexosPropHorizontalComPartes(quadro1, quadro3, quadro7, result);
        else if (TipoPredio.isOutros(tipoPredio))
            return validateDocAnexosOutros(quadro1, quadro3, quadro7, result);
        // Reached only when the type matches none of the predicates; the empty result then means
        // no section 7 rule was applied at all.
        return result;
    }

    /**
     * Treats each of ten annex counts as 0 when it is absent and adds rq731 when any of them is
     * positive but no reception date is given. For example, plantasEdificios = 2 with a null
     * dataRecepcaoDoc adds rq731. Negative counts never trigger this rule, and anexoII and
     * anexoIII are not among the counts read here.
     */
    protected static void validateSupl7_12a(Quadro7 quadro7, ValidationResult result) {
        int alvaraLicenca = (quadro7.getAlvaraLicenca() != null ? quadro7.getAlvaraLicenca().intValue() : 0);
        int alvaraLoteamento = (quadro7.getAlvaraLoteamento() != null ? quadro7.getAlvaraLoteamento().intValue() : 0);
        int anexoI = (quadro7.getAnexoI() != null ? quadro7.getAnexoI().intValue() : 0);
        int contratosArrendamento = (quadro7.getContratosArrendamento() != null ? quadro7.getContratosArrendamento().intValue() : 0);
        int escrituraPropHorizontal = (quadro7.getEscrituraPropHorizontal() != null ? quadro7.getEscrituraPropHorizontal().intValue() : 0);
        int licencaUtilizacao = (quadro7.getLicencaUtilizacao() != null ? quadro7.getLicencaUtilizacao().intValue() : 0);
        int plantaImplantacaoEdificios = (quadro7.getPlantaImplantacaoEdificios() != null ? quadro7.getPlantaImplantacaoEdificios().intValue() : 0);
        int plantasEdificios = (quadro7.getPlantasEdificios() != null ? quadro7.getPlantasEdificios().intValue() : 0);
        int plantasLocalizacaoCroquis = (quadro7.getPlantasLocalizacaoCroquis() != null ? quadro7.getPlantasLocalizacaoCroquis().intValue() : 0);
        int projectoViabilidadeConstrutiva = (quadro7.getProjectoViabilidadeConstrutiva() != null ? quadro7.getProjectoViabilidadeConstrutiva().intValue() : 0);
        if (quadro7.getDataRecepcaoDoc() == null && (alvaraLicenca > 0 ||
                alvaraLoteamento > 0 ||
                anexoI > 0 ||
                contratosArrendamento > 0 ||
                escrituraPropHorizontal > 0 ||
                licencaUtilizacao > 0 ||
                plantaImplantacaoEdificios > 0 ||
                plantasEdificios > 0 ||
                plantasLocalizacaoCroquis > 0 ||
                projectoViabilidadeConstrutiva > 0)) {
            result.add(new DeclValidationMessage("rq731", linkToCampo + "dataRecepcaoDoc", new String[]{linkToCampo + "dataRecepcaoDoc"}));
        }
    }

    /**
     * Applies only when both dates are present. The message lists both field keys, so either field
     * can be highlighted when the section 7 date falls before the section 1 reception date.
     */
    protected static void validateSupl7_12b(Quadro1 quadro1, Quadro7 quadro7, ValidationResult result) {
        if (quadro7.getDataRecepcaoDoc() != null && quadro1.getDataRecepcao() != null && quadro7.getDataRecepcaoDoc().before(quadro1.getDataRecepcao())) {
            result.add(new DeclValidationMessage("rq732", linkToCampo + "dataRecepcaoDoc", new String[]{linkToCampo + "dataRecepcaoDoc", "aRosto.qQuadro1.fdataRecepcao"}));
        }
    }

    /**
     * The reference date is a parameter, which lets callers fix "now". The common helper passes a
     * freshly created Date on every run.
     */
    protected static void validateSupl7_12c(pt.opensoft.util.Date currentDate, Quadro7 quadro7, ValidationResult result) {
        if (quadro7.getDataRecepcaoDoc() != null && quadro7.getDataRecepcaoDoc().after(currentDate)) {
            result.add(new DeclValidationMessage("rq733", linkToCampo + "dataRecepcaoDoc", new String[]{linkToCampo + "dataRecepcaoDoc"}));
        }
    }

    private void validateDocAnexosComum(Quadro1 quadro1, Quadro3 quadro3, Quadro7 quadro7, ValidationResult result) {

        Integer nPlantaEdiInt = quadro7.getPlantasEdificios();
        int nPlantaEdi = 0;
        if (nPlantaEdiInt != null)
            nPlantaEdi = nPlantaEdiInt;
        if (nPlantaEdi < 0) {
            result.add(new DeclValidationMessage("rq71", linkToCampo + "plantasEdificios", new String[]{linkToCampo + "plantasEdificios"}));
        }
        if (nPlantaEdi > 999) {
            result.add(new DeclValidationMessage("rq72", linkToCampo + "plantasEdificios", new String[]{linkToCampo + "plantasEdificios"}));
        }

        Integer nCroquisInt = quadro7.getPlantasLocalizacaoCroquis();
        int nCroquis = 0;
        if (nCroquisInt != null)
            nCroquis = nCroquisInt;
        if (nCroquis < 0) {
            result.add(new DeclValidationMessage("rq73", linkToCampo + "plantasLocalizacaoCroquis", new String[]{linkToCampo + "plantasLocalizacaoCroquis"}));
        }
        if (nCroquis > 999) {
            result.add(new DeclValidationMessage("rq74", linkToCampo + "plantasLocalizacaoCroquis", new String[]{linkToCampo + "plantasLocalizacaoCroquis"}));
        }

        Integer nProjInt = quadro7.getProjectoViabilidadeConstrutiva();
        int nProj = 0;
        if (nProjInt != null)
            nProj = nProjInt;
        if (nProj < 0) {
            result.add(new DeclValidationMessage("rq75", linkToCampo + "projectoViabilidadeConstrutiva", new String[]{linkToCampo + "projectoViabilidadeConstrutiva"}));
        }
        if (nProj > 999) {
            result.add(new DeclValidationMessage("rq76", linkToCampo + "projectoViabilidadeConstrutiva", new String[]{linkToCampo + "projectoViabilidadeConstrutiva"}));
        }

        Integer nAnexoIInt = quadro7.getAnexoI();
        int nAnexoI = 0;
        if (nAnexoIInt != null)
            nAnexoI = nAnexoIInt;
        // The owner list is fetched again on each use below; its size bounds the loop.
        int nProprietarios = quadro3.getProprietarios().getList().size();

        if (nAnexoI == 0) {
            // A single owner cannot have two distinct NIFs, so the map is only built for zero or
            // several owners. With zero owners the map stays empty and no message is added.
            if (nProprietarios != 1) {
                // The map serves as a set of distinct NIFs, with each NIF stored as both key and
                // value. Owners with NIFs A, A give size 1 and no message; owners with A, B give
                // size 2 and add rq77.
                Map<Long, Long> propsMap = new ListHashMap(nProprietarios);
                for (int i = 0; i < nProprietarios; i++) {
                    Long nifProp = quadro3.getProprietarios().getList().get(i).getNif();
                    if (!propsMap.containsKey(nifProp))
                        propsMap.put(nifProp, nifProp);
                }
                if (propsMap.size() > 1)
                    result.add(new DeclValidationMessage("rq77", linkToCampo + "anexoI", new String[]{linkToCampo + "anexoI"}));
            }
        }

        if (nAnexoI < 0) {
            result.add(new DeclValidationMessage("rq78", linkToCampo + "anexoI", new String[]{linkToCampo + "anexoI"}));
        }
        if (nAnexoI > 999) {
            result.add(new DeclValidationMessage("rq79", linkToCampo + "anexoI", new String[]{linkToCampo + "anexoI"}));
        }

        validateSupl7_12a(quadro7, result);
        validateSupl7_12b(quadro1, quadro7, result);
        validateSupl7_12c(new Date(), quadro7, result);
    }

    /**
     * Range checks, 0..999 with absent read as 0, for the usage licence, lease contract and
     * building layout plan counts. Fraction, house, horizontal property, property with parts and
     * other types call this helper; land and subdivision do not. Subdivision repeats the layout
     * plan check with the same codes.
     */
    private void validateDocAnexosDefault(Quadro7 quadro7, ValidationResult result) {

        Integer nLicUtilInt = quadro7.getLicencaUtilizacao();
        int nLicUtil = 0;
        if (nLicUtilInt != null)
            nLicUtil = nLicUtilInt;
        if (nLicUtil < 0) {
            result.add(new DeclValidationMessage("rq710", linkToCampo + "licencaUtilizacao", new String[]{linkToCampo + "licencaUtilizacao"}));
        }
        if (nLicUtil > 999) {
            result.add(new DeclValidationMessage("rq711", linkToCampo + "licencaUtilizacao", new String[]{linkToCampo + "licencaUtilizacao"}));
        }

        Integer nContratosInt = quadro7.getContratosArrendamento();
        int nContratos = 0;
        if (nContratosInt != null)
            nContratos = nContratosInt;
        if (nContratos < 0) {
            result.add(new DeclValidationMessage("rq712", linkToCampo + "contratosArrendamento", new String[]{linkToCampo + "contratosArrendamento"}));
        }
        if (nContratos > 999) {
            result.add(new DeclValidationMessage("rq713", linkToCampo + "contratosArrendamento", new String[]{linkToCampo + "contratosArrendamento"}));
        }

        Integer nPlantaImplInt = quadro7.getPlantaImplantacaoEdificios();
        int nPlantaImpl = 0;
        if (nPlantaImplInt != null)
            nPlantaImpl = nPlantaImplInt;
        if (nPlantaImpl < 0) {
            result.add(new DeclValidationMessage("rq714", linkToCampo + "plantaImplantacaoEdificios", new String[]{linkToCampo + "plantaImplantacaoEdificios"}));
        }
        if (nPlantaImpl > 999) {
            result.add(new DeclValidationMessage("rq715", linkToCampo + "plantaImplantacaoEdificios", new String[]{linkToCampo + "plantaImplantacaoEdificios"}));
        }
    }

    /**
     * Unlike the other counts, annex II is mandatory here. Absent or 0 both yield 0 and add rq718,
     * so the smallest accepted value is 1. Only the horizontal property and property-with-parts
     * branches call this helper.
     */
    private void validateDocAnexosPHT(Quadro7 quadro7, ValidationResult result) {
        Integer nAnexoIIInt = quadro7.getAnexoII();
        int nAnexoII = 0;
        if (nAnexoIIInt != null)
            nAnexoII = nAnexoIIInt;
        if (nAnexoII <= 0) {
            result.add(new DeclValidationMessage("rq718", linkToCampo + "anexoII", new String[]{linkToCampo + "anexoII"}));
        }
        if (nAnexoII > 999) {
            result.add(new DeclValidationMessage("rq719", linkToCampo + "anexoII", new String[]{linkToCampo + "anexoII"}));
        }
    }

    /**
     * For an autonomous fraction, alvaraLicenca and alvaraLoteamento must be absent. Any stored
     * value, 0 included, adds rq729 or rq730. Common and default checks follow, then the
     * horizontal property deed count is range-checked.
     */
    private ValidationResult validateDocAnexosFraccaoAutonoma(Quadro1 quadro1, Quadro3 quadro3, Quadro7 quadro7, ValidationResult result) {

        if (quadro7.getAlvaraLicenca() != null) {
            result.add(new DeclValidationMessage("rq729", linkToCampo + "alvaraLicenca", new String[]{linkToCampo + "alvaraLicenca"}));
        }

        if (quadro7.getAlvaraLoteamento() != null) {
            result.add(new DeclValidationMessage("rq730", linkToCampo + "alvaraLoteamento", new String[]{linkToCampo + "alvaraLoteamento"}));
        }

        validateDocAnexosComum(quadro1, quadro3, quadro7, result);
        validateDocAnexosDefault(quadro7, result);

        Integer nEscrituraInt = quadro7.getEscrituraPropHorizontal();
        int nEscritura = 0;
        if (nEscrituraInt != null)
            nEscritura = nEscrituraInt;

        if (nEscritura < 0) {
            result.add(new DeclValidationMessage("rq716", linkToCampo + "escrituraPropHorizontal", new String[]{linkToCampo + "escrituraPropHorizontal"}));
        }

        if (nEscritura > 999) {
            result.add(new DeclValidationMessage("rq717", linkToCampo + "escrituraPropHorizontal", new String[]{linkToCampo + "escrituraPropHorizontal"}));
        }
        return result;
    }

    /**
     * For land, the usage licence, the horizontal property deed and the subdivision permit must be
     * absent. Only the common checks run, plus a 0..999 range check on alvaraLicenca. The presence
     * messages are added before the common helper's messages.
     */
    private ValidationResult validateDocAnexosTerreno(Quadro1 quadro1, Quadro3 quadro3, Quadro7 quadro7, ValidationResult result) {


        if (quadro7.getLicencaUtilizacao() != null) {
            result.add(new DeclValidationMessage("rq727", linkToCampo + "licencaUtilizacao", new String[]{linkToCampo + "licencaUtilizacao"}));
        }
        if (quadro7.getEscrituraPropHorizontal() != null) {
            result.add(new DeclValidationMessage("rq728", linkToCampo + "escrituraPropHorizontal", new String[]{linkToCampo + "escrituraPropHorizontal"}));
        }

        if (quadro7.getAlvaraLoteamento() != null) {
            result.add(new DeclValidationMessage("rq730", linkToCampo + "alvaraLoteamento", new String[]{linkToCampo + "alvaraLoteamento"}));
        }

        validateDocAnexosComum(quadro1, quadro3, quadro7, result);

        Integer numAlvarasInt = quadro7.getAlvaraLicenca();
        int numAlvaras = 0;
        if (numAlvarasInt != null)
            numAlvaras = numAlvarasInt;
        if (numAlvaras < 0) {
            result.add(new DeclValidationMessage("rq720", linkToCampo + "alvaraLicenca", new String[]{linkToCampo + "alvaraLicenca"}));
        }
        if (numAlvaras > 999) {
            result.add(new DeclValidationMessage("rq721", linkToCampo + "alvaraLicenca", new String[]{linkToCampo + "alvaraLicenca"}));
        }
        return result;
    }

    /**
     * For subdivision, the usage licence and the deed must be absent. After the common checks,
     * both permit counts and the layout plan count are range-checked, and annex III must be given.
     */
    private ValidationResult validateDocAnexosLoteamento(Quadro1 quadro1, Quadro3 quadro3, Quadro7 quadro7, ValidationResult result) {

        if (quadro7.getLicencaUtilizacao() != null) {
            result.add(new DeclValidationMessage("rq727", linkToCampo + "licencaUtilizacao", new String[]{linkToCampo + "licencaUtilizacao"}));
        }

        if (quadro7.getEscrituraPropHorizontal() != null) {
            result.add(new DeclValidationMessage("rq728", linkToCampo + "escrituraPropHorizontal", new String[]{linkToCampo + "escrituraPropHorizontal"}));
        }

        validateDocAnexosComum(quadro1, quadro3, quadro7, result);


        Integer nAlvaraLicInt = quadro7.getAlvaraLicenca();
        int nAlvaraLic = 0;
        if (nAlvaraLicInt != null)
            nAlvaraLic = nAlvaraLicInt;

        if (nAlvaraLic < 0) {
            result.add(new DeclValidationMessage("rq720", linkToCampo + "alvaraLicenca", new String[]{linkToCampo + "alvaraLicenca"}));
        }

        if (nAlvaraLic > 999) {
            result.add(new DeclValidationMessage("rq721", linkToCampo + "alvaraLicenca", new String[]{linkToCampo + "alvaraLicenca"}));
        }

        Integer nAlvaraLotInt = quadro7.getAlvaraLoteamento();
        int nAlvaraLot = 0;
        if (nAlvaraLotInt != null)
            nAlvaraLot = nAlvaraLotInt;

        if (nAlvaraLot < 0) {
            result.add(new DeclValidationMessage("rq722", linkToCampo + "alvaraLoteamento", new String[]{linkToCampo + "alvaraLoteamento"}));
        }

        if (nAlvaraLot > 999) {
            result.add(new DeclValidationMessage("rq723", linkToCampo + "alvaraLoteamento", new String[]{linkToCampo + "alvaraLoteamento"}));
        }

        Integer nPlantaImplInt = quadro7.getPlantaImplantacaoEdificios();
        int nPlantaImpl = 0;
        if (nPlantaImplInt != null)
            nPlantaImpl = nPlantaImplInt;

        if (nPlantaImpl < 0) {
            result.add(new DeclValidationMessage("rq714", linkToCampo + "plantaImplantacaoEdificios", new String[]{linkToCampo + "plantaImplantacaoEdificios"}));
        }
        if (nPlantaImpl > 999) {
            result.add(new DeclValidationMessage("rq715", linkToCampo + "plantaImplantacaoEdificios", new String[]{linkToCampo + "plantaImplantacaoEdificios"}));
        }

        Integer nAnexoInt = quadro7.getAnexoIII();
        // -1 marks an absent annex III. An absent value therefore adds rq724, and because -1 is
        // below zero it also meets the rq725 test. A value of 0 passes all three tests. A stored
        // -1 cannot be told apart from an absent value.
        int nAnexoIII = -1;
        if (nAnexoInt != null)
            nAnexoIII = nAnexoInt;
        if (nAnexoIII == -1) {
            result.add(new DeclValidationMessage("rq724", linkToCampo + "anexoIII", new String[]{linkToCampo + "anexoIII"}));
        }
        if (nAnexoIII < 0) {
            result.add(new DeclValidationMessage("rq725", linkToCampo + "anexoIII", new String[]{linkToCampo + "anexoIII"}));
        }
        if (nAnexoIII > 999) {
            result.add(new DeclValidationMessage("rq726", linkToCampo + "anexoIII", new String[]{linkToCampo + "anexoIII"}));
        }
        return result;
    }

    /**
     * For a house or a total property without parts, the deed and both permits must be absent.
     * Common and default checks then run, with no extra counts of its own.
     */
    private ValidationResult validateDocAnexosMoradia(Quadro1 quadro1, Quadro3 quadro3, Quadro7 quadro7, ValidationResult result) {


        if (quadro7.getEscrituraPropHorizontal() != null) {
            result.add(new DeclValidationMessage("rq728", linkToCampo + "escrituraPropHorizontal", new String[]{linkToCampo + "escrituraPropHorizontal"}));
        }

        if (quadro7.getAlvaraLicenca() != null) {
            result.add(new DeclValidationMessage("rq729", linkToCampo + "alvaraLicenca", new String[]{linkToCampo + "alvaraLicenca"}));
        }

        if (quadro7.getAlvaraLoteamento() != null) {
            result.add(new DeclValidationMessage("rq730", linkToCampo + "alvaraLoteamento", new String[]{linkToCampo + "alvaraLoteamento"}));
        }

        validateDocAnexosComum(quadro1, quadro3, quadro7, result);
        validateDocAnexosDefault(quadro7, result);

        return result;
    }

    /**
     * Same rules as the autonomous fraction plus the mandatory annex II check. The deed count is
     * range-checked here rather than forbidden.
     */
    private ValidationResult validateDocAnexosPropHorizontal(Quadro1 quadro1, Quadro3 quadro3, Quadro7 quadro7, ValidationResult result) {

        if (quadro7.getAlvaraLicenca() != null) {
            result.add(new DeclValidationMessage("rq729", linkToCampo + "alvaraLicenca", new String[]{linkToCampo + "alvaraLicenca"}));
        }

        if (quadro7.getAlvaraLoteamento() != null) {
            result.add(new DeclValidationMessage("rq730", linkToCampo + "alvaraLoteamento", new String[]{linkToCampo + "alvaraLoteamento"}));
        }

        validateDocAnexosComum(quadro1, quadro3, quadro7, result);
        validateDocAnexosDefault(quadro7, result);
        validateDocAnexosPHT(quadro7, result);

        Integer nEscrituraInt = quadro7.getEscrituraPropHorizontal();
        int nEscritura = 0;
        if (nEscrituraInt != null)
            nEscritura = nEscrituraInt;

        if (nEscritura < 0) {
            result.add(new DeclValidationMessage("rq716", linkToCampo + "escrituraPropHorizontal", new String[]{linkToCampo + "escrituraPropHorizontal"}));
        }

        if (nEscritura > 999) {
            result.add(new DeclValidationMessage("rq717", linkToCampo + "escrituraPropHorizontal", new String[]{linkToCampo + "escrituraPropHorizontal"}));
        }
        return result;
    }

    /**
     * Same rules as the house branch plus the mandatory annex II check, so here the deed must be
     * absent.
     */
    private ValidationResult validateDocAnexosPropHorizontalComPartes(Quadro1 quadro1, Quadro3 quadro3, Quadro7 quadro7, ValidationResult result) {
        if (quadro7.getEscrituraPropHorizontal() != null) {
            result.add(new DeclValidationMessage("rq728", linkToCampo + "escrituraPropHorizontal", new String[]{linkToCampo + "escrituraPropHorizontal"}));
        }

        if (quadro7.getAlvaraLicenca() != null) {
            result.add(new DeclValidationMessage("rq729", linkToCampo + "alvaraLicenca", new String[]{linkToCampo + "alvaraLicenca"}));
        }

        if (quadro7.getAlvaraLoteamento() != null) {
            result.add(new DeclValidationMessage("rq730", linkToCampo + "alvaraLoteamento", new String[]{linkToCampo + "alvaraLoteamento"}));
        }

        validateDocAnexosComum(quadro1, quadro3, quadro7, result);
        validateDocAnexosDefault(quadro7, result);
        validateDocAnexosPHT(quadro7, result);

        return result;
    }

    /**
     * Applies the same checks, in the same order, as the house branch.
     */
    private ValidationResult validateDocAnexosOutros(Quadro1 quadro1, Quadro3 quadro3, Quadro7 quadro7, ValidationResult result) {
        if (quadro7.getEscrituraPropHorizontal() != null) {
            result.add(new DeclValidationMessage("rq728", linkToCampo + "escrituraPropHorizontal", new String[]{linkToCampo + "escrituraPropHorizontal"}));
        }

        if (quadro7.getAlvaraLicenca() != null) {
            result.add(new DeclValidationMessage("rq729", linkToCampo + "alvaraLicenca", new String[]{linkToCampo + "alvaraLicenca"}));
        }

        if (quadro7.getAlvaraLoteamento() != null) {
            result.add(new DeclValidationMessage("rq730", linkToCampo + "alvaraLoteamento", new String[]{linkToCampo + "alvaraLoteamento"}));
        }

        validateDocAnexosComum(quadro1, quadro3, quadro7, result);
        validateDocAnexosDefault(quadro7, result);

        return result;
    }

    /**
     * Always returns a new empty result and never reads t. Section 7 rules only run through the
     * four-argument overload, which needs the other sections.
     */
    @Override
    public ValidationResult validate(Quadro7 t) {
        ValidationResult validationResult = new ValidationResult();
        return validationResult;
    }
}
