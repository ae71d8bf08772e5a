/*
 * Builds the form's opening section as a Swing panel: a QuadroTitlePanel across the top and, below
 * it, a bordered JGoodies FormLayout grid with seven labelled radio buttons, one per kind of
 * property to assess, stacked in one column. initComponents creates and places every component
 * once, and the constructor calls it. The getters and protected fields expose the buttons and the
 * inner panel, so subclasses and binding code can read or drive their state. The buttons are not
 * put into a ButtonGroup here.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.LineBorder;

import pt.opensoft.swing.QuadroTitlePanel;

/**
 *
 * Quadro Inicial do Modelo 1 IMI -- Tipo de Prédio a Avaliar
 * 
 */
public class QuadroInicialPanel extends javax.swing.JPanel {

	/**
	 * The whole component tree is built here, so every getter returns a non-null component once
	 * construction ends.
	 */
	public QuadroInicialPanel() {
		initComponents();
	}
	
	/**
	 * Each getter returns the live component, so a change made through it shows on screen at once.
	 */
	public javax.swing.JPanel getThis2() {
		return this.this2;
	}

	public javax.swing.JRadioButton getTipoPredioAvaliaropcaoFraccao() {
		return this.tipoPredioAvaliaropcaoFraccao;
	}

	public javax.swing.JRadioButton getTipoPredioAvaliaropcaoTerrenosContrucao() {
		return this.tipoPredioAvaliaropcaoTerrenosContrucao;
	}

	public javax.swing.JRadioButton getTipoPredioAvaliaropcaoLoteamentoTerrenos() {
		return this.tipoPredioAvaliaropcaoLoteamentoTerrenos;
	}

	public javax.swing.JRadioButton getTipoPredioAvaliaropcaoPredioSemAndares() {
		return this.tipoPredioAvaliaropcaoPredioSemAndares;
	}

	public javax.swing.JRadioButton getTipoPredioAvaliaropcaoPredioHorizontal() {
		return this.tipoPredioAvaliaropcaoPredioHorizontal;
	}

	public javax.swing.JRadioButton getTipoPredioAvaliaropcaoPredioComAndares() {
		return this.tipoPredioAvaliaropcaoPredioComAndares;
	}

	public javax.swing.JRadioButton getTipoPredioAvaliaropcaoOutro() {
		return this.tipoPredioAvaliaropcaoOutro;
	}

	private void initComponents() {
    	titlePanel = new QuadroTitlePanel();
    	this2 = new javax.swing.JPanel();
    	tipoPredioAvaliaropcaoFraccao = new javax.swing.JRadioButton();
    	tipoPredioAvaliaropcaoTerrenosContrucao = new javax.swing.JRadioButton();
    	tipoPredioAvaliaropcaoLoteamentoTerrenos = new javax.swing.JRadioButton();
    	tipoPredioAvaliaropcaoPredioSemAndares = new javax.swing.JRadioButton();
    	tipoPredioAvaliaropcaoPredioHorizontal = new javax.swing.JRadioButton();
    	tipoPredioAvaliaropcaoPredioComAndares = new javax.swing.JRadioButton();
    	tipoPredioAvaliaropcaoOutro = new javax.swing.JRadioButton();
    	CellConstraints cc = new CellConstraints();
    
    	//---- this ----
    	setLayout(new BorderLayout());
    	
    	//---- titlePanel ----
    	titlePanel.setNumber("Quadro Inicial");
    	titlePanel.setTitle("Tipo Pr\u00e9dio a Avaliar");
    	add(titlePanel, BorderLayout.NORTH);
    	
    	//======== this2 ========
    	{
    		this2.setBorder(LineBorder.createBlackLineBorder());
    		// There are seven columns: margins at 1 and 7 that can grow, 24dlu at column 3 and
    		// 299dlu at column 5, with label-component gaps between them. After a 5dlu top row,
    		// the rows repeat a four-row pattern (default, line gap, unrelated gap, line gap), so
    		// the buttons sit on rows 3, 7, 11, …, 27 and row 29 takes any extra height. An eighth
    		// button would need four more row specs and would go on row 31.
    		this2.setLayout(new FormLayout(
    			"10dlu:grow, $lcgap, 24dlu, $lcgap, 299dlu, $lcgap, 9dlu:grow",
    			"5dlu, $lgap, default, $lgap, $ugap, $lgap, default, $lgap, $ugap, $lgap, default, $lgap, $ugap, $lgap, default, $lgap, $ugap, $lgap, default, $lgap, $ugap, $lgap, default, $lgap, $ugap, $lgap, default, $lgap, 3dlu:grow"));
    		
    		//---- tipoPredioAvaliaropcaoFraccao ----
    		tipoPredioAvaliaropcaoFraccao.setText("Frac\u00e7\u00e3o Aut\u00f3noma de Pr\u00e9dio em Regime de Propriedade Horizontal");
    		// xywh(3, 3, 5, 1) starts at column 3 and spans five columns (3 to 7), so a long label
    		// can run into the 299dlu column and the growing right margin.
    		this2.add(tipoPredioAvaliaropcaoFraccao, cc.xywh(3, 3, 5, 1));
    		
    		//---- tipoPredioAvaliaropcaoTerrenosContrucao ----
    		tipoPredioAvaliaropcaoTerrenosContrucao.setText("Terreno para Constru\u00e7\u00e3o");
    		this2.add(tipoPredioAvaliaropcaoTerrenosContrucao, cc.xywh(3, 7, 5, 1));
    		
    		//---- tipoPredioAvaliaropcaoLoteamentoTerrenos ----
    		tipoPredioAvaliaropcaoLoteamentoTerrenos.setText("Loteamento de Terrenos para Constru\u00e7\u00e3o");
    		this2.add(tipoPredioAvaliaropcaoLoteamentoTerrenos, cc.xywh(3, 11, 5, 1));
    		
    		//---- tipoPredioAvaliaropcaoPredioSemAndares ----
    		tipoPredioAvaliaropcaoPredioSemAndares.setText("Pr\u00e9dio em Propriedade Total sem Andares nem Divis\u00f5es Suscept\u00edveis de Utiliza\u00e7\u00e3o Independente");
    		this2.add(tipoPredioAvaliaropcaoPredioSemAndares, cc.xywh(3, 15, 5, 1));
    		
    		//---- tipoPredioAvaliaropcaoPredioHorizontal ----
    		tipoPredioAvaliaropcaoPredioHorizontal.setText("Pr\u00e9dio em Regime de Propriedade Horizontal");
    		// Unlike the other buttons, this one spans only three columns (3 to 5), so its label
    		// stops before the right margin column.
    		this2.add(tipoPredioAvaliaropcaoPredioHorizontal, cc.xywh(3, 19, 3, 1));
    		
    		//---- tipoPredioAvaliaropcaoPredioComAndares ----
    		tipoPredioAvaliaropcaoPredioComAndares.setText("Pr\u00e9dio em Propriedade Total com Andares ou Divis\u00f5es Suscept\u00edveis de Utiliza\u00e7\u00e3o Independente");
    		this2.add(tipoPredioAvaliaropcaoPredioComAndares, cc.xywh(3, 23, 5, 1));
    		
    		//---- tipoPredioAvaliaropcaoOutro ----
    		tipoPredioAvaliaropcaoOutro.setText("Outro");
    		this2.add(tipoPredioAvaliaropcaoOutro, cc.xywh(3, 27, 5, 1));
    	}
    	// The center region gets all the space left under the title, so the grid's growing rows
    	// and columns absorb any resizing.
    	add(this2, BorderLayout.CENTER);
    }

    /**
     * Private, so subclasses cannot reach the title panel, unlike the protected fields below.
     */
    private QuadroTitlePanel titlePanel;
    /**
     * Protected so subclasses can reach these components directly; they are the same objects the
     * getters return.
     */
    protected javax.swing.JPanel this2;
    protected javax.swing.JRadioButton tipoPredioAvaliaropcaoFraccao;
    protected javax.swing.JRadioButton tipoPredioAvaliaropcaoTerrenosContrucao;
    protected javax.swing.JRadioButton tipoPredioAvaliaropcaoLoteamentoTerrenos;
    protected javax.swing.JRadioButton tipoPredioAvaliaropcaoPredioSemAndares;
    protected javax.swing.JRadioButton tipoPredioAvaliaropcaoPredioHorizontal;
    protected javax.swing.JRadioButton tipoPredioAvaliaropcaoPredioComAndares;
    protected javax.swing.JRadioButton tipoPredioAvaliaropcaoOutro;

}
