/*
 * Provides the Swing form shown by Modelo1SubmitDialogs to collect submission credentials. It
 * holds two stacked groups, each a NIF field and a password field: one for the taxpayer and one
 * for a conservatória. Both groups are laid out with JGoodies FormLayout and exposed through
 * getters. Modelo1SubmitDialogs reads the getters to build the submit user and to clear the
 * fields. prepare hides the group that does not apply to the delivery type.
 */
package pt.prirotia.modelo1imi.util.mainframe;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.Color;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.SwingConstants;

import pt.opensoft.swing.components.JNIFTextField;

public class Modelo1SubmitPanel extends JPanel {

    protected JPanel panel1;
    protected JLabel label1;
    protected pt.opensoft.swing.components.JNIFTextField nifSujPassivo;
    protected JLabel label2;
    protected JPasswordField passSujPassivo;
    protected JPanel panel2;
    protected JLabel label3;
    protected pt.opensoft.swing.components.JNIFTextField nifConservatoria;
    protected JLabel label4;
    protected JPasswordField passConservatoria;

    /**
     * All components are created and placed here, so every getter returns a non-null component
     * from construction on.
     */
    public Modelo1SubmitPanel() {
        initComponents();
    }

    public JPanel getPanel1() {
        return panel1;
    }

    public JLabel getLabel1() {
        return label1;
    }

    public JNIFTextField getNifSujPassivo() {
        return nifSujPassivo;
    }

    public JLabel getLabel2() {
        return label2;
    }

    public JPasswordField getPassSujPassivo() {
        return passSujPassivo;
    }

    public JPanel getPanel2() {
        return panel2;
    }

    public JLabel getLabel3() {
        return label3;
    }

    public JNIFTextField getNifConservatoria() {
        return nifConservatoria;
    }

    public JLabel getLabel4() {
        return label4;
    }

    public JPasswordField getPassConservatoria() {
        return passConservatoria;
    }

    private void initComponents() {
        panel1 = new JPanel();
        label1 = new JLabel();
        nifSujPassivo = new pt.opensoft.swing.components.JNIFTextField();
        label2 = new JLabel();
        passSujPassivo = new JPasswordField();
        panel2 = new JPanel();
        label3 = new JLabel();
        nifConservatoria = new pt.opensoft.swing.components.JNIFTextField();
        label4 = new JLabel();
        passConservatoria = new JPasswordField();

        //======== this ========
        CellConstraints cc = new CellConstraints();
        // The outer grid centres the content: the growing 1dlu columns on each side absorb extra
        // width. The two groups go in rows 3 and 5, with a 17dlu top margin and an 18dlu bottom
        // margin.
        setLayout(new FormLayout(
                "1dlu:grow, $lcgap, 109dlu, $lcgap, 101dlu, $lcgap, 1dlu:grow",
                "17dlu, $lgap, default, $ugap, default, $lgap, 18dlu"));

        //======== panel1 ========
        {
            // Inner grid: labels in a 114dlu column, and the NIF in a 46dlu column. The password
            // spans the last three columns, giving 46dlu plus a gap plus 40dlu.
            panel1.setLayout(new FormLayout(
                    "114dlu, $lcgap, 46dlu, $lcgap, 40dlu",
                    "default, $lgap, default"));

            //---- label1 ----
            label1.setText("Nif Sujeito Passivo");
            panel1.add(label1, cc.xy(1, 1));
            panel1.add(nifSujPassivo, cc.xy(3, 1));

            //---- label2 ----
            label2.setText("Password");
            panel1.add(label2, cc.xy(1, 3));

            //---- passSujPassivo ----
            passSujPassivo.setHorizontalAlignment(SwingConstants.LEADING);
            // cc.xywh(3, 3, 3, 1) places the component at column 3, row 3, spanning three columns
            // and one row.
            panel1.add(passSujPassivo, cc.xywh(3, 3, 3, 1));
        }
        // Both groups span outer columns 3 to 5, so each is as wide as 109dlu, a gap and 101dlu
        // combined.
        add(panel1, cc.xywh(3, 3, 3, 1));

        //======== panel2 ========
        {
            panel2.setLayout(new FormLayout(
                    "114dlu, $lcgap, 46dlu, $lcgap, 40dlu",
                    "default, $lgap, default"));

            //---- label3 ----
            label3.setText("Nif Conservat\u00f3ria");
            panel2.add(label3, cc.xy(1, 1));
            panel2.add(nifConservatoria, cc.xy(3, 1));

            //---- label4 ----
            label4.setText("Password");
            panel2.add(label4, cc.xy(1, 3));
            panel2.add(passConservatoria, cc.xywh(3, 3, 3, 1));
        }
        add(panel2, cc.xywh(3, 5, 3, 1));

        // The sub-panels are opaque JPanels, so they need the same white background as the outer
        // panel.
        setBackground(Color.white);
        getPanel1().setBackground(Color.white);
        getPanel2().setBackground(Color.white);
    }



    /**
     * Only mode 2 hides anything: with "I" the conservatória group is hidden and with "C" the
     * taxpayer group is hidden, while any other combination leaves both visible. tipoEntrega must
     * be non-null when modoEntrega is 2. Nothing here makes a group visible again, so a group
     * hidden on this instance stays hidden on later calls.
     */
    public void prepare(String tipoEntrega, int modoEntrega) {

        if (modoEntrega == 2 && tipoEntrega.equals("I")) {
            getPanel2().setVisible(false);
        } else if (modoEntrega == 2 && tipoEntrega.equals("C")) {
            getPanel1().setVisible(false);
        }
    }
}
