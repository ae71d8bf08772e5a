package pt.opensoft.taxclient.ui.validation.impl;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import com.jgoodies.validation.ValidationResult;

import pt.opensoft.swing.GUIParameters;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.ui.util.HTMLPane;
import pt.opensoft.taxclient.ui.validation.WarningDisplayer;

/**
 * The warnings panel: a title with the number of warnings over the list of their texts, styled
 * with the stylesheet named (at the root of the classpath).
 */
public class TitledWarningsDisplayer extends JPanel implements WarningDisplayer {

	private static final long serialVersionUID = 1L;

	protected DeclaracaoModel declaracaoModel;

	protected JLabel titleLabel;

	protected HTMLPane htmlPane;

	public TitledWarningsDisplayer(String cssName, DeclaracaoModel declaracaoModel) {
		super(new BorderLayout());
		this.declaracaoModel = declaracaoModel;
		titleLabel = new JLabel("Avisos");
		titleLabel.setForeground(GUIParameters.TITLED_PANEL_TITLE_COLOR);
		titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
		add(titleLabel, BorderLayout.NORTH);
		htmlPane = new HTMLPane("/" + cssName);
		add(new JScrollPane(htmlPane), BorderLayout.CENTER);
	}

	public void fillWarningsList(ValidationResult validationResult) {
		titleLabel.setText("Avisos (" + validationResult.size() + ")");
		htmlPane.setHTML(TitledValidationDisplayer.toHTML("warnings", validationResult));
	}
}
