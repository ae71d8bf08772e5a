/*
 * Makes a BalloonTip whose look is fixed to a white rounded style with a red border. It is placed
 * left-above the component's north-east corner. One static style object is shared by every
 * instance.
 */
package pt.opensoft.swing.util;

import java.awt.Color;

import javax.swing.JComponent;

import net.java.balloontip.BalloonTip;
import net.java.balloontip.styles.BalloonTipStyle;
import net.java.balloontip.styles.RoundedBalloonStyle;

/**
 * A BalloonTip that by default always shows a red style edge.
 */
public class ErrorBalloonTooltip extends BalloonTip 
{
	private static final long serialVersionUID = 1L;
	private static BalloonTipStyle ERROR_STYLE = new RoundedBalloonStyle(0, 0, Color.WHITE, Color.RED);
	
	public ErrorBalloonTooltip(JComponent attachedComponent, String text) 
	{
		// The offsets 20 and 10 and the flag true are passed straight to BalloonTip along with the
		// fixed style and placement.
		super(attachedComponent, text, ERROR_STYLE, Orientation.LEFT_ABOVE, AttachLocation.NORTHEAST, 20, 10, true);
	}
}
