/*
 * Keeps a CardLayout of pages below a button bar and reports its state as property changes rather
 * than through setVisible. The maximized field is changed only by setMaximized, which fires
 * IS_MAXIMIZED and, on restore, also IS_VISIBLE true. Closing restores first, then hides the
 * displayer and fires IS_VISIBLE false. Pages must be added with setValidationDisplayer,
 * setWarningDisplayer or addGenericCard before their show method can display them.
 * addIsVisibleListener registers one listener under both property names, so that listener must
 * tell the events apart by getPropertyName.
 */
package pt.opensoft.taxclient.ui.multi.impl;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import pt.opensoft.swing.GUIParameters;
import pt.opensoft.taxclient.ui.multi.MultiPurposeDisplayer;
import pt.opensoft.taxclient.ui.validation.ValidationDisplayer;
import pt.opensoft.taxclient.ui.validation.WarningDisplayer;

/**
 * Shows one card at a time (errors, warnings or a generic page) under a bar with a close button
 * and, when maximizable, a button that makes it take the whole area of the declaration and back.
 * It is hidden until a card is shown.
 */
public class DefaultMultiPurposeDisplayer extends JPanel implements MultiPurposeDisplayer {

	private static final long serialVersionUID = 1L;

	private static final String VALIDATION_CARD = "validation";

	private static final String WARNING_CARD = "warning";

	protected CardLayout cardLayout;

	protected JPanel cards;

	protected ValidationDisplayer validationDisplayer;

	protected WarningDisplayer warningDisplayer;

	/**
	 * True while the displayer fills the declaration's area; read by both buttons.
	 */
	protected boolean maximized;

	public DefaultMultiPurposeDisplayer(boolean maximizable) {
		super(new BorderLayout());
		// Buttons are right-aligned with a 2-pixel horizontal gap and no vertical gap.
		JPanel bar = new JPanel(new FlowLayout(FlowLayout.RIGHT, 2, 0));
		if (maximizable) {
			final JButton maximizeButton = new JButton("Maximizar");
			maximizeButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					setMaximized(!maximized);
				}
			});
			// The label follows every change, also the one the close button makes.
			addPropertyChangeListener(IS_MAXIMIZED, new PropertyChangeListener() {
				public void propertyChange(PropertyChangeEvent evt) {
					// Reads the field, which setMaximized assigns before firing.
					maximizeButton.setText(maximized ? "Restaurar" : "Maximizar");
				}
			});
			bar.add(maximizeButton);
		}
		JButton closeButton = new JButton("Fechar");
		closeButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Restoring first lets listeners show the declaration again, so closing fires
				// IS_VISIBLE true from setMaximized and then false.
				if (maximized) {
					setMaximized(false);
				}
				setVisible(false);
				firePropertyChange(IS_VISIBLE, Boolean.TRUE, Boolean.FALSE);
			}
		});
		bar.add(closeButton);
		add(bar, BorderLayout.NORTH);
		cardLayout = new CardLayout();
		cards = new JPanel(cardLayout);
		add(cards, BorderLayout.CENTER);
		setVisible(false);
	}

	protected void setMaximized(boolean maximized) {
		this.maximized = maximized;
		// The old value is always the opposite of the new one, so the event fires even when the
		// state is unchanged.
		firePropertyChange(IS_MAXIMIZED, !maximized, maximized);
		if (!maximized) {
			firePropertyChange(IS_VISIBLE, Boolean.FALSE, Boolean.TRUE);
		}
	}

	public void setValidationDisplayer(ValidationDisplayer validationDisplayer) {
		this.validationDisplayer = validationDisplayer;
		// The displayer must be a Component, or this cast throws ClassCastException.
		cards.add((Component) validationDisplayer, VALIDATION_CARD);
	}

	public void setWarningDisplayer(WarningDisplayer warningDisplayer) {
		this.warningDisplayer = warningDisplayer;
		cards.add((Component) warningDisplayer, WARNING_CARD);
	}

	/**
	 * Adds a page under its title, the name showGenericCard shows it by.
	 */
	public void addGenericCard(String title, Component component) {
		JPanel card = new JPanel(new BorderLayout());
		card.add(GUIParameters.createTitleLabel(title), BorderLayout.NORTH);
		card.add(component, BorderLayout.CENTER);
		cards.add(card, title);
	}

	public ValidationDisplayer getValidationDisplayer() {
		return validationDisplayer;
	}

	public WarningDisplayer getWarningDisplayer() {
		return warningDisplayer;
	}

	public void showValidationDisplayer() {
		showCard(VALIDATION_CARD);
	}

	public void showWarningDisplayer() {
		showCard(WARNING_CARD);
	}

	public void showGenericCard(String title) {
		showCard(title);
	}

	protected void showCard(String name) {
		cardLayout.show(cards, name);
		setVisible(true);
		// Fired on every call, even when the displayer is already visible, because the old value
		// is always given as false.
		firePropertyChange(IS_VISIBLE, Boolean.FALSE, Boolean.TRUE);
	}

	public void addIsVisibleListener(PropertyChangeListener listener) {
		addPropertyChangeListener(IS_VISIBLE, listener);
		addPropertyChangeListener(IS_MAXIMIZED, listener);
	}
}
