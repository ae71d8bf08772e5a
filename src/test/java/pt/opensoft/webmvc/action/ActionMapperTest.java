package pt.opensoft.webmvc.action;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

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
        ActionMapper.init(loader, mappings);
        ActionMapper mapper = ActionMapper.getInstance(loader);

        List<ActionWrapper> actions = mapper.getActions("/carrinho/adicionar.htm");
        assertEquals(Arrays.asList(Acoes.Adicionar.class), classes(actions));
        assertNull(mapper.getActions("/carrinho/nada.htm"));

        assertEquals(Arrays.asList(Acoes.Menu.class, Acoes.Cesto.class),
                classes(mapper.getTemplateActions("/carrinho/adicionar.htm", null)));
        assertEquals("esqueleto.htm", mapper.getTemplateSkeleton("/carrinho/adicionar.htm", null));

        // from the wrapper: the action's own key, or its @InvalidResult once it is invalid
        ActionWrapper wrapper = actions.get(0);
        wrapper.newInstance();
        assertEquals(2, mapper.getTemplateActions(null, wrapper).size());
        assertEquals("esqueleto.htm", mapper.getTemplateSkeleton(null, wrapper));
        wrapper.setInvalid(new InvalidRequest());
        assertEquals("erro-esqueleto.htm", mapper.getTemplateSkeleton(null, wrapper));

        assertTrue(mapper.getTemplateActions("/carrinho/sair.htm", null).isEmpty());
        assertNull(mapper.getTemplateSkeleton("/carrinho/sair.htm", null));
        assertTrue(mapper.getTemplateActions(null, mapper.getActions("/carrinho/consultar.htm").get(0)).isEmpty());
        assertEquals("base.htm", mapper.getTemplateSkeleton("/outro/sitio.htm", null));
    }

    @Test
    public void wrapperDerivesNamesFromPackageClassAndAnnotations() throws Exception {
        ActionWrapper wrapper = new ActionWrapper(loader, ACOES + "$Adicionar");
        assertEquals("LOJA", wrapper.getModuleName());
        assertEquals("LOJA.CARRINHO", wrapper.getCompleteModuleName());
        assertEquals("LOJA::CARRINHO::Adicionar", wrapper.toString());
        assertEquals("loja/carrinho/adicionar.htm", wrapper.getDefaultRendererTemplate().replace("//", "/"));
        assertEquals("loja/carrinho/erro.htm", wrapper.getInvalidRenderTemplate().replace("//", "/"));
        assertEquals("/carrinho/ver.htm", wrapper.getInvalidWithRedirect());
        assertArrayEquals(new String[] { "Cache-Control", "Expires" }, wrapper.getControlResponseHeaders());
        assertArrayEquals(new Class[] { Acoes.Excluido.class }, wrapper.getExcludeInterceptors());
        assertEquals(Arrays.asList(ACOES + "$Auditado"), wrapper.getAwareInterfaces());

        Object action = wrapper.newInstance();
        assertSame(action, wrapper.getActionInstance());
        try {
            wrapper.newInstance();
            fail();
        } catch (RuntimeException e) {
            // once per wrapper
        }
        assertEquals("pt.exemplo.loja.carrinho.view.AdicionarResult", wrapper.getResultClassName());
        assertEquals("pt.exemplo.loja.carrinho.view.AdicionarInvalidResult", wrapper.getInvalidResultClassName());
        assertEquals("pt.exemplo.loja.carrinho.view.Adicionar", wrapper.getDefaultBundleName());
        assertEquals("pt.exemplo.loja.carrinho.view.Erro", wrapper.getInvalidBundleName());

        wrapper.start();
        assertSame(wrapper.getCumulativeTimer("db"), wrapper.getCumulativeTimer("db"));
        Thread.sleep(5);
        wrapper.stop();
        assertTrue(wrapper.ellapsed() >= 5);
        assertTrue(wrapper.ellapsedInResources().startsWith("db:"));

        ActionWrapper rest = new ActionWrapper(loader, ACOES + "$Consultar");
        assertTrue(rest.isWebserviceREST());
        assertEquals("loja/carrinho/consultar.xml", rest.getDefaultRendererTemplate().replace("//", "/"));
        assertEquals("loja/carrinho/falha.xml", rest.getWebserviceExceptionTemplate().replace("//", "/"));
        try {
            wrapper.getWebserviceExceptionTemplate();
            fail();
        } catch (RuntimeException e) {
            // only REST actions
        }
    }
}
