/*
 * Checks the declaration model built by DeclaracaoModelInitializer.init, where the boolean flag
 * decides the Rosto's quadros. With true it has QuadroInicial through Quadro6 and property type
 * "1"; with false it also has Quadro7. Anexos keep the order they were added in, and a second
 * Anexo II is refused. The catalogs loaded by Modelo1IMITestDeclarations.bootstrap are checked for
 * contents and for cross-references from parish to county to district.
 */
package pt.prirotia.modelo1imi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.model.QuadroModel;
import pt.opensoft.util.ListMap;
import pt.prirotia.modelo1imi.catalogs.Cat_Concelhos;
import pt.prirotia.modelo1imi.catalogs.Cat_Freguesias;
import pt.prirotia.modelo1imi.model.Modelo1IMIModel;
import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.anexoiii.AnexoIIIModel;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.util.DeclaracaoModelInitializer;

public class DeclaracaoModelInitializerTest {

	/**
	 * Lists the quadro names of the anexo of the given class, in the model's order.
	 */
	private static List<String> quadroNames(Modelo1IMIModel model, Class anexo) {
		List<String> names = new ArrayList<String>();
		for (QuadroModel quadro : model.getAnexo(anexo).getQuadros())
			names.add(quadro.getQuadroName());
		return names;
	}

	@Test
	public void buildsTheRostoAndAddsTheAnexos() {
		Modelo1IMIModel internet = DeclaracaoModelInitializer.init(true, null);
		assertEquals(Arrays.asList("QuadroInicial", "Quadro1", "Quadro2", "Quadro3", "Quadro4", "Quadro5", "Quadro6"), quadroNames(internet, RostoModel.class));
		// The model built with true starts with property type "1".
		assertEquals("1", Modelo1IMITestDeclarations.rosto(internet, QuadroInicial.class).getTipoPredioAvaliar());

		Modelo1IMIModel intranet = DeclaracaoModelInitializer.init(false, null);
		// Index 7 is the eighth quadro, the one after QuadroInicial and Quadro1 to Quadro6.
		assertEquals("Quadro7", quadroNames(intranet, RostoModel.class).get(7));
		intranet.addAnexo(AnexoIIModel.class);
		intranet.addAnexo(AnexoIIIModel.class);
		List<String> ids = new ArrayList<String>();
		// The keys come back in insertion order: the Rosto that init created, then the anexos in
		// the order they were added.
		for (FormKey key : intranet.getAnexos().keySet())
			ids.add(key.getId());
		assertEquals(Arrays.asList("Rosto", "AnexoII", "AnexoIII"), ids);
		assertEquals(Arrays.asList("Quadro1"), quadroNames(intranet, AnexoIIModel.class));
		assertEquals(Arrays.asList("Quadro1"), quadroNames(intranet, AnexoIIIModel.class));
		// The refused second add throws a RuntimeException and leaves the count at one.
		try {
			intranet.addAnexo(AnexoIIModel.class);
			fail("a second Anexo II is over @Max(1)");
		} catch (RuntimeException expected) {
		}
		assertEquals(1, intranet.countAnexosByType("AnexoII"));
	}

	@Test
	public void bootstrapRegistersEveryCatalog() {
		// Catalogs are looked up through CatalogManager only after bootstrap has run.
		Modelo1IMITestDeclarations.bootstrap();
		for (String name : new String[] {"Cat_TipoPredioAvaliar", "Cat_TipoDecl", "Cat_Motivos", "Cat_SubMotivos", "Cat_TipoPredioMatricial", "Cat_TipoDomFiscal", "Cat_TipoProp",
				"Cat_Duracao", "Cat_NumLote", "Cat_Conservatoria", "Cat_CaractTipo", "Cat_CaractAfect", "Cat_Distritos", "Cat_Concelhos", "Cat_Freguesias", "Cat_Paises",
				"Cat_ElemQualConf"}) {
			ListMap catalog = CatalogManager.getInstance().getCatalog(name);
			assertNotNull(name, catalog);
			// More than one entry is required, so a catalog holding only a blank entry fails.
			assertTrue(name, catalog.size() > 1);
		}
		ListMap elementos = CatalogManager.getInstance().getCatalog("Cat_ElemQualConf");
		// Every qualifying element from 1 to 28 must be present under its number as a string key.
		for (int i = 1; i <= 28; i++)
			assertNotNull("elemento " + i, elementos.get(String.valueOf(i)));
		// the loaded conservatórias follow the blank entry the initializer puts first
		assertEquals(null, CatalogManager.getInstance().getCatalog("Cat_Conservatoria").keySet().iterator().next());
		assertNotNull(CatalogManager.getInstance().getCatalog("Cat_Conservatoria").get("1106"));
		// every parish lies in a listed county, every county in a listed district
		ListMap concelhos = CatalogManager.getInstance().getCatalog("Cat_Concelhos");
		ListMap distritos = CatalogManager.getInstance().getCatalog("Cat_Distritos");
		for (Object freguesia : CatalogManager.getInstance().getCatalog("Cat_Freguesias").elements()) {
			// Each parish code has six characters, and its first four must be a county code.
			String code = ((Cat_Freguesias) freguesia).getValue();
			assertEquals(code, 6, code.length());
			assertNotNull(code, concelhos.get(code.substring(0, 4)));
		}
		for (Object concelho : concelhos.elements())
			assertNotNull(distritos.get(((Cat_Concelhos) concelho).getCodigoDist()));
		assertEquals("Lisboa", ((Cat_Concelhos) concelhos.get("1106")).getDescription());
		// delivery through the Internet keeps only the motivos 1 to 8
		assertEquals(null, CatalogManager.getInstance().getCatalog("Cat_Motivos").get("11"));
		assertNotNull(CatalogManager.getInstance().getCatalog("Cat_Motivos").get("2"));
	}
}
