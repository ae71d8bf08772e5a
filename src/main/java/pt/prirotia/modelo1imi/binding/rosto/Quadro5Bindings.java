/*
 * Drives the visibility and enabled state of the Quadro5 panel fields from the property type held
 * in QuadroInicial and the declaration type held in Quadro1. doBindings applies the base bindings,
 * then doExtraBindings removes any listeners kept in the static fields from an earlier binding
 * and, when hideFields is set, applies the current state at once and attaches fresh listeners.
 * Property-type values go through doDinamismos, which picks one of seven doCaseN layouts; each
 * shows or hides fields and then enables or disables them, clearing a model value whenever its
 * field flips. Declaration-type changes go through affectDates, which can re-enable every field.
 * In an applet whose PARAM_READONLY is true, every field ends up disabled.
 */
package pt.prirotia.modelo1imi.binding.rosto;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import pt.prirotia.modelo1imi.Modelo1IMIApplet;
import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro5;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.ui.rosto.Quadro5PanelExtension;
import pt.prirotia.modelo1imi.util.TipoPredio;
import pt.opensoft.taxclient.util.Session;
import pt.opensoft.util.ClassUtil;

public class Quadro5Bindings extends Quadro5BindingsBase {

	/**
	 * Static, so shared by every binding: it holds the listener attached by the last
	 * doExtraBindings call, so the next call can detach it before attaching another.
	 */
	protected static Quadro5TipoPredioListener tipoPredioListener;
	protected static Quadro5TipoListener tipoDeclListener;

	/**
	 * Base bindings run first, so the extra bindings below work on a panel that is already wired
	 * to the model.
	 */
	public static void doBindings(Quadro5 model, Quadro5PanelExtension panel) {
		Quadro5BindingsBase.doBindings(model, panel);
		doExtraBindings(panel, model);
	}

	public static void doExtraBindings(Quadro5PanelExtension panel,
			Quadro5 model) {
		// Both quadros are fetched from the current declaration's rosto anexo in the Session, not
		// from the arguments, so a declaration must be current before this runs.
		QuadroInicial quadroInicial = (QuadroInicial) Session
				.getCurrentDeclaracao().getDeclaracaoModel()
				.getAnexo(RostoModel.class)
				.getQuadro(ClassUtil.getClassName(QuadroInicial.class));
		Quadro1 quadro1 = (Quadro1) Session.getCurrentDeclaracao()
				.getDeclaracaoModel().getAnexo(RostoModel.class)
				.getQuadro(ClassUtil.getClassName(Quadro1.class));

		// clear listeners if any
		if (tipoPredioListener != null) {
			// Detaching before re-adding keeps an earlier listener from still firing against an
			// older panel and model.
			quadroInicial.removePropertyChangeListener("tipoPredioAvaliar",
					tipoPredioListener);
		}
		// Reset to null because the listen methods only build a listener when the field is null;
		// keeping the old one would reattach a listener bound to the previous panel.
		tipoPredioListener = null;
		if (tipoDeclListener != null){
			quadro1.removePropertyChangeListener("tipoDeclaracao",tipoDeclListener);
		}
		tipoDeclListener = null;
		

		// Adiciona listener de dinamismos no quadro inicial.
		if (Modelo1IMIParameters.instance().hideFields()) {
			// Property type is applied before declaration type, so affectDates can re-enable
			// fields that a doCaseN call has just disabled.
			listenTipoPredioAvaliar(panel, model, quadroInicial, quadro1);
			listenTipoDecl(panel, quadroInicial, model, quadro1);
		}
		// The read-only check comes last so it overrides any enabling done above; with hideFields
		// off, this is the only state change made here.
		if (Session.isApplet()) {
			String readonly = ((Modelo1IMIApplet) Session
					.getApplet()).getInitialValues().get("PARAM_READONLY");
			if (readonly != null) {
				// Boolean(String) is true only for the text "true" in any letter case; any other
				// value leaves the fields as they are.
				if (new Boolean(readonly).booleanValue() == true) {
					disableAllFields(panel);
					return;
				}
			}
		}

	}

	private static void enableAllFields(Quadro5PanelExtension panel) {
		setEnabledAllFields(panel, true);
	}

	private static void disableAllFields(Quadro5PanelExtension panel) {
		setEnabledAllFields(panel, false);
	}

	/**
	 * Sets the enabled flag on all fourteen fields without touching model values, unlike
	 * setEnabledFields, which clears a value whenever its field flips.
	 */
	private static void setEnabledAllFields(Quadro5PanelExtension panel,
			boolean enabled) {
		panel.getTipo().setEnabled(enabled);
		panel.getAfectacao().setEnabled(enabled);
		panel.getNumPisos().setEnabled(enabled);
		panel.getAndar().setEnabled(enabled);
		panel.getNumDivisoes().setEnabled(enabled);
		panel.getAreaTotal().setEnabled(enabled);
		panel.getAreaImplantacao().setEnabled(enabled);
		panel.getAreaIntegranteFraccao().setEnabled(enabled);
		panel.getAreasBrutasDep().setEnabled(enabled);
		panel.getAreaBrutaPrivativa().setEnabled(enabled);
		panel.getPermilagem().setEnabled(enabled);
		panel.getElemsQualConf().setEnabled(enabled);
		panel.getAreaBrutaContrucao().setEnabled(enabled);
		panel.getCustoConstVTerreno().setEnabled(enabled);

	}

	/**
	 * affectDates runs once with the current declaration type, so the panel is right before any
	 * change event arrives.
	 */
	private static void listenTipoDecl(Quadro5PanelExtension panel,
			QuadroInicial quadroInicial, Quadro5 model, Quadro1 quadro1) {
		affectDates(panel, model, quadro1.getTipoDeclaracao());
		if (tipoDeclListener == null){
			tipoDeclListener = new Quadro5TipoListener(quadroInicial,panel,model);
		}
		quadro1.addPropertyChangeListener("tipoDeclaracao",tipoDeclListener);
	}

	/**
	 * The current property type is applied at startup, and the listener then repeats the same work
	 * for every later change.
	 */
	private static void listenTipoPredioAvaliar(
			Quadro5PanelExtension panel, Quadro5 model,
			QuadroInicial quadroInicial, Quadro1 quadro1) {
		// Execute this listener at startup
		doDinamismos(quadroInicial.getTipoPredioAvaliar(), panel, model,
				quadro1.getTipoDeclaracao());

		// Listen changes in the field
		if (tipoPredioListener == null) {
			tipoPredioListener = new Quadro5TipoPredioListener(panel,
					model, quadro1);
		}
		quadroInicial.addPropertyChangeListener("tipoPredioAvaliar",
				tipoPredioListener);
	}

	/**
	 * Integer.parseInt throws NumberFormatException for null or non-numeric text, and numbers
	 * outside 1 to 7 match no case and leave the panel unchanged. For example, "3" runs doCase3,
	 * which shows all fields but Andar and then disables them all.
	 */
	protected static void doDinamismos(String tipoPredio,
			Quadro5PanelExtension panel, Quadro5 model,
			String tipoDecl) {
		int tipo = Integer.parseInt(tipoPredio);
		switch (tipo) {
		case 1:
			doCase1(panel, model, tipoDecl);
			break;
		case 2:
			doCase2(panel, model, tipoDecl);
			break;
		case 3:
			doCase3(panel, model, tipoDecl);
			break;
		case 4:
			doCase4(panel, model, tipoDecl);
			break;
		case 5:
			doCase5(panel, model, tipoDecl);
			break;
		case 6:
			doCase6(panel, model, tipoDecl);
			break;
		case 7:
			doCase7(panel, model, tipoDecl);
			break;
		}
	}

	/**
	 * For each of the fourteen fields, the state is changed and the model value set to null only
	 * when the current enabled state differs from the one requested. Fields already in that state
	 * keep their values, so calling this twice with the same flag clears nothing the second time.
	 */
	protected static void setEnabledFields(Quadro5PanelExtension panel,
			boolean enabled, String tipoDecl) {
		if (panel.getTipo().isEnabled() != enabled) {
			panel.getTipo().setEnabled(enabled);
			panel.getModel().setTipo(null);
		}

		if (panel.getAfectacao().isEnabled() != enabled) {
			panel.getAfectacao().setEnabled(enabled);
			panel.getModel().setAfectacao(null);
		}

		if (panel.getNumPisos().isEnabled() != enabled) {
			panel.getNumPisos().setEnabled(enabled);
			panel.getModel().setNumPisos(null);
		}

		if (panel.getAndar().isEnabled() != enabled) {
			panel.getAndar().setEnabled(enabled);
			panel.getModel().setAndar(null);
		}

		if (panel.getNumDivisoes().isEnabled() != enabled) {
			panel.getNumDivisoes().setEnabled(enabled);
			panel.getModel().setNumDivisoes(null);
		}

		if (panel.getAreaTotal().isEnabled() != enabled) {
			panel.getAreaTotal().setEnabled(enabled);
			panel.getModel().setAreaTotal(null);
		}

		if (panel.getAreaImplantacao().isEnabled() != enabled) {
			panel.getAreaImplantacao().setEnabled(enabled);
			panel.getModel().setAreaImplantacao(null);
		}

		if (panel.getAreaIntegranteFraccao().isEnabled() != enabled) {
			panel.getAreaIntegranteFraccao().setEnabled(enabled);
			panel.getModel().setAreaIntegranteFraccao(null);
		}

		if (panel.getAreasBrutasDep().isEnabled() != enabled) {
			panel.getAreasBrutasDep().setEnabled(enabled);
			panel.getModel().setAreasBrutasDep(null);
		}

		if (panel.getAreaBrutaPrivativa().isEnabled() != enabled) {
			panel.getAreaBrutaPrivativa().setEnabled(enabled);
			panel.getModel().setAreaBrutaPrivativa(null);
		}

		if (panel.getAreaBrutaContrucao().isEnabled() != enabled) {
			panel.getAreaBrutaContrucao().setEnabled(enabled);
			panel.getModel().setAreaBrutaContrucao(null);
		}
		if (panel.getPermilagem().isEnabled() != enabled) {
			panel.getPermilagem().setEnabled(enabled);
			panel.getModel().setPermilagem(null);
		}

		if (panel.getElemsQualConf().isEnabled() != enabled) {
			panel.getElemsQualConf().setEnabled(enabled);
			panel.getModel().setElemsQualConf(null);
		}
		if (panel.getCustoConstVTerreno().isEnabled() != enabled) {
			panel.getCustoConstVTerreno().setEnabled(enabled);
			panel.getModel().setCustoConstVTerreno(null);
		}

	}

	/**
	 * Hides Tipo, NumPisos, AreaBrutaContrucao and CustoConstVTerreno, shows the other ten fields,
	 * and leaves every field enabled.
	 */
	private static void doCase1(Quadro5PanelExtension panel,
			Quadro5 model, String tipoDecl) {
		showTipo(panel, model, false);
		showAfectacao(panel, model, true);
		showNpisos(panel, model, false);
		showAndar(panel, model, true);
		showNdivisoes(panel, model, true);
		showAreatotal(panel, model, true);
		showAreaImplantacao(panel, model, true);
		showAreaIntegranteFraccao(panel, model, true);
		showAreasBrutasDep(panel, model, true);
		showAreaBrutaPrivativa(panel, model, true);
		showPermilagem(panel, model, true);
		showElemQualidadeConforto(panel, model, true);
		showAreaBrutaContrucao(panel, model, false);
		showCustoConstVTerreno(panel, model, false);
		setEnabledFields(panel, true, tipoDecl);

	}

	/**
	 * Shows only AreaTotal, AreaImplantacao, AreasBrutasDep and AreaBrutaContrucao, and enables
	 * every field.
	 */
	private static void doCase2(Quadro5PanelExtension panel,
			Quadro5 model, String tipoDecl) {
		showTipo(panel, model, false);
		showAfectacao(panel, model, false);
		showNpisos(panel, model, false);
		showAndar(panel, model, false);
		showNdivisoes(panel, model, false);
		showAreatotal(panel, model, true);
		showAreaImplantacao(panel, model, true);
		showAreaIntegranteFraccao(panel, model, false);
		showAreasBrutasDep(panel, model, true);
		showAreaBrutaPrivativa(panel, model, false);
		showPermilagem(panel, model, false);
		showElemQualidadeConforto(panel, model, false);
		showAreaBrutaContrucao(panel, model, true);
		showCustoConstVTerreno(panel, model, false);
		setEnabledFields(panel, true, tipoDecl);

	}

	/**
	 * Shows every field except Andar, then disables all fourteen; any field that was enabled
	 * before also loses its model value.
	 */
	private static void doCase3(Quadro5PanelExtension panel,
			Quadro5 model, String tipoDecl) {
		showTipo(panel, model, true);
		showAfectacao(panel, model, true);
		showNpisos(panel, model, true);
		showAndar(panel, model, false);
		showNdivisoes(panel, model, true);
		showAreatotal(panel, model, true);
		showAreaImplantacao(panel, model, true);
		showAreaIntegranteFraccao(panel, model, true);
		showAreasBrutasDep(panel, model, true);
		showAreaBrutaPrivativa(panel, model, true);
		showPermilagem(panel, model, true);
		showElemQualidadeConforto(panel, model, true);
		showAreaBrutaContrucao(panel, model, true);
		showCustoConstVTerreno(panel, model, true);
		setEnabledFields(panel, false, tipoDecl);

	}

	/**
	 * Hides Tipo, Andar, AreaIntegranteFraccao, Permilagem and CustoConstVTerreno, and enables
	 * every field.
	 */
	private static void doCase4(Quadro5PanelExtension panel,
			Quadro5 model, String tipoDecl) {
		showTipo(panel, model, false);
		showAfectacao(panel, model, true);
		showNpisos(panel, model, true);
		showAndar(panel, model, false);
		showNdivisoes(panel, model, true);
		showAreatotal(panel, model, true);
		showAreaImplantacao(panel, model, true);
		showAreaIntegranteFraccao(panel, model, false);
		showAreasBrutasDep(panel, model, true);
		showAreaBrutaPrivativa(panel, model, true);
		showPermilagem(panel, model, false);
		showElemQualidadeConforto(panel, model, true);
		showAreaBrutaContrucao(panel, model, true);
		showCustoConstVTerreno(panel, model, false);
		setEnabledFields(panel, true, tipoDecl);

	}

	/**
	 * Shows all fourteen fields and disables them, clearing the value of each field that was
	 * enabled before.
	 */
	private static void doCase5(Quadro5PanelExtension panel,
			Quadro5 model, String tipoDecl) {
		showTipo(panel, model, true);
		showAfectacao(panel, model, true);
		showNpisos(panel, model, true);
		showAndar(panel, model, true);
		showNdivisoes(panel, model, true);
		showAreatotal(panel, model, true);
		showAreaImplantacao(panel, model, true);
		showAreaIntegranteFraccao(panel, model, true);
		showAreasBrutasDep(panel, model, true);
		showAreaBrutaPrivativa(panel, model, true);
		showPermilagem(panel, model, true);
		showElemQualidadeConforto(panel, model, true);
		showAreaBrutaContrucao(panel, model, true);
		showCustoConstVTerreno(panel, model, true);
		setEnabledFields(panel, false, tipoDecl);

	}

	/**
	 * Same layout as doCase3: everything but Andar is visible, and all fields are disabled.
	 */
	private static void doCase6(Quadro5PanelExtension panel,
			Quadro5 model, String tipoDecl) {
		showTipo(panel, model, true);
		showAfectacao(panel, model, true);
		showNpisos(panel, model, true);
		showAndar(panel, model, false);
		showNdivisoes(panel, model, true);
		showAreatotal(panel, model, true);
		showAreaImplantacao(panel, model, true);
		showAreaIntegranteFraccao(panel, model, true);
		showAreasBrutasDep(panel, model, true);
		showAreaBrutaPrivativa(panel, model, true);
		showPermilagem(panel, model, true);
		showElemQualidadeConforto(panel, model, true);
		showAreaBrutaContrucao(panel, model, true);
		showCustoConstVTerreno(panel, model, true);
		setEnabledFields(panel, false, tipoDecl);

	}

	/**
	 * Hides Afectacao, Andar, AreaIntegranteFraccao and Permilagem, and enables every field.
	 */
	private static void doCase7(Quadro5PanelExtension panel,
			Quadro5 model, String tipoDecl) {
		showTipo(panel, model, true);
		showAfectacao(panel, model, false);
		showNpisos(panel, model, true);
		showAndar(panel, model, false);
		showNdivisoes(panel, model, true);
		showAreatotal(panel, model, true);
		showAreaImplantacao(panel, model, true);
		showAreaIntegranteFraccao(panel, model, false);
		showAreasBrutasDep(panel, model, true);
		showAreaBrutaPrivativa(panel, model, true);
		showPermilagem(panel, model, false);
		showElemQualidadeConforto(panel, model, true);
		showAreaBrutaContrucao(panel, model, true);
		showCustoConstVTerreno(panel, model, true);
		setEnabledFields(panel, true, tipoDecl);

	}

	/**
	 * Acts only when the field's visibility actually flips, so repeated calls keep the entered
	 * value. On a flip, the model value is cleared and the label and enclosing panel follow the
	 * field.
	 */
	public static void showTipo(Quadro5PanelExtension panel,
			Quadro5 model, boolean visible) {
		if (panel.getTipo().isVisible() != visible) {
			panel.getTipo().setVisible(visible);
			model.setTipo(null);
			panel.getTipoLabel().setVisible(visible);
			panel.getTipoPanel().setVisible(visible);

		}
	}

	/**
	 * Same flip-only rule, with the label, field and enclosing panel toggled together and the
	 * model value cleared.
	 */
	public static void showAfectacao(Quadro5PanelExtension panel,
			Quadro5 model, boolean visible) {
		if (panel.getAfectacao().isVisible() != visible) {
			panel.getAfectacaoLabel().setVisible(visible);
			panel.getAfectacao().setVisible(visible);
			model.setAfectacao(null);
			panel.getAfectacaoPanel().setVisible(visible);
		}
	}

	/**
	 * The NumPisos field, its label and its enclosing panel move together; the model value is
	 * cleared only on a flip.
	 */
	public static void showNpisos(Quadro5PanelExtension panel,
			Quadro5 model, boolean visible) {
		if (panel.getNumPisos().isVisible() != visible) {
			panel.getNpisosLabel().setVisible(visible);
			panel.getNumPisos().setVisible(visible);
			model.setNumPisos(null);
			panel.getNumPisosPanel().setVisible(visible);
		}
	}

	/**
	 * The Andar field, its label and its enclosing panel move together; the model value is cleared
	 * only on a flip.
	 */
	public static void showAndar(Quadro5PanelExtension panel,
			Quadro5 model, boolean visible) {
		if (panel.getAndar().isVisible() != visible) {
			panel.getAndarLabel().setVisible(visible);
			panel.getAndar().setVisible(visible);
			model.setAndar(null);
			panel.getAndarPanel().setVisible(visible);
		}
	}

	/**
	 * The enclosing container here is the panel returned by getTipDivPanel.
	 */
	public static void showNdivisoes(Quadro5PanelExtension panel,
			Quadro5 model, boolean visible) {
		if (panel.getNumDivisoes().isVisible() != visible) {
			panel.getNumDivisoes().setVisible(visible);
			model.setNumDivisoes(null);
			panel.getNdivisoesLabel().setVisible(visible);
			panel.getTipDivPanel().setVisible(visible);
		}
	}

	/**
	 * Only the label and the field are toggled here, with no enclosing panel.
	 */
	public static void showAreatotal(Quadro5PanelExtension panel,
			Quadro5 model, boolean visible) {
		if (panel.getAreaTotal().isVisible() != visible) {
			panel.getAreatotalLabel().setVisible(visible);
			panel.getAreaTotal().setVisible(visible);
			model.setAreaTotal(null);
		}
	}

	/**
	 * Label and field only; the model value is cleared when the visibility flips.
	 */
	public static void showAreaImplantacao(Quadro5PanelExtension panel,
			Quadro5 model, boolean visible) {
		if (panel.getAreaImplantacao().isVisible() != visible) {
			panel.getAreaimplantacaoLabel().setVisible(visible);
			panel.getAreaImplantacao().setVisible(visible);
			model.setAreaImplantacao(null);
		}
	}

	/**
	 * Label and field only; the model value is cleared when the visibility flips.
	 */
	public static void showAreaIntegranteFraccao(Quadro5PanelExtension panel,
			Quadro5 model, boolean visible) {
		if (panel.getAreaIntegranteFraccao().isVisible() != visible) {
			panel.getAreaIntegranteFraccao().setVisible(visible);
			model.setAreaIntegranteFraccao(null);
			panel.getAreaintegrantefracLabel().setVisible(visible);
		}
	}

	/**
	 * Label and field only; the model value is cleared when the visibility flips.
	 */
	public static void showAreasBrutasDep(Quadro5PanelExtension panel,
			Quadro5 model, boolean visible) {
		if (panel.getAreasBrutasDep().isVisible() != visible) {
			panel.getAreasBrutasDep().setVisible(visible);
			model.setAreasBrutasDep(null);
			panel.getAreabrutadepLabel().setVisible(visible);
		}
	}

	/**
	 * Label and field only; the model value is cleared when the visibility flips.
	 */
	public static void showAreaBrutaPrivativa(Quadro5PanelExtension panel,
			Quadro5 model, boolean visible) {
		if (panel.getAreaBrutaPrivativa().isVisible() != visible) {
			panel.getAreaBrutaPrivativa().setVisible(visible);
			model.setAreaBrutaPrivativa(null);
			panel.getAreabrutaprivLabel().setVisible(visible);
		}
	}

	/**
	 * Label and field only; the model value is cleared when the visibility flips.
	 */
	public static void showPermilagem(Quadro5PanelExtension panel,
			Quadro5 model, boolean visible) {
		if (panel.getPermilagem().isVisible() != visible) {
			panel.getPermilagem().setVisible(visible);
			panel.getPermilagemLabel().setVisible(visible);
			model.setPermilagem(null);
		}
	}

	/**
	 * The value is cleared through the field's own setValue rather than through the model setter
	 * used by the other show methods.
	 */
	public static void showElemQualidadeConforto(Quadro5PanelExtension panel,
			Quadro5 model, boolean visible) {
		if (panel.getElemsQualConf().isVisible() != visible) {
			panel.getElemsQualConfLabel().setVisible(visible);
			panel.getElemsQualConf().setVisible(visible);
			panel.getElemsQualConf().setValue(null);

		}
	}

	public static void showAreaBrutaContrucao(Quadro5PanelExtension panel,
			Quadro5 model, boolean visible) {
		if (panel.getAreaBrutaContrucao().isVisible() != visible) {
			panel.getAreabrutaconstLabel().setVisible(visible);
			panel.getAreaBrutaContrucao().setVisible(visible);
			model.setAreaBrutaContrucao(null);
		}
	}

	public static void showCustoConstVTerreno(Quadro5PanelExtension panel,
			Quadro5 model, boolean visible) {
		// Equivalent to isVisible() != visible: a visible field asked to be hidden gives !true ==
		// false, which is true, so the flip runs.
		if (!panel.getCustoConstVTerreno().isVisible() == visible) {
			panel.getCustoLabel().setVisible(visible);
			panel.getCustoConstVTerreno().setVisible(visible);
			model.setCustoConstVTerreno(null);
		}
	}

	/**
	 * Holds the panel, model and Quadro1 captured when it was built; doExtraBindings rebuilds it
	 * for each new binding so these stay current.
	 */
	private static class Quadro5TipoPredioListener implements
			PropertyChangeListener {
		Quadro5PanelExtension panel;

		Quadro5 model;

		Quadro1 quadro1;

		public Quadro5TipoPredioListener(Quadro5PanelExtension panel,
				Quadro5 model, Quadro1 quadro1) {
			super();
			this.panel = panel;
			this.model = model;
			this.quadro1 = quadro1;
		}

		public void propertyChange(PropertyChangeEvent event) {
			// The new value must be a String; a null value reaches Integer.parseInt in
			// doDinamismos and throws.
			String tipoPredio = (String) event.getNewValue();
			// The declaration type is read from Quadro1 at event time, not at construction time.
			doDinamismos(tipoPredio, panel, model, quadro1.getTipoDeclaracao());
			// The read-only check runs after the layout change so a read-only applet never ends up
			// with editable fields.
			if (Session.isApplet()) {
				String readonly = ((Modelo1IMIApplet) Session
						.getApplet()).getInitialValues().get("PARAM_READONLY");
				if (readonly != null) {
					if (new Boolean(readonly).booleanValue() == true) {
						disableAllFields(panel);
						return;
					}
				}
			}
		}
	}

	/**
	 * QuadroInicial is looked up from the Session on every call. In read-only applet mode, all
	 * fields are disabled and nothing else happens.
	 */
	private static void affectDates(Quadro5PanelExtension panel,
			Quadro5 model, String tipo) {
		QuadroInicial quadroInicial = (QuadroInicial) Session
				.getCurrentDeclaracao().getDeclaracaoModel()
				.getAnexo(RostoModel.class)
				.getQuadro(ClassUtil.getClassName(QuadroInicial.class));
		if (Session.isApplet()) {
			String readonly = ((Modelo1IMIApplet) Session
					.getApplet()).getInitialValues().get("PARAM_READONLY");
			if (readonly != null) {
				if (new Boolean(readonly).booleanValue() == true) {
					disableAllFields(panel);
					return;
				}
			}
		}
		// Autonoma,terreno e outros prédios urbanos
		if (TipoPredio.isFraccaoAutonoma(quadroInicial.getTipoPredioAvaliar())
				|| TipoPredio.isTerreno(quadroInicial.getTipoPredioAvaliar())
				|| TipoPredio.isOutros(quadroInicial.getTipoPredioAvaliar())
				|| TipoPredio.isPropTotalSemPartes(quadroInicial
						.getTipoPredioAvaliar())) {
			// Enables all fields without clearing values, for the four property kinds tested
			// above; any other kind keeps the state set by doDinamismos.
			enableAllFields(panel);
		}
	}

	/**
	 * Reacts to declaration-type changes on Quadro1 by re-running affectDates with the panel and
	 * model captured at construction.
	 */
	private static final class Quadro5TipoListener implements
			PropertyChangeListener {
		Quadro5PanelExtension panel;

		Quadro5 model;

		QuadroInicial quadroInicial;

		public Quadro5TipoListener(QuadroInicial quadroInicial, Quadro5PanelExtension panel,
				Quadro5 model) {
			super();
			this.panel = panel;
			this.model = model;
			this.quadroInicial = quadroInicial;
		}

		public void propertyChange(PropertyChangeEvent event) {
			// The new value must be a String, or the cast throws ClassCastException.
			String tipo = (String) event.getNewValue();
			affectDates(panel, model, tipo);
		}

	}

}
