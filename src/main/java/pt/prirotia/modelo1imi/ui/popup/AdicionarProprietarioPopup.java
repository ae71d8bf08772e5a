/*
 * Modal dialog that asks whether a row should use an existing owner, picked by tax number (NIF),
 * or a new one. The constructor passes the owner list and the target fields to the superclass as
 * an array, and preInit unpacks that array in the same order. init builds the components and fills
 * the combo from the owner map. The Adicionar and Cancelar buttons and closing the window each set
 * resultType, then call affectFields. affectFields sends the result to the first field, stops its
 * editing and disposes the dialog.
 */
package pt.prirotia.modelo1imi.ui.popup;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.util.ui.popup.IStringSettableField;
import pt.prirotia.modelo1imi.util.ui.popup.JGenericSettablePopup;

public class AdicionarProprietarioPopup extends JGenericSettablePopup {
    /**
     * Target fields. Only element 0 receives results and editing signals.
     */
    IStringSettableField[] fields;
    /**
     * Owners keyed by the decimal string of their NIF. Owners without a NIF are left out.
     */
    Map<String, QuadroProprietarios_Linha> proprietarios;

    /**
     * Result codes passed to the field through setValues.
     */
    public static final int NOVO = 1, EXISTENTE = 2, CANCELAR = 3;
    /**
     * Stays -1 until a button or a window close sets it.
     */
    protected int resultType = -1;
        
    public AdicionarProprietarioPopup(List<QuadroProprietarios_Linha> props, IStringSettableField... fields) {
        // true makes the dialog modal, owned by the main frame.
        super(Modelo1IMIParameters.MAINFRAME, true, new Object[]{props, fields});
    }
    
    public void preInit(Object... customParams) {
        // The casts rely on the order of the array built in the constructor: index 0 holds the
        // owner list and index 1 holds the fields.
        List<QuadroProprietarios_Linha> props = (List<QuadroProprietarios_Linha>)customParams[0];
        setProprietarios(props);
        
        IStringSettableField[] fields = (IStringSettableField[])customParams[1];
        setAffectableFields(fields);        
    }

    public void init() {
        initComponents();
        
        // Closing the window counts as a cancel, but only when there is at least one target field.
        // With none, the dialog closes without telling any field.
        addWindowListener(new WindowAdapter(){
                public void windowClosing(WindowEvent e) {
                    if(AdicionarProprietarioPopup.this.fields.length > 0){                        
                                AdicionarProprietarioPopup.this.fields[0].setCancelEditing();
                                AdicionarProprietarioPopup.this.resultType = CANCELAR;
                                affectFields();
                    }
                }
            });
        
        setEvents();
    }

    private void setEvents() {
        seleccionarButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent arg0) {
                    nifs.setVisible(true);
                    String seleccionado = (String)nifs.getSelectedItem();
                    
                    // A null selection or the "Novo" entry means a new owner. Any NIF string picks
                    // an existing one.
                    if(seleccionado == null || seleccionado.equals("Novo")){
                        resultType = NOVO;
                    } else {
                        resultType = EXISTENTE;
                    }
                    affectFields();
                }
            });
        
        cancelarButton.addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent arg0) {
                    resultType = CANCELAR;
                    affectFields();
                }
            });
    }

    private void setProprietarios(List<QuadroProprietarios_Linha> props) {
        // The map is rebuilt on each call. If two owners share a NIF, the later one overwrites the
        // earlier one: for two rows with NIF 123456789, only the second is kept.
        proprietarios = new HashMap<String, QuadroProprietarios_Linha>();
        String nif;
        
        for(QuadroProprietarios_Linha prop: props){
            Long nifValue = prop.getNif();
            if(nifValue == null)
                continue;            
            // String.valueOf turns 123456789L into "123456789", which is the same form the combo
            // shows and affectFields looks up.
            nif = String.valueOf(nifValue);
            proprietarios.put(nif, prop);
        }
    }
    
    public JComboBox getNifs() {
        return nifs;
    }
    
    public JButton getCancelarButton() {
        // Returning the button also sends a cancel-editing signal to the first field.
        fields[0].setCancelEditing();
        return cancelarButton;
    }

    private void initComponents() {
        label1 = new JLabel();
        nifs = new JComboBox<String>();
        panel1 = new JPanel();
        seleccionarButton = new JButton();
        cancelarButton = new JButton();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        Container contentPane = getContentPane();
        // Three fixed columns of 60/84/60 dlu are centred between two growing columns. The label,
        // combo and buttons use columns 3 to 7.
        contentPane.setLayout(new FormLayout(
            "default:grow, $lcgap, 60dlu, $lcgap, 84dlu, $lcgap, 60dlu, $lcgap, default:grow",
            "2*(13dlu, $lgap), 2*(default, $lgap), default:grow"));

        //---- label1 ----
        label1.setHorizontalAlignment(SwingConstants.CENTER);
        label1.setText("Adicionar Proprietário");
        contentPane.add(label1, cc.xywh(3, 3, 5, 1));
        contentPane.add(nifs, cc.xy(5, 5));

        //======== panel1 ========
        {
            panel1.setLayout(new FormLayout(
                "default:grow, 2*($lcgap, default), $lcgap, default:grow",
                "2*($lgap), default, 2*($lgap)"));

            //---- seleccionarButton ----
            seleccionarButton.setText("Adicionar");
            panel1.add(seleccionarButton, cc.xy(3, 3));

            //---- cancelarButton ----
            cancelarButton.setText("Cancelar");
            panel1.add(cancelarButton, cc.xy(5, 3));
        }
        contentPane.add(panel1, cc.xywh(3, 7, 5, 1));
        pack();
        setLocationRelativeTo(getOwner());

        ArrayList<String> nifsModel = new ArrayList<String>();
        // "Novo" goes first. DefaultComboBoxModel selects the first item of a non-empty array, so
        // a new owner is the default choice.
        nifsModel.add("Novo");

        // HashMap key order is unspecified, so the NIFs after "Novo" appear in no defined order.
        for(String nif: proprietarios.keySet()){
            if(nif != null){
                nifsModel.add(nif);
            }
        }

        DefaultComboBoxModel comboModel = new DefaultComboBoxModel(nifsModel.toArray());
        nifs.setModel(comboModel);
    }

    protected void affectFields() {
        if(resultType == EXISTENTE) {
            // The selected combo string is the map key, so the owner found is the one stored under
            // that NIF.
            fields[0].setValues(resultType, proprietarios.get(nifs.getSelectedItem()));
        } else {
            fields[0].setValues(resultType);
        }

        // Values are set before editing stops, so the field commits the new result and not the old
        // one.
        fields[0].setStopEditing();

        dispose();
    }

    public void setAffectableFields(IStringSettableField... fields) {
        this.fields = fields;
    }

        private JLabel label1;
        private JComboBox nifs;
        private JPanel panel1;
        private JButton seleccionarButton;
        protected JButton cancelarButton;

    }
