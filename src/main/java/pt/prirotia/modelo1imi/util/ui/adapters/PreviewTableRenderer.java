/*
 * Renders a table whose model is a Glazed Lists EventTableModel of ProprietarioLinha_Tabela rows,
 * and groups consecutive rows that share a fraccao. The first row gets color1. A later row
 * compares its fraccao with the row above: a repeat takes the background the superclass assigns to
 * the row above and blanks column 0, while a change picks whichever of color1 and color2 differs
 * from that background. To get the row above's background, the superclass setup is run again on
 * this same renderer with row - 1.
 */
package pt.prirotia.modelo1imi.util.ui.adapters;

import ca.odell.glazedlists.swing.EventTableModel;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

public class PreviewTableRenderer extends DefaultTableCellRenderer {

	public static final int BRIGHTNESS_OFFSET = 40;

	protected static javax.swing.JLabel emptyLabel;
	protected Color color1;
	protected Color color2;

	public PreviewTableRenderer(Color headerColor) {
		emptyLabel = new JLabel("");
		int red = headerColor.getRed() + BRIGHTNESS_OFFSET > 255 ? 255 : headerColor.getRed() + BRIGHTNESS_OFFSET;
		int blue = headerColor.getBlue() + BRIGHTNESS_OFFSET * 2 > 255 ? 255 : headerColor.getBlue() + BRIGHTNESS_OFFSET * 2;
		int green = headerColor.getGreen() + BRIGHTNESS_OFFSET > 255 ? 255 : headerColor.getGreen() + BRIGHTNESS_OFFSET;
		color1 = new Color(red, green, blue);
		color2 = Color.lightGray;
		setHorizontalAlignment(SwingConstants.CENTER);
	}

	public PreviewTableRenderer(Color color1, Color color2) {
		emptyLabel = new JLabel("");
		this.color1 = color1;
		this.color2 = color2;
		setHorizontalAlignment(SwingConstants.CENTER);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
		// The cast expects the table model to be an EventTableModel of ProprietarioLinha_Tabela;
		// any other model throws ClassCastException.
		EventTableModel<ProprietarioLinha_Tabela> modelo = (EventTableModel<ProprietarioLinha_Tabela>) table.getModel();
		ProprietarioLinha_Tabela linha = modelo.getElementAt(row);
		if (!isSelected) {
			if(row == 0){
				c.setBackground(color1);
			}
			if (row > 0) 
			{
				ProprietarioLinha_Tabela  linhaAnterior = modelo.getElementAt(row-1);
				if(linha.getFraccao() == null && linhaAnterior.getFraccao() == null){
					// Two consecutive rows without a fraccao are drawn as the static emptyLabel,
					// which all instances share, with the background taken from the row above.
					emptyLabel.setBackground(super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row-1, column).getBackground());
					return c = emptyLabel;
				}
				else if(linha.getFraccao().equals(linhaAnterior.getFraccao()))
				{
					if(column == 0){
						// Column 0 of a repeated fraccao becomes a blank opaque label, so the
						// fraccao is shown only once per group.
						JLabel cell = new JLabel("");   
						cell.setOpaque(true);
						cell.setBackground(super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row-1, column).getBackground());
						return cell;
					} else{
						c.setBackground(super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row-1, column).getBackground());
					}
				}
				else {
					// Alternates colours at each change of fraccao: if the row above has color1,
					// this row gets color2, and otherwise color1.
					if(super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row-1, column).getBackground().equals(color1))
						c.setBackground(color2);
					else 
						c.setBackground(color1);
				}
			}  
		}
		else if (row > 0 && (column == 0))  {
			// In a selected row, column 0 of a repeated fraccao is hidden by drawing its text in
			// the background colour.
			ProprietarioLinha_Tabela linhaAnterior = modelo.getElementAt(row-1);
			if(linha.getFraccao().equals(linhaAnterior.getFraccao()))
				c.setForeground(c.getBackground());
		}
			
		return c;
	};
	
}
