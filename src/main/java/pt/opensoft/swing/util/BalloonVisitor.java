/*
 * Turns JGoodies validation results into a red error balloon that appears as a tooltip on the
 * failing component. For each message key stored on the component, it gathers the messages for
 * that key, joins them into one HTML string and builds an ErrorBalloonTooltip. The tip is kept in
 * a client property, so the next visit can close it and detach its tooltip mouse listeners before
 * installing a new one.
 */
package pt.opensoft.swing.util;

import com.jgoodies.validation.ValidationMessage;
import com.jgoodies.validation.ValidationResult;
import com.jgoodies.validation.view.ValidationComponentUtils;

import java.awt.event.MouseListener;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.utils.ToolTipUtils;

/**
 * The Balloon Visitor enables the use of Balloon Tips in JGoodies Validation.
 */
public class BalloonVisitor implements ValidationComponentUtils.Visitor {

	/**
	 * Shows the validation messages of the component's message keys in an error balloon tip.
	 */
	@Override
	public void visit(JComponent component, Map<Object, ValidationResult> propertyKeys) {
		// Precondition: the component carries an array of message keys in this client property,
		// because the loop reads its length directly.
		Object[] messageKeys = (Object[]) component.getClientProperty("validation.messageKeys");
		for (int i = 0; i < messageKeys.length; i++) {
			String messageKey = (String) messageKeys[i];
			if (messageKey != null && propertyKeys.containsKey(messageKey)) {
				ValidationResult validationResult = propertyKeys.get(messageKey);
				List<ValidationMessage> messageList = validationResult.getMessages();
				String errorMessage="";
				// Wraps the messages as HTML: the first gets "<html>" before it and each later one
				// gets "<br>", so two messages "a" and "b" become "<html>a<br>b</html>". An empty
				// list leaves the text empty, and a balloon is still created.
				for(ValidationMessage message : messageList) {	
					if(!errorMessage.isEmpty())
						errorMessage += "<br>";
					else
						errorMessage += "<html>";
					// Drops as many leading characters as the key has, so a key of 5 characters
					// removes the first 5 characters of the formatted text.
					errorMessage += message.formattedText().substring(messageKey.length());
				}
				if(!errorMessage.isEmpty())
					errorMessage += "</html>";
				Object previousTip = component.getClientProperty("balloonVisitor.errorTip");
				if (previousTip instanceof BalloonTip) {
					((BalloonTip) previousTip).closeBalloon();
					// Only listeners whose class is nested in ToolTipUtils are removed, which
					// detaches the closed tip's hover handling and leaves all other mouse
					// listeners in place.
					for (MouseListener listener : component.getMouseListeners()) {
						if (listener.getClass().getEnclosingClass() == ToolTipUtils.class) {
							component.removeMouseListener(listener);
						}
					}
				}
				BalloonTip errorTip = new ErrorBalloonTooltip(component, errorMessage);
				component.putClientProperty("balloonVisitor.errorTip", errorTip);
				// Shows the balloon on hover after 100 ms and keeps it up for 4000 ms.
				ToolTipUtils.balloonToToolTip(errorTip, 100, 4000);
			}
		}
	}
}
