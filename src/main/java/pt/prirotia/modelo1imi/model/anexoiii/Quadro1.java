/*
 * Builds the field-path strings for the repeating lot table of anexoiii Quadro1 by appending a
 * suffix to QUADRO1_LINK ("aAnexoIII.qQuadro1"). Each column gets a pair of constants. The first
 * is a MessageFormat whose {0} slot takes a row marker inside rLoteamentosQuadro. The second is a
 * plain String that references the field with no row. The pairs differ only in their suffix.
 */
package pt.prirotia.modelo1imi.model.anexoiii;

import java.text.MessageFormat;

public class Quadro1 extends Quadro1Base {

	/**
	 * Example: NUMLOTE_LINK_QUADRO_REP.format(new Object[] {3}) yields
	 * "aAnexoIII.qQuadro1.rLoteamentosQuadro|3.rfnumLote". A numeric argument is formatted by the
	 * default locale, so 1000 can come out with a grouping separator.
	 */
	public static final MessageFormat NUMLOTE_LINK_QUADRO_REP = new MessageFormat(QUADRO1_LINK
		+ ".rLoteamentosQuadro|{0}.rfnumLote");
	/**
	 * Has no placeholder; the value is "aAnexoIII.qQuadro1.fnumLote".
	 */
	public static final String NUMLOTE_REF_QUADRO_REP = QUADRO1_LINK + ".fnumLote";

	public static final MessageFormat AREATERRENO_LINK_QUADRO_REP = new MessageFormat(QUADRO1_LINK + ".rLoteamentosQuadro|{0}.rfareaTerreno");
	public static final String AREATERRENO_REF_QUADRO_REP = QUADRO1_LINK + ".fareaTerreno";

	public static final MessageFormat AREAIMPL_LINK_QUADRO_REP = new MessageFormat(QUADRO1_LINK + ".rLoteamentosQuadro|{0}.rfareaImpl");
	public static final String AREAIMPL_REF_QUADRO_REP = QUADRO1_LINK + ".fareaImpl";

	public static final MessageFormat AREABRUTA_LINK_QUADRO_REP = new MessageFormat(QUADRO1_LINK + ".rLoteamentosQuadro|{0}.rfareaBruta");
	public static final String AREABRUTA_REF_QUADRO_REP = QUADRO1_LINK + ".fareaBruta";

	public static final MessageFormat AREABRUTADEPENDENTE_LINK_QUADRO_REP = new MessageFormat(QUADRO1_LINK
		+ ".rLoteamentosQuadro|{0}.rfareaBrutaDependente");
	public static final String AREABRUTADEPENDENTE_REF_QUADRO_REP = QUADRO1_LINK + ".fareaBrutaDependente";

	public static final MessageFormat NORTE_LINK_QUADRO_REP = new MessageFormat(QUADRO1_LINK + ".rLoteamentosQuadro|{0}.rfnorte");
	public static final String NORTE_REF_QUADRO_REP = QUADRO1_LINK + ".fnorte";

	public static final MessageFormat SUL_LINK_QUADRO_REP = new MessageFormat(QUADRO1_LINK + ".rLoteamentosQuadro|{0}.rfsul");
	public static final String SUL_REF_QUADRO_REP = QUADRO1_LINK + ".fsul";

	public static final MessageFormat NASCENTE_LINK_QUADRO_REP = new MessageFormat(QUADRO1_LINK + ".rLoteamentosQuadro|{0}.rfnascente");
	public static final String NASCENTE_REF_QUADRO_REP = QUADRO1_LINK + ".fnascente";

	public static final MessageFormat POENTE_LINK_QUADRO_REP = new MessageFormat(QUADRO1_LINK + ".rLoteamentosQuadro|{0}.rfpoente");
	public static final String POENTE_REF_QUADRO_REP = QUADRO1_LINK + ".fpoente";
}
