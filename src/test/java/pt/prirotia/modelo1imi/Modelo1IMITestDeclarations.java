/*
 * Builds ready-made declarations for the tests and runs the program's one-time bootstrap. Each
 * builder starts from newDeclaracao, which uses the program's own initializer and then adds the
 * blank owner row, so the builders fill that row rather than appending a first owner. The rosto
 * and quadro helpers reach a quadro by its anexo class and the quadro class's simple name, and the
 * builders and the tests set values through them. correctTipo1 fills only a few rosto quadros of
 * an Internet declaration; filledEverywhere also adds and fills both anexos.
 */
package pt.prirotia.modelo1imi;

import java.util.HashMap;
import java.util.Map;

import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.util.Date;
import pt.prirotia.modelo1imi.model.Modelo1IMIModel;
import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;
import pt.prirotia.modelo1imi.model.anexoiii.AnexoIIIModel;
import pt.prirotia.modelo1imi.model.anexoiii.LoteamentosQuadro_Linha;
import pt.prirotia.modelo1imi.model.rosto.Predio_Linha;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro2;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.Quadro4;
import pt.prirotia.modelo1imi.model.rosto.Quadro5;
import pt.prirotia.modelo1imi.model.rosto.Quadro6;
import pt.prirotia.modelo1imi.model.rosto.Quadro7;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.model.rosto.TabelaDocItem;
import pt.prirotia.modelo1imi.util.DeclaracaoModelInitializer;

/**
 * Declarations for the tests, built the way the program builds them, and the program's bootstrap
 * (parameters, error texts, catalogs), run once.
 */
public class Modelo1IMITestDeclarations {

	/**
	 * Read and written only inside the synchronized bootstrap, so concurrent test threads run the
	 * initializer once.
	 */
	private static boolean bootstrapped;

	public static synchronized void bootstrap() {
		if (bootstrapped)
			return;
		// The application's static initialValues map is replaced before the initializer's
		// bootstrap is called. The flag is set only after that call returns, so a bootstrap that
		// throws is attempted again on the next call.
		Modelo1IMIApplication.initialValues = new HashMap<String, String>();
		Modelo1IMIApplication.initialValues.put("TipoEntrega", "I");
		Modelo1IMIApplication.initialValues.put("ModoEntrega", "2");
		new Modelo1IMIInitializer().bootstrap();
		bootstrapped = true;
	}

	/**
	 * The initial values of the application, delivery through the Internet.
	 */
	public static Map<String, String> validationValues() {
		// A new map on every call, so a caller may add or change keys without affecting other
		// callers.
		Map<String, String> values = new HashMap<String, String>();
		values.put("ValidateFields", "true");
		values.put("TipoEntrega", "I");
		return values;
	}

	public static <T extends QuadroModel> T quadro(DeclaracaoModel model, Class<? extends AnexoModel> anexo, Class<T> quadro) {
		// The quadro is looked up by the simple name of its class within the given anexo, so
		// rosto.Quadro1 and anexoii.Quadro1, which share that name, are told apart only by the
		// anexo class. The cast throws ClassCastException when the quadro found is of another
		// class.
		return quadro.cast(model.getAnexo(anexo).getQuadro(quadro.getSimpleName()));
	}

	public static <T extends QuadroModel> T rosto(DeclaracaoModel model, Class<T> quadro) {
		return quadro(model, RostoModel.class, quadro);
	}

	/**
	 * A new declaration holding the blank owner row the Quadro 3 panel adds.
	 */
	public static Modelo1IMIModel newDeclaracao(boolean isInternet) {
		Modelo1IMIModel model = DeclaracaoModelInitializer.init(isInternet, null);
		// The builders below fill row 0 of the owners list instead of adding one, so this row has
		// to exist before any of them runs.
		rosto(model, Quadro3.class).getProprietarios().getList().add(new QuadroProprietarios_Linha());
		return model;
	}

	/**
	 * A fracção autónoma (type 1) whose values were improved (motivo 2): one prédio, one owner.
	 */
	public static Modelo1IMIModel correctTipo1() {
		Modelo1IMIModel model = newDeclaracao(true);
		Quadro1 quadro1 = rosto(model, Quadro1.class);
		quadro1.setTitular(123456789L);
		quadro1.setMotivo("2");
		rosto(model, Quadro2.class).getPredios().add(new Predio_Linha("U", "110601", "1234", "A", null, null));
		// Fills the blank row newDeclaracao added, so the declaration keeps exactly one owner.
		QuadroProprietarios_Linha owner = rosto(model, Quadro3.class).getProprietarios().getList().get(0);
		owner.setFraccao("A");
		owner.setNif(123456789L);
		owner.setTipoDomFiscal("01");
		owner.setTipoProp("01");
		owner.setParte("1/1");
		Quadro4 quadro4 = rosto(model, Quadro4.class);
		quadro4.setAvRuaPraca("Rua Augusta");
		quadro4.setTipoNumero("N");
		quadro4.setNumero("10");
		quadro4.setLugar("Lisboa");
		quadro4.setCodPostal("1100-053");
		quadro4.setFreguesia("110601");
		Quadro5 quadro5 = rosto(model, Quadro5.class);
		quadro5.setAfectacao("3");
		quadro5.setNumDivisoes("4");
		// Areas and permilagem hold four implied decimals, the way the print listing shows them:
		// 1500000 is 150,0000 and 900000 is 90,0000.
		quadro5.setAreaTotal(1500000L);
		quadro5.setAreaImplantacao(1000000L);
		quadro5.setAreaIntegranteFraccao(100000L);
		quadro5.setAreasBrutasDep(100000L);
		quadro5.setAreaBrutaPrivativa(900000L);
		quadro5.setPermilagem(1000000L);
		return model;
	}

	/**
	 * An intranet declaration with a value in every quadro, two prédios, three owners, and Anexo II
	 * and Anexo III with rows.
	 */
	public static Modelo1IMIModel filledEverywhere() {
		Modelo1IMIModel model = newDeclaracao(false);
		model.addAnexo(AnexoIIModel.class);
		model.addAnexo(AnexoIIIModel.class);
		Quadro1 quadro1 = rosto(model, Quadro1.class);
		quadro1.setTitular(123456789L);
		quadro1.setTelefone(212345678L);
		quadro1.setEmail("titular@exemplo.pt");
		quadro1.setTipoDeclaracao("1");
		quadro1.setMotivo("1");
		quadro1.setSubMotivo("1.1");
		quadro1.setEfeitoIMI(Boolean.TRUE);
		quadro1.setRenda(123456L);
		quadro1.setDataRecepcao(new Date(2015, 0, 19));
		// Accented letters, the ordinal sign and the euro sign put characters outside ASCII into a
		// free-text field.
		quadro1.setNip("Ação nº 7 \u20ac");
		Quadro2 quadro2 = rosto(model, Quadro2.class);
		quadro2.getPredios().add(new Predio_Linha("U", "110601", "1234", "A", null, null));
		quadro2.getPredios().add(new Predio_Linha("R", "131210", "P55", null, "B", "12"));
		// Three owners with NIFs 123456789, 123456790 and 123456791. The first reuses the blank
		// row and the next two are new rows appended at the end. Only the third has fiscal
		// domicile type 04 with a country set, and only the second is marked bemCasal.
		for (int i = 0; i < 3; i++) {
			QuadroProprietarios_Linha owner = i == 0 ? rosto(model, Quadro3.class).getProprietarios().getList().get(0) : new QuadroProprietarios_Linha();
			owner.setFraccao("A");
			owner.setNif(Long.valueOf(123456789L + i));
			owner.setTipoDomFiscal(i == 2 ? "04" : "01");
			owner.setPais(i == 2 ? "0724" : null);
			owner.setTipoProp("02");
			owner.setParte("1/3");
			owner.setBemCasal(Boolean.valueOf(i == 1));
			if (i > 0)
				rosto(model, Quadro3.class).getProprietarios().getList().add(owner);
		}
		Quadro4 quadro4 = rosto(model, Quadro4.class);
		quadro4.setAvRuaPraca("Rua Augusta");
		quadro4.setTipoNumero("N");
		quadro4.setNumero("10");
		quadro4.setCodPostal("1100-053");
		quadro4.setFreguesia("110601");
		quadro4.setConservatoria("1106");
		quadro4.setNumRegisto("987");
		Quadro5 quadro5 = rosto(model, Quadro5.class);
		quadro5.setAfectacao("3");
		// 1500005 is 150,0005, so a non-zero last decimal is carried. The cost 1000001 has two
		// implied decimals and stands for 10.000,01.
		quadro5.setAreaTotal(1500005L);
		quadro5.setPermilagem(125L);
		quadro5.setElemsQualConf("3,11");
		quadro5.setCustoConstVTerreno(1000001L);
		Quadro6 quadro6 = rosto(model, Quadro6.class);
		quadro6.setDtLicencaUtilizacao(new Date(2014, 11, 31));
		quadro6.setIdadePredio("1");
		Quadro7 quadro7 = rosto(model, Quadro7.class);
		quadro7.setAnexoII(Integer.valueOf(1));
		quadro7.setDataRecepcaoDoc(new Date(2015, 0, 20));
		quadro7.getTabelaDocs().add(new TabelaDocItem("F", "Planta", "1", null, "E", "10", null));
		pt.prirotia.modelo1imi.model.anexoii.Quadro1 anexoII = quadro(model, AnexoIIModel.class, pt.prirotia.modelo1imi.model.anexoii.Quadro1.class);
		anexoII.setNumPisos(Integer.valueOf(3));
		anexoII.setArealTotalTerreno(5000000L);
		// Two Anexo II rows, fracções A and B, identical in every other value.
		for (String fraccao : new String[] {"A", "B"}) {
			ElementosQuadro_Linha elemento = new ElementosQuadro_Linha();
			elemento.setFraccao(fraccao);
			elemento.setAfectacao("3");
			elemento.setTipoDiv("T2");
			elemento.setAreaBrutaPriv(800000L);
			elemento.setPermilagem(5000000L);
			elemento.setElementos("3");
			anexoII.getElementos().getList().add(elemento);
		}
		// One Anexo III lot whose only boundary set is norte.
		LoteamentosQuadro_Linha lote = new LoteamentosQuadro_Linha();
		lote.setNumLote("1");
		lote.setAreaTerreno(4000000L);
		lote.setNorte("Rua A");
		quadro(model, AnexoIIIModel.class, pt.prirotia.modelo1imi.model.anexoiii.Quadro1.class).getLoteamentosQuadro().getList().add(lote);
		return model;
	}
}
