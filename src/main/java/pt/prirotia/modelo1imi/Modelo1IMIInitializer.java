/*
 * Sets up the Modelo 1 IMI tax client on top of the shared tax-client framework. The framework
 * calls bootstrap first: it loads GUI, application and error property files, fills the shared
 * CatalogManager with fixed and file-loaded catalogs, and reads the delivery type and mode from
 * the applet's or the application's initial values. The later hooks build the declaration model, a
 * navigation tree with the Rosto, the validator and the main frame. They also register the
 * actions, whose submit URL is chosen from the delivery type, the mode and a production flag. A
 * static flag, settable before or after bootstrap, controls whether sub-motive 6.10 is offered.
 */
package pt.prirotia.modelo1imi;

import com.jgoodies.plaf.plastic.PlasticXPLookAndFeel;

import java.applet.Applet;
import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

import pt.prirotia.modelo1imi.actions.file.Modelo1IMINewFileAction;
import pt.prirotia.modelo1imi.actions.print.Modelo1IMIPrintAction;
import pt.prirotia.modelo1imi.catalogs.Cat_CaractAfect;
import pt.prirotia.modelo1imi.catalogs.Cat_CaractTipo;
import pt.prirotia.modelo1imi.catalogs.Cat_Concelhos;
import pt.prirotia.modelo1imi.catalogs.Cat_Conservatoria;
import pt.prirotia.modelo1imi.catalogs.Cat_Distritos;
import pt.prirotia.modelo1imi.catalogs.Cat_Duracao;
import pt.prirotia.modelo1imi.catalogs.Cat_ElemQualConf;
import pt.prirotia.modelo1imi.catalogs.Cat_Freguesias;
import pt.prirotia.modelo1imi.catalogs.Cat_Motivos;
import pt.prirotia.modelo1imi.catalogs.Cat_NumLote;
import pt.prirotia.modelo1imi.catalogs.Cat_Paises;
import pt.prirotia.modelo1imi.catalogs.Cat_SubMotivos;
import pt.prirotia.modelo1imi.catalogs.Cat_TipoDecl;
import pt.prirotia.modelo1imi.catalogs.Cat_TipoDomFiscal;
import pt.prirotia.modelo1imi.catalogs.Cat_TipoPredioAvaliar;
import pt.prirotia.modelo1imi.catalogs.Cat_TipoPredioMatricial;
import pt.prirotia.modelo1imi.catalogs.Cat_TipoProp;
import pt.prirotia.modelo1imi.catalogs.CatalogListLoader;
import pt.prirotia.modelo1imi.gui.Modelo1IMIApplicationMainFrame;
import pt.prirotia.modelo1imi.gui.Modelo1IMIGUIParameters;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.util.DeclaracaoModelInitializer;
import pt.prirotia.modelo1imi.util.Modelo1IMIErrorsParameters;
import pt.prirotia.modelo1imi.util.mainframe.Modelo1IMIOpenFileAction;
import pt.prirotia.modelo1imi.util.mainframe.Modelo1IMISubmitAction;
import pt.prirotia.modelo1imi.validator.Modelo1IMIValidator;
import pt.opensoft.logging.Logger;
import pt.opensoft.swing.model.catalogs.ICatalogItem;
import pt.opensoft.taxclient.TaxClientRevampedInitializer;
import pt.opensoft.taxclient.actions.ActionsTaxClientManager;
import pt.opensoft.taxclient.actions.ConfigureProxyAction;
import pt.opensoft.taxclient.actions.declaracao.TaxClientRevampedValidateAction;
import pt.opensoft.taxclient.actions.edit.CopyAction;
import pt.opensoft.taxclient.actions.edit.CutAction;
import pt.opensoft.taxclient.actions.edit.PasteAction;
import pt.opensoft.taxclient.actions.file.TaxClientRevampedOpenFileAction;
import pt.opensoft.taxclient.actions.file.TaxClientRevampedSaveFileAction;
import pt.opensoft.taxclient.actions.file.TaxClientRevampedSaveFileAsAction;
import pt.opensoft.taxclient.actions.help.TaxClientRevampedHelpPreenchimentoAction;
import pt.opensoft.taxclient.actions.util.ShowGenericPageAction;
import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.DeclaracaoModelValidator;
import pt.opensoft.taxclient.model.NavigationModel;
import pt.opensoft.taxclient.ui.MainFrame;
import pt.opensoft.taxclient.ui.navigation.impl.tree.AnexoTreeNode;
import pt.opensoft.taxclient.ui.navigation.impl.tree.DeclaracaoTreeNode;
import pt.opensoft.taxclient.ui.navigation.impl.tree.TaxNavigationTreeModel;
import pt.opensoft.taxclient.ui.validation.ErrorValidationRenderer;
import pt.opensoft.taxclient.util.Session;
import pt.opensoft.taxclient.util.TaxclientParameters;
import pt.opensoft.util.ListHashMap;
import pt.opensoft.util.ListMap;
import pt.opensoft.util.StringUtil;

public class Modelo1IMIInitializer extends TaxClientRevampedInitializer
{
	/**
	 * Delivery type read in bootstrap; the code compares it with "I", "C" and "SF" to filter
	 * motives and to choose the submit URL.
	 */
	protected String tipoEntrega;

	/**
	 * Delivery mode read in bootstrap; the URL choosers compare it with 1 and 2, and it is passed
	 * to the print and submit actions.
	 */
	protected int modoEntrega;

	/**
	 * This field and the three below are set only when running as an applet, stay null otherwise,
	 * and are handed to the submit action unchanged.
	 */
	protected String pedidoNRAU;

	protected String tipoContrato;

	protected String fraccaoNrau;

	protected String xnumProc;

	/**
	 * Read by bootstrap to decide whether sub-motive 6.10 goes into the catalog; static, so it can
	 * be set before any initializer exists.
	 */
	private static boolean SUBMOTIVO6_10 = false;

	/**
	 * Sets the flag and, when true and the sub-motives catalog is already registered, adds 6.10 to
	 * it and registers the map again. Called before bootstrap, the catalog is null and only the
	 * flag is set, so bootstrap adds the entry itself. Passing false only clears the flag; an
	 * entry already added stays.
	 */
	public static void setSubmotivo6_10(boolean value)
	{
		SUBMOTIVO6_10 = value;
		// The catalog comes back as a general list map and is cast to the concrete map type so an
		// entry can be put into it.
		ListHashMap subMotivos = (ListHashMap) CatalogManager.getInstance().getCatalog("Cat_SubMotivos");
		if (subMotivos != null && value)
		{
			subMotivos.put("6.10", new Cat_SubMotivos("6.10", "Promoção de Avaliação por Órgão de Autarquia Local"));
			CatalogManager.getInstance().registerCatalogListModel("Cat_SubMotivos", subMotivos);
		}
	}


	@Override
	protected void initProperties()
	{
		super.initProperties();
	}

	/**
	 * Loads the GUI parameters from taxclient.properties; bootstrap calls it as its first step.
	 */
	protected void readGUIParameters()
	{
		Modelo1IMIGUIParameters.load("taxclient.properties");
	}

	@Override
	protected void bootstrap()
	{

		// GUI parameters come first, before the application and error properties and the catalogs.
		this.readGUIParameters();

		Modelo1IMIParameters.load("Modelo1IMI.properties");
		// Outside production, extra developer properties are layered on top; any exception while
		// adding them is ignored, so startup goes on with the base file alone.
		if (!TaxclientParameters.isProduction())
		{
			try
			{
				Modelo1IMIParameters.instance().add("Modelo1IMI.developer.properties");
			}
			catch (Exception e)
			{
				// developer properties are optional
			}
		}

		// Error texts are loaded and handed to the validation renderer so the errors it shows come
		// from error.properties.
		Modelo1IMIErrorsParameters.load("error.properties");
		ErrorValidationRenderer.setParameters(Modelo1IMIErrorsParameters.instance);

		// Fixed catalogs map a string code to an item holding the same code and its label, and
		// each is registered under its class name for lookup elsewhere.
		ListHashMap tipoPredioAvaliar = new ListHashMap();
		tipoPredioAvaliar.put("1", new Cat_TipoPredioAvaliar("1", "Fracção Autónoma de Prédio em Regime de Prop. Horiz."));
		tipoPredioAvaliar.put("2", new Cat_TipoPredioAvaliar("2", "Terreno para Construção"));
		tipoPredioAvaliar.put("3", new Cat_TipoPredioAvaliar("3", "Loteamento de Terrenos para Construção"));
		tipoPredioAvaliar.put("4", new Cat_TipoPredioAvaliar("4", "Prédio em Prop. Total sem Andares nem Div. Susc. de Utiliz. Independente"));
		tipoPredioAvaliar.put("5", new Cat_TipoPredioAvaliar("5", "Prédio em Regime de Prop. Horiz."));
		tipoPredioAvaliar.put("6", new Cat_TipoPredioAvaliar("6", "Prédio em Prop. Total com Andares ou Div. Susc. de Utiliz. Independente"));
		tipoPredioAvaliar.put("7", new Cat_TipoPredioAvaliar("7", "Outros"));
		CatalogManager.getInstance().registerCatalogListModel("Cat_TipoPredioAvaliar", tipoPredioAvaliar);

		ListHashMap tipoDecl = new ListHashMap();
		tipoDecl.put("1", new Cat_TipoDecl("1", "Declarativa"));
		tipoDecl.put("2", new Cat_TipoDecl("2", "Oficiosa"));
		tipoDecl.put("3", new Cat_TipoDecl("3", "Penhora"));
		tipoDecl.put("4", new Cat_TipoDecl("4", "Penhora Automática"));
		tipoDecl.put("5", new Cat_TipoDecl("5", "NRAU"));
		CatalogManager.getInstance().registerCatalogListModel("Cat_TipoDecl", tipoDecl);

		ListHashMap motivos = new ListHashMap();
		motivos.put("1", new Cat_Motivos("1", "Prédio Novo"));
		motivos.put("2", new Cat_Motivos("2", "Prédio Melhorado / Modificado"));
		motivos.put("3", new Cat_Motivos("3", "Prédio Melhorado / Modificado / Reconstruído"));
		motivos.put("4", new Cat_Motivos("4", "Anexo à declaração de IMT ou Imp. do Selo"));
		motivos.put("5", new Cat_Motivos("5", "Prédio Omisso"));
		motivos.put("6", new Cat_Motivos("6", "Pedido de Avaliação"));
		motivos.put("7", new Cat_Motivos("7", "Mudança da Afetação do Prédio"));
		motivos.put("8", new Cat_Motivos("8", "1ª Transmissão na Vigência do IMI"));
		// Codes jump from 8 to 11; every motive code must parse as an integer, because
		// filterCatalogs calls Integer.parseInt on each one.
		motivos.put("11", new Cat_Motivos("11", "Penhora de prédio novo"));
		motivos.put("12", new Cat_Motivos("12", "Penhora de prédio melhorado/modificado"));
		motivos.put("13", new Cat_Motivos("13", "Penhora de prédio melhorado/modificado/reconstruído"));
		motivos.put("14", new Cat_Motivos("14", "Penhora de raiz ou nua propriedade"));
		motivos.put("15", new Cat_Motivos("15", "Penhora de prédio omisso"));
		motivos.put("16", new Cat_Motivos("16", "Penhora de prédio inscrito na Matriz"));
		motivos.put("17", new Cat_Motivos("17", "Penhora SIPA"));
		motivos.put("18", new Cat_Motivos("18", "Avaliação Geral"));
		CatalogManager.getInstance().registerCatalogListModel("Cat_Motivos", motivos);

		// Sub-motive keys are a motive code, a dot and a number, such as "6.4"; they are strings,
		// so "6.10" and "6.1" are distinct keys.
		ListHashMap subMotivos = new ListHashMap();
		subMotivos.put("1.1", new Cat_SubMotivos("1.1", "Prédio Novo (art.º 106º, b) )"));
		subMotivos.put("1.2", new Cat_SubMotivos("1.2", "Divisão/união de prédios (art.º 106º, e) e f) )"));
		subMotivos.put("1.3", new Cat_SubMotivos("1.3", "Divisão/união de fracções (art.º 106º, e) e f) )"));
		subMotivos.put("1.4", new Cat_SubMotivos("1.4", "PH sem faseamento"));
		subMotivos.put("1.5", new Cat_SubMotivos("1.5", "PH 1ª fase/bloco"));
		subMotivos.put("1.6", new Cat_SubMotivos("1.6", "PH fase/bloco seguintes"));
		subMotivos.put("6.1", new Cat_SubMotivos("6.1", "Pedido de Avaliação NRAU -> Senhorio"));
		subMotivos.put("6.2", new Cat_SubMotivos("6.2", "Pedido de Avaliação NRAU -> Arrendatário"));
		subMotivos.put("6.3", new Cat_SubMotivos("6.3", "Pedido de Avaliação NRAU -> Processo Judicial p/aquisição do locado"));
		subMotivos.put("6.4", new Cat_SubMotivos("6.4", "Pedido de Avaliação - VPT desatualizado (art.º 130º, n.º 3, a) CIMI)"));
		subMotivos.put("6.5", new Cat_SubMotivos("6.5", "Pedido de Avaliação - Alteração de áreas (art.º 130º, n.º 3, n) CIMI)"));
		subMotivos.put("6.6", new Cat_SubMotivos("6.6", "Pedido de Avaliação - VPT excessivo (art.º 30º, CIMT)"));
		subMotivos.put("6.7", new Cat_SubMotivos("6.7", "Promoção de Avaliação - Retificação de incorreções (artº 130 nº 5, CIMI)"));
		subMotivos.put("6.8", new Cat_SubMotivos("6.8", "Promoção de Avaliação - VPT desatualizado (artº 130 nº 5, CIMI)"));
		subMotivos.put("6.9", new Cat_SubMotivos("6.9", "Reclamação da Matriz - Inquilinos (Lei nº 79/2014)"));
		// The flag is read only here, so setting it after bootstrap has no effect on this map and
		// goes through setSubmotivo6_10 instead.
		if (SUBMOTIVO6_10)
		{
			subMotivos.put("6.10", new Cat_SubMotivos("6.10", "Promoção de Avaliação por Órgão de Autarquia Local"));
		}
		CatalogManager.getInstance().registerCatalogListModel("Cat_SubMotivos", subMotivos);

		ListHashMap tipoPredioMatricial = new ListHashMap();
		tipoPredioMatricial.put("U", new Cat_TipoPredioMatricial("U", "Urbano"));
		tipoPredioMatricial.put("R", new Cat_TipoPredioMatricial("R", "Rústico"));
		CatalogManager.getInstance().registerCatalogListModel("Cat_TipoPredioMatricial", tipoPredioMatricial);

		ListHashMap tipoDomFiscal = new ListHashMap();
		tipoDomFiscal.put("01", new Cat_TipoDomFiscal("01", "Território Nacional"));
		tipoDomFiscal.put("02", new Cat_TipoDomFiscal("02", "União Europeia"));
		tipoDomFiscal.put("03", new Cat_TipoDomFiscal("03", "Outros Países"));
		tipoDomFiscal.put("04", new Cat_TipoDomFiscal("04", "País/Região/Território"));
		CatalogManager.getInstance().registerCatalogListModel("Cat_TipoDomFiscal", tipoDomFiscal);
		ListHashMap tipoProp = new ListHashMap();
		tipoProp.put("01", new Cat_TipoProp("01", "Único Proprietário"));
		tipoProp.put("02", new Cat_TipoProp("02", "Comproprietário"));
		tipoProp.put("03", new Cat_TipoProp("03", "Usufrutuário"));
		tipoProp.put("04", new Cat_TipoProp("04", "Superficiário"));
		CatalogManager.getInstance().registerCatalogListModel("Cat_TipoProp", tipoProp);

		ListHashMap duracao = new ListHashMap();

		// The null key with a blank label gives the list an empty first choice, so no duration
		// need be selected; Cat_NumLote and Cat_Conservatoria do the same.
		duracao.put(null, new Cat_Duracao(null, " "));
		duracao.put("P", new Cat_Duracao("P", "Perpétuo"));
		duracao.put("V", new Cat_Duracao("V", "Vitalício"));
		duracao.put("T", new Cat_Duracao("T", "Temporário"));
		CatalogManager.getInstance().registerCatalogListModel("Cat_Duracao", duracao);

		ListHashMap numLote = new ListHashMap();

		numLote.put(null, new Cat_NumLote(null, " "));
		numLote.put("N", new Cat_NumLote("N", "Nº"));
		numLote.put("L", new Cat_NumLote("L", "Lote"));
		CatalogManager.getInstance().registerCatalogListModel("Cat_NumLote", numLote);

		// One loader reads every file-backed catalog below, each identified by its item class and
		// catalog name.
		CatalogListLoader listLoader = new CatalogListLoader();

		ListMap conservatorias = new ListHashMap();
		conservatorias.put(null, new Cat_Conservatoria(null, " "));
		// The raw-type double cast lets each concrete catalog class pass as Class<ICatalogItem>;
		// the loaded entries are added after the blank entry.
		conservatorias.addAll(listLoader.loadCatalogListModel((Class<ICatalogItem>) (Class) Cat_Conservatoria.class, "Cat_Conservatoria"));
		CatalogManager.getInstance().registerCatalogListModel("Cat_Conservatoria", conservatorias);

		ListHashMap caractTipo = new ListHashMap();
		caractTipo.put("1", new Cat_CaractTipo("1", "1 - Aeródromos/Pistas de Aviação"));
		caractTipo.put("2", new Cat_CaractTipo("2", "2 - Barragens"));
		caractTipo.put("3", new Cat_CaractTipo("3", "3 - Campos de equitação"));
		caractTipo.put("4", new Cat_CaractTipo("4", "4 - Campos de golfe"));
		caractTipo.put("5", new Cat_CaractTipo("5", "5 - Campos de mini-golfe"));
		caractTipo.put("6", new Cat_CaractTipo("6", "6 - Campos de ténis"));
		caractTipo.put("7", new Cat_CaractTipo("7", "7 - Campos de futebol"));
		caractTipo.put("8", new Cat_CaractTipo("8", "8 - Outros campos desportivos"));
		caractTipo.put("9", new Cat_CaractTipo("9", "9 - Estádios desportivos"));
		caractTipo.put("10", new Cat_CaractTipo("10", "10 - Pavilhões gimnodesportivos"));
		caractTipo.put("11", new Cat_CaractTipo("11", "11 - Piscinas não integradas em edifícios"));
		caractTipo.put("12", new Cat_CaractTipo("12", "12 - Pistas de automóveis"));
		caractTipo.put("13", new Cat_CaractTipo("13", "13 - Praças de touros"));
		caractTipo.put("14", new Cat_CaractTipo("14", "14 - Carreiras de tiro"));
		caractTipo.put("15", new Cat_CaractTipo("15", "15 - Etar's"));
		caractTipo.put("16", new Cat_CaractTipo("16", "16 - Igrejas"));
		caractTipo.put("17", new Cat_CaractTipo("17", "17 - Lixeiras"));
		caractTipo.put("18", new Cat_CaractTipo("18", "18 - Marinas"));
		caractTipo.put("19", new Cat_CaractTipo("19", "19 - Pedreiras"));
		caractTipo.put("20", new Cat_CaractTipo("20", "20 - Zonas verdes"));
		caractTipo.put("21", new Cat_CaractTipo("21", "21 - Terrenos situados dentro de aglomerados urbanos onde ..."));
		caractTipo.put("22", new Cat_CaractTipo("22", "22 - Outros"));
		caractTipo.put("99", new Cat_CaractTipo("99", "99 - Desconhecido"));
		CatalogManager.getInstance().registerCatalogListModel("Cat_CaractTipo", caractTipo);

		ListHashMap caractAfect = new ListHashMap();
		caractAfect.put("1", new Cat_CaractAfect("1", "Comércio"));
		caractAfect.put("2", new Cat_CaractAfect("2", "Serviços"));
		caractAfect.put("3", new Cat_CaractAfect("3", "Habitação"));
		caractAfect.put("4", new Cat_CaractAfect("4", "Habitação social sujeita a regimes legais de custos controlados"));
		caractAfect.put("5", new Cat_CaractAfect("5", "Armazéns e actividade industrial"));
		caractAfect.put("6", new Cat_CaractAfect("6", "Estacionamento coberto"));
		caractAfect.put("7", new Cat_CaractAfect("7", "Prédios não licenciados, em condições muito deficientes de habitabilidade"));
		caractAfect.put("8", new Cat_CaractAfect("8", "Estacionamento não coberto"));
		caractAfect.put("9", new Cat_CaractAfect("9", "Comércio e serviços em construção tipo industrial"));
		caractAfect.put("10", new Cat_CaractAfect("10", "Estacionamento coberto e fechado"));
		caractAfect.put("11", new Cat_CaractAfect("11", "Estacionamento coberto e não fechado"));
		caractAfect.put("12", new Cat_CaractAfect("12", "Arrecadações e arrumos"));
		CatalogManager.getInstance().registerCatalogListModel("Cat_CaractAfect", caractAfect);

		// Districts, municipalities, parishes, countries and the quality elements are registered
		// straight from the loader, with no blank entry in front.
		CatalogManager.getInstance().registerCatalogListModel("Cat_Distritos", listLoader.loadCatalogListModel((Class<ICatalogItem>) (Class) Cat_Distritos.class, "Cat_Distritos"));

		CatalogManager.getInstance().registerCatalogListModel("Cat_Concelhos", listLoader.loadCatalogListModel((Class<ICatalogItem>) (Class) Cat_Concelhos.class, "Cat_Concelhos"));

		CatalogManager.getInstance().registerCatalogListModel("Cat_Freguesias", listLoader.loadCatalogListModel((Class<ICatalogItem>) (Class) Cat_Freguesias.class, "Cat_Freguesias"));

		CatalogManager.getInstance().registerCatalogListModel("Cat_Paises", listLoader.loadCatalogListModel((Class<ICatalogItem>) (Class) Cat_Paises.class, "Cat_Paises"));

		CatalogManager.getInstance().registerCatalogListModel("Cat_ElemQualConf",
				listLoader.loadCatalogListModel((Class<ICatalogItem>) (Class) Cat_ElemQualConf.class, "Cat_ElemQualConf"));

		// A non-null applet means browser mode: values come from the applet's initial values, and
		// otherwise from the application's static initial values.
		Applet applet = Session.getApplet();

		// Both branches below assign these two fields again, so these defaults are overwritten
		// either way.
		tipoEntrega = "I";
		modoEntrega = 2;

		if (applet != null)
		{
			tipoEntrega = ((Modelo1IMIApplet) applet).getInitialValues().get("TipoEntrega");
			// Integer.parseInt throws NumberFormatException if ModoEntrega is missing or not
			// numeric, which ends bootstrap at this point.
			modoEntrega = Integer.parseInt(((Modelo1IMIApplet) applet).getInitialValues().get("ModoEntrega"));

			// Only the applet supplies the NRAU request, contract type, fraction and process
			// number.
			pedidoNRAU = ((Modelo1IMIApplet) applet).getInitialValues().get("PedidoNRAU");
			tipoContrato = ((Modelo1IMIApplet) applet).getInitialValues().get("TipoContrato");
			fraccaoNrau = ((Modelo1IMIApplet) applet).getInitialValues().get("FraccaoNrau");
			xnumProc = ((Modelo1IMIApplet) applet).getInitialValues().get("NumProcNrau");
		}
		else
		{
			tipoEntrega = Modelo1IMIApplication.initialValues.get("TipoEntrega");
			modoEntrega = Integer.parseInt(Modelo1IMIApplication.initialValues.get("ModoEntrega"));

		}

		// Only "I" and "C" deliveries narrow the motives list; "SF" or any other value keeps all
		// of them.
		if ("I".equals(tipoEntrega) || "C".equals(tipoEntrega))
		{
			filterCatalogs();
		}

	}

	// Removes from the motives catalog every entry not allowed for internet delivery
	private void filterCatalogs()
	{
		// The motives catalog must already be registered by bootstrap; it is changed in place, so
		// later lookups of Cat_Motivos see the filtered map.
		ListMap catalogoMotivos = CatalogManager.getInstance().getCatalog("Cat_Motivos");

		// The returned map is keyed by integer motive code; a missing key means that motive is not
		// allowed.
		Map motivosInternet = Modelo1IMIParameters.instance().getMotivos(true, -1);

		// Iterating over a copy of the values lets entries be removed from the catalog without
		// disturbing the loop.
		List motivos = new ArrayList();
		motivos.addAll(catalogoMotivos.values());

		for (Iterator iter = motivos.iterator(); iter.hasNext();)
		{
			Cat_Motivos motivo = (Cat_Motivos) iter.next();

			// For example, motive "18" is looked up as 18; if the allowed map has no entry for 18,
			// code "18" is removed from the catalog.
			if (motivosInternet.get(Integer.parseInt(motivo.getCodigo())) == null)
			{
				catalogoMotivos.remove(motivo.getCodigo());
			}
		}
	}

	@Override
	protected void initDeclarationPresentationModel(DeclaracaoModel declaracaoModel)
	{
		super.initDeclarationPresentationModel(declaracaoModel);
	}

	@Override
	protected MainFrame createMainFrame(DeclaracaoModel declaracaoModel, NavigationModel navigationModel)
	{
		return new Modelo1IMIApplicationMainFrame(declaracaoModel, navigationModel);
	}

	@Override
	protected DeclaracaoModel createDeclaracaoModel()
	{
		Applet applet = Session.getApplet();

		// Reads the raw applet parameters, not the initial values used in bootstrap. A missing or
		// empty TipoEntrega counts as "I", and only "SF" makes the model non-internet. Outside an
		// applet the delivery type read in bootstrap decides, with no NRAU request.
		String tipoEntregaValue = "I";
		boolean isInternet = !"SF".equals(tipoEntrega);
		String paramPedidoNrau = null;
		if (applet != null)
		{
			String paramTipoEntrega = applet.getParameter("TipoEntrega");
			tipoEntregaValue = (!StringUtil.isEmpty(paramTipoEntrega) ? paramTipoEntrega : "I");
			paramPedidoNrau = applet.getParameter("PedidoNRAU");
			if (tipoEntregaValue.equals("SF"))
			{
				isInternet = false;
			}
		}
		// Novo and the Rosto built by class read the same flag.
		Modelo1IMIApplet.isInternet = isInternet;
		// paramPedidoNrau comes from the raw applet parameter, not from the initial values behind
		// the pedidoNRAU field.
		return DeclaracaoModelInitializer.init(isInternet, paramPedidoNrau);
	}

	@Override
	protected NavigationModel createNavigationModel(DeclaracaoModel declaracaoModel)
	{
		// The tree root is labelled with the application name and has a single child, the Rosto
		// annex of the declaration model.
		DeclaracaoTreeNode root = new DeclaracaoTreeNode(getApplicationName());

		root.add(new AnexoTreeNode(declaracaoModel.getAnexo(RostoModel.class)));

		return new TaxNavigationTreeModel(root);
	}

	@Override
	protected String getApplicationName()
	{
		return "Modelo 1 - IMI";
	}

	@Override
	protected DeclaracaoModelValidator createDeclaracaoModelValidator()
	{
		// Without arguments the validator is built with a null initial-values map.
		return createDeclaracaoModelValidator(null);
	}

	/**
	 * Lets callers that hold initial values pass them on to the validator.
	 */
	protected DeclaracaoModelValidator createDeclaracaoModelValidator(Map<String, String> initialValues)
	{
		return new Modelo1IMIValidator(initialValues);
	}

	@Override
	protected void registerDefaultTaxClientActions()
	{
		// Actions are registered under string keys that the rest of the client uses to find them.
		ActionsTaxClientManager.registerAction("Validar", new TaxClientRevampedValidateAction());
		ActionsTaxClientManager.registerAction("Abrir", new TaxClientRevampedOpenFileAction());
		ActionsTaxClientManager.registerAction("GravarComo", new TaxClientRevampedSaveFileAsAction());
		ActionsTaxClientManager.registerAction("Gravar", new TaxClientRevampedSaveFileAction());
		// The Modelo 1 open action is registered after the generic one under the same "Abrir" key.
		ActionsTaxClientManager.registerAction("Abrir", new Modelo1IMIOpenFileAction());

		ActionsTaxClientManager.registerAction("Colar", new PasteAction());
		ActionsTaxClientManager.registerAction("Cortar", new CutAction());
		ActionsTaxClientManager.registerAction("Copiar", new CopyAction());

		// The proxy configuration action is registered only when the client is not running as an
		// applet.
		if (!Session.isApplet())
		{
			ActionsTaxClientManager.registerAction("ConfigurarProxy", new ConfigureProxyAction());
		}

		// Printing depends on the delivery type and mode set in bootstrap, so this method relies
		// on bootstrap having run first.
		ActionsTaxClientManager.registerAction("Imprimir", new Modelo1IMIPrintAction(tipoEntrega, modoEntrega));
		ActionsTaxClientManager.registerAction("Novo", new Modelo1IMINewFileAction());
		ActionsTaxClientManager.registerAction("AjudaPreenchimento", new TaxClientRevampedHelpPreenchimentoAction());
		// The info panel name from the parameters serves both as the action key and as the page
		// the action shows.
		ActionsTaxClientManager.registerAction(Modelo1IMIParameters.instance().getInfoPanelName(), new ShowGenericPageAction(
				Modelo1IMIParameters.instance().getInfoPanelName(), Modelo1IMIGUIParameters.ICON_AJUDA));

		// Both branches below replace this empty default with a test or production URL.
		String submitUrl = "";

		if (Session.getApplet() != null)
		{
			// new Boolean(String) is true only for "true" in any case, so a missing or other
			// PARAM_IS_PROD value selects the test URL.
			if ((new Boolean(((Modelo1IMIApplet) Session.getApplet()).getInitialValues().get("PARAM_IS_PROD"))).booleanValue())
			{
				submitUrl = getProdURL();
			}
			else
			{
				submitUrl = getTestUrl();
			}
		}
		else
		{
			// Outside an applet the production choice comes from Modelo1IMIParameters rather than
			// from initial values.
			if (Modelo1IMIParameters.instance().isProdEnvironement())
			{
				submitUrl = getProdURL();
			}
			else
			{
				submitUrl = getTestUrl();
			}
		}

		// The submit action gets the chosen URL, the delivery type and mode, and the NRAU values,
		// which are null outside an applet.
		ActionsTaxClientManager.registerAction("Submeter", new Modelo1IMISubmitAction(submitUrl, tipoEntrega, modoEntrega, pedidoNRAU, tipoContrato,
				fraccaoNrau, xnumProc));
	}

	/**
	 * Picks the test submit URL from delivery type and mode: "C", "I" and "SF" each have a URL for
	 * mode 1 and one for mode 2. For example, "I" with mode 2 returns the application contribuinte
	 * test URL; any other pair falls through to the generic test URL.
	 */
	private String getTestUrl()
	{
		if (tipoEntrega.equals("C") && modoEntrega == 1)
		{
			return Modelo1IMIParameters.instance().getAppletConservatoriaTestURL();
		}
		else if (tipoEntrega.equals("C") && modoEntrega == 2)
		{
			return Modelo1IMIParameters.instance().getApplicationConservatoriaTestURL();
		}
		else if (tipoEntrega.equals("I") && modoEntrega == 1)
		{
			return Modelo1IMIParameters.instance().getAppletContribuinteTestURL();
		}
		else if (tipoEntrega.equals("I") && modoEntrega == 2)
		{
			return Modelo1IMIParameters.instance().getApplicationContribuinteTestURL();
		}
		else if (tipoEntrega.equals("SF") && modoEntrega == 1)
		{
			return Modelo1IMIParameters.instance().getAppletSFTestURL();
		}
		else if (tipoEntrega.equals("SF") && modoEntrega == 2)
		{
			return Modelo1IMIParameters.instance().getApplicationSFTestURL();
		}
		return Modelo1IMIParameters.instance().getUrlSubmitTest();
	}

	/**
	 * Same choice as getTestUrl but among production URLs; for example, "C" with mode 1 returns
	 * the applet conservatória production URL, and unmatched pairs get the generic production URL.
	 */
	private String getProdURL()
	{
		if (tipoEntrega.equals("C") && modoEntrega == 1)
		{
			return Modelo1IMIParameters.instance().getAppletConservatoriaProdURL();
		}
		else if (tipoEntrega.equals("C") && modoEntrega == 2)
		{
			return Modelo1IMIParameters.instance().getApplicationConservatoriaProdURL();
		}
		else if (tipoEntrega.equals("I") && modoEntrega == 1)
		{
			return Modelo1IMIParameters.instance().getAppletContribuinteProdURL();
		}
		else if (tipoEntrega.equals("I") && modoEntrega == 2)
		{
			return Modelo1IMIParameters.instance().getApplicationContribuinteProdURL();
		}
		else if (tipoEntrega.equals("SF") && modoEntrega == 1)
		{
			return Modelo1IMIParameters.instance().getAppletSFProdURL();
		}
		else if (tipoEntrega.equals("SF") && modoEntrega == 2)
		{
			return Modelo1IMIParameters.instance().getApplicationSFProdURL();
		}
		return Modelo1IMIParameters.instance().getUrlSubmitProd();
	}

	@Override
	protected void initLookAndFeel(Component component) throws UnsupportedLookAndFeelException, InterruptedException, InvocationTargetException
	{
		// These static options are set before the look and feel is installed.
		PlasticXPLookAndFeel.setHighContrastFocusColorsEnabled(true);
		PlasticXPLookAndFeel.setTabStyle("metal");

		try
		{
			// The look and feel class is loaded by name and instantiated by reflection, then
			// installed through UIManager.
			UIManager.setLookAndFeel((LookAndFeel) Class.forName("pt.opensoft.swing.plaf.pf.PFLookAndFeel").newInstance());
		}
		catch (InstantiationException e)
		{
			// Failures to create the look and feel are logged and startup continues with the look
			// and feel already in place.
			Logger.getDefault().getWrapper().error(e.getMessage(), e);
		}
		catch (IllegalAccessException e)
		{
			Logger.getDefault().getWrapper().error(e.getMessage(), e);
		}
		catch (ClassNotFoundException e)
		{
			Logger.getDefault().getWrapper().error(e.getMessage(), e);
		}
	}
}
