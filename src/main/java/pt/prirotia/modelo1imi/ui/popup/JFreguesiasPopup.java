/*
 * Lets the user pick a parish through three chained combo boxes (district, concelho, parish)
 * filled from shared catalogs. It then passes the chosen parish object to the target fields. init
 * builds the widgets, loads the full catalogs and narrows the lower boxes to the first district.
 * It then preselects entries from the first field's current code. Choosing a district refilters
 * both lower boxes, and choosing a concelho refilters the parishes, so selections cascade
 * top-down. Confirming writes the parish and stops editing on the first field; cancelling or
 * closing the window only cancels editing on that field.
 */
package pt.prirotia.modelo1imi.ui.popup;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;

import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.prirotia.modelo1imi.catalogs.Cat_Concelhos;
import pt.prirotia.modelo1imi.catalogs.Cat_Distritos;
import pt.prirotia.modelo1imi.catalogs.Cat_Freguesias;
import pt.prirotia.modelo1imi.util.ui.appearance.ComboBoxDynamicUI;
import pt.prirotia.modelo1imi.util.ui.popup.IStringSettableField;
import pt.prirotia.modelo1imi.util.ui.popup.JGenericSettablePopup;
import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.util.ListMap;
import pt.opensoft.util.StringUtil;

public class JFreguesiasPopup extends JGenericSettablePopup {
	
	public static final String BLANK_ID = "00";
	
	private static final long serialVersionUID = 8895360162239742301L;
	protected boolean starting = true;
	
	public JFreguesiasPopup (IStringSettableField... fields){
		
		// The field array is nested as one element so preInit finds the whole array at
		// customParams[0].
		super (Modelo1IMIParameters.MAINFRAME, true, new Object[]{fields});
	}
	
	@Override
	public void preInit(Object... customParams) {
		
		// This cast relies on the constructor's wrapping; any other caller must pass an
		// IStringSettableField array in slot 0.
		setAffectableFields(((IStringSettableField[])customParams[0]));
	}
	
	@Override
	public void init(){
		
		// Components must exist before initLists installs models on them and before
		// setDefaultValue selects items.
		initComponents();
		initLists();

		this.setTitle("Freguesias");
		this.addWindowListener(new java.awt.event.WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				// Guards an empty field array; only the first field is told that editing was
				// cancelled.
				if (affectableFields.length > 0)
					affectableFields[0].setCancelEditing();
			}
		});
		
		initComboBoxes();
		// Runs last so the catalog items it selects are already in the boxes.
		setDefaultValue();
		
	}
	
	private void initComboBoxes() {
		
		distritosList.setUI(new ComboBoxDynamicUI());
		concelhosList.setUI(new ComboBoxDynamicUI());
		freguesiaList.setUI(new ComboBoxDynamicUI());
		
	}

	private void confirmarFreguesia(ActionEvent e) {
		
		// Every field receives the selection, but only the first one gets the stop-editing signal
		// before the dialog closes.
		affectFields();
		if (affectableFields.length > 0)
			affectableFields[0].setStopEditing();
		dispose();
	}
	
	private void initLists(){
		
		if (distritosMap != null) {
			// DefaultComboBoxModel built from a non-empty array selects its first element, and the
			// update calls below read that element as the current district and concelho.
			ComboBoxModel distritosModel = new DefaultComboBoxModel(distritosMap.elements().toArray());
			distritosList.setModel(distritosModel);
		}
		if (concelhosMap != null) {
			ComboBoxModel concelhosModel = new DefaultComboBoxModel(concelhosMap.elements().toArray());
			concelhosList.setModel(concelhosModel);
		}
		if (freguesiasMap != null) {
			ComboBoxModel freguesiasModel = new DefaultComboBoxModel(freguesiasMap.elements().toArray());
			freguesiaList.setModel(freguesiasModel);
		}
		// The first call narrows concelhos and parishes to the first district. The second narrows
		// parishes further to the first concelho in the rebuilt list.
		updateConcelhosList(null);
		updateFreguesiasList(null);
	}
	
	@Override
	public void setAffectableFields(IStringSettableField... affectableFields) {
		this.affectableFields = affectableFields;
	}
	
	private void setDefaultValue(){
		
		// Assumes at least one affectable field was given.
		IStringSettableField field = affectableFields[0];
		// The length check keeps substring(0, 2) in range. For example, "110612" yields district
		// key "11", concelho key "1106" and parish key "110612". A three-character value only sets
		// the district.
		if (!StringUtil.isEmpty((String) field.getCurrentValue()) && ((String)field.getCurrentValue()).length() >= 2) {
			String codFreguesia = (String) field.getCurrentValue();
			String codDistrito = codFreguesia.substring(0, 2);
			String codConcelho  = "";
			if(codFreguesia.length() >= 4){
				codConcelho = codFreguesia.substring(0, 4);
			}
			if (distritosMap.get(codDistrito) == null)
				return;
			// Each selection change fires that box's item listener and rebuilds the boxes below
			// it. That is why district, concelho and parish are selected in this order; a lower
			// selection made first would be replaced by the rebuild.
			distritosList.setSelectedItem(distritosMap.get(codDistrito));
			if (StringUtil.isEmpty(codConcelho)
					|| concelhosMap.get(codConcelho) == null)
				return;
			concelhosList.setSelectedItem(concelhosMap.get(codConcelho));

			if (freguesiasMap.get(codFreguesia) == null)
				return;
			freguesiaList.setSelectedItem(freguesiasMap.get(codFreguesia));
		}
	}
	
	@Override
	protected void affectFields(){
		
		// Null when the parish box is empty, and that null is passed to every field.
		Cat_Freguesias freguesia = (Cat_Freguesias) freguesiaList.getSelectedItem();
		
		for (IStringSettableField field : affectableFields) 
			field.setValues(freguesia);
	}
	
	private void updateConcelhosList(ItemEvent e) {
		
		if (concelhosMap != null){
			Cat_Distritos distrito = (Cat_Distritos) distritosList.getSelectedItem();
			String codDistrito = distrito.getCodigoDist();

			// An empty district code leaves both lower boxes as they were.
			if (StringUtil.isEmpty(codDistrito))
				return;

			List<Cat_Concelhos> concelhosModel = new ArrayList<Cat_Concelhos>();
			Collection<Cat_Concelhos> concelhos = concelhosMap.elements();

			List<Cat_Freguesias> freguesiasModel = new ArrayList<Cat_Freguesias>();
			Collection<Cat_Freguesias> freguesias = freguesiasMap.elements();

			// Keeps concelhos of the selected district, plus any whose district code contains
			// "00"; the latter appear under every district.
			for (Cat_Concelhos concelho : concelhos) {
				if (!concelho.getCodigoDist().equals(codDistrito)
						&& !concelho.getCodigoDist().contains(BLANK_ID))
					continue;
				concelhosModel.add(concelho);
			}

			// Parishes are reset to the whole district here; choosing a concelho narrows them
			// further through updateFreguesiasList.
			for (Cat_Freguesias freguesia : freguesias) {
				if (!freguesia.getCodigoDist().equals(codDistrito)
						&& !freguesia.getCodigoDist().contains(BLANK_ID))
					continue;
				freguesiasModel.add(freguesia);
			}
			// A fresh model selects its first concelho, so the concelho box never shows an
			// unfiltered list.
			concelhosList.setModel(new DefaultComboBoxModel(concelhosModel
					.toArray()));
			freguesiaList.setModel(new DefaultComboBoxModel(freguesiasModel
					.toArray()));
		}
	}
	
	private void updateFreguesiasList(ItemEvent e) {
		
		if (concelhosMap != null) {
			String codDistrito = ((Cat_Distritos) distritosList
					.getSelectedItem()).getCodigoDist();

			if (StringUtil.isEmpty(codDistrito))
				return;

			String codConcelho = ((Cat_Concelhos) concelhosList
					.getSelectedItem()).getCodigoConc();

			List<Cat_Freguesias> model = new ArrayList<Cat_Freguesias>();
			Collection<Cat_Freguesias> freguesias = freguesiasMap.elements();

			for (Cat_Freguesias freguesia : freguesias){
				// Keeps a parish when both its concelho and district codes match the selection, or
				// when its own parish code contains "00". For example, with district "11" and
				// concelho "1106", a parish from another concelho stays only through the "00"
				// rule.
				if ((freguesia.getCodigoConc().equals(codConcelho) && freguesia
						.getCodigoDist().equals(codDistrito))
						|| freguesia.getCodigoFreg().contains(BLANK_ID))
					model.add(freguesia);
			}
			freguesiaList.setModel(new DefaultComboBoxModel(model.toArray()));
		}
	}

	/**
	 * Executes the cancel button action
	 * 
	 * @param e
	 */
	private void cancelar(ActionEvent e) {
		
		// As in the window listener, only the first field is told to cancel.
		if (affectableFields.length > 0)
			affectableFields[0].setCancelEditing();
		dispose();
	}

	private void initComponents() {

		label1 = new JLabel();
		distritosList = new JComboBox();
		label2 = new JLabel();
		concelhosList = new JComboBox();
		label3 = new JLabel();
		freguesiaList = new JComboBox();
		button1 = new JButton();
		button2 = new JButton();

		CellConstraints cc = new CellConstraints();

		// ======== this ========
		Container contentPane = getContentPane();
		// Size and gap columns alternate, so labels sit in column 3 and each combo box spans
		// columns 5 to 11 (width 7 in xywh). The last column and row grow to absorb extra space.
		contentPane.setLayout(new FormLayout(
				"20dlu, $lcgap, 39dlu, $ugap, 27dlu, $lcgap, 45dlu, $lcgap, 38dlu, $lcgap, 30dlu, $lcgap, 20dlu:grow",
				"20dlu, $lgap, 21dlu, $lgap, 19dlu, $lgap, 21dlu, $ugap, 19dlu, $lgap, 20dlu:grow"));

		// ---- label1 ----
		label1.setText("Distrito");
		contentPane.add(label1, cc.xy(3, 3));

		// ---- distritosList ----
		distritosList.setBorder(null);
		distritosList.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				updateConcelhosList(e);
			}
		});
		contentPane.add(distritosList, cc.xywh(5, 3, 7, 1));

		// ---- label2 ----
		label2.setText("Concelho");
		contentPane.add(label2, cc.xy(3, 5));

		// ---- concelhosList ----
		concelhosList.setBorder(null);
		concelhosList.addItemListener(new ItemListener() {
			public void itemStateChanged(ItemEvent e) {
				updateFreguesiasList(e);
			}
		});
		contentPane.add(concelhosList, cc.xywh(5, 5, 7, 1));

		// ---- label3 ----
		label3.setText("Freguesia");
		contentPane.add(label3, cc.xy(3, 7));

		// ---- freguesiaList ----
		freguesiaList.setBorder(null);
		contentPane.add(freguesiaList, cc.xywh(5, 7, 7, 1));

		// ---- button1 ----
		button1.setText("Seleccionar");
		button1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				confirmarFreguesia(e);
			}
		});
		// Spans columns 5 to 7, while Cancelar spans 9 to 11, splitting the combo boxes' width.
		contentPane.add(button1, cc.xywh(5, 9, 3, 1));

		// ---- button2 ----
		button2.setText("Cancelar");
		button2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				cancelar(e);
			}
		});
		contentPane.add(button2, cc.xywh(9, 9, 3, 1));
		// pack fixes the final size first, so setLocationRelativeTo centres the dialog using that
		// size.
		pack();
		setLocationRelativeTo(getOwner());
	}

	private JLabel label1;
	private JComboBox distritosList;
	private JLabel label2;
	private JComboBox concelhosList;
	private JLabel label3;
	private JComboBox freguesiaList;
	private JButton button1;
	private JButton button2;

	// <editor-fold defaultstate="collapsed" desc="Maps">
	protected static final ListMap freguesiasMap = CatalogManager
			.getInstance().getCatalog("Cat_Freguesias");
	/**
	 * The catalogs come from the CatalogManager singleton once, at class initialisation, and every
	 * dialog shares them. initLists skips any that is null.
	 */
	protected static final ListMap concelhosMap = CatalogManager
			.getInstance().getCatalog("Cat_Concelhos");
	protected static final ListMap distritosMap = CatalogManager
			.getInstance().getCatalog("Cat_Distritos");
	// </editor-fold>
	
	protected IStringSettableField[] affectableFields;
}
