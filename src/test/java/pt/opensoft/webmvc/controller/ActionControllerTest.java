/*
 * Calls ActionController.invokeActionWithGatesAndInterceptors on the Adicionar action, using gates
 * and interceptors that append their names to the static list Acoes.eventos. It then compares the
 * recorded order: gates first, then the before calls in order, validate and process, then the
 * after calls in reverse. The tests also cover refusing gates and the failed-login hook, invalid
 * requests, failures recorded on the wrapper, interceptor errors and the interceptor chain derived
 * from the action. Because the list is static, it is cleared before each test and between
 * scenarios.
 */
package pt.opensoft.webmvc.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import pt.exemplo.loja.carrinho.trx.Acoes;
import pt.exemplo.loja.carrinho.trx.Acoes.Porta;
import pt.exemplo.loja.carrinho.trx.Acoes.Registo;
import pt.opensoft.http.HttpRequest;
import pt.opensoft.logging.Logger;
import pt.opensoft.webmvc.action.ActionWrapper;
import pt.opensoft.webmvc.action.Interceptor;
import pt.opensoft.webmvc.action.NotAllowedException;
import pt.opensoft.webmvc.gate.Gate;
import pt.opensoft.webmvc.gate.LoginGate;
import pt.opensoft.webmvc.interceptor.BreakChainException;
import pt.opensoft.webmvc.interceptor.InterceptorException;

public class ActionControllerTest {

    /**
     * The same list object is filled by gates, interceptors and the action, which is why the order
     * of all three can be compared in one assertion.
     */
    private final List<String> eventos = Acoes.eventos;
    private final Logger logger = Logger.getDefault();

    @Before
    public void limpa() {
        eventos.clear();
    }

    /**
     * Builds a POST to /carrinho/adicionar.htm from alternating name and value arguments; an odd
     * count throws ArrayIndexOutOfBoundsException on the last name.
     */
    private static MockHttpServletRequest pedido(String... nomesValores) {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/carrinho/adicionar.htm");
        for (int i = 0; i < nomesValores.length; i += 2) {
            request.addParameter(nomesValores[i], nomesValores[i + 1]);
        }
        return request;
    }

    /**
     * A new wrapper is created on every call, so no instance, invalid state or exception carries
     * over, and it is returned for inspection.
     */
    private ActionWrapper invoca(ActionController controller, MockHttpServletRequest request, List<Gate> gates, Interceptor... interceptors) throws Exception {
        ActionWrapper wrapper = new ActionWrapper(getClass().getClassLoader(), Acoes.Adicionar.class.getName());
        controller.invokeActionWithGatesAndInterceptors(logger, new HttpRequest(request), wrapper, gates, Arrays.asList(interceptors));
        return wrapper;
    }

    @Test
    public void runsGatesBeforeInterceptorsActionAndAfterInterceptorsInReverse() throws Exception {
        // As the later tests use them, the second and third Registo arguments are what its before
        // and after calls throw. Acoes.Excluido is in the chain but adds no event.
        ActionWrapper wrapper = invoca(new ActionController(), pedido("produto", "livro"),
                Arrays.<Gate>asList(new Porta("g1", true), new Porta("g2", true)),
                new Registo("A", null, null), new Acoes.Excluido(), new Registo("B", null, null));
        assertEquals(Arrays.asList("g1", "g2", "before A", "before B", "validate", "process", "after B", "after A"), eventos);
        assertNull(wrapper.getInvalid());
        assertNull(wrapper.getException());

        // a BreakChainException skips the later before calls only
        eventos.clear();
        invoca(new ActionController(), pedido("produto", "livro"), Arrays.<Gate>asList(),
                new Registo("A", null, null), new Registo("B", new BreakChainException(), null), new Registo("C", null, null));
        // After the break, C's after call still runs, and it runs first.
        assertEquals(Arrays.asList("before A", "before B", "validate", "process", "after C", "after B", "after A"), eventos);
    }

    @Test
    public void refusingGateStopsTheChainAndLoginGateCallsTheHook() throws Exception {
        // The overridden hook records the failed login so that its call can be seen in the list.
        ActionController controller = new ActionController() {
            protected void processFailedLogin(HttpRequest httpRequest, ActionWrapper actionWrapper) {
                eventos.add("failed login");
            }
        };
        // With no remote user, LoginGate refuses: g2, the interceptor and the action never run,
        // and the wrapper gets a NotAllowedException but no action instance.
        List<Gate> gates = Arrays.<Gate>asList(new LoginGate(), new Porta("g2", true));
        ActionWrapper wrapper = invoca(controller, pedido("produto", "livro"), gates, new Registo("A", null, null));
        assertEquals(Arrays.asList("failed login"), eventos);
        assertTrue(wrapper.getException() instanceof NotAllowedException);
        assertNull(wrapper.getActionInstance());

        eventos.clear();
        // A Porta built with false records its own name and stops the chain, so g2 never appears.
        wrapper = invoca(controller, pedido("produto", "livro"), Arrays.<Gate>asList(new Porta("g1", false), new Porta("g2", true)));
        assertEquals(Arrays.asList("g1"), eventos);

        eventos.clear();
        MockHttpServletRequest autenticado = pedido("produto", "livro");
        // With a remote user set, LoginGate lets the request through without recording anything,
        // and with no interceptors only g2, validate and process appear.
        autenticado.setRemoteUser("ana");
        invoca(controller, autenticado, gates);
        assertEquals(Arrays.asList("g2", "validate", "process"), eventos);
    }

    @Test
    public void invalidRequestsAndFailuresAreRecordedOnTheWrapper() throws Exception {
        // Without "produto", validation fails: process is skipped, the after call still runs and
        // the first error names that field.
        ActionWrapper wrapper = invoca(new ActionController(), pedido(), Arrays.<Gate>asList(), new Registo("A", null, null));
        assertEquals(Arrays.asList("before A", "validate", "after A"), eventos);
        assertEquals("produto", wrapper.getInvalid().getErrors().get(0).getField());

        // A quantity of 0 is invalid even when the product is present.
        wrapper = invoca(new ActionController(), pedido("produto", "livro", "quantidade", "0"), Arrays.<Gate>asList());
        assertEquals("quantidade", wrapper.getInvalid().getErrors().get(0).getField());

        eventos.clear();
        // The failure in process is stored on the wrapper rather than thrown, and the after call
        // receives it, as the "after A falha" entry shows.
        wrapper = invoca(new ActionController(), pedido("produto", "livro", "falha", "s"), Arrays.<Gate>asList(), new Registo("A", null, null));
        assertEquals("falha", wrapper.getException().getMessage());
        assertEquals(Arrays.asList("before A", "validate", "process", "after A falha"), eventos);
    }

    @Test
    public void failingInterceptorsSurfaceAsInterceptorException() throws Exception {
        IllegalStateException depois = new IllegalStateException("depois");
        // An exception from B's after call is wrapped as an InterceptorException around that same
        // object, after A's after call has also run.
        try {
            invoca(new ActionController(), pedido("produto", "livro"), Arrays.<Gate>asList(),
                    new Registo("A", null, null), new Registo("B", null, depois));
            fail();
        } catch (InterceptorException e) {
            assertSame(depois, e.getCause());
        }
        assertEquals(Arrays.asList("before A", "before B", "validate", "process", "after B", "after A"), eventos);

        eventos.clear();
        // A failure in A's before call skips B's before, validate and process, yet the after calls
        // of both B and A still run.
        try {
            invoca(new ActionController(), pedido("produto", "livro"), Arrays.<Gate>asList(),
                    new Registo("A", new IllegalStateException("antes"), null), new Registo("B", null, null));
            fail();
        } catch (InterceptorException e) {
            assertEquals("antes", e.getCause().getMessage());
        }
        assertEquals(Arrays.asList("before A", "after B", "after A"), eventos);
    }

    @Test
    public void awareInterfacesGiveNewInterceptors() throws Exception {
        ActionWrapper wrapper = new ActionWrapper(getClass().getClassLoader(), Acoes.Adicionar.class.getName());
        // Adicionar's chain holds exactly one AuditadoInterceptor, and each call builds a new
        // instance of it.
        List<Interceptor> chain = ActionController.getChainOfInterceptorsForAction(wrapper);
        assertEquals(1, chain.size());
        assertTrue(chain.get(0) instanceof Acoes.AuditadoInterceptor);
        assertNotSame(chain.get(0), ActionController.getChainOfInterceptorsForAction(wrapper).get(0));
    }
}
