/*
 * Adds to Quadro1Base a set of path templates for the element table and a flag for whether the
 * quadro is enabled. Each *_LINK_QUADRO_REP pattern names one field of one row under rElementos,
 * and each *_REF_QUADRO_REP string names that field at quadro level. The REF strings equal the
 * matching Elementos_LinhaBase links, except for andar, which has no such link there.
 */
package pt.prirotia.modelo1imi.model.anexoii;

import java.text.MessageFormat;

public class Quadro1 extends Quadro1Base {
	
	/**
	 * format fills {0} with its argument, so format(new Object[]{3}) gives
	 * "aAnexoII.qQuadro1.rElementos|3.rffraccao". Numbers go through the locale's number format,
	 * so 1000 may print with a grouping separator.
	 */
	public static final MessageFormat FRACCAO_LINK_QUADRO_REP = new MessageFormat("aAnexoII.qQuadro1.rElementos|{0}.rffraccao");
	public static final String FRACCAO_REF_QUADRO_REP = "aAnexoII.qQuadro1.ffraccao";
	public static final MessageFormat ANDAR_LINK_QUADRO_REP = new MessageFormat("aAnexoII.qQuadro1.rElementos|{0}.rfandar");
	public static final String ANDAR_REF_QUADRO_REP = "aAnexoII.qQuadro1.fandar";
	public static final MessageFormat AFECTACAO_LINK_QUADRO_REP = new MessageFormat("aAnexoII.qQuadro1.rElementos|{0}.rfafectacao");
	public static final String AFECTACAO_REF_QUADRO_REP = "aAnexoII.qQuadro1.fafectacao";
	public static final MessageFormat TIPODIV_LINK_QUADRO_REP = new MessageFormat("aAnexoII.qQuadro1.rElementos|{0}.rftipoDiv");
	public static final String TIPODIV_REF_QUADRO_REP = "aAnexoII.qQuadro1.ftipoDiv";
	public static final MessageFormat AREATERRENO_LINK_QUADRO_REP = new MessageFormat("aAnexoII.qQuadro1.rElementos|{0}.rfareaTerreno");
	public static final String AREATERRENO_REF_QUADRO_REP = "aAnexoII.qQuadro1.fareaTerreno";
	public static final MessageFormat AREABRUTADEP_LINK_QUADRO_REP = new MessageFormat("aAnexoII.qQuadro1.rElementos|{0}.rfareaBrutaDep");
	public static final String AREABRUTADEP_REF_QUADRO_REP = "aAnexoII.qQuadro1.fareaBrutaDep";
	public static final MessageFormat AREABRUTAPRIV_LINK_QUADRO_REP = new MessageFormat("aAnexoII.qQuadro1.rElementos|{0}.rfareaBrutaPriv");
	public static final String AREABRUTAPRIV_REF_QUADRO_REP = "aAnexoII.qQuadro1.fareaBrutaPriv";
	public static final MessageFormat PERMILAGEM_LINK_QUADRO_REP = new MessageFormat("aAnexoII.qQuadro1.rElementos|{0}.rfpermilagem");
	public static final String PERMILAGEM_REF_QUADRO_REP = "aAnexoII.qQuadro1.fpermilagem";
	public static final MessageFormat ELEMENTOS_LINK_QUADRO_REP = new MessageFormat("aAnexoII.qQuadro1.rElementos|{0}.rfelementos");
	public static final String ELEMENTOS_REF_QUADRO_REP = "aAnexoII.qQuadro1.felementos";	

	/**
	 * Starts false and changes only through setEnabled; nothing here ties it to the quadro's data.
	 */
	protected boolean isEnabled = false;
	
	public void setEnabled(boolean enabled) {
		isEnabled = enabled;
	}
	
	public boolean isEnabled() {
		return isEnabled;
	}
}
