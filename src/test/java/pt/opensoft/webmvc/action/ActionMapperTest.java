/*
 * Loads URI-to-action mappings from properties text into ActionMapper and checks its lookups. A
 * URI such as /carrinho/adicionar.htm selects the keys classes.carrinho.adicionar, which give its
 * action classes, and template.carrinho.adicionar, which gives its template name. That name
 * ("pagina") in turn has its own classes and template entries, which give the template actions and
 * the skeleton file. URIs with no entries fall back to template.default.template for the skeleton.
 */
package pt.opensoft.webmvc.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import pt.exemplo.loja.carrinho.trx.Acoes;
import pt.opensoft.msg.InvalidRequest;
import pt.opensoft.util.Parameters;

public class ActionMapperTest {

    private static final String ACOES = Acoes.class.getName();

    /**
     * The chain adicionar → pagina → esqueleto.htm is used for valid requests, and carrinho.erro →
     * paginaErro → erro-esqueleto.htm for invalid ones. The key "no.template" has no entries of
     * its own, and consultar has classes but no template.
     */
    private static final String MAPEAMENTOS =
            "classes.carrinho.adicionar = " + ACOES + "$Adicionar\n"
            + "template.carrinho.adicionar = pagina\n"
            + "classes.pagina = " + ACOES + "$Menu, " + ACOES + "$Cesto\n"
            + "template.pagina = esqueleto.htm\n"
            + "template.carrinho.erro = paginaErro\n"
            + "template.paginaErro = erro-esqueleto.htm\n"
            + "classes.carrinho.consultar = " + ACOES + "$Consultar\n"
            + "template.carrinho.sair = no.template\n"
            + "template.default.template = base.htm\n";

    private ClassLoader loader = getClass().getClassLoader();

    /**
     * Reduces the wrappers to their action classes so that whole lists can be compared with
     * equals.
     */
    private static List<Class> classes(List<ActionWrapper> wrappers) {
        List<Class> list = new ArrayList<Class>();
        for (ActionWrapper wrapper : wrappers) {
            list.add(wrapper.getActionClass());
        }
        return list;
    }

    @Test
    public void mapsUrisToActionsTemplateActionsAndSkeletons() throws Exception {
        Parameters mappings = new Parameters();
        mappings.read(new ByteArrayInputStream(MAPEAMENTOS.getBytes("UTF-8")));
        // init must run before getInstance, and both receive the same class loader.
        ActionMapper.init(loader, mappings);
        ActionMapper mapper = ActionMapper.getInstance(loader);

        List<ActionWrapper> actions = mapper.getActions("/carrinho/adicionar.htm");
        assertEquals(Arrays.asList(Acoes.Adicionar.class), classes(actions));
        // An unmapped URI gives null, not an empty list.
        assertNull(mapper.getActions("/carrinho/nada.htm"));

        // The template actions come from classes.pagina, in the order they are listed there.
        assertEquals(Arrays.asList(Acoes.Menu.class, Acoes.Cesto.class),
                classes(mapper.getTemplateActions("/carrinho/adicionar.htm", null)));
        assertEquals("esqueleto.htm", mapper.getTemplateSkeleton("/carrinho/adicionar.htm", null));

        // from the wrapper: the action's own key, or its @InvalidResult once it is invalid
        ActionWrapper wrapper = actions.get(0);
        // An instance is created so that the mapper can resolve the template from the wrapper
        // alone.
        wrapper.newInstance();
        assertEquals(2, mapper.getTemplateActions(null, wrapper).size());
        assertEquals("esqueleto.htm", mapper.getTemplateSkeleton(null, wrapper));
        wrapper.setInvalid(new InvalidRequest());
        // Once the wrapper is marked invalid, the skeleton switches to the erro-esqueleto.htm
        // chain.
        assertEquals("erro-esqueleto.htm", mapper.getTemplateSkeleton(null, wrapper));

        // "no.template" names no classes or template entries, so the result is an empty list and
        // no skeleton, not the default skeleton.
        assertTrue(mapper.getTemplateActions("/carrinho/sair.htm", null).isEmpty());
        assertNull(mapper.getTemplateSkeleton("/carrinho/sair.htm", null));
        // consultar has actions but no template entry, so its wrapper yields no template actions.
        assertTrue(mapper.getTemplateActions(null, mapper.getActions("/carrinho/consultar.htm").get(0)).isEmpty());
        // Only the skeleton falls back to the default entry for an unmapped URI.
        assertEquals("base.htm", mapper.getTemplateSkeleton("/outro/sitio.htm", null));
    }
}
