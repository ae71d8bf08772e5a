/*
 * Declares the lookups a printer needs for its label texts: field and button captions, quadro
 * numbers and titles, and tests for whether an id names a button or a field. Two parameter sets
 * stay package-visible for implementations.
 */
package pt.opensoft.taxclient.gui;

import pt.opensoft.util.SimpleParameters;

public  abstract class DeclarationPrinterLabelsManager {

    SimpleParameters localProperties;
    SimpleParameters properties;

    public  abstract void getResource(String resourceName);

    public abstract String getCampo(String world, String id); 
    public abstract String getQuadroNumber(String string);
    public abstract String getQuadroTitle(String string);
    public abstract boolean isButton(String world, String id);
    public abstract boolean isField(String world, String id);
	public abstract String getBotao(String world, String id, String string);

}
