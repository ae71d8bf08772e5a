/*
 * Extends the framework's open-file action with tidying of the declaration held in the Session
 * after a load. actionPerformed compares the declaration model's hashCode before and after the
 * inherited open. Only when the two differ does it drop the leading placeholder line of each
 * repeatable quadro and clear the fields and annexes that do not fit the loaded property type and
 * motives. It then selects the rosto's initial quadro, resets the dirty flag and re-fires the
 * selection of each repeatable list. The two public static helpers read the current declaration
 * straight from the Session, so they act on whichever model is active when they are called.
 */
package pt.prirotia.modelo1imi.util.mainframe;

import com.jgoodies.binding.list.SelectionInList;

import java.awt.event.ActionEvent;

import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.prirotia.modelo1imi.binding.rosto.Quadro1Bindings;
import pt.prirotia.modelo1imi.model.Modelo1IMIModel;
import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;
import pt.prirotia.modelo1imi.model.anexoii.Quadro1;
import pt.prirotia.modelo1imi.model.anexoiii.AnexoIIIModel;
import pt.prirotia.modelo1imi.model.anexoiii.LoteamentosQuadro_Linha;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.Quadro5;
import pt.prirotia.modelo1imi.model.rosto.Quadro6;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.util.TipoPredio;
import pt.opensoft.taxclient.actions.file.TaxClientRevampedOpenFileAction;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.util.Session;
import pt.opensoft.util.ClassUtil;

/**
 * Open file action that fixes the repeatable quadros and clears fields that don't apply after a declaration is loaded.
 */
public class Modelo1IMIOpenFileAction extends TaxClientRevampedOpenFileAction {

	private static final long serialVersionUID = 5856088630323911803L;

	@Override
	public void actionPerformed(ActionEvent e) {
		// A value still being typed is in the model before its hash is taken.
		commitFocusedField();
		final DeclaracaoModel declaracao = Session.getCurrentDeclaracao().getDeclaracaoModel();
		// An equal hash afterwards is taken to mean nothing was loaded, and every step below is
		// skipped.
		final int hashBefore = declaracao.hashCode();

		super.actionPerformed(e);

		// Read from the Session again instead of reusing declaracao, so the hash comes from
		// whichever model the session holds after the open.
		final DeclaracaoModel declaracaoFim = Session.getCurrentDeclaracao().getDeclaracaoModel();
		final int hashAfter = declaracaoFim.hashCode();

		if (hashBefore != hashAfter) {
			// Lines are dropped and fields cleared before the dirty flag is reset below, so
			// neither step leaves the loaded declaration marked as changed.
			removeLineAfterLoading();
			removeBadLoadedFields();
			Session.getCurrentDeclaracao().setSelectedAnexo(new FormKey(RostoModel.class));
			Session.getCurrentDeclaracao().setSelectedQuadro(QuadroInicial.class.getSimpleName());
			Session.getCurrentDeclaracao().getDeclaracaoModel().resetDirty(); // marcar o modelo como nao-dirty
			// Runs after removeBadLoadedFields, so an annex it just removed is found null and
			// skipped.
			initQuadrosRepetitivosSelection();
		}
	}

	/**
	 * Initializes every repetitive quadro with the correct (dynamic) selection.
	 */
	public static void initQuadrosRepetitivosSelection() {
		// Each list is set to -1 and then to 0, so the move to index 0 is a real change and
		// listeners are notified even when 0 was already selected. The rosto's Quadro3 is used
		// without a null check, while the two annexes are skipped when absent.
		final RostoModel rosto = (RostoModel) Session.getCurrentDeclaracao().getDeclaracaoModel().getAnexo(RostoModel.class);
		if (rosto != null) {
			final Quadro3 quadro3 = (Quadro3) rosto.getQuadro(ClassUtil.getClassName(Quadro3.class));
			quadro3.getProprietarios().setSelectionIndex(-1);
			quadro3.getProprietarios().setSelectionIndex(0);
		}

		final AnexoIIModel anexoII = (AnexoIIModel) Session.getCurrentDeclaracao().getDeclaracaoModel().getAnexo(AnexoIIModel.class);
		if (anexoII != null) {
			final Quadro1 quadro1 = (Quadro1) anexoII.getQuadro(ClassUtil.getClassName(Quadro1.class));
			quadro1.getElementos().setSelectionIndex(-1);
			quadro1.getElementos().setSelectionIndex(0);
		}

		final AnexoIIIModel anexoIII = (AnexoIIIModel) Session.getCurrentDeclaracao().getDeclaracaoModel().getAnexo(AnexoIIIModel.class);
		if (anexoIII != null) {
			final pt.prirotia.modelo1imi.model.anexoiii.Quadro1 quadro1 = (pt.prirotia.modelo1imi.model.anexoiii.Quadro1) anexoIII
					.getQuadro(ClassUtil.getClassName(pt.prirotia.modelo1imi.model.anexoiii.Quadro1.class));
			quadro1.getLoteamentosQuadro().setSelectionIndex(-1);
			quadro1.getLoteamentosQuadro().setSelectionIndex(0);
		}
	}

	/**
	 * Clean possible loaded fields that don't make sense.
	 */
	private void removeBadLoadedFields() {
		// Order matters: quadro 6 reads quadro 5's afectacao after quadro 5 may have set it to
		// null, so for those types the quadro 6 check on afectacao cannot match. Annexes are
		// handled last, against the same rosto type.
		final Modelo1IMIModel model = (Modelo1IMIModel) Session.getCurrentDeclaracao().getDeclaracaoModel();

		removeQuadro1BadLoadedFields(model);
		removeQuadro2BadLoadedFields(model);
		removeQuadro3BadLoadedFields(model);
		removeQuadro4BadLoadedFields(model);
		removeQuadro5BadLoadedFields(model);
		removeQuadro6BadLoadedFields(model);
		removeQuadro7BadLoadedFields(model);

		removeAnexoIIBadLoadedFields(model);
		removeAnexoIIIBadLoadedFields(model);
	}

	/**
	 * Same membership test as ConditionalAddSingleAnexoIIIAction, applied to the loaded file: when
	 * the type is not in the Anexo III list, any Anexo III in the model is removed. A null or
	 * non-numeric type makes parseInt throw, which leaves actionPerformed before the selection and
	 * dirty reset.
	 */
	private void removeAnexoIIIBadLoadedFields(Modelo1IMIModel model) {
		final String tipoPredio = ((QuadroInicial) model.getAnexo(RostoModel.class).getQuadro(QuadroInicial.class.getSimpleName()))
				.getTipoPredioAvaliar();
		final int tipoPredioAvaliar = Integer.parseInt(tipoPredio);

		boolean anexoQuadrosValid = false;
		for (final int i : Modelo1IMIParameters.instance().getAnexo3Quadros()) {
			if (i == tipoPredioAvaliar)
				anexoQuadrosValid = true;
		}

		if (!anexoQuadrosValid) {
			if (model.getAnexo(AnexoIIIModel.class) != null)
				model.removeAnexo(new FormKey(AnexoIIIModel.class));
		}
	}

	/**
	 * Mirror of the Anexo III check using the Anexo II list; e.g. with a configured list of {1, 2}
	 * and a loaded type "3", nothing matches and an Anexo II present in the model is removed.
	 */
	private void removeAnexoIIBadLoadedFields(Modelo1IMIModel model) {
		final String tipoPredio = ((QuadroInicial) model.getAnexo(RostoModel.class).getQuadro(QuadroInicial.class.getSimpleName()))
				.getTipoPredioAvaliar();
		final int tipoPredioAvaliar = Integer.parseInt(tipoPredio);

		boolean anexoQuadrosValid = false;
		for (final int i : Modelo1IMIParameters.instance().getAnexo2Quadros()) {
			if (i == tipoPredioAvaliar)
				anexoQuadrosValid = true;
		}

		if (!anexoQuadrosValid) {
			if (model.getAnexo(AnexoIIModel.class) != null)
				model.removeAnexo(new FormKey(AnexoIIModel.class));
		}
	}

	/**
	 * The checks chain through getSubMotivo: when the motivo is neither PEDIDO_AVAL nor
	 * PREDIO_NOVO, the submotivo is set to null first. The three later checks then cannot match,
	 * so ano, numRegisto, numProcessoNRAU, numTribunal and numProcessoJudicial are cleared as
	 * well. When isInternet() is true, five other fields are nulled whatever the motive.
	 */
	private void removeQuadro1BadLoadedFields(Modelo1IMIModel model) {
		final pt.prirotia.modelo1imi.model.rosto.Quadro1 quadro1 = (pt.prirotia.modelo1imi.model.rosto.Quadro1) model.getAnexo(RostoModel.class)
				.getQuadro(pt.prirotia.modelo1imi.model.rosto.Quadro1.class.getSimpleName());

		if (quadro1.isInternet()) {
			quadro1.setRenda(null);
			quadro1.setRepresentante(null);
			quadro1.setDataRecepcao(null);
			quadro1.setNip(null);
			quadro1.setTipoDeclaracao(null);
		}
		if (!(Quadro1Bindings.PEDIDO_AVAL.equals(quadro1.getMotivo()) || Quadro1Bindings.PREDIO_NOVO.equals(quadro1.getMotivo()))) {
			quadro1.setSubMotivo(null);
		}
		if (!Quadro1Bindings.CIMT.equals(quadro1.getSubMotivo())) {
			quadro1.setAno(null);
			quadro1.setNumRegisto(null);
		}
		if (!(Quadro1Bindings.ARRENDATARIO.equals(quadro1.getSubMotivo()) || Quadro1Bindings.SENHORIO.equals(quadro1.getSubMotivo()))) {
			quadro1.setNumProcessoNRAU(null);
		}
		if (!Quadro1Bindings.PROCESSO_JUDICIAL.equals(quadro1.getSubMotivo())) {
			quadro1.setNumTribunal(null);
			quadro1.setNumProcessoJudicial(null);
		}
	}

	/**
	 * Leaves quadro 2 as loaded; the same holds for quadros 3, 4 and 7.
	 */
	private void removeQuadro2BadLoadedFields(Modelo1IMIModel model) {
	}

	private void removeQuadro3BadLoadedFields(Modelo1IMIModel model) {
	}

	private void removeQuadro4BadLoadedFields(Modelo1IMIModel model) {
	}

	/**
	 * The raw type string is tested against the TipoPredio predicates in a fixed order, and only
	 * the first branch that matches runs; when none matches, nothing is cleared. The cleared sets
	 * differ per branch, and the Outros branch is the only one that keeps tipo and
	 * custoConstVTerreno.
	 */
	private void removeQuadro5BadLoadedFields(Modelo1IMIModel model) {
		final String tipoPredio = ((QuadroInicial) model.getAnexo(RostoModel.class).getQuadro(QuadroInicial.class.getSimpleName()))
				.getTipoPredioAvaliar();
		final Quadro5 quadro5 = (Quadro5) model.getAnexo(RostoModel.class).getQuadro(Quadro5.class.getSimpleName());

		if (TipoPredio.isFraccaoAutonoma(tipoPredio)) {
			quadro5.setTipo(null);
			quadro5.setNumPisos(null);
			quadro5.setAreaBrutaContrucao(null);
			quadro5.setCustoConstVTerreno(null);
		} else if (TipoPredio.isTerreno(tipoPredio)) {
			quadro5.setTipo(null);
			quadro5.setAfectacao(null);
			quadro5.setNumPisos(null);
			quadro5.setAndar(null);
			quadro5.setNumDivisoes(null);
			quadro5.setAreaIntegranteFraccao(null);
			quadro5.setAreaBrutaPrivativa(null);
			quadro5.setPermilagem(null);
			quadro5.setElemsQualConf(null);
			quadro5.setCustoConstVTerreno(null);
		} else if (TipoPredio.isLoteamento(tipoPredio)) {
			quadro5.setAfectacao(null);
			quadro5.setTipo(null);
			quadro5.setAndar(null);
			quadro5.setNumPisos(null);
			quadro5.setNumDivisoes(null);
			quadro5.setAreaTotal(null);
			quadro5.setAreaImplantacao(null);
			quadro5.setAreaIntegranteFraccao(null);
			quadro5.setAreasBrutasDep(null);
			quadro5.setAreaBrutaPrivativa(null);
			quadro5.setPermilagem(null);
			quadro5.setElemsQualConf(null);
			quadro5.setAreaBrutaContrucao(null);
			quadro5.setCustoConstVTerreno(null);
		} else if (TipoPredio.isPropTotalSemPartes(tipoPredio)) {
			quadro5.setTipo(null);
			quadro5.setAndar(null);
			quadro5.setAreaIntegranteFraccao(null);
			quadro5.setPermilagem(null);
			quadro5.setCustoConstVTerreno(null);
		} else if (TipoPredio.isPropHorizontal(tipoPredio)) {
			quadro5.setAfectacao(null);
			quadro5.setTipo(null);
			quadro5.setAndar(null);
			quadro5.setNumPisos(null);
			quadro5.setNumDivisoes(null);
			quadro5.setAreaTotal(null);
			quadro5.setAreaImplantacao(null);
			quadro5.setAreaIntegranteFraccao(null);
			quadro5.setAreasBrutasDep(null);
			quadro5.setAreaBrutaPrivativa(null);
			quadro5.setPermilagem(null);
			quadro5.setElemsQualConf(null);
			quadro5.setAreaBrutaContrucao(null);
			quadro5.setCustoConstVTerreno(null);
		} else if (TipoPredio.isPropTotalComPartes(tipoPredio)) {
			quadro5.setAfectacao(null);
			quadro5.setTipo(null);
			quadro5.setAndar(null);
			quadro5.setNumPisos(null);
			quadro5.setNumDivisoes(null);
			quadro5.setAreaTotal(null);
			quadro5.setAreaImplantacao(null);
			quadro5.setAreaIntegranteFraccao(null);
			quadro5.setAreasBrutasDep(null);
			quadro5.setAreaBrutaPrivativa(null);
			quadro5.setPermilagem(null);
			quadro5.setElemsQualConf(null);
			quadro5.setAreaBrutaContrucao(null);
			quadro5.setCustoConstVTerreno(null);
		} else if (TipoPredio.isOutros(tipoPredio)) {
			quadro5.setAfectacao(null);
			quadro5.setAndar(null);
			quadro5.setAreaIntegranteFraccao(null);
			quadro5.setPermilagem(null);
		}
	}

	/**
	 * The afectacao comes from quadro 5 after its own cleanup, so any null set there is seen here.
	 * The Terreno and Loteamento branches clear the same four fields: construction start,
	 * completion, occupation date and age.
	 */
	private void removeQuadro6BadLoadedFields(Modelo1IMIModel model) {
		final String tipoPredio = ((QuadroInicial) model.getAnexo(RostoModel.class).getQuadro(QuadroInicial.class.getSimpleName()))
				.getTipoPredioAvaliar();
		final String afectacao = ((Quadro5) model.getAnexo(RostoModel.class).getQuadro(Quadro5.class.getSimpleName())).getAfectacao();
		final Quadro6 quadro6 = (Quadro6) model.getAnexo(RostoModel.class).getQuadro(Quadro6.class.getSimpleName());

		if ("7".equals(afectacao)) {
			quadro6.setDtLicencaUtilizacao(null);
		}

		if (TipoPredio.isTerreno(tipoPredio)) {
			quadro6.setInicioContrucaoObra(null);
			quadro6.setDtConclusaoObras(null);
			quadro6.setDtOcupacao(null);
			quadro6.setIdadePredio(null);
		} else if (TipoPredio.isLoteamento(tipoPredio)) {
			quadro6.setInicioContrucaoObra(null);
			quadro6.setDtConclusaoObras(null);
			quadro6.setDtOcupacao(null);
			quadro6.setIdadePredio(null);
		}
	}

	private void removeQuadro7BadLoadedFields(Modelo1IMIModel model) {
	}

	/**
	 * After loading, each repeatable quadro with more than one line still holds the initial
	 * "empty" line at the start, so that first line is removed and the paging adjusted.
	 */
	public static void removeLineAfterLoading() {
		// A list is trimmed only when it holds more than one line, so a loaded list with a single
		// line is kept. Example: a proprietarios list of 3 becomes 2, index 0 is selected, and the
		// quadro shows page 1 of 2, one line per page. The rosto's Quadro3 is used without null
		// checks, while each annex and its Quadro1 are checked because they can be absent.
		final DeclaracaoModel declModel = Session.getCurrentDeclaracao().getDeclaracaoModel();

		declModel.getAnexos();

		final Quadro3 quadro3 = (Quadro3) declModel.getAnexo(RostoModel.class).getQuadro(ClassUtil.getClassName(Quadro3.class));
		SelectionInList<QuadroProprietarios_Linha> proprietarios = quadro3.getProprietarios();
		if (proprietarios.getSize() > 1) {
			proprietarios.getList().remove(0);
			proprietarios.setSelectionIndex(0);
			quadro3.setPagActual(1);
			// Page count is the list size after the removal, and the current page goes back to the
			// first.
			quadro3.setTotPag(proprietarios.getSize());
		}
		// Rebinds quadro 3 whether or not a line was removed, unlike the annex quadros below,
		// which rebind only after trimming.
		quadro3.rebindMe();

		Class anexoIIQuadro1Class = Quadro1.class;
		final AnexoIIModel anexoIIModel = (AnexoIIModel) declModel.getAnexo(AnexoIIModel.class);
		if (anexoIIModel != null) {
			final Quadro1 anexoIIQuadro1 = (Quadro1) anexoIIModel.getQuadro(ClassUtil.getClassName(anexoIIQuadro1Class));
			if (anexoIIQuadro1 != null) {
				SelectionInList<ElementosQuadro_Linha> elementos = anexoIIQuadro1.getElementos();
				if (elementos.getSize() > 1) {
					elementos.getList().remove(0);
					elementos.setSelectionIndex(0);
					anexoIIQuadro1.setPagActual(1);
					anexoIIQuadro1.setTotPag(elementos.getSize());
					anexoIIQuadro1.rebindMe();
				}
			}
		}

		Class anexoIIIQuadro1Class = pt.prirotia.modelo1imi.model.anexoiii.Quadro1.class;
		final AnexoIIIModel anexoIIIModel = (AnexoIIIModel) declModel.getAnexo(AnexoIIIModel.class);
		if (anexoIIIModel != null) {
			final pt.prirotia.modelo1imi.model.anexoiii.Quadro1 anexoIIIQuadro1 = (pt.prirotia.modelo1imi.model.anexoiii.Quadro1) anexoIIIModel
					.getQuadro(ClassUtil.getClassName(anexoIIIQuadro1Class));
			if (anexoIIIQuadro1 != null) {
				SelectionInList<LoteamentosQuadro_Linha> loteamentos = anexoIIIQuadro1.getLoteamentosQuadro();
				if (loteamentos.getSize() > 1) {
					loteamentos.getList().remove(0);
					loteamentos.setSelectionIndex(0);
					anexoIIIQuadro1.setPagActual(1);
					anexoIIIQuadro1.setTotPag(loteamentos.getSize());
					anexoIIIQuadro1.rebindMe();
				}
			}
		}
	}
}
