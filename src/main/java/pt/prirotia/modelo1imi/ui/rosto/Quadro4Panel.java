package pt.prirotia.modelo1imi.ui.rosto;

import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import pt.prirotia.modelo1imi.util.ui.components.CustomJTextArea;
import pt.prirotia.modelo1imi.util.ui.components.JCodPostalTextField;
import pt.prirotia.modelo1imi.util.ui.components.JFreguesiasButton;
import pt.opensoft.swing.QuadroTitlePanel;
import pt.opensoft.swing.components.JLimitedTextField;

/**
 * @generated
 */
public class Quadro4Panel extends JPanel
{
    public Quadro4Panel()
    {
        initComponents();
    }

    private void openFreguesiasPopup( ActionEvent e )
    {
    }

    /**
     * @generated
     */
    public JPanel getThis2()
    {
        return this.contentPanel;
    }

    /**
     * @generated
     */
    public CustomJTextArea getAvRuaPraca()
    {
        return this.avRuaPraca;
    }

    /**
     * @generated
     */
    public JComboBox getTipoNumero()
    {
        return this.tipoNumero;
    }

    /**
     * @generated
     */
    public JLimitedTextField getNumero()
    {
        return this.numero;
    }

    /**
     * @generated
     */
    public JLimitedTextField getLugar()
    {
        return this.lugar;
    }

    /**
     * @generated
     */
    public JCodPostalTextField getCodPostal()
    {
        return this.codPostal;
    }

    /**
     * @generated
     */
    public JFreguesiasButton getFreguesia()
    {
        return this.freguesia;
    }

    /**
     * @generated
     */
    public JComboBox getConservatoria()
    {
        return this.conservatoria;
    }

    /**
     * @generated
     */
    public JLimitedTextField getNumRegisto()
    {
        return this.numRegisto;
    }

    /**
     * @generated
     */
    public JLimitedTextField getNorte()
    {
        return this.norte;
    }

    /**
     * @generated
     */
    public JLimitedTextField getSul()
    {
        return this.sul;
    }

    /**
     * @generated
     */
    public JLimitedTextField getNascente()
    {
        return this.nascente;
    }

    /**
     * @generated
     */
    public JLimitedTextField getPoente()
    {
        return this.poente;
    }

    /**
     * JFormDesigner - Component initialization - DO NOT MODIFY
     * //GEN-BEGIN:initComponents
     * @generated
     */
    private void initComponents()
    {
        DefaultComponentFactory compFactory = DefaultComponentFactory.getInstance();
        panel1 = new QuadroTitlePanel();
        contentPanel = new JPanel();
        label1 = new JLabel();
        scrollPane1 = new JScrollPane();
        avRuaPraca = new CustomJTextArea();
        tipoNumero = new JComboBox();
        numero = new JLimitedTextField();
        label3 = new JLabel();
        lugar = new JLimitedTextField();
        label4 = new JLabel();
        codPostal = new JCodPostalTextField();
        label5 = new JLabel();
        freguesia = new JFreguesiasButton();
        label7 = new JLabel();
        conservatoria = new JComboBox();
        label6 = new JLabel();
        numRegisto = new JLimitedTextField();
        title1 = compFactory.createTitle( "Confrontações" );
        label8 = new JLabel();
        norte = new JLimitedTextField();
        label10 = new JLabel();
        sul = new JLimitedTextField();
        label11 = new JLabel();
        nascente = new JLimitedTextField();
        label9 = new JLabel();
        poente = new JLimitedTextField();
        CellConstraints cc = new CellConstraints();

        //======== this ========
        setLayout( new BorderLayout() );

        //---- panel1 ----
        panel1.setNumber( "4" );
        panel1.setTitle( "Elementos do Prédio" );
        add( panel1, BorderLayout.NORTH );

        //======== contentPanel ========
        {
            contentPanel.setBorder( LineBorder.createBlackLineBorder() );
            contentPanel.setLayout( new FormLayout("10dlu:grow, $lcgap, default, $ugap, 55dlu, $lcgap, 85dlu, $lcgap, 21dlu, $lcgap, default, $ugap, 31dlu, $ugap, 18dlu, $lcgap, 14dlu, $lcgap, 7dlu:grow", "5dlu, $ugap, default, $lgap, 4*(default, 8dlu), default, $lgap, 3*(default, 5dlu), default, $lgap, 1dlu:grow") );

            //---- label1 ----
            label1.setText( "Avenida/Rua/Praça" );
            contentPanel.add( label1, cc.xy( 3, 3 ) );

            //======== scrollPane1 ========
            {
                scrollPane1.setHorizontalScrollBarPolicy( ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER );

                //---- avRuaPraca ----
                avRuaPraca.setLineWrap( true );
                avRuaPraca.setFont( new Font( "Lucida Console", Font.PLAIN, 12 ) );
                scrollPane1.setViewportView( avRuaPraca );
            }
            contentPanel.add( scrollPane1, cc.xywh( 5, 3, 3, 3 ) );

            //---- tipoNumero ----
            tipoNumero.setBorder( null );
            contentPanel.add( tipoNumero, cc.xy( 11, 3 ) );

            //---- numero ----
            numero.setMaxLength( 5 );
            contentPanel.add( numero, cc.xy( 13, 3 ) );

            //---- label3 ----
            label3.setText( "Lugar" );
            contentPanel.add( label3, cc.xy( 3, 7 ) );

            //---- lugar ----
            lugar.setMaxLength( 60 );
            contentPanel.add( lugar, cc.xywh( 5, 7, 3, 1 ) );

            //---- label4 ----
            label4.setText( "Código Postal" );
            contentPanel.add( label4, cc.xy( 3, 9 ) );
            contentPanel.add( codPostal, cc.xy( 5, 9 ) );

            //---- label5 ----
            label5.setText( "Freguesia" );
            contentPanel.add( label5, cc.xy( 11, 9 ) );

            //---- freguesia ----
            contentPanel.add( freguesia, cc.xywh( 13, 9, 3, 1 ) );

            //---- label7 ----
            label7.setText( "Conservatória" );
            contentPanel.add( label7, cc.xy( 3, 11 ) );

            //---- conservatoria ----
            conservatoria.setBorder( null );
            contentPanel.add( conservatoria, cc.xywh( 5, 11, 3, 1 ) );

            //---- label6 ----
            label6.setText( "Registo N.º" );
            contentPanel.add( label6, cc.xy( 11, 11 ) );

            //---- numRegisto ----
            numRegisto.setMaxLength( 10 );
            numRegisto.setHorizontalAlignment( SwingConstants.RIGHT );
            contentPanel.add( numRegisto, cc.xywh( 13, 11, 3, 1 ) );
            contentPanel.add( title1, cc.xy( 3, 13 ) );

            //---- label8 ----
            label8.setText( "Norte" );
            contentPanel.add( label8, cc.xy( 3, 15 ) );

            //---- norte ----
            norte.setMaxLength( 100 );
            contentPanel.add( norte, cc.xywh( 5, 15, 11, 1 ) );

            //---- label10 ----
            label10.setText( "Sul" );
            contentPanel.add( label10, cc.xy( 3, 17 ) );

            //---- sul ----
            sul.setMaxLength( 100 );
            contentPanel.add( sul, cc.xywh( 5, 17, 11, 1 ) );

            //---- label11 ----
            label11.setText( "Nascente" );
            contentPanel.add( label11, cc.xy( 3, 19 ) );

            //---- nascente ----
            nascente.setMaxLength( 100 );
            contentPanel.add( nascente, cc.xywh( 5, 19, 11, 1 ) );

            //---- label9 ----
            label9.setText( "Poente" );
            contentPanel.add( label9, cc.xy( 3, 21 ) );

            //---- poente ----
            poente.setMaxLength( 100 );
            contentPanel.add( poente, cc.xywh( 5, 21, 11, 1 ) );
        }
        add( contentPanel, BorderLayout.CENTER );
    }

    /**
     * JFormDesigner - End of component initialization
     * //GEN-END:initComponents
     * @generated
     */
    private QuadroTitlePanel panel1;

    /**
     * @generated
     */
    private JPanel contentPanel;

    /**
     * @generated
     */
    private JLabel label1;

    /**
     * @generated
     */
    private JScrollPane scrollPane1;

    /**
     * @generated
     */
    private CustomJTextArea avRuaPraca;

    /**
     * @generated
     */
    protected JComboBox tipoNumero;

    /**
     * @generated
     */
    private JLimitedTextField numero;

    /**
     * @generated
     */
    private JLabel label3;

    /**
     * @generated
     */
    private JLimitedTextField lugar;

    /**
     * @generated
     */
    private JLabel label4;

    /**
     * @generated
     */
    private JCodPostalTextField codPostal;

    /**
     * @generated
     */
    private JLabel label5;

    /**
     * @generated
     */
    private JFreguesiasButton freguesia;

    /**
     * @generated
     */
    private JLabel label7;

    /**
     * @generated
     */
    protected JComboBox conservatoria;

    /**
     * @generated
     */
    private JLabel label6;

    /**
     * @generated
     */
    private JLimitedTextField numRegisto;

    /**
     * @generated
     */
    private JLabel title1;

    /**
     * @generated
     */
    private JLabel label8;

    /**
     * @generated
     */
    private JLimitedTextField norte;

    /**
     * @generated
     */
    private JLabel label10;

    /**
     * @generated
     */
    private JLimitedTextField sul;

    /**
     * @generated
     */
    private JLabel label11;

    /**
     * @generated
     */
    private JLimitedTextField nascente;

    /**
     * @generated
     */
    private JLabel label9;

    /**
     * @generated
     */
    private JLimitedTextField poente;
    // JFormDesigner - End of variables declaration //GEN-END:variables
}
