/*
 * Shows the country catalog as a single-selection table under a grouped "Países" header and
 * returns the chosen country code to the target fields. init builds the widgets and fills the
 * table from the shared catalog. It groups and sizes the columns, wires double-click to confirm
 * and window closing to cancel, then selects the row matching the first field's value. Confirming
 * writes the selected code to every field, stops editing on the first field and disposes the
 * dialog. Cancelling cancels editing on all fields.
 */
package pt.prirotia.modelo1imi.ui.popup;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.swing.EventTableModel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.prirotia.modelo1imi.catalogs.Cat_Paises;
import pt.prirotia.modelo1imi.util.ui.popup.IStringSettableField;
import pt.prirotia.modelo1imi.util.ui.popup.JGenericSettablePopup;
import pt.opensoft.swing.base.ColumnGroup;
import pt.opensoft.swing.base.GroupableTableHeader;
import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.util.ListMap;
import pt.opensoft.util.StringUtil;

public class JPaisesPopup extends JGenericSettablePopup {
	
	private static final int COLUMN0_WIDTH = 40;
	private static final int COLUMN1_WIDTH = 300;
	
	public JPaisesPopup (IStringSettableField... fields){
		
		// The field array is nested as one element so preInit receives it whole at
		// customParams[0].
		super(Modelo1IMIParameters.MAINFRAME, true, new Object[]{fields});
	}
	
	@Override
	public void preInit(Object... customParams) {
		
		setAffectableFields(((IStringSettableField[])customParams[0]));
	}

	@Override
	public void init(){
		
		initComponents();
		// The table model must be set first, because header grouping and width setting read
		// columns 0 and 1 created from it.
		initTable();
		setTableHeaders();
		setTableColumnsWidth();
		this.setTitle("País");
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) { 
				// Closing the window behaves exactly like the Cancelar button.
				cancelar(null);
			}
		});
		
		paises.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseClicked(MouseEvent e) {
				
				// A single click only selects a row; a double click confirms it.
				if (e.getClickCount() == 2) {
					confirmarPais(null);
				}
				
			}
		});
		setDefaultValue();
	}

	private void setTableColumnsWidth() {
		
		paises.getColumnModel().getColumn(0).setPreferredWidth(COLUMN0_WIDTH);
		paises.getColumnModel().getColumn(1).setPreferredWidth(COLUMN1_WIDTH);
		
	}
	
	private void setTableHeaders() {
		
		if (paisesMap != null) {
			TableColumnModel cm = paises.getTableHeader().getColumnModel();
			ColumnGroup grupoPaises = new ColumnGroup("Países");
			grupoPaises.add(cm.getColumn(0));
			grupoPaises.add(cm.getColumn(1));

			// Reuses an existing grouping header if present; otherwise it installs one built on
			// the same column model.
			if (paises.getTableHeader() instanceof GroupableTableHeader)
				((GroupableTableHeader) paises.getTableHeader())
						.addColumnGroup(grupoPaises);
			else {
				GroupableTableHeader header = new GroupableTableHeader(cm);
				header.addColumnGroup(grupoPaises);
				paises.setTableHeader(header);
			}
		}
	}
	
	protected void initTable(){
		
		if (paisesMap != null) {
			lista = new BasicEventList();
			// Rows keep catalog order, and the table model wraps this list directly, so list
			// position i is table row i. affectFields and setDefaultValue depend on this.
			for (Cat_Paises pais : (List<Cat_Paises>) paisesMap.elements()) {
				lista.add(new Paises_Linha(pais.getCodigo(), pais
						.getDescricao()));
			}
			EventTableModel model = new EventTableModel<Paises_Linha>(lista,
					new PaisesAdapter());
			paises.setModel(model);
		}
		
	}
	
	@Override
	public void setAffectableFields(IStringSettableField... affectableFields) {
		
		this.affectableFields = affectableFields;
	}

	public JScrollPane getPaisesScroll(){
		
		return paisesScroll;		
	}
	
	public JTable getPaises(){
		
		return paises;		
	}
	
	public JButton getRegistar(){
		
		return registar;
	}
	
	protected void confirmarPais(ActionEvent e){
		
		// With no row selected, affectFields writes nothing, yet editing still stops and the
		// dialog closes.
		affectFields();
		if (affectableFields.length > 0)
			affectableFields[0].setStopEditing();
		dispose();
	}
	
	public JButton getButton1(){
		
		return button1;
	}
	
	protected void cancelar(ActionEvent e){
		
		for (IStringSettableField field : affectableFields)
			field.setCancelEditing();
		dispose();
	}
	
	private void initComponents() {

		paisesScroll = new JScrollPane();
		paises = new JTable();
		registar = new JButton();
		button1 = new JButton();

		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setResizable(false);
		Container contentPane = getContentPane();
		// The scroll pane spans columns 3 to 9 below a default-height top row; the two buttons sit
		// in columns 5 and 7.
		contentPane.setLayout(new FormLayout(
				"20dlu, $lcgap, 59dlu, $lcgap, 79dlu, $lcgap, 75dlu, $lcgap, 65dlu, 20dlu",
				"default, $lgap, default, $ugap, default, $lgap, 19dlu:grow"));

		// ======== paisesScroll ========
		{

			// ---- paises ----
			paises.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			paisesScroll.setViewportView(paises);
		}
		contentPane.add(paisesScroll, cc.xywh(3, 3, 7, 1));

		// ---- registar ----
		registar.setText("Seleccionar");
		registar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirmarPais(e);
			}
		});
		contentPane.add(registar, cc.xy(5, 5));

		// ---- button1 ----
		button1.setText("Cancelar");
		button1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelar(e);
			}
		});
		contentPane.add(button1, cc.xy(7, 5));
		pack();
		setLocationRelativeTo(getOwner());
	}

	/**
	 * Shared by all instances and public. When it is null, the table gets no model and no header
	 * group.
	 */
	public static final ListMap paisesMap = CatalogManager
			.getInstance().getCatalog("Cat_Paises");
	EventList<Paises_Linha> lista;
	protected JScrollPane paisesScroll;
	protected JTable paises;
	protected JButton registar;
	protected JButton button1;
	
	@Override
	protected void affectFields(){

		if (paisesMap != null) {
			int selectedRow = paises.getSelectedRow();
			EventTableModel<Paises_Linha> model = (EventTableModel<Paises_Linha>) paises
					.getModel();

			// getSelectedRow returns -1 when nothing is selected, leaving the fields unchanged.
			if (selectedRow < 0)
				return;

			Paises_Linha pais = model.getElementAt(selectedRow);
			String cod = pais.getCod();
			for (IStringSettableField field : affectableFields)
				field.setValues(cod);
		}

	}

	private IStringSettableField[] affectableFields;
	  
    private void setDefaultValue() {

		IStringSettableField field = affectableFields[0];
		// Any value whose length is not exactly 4 leaves the table with no selection.
		if (StringUtil.isEmpty((String) field.getCurrentValue())
				|| ((String)field.getCurrentValue()).length() != 4)
			return;

		String pais = (String) field.getCurrentValue();

		if (paisesMap.get(pais) == null)
			return;

		// A linear scan; the matching index is the table row to select, because the model exposes
		// lista unsorted.
		int i = 0;
		for (Paises_Linha linha : lista){
			if(linha.getCod().equals(pais)){
				paises.setRowSelectionInterval(i, i);
				break;
			}
			i++;
		}
	}		
}
