/*
 * Lays out the Swing form for section 7, "Documentos Anexos": a numbered title bar above a
 * bordered grid of thirteen rows. Twelve of the rows pair a label with a short right-aligned
 * numeric text field, and the last pairs a label with a date field. The constructor builds
 * everything in initComponents, so every protected field is non-null once construction returns.
 * Components are exposed as protected fields and public getters for subclasses such as
 * Quadro7PanelBase and for the binding run from Quadro7PanelExtension. No values are read or
 * stored here.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import pt.opensoft.swing.QuadroTitlePanel;
import pt.opensoft.swing.components.JDateTextField;
import pt.opensoft.swing.components.JLimitedTextField;

public class Quadro7Panel extends JPanel {

	/**
	 * Title bar added at BorderLayout.NORTH; initComponents sets its section number and title.
	 */
	protected QuadroTitlePanel panel1;
	/**
	 * Bordered grid added at BorderLayout.CENTER that holds all thirteen row sub-panels in its
	 * third column.
	 */
	protected JPanel this2;
	/**
	 * The fields from here on come in triples in row order: a wrapper JPanel with its own
	 * FormLayout, a JLabel in the wrapper's first column and an input in its third column.
	 */
	protected JPanel alvaraLotPanel;
	protected JLabel alvaraLoteamentoLabel;
	protected JLimitedTextField alvaraLoteamento;
	protected JPanel alvaraLicPanel;
	protected JLabel alvaralicencaLabel;
	protected JLimitedTextField alvaraLicenca;
	protected JPanel contratosArrendamentoPanel;
	protected JLabel contratosArrendamentoLabel;
	protected JLimitedTextField contratosArrendamento;
	protected JPanel escrituraPropHorizontalPanel;
	protected JLabel escrituraPropHorizontalLabel;
	protected JLimitedTextField escrituraPropHorizontal;
	protected JPanel licencaUtilPanel;
	protected JLabel licencautilLabel;
	protected JLimitedTextField licencaUtilizacao;
	protected JPanel plantaImplantacaoEdfPanel;
	protected JLabel plantasImplantacaoEdfsLabel;
	protected JLimitedTextField plantaImplantacaoEdificios;
	protected JPanel plantaEdfsPanel;
	protected JLabel plantasedfsLabel;
	protected JLimitedTextField plantasEdificios;
	protected JPanel plantaCroquisPanel;
	protected JLabel plantasCroquisLabel;
	protected JLimitedTextField plantasLocalizacaoCroquis;
	protected JPanel projViabilidadeConstrPanel;
	protected JLabel projViabilidadeContsLabel;
	protected JLimitedTextField projectoViabilidadeConstrutiva;
	protected JPanel anexo1Panel;
	protected JLabel anexoILabel;
	protected JLimitedTextField anexoI;
	protected JPanel anexo2Panel;
	protected JLabel anexoIILabel;
	protected JLimitedTextField anexoII;
	protected JPanel anexo3Panel;
	protected JLabel anexoIIILabel;
	protected JLimitedTextField anexoIII;
	protected JPanel dataRecepcaoDocPanel;
	protected JLabel dataRecepcaoDocLabel;
	/**
	 * This is the only row whose input is a JDateTextField rather than a JLimitedTextField. Its
	 * wrapper gets two extra columns so the field is not confined to the 23dlu input column the
	 * other rows use.
	 */
	protected JDateTextField dataRecepcaoDoc;

	/**
	 * Builds the whole component tree before returning. Quadro7PanelBase's constructor body runs
	 * after this one, so setModel and the bindings it triggers find every component already
	 * created.
	 */
	public Quadro7Panel() {
		initComponents();
	}

	
	/**
	 * These getters only return the protected fields and create nothing. They never return null
	 * after construction, because the constructor always runs initComponents first.
	 */
	public JLabel getLicencautilLabel() {
		return licencautilLabel;
	}


	public JLimitedTextField getLicencaUtilizacao() {
		return licencaUtilizacao;
	}

	public JLabel getContratosArrendamentoLabel() {
		return contratosArrendamentoLabel;
	}

	public JLimitedTextField getContratosArrendamento() {
		return contratosArrendamento;
	}

	public JLabel getAlvaralicencaLabel() {
		return alvaralicencaLabel;
	}

	public JLimitedTextField getAlvaraLicenca() {
		return alvaraLicenca;
	}

	public JLabel getPlantasCroquisLabel() {
		return plantasCroquisLabel;
	}

	public JLimitedTextField getPlantasLocalizacaoCroquis() {
		return plantasLocalizacaoCroquis;
	}

	public JLabel getPlantasedfsLabel() {
		return plantasedfsLabel;
	}

	public JLimitedTextField getPlantasEdificios() {
		return plantasEdificios;
	}

	public JLabel getAlvaraLoteamentoLabel() {
		return alvaraLoteamentoLabel;
	}

	public JLimitedTextField getAlvaraLoteamento() {
		return alvaraLoteamento;
	}

	public JLabel getEscrituraPropHorizontalLabel() {
		return escrituraPropHorizontalLabel;
	}

	public JLimitedTextField getEscrituraPropHorizontal() {
		return escrituraPropHorizontal;
	}

	public JLabel getPlantasImplantacaoEdfsLabel() {
		return plantasImplantacaoEdfsLabel;
	}

	public JLimitedTextField getPlantaImplantacaoEdificios() {
		return plantaImplantacaoEdificios;
	}

	
	public JLabel getProjViabilidadeContsLabel() {
		return projViabilidadeContsLabel;
	}
	
	public JLimitedTextField getProjectoViabilidadeConstrutiva() {
		return projectoViabilidadeConstrutiva;
	}

	
	public JLabel getAnexoILabel() {
		return anexoILabel;
	}

	public JLimitedTextField getAnexoI() {
		return anexoI;
	}

	public JLabel getAnexoIILabel() {
		return anexoIILabel;
	}

	public JLimitedTextField getAnexoII() {
		return anexoII;
	}

	public JLabel getAnexoIIILabel() {
		return anexoIIILabel;
	}

	public JLimitedTextField getAnexoIII() {
		return anexoIII;
	}

	public QuadroTitlePanel getPanel1() {
		return panel1;
	}

	public JPanel getThis2() {
		return this2;
	}

	/**
	 * Each wrapper panel returned from here on contains exactly one label and its input, so hiding
	 * or disabling a wrapper through Swing acts on both together.
	 */
	public JPanel getAlvaraLotPanel() {
		return alvaraLotPanel;
	}

	public JPanel getAlvaraLicPanel() {
		return alvaraLicPanel;
	}

	public JPanel getContratosArrendamentoPanel() {
		return contratosArrendamentoPanel;
	}

	public JPanel getEscrituraPropHorizontalPanel() {
		return escrituraPropHorizontalPanel;
	}

	public JPanel getLicencaUtilPanel() {
		return licencaUtilPanel;
	}

	public JPanel getPlantaImplantacaoEdfPanel() {
		return plantaImplantacaoEdfPanel;
	}

	public JPanel getPlantaEdfsPanel() {
		return plantaEdfsPanel;
	}

	public JPanel getPlantaCroquisPanel() {
		return plantaCroquisPanel;
	}

	public JPanel getProjViabilidadeConstrPanel() {
		return projViabilidadeConstrPanel;
	}

	public JPanel getAnexo1Panel() {
		return anexo1Panel;
	}

	public JPanel getAnexo2Panel() {
		return anexo2Panel;
	}

	public JPanel getAnexo3Panel() {
		return anexo3Panel;
	}

	public JPanel getDataRecepcaoDocPanel() {
		return dataRecepcaoDocPanel;
	}

	/**
	 * Quadro7PanelExtension.initDates reaches the date field through this getter to set its text
	 * to a single space after binding.
	 */
	public JDateTextField getDataRecepcaoDoc() {
		return dataRecepcaoDoc;
	}

	public JLabel getDataRecepcaoDocLabel() {
		return dataRecepcaoDocLabel;
	}

	/**
	 * Instantiates every component first and only then configures and nests them, so no layout
	 * step touches an unconstructed field. The order of the later this2.add calls does not decide
	 * position, because each names its own grid cell.
	 */
	private void initComponents() {
		panel1 = new QuadroTitlePanel();
		this2 = new JPanel();
		alvaraLotPanel = new JPanel();
		alvaraLoteamentoLabel = new JLabel();
		alvaraLoteamento = new JLimitedTextField();
		alvaraLicPanel = new JPanel();
		alvaralicencaLabel = new JLabel();
		alvaraLicenca = new JLimitedTextField();
		contratosArrendamentoPanel = new JPanel();
		contratosArrendamentoLabel = new JLabel();
		contratosArrendamento = new JLimitedTextField();
		escrituraPropHorizontalPanel = new JPanel();
		escrituraPropHorizontalLabel = new JLabel();
		escrituraPropHorizontal = new JLimitedTextField();
		licencaUtilPanel = new JPanel();
		licencautilLabel = new JLabel();
		licencaUtilizacao = new JLimitedTextField();
		plantaImplantacaoEdfPanel = new JPanel();
		plantasImplantacaoEdfsLabel = new JLabel();
		plantaImplantacaoEdificios = new JLimitedTextField();
		plantaEdfsPanel = new JPanel();
		plantasedfsLabel = new JLabel();
		plantasEdificios = new JLimitedTextField();
		plantaCroquisPanel = new JPanel();
		plantasCroquisLabel = new JLabel();
		plantasLocalizacaoCroquis = new JLimitedTextField();
		projViabilidadeConstrPanel = new JPanel();
		projViabilidadeContsLabel = new JLabel();
		projectoViabilidadeConstrutiva = new JLimitedTextField();
		anexo1Panel = new JPanel();
		anexoILabel = new JLabel();
		anexoI = new JLimitedTextField();
		anexo2Panel = new JPanel();
		anexoIILabel = new JLabel();
		anexoII = new JLimitedTextField();
		anexo3Panel = new JPanel();
		anexoIIILabel = new JLabel();
		anexoIII = new JLimitedTextField();
		dataRecepcaoDocPanel = new JPanel();
		dataRecepcaoDocLabel = new JLabel();
		dataRecepcaoDoc = new JDateTextField();
		// A single CellConstraints instance is reused for every add. FormLayout keeps its own copy
		// of the constraints when a component is added, so reconfiguring cc for the next component
		// leaves earlier placements untouched.
		CellConstraints cc = new CellConstraints();

		// ======== this ========
		setLayout(new BorderLayout());

		// ---- Quadro ----
		panel1.setNumber("7");
		panel1.setTitle("Documentos Anexos");
		// In NORTH the title bar keeps its preferred height, while this2 in CENTER receives the
		// remaining space.
		add(panel1, BorderLayout.NORTH);

		// ======== this2 ========
		{
			// The black line border outlines only the grid, not the title bar above it.
			this2.setBorder(LineBorder.createBlackLineBorder());
			// The six columns are growable margins in columns 1 and 5 around the fixed 203dlu
			// content column 3, with gaps in columns 2, 4 and 6; extra width is shared between
			// columns 1 and 5. The rows are a 5dlu top margin (row 1), thirteen default-height
			// rows 2 to 14 for the thirteen sub-panels, a gap (row 15), and a growable row 16 that
			// absorbs extra height so the rows stay packed at the top. Adding a row panel means
			// raising the 13 and shifting the later row indices.
			this2.setLayout(new FormLayout(
				"10dlu:grow, $lcgap, 203dlu, $ugap, 6dlu:grow, $lcgap",
				"5dlu, 13*(default), $lgap, 1dlu:grow"));

			// ======== alvaraLotPanel ========
			{
				// Template repeated by every count row: a 160dlu label column, a gap and a 23dlu
				// field column. The 1dlu rows and gaps pad the single content row 3 above and
				// below, which is why each label goes to cc.xy(1, 3) and each field to cc.xy(3,
				// 3).
				alvaraLotPanel.setLayout(new FormLayout(
					"160dlu, $ugap, 23dlu",
					"1dlu, $lgap, default, $lgap, 1dlu"));

				// ---- alvaraLoteamentoLabel ----
				alvaraLoteamentoLabel.setText("Alvar\u00e1 de Loteamento");
				alvaraLotPanel.add(alvaraLoteamentoLabel, cc.xy(1, 3));

				// ---- alvaraLoteamento ----
				alvaraLoteamento.setOnlyNumeric(true);
				// The same three settings (numeric-only flag, length 3, right alignment) are
				// applied to every count field below, so the twelve inputs behave alike and their
				// digits line up down the column.
				alvaraLoteamento.setMaxLength(3);
				alvaraLoteamento.setHorizontalAlignment(SwingConstants.RIGHT);
				alvaraLotPanel.add(alvaraLoteamento, cc.xy(3, 3));
			}
			// Placement starts at row 2 because row 1 is the 5dlu top margin. Each following
			// sub-panel takes the next row, down to row 14.
			this2.add(alvaraLotPanel, cc.xy(3, 2));

			// ======== alvaraLicPanel ========
			{
				alvaraLicPanel.setLayout(new FormLayout(
					"160dlu, $ugap, 23dlu",
					"1dlu, $lgap, default, $lgap, 1dlu"));

				// ---- alvaralicencaLabel ----
				alvaralicencaLabel.setText("Alvar\u00e1 de Licen\u00e7a ou autoriza\u00e7\u00e3o de constru\u00e7\u00e3o");
				alvaraLicPanel.add(alvaralicencaLabel, cc.xy(1, 3));

				// ---- alvaraLicenca ----
				alvaraLicenca.setOnlyNumeric(true);
				alvaraLicenca.setMaxLength(3);
				alvaraLicenca.setHorizontalAlignment(SwingConstants.RIGHT);
				alvaraLicPanel.add(alvaraLicenca, cc.xy(3, 3));
			}
			this2.add(alvaraLicPanel, cc.xy(3, 3));

			// ======== contratosArrendamentoPanel ========
			{
				contratosArrendamentoPanel.setLayout(new FormLayout(
					"160dlu, $ugap, 23dlu",
					"1dlu, $lgap, default, $lgap, 1dlu"));

				// ---- contratosArrendamentoLabel ----
				contratosArrendamentoLabel.setText("Contrato(s) de Arrendamento");
				contratosArrendamentoPanel.add(contratosArrendamentoLabel, cc.xy(1, 3));

				// ---- contratosArrendamento ----
				contratosArrendamento.setOnlyNumeric(true);
				contratosArrendamento.setMaxLength(3);
				contratosArrendamento.setHorizontalAlignment(SwingConstants.RIGHT);
				contratosArrendamentoPanel.add(contratosArrendamento, cc.xy(3, 3));
			}
			this2.add(contratosArrendamentoPanel, cc.xy(3, 4));

			// ======== escrituraPropHorizontalPanel ========
			{
				escrituraPropHorizontalPanel.setLayout(new FormLayout(
					"160dlu, $ugap, 23dlu",
					"1dlu, $lgap, default, $lgap, 1dlu"));

				// ---- escrituraPropHorizontalLabel ----
				escrituraPropHorizontalLabel.setText("Escritura de Propriedade Horizontal");
				escrituraPropHorizontalPanel.add(escrituraPropHorizontalLabel, cc.xy(1, 3));

				// ---- escrituraPropHorizontal ----
				escrituraPropHorizontal.setOnlyNumeric(true);
				escrituraPropHorizontal.setMaxLength(3);
				escrituraPropHorizontal.setHorizontalAlignment(SwingConstants.RIGHT);
				escrituraPropHorizontalPanel.add(escrituraPropHorizontal, cc.xy(3, 3));
			}
			this2.add(escrituraPropHorizontalPanel, cc.xy(3, 5));

			// ======== licencaUtilPanel ========
			{
				licencaUtilPanel.setLayout(new FormLayout(
					"160dlu, $ugap, 23dlu",
					"1dlu, $lgap, default, $lgap, 1dlu"));

				// ---- licencautilLabel ----
				licencautilLabel.setText("Licen\u00e7a de Utiliza\u00e7\u00e3o");
				licencaUtilPanel.add(licencautilLabel, cc.xy(1, 3));

				// ---- licencaUtilizacao ----
				licencaUtilizacao.setOnlyNumeric(true);
				licencaUtilizacao.setMaxLength(3);
				licencaUtilizacao.setHorizontalAlignment(SwingConstants.RIGHT);
				licencaUtilPanel.add(licencaUtilizacao, cc.xy(3, 3));
			}
			this2.add(licencaUtilPanel, cc.xy(3, 6));

			// ======== plantaImplantacaoEdfPanel ========
			{
				plantaImplantacaoEdfPanel.setLayout(new FormLayout(
					"160dlu, $ugap, 23dlu",
					"1dlu, $lgap, default, $lgap, 1dlu"));

				// ---- plantasImplantacaoEdfsLabel ----
				plantasImplantacaoEdfsLabel.setText("Planta de Implanta\u00e7\u00e3o do(s) Edif\u00edcio(s)");
				plantaImplantacaoEdfPanel.add(plantasImplantacaoEdfsLabel, cc.xy(1, 3));

				// ---- plantaImplantacaoEdificios ----
				plantaImplantacaoEdificios.setOnlyNumeric(true);
				plantaImplantacaoEdificios.setMaxLength(3);
				plantaImplantacaoEdificios.setHorizontalAlignment(SwingConstants.RIGHT);
				plantaImplantacaoEdfPanel.add(plantaImplantacaoEdificios, cc.xy(3, 3));
			}
			this2.add(plantaImplantacaoEdfPanel, cc.xy(3, 7));

			// ======== plantaEdfsPanel ========
			{
				plantaEdfsPanel.setLayout(new FormLayout(
					"160dlu, $ugap, 23dlu",
					"1dlu, $lgap, default, $lgap, 1dlu"));

				// ---- plantasedfsLabel ----
				plantasedfsLabel.setText("Planta(s) do(s) edif\u00edcio(s)");
				plantaEdfsPanel.add(plantasedfsLabel, cc.xy(1, 3));

				// ---- plantasEdificios ----
				plantasEdificios.setOnlyNumeric(true);
				plantasEdificios.setMaxLength(3);
				plantasEdificios.setHorizontalAlignment(SwingConstants.RIGHT);
				plantaEdfsPanel.add(plantasEdificios, cc.xy(3, 3));
			}
			this2.add(plantaEdfsPanel, cc.xy(3, 8));

			// ======== plantaCroquisPanel ========
			{
				plantaCroquisPanel.setLayout(new FormLayout(
					"160dlu, $ugap, 23dlu",
					"1dlu, $lgap, default, $lgap, 1dlu"));

				// ---- plantasCroquisLabel ----
				plantasCroquisLabel.setText("Planta(s) de Localiza\u00e7\u00e3o / Croquis");
				plantaCroquisPanel.add(plantasCroquisLabel, cc.xy(1, 3));

				// ---- plantasLocalizacaoCroquis ----
				plantasLocalizacaoCroquis.setOnlyNumeric(true);
				plantasLocalizacaoCroquis.setMaxLength(3);
				plantasLocalizacaoCroquis.setHorizontalAlignment(SwingConstants.RIGHT);
				plantaCroquisPanel.add(plantasLocalizacaoCroquis, cc.xy(3, 3));
			}
			this2.add(plantaCroquisPanel, cc.xy(3, 9));

			// ======== projViabilidadeConstrPanel ========
			{
				projViabilidadeConstrPanel.setLayout(new FormLayout(
					"160dlu, $ugap, 23dlu",
					"1dlu, $lgap, default, $lgap, 1dlu"));

				// ---- projViabilidadeContsLabel ----
				projViabilidadeContsLabel.setText("Projecto de Viabilidade Construtiva");
				projViabilidadeConstrPanel.add(projViabilidadeContsLabel, cc.xy(1, 3));

				// ---- projectoViabilidadeConstrutiva ----
				projectoViabilidadeConstrutiva.setOnlyNumeric(true);
				projectoViabilidadeConstrutiva.setMaxLength(3);
				projectoViabilidadeConstrutiva.setHorizontalAlignment(SwingConstants.RIGHT);
				projViabilidadeConstrPanel.add(projectoViabilidadeConstrutiva, cc.xy(3, 3));
			}
			// Unlike the other count rows, this one spans columns 3 and 4, so its wrapper also
			// covers the gap right of the 203dlu column. Its inner columns are the same fixed
			// 160dlu and 23dlu template, so the extra width stays empty and the label and field
			// sit where they do in the other rows.
			this2.add(projViabilidadeConstrPanel, cc.xywh(3, 10, 2, 1));

			// ======== anexo1Panel ========
			{
				anexo1Panel.setLayout(new FormLayout(
					"160dlu, $ugap, 23dlu",
					"1dlu, $lgap, default, $lgap, 1dlu"));

				// ---- anexoILabel ----
				anexoILabel.setText("Anexo I");
				anexo1Panel.add(anexoILabel, cc.xy(1, 3));

				// ---- anexoI ----
				anexoI.setOnlyNumeric(true);
				anexoI.setMaxLength(3);
				anexoI.setHorizontalAlignment(SwingConstants.RIGHT);
				anexo1Panel.add(anexoI, cc.xy(3, 3));
			}
			// Rows 11 to 13 reuse the template unchanged; only the label text and the target row
			// differ.
			this2.add(anexo1Panel, cc.xy(3, 11));

			// ======== anexo2Panel ========
			{
				anexo2Panel.setLayout(new FormLayout(
					"160dlu, $ugap, 23dlu",
					"1dlu, $lgap, default, $lgap, 1dlu"));

				// ---- anexoIILabel ----
				anexoIILabel.setText("Anexo II");
				anexo2Panel.add(anexoIILabel, cc.xy(1, 3));

				// ---- anexoII ----
				anexoII.setOnlyNumeric(true);
				anexoII.setMaxLength(3);
				anexoII.setHorizontalAlignment(SwingConstants.RIGHT);
				anexo2Panel.add(anexoII, cc.xy(3, 3));
			}
			this2.add(anexo2Panel, cc.xy(3, 12));

			// ======== anexo3Panel ========
			{
				anexo3Panel.setLayout(new FormLayout(
					"160dlu, $ugap, 23dlu",
					"1dlu, $lgap, default, $lgap, 1dlu"));

				// ---- anexoIIILabel ----
				anexoIIILabel.setText("Anexo III");
				anexo3Panel.add(anexoIIILabel, cc.xy(1, 3));

				// ---- anexoIII ----
				anexoIII.setOnlyNumeric(true);
				anexoIII.setMaxLength(3);
				anexoIII.setHorizontalAlignment(SwingConstants.RIGHT);
				anexo3Panel.add(anexoIII, cc.xy(3, 3));
			}
			this2.add(anexo3Panel, cc.xy(3, 13));

			// ======== dataRecepcaoDocPanel ========
			{
				// Extends the template with a gap and a default-width fifth column, giving the
				// date field room beyond the 23dlu column.
				dataRecepcaoDocPanel.setLayout(new FormLayout(
					"160dlu, $ugap, 23dlu, $lcgap, default",
					"1dlu, $lgap, default, $lgap, 1dlu"));

				// ---- dataRecepcaoDocLabel ----
				dataRecepcaoDocLabel.setText("Data de Recep\u00e7\u00e3o dos Documentos");
				dataRecepcaoDocPanel.add(dataRecepcaoDocLabel, cc.xy(1, 3));

				// ---- dataRecepcaoDoc ----
				dataRecepcaoDoc.setHorizontalAlignment(SwingConstants.RIGHT);
				// Ten columns sets the field's preferred width. With the LEFT alignment on the
				// next line, the field keeps that width instead of being stretched across its
				// three-column span.
				dataRecepcaoDoc.setColumns(10);
				dataRecepcaoDocPanel.add(dataRecepcaoDoc, cc.xywh(3, 3, 3, 1, CellConstraints.LEFT, CellConstraints.DEFAULT));
			}
			// Spans columns 3 to 5 of this2, reaching into the growable column 5, so this row can
			// extend past the 203dlu column that bounds every other row.
			this2.add(dataRecepcaoDocPanel, cc.xywh(3, 14, 3, 1));
		}
		// BorderLayout gives the CENTER component all space not taken by the title bar in NORTH.
		add(this2, BorderLayout.CENTER);
	}
}
