/*
 * Builds the section 2 panel. A numbered title header sits at the top, and a bordered area below
 * holds a toolbar with Adicionar and Remover buttons above a scrollable six-column table. Each
 * button only forwards its click to a protected hook method that does nothing here;
 * Quadro2PanelBase overrides both hooks. Getters expose the components to other code.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.border.LineBorder;
import javax.swing.table.DefaultTableModel;

import pt.opensoft.swing.QuadroTitlePanel;
import pt.opensoft.swing.components.JAddLineIconableButton;
import pt.opensoft.swing.components.JRemoveLineIconableButton;

public class Quadro2Panel extends JPanel {

    protected QuadroTitlePanel panel1;
    /**
     * Bordered content panel placed in the centre of this panel, holding both the toolbar and the
     * table.
     */
    protected JPanel this2;
    protected JToolBar toolBar1;
    protected JAddLineIconableButton adicionar;
    protected JRemoveLineIconableButton remover;
    protected JScrollPane prediosScroll;
    protected JTable predios;

    /**
     * Empty hook called by the Remover button's listener.
     */
    protected void removeLinePredio_LinhaActionPerformed(ActionEvent e) {
    }

    /**
     * Every component field is created and laid out before the constructor returns.
     */
    public Quadro2Panel() {
        initComponents();
    }

    public JPanel getThis2() {
        return this2;
    }

    public JTable getPredios() {
        return predios;
    }

    public QuadroTitlePanel getPanel1() {
        return panel1;
    }

    public JScrollPane getPrediosScroll() {
        return prediosScroll;
    }

    public JToolBar getToolBar1() {
        return toolBar1;
    }

    public JAddLineIconableButton getAdicionar() {
        return adicionar;
    }

    public JRemoveLineIconableButton getRemover() {
        return remover;
    }

    /**
     * Empty hook called by the Adicionar button's listener.
     */
    protected void addLinePredio_LinhaActionPerformed(ActionEvent e) {
    }

    /**
     * All components are created first, so the configuration and add calls below never see a null
     * field.
     */
    private void initComponents() {

        panel1 = new QuadroTitlePanel();
        this2 = new JPanel();
        toolBar1 = new JToolBar();
        adicionar = new JAddLineIconableButton();
        remover = new JRemoveLineIconableButton();
        prediosScroll = new JScrollPane();
        predios = new JTable();

        CellConstraints cc = new CellConstraints();

        //---- this ----
        setLayout(new BorderLayout());

        //---- panel1 ----
        panel1.setTitle("Identifica\u00e7\u00e3o Matricial");
        panel1.setNumber("2");
        add(panel1, BorderLayout.NORTH);

        //======== this2 ========
        {
            this2.setBorder(LineBorder.createBlackLineBorder());
            // Columns: growing margins on both sides around a fixed 95dlu + 277dlu pair. Rows:
            // 5dlu top, the toolbar at default height, the table at 157dlu, then a growing filler
            // at the bottom.
            this2.setLayout(new FormLayout(
                "1dlu:grow, $lcgap, 95dlu, $lcgap, 277dlu, $lcgap, 1dlu:grow",
                "5dlu, $lgap, default, $rgap, 157dlu, $lgap, 5dlu:grow"));

            //======== toolBar1 ========
            {
                toolBar1.setRollover(true);
                // A non-floatable toolbar cannot be dragged out of the panel.
                toolBar1.setFloatable(false);

                //---- adicionar ----
                adicionar.setText("Adicionar");
                // The anonymous listener calls the overridable hook, so a subclass's override runs
                // on click.
                adicionar.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        addLinePredio_LinhaActionPerformed(e);
                    }
                });
                toolBar1.add(adicionar);

                //---- remover ----
                remover.setText("Remover");
                remover.addActionListener(new ActionListener() {

                    public void actionPerformed(ActionEvent e) {
                        removeLinePredio_LinhaActionPerformed(e);
                    }
                });
                toolBar1.add(remover);
            }
            // Spans columns 3 to 5 (95dlu, gap, 277dlu) in row 3.
            this2.add(toolBar1, cc.xywh(3, 3, 3, 1));

            //======== prediosScroll ========
            {

                //---- predios ----
                predios.setModel(new DefaultTableModel(
                    new Object[][] {},
                    new String[] {
                        "Tipo", "Freguesia", "Artigo", "Frac\u00e7\u00e3o", "Secção", "Arv/Col"
                    }));
                // Adds 10 pixels of horizontal spacing and 1 of vertical spacing between cells.
                predios.setIntercellSpacing(new Dimension(10, 1));
                predios.setRowHeight(20);
                // Placing the table in a scroll pane's viewport makes its column header show
                // automatically.
                prediosScroll.setViewportView(predios);
            }
            // The table takes the same three-column span in row 5, the 157dlu row.
            this2.add(prediosScroll, cc.xywh(3, 5, 3, 1));
        }
        add(this2, BorderLayout.CENTER);
    }
}
