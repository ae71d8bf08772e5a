/*
 * Checks that TabelaErrosModel turns ValidationExceptions into rows of a JTable, stops at the
 * configured maximum by throwing MaxErrorsExceededException for the first error past it, gives a
 * long message a taller row, and empties the table on clear.
 */
package pt.opensoft.swing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.swing.JTable;

import org.junit.Test;

import pt.opensoft.field.MaxErrorsExceededException;
import pt.opensoft.field.ValidationException;

public class TabelaErrosModelTest
{
	@Test
	public void collectsValidationErrorsIntoTableUpToTheMaximum()
	{
		TabelaErrosModel model = new TabelaErrosModel();
		JTable table = new JTable( model );
		// The model is told its table, which it needs to change row heights as the assert on row
		// heights below shows.
		model.setTable( table );
		model.setMaxErrors( 2 );
		// Forty extra words make a message long enough that its row must be taller than a one-line
		// row.
		StringBuffer longText = new StringBuffer( "Valor demasiado longo:" );
		for ( int i = 0; i < 40; ++i )
		{
			longText.append( " palavra" );
		}

		model.error( new ValidationException( "E01", "NIF inválido", 3, 7 ) );
		model.error( new ValidationException( "E02", longText.toString(), 5, 1 ) );
		try
		{
			model.error( new ValidationException( "E03", "Data inválida", 9, 2 ) );
			fail( "third error passed a maximum of 2" );
		}
		catch ( MaxErrorsExceededException e )
		{
			assertEquals( "Número máximo de erros excedido: 3 > 2", e.getMessage() );
			assertEquals( 9, e.getLine() );
			assertEquals( 2, e.getColumn() );
		}

		// Only two rows: the error that went past the maximum is not added.
		assertEquals( 2, table.getRowCount() );
		assertEquals( "3", table.getValueAt( 0, 0 ) );
		assertEquals( "7", table.getValueAt( 0, 1 ) );
		assertEquals( "NIF inválido", table.getValueAt( 0, 2 ) );
		assertEquals( "5", table.getValueAt( 1, 0 ) );
		assertTrue( table.getRowHeight( 1 ) > table.getRowHeight( 0 ) );

		model.clear();
		assertEquals( 0, table.getRowCount() );
		// An error given without a position shows line "0".
		model.error( new ValidationException( "E04", "Campo obrigatório" ) );
		assertEquals( "0", table.getValueAt( 0, 0 ) );
	}
}
