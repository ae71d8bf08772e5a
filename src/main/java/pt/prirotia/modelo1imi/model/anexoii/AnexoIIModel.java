/*
 * Annex model that decides whether its Quadro1 holds any user data. The constructor only forwards
 * to AnexoIIModelBase, which registers that Quadro1 when addQuadrosToModel is true.
 */
package pt.prirotia.modelo1imi.model.anexoii;

import java.util.List;

import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.model.annotations.Max;
import pt.opensoft.taxclient.model.annotations.Min;
import pt.opensoft.util.ListUtil;

@Min(0)
@Max(1)
public class AnexoIIModel extends AnexoIIModelBase {
    
    /**
     * Constructor
     */
    public AnexoIIModel(FormKey key, boolean addQuadrosToModel) {
    	super(key, addQuadrosToModel);
    }
    
    public boolean isEmpty() {
        // Looks the quadro up by its simple class name, the key under which the base constructor
        // registers it. When addQuadrosToModel is false, that constructor registers none.
        Quadro1 quadro1 = (Quadro1) getQuadro(Quadro1.class.getSimpleName());
        if(quadro1.getAreaBrutaPrivativaTotal() != null || quadro1.getAreaImplantacaoEdificios() != null
        		|| quadro1.getArealTotalTerreno() != null || quadro1.getNumPisos() != null)
        	return false;
        List<ElementosQuadro_Linha> elementos = quadro1.getElementos().getList();
		if (ListUtil.isEmpty(elementos)) {
        	return true;
        }
        if (!ListUtil.isEmpty(elementos)) {
        	// Two or more lines always count as data, even if every one is blank; for example, two
        	// untouched rows give false.
        	if(elementos.size() > 1) {
            	return false;
            }
            // a single line with no field filled in still counts as empty
            for (ElementosQuadro_Linha elem : elementos) {
				if(elem.getAfectacao() == null && elem.getAndar() == null && elem.getAreaBrutaDep() == null
						&& elem.getAreaBrutaPriv() == null && elem.getAreaTerreno() == null
						&& elem.getElementos() == null && elem.getFraccao() == null 
						&& elem.getPermilagem() == null && elem.getTipoDiv() == null) {
					return true;
            	}
			}
        }
		return false;
    }
}
