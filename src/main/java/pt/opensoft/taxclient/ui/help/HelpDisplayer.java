package pt.opensoft.taxclient.ui.help;

/**
 * A page of help or information shown in the main frame; the implementations are components.
 */
public interface HelpDisplayer {
}
