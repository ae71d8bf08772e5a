/*
 * Shows validation errors in a read-only three-column Swing table (line, column, message) and is
 * also the ErrorHandler that collects them. Errors reported through error() go into an internal
 * ListErrorHandler, and each report or clear fires a data-changed event. The model listens to its
 * own events and sets each row's height so the wrapped message fits the width of the message
 * column. Call setTable before errors are reported, because formatting and the height pass both
 * read the stored table and header.
 */
package pt.opensoft.swing;

import java.awt.Component;
import java.awt.Font;
import java.awt.FontMetrics;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import pt.opensoft.field.ErrorHandler;
import pt.opensoft.field.ListErrorHandler;
import pt.opensoft.field.ValidationException;

public class TabelaErrosModel extends AbstractTableModel implements ErrorHandler, TableModelListener
{

	/**
	 * The four column arrays are parallel and indexed by column number, so they must keep the same
	 * length and order.
	 */
	private static final String[] COLUMN_NAMES = { "Linha", "Coluna", "Erro" };

	private static final Class[] COLUMN_CLASSES = { Integer.class, Integer.class, String.class };

	/**
	 * A width of -1 means no fixed width, and formatColumns leaves that column at its default
	 * size.
	 */
	private static final int[] COLUMN_WIDTHS = { 60, 60, -1 };

	private static final boolean[] COLUMN_RESIZABLE = { false, false, true };

	protected ErrorHandler errors;

	protected JTable table;

	protected JTableHeader header;

	public TabelaErrosModel()
	{
		super();
		
		errors = new ListErrorHandler();
		// Listening to its own events makes every fire run the row-height pass in tableChanged.
		addTableModelListener( this );
	}

	public void setTable( JTable table )
	{
		this.table = table;
		// Passes the int selection mode from getListSelectionModel, which is a mode constant and
		// not a model object.
		this.table.setSelectionMode( getListSelectionModel() );
		this.table.setDefaultRenderer( Number.class, new NumberRenderer() );
		this.table.setDefaultRenderer( String.class, new ErrosRenderer() );
		this.header = this.table.getTableHeader();
		this.header.setReorderingAllowed( getReorderingAllowed() );
		this.header.setFont( getTableHeaderFont() );
		formatColumns();
	}

	/**
	 * Non-resizable columns get min, max and preferred width all set to 60 px, which locks them.
	 * The message column stays resizable at its default width and takes the remaining space. This
	 * needs header set first.
	 */
	protected void formatColumns()
	{
		TableColumnModel columnModel = this.header.getColumnModel();
		for ( int i = 0; i < COLUMN_WIDTHS.length; ++i )
		{
			int w = COLUMN_WIDTHS[ i ];
			TableColumn column = columnModel.getColumn( i );
			boolean resizable = COLUMN_RESIZABLE[ i ];
			column.setResizable( resizable );
			if ( w > 0 )
			{
				if ( !resizable )
				{
					column.setMinWidth( w );
					column.setMaxWidth( w );
				}
				column.setPreferredWidth( w );
			}
		}
	}

	public boolean getReorderingAllowed()
	{
		return false;
	}

	public int getListSelectionModel()
	{
		return ListSelectionModel.SINGLE_SELECTION;
	}

	/**
	 * Needs header already assigned, which setTable does before calling this, and builds a bold
	 * copy of the header's current font.
	 */
	public Font getTableHeaderFont()
	{
		Font font = this.header.getFont();
		return new Font( font.getName(), Font.BOLD, font.getSize() );
	}

	//@see javax.swing.table.TableModel
	public boolean isCellEditable( int row, int column )
	{
		return false;
	}

	//@see javax.swing.table.TableModel
	public Class getColumnClass( int column )
	{
		return COLUMN_CLASSES[ column ];
	}

	//@see javax.swing.table.TableModel
	public String getColumnName( int column )
	{
		return COLUMN_NAMES[ column ];
	}

	//@see javax.swing.table.TableModel
	public int getColumnCount()
	{
		return COLUMN_NAMES.length;
	}

	//@see javax.swing.table.TableModel
	public int getRowCount()
	{
		if ( errors == null )
		{
			return -1;
		}

		return errors.getErrors().size();
	}

	//@see javax.swing.table.TableModel
	public Object getValueAt( int row, int column )
	{
		// A column outside 0..2 or a row outside the error list throws
		// ArrayIndexOutOfBoundsException carrying the bad index. Columns 0 and 1 are declared
		// Integer, so JTable uses the renderer registered for Number and draws these strings
		// right-aligned.
		if ( !( column < 0 || column > 2 ) )
		{
			if ( !( row < 0 || row >= errors.getErrors().size() ) )
			{
				// Assumes every stored error is a ValidationException. Anything else passed to
				// error() fails here with a ClassCastException.
				ValidationException e = (ValidationException)errors.getError( row );
				switch ( column )
				{
					case 0:
						return String.valueOf( e.getLine() );

					case 1:
						return String.valueOf( e.getColumn() );

					case 2:
						return e.getMessage();

					default:
						return null;
				}

			}
			else
			{
				throw new ArrayIndexOutOfBoundsException( row );
			}
		}
		else
		{
			throw new ArrayIndexOutOfBoundsException( column );
		}
	}

	//@see javax.swing.event.TableModelListener
	public void tableChanged( TableModelEvent event )
	{
		int type = event.getType();
		// Rows from a delete event no longer exist, so there is nothing to resize.
		if ( type == TableModelEvent.DELETE )
		{
			return;
		}

		int rowStart = event.getFirstRow();
		int rowEnd = event.getLastRow();
		// A data-changed event reports Integer.MAX_VALUE as its last row, which is replaced by the
		// row count. With 3 errors, rows 0 to 2 are resized.
		if ( rowEnd == Integer.MAX_VALUE )
		{
			rowEnd = getRowCount();
		}

		for ( int row = rowStart; row < rowEnd; ++row )
		{
			String text = (String)getValueAt( row, 2 );
			if ( text != null )
			{
				int columnWidth = this.table.getTableHeader().getColumnModel().getColumn( 2 ).getWidth();
				table.setRowHeight( row, getRowHeight( text, columnWidth ) );
			}
		}
	}

	//@see pt.opensoft.field.ErrorHandler
	public void clear()
	{
		errors.clear();
		fireTableDataChanged();
	}

	//@see pt.opensoft.field.ErrorHandler
	public void error( Object exception )
	{
		try
		{
			errors.error( exception );
		}
		finally
		{
			// Fires even when the inner handler throws, so the table still shows whatever was
			// stored.
			fireTableDataChanged();
		}
	}

	private int getRowHeight( String text, int columnWidth )
	{
		Font font = this.table.getFont();
		FontMetrics fontMetrics = this.table.getFontMetrics( font );
		int stringWidth = fontMetrics.stringWidth( text );
		// Estimates wrapped lines from the total text width using integer division. For example,
		// 450 px of text in a 200 px column gives 450/200 + 1 = 3 lines, and with a 16 px font
		// height the row is 3*16 + 7 = 55 px.
		int lines = stringWidth / columnWidth + 1;
		return lines * fontMetrics.getHeight() + 7;
	}

	@Override
	public Object getError( int index )
	{
		return errors.getError( index );
	}

	@Override
	public Vector getErrors()
	{
		return errors.getErrors();
	}

	@Override
	public int getMaxErrrors()
	{
		return errors.getMaxErrrors();
	}

	@Override
	public void setMaxErrors( int maxErrors )
	{
		errors.setMaxErrors( maxErrors );
	}

	/**
	 * Top alignment keeps the numbers level with the first line of a tall wrapped message row.
	 */
	static class NumberRenderer extends DefaultTableCellRenderer
	{

		NumberRenderer()
		{
			super();
			setHorizontalAlignment( SwingConstants.RIGHT );
			setVerticalAlignment( SwingConstants.TOP );
		}

	}

	/**
	 * One shared text area with word wrap draws every message cell. Each call therefore resets the
	 * colors, font and text, so no state carries over from the last cell drawn.
	 */
	static class ErrosRenderer extends JTextArea implements TableCellRenderer
	{

		ErrosRenderer()
		{
			super();
			setWrapStyleWord( true );
			setLineWrap( true );
		}

		public Component getTableCellRendererComponent( JTable table, Object value,
				boolean isSelected, boolean hasFocus, int row, int column )
		{
			if ( isSelected )
			{
				setBackground( table.getSelectionBackground() );
				setForeground( table.getSelectionForeground() );
			}
			else
			{
				setBackground( table.getBackground() );
				setForeground( table.getForeground() );
			}
			setFont( table.getFont() );
			setText( value == null ? "" : value.toString() );
			return this;
		}

	}

}
