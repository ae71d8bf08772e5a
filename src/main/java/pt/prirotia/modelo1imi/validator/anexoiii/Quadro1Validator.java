/*
 * Validates quadro 1 of annex III, the table of lotes, against the rosto of the same declaration.
 * The caller picks the overload: the one-argument QuadroInicial form when the annex is absent or
 * empty, and the five-argument form otherwise. The full form checks every lote row and gathers the
 * lote ids in codLotes. It then compares those ids with the fraction codes taken from the rosto's
 * Quadro3Validator. In Modelo1IMIValidator that validator instance has already run its own
 * validate during the rosto pass, before this annex is reached.
 */
package pt.prirotia.modelo1imi.validator.anexoiii;

import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.Validator;

import java.util.ArrayList;
import java.util.List;

import pt.prirotia.modelo1imi.model.anexoiii.LoteamentosQuadro_Linha;
import pt.prirotia.modelo1imi.model.anexoiii.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.util.IMI01;
import pt.prirotia.modelo1imi.util.TipoPredio;
import pt.prirotia.modelo1imi.validator.Modelo1IMIValidator;
import pt.prirotia.modelo1imi.validator.rosto.Quadro3Validator;
import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.util.ListUtil;
import pt.opensoft.util.StringUtil;

public class Quadro1Validator implements Validator<Quadro1>
{

    /**
     * Upper bound on each area value. MAX_AREA_FORMATED is the text put into the over-limit
     * messages, and it matches this value read with four decimal places.
     */
    private static final long MAX_AREA_VALUE = 999999999999L;

    private static final String MAX_AREA_FORMATED = "99.999.999,9999";
    
    /**
     * Lote ids from the most recent full validate, in row order, including empty or null ids. The
     * list is rebuilt on each call and then reused for the duplicate check and the quadro 3
     * cross-check.
     */
    private List<String> codLotes;

    /**
     * The Validator interface entry point performs no checks and always returns an empty result.
     */
    public ValidationResult validate(Quadro1 quadro1)
    {
	return new ValidationResult();
    }

    /**
     * Throws InterruptedException when quadroInicial is null. It also throws when quadro1 or
     * quadro3 is null, but only after the prédio type check has passed. quadro1Rosto and
     * quadro3Validator are used without a null check.
     */
    public ValidationResult validate(QuadroInicial quadroInicial, pt.prirotia.modelo1imi.model.rosto.Quadro1 quadro1Rosto,  Quadro3 quadro3, Quadro3Validator quadro3Validator, Quadro1 quadro1) throws InterruptedException
    {
	ValidationResult result = new ValidationResult();
	if (quadroInicial == null)
	    throw new InterruptedException("Quadro Inicial está a null: " + quadroInicial);
	
	// A filled prédio type that is not a loteamento makes any content here wrong, so one aiiiq1.1
	// message is returned without row checks. An empty type falls through to the full validation.
	if (!StringUtil.isEmpty(quadroInicial.getTipoPredioAvaliar()) && !TipoPredio.isLoteamento(quadroInicial.getTipoPredioAvaliar()))
	{
	    result.add(new DeclValidationMessage("aiiiq1.1", "aAnexoIII.qQuadro1", new String[]
		{ "aAnexoIII.qQuadro1" }));
		return result;
	}
	
	else if (quadro1 == null || quadro3 == null)
	    throw new InterruptedException("Quadro 1 e/ou Quadro 3 estão a null: " + quadro1 + " " + quadro3);

	// The declaration type exempts the penhora, penhora automática and oficiosa types from the
	// zero-area checks below.
	String tipoDeclaracao = quadro1Rosto.getTipoDeclaracao();
	quadro1Rosto.getDataRecepcao();
	List<LoteamentosQuadro_Linha> loteamentos = quadro1.getLoteamentosQuadro().getList();
	
	// An empty or null table gives the single message aiiiq11, and the quadro 3 cross-check is
	// skipped.
	if (loteamentos == null || (loteamentos != null && loteamentos.size() == 0))
	{
	    result.add(new DeclValidationMessage("aiiiq11", "aAnexoIII.qQuadro1", new String[]
		{ }));
	    return result;
	}
	
	// The row number is 1-based and feeds both generateLink, which builds the field link, and the
	// message argument. For example, the third lote yields row 3 in both.
	int row = 1;
	codLotes = new ArrayList<String>(loteamentos.size());
	for (LoteamentosQuadro_Linha lote : loteamentos)
	{
	    // Checks within a row do not stop at the first failure, so one row can add several
	    // messages.
	    String loteId = lote.getNumLote();
	    if (StringUtil.isEmpty(loteId))
		result.add(new DeclValidationMessage("aiiiq12", "aAnexoIII.qQuadro1.fnumLote", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.NUMLOTE_LINK_QUADRO_REP), }, new String[]
		    { String.valueOf(row) }));

	    if (!StringUtil.isEmpty(loteId))
	    {
		// The lote id may not contain a double quote, a single quote or an acute accent (U+00B4).
		if ((loteId.indexOf("\"") != -1) || (loteId.indexOf("'") != -1) || (loteId.indexOf("\u00B4") != -1))
		    result.add(new DeclValidationMessage("aiiiq13", "aAnexoIII.qQuadro1.fnumLote", new String[]
			{ Modelo1IMIValidator.generateLink(row, Quadro1.NUMLOTE_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
		// For example, an id of 7 characters gets aiiiq14.
		if (loteId.length() > 6)
		    result.add(new DeclValidationMessage("aiiiq14", "aAnexoIII.qQuadro1.fnumLote", new String[]
			{ Modelo1IMIValidator.generateLink(row, Quadro1.NUMLOTE_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    }

	    // A null area is treated as 0 for the comparisons. It raises aiiiq15, but the null guard
	    // on the zero check stops aiiiq16. Its 0 still counts in the comparison with the
	    // implantation area.
	    long areaTotal = lote.getAreaTerreno() != null ? lote.getAreaTerreno().longValue() : 0L;
	    if (lote.getAreaTerreno() == null)
		result.add(new DeclValidationMessage("aiiiq15", "aAnexoIII.qQuadro1.fareaTerreno", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREATERRENO_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    if (lote.getAreaTerreno() != null && areaTotal == 0L && !IMI01.isTipoPenhora(tipoDeclaracao) && !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) &&
		    !IMI01.isTipoOficiosa(tipoDeclaracao))
		result.add(new DeclValidationMessage("aiiiq16", "aAnexoIII.qQuadro1.fareaTerreno", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREATERRENO_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    if (areaTotal < 0L)
		result.add(new DeclValidationMessage("aiiiq17", "aAnexoIII.qQuadro1.fareaTerreno", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREATERRENO_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    // Over-limit messages take the formatted limit as the first argument and the row as the
	    // second.
	    if (areaTotal > MAX_AREA_VALUE)
		result.add(new DeclValidationMessage("aiiiq18", "aAnexoIII.qQuadro1.fareaTerreno", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREATERRENO_LINK_QUADRO_REP), }, new String[]
		        { MAX_AREA_FORMATED, String.valueOf(row) }));

	    // The implantation area follows the same null, zero, negative and limit pattern as the
	    // land area.
	    long areaImpl = lote.getAreaImpl() != null ? lote.getAreaImpl().longValue() : 0L;
	    if (lote.getAreaImpl() == null)
		result.add(new DeclValidationMessage("aiiiq19", "aAnexoIII.qQuadro1.fareaImpl", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREAIMPL_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    if (lote.getAreaImpl() != null && areaImpl == 0L && !IMI01.isTipoPenhora(tipoDeclaracao) && !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) &&
		    !IMI01.isTipoOficiosa(tipoDeclaracao))
		result.add(new DeclValidationMessage("aiiiq110", "aAnexoIII.qQuadro1.fareaImpl", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREAIMPL_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    if (areaImpl < 0L)
		result.add(new DeclValidationMessage("aiiiq111", "aAnexoIII.qQuadro1.fareaImpl", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREAIMPL_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    // Implantation area may not exceed land area, with null counted as 0. For example, a null
	    // land area and an implantation area of 50 give both aiiiq15 and aiiiq112.
	    if (areaImpl > areaTotal)
		result.add(new DeclValidationMessage("aiiiq112", "aAnexoIII.qQuadro1.fareaImpl", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREAIMPL_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    if (areaImpl > MAX_AREA_VALUE)
		result.add(new DeclValidationMessage("aiiiq113", "aAnexoIII.qQuadro1.fareaImpl", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREAIMPL_LINK_QUADRO_REP), }, new String[]
		        { MAX_AREA_FORMATED, String.valueOf(row) }));

	    // The gross area repeats the null, zero, negative and limit checks. Its value also serves
	    // as the ceiling for areaBrutaD.
	    long areaBrutaC = lote.getAreaBruta() != null ? lote.getAreaBruta().longValue() : 0L;
	    if (lote.getAreaBruta() == null)
		result.add(new DeclValidationMessage("aiiiq114", "aAnexoIII.qQuadro1.fareaBruta", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREABRUTA_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    if (lote.getAreaBruta() != null && areaBrutaC == 0L && !IMI01.isTipoPenhora(tipoDeclaracao) && !IMI01.isTipoPenhoraAutomatica(tipoDeclaracao) &&
		    !IMI01.isTipoOficiosa(tipoDeclaracao))
		result.add(new DeclValidationMessage("aiiiq115", "aAnexoIII.qQuadro1.fareaBruta", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREABRUTA_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    if (areaBrutaC < 0L)
		result.add(new DeclValidationMessage("aiiiq116", "aAnexoIII.qQuadro1.fareaBruta", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREABRUTA_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    if (areaBrutaC > MAX_AREA_VALUE)
		result.add(new DeclValidationMessage("aiiiq118", "aAnexoIII.qQuadro1.fareaBruta", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREABRUTA_LINK_QUADRO_REP), }, new String[]
		        { MAX_AREA_FORMATED, String.valueOf(row) }));

	    // Unlike the other three areas, this one has no zero check, so 0 passes.
	    long areaBrutaD = lote.getAreaBrutaDependente() != null ? lote.getAreaBrutaDependente().longValue() : 0L;
	    if (lote.getAreaBrutaDependente() == null)
		result.add(new DeclValidationMessage("aiiiq119", "aAnexoIII.qQuadro1.fareaBrutaDependente", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREABRUTADEPENDENTE_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    if (areaBrutaD < 0L)
		result.add(new DeclValidationMessage("aiiiq120", "aAnexoIII.qQuadro1.fareaBrutaDependente", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREABRUTADEPENDENTE_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    // areaBrutaD may not exceed areaBrutaC, with null counted as 0 on both sides.
	    if (areaBrutaD > areaBrutaC)
		result.add(new DeclValidationMessage("aiiiq121", "aAnexoIII.qQuadro1.fareaBrutaDependente", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREABRUTADEPENDENTE_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    if (areaBrutaD > MAX_AREA_VALUE)
		result.add(new DeclValidationMessage("aiiiq122", "aAnexoIII.qQuadro1.fareaBrutaDependente", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.AREABRUTADEPENDENTE_LINK_QUADRO_REP), }, new String[]
		        { MAX_AREA_FORMATED, String.valueOf(row) }));

	    String confNorte = lote.getNorte();
	    String confSul = lote.getSul();
	    String confNascente = lote.getNascente();
	    String confPoente = lote.getPoente();
	    // Each of the four boundary fields (norte, sul, nascente, poente) must be filled, and each
	    // one is reported separately.
	    if (StringUtil.isEmpty(confNorte))
		result.add(new DeclValidationMessage("aiiiq123", "aAnexoIII.qQuadro1.fnorte", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.NORTE_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    if (StringUtil.isEmpty(confSul))
		result.add(new DeclValidationMessage("aiiiq124", "aAnexoIII.qQuadro1.fsul", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.SUL_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    if (StringUtil.isEmpty(confNascente))
		result.add(new DeclValidationMessage("aiiiq125", "aAnexoIII.qQuadro1.fnascente", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.NASCENTE_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));
	    if (StringUtil.isEmpty(confPoente))
		result.add(new DeclValidationMessage("aiiiq126", "aAnexoIII.qQuadro1.fpoente", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.POENTE_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(row) }));

	    // Número de lote repetido
	    if (!StringUtil.isEmpty(loteId) && codLotes.contains(loteId))
		result.add(new DeclValidationMessage("aiiiq129", "aAnexoIII.qQuadro1.fnumLote", new String[]
		    { Modelo1IMIValidator.generateLink(row, Quadro1.NUMLOTE_LINK_QUADRO_REP), }, new String[]
		        { String.valueOf(loteId), String.valueOf(row) }));
	    // The id is added only after the duplicate test, so its first occurrence is never flagged.
	    // With ids A, B, A, only row 3 gets aiiiq129.
	    codLotes.add(loteId);
	    row++;
	}

	// The owner lines of rosto quadro 3 decide whether the lotes must match the fractions.
	List<QuadroProprietarios_Linha> props = quadro3.getProprietarios().getList();
	
	int numProps= props.size();
	
	// These fraction codes come from the rosto's validator instance, so they reflect its most
	// recent validate call.
	List<String> codFraccoesProp = quadro3Validator.getCodFraccoesProp();
	// The cross-check runs only with more than one owner line, or with exactly one line that has a
	// fraction filled. A single owner with no fraction skips it.
	if ((numProps > 1) || ((numProps == 1) && (!StringUtil.isEmpty(props.get(0).getFraccao()))))
	{
	    // Containment is tested in both directions, and either failure adds one aiiiq127 for the
	    // whole table.
	    if (!(ListUtil.contains(codLotes, codFraccoesProp) && ListUtil.contains(codFraccoesProp, codLotes)))
		result.add(new DeclValidationMessage("aiiiq127", "aAnexoIII.qQuadro1", new String[] {  }));
	}
	
	return result;
    }
    
    /**
     * The caller reaches this overload only when the annex is absent or empty. A loteamento prédio
     * type then gets the message aiiiq128.
     */
    public ValidationResult validate(QuadroInicial quadroInicial) throws InterruptedException
    {
    	ValidationResult result = new ValidationResult();
    	
		if (!StringUtil.isEmpty(quadroInicial.getTipoPredioAvaliar()) && TipoPredio.isLoteamento(quadroInicial.getTipoPredioAvaliar()))
		{
		    result.add(new DeclValidationMessage("aiiiq128", "aAnexoIII"));
		}
		
		return result;
    }
}
