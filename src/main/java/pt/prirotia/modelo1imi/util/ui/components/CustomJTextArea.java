/*
 * Text area that turns transparent while disabled, so the container behind it shows through, and
 * opaque when enabled; opacity is set again on every paint.
 */
package pt.prirotia.modelo1imi.util.ui.components;

import java.awt.Graphics;

import javax.swing.JTextArea;

public class CustomJTextArea extends JTextArea {
		
	@Override
	public void paint(Graphics g){
		if(!this.isEnabled()){
			this.setOpaque(false);;
		}else{
			this.setOpaque(true);;
		}
		
		super.paint(g);
	}

}
