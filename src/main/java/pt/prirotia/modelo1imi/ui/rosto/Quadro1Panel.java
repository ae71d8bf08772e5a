/*
 * Builds a data-entry form with a numbered title bar on top and, below it, a black-bordered grid
 * of labelled inputs. The grid holds the declarant, contact details, declaration type, reason and
 * subdivision, case numbers, IMT year and register number, representative, rent, reception date
 * and NIP. The constructor calls initComponents, which creates and lays out every component once;
 * no listeners or values are attached here. Each component is a protected field with a public
 * getter, so subclasses and other code work on the components through those getters. The combo-box
 * and case-number rows are each wrapped in their own sub-panel, and each sub-panel carries its own
 * spacing.
 */
package pt.prirotia.modelo1imi.ui.rosto;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import pt.opensoft.swing.QuadroTitlePanel;
import pt.opensoft.swing.components.JDateTextField;
import pt.opensoft.swing.components.JEmailTextField;
import pt.opensoft.swing.components.JLimitedTextField;
import pt.opensoft.swing.components.JMoneyTextField;
import pt.opensoft.swing.components.JNIFTextField;

public class Quadro1Panel extends JPanel {

	/**
	 * Title bar placed in the NORTH region; the grid panel this2 fills CENTER.
	 */
	protected QuadroTitlePanel panel1;
	protected JPanel this2;
	protected JLabel titular_label;
	protected JNIFTextField titular;
	protected JLabel telefone_label;
	protected JLimitedTextField telefone;
	protected JLabel email_label;
	protected JEmailTextField email;
	/**
	 * Each of the fields ending in Panel holds one or two label and field rows in its own
	 * FormLayout, with 6dlu rows above and below, so the outer grid can stack these panels in
	 * consecutive rows that have no gaps between them.
	 */
	protected JPanel tipoDeclPanel;
	protected JLabel tipoDeclaracao_label;
	protected JComboBox tipoDeclaracao;
	protected JPanel motivoPanel;
	protected JLabel motivo_label;
	protected JComboBox motivo;
	protected JCheckBox efeitoIMI;
	protected JPanel subMotivoPanel;
	protected JLabel subMotivo_label;
	protected JComboBox subMotivo;
	protected JPanel numProcessoNRAUPanel;
	protected JLabel numProcessoNRAU_label;
	protected JLimitedTextField numProcessoNRAU;
	protected JPanel numTribunalPanel;
	protected JLabel numProcessoJudicial_label;
	protected JLimitedTextField numProcessoJudicial;
	protected JLabel numTribunal_label;
	protected JLimitedTextField numTribunal;
	protected JPanel pedidoAvalPanel;
	protected JLabel ano_label;
	protected JLimitedTextField ano;
	protected JLabel numRegisto_label;
	protected JLimitedTextField numRegisto;
	protected JLabel representante_label;
	protected JNIFTextField representante;
	protected JLabel renda_label;
	protected JMoneyTextField renda;
	protected JLabel dataRecepcao_label;
	protected JDateTextField dataRecepcao;
	protected JLabel nip_label;
	protected JTextField nip;

	public Quadro1Panel() {
		initComponents();
	}

	public JNIFTextField getTitular() {
		return titular;
	}

	public JLimitedTextField getTelefone() {
		return telefone;
	}

	public JEmailTextField getEmail() {
		return email;
	}

	public JComboBox getTipoDeclaracao() {
		return tipoDeclaracao;
	}

	public JComboBox getMotivo() {
		return motivo;
	}

	public JLabel getRenda_label() {
		return renda_label;
	}

	public JMoneyTextField getRenda() {
		return renda;
	}

	public JNIFTextField getRepresentante() {
		return representante;
	}

	public JDateTextField getDataRecepcao() {
		return dataRecepcao;
	}

	public JTextField getNip() {
		return nip;
	}

	public QuadroTitlePanel getPanel1() {
		return panel1;
	}

	public JPanel getThis2() {
		return this2;
	}

	public JLabel getTitular_label() {
		return titular_label;
	}

	public JLabel getTelefone_label() {
		return telefone_label;
	}

	public JLabel getEmail_label() {
		return email_label;
	}

	public JLabel getTipoDeclaracao_label() {
		return tipoDeclaracao_label;
	}

	public JLabel getMotivo_label() {
		return motivo_label;
	}

	public JLabel getRepresentante_label() {
		return representante_label;
	}

	public JLabel getDataRecepcao_label() {
		return dataRecepcao_label;
	}

	public JLabel getNip_label() {
		return nip_label;
	}

	public JPanel getMotivoPanel() {
		return motivoPanel;
	}

	public JPanel getTipoDeclPanel() {
		return tipoDeclPanel;
	}

	public JPanel getSubMotivoPanel() {
		return subMotivoPanel;
	}

	public JLabel getSubMotivo_label() {
		return subMotivo_label;
	}

	public JComboBox getSubMotivo() {
		return subMotivo;
	}

	public JPanel getNumProcessoNRAUPanel() {
		return numProcessoNRAUPanel;
	}

	public JLabel getNumProcessoNRAU_label() {
		return numProcessoNRAU_label;
	}

	public JLimitedTextField getNumProcessoNRAU() {
		return numProcessoNRAU;
	}

	public JPanel getNumTribunalPanel() {
		return numTribunalPanel;
	}

	public JLabel getNumTribunal_label() {
		return numTribunal_label;
	}

	public JLimitedTextField getNumTribunal() {
		return numTribunal;
	}

	public JPanel getPedidoAvalPanel() {
		return pedidoAvalPanel;
	}

	public JLabel getNumRegisto_label() {
		return numRegisto_label;
	}

	public JLimitedTextField getNumRegisto() {
		return numRegisto;
	}

	public JLabel getAno_label() {
		return ano_label;
	}

	public JLimitedTextField getAno() {
		return ano;
	}

	public JLabel getNumProcessoJudicial_label() {
		return numProcessoJudicial_label;
	}

	public JLimitedTextField getNumProcessoJudicial() {
		return numProcessoJudicial;
	}

	public JCheckBox getEfeitoIMI() {
		return efeitoIMI;
	}

	private void initComponents() {
		panel1 = new QuadroTitlePanel();
		this2 = new JPanel();
		titular_label = new JLabel();
		titular = new JNIFTextField();
		telefone_label = new JLabel();
		telefone = new JLimitedTextField();
		email_label = new JLabel();
		email = new JEmailTextField();
		tipoDeclPanel = new JPanel();
		tipoDeclaracao_label = new JLabel();
		tipoDeclaracao = new JComboBox<String>();
		motivoPanel = new JPanel();
		motivo_label = new JLabel();
		motivo = new JComboBox();
		efeitoIMI = new JCheckBox();
		subMotivoPanel = new JPanel();
		subMotivo_label = new JLabel();
		subMotivo = new JComboBox();
		numProcessoNRAUPanel = new JPanel();
		numProcessoNRAU_label = new JLabel();
		numProcessoNRAU = new JLimitedTextField();
		numTribunalPanel = new JPanel();
		numProcessoJudicial_label = new JLabel();
		numProcessoJudicial = new JLimitedTextField();
		numTribunal_label = new JLabel();
		numTribunal = new JLimitedTextField();
		pedidoAvalPanel = new JPanel();
		ano_label = new JLabel();
		ano = new JLimitedTextField();
		numRegisto_label = new JLabel();
		numRegisto = new JLimitedTextField();
		representante_label = new JLabel();
		representante = new JNIFTextField();
		renda_label = new JLabel();
		renda = new JMoneyTextField();
		dataRecepcao_label = new JLabel();
		dataRecepcao = new JDateTextField();
		nip_label = new JLabel();
		nip = new JTextField();

		// ======== this ========
		CellConstraints cc = new CellConstraints();
		// BorderLayout puts the title bar in the north and gives the bordered grid all the
		// remaining space in the centre.
		setLayout(new BorderLayout());

		// ---- panel1 ----
		panel1.setNumber("1");
		panel1.setTitle("Elementos da Declaração");
		add(panel1, BorderLayout.NORTH);

		// ======== this2 ========
		{
			this2.setBorder(LineBorder.createBlackLineBorder());
			// Columns used below: 1 is a growing margin, 3 holds labels (95dlu), 5 holds main
			// fields (46dlu), 9 to 11 hold secondary labels, 13 to 17 hold secondary fields, 17 to
			// 19 hold the checkbox, and 21 is a growing margin; the even columns are gaps. Because
			// both outer columns grow, extra width goes to the margins and the content keeps its
			// fixed size.
			this2.setLayout(new FormLayout(
					"10dlu:grow, 4dlu, 95dlu, $ugap, 46dlu, $lcgap, 10dlu, $ugap, 13dlu, $lcgap, 15dlu, $lcgap, 47dlu, $lcgap, 7dlu, $lcgap, 26dlu, $lcgap, 25dlu, $lcgap, 3dlu:grow",
					"5dlu, 2*(default, 8dlu), default, 6dlu, 6*(default), 6dlu, default, 12dlu, default, 1dlu:grow"));

			// ---- titular_label ----
			titular_label.setText("Titular/Declarante");
			// The row spec expands to 18 rows: 1 a 5dlu top, then 2, 4 and 6 for titular, telefone
			// and email with 8dlu gaps at 3 and 5, 7 a 6dlu gap, 8 to 13 six gapless rows for the
			// sub-panels, 14 a 6dlu gap, 15 for representante and renda, 16 a 12dlu gap, 17 for
			// dataRecepcao and nip, and 18 a growing filler.
			this2.add(titular_label, cc.xy(3, 2));
			this2.add(titular, cc.xy(5, 2));

			// ---- telefone_label ----
			telefone_label.setText("Telefone");
			this2.add(telefone_label, cc.xy(3, 4));

			// ---- telefone ----
			telefone.setHorizontalAlignment(SwingConstants.RIGHT);
			// Configured for at most 9 characters, numeric only, and right-aligned, like the other
			// number inputs below.
			telefone.setMaxLength(9);
			telefone.setOnlyNumeric(true);
			this2.add(telefone, cc.xy(5, 4));

			// ---- email_label ----
			email_label.setText("Email");
			this2.add(email_label, cc.xy(3, 6));

			// ---- email ----
			email.setColumns(64);
			// Email spans nine grid columns, 5 through 13, so it is much wider than the
			// single-column inputs above it.
			this2.add(email, cc.xywh(5, 6, 9, 1));

			// ======== tipoDeclPanel ========
			{
				// Label in column 1 and combo box in column 5, with column 3 as an empty 14dlu
				// spacer; the 6dlu rows above and below give the vertical spacing that rows 8 to
				// 13 of the outer grid lack.
				tipoDeclPanel.setLayout(new FormLayout("81dlu, $lcgap, 14dlu, $lcgap, 149dlu", "6dlu, default, 6dlu"));

				// ---- tipoDeclaracao_label ----
				tipoDeclaracao_label.setText("Tipo de Declara\u00e7\u00e3o");
				tipoDeclPanel.add(tipoDeclaracao_label, cc.xy(1, 2));
				tipoDeclPanel.add(tipoDeclaracao, cc.xy(5, 2));
			}
			// Spans columns 3 to 15 of row 8; motivoPanel and subMotivoPanel use rows 9 and 10
			// with the same span.
			this2.add(tipoDeclPanel, cc.xywh(3, 8, 13, 1));

			// ======== motivoPanel ========
			{
				// Same structure as tipoDeclPanel, except that the combo column is 150dlu instead
				// of 149dlu.
				motivoPanel.setLayout(new FormLayout("81dlu, $lcgap, 14dlu, $lcgap, 150dlu", "6dlu, default, 6dlu"));

				// ---- motivo_label ----
				motivo_label.setText("Motivo");
				motivoPanel.add(motivo_label, cc.xy(1, 2));
				motivoPanel.add(motivo, cc.xy(5, 2));
			}
			this2.add(motivoPanel, cc.xywh(3, 9, 13, 1));

			// ---- efeitoIMI ----
			efeitoIMI.setText("Efeito IMI");
			// Sits beside motivoPanel in row 9, in columns 17 to 19, just past the sub-panel's
			// last column, 15.
			this2.add(efeitoIMI, cc.xywh(17, 9, 3, 1));

			// ======== subMotivoPanel ========
			{
				subMotivoPanel.setLayout(new FormLayout("81dlu, $lcgap, 14dlu, $lcgap, 149dlu", "6dlu, default, 6dlu"));

				// ---- subMotivo_label ----
				subMotivo_label.setText("Subdivisão");
				subMotivoPanel.add(subMotivo_label, cc.xy(1, 2));
				subMotivoPanel.add(subMotivo, cc.xy(5, 2));
			}
			this2.add(subMotivoPanel, cc.xywh(3, 10, 13, 1));

			// ======== numProcessoNRAUPanel ========
			{
				numProcessoNRAUPanel.setLayout(new FormLayout("87dlu, $lcgap, 9dlu, $lcgap, 45dlu", "6dlu, default, 6dlu"));

				// ---- numProcessoNRAU_label ----
				numProcessoNRAU_label.setText("N.\u00ba Processo NRAU");
				numProcessoNRAUPanel.add(numProcessoNRAU_label, cc.xy(1, 2));

				// ---- numProcessoNRAU ----
				numProcessoNRAU.setHorizontalAlignment(SwingConstants.RIGHT);
				numProcessoNRAU.setOnlyNumeric(true);
				numProcessoNRAU.setMaxLength(9);
				numProcessoNRAUPanel.add(numProcessoNRAU, cc.xy(5, 2));
			}
			// The three panels in rows 11 to 13 span columns 3 to 13, two columns narrower than
			// the combo-box panels above.
			this2.add(numProcessoNRAUPanel, cc.xywh(3, 11, 11, 1));

			// ======== numTribunalPanel ========
			{
				// Two label and field rows, 2 and 4, separated by a $ugap row; the process number
				// and the court share the 116dlu field column.
				numTribunalPanel.setLayout(new FormLayout("91dlu, $lcgap, 5dlu, $lcgap, 116dlu",
						"6dlu, default, $ugap, default, 6dlu"));

				// ---- numProcessoJudicial_label ----
				numProcessoJudicial_label.setText("N\u00ba Processo");
				numTribunalPanel.add(numProcessoJudicial_label, cc.xy(1, 2));

				// ---- numProcessoJudicial ----
				numProcessoJudicial.setMaxLength(50);
				numTribunalPanel.add(numProcessoJudicial, cc.xy(5, 2));

				// ---- numTribunal_label ----
				numTribunal_label.setText("Tribunal");
				numTribunalPanel.add(numTribunal_label, cc.xy(1, 4));

				// ---- numTribunal ----
				numTribunal.setMaxLength(200);
				numTribunalPanel.add(numTribunal, cc.xy(5, 4));
			}
			this2.add(numTribunalPanel, cc.xywh(3, 12, 11, 1));

			// ======== pedidoAvalPanel ========
			{
				// The field column 5 is only 23dlu, which fits the 4-digit year; numRegisto spans
				// columns 5 to 7 (23dlu, a gap and 17dlu) to fit its 9 digits.
				pedidoAvalPanel.setLayout(new FormLayout("84dlu, $lcgap, 12dlu, $lcgap, 23dlu, $lcgap, 17dlu",
						"6dlu, default, $ugap, default, 6dlu"));

				// ---- ano_label ----
				ano_label.setText("Ano da Declara\u00e7\u00e3o IMT");
				pedidoAvalPanel.add(ano_label, cc.xy(1, 2));

				// ---- ano ----
				ano.setHorizontalAlignment(SwingConstants.RIGHT);
				ano.setMaxLength(4);
				ano.setOnlyNumeric(true);
				pedidoAvalPanel.add(ano, cc.xy(5, 2));

				// ---- numRegisto_label ----
				numRegisto_label.setText("N.\u00ba Registo IMT");
				pedidoAvalPanel.add(numRegisto_label, cc.xy(1, 4));

				// ---- numRegisto ----
				numRegisto.setMaxLength(9);
				numRegisto.setHorizontalAlignment(SwingConstants.RIGHT);
				numRegisto.setOnlyNumeric(true);
				pedidoAvalPanel.add(numRegisto, cc.xywh(5, 4, 3, 1));
			}
			this2.add(pedidoAvalPanel, cc.xywh(3, 13, 11, 1));

			// ---- representante_label ----
			representante_label.setText("Representante");
			this2.add(representante_label, cc.xy(3, 15));
			this2.add(representante, cc.xy(5, 15));

			// ---- renda_label ----
			renda_label.setText("Renda");
			// Rows 15 and 17 share one secondary layout: the label sits in columns 9 to 11 and the
			// input in columns 13 to 17.
			this2.add(renda_label, cc.xywh(9, 15, 3, 1));

			// ---- renda ----
			renda.setColumns(13);
			this2.add(renda, cc.xywh(13, 15, 5, 1));

			// ---- dataRecepcao_label ----
			dataRecepcao_label.setText("Data de Recep\u00e7\u00e3o");
			this2.add(dataRecepcao_label, cc.xy(3, 17));
			this2.add(dataRecepcao, cc.xy(5, 17));

			// ---- nip_label ----
			nip_label.setText("NIP");
			this2.add(nip_label, cc.xywh(9, 17, 3, 1));

			// ---- nip ----
			nip.setHorizontalAlignment(SwingConstants.RIGHT);
			// nip is a plain JTextField, so unlike the JLimitedTextField inputs it gets no length
			// or numeric limit here; only its alignment and column count are set.
			nip.setColumns(21);
			this2.add(nip, cc.xywh(13, 17, 5, 1));
		}
		add(this2, BorderLayout.CENTER);
	}
}
