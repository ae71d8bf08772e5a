/*
 * An empty Swing component type with no state or behaviour of its own.
 */
package org.jvnet.flamingo.ribbon;

import javax.swing.JComponent;

public class JRibbon extends JComponent
{
}
