/*
 * Modal dialog for choosing quality and comfort elements from the "Cat_ElemQualConf" catalog,
 * showing only the codes given at construction, each on a row with a check box. init builds the
 * components, then the table model, a grouped header and the column widths. It then adds the close
 * and click handlers, and prechecks the rows found in the first field's current comma-separated
 * value. Seleccionar joins the checked ids with commas and writes the string to every target
 * field. Cancelar cancels editing on each field. When the catalog is null, no model is built, the
 * header and width steps are skipped, and no row is prechecked.
 */
package pt.prirotia.modelo1imi.ui.popup;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.swing.EventTableModel;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;

import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.prirotia.modelo1imi.catalogs.Cat_ElemQualConf;
import pt.prirotia.modelo1imi.model.rosto.ElemQual_Linha;
import pt.prirotia.modelo1imi.model.rosto.ElemQual_LinhaAdapterFormat;
import pt.prirotia.modelo1imi.util.ui.popup.IStringSettableField;
import pt.prirotia.modelo1imi.util.ui.popup.JGenericSettablePopup;
import pt.opensoft.swing.base.ColumnGroup;
import pt.opensoft.swing.base.GroupableTableHeader;
import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.util.ListMap;

public class ElementosQualidadePopup extends JGenericSettablePopup {
    /**
     * Preferred pixel widths of the code, description and check columns.
     */
    private static final int COLUMN0_WIDTH = 40;
    private static final int COLUMN1_WIDTH = 300;
    private static final int COLUMN2_WIDTH = 25;
    
    /**
     * Catalog codes to show, in display order. Each one is looked up by its decimal string.
     */
    private int[] displayableElems;
    /**
     * Glazed Lists table model over linhas. It stays null when the catalog is missing.
     */
    protected EventTableModel<ElemQual_Linha> model;
    
    public ElementosQualidadePopup(int[] displayableElems, IStringSettableField... fields) {
        super(Modelo1IMIParameters.MAINFRAME, true, new Object[]{displayableElems, fields});
    }
    
    /**
     * Unpacks the constructor array: index 0 holds the codes and index 1 holds the fields.
     */
    public void preInit(Object... customParams) {
        this.displayableElems = (int[])customParams[0];
        setAffectableFields((IStringSettableField[])customParams[1]);        
    }
    
    /**
     * initTable must come after initComponents, which creates the JTable, and before setHeaders
     * and setColumnsWidth, which expect the model's three columns. setDefaultValues runs last
     * because it reads the model rows.
     */
    public void init() {
        initComponents();    
        setTitle("Elementos de Qualidade e Conforto");
        initTable();
        setHeaders();
        setColumnsWidth();
        
        addWindowListener(new WindowAdapter(){
                public void windowClosing(WindowEvent e) {
                    // Closing the window cancels only the first field, whereas the Cancelar button
                    // cancels every field.
                    if(affectableFields.length > 0){                        
                                affectableFields[0].setCancelEditing();
                    }
                }
            });
        
        // A click outside the third column toggles the row's check
        elemsQualidade.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                JTable target = (JTable)e.getSource();
                // The handler uses the selected row and column, not the click point. Single
                // selection mode means one row at most.
                int row = target.getSelectedRow();
                int col = target.getSelectedColumn();
                
                if(col != 2){
                    boolean b = model.getElementAt(row).getCheck();
                    model.getElementAt(row)
                    .setCheck(!b);
                    elemsQualidade.repaint();
                }
            }
        });      
        
        setDefaultValues();
    }
    
    private void setColumnsWidth() {
        if(qualidadeMap != null){
            elemsQualidade.getColumnModel().getColumn(0).setPreferredWidth(COLUMN0_WIDTH);
            elemsQualidade.getColumnModel().getColumn(1).setPreferredWidth(COLUMN1_WIDTH);
            elemsQualidade.getColumnModel().getColumn(2).setPreferredWidth(COLUMN2_WIDTH);        
        }
    }
    
    private void setHeaders() {
        if(qualidadeMap != null){
            TableColumnModel cm = elemsQualidade.getTableHeader().getColumnModel();
            // The group spans the code and description columns under one heading. The check column
            // stays outside it.
            ColumnGroup grupoElementos = new ColumnGroup("Elementos de Qualidade e Conforto");
            grupoElementos.add(cm.getColumn(0));
            grupoElementos.add(cm.getColumn(1));            
            // Adds the group to an existing groupable header, or else installs a new one built on
            // the same column model.
            if(elemsQualidade.getTableHeader() instanceof GroupableTableHeader){
                ((GroupableTableHeader) elemsQualidade.getTableHeader()).addColumnGroup(grupoElementos);
            } else {
                GroupableTableHeader header = new GroupableTableHeader(cm);
                header.addColumnGroup(grupoElementos);
                elemsQualidade.setTableHeader(header);
            }
        }
    }
    
    private void initTable() {
        if(qualidadeMap != null){
            linhas = new BasicEventList<ElemQual_Linha>();
            // Each code is looked up as String.valueOf(i), so 5 becomes key "5". Every row starts
            // unchecked.
            for(int i : displayableElems){
                Cat_ElemQualConf elem = (Cat_ElemQualConf)qualidadeMap.get(String.valueOf(i));
                linhas.add(new ElemQual_Linha(elem.getCodigo(),
                        elem.getDescricao(),
                        new Boolean(false)));
            }

            model = new EventTableModel<ElemQual_Linha>(linhas, new ElemQual_LinhaAdapterFormat());
            elemsQualidade.setModel(model);    
        }
    }
    
    /**
     * This constructor only builds the components. It sets no codes, table model or target fields.
     */
    public ElementosQualidadePopup(Dialog owner) {
        super(owner, new Object[0]);
        initComponents();
    }
    
    public JTable getElemsQualidade() {
        return elemsQualidade;
    }
    
    private void confirmarRegisto(ActionEvent e) {
        // Fields receive the joined ids before editing stops, and the dialog closes afterwards.
        affectFields();
        if(affectableFields.length > 0){
                affectableFields[0].setStopEditing();           
        }
        dispose();
    }
    
    private void cancelar(ActionEvent e) {
        for(IStringSettableField field:affectableFields){
            field.setCancelEditing();
        }
        dispose();
    }
    
    private void initComponents() {
        scrollPane1 = new JScrollPane();
        elemsQualidade = new JTable();
        button1 = new JButton();
        button2 = new JButton();
        
        //======== this ========
        CellConstraints cc = new CellConstraints();
        Container contentPane = getContentPane();
        contentPane.setLayout(new FormLayout(
                "19dlu:grow, $lcgap, 125dlu, $lcgap, 76dlu, $lcgap, 71dlu, $lcgap, 143dlu, $lcgap, 26dlu:grow",
                "20dlu, $lgap, 193dlu, $lgap, default:grow, $lgap, default, $lgap, 17dlu:grow"));
        
        //---- elemsQualidade ----
        elemsQualidade.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        scrollPane1.setViewportView(elemsQualidade);
        // The table spans columns 3 to 9 and rows 3 to 5. The buttons sit below it in columns 5
        // and 7.
        contentPane.add(scrollPane1, cc.xywh(3, 3, 7, 3));
        
        //---- button1 ----
        button1.setText("Seleccionar");
        button1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                confirmarRegisto(e);
            }
        });
        contentPane.add(button1, cc.xy(5, 7));
        
        //---- button2 ----
        button2.setText("Cancelar");
        button2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ElementosQualidadePopup.this.cancelar(e);
            }
        });
        contentPane.add(button2, cc.xy(7, 7));
        pack();
        setLocationRelativeTo(getOwner());
    }
    
    protected void affectFields() {
        // Stays empty when no row is checked, or when the model is null, and the empty string is
        // still written to the fields.
        String result = "";
        ArrayList<String> listaElementos = new ArrayList<String>();
        
        for(int i = 0; model != null && i < model.getRowCount() ; i++){
            ElemQual_Linha elemento = model.getElementAt(i);
            if(elemento.getCheck()){
                listaElementos.add(elemento.getId());
            }            
        }
                
        // Checked ids joined by commas
        Iterator<String> it = listaElementos.iterator();
        // A comma is appended only while another id follows: checked ids "1", "4" and "7" give
        // "1,4,7", with no trailing comma.
        while(it.hasNext()){
            String elem = it.next();
            if(it.hasNext()){
                result = result.concat(elem + ",");
            } else {
                result = result.concat(elem);    
            }
        }
        
        // Every target field receives the same string.
        for(IStringSettableField field:affectableFields){
            field.setValues(result);
        }
    }
    
    public void setAffectableFields(IStringSettableField... fields) {
        this.affectableFields = fields;
    }
    
    private void setDefaultValues() {
        if(qualidadeMap == null){
            return;
        }
        // The first field's current text is split on commas: "1,4" checks the rows whose ids are 1
        // and 4. Ids with no row are ignored, and a text with no matching id leaves every row
        // unchecked.
        String textValue = (String)affectableFields[0].getCurrentValue();
        String[] values = textValue.split(",");
        
        for(int i = 0; i < model.getRowCount() ; i++){
            String index = model.getElementAt(i).getId();
            for(int e = 0; e < values.length; e++){
                if(values[e].equals(index)){
                    model.getElementAt(i).setCheck(true);
                }
            }
        }
    }
    
    /**
     * Static, so it is loaded once when the class initialises and shared by every dialog. A null
     * catalog disables building the table.
     */
    protected static ListMap qualidadeMap = CatalogManager.getInstance().getCatalog("Cat_ElemQualConf");
    private IStringSettableField[] affectableFields;
    /**
     * Backing rows of the model, filled by initTable in the order of displayableElems.
     */
    protected EventList<ElemQual_Linha> linhas;
    private JScrollPane scrollPane1;
    protected JTable elemsQualidade;
    private JButton button1;
    private JButton button2;
}
