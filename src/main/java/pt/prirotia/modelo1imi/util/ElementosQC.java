/*
 * Checks a comma-separated list of numbered elements for one section of a declaration and adds
 * coded messages to a JGoodies ValidationResult. A validateElemsQC method parses the string into
 * the shared elementosQC field. It throws ValidateException on a non-numeric entry and flags
 * numbers outside the allowed set or repeated. The validateConflitos methods then read that stored
 * list, so a validate call must come first on the same instance. Each message code joins anexo,
 * the letter q, quadro and a two-digit suffix; the _AnexoII variants also attach a row value to
 * every message.
 */
package pt.prirotia.modelo1imi.util;

import com.jgoodies.validation.ValidationResult;

import java.util.ArrayList;
import java.util.List;

import pt.opensoft.msg.ValidateException;
import pt.opensoft.taxclient.gui.DeclValidationMessage;
import pt.opensoft.util.ListUtil;
import pt.opensoft.util.StringUtil;

public class ElementosQC {
	/**
	 * Allowed numbers when anexo is "r": 1 to 22 plus 27, so 23 to 26 and 28 get code 48 there.
	 */
	public static int[] ELEMENTOS_QC_CHECKABLE = new int[] {
		1,  2,  3,  4,  5,  6,  7,  8,  9, 10, 11, 
		12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 27 };
	
	/**
	 * Matches the Anexo II set below except that 25 is absent.
	 */
	public static int[] ELEMENTOS_QC_CHECKABLE_INTERNET_ANEXOII = new int[] {
		1,  2,  3,  4,  5,  6,  7,  8,  9, 10, 11, 
		12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22,
		23, 24, 26, 27, 28};
	
	/**
	 * Allowed numbers for any anexo other than "r": 1 to 28.
	 */
	public static int[] ELEMENTOS_QC_CHECKABLE_ANEXOII = new int[] {
		1,  2,  3,  4,  5,  6,  7,  8,  9, 10, 11, 
		12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22,
		23, 24, 25, 26, 27, 28};

	private static final String ROSTO = "r";

	/**
	 * Null until a validate method runs. Each validate call replaces it, and the conflict checks
	 * read whatever it holds.
	 */
	private List<String> elementosQC;
	private String link;
	private String anexo;
	private String quadro;

	/**
	 * anexo and quadro form the code prefix; for example, anexo "r" and quadro "05" give "rq0548"
	 * for an out-of-set number. link goes into each message twice, once alone and once as the only
	 * element of an array.
	 */
	public ElementosQC(String link, String anexo, String quadro) {
		this.link = link;
		this.anexo = anexo;
		this.quadro = quadro;
	}

	/**
	 * Returns false on a null or empty list. Otherwise it parses every entry again on each call,
	 * so a stored non-numeric entry makes parseInt throw NumberFormatException.
	 */
	private boolean hasElemQCChecked( int elemQC) {
		if (ListUtil.isEmpty(this.elementosQC))
			return false;
		for (String elementoQC : this.elementosQC)
			if (elemQC == Integer.parseInt(elementoQC))
				return true;
		return false;
	}

	/**
	 * The set is chosen by anexo alone, so only "r" gets the narrower list.
	 */
	private boolean isValideElemQC( int elemQC) {
		int[] elementos_QC_Checkable = 
			(ROSTO.equals(this.anexo)) 
			? ELEMENTOS_QC_CHECKABLE 
			: ELEMENTOS_QC_CHECKABLE_ANEXOII;
		for (int i = 0; i < elementos_QC_Checkable.length; i++) {
			if (elemQC == elementos_QC_Checkable[i])
				return true;
		}
		return false;		
	}

	public void validateElemsQC( String elemsQCStr, ValidationResult result) {
		// Stored before the loop, so if an entry throws, the field still holds the whole list,
		// including the entries after the bad one.
		this.elementosQC = ListUtil.toList( elemsQCStr, ",");
		List<String> elementosQCTemp = new ArrayList<String>(this.elementosQC.size());
		for (String elemQC : this.elementosQC) {
			if (!StringUtil.isNumeric( elemQC))
				throw new ValidateException( "Elementos Qualidade e Conforto n\u00e3o numericos.");
			// Integer.parseInt throws NumberFormatException for a digit string beyond int range.
			if (!isValideElemQC( Integer.parseInt( elemQC)))
				result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "48", link, new String[] {link}));
			// Compares raw strings, so each repeat after the first adds another code 50: "3,3,3"
			// gives two. Values written differently, such as "3" and "03", are not matched.
			if (elementosQCTemp.contains(elemQC))
				result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "50", link, new String[] {link}));
			elementosQCTemp.add(elemQC);
		}
	}

	/**
	 * Runs the same checks as validateElemsQC and attaches row as an extra argument to each
	 * message.
	 */
	public void validateElemsQC_AnexoII( String elemsQCStr, String row, ValidationResult result) {
		this.elementosQC = ListUtil.toList( elemsQCStr, ",");
		List<String> elementosQCTemp = new ArrayList<String>(this.elementosQC.size());
		for (String elemQC : this.elementosQC) {
			if (!StringUtil.isNumeric( elemQC))
				throw new ValidateException( "Elementos Qualidade e Conforto n\u00e3o numericos.");
			if (!isValideElemQC(Integer.parseInt( elemQC)))
				result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "48", link, new String[] {link}, new String[] { row}));
			if (elementosQCTemp.contains( elemQC))
				result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "50", link, new String[] {link}, new String[] { row}));
			elementosQCTemp.add(elemQC);
		}
	}

	/**
	 * Each rule adds at most one message. Any two of 1, 20 and 21 give code 51 once, so "1,20,21"
	 * yields a single 51. 2 with 20 gives 52, and any two of 10, 19 and 22 give 53.
	 */
	public void validateConflitosElemsQC_1( ValidationResult result) {
		if ((hasElemQCChecked(1) && hasElemQCChecked(20)) ||
		    (hasElemQCChecked(1) && hasElemQCChecked(21)) ||
		    (hasElemQCChecked(20) && hasElemQCChecked(21)))
			result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "51", link, new String[] {link}));
		if ((hasElemQCChecked(2) && hasElemQCChecked(20)))
			result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "52", link, new String[] {link}));
		if ((hasElemQCChecked(10) && hasElemQCChecked(19)) ||
		    (hasElemQCChecked(10) && hasElemQCChecked(22)) ||
		    (hasElemQCChecked(19) && hasElemQCChecked(22)))
			result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "53", link, new String[] {link}));
	}

	/**
	 * Runs the afectacao checks first (and, through them, the pair checks), then the floor rules.
	 * With nPisos 3, neither 54 nor 55 can fire; with nPisos 4 and element 10, code 54 is added.
	 */
	public void validateConflitosElemsQC_2(long afectacaoId, long nPisos, ValidationResult result) {
		validateConflitosElemsQC_3(afectacaoId, result);
		if (nPisos > 3 && hasElemQCChecked( 10))
			result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "54", link, new String[] {link}));
		if (nPisos < 3 && hasElemQCChecked( 19))
			result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "55", link, new String[] {link}));
	}

	/**
	 * The pair checks from validateConflitosElemsQC_1 come first. For an afectacaoId such as 7, 9
	 * or 13, nothing more is added.
	 */
	public void validateConflitosElemsQC_3(long afectacaoId, ValidationResult result) {
		validateConflitosElemsQC_1(result);
		// For ids 1, 2 and 5, any one of the twelve listed elements gives a single code 56.
		if ((afectacaoId == 1) || (afectacaoId == 2) || (afectacaoId == 5)) {
			if (hasElemQCChecked(1) || hasElemQCChecked(2)  || hasElemQCChecked(3) || hasElemQCChecked(4) || hasElemQCChecked(5)  || hasElemQCChecked(6) || hasElemQCChecked(7) || 
			    hasElemQCChecked(8) || hasElemQCChecked(10) || hasElemQCChecked(11) || hasElemQCChecked(15) || hasElemQCChecked(18))
				result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "56", link, new String[] {link}));
		}
		if ((afectacaoId == 3) || (afectacaoId == 4)) {
			if (hasElemQCChecked(20) || hasElemQCChecked(21) || hasElemQCChecked(22))
				result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "57", link, new String[] {link}));
		}
		if ((afectacaoId == 6) || (afectacaoId == 8) || (afectacaoId == 10) || (afectacaoId == 11)) {
			// Unlike hasElemQCChecked, size() needs elementosQC to be set, so a validate call must
			// have run before this branch is reached.
			if (this.elementosQC.size() > 0)
				result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "58", link, new String[] {link}));
		}
		// Id 12 rejects any element with code 59; a lone "5" is enough.
		if (afectacaoId == 12) {
			if (this.elementosQC.size() > 0)
				result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "59", link, new String[] {link}));
		}
	}

	/**
	 * Applies the same rules as validateConflitosElemsQC_2 in one body, but adds floor codes 54
	 * and 55 before afectacao codes 56 to 59, while _2 adds them after.
	 */
	public void validateConflitosElemsQC_AnexoII(long afectacaoId, long nPisos, String row, ValidationResult result) {
		if ((hasElemQCChecked(1) && hasElemQCChecked(20)) ||
			(hasElemQCChecked(1) && hasElemQCChecked(21)) ||
			(hasElemQCChecked(20) && hasElemQCChecked(21)))
			result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "51", link, new String[] {link}, new String[] { row}));
		if ((hasElemQCChecked(2) && hasElemQCChecked(20)))
			result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "52", link, new String[] {link}, new String[] { row}));
		if ((hasElemQCChecked(10) && hasElemQCChecked(19)) ||
			(hasElemQCChecked(10) && hasElemQCChecked(22)) ||
			(hasElemQCChecked(19) && hasElemQCChecked(22)))
			result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "53", link, new String[] {link}, new String[] { row}));
		if (nPisos > 3 && hasElemQCChecked(10))
			result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "54", link, new String[] {link}, new String[] { row}));
		if (nPisos < 3 && hasElemQCChecked(19))
			result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "55", link, new String[] {link}, new String[] { row}));
		if ((afectacaoId == 1) || (afectacaoId == 2) || (afectacaoId == 5)) {
			if (hasElemQCChecked(1) || hasElemQCChecked(2)  || hasElemQCChecked(3) || hasElemQCChecked(4) || hasElemQCChecked(5)  || hasElemQCChecked(6) || hasElemQCChecked(7) || 
				hasElemQCChecked(8) || hasElemQCChecked(10) || hasElemQCChecked(11) || hasElemQCChecked(15) || hasElemQCChecked(18))
				result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "56", link, new String[] {link}, new String[] { row}));
		}
		if ((afectacaoId == 3) || (afectacaoId == 4)) {
			if (hasElemQCChecked(20) || hasElemQCChecked(21) || hasElemQCChecked(22))
				result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "57", link, new String[] {link}, new String[] { row}));
		}
		if ((afectacaoId == 6) || (afectacaoId == 8) || (afectacaoId == 10) || (afectacaoId == 11)) {
			if (this.elementosQC.size() > 0)
				result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "58", link, new String[] {link}, new String[] { row}));
		}
		if (afectacaoId == 12) {
			if (this.elementosQC.size() > 0)
				result.add( new DeclValidationMessage(this.anexo + 'q' + this.quadro + "59", link, new String[] {link}, new String[] { row}));
		}
	}
}
