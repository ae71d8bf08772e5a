/*
 * Builds a small frame with two text fields tagged with jgoodies message keys, gives one of them
 * two error messages, and runs BalloonVisitor over the panel. All Swing work happens inside
 * invokeAndWait on the event thread; the balloons are gathered from the frame's layered pane
 * before the frame is disposed, and the asserts then run on the test thread against that list.
 */
package pt.opensoft.swing.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import com.jgoodies.validation.Severity;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.message.PropertyValidationMessage;
import com.jgoodies.validation.view.ValidationComponentUtils;

/**
 * Visiting a component tree with a validation result puts an error balloon on each
 * component whose message key has messages.
 */
public class BalloonVisitorTest {

	@Test
	public void putsAnErrorBalloonOnTheFieldsWithMessages() throws Exception {
		final List<ErrorBalloonTooltip> balloons = new ArrayList<ErrorBalloonTooltip>();
		final JTextField nif = new JTextField(10);
		final JTextField email = new JTextField(10);
		// invokeAndWait returns only after run finishes, so balloons is complete when the asserts
		// read it.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JFrame frame = new JFrame();
				JPanel panel = new JPanel();
				panel.add(nif);
				panel.add(email);
				frame.getContentPane().add(panel);
				frame.pack();
				frame.setVisible(true);
				// The key "Titular.nif" is what ties the field to messages built with "Titular"
				// and "nif" below; email's key has no messages.
				ValidationComponentUtils.setMessageKey(nif, "Titular.nif");
				ValidationComponentUtils.setMessageKey(email, "Titular.email");

				ValidationResult result = new ValidationResult();
				result.add(new PropertyValidationMessage(Severity.ERROR, "é obrigatório", nif, "Titular", "nif"));
				// A second message on the same key is merged into the same balloon rather than
				// making another one.
				result.add(new PropertyValidationMessage(Severity.ERROR, "tem 9 algarismos", nif, "Titular", "nif"));
				// keyMap groups the messages by key, and the visitor looks up each component's key
				// in it, so only nif gets a balloon.
				ValidationComponentUtils.visitComponentTree(panel, result.keyMap(), new BalloonVisitor());

				// Gathered before dispose, while the balloons are still inside the frame's layered
				// pane.
				collect(frame.getLayeredPane(), balloons);
				frame.dispose();
			}
		});
		assertEquals(1, balloons.size());
		assertSame(nif, balloons.get(0).getAttachedComponent());
		// The two messages appear in the order they were added, joined with <br> in one HTML text.
		assertEquals("<html> é obrigatório<br> tem 9 algarismos</html>", balloons.get(0).getText());
	}

	/**
	 * Walks the tree depth-first, collecting every ErrorBalloonTooltip at any depth.
	 */
	private static void collect(Component component, List<ErrorBalloonTooltip> balloons) {
		if (component instanceof ErrorBalloonTooltip) {
			balloons.add((ErrorBalloonTooltip) component);
		}
		if (component instanceof java.awt.Container) {
			for (Component child : ((java.awt.Container) component).getComponents()) {
				collect(child, balloons);
			}
		}
	}
}
