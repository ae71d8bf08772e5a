package pt.opensoft.taxclient.ui.menus;

import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

import pt.opensoft.taxclient.actions.ActionsTaxClientManager;

/**
 * A menu bar with the registered actions of the client, by their keys: Ficheiro (Novo, Abrir,
 * Gravar, GravarComo, Imprimir), Editar (Cortar, Copiar, Colar), Declaração (Validar, Submeter),
 * Ferramentas (ConfigurarProxy) and Ajuda (AjudaPreenchimento, Info). Keys not registered are left
 * out, and so is a menu left empty. The actions must be registered before it is built.
 */
public class ClassicMenuBar extends JMenuBar {

	private static final long serialVersionUID = 1L;

	public ClassicMenuBar() {
		addMenu("Ficheiro", 'F', new String[] { "Novo", "Abrir", "Gravar", "GravarComo", null, "Imprimir" });
		addMenu("Editar", 'E', new String[] { "Cortar", "Copiar", "Colar" });
		addMenu("Declaração", 'D', new String[] { "Validar", "Submeter" });
		addMenu("Ferramentas", 'r', new String[] { "ConfigurarProxy" });
		addMenu("Ajuda", 'A', new String[] { "AjudaPreenchimento", "Info" });
	}

	/**
	 * A null key is a separator.
	 */
	protected void addMenu(String text, char mnemonic, String[] actionKeys) {
		JMenu menu = new JMenu(text);
		menu.setMnemonic(mnemonic);
		for (int i = 0; i < actionKeys.length; i++) {
			if (actionKeys[i] == null) {
				if (menu.getMenuComponentCount() > 0) {
					menu.addSeparator();
				}
				continue;
			}
			Action action = ActionsTaxClientManager.getAction(actionKeys[i]);
			if (action != null) {
				menu.add(action).setName(actionKeys[i]);
			}
		}
		if (menu.getMenuComponentCount() > 0) {
			add(menu);
		}
	}
}
