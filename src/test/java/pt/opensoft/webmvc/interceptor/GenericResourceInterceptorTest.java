/*
 * Checks that the generic database, URL and web-service host interceptors take a resource from
 * ResourceManager before the action runs, hand it to the action, and give it back afterwards. Each
 * test builds a manager from the properties text with two pools, "db" and "servico", and stops it
 * after the test. Release is proven by assertReleased, which must obtain the pool's single
 * resource without waiting. The scenarios cover a normal run, a failing action, an empty pool, two
 * requests on different threads through one interceptor object, and a SOAP call.
 */
package pt.opensoft.webmvc.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import pt.exemplo.loja.carrinho.trx.Acoes.Servico;
import pt.exemplo.loja.carrinho.trx.Acoes.UsaRecursos;
import pt.opensoft.dbaccess.DBConnect;
import pt.opensoft.http.HttpRequest;
import pt.opensoft.logging.Logger;
import pt.opensoft.net.UrlResource;
import pt.opensoft.resource.Resource;
import pt.opensoft.resource.ResourceException;
import pt.opensoft.soap.SoapRequest;
import pt.opensoft.util.Parameters;
import pt.opensoft.webmvc.action.ActionWrapper;
import pt.opensoft.webmvc.action.Interceptor;
import pt.opensoft.webmvc.controller.ActionController;
import pt.opensoft.webmvc.gate.Gate;
import pt.opensoft.webmvc.resource.ResourceManager;

public class GenericResourceInterceptorTest {

    /**
     * Pools are looked up by their names, "db" and "servico", not by their id values.
     * DB_CLOSE_DELAY=-1 keeps the in-memory H2 database alive between connections, and each pool
     * waits 100 ms before giving up.
     */
    private static final String CONFIGURACAO =
            "resource.manager.use = db, servico\n"
            + "resource.dispenser = pt.opensoft.resource.LimitedFCFSResourceDispenser\n"
            + "resource.db.type = pt.opensoft.resource.JDBCResource\n"
            + "resource.db.id = db\n"
            + "resource.db.properties = url\n"
            + "resource.db.url = jdbc:h2:mem:interceptores;DB_CLOSE_DELAY=-1\n"
            + "resource.db.resourceTimeout = 100\n"
            + "resource.servico.type = pt.opensoft.net.UrlResource\n"
            + "resource.servico.id = ws\n"
            + "resource.servico.properties = url\n"
            + "resource.servico.url = http://localhost:8080/servico/\n"
            + "resource.servico.resourceTimeout = 100\n";

    /**
     * JUnit creates a new test instance for each test, so these Parameters start empty every time.
     */
    private Parameters parameters = new Parameters();
    private ResourceManager resourceManager;

    @Before
    public void arranca() throws Exception {
        parameters.read(new ByteArrayInputStream(CONFIGURACAO.getBytes("UTF-8")));
        resourceManager = ResourceManager.getInstance(Logger.getDefault(), parameters);
    }

    @After
    public void para() {
        resourceManager.stop();
    }

    /**
     * Runs UsaRecursos for a GET with the given name and value pairs, with the db interceptor
     * before the servico one.
     */
    private ActionWrapper pedido(String... nomesValores) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("GET", "/carrinho/usaRecursos.htm");
        for (int i = 0; i < nomesValores.length; i += 2) {
            request.addParameter(nomesValores[i], nomesValores[i + 1]);
        }
        return invoca(new HttpRequest(request), UsaRecursos.class, db(), servico());
    }

    private Interceptor db() {
        // The action is only reachable through the wrapper, so the connection is stored on the
        // instance the controller created.
        return new GenericDBConnectInterceptor(parameters, resourceManager) {
            protected String getDBName() {
                return "db";
            }

            protected void injectDBConnectionIntoAction(DBConnect dbConnect, ActionWrapper actionWrapper) {
                ((UsaRecursos) actionWrapper.getActionInstance()).dbc = dbConnect;
            }
        };
    }

    private Interceptor servico() {
        return new GenericURLResourceInterceptor(parameters, resourceManager) {
            protected String getResourceName() {
                return "servico";
            }

            protected void injectURLResourceIntoAction(UrlResource urlResource, ActionWrapper actionWrapper) {
                ((UsaRecursos) actionWrapper.getActionInstance()).servico = urlResource;
            }
        };
    }

    /** A SOAP call to the web service host "servico". */
    private ActionWrapper soap(SoapRequest request) throws Exception {
        return invoca(request, Servico.class, host());
    }

    /**
     * Unlike the other two, the host interceptor gets only the manager, and its pool name and 100
     * ms timeout come from these overrides.
     */
    private Interceptor host() {
        return new GenericWSHostInterceptor(resourceManager) {
            protected String getResourceName() {
                return "servico";
            }

            protected long getResourceTimeout() {
                return 100;
            }
        };
    }

    /**
     * No gates are used, so only the given interceptors surround the action.
     */
    private ActionWrapper invoca(HttpRequest request, Class<?> acao, Interceptor... interceptors) throws Exception {
        ActionWrapper wrapper = new ActionWrapper(getClass().getClassLoader(), acao.getName());
        new ActionController().invokeActionWithGatesAndInterceptors(Logger.getDefault(), request, wrapper,
                Collections.<Gate>emptyList(), Arrays.asList(interceptors));
        return wrapper;
    }

    /** Each pool holds one resource: getting it without waiting proves it was given back. */
    private void assertReleased(String name) throws ResourceException {
        Resource resource = resourceManager.get(name, -1L);
        // The resource is returned at once, so the check leaves the pool as it found it.
        resourceManager.release(name, resource);
    }

    @Test
    public void resourcesAreHandedToTheActionAndReleasedAfterwards() throws Exception {
        ActionWrapper wrapper = pedido();
        UsaRecursos action = (UsaRecursos) wrapper.getActionInstance();
        // visitas is 1 here and 2 after the second request, so the count survives from one action
        // instance to the next.
        assertEquals(1, action.visitas);
        assertEquals("http://localhost:8080/servico/", action.endereco.toString());
        // The timing text on the wrapper starts with the db pool's entry.
        assertTrue(wrapper.ellapsedInResources().startsWith("db:"));
        assertReleased("db");
        assertReleased("servico");

        // A failing action is recorded on the wrapper, and both resources are still given back.
        wrapper = pedido("falha", "s");
        assertEquals("falha", wrapper.getException().getMessage());
        assertEquals(2, ((UsaRecursos) wrapper.getActionInstance()).visitas);
        assertReleased("db");
        assertReleased("servico");

        // with the pool empty the request fails before the action
        Resource ocupado = resourceManager.get("db", -1L);
        try {
            pedido();
            fail();
        } catch (InterceptorException e) {
            assertTrue(e.getCause().getMessage().startsWith("DB TIMEOUT"));
        }
        resourceManager.release("db", ocupado);
        // After db is given back, servico is also available, so the failed request kept neither
        // resource.
        assertReleased("servico");
    }

    /**
     * Request A holds the resource on its own thread while request B, through the same interceptor,
     * finds the pool empty.
     */
    @Test
    public void oneInterceptorKeepsEachConcurrentRequestsResource() throws Exception {
        // The single-thread executor stands in for request A's thread; this test thread plays
        // request B.
        ExecutorService threadA = Executors.newSingleThreadExecutor();
        final HttpRequest request = new HttpRequest(new MockHttpServletRequest("GET", "/carrinho/usaRecursos.htm"));
        String[] names = {"db", "servico"};
        Interceptor[] interceptors = {db(), host()};
        for (int i = 0; i < names.length; i++) {
            final Interceptor interceptor = interceptors[i];
            final ActionWrapper a = new ActionWrapper(getClass().getClassLoader(), UsaRecursos.class.getName());
            // An instance is needed because the interceptor injects the resource into it.
            a.newInstance();
            // get() blocks until A holds the resource, so B is certain to find the pool empty.
            threadA.submit(new Callable<Void>() {
                public Void call() throws Exception {
                    interceptor.beforeActionExecute(request, a);
                    return null;
                }
            }).get();
            try {
                invoca(request, UsaRecursos.class, interceptor);
                fail();
            } catch (InterceptorException e) {
                // B found the pool empty
            }
            try {
                // B's failure must not have released A's resource, so fetching it without waiting
                // has to throw.
                resourceManager.get(names[i], -1L);
                fail(names[i] + " was given back while A held it");
            } catch (ResourceException e) {
                // A still holds it
            }
            // The after call runs on A's thread, the same thread as its before call, and only then
            // is the resource free again.
            threadA.submit(new Callable<Void>() {
                public Void call() throws Exception {
                    interceptor.afterActionExecute(request, a, null);
                    return null;
                }
            }).get();
            assertReleased(names[i]);
        }
        threadA.shutdown();
    }

    @Test
    public void aSoapCallRunsItsActionWhileHoldingTheWebServiceHost() throws Exception {
        // The action's reply combines the SOAP service, method, body and client address, and it is
        // produced only while the host is held.
        SoapRequest request = new SoapRequest("Declaracoes", "submeter", null, "corpo", "127.0.0.1");
        assertEquals("Declaracoes.submeter(corpo) de 127.0.0.1", ((Servico) soap(request).getActionInstance()).resposta);
        assertReleased("servico");

        // with the host taken the call fails before the action
        Resource ocupado = resourceManager.get("servico", -1L);
        try {
            soap(request);
            fail();
        } catch (InterceptorException e) {
            assertTrue(e.getCause() instanceof ResourceException);
        }
        resourceManager.release("servico", ocupado);
    }
}
