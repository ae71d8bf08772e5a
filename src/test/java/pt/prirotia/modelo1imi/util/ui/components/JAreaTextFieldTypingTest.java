package pt.prirotia.modelo1imi.util.ui.components;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

/** An area typed key by key, as the user enters it, gives the decimal and its scaled digits. */
public class JAreaTextFieldTypingTest {

	private final StringBuilder seen = new StringBuilder();

	@Test
	public void typedKeysEnterADecimalArea() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JAreaTextField area = new JAreaTextField();
				for (String key : new String[] { "1", "2", "0", ",", "5" })
					area.replaceSelection(key);
				seen.append(area.getText()).append('|').append(area.getValue());
				area.setCaretPosition(3); // before the comma: backspace removes the 0
				area.moveCaretPosition(2);
				area.replaceSelection("");
				seen.append('|').append(area.getText());
				area.selectAll();
				area.replaceSelection("7");
				seen.append('|').append(area.getText()).append('|').append(area.getValue());
			}
		});
		assertEquals("120,5000|1205000|12,5000|7,0000|70000", seen.toString());
	}
}
