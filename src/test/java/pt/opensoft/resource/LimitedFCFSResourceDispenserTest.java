/*
 * Drives LimitedFCFSResourceDispenser with a pool of Recurso objects and checks what it hands out,
 * when it refuses a caller, and which life-cycle steps it calls on its resources. Recurso logs
 * each start, stop and recycle into a static list and can be told to fail chosen steps. Both of
 * these are class-wide state, so limpa resets them before every test. Most tests build the pool
 * through the pool helper from in-memory Parameters text, and one builds it from a properties file
 * in a temporary folder. Refusals are checked through assertRefused, whose expected messages carry
 * the pool's counters as each test leaves them.
 */
package pt.opensoft.resource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import pt.opensoft.field.Record;
import pt.opensoft.logging.Logger;
import pt.opensoft.util.Parameters;

public class LimitedFCFSResourceDispenserTest {

    /** Records its life cycle in eventos; "falha" in recycle or start makes that step fail. */
    public static class Recurso extends Resource {
        /**
         * Static, so it is shared by every Recurso and every test; a step is added before the
         * failure check, so a failed step is still listed.
         */
        static List<String> eventos = new ArrayList<String>();
        /**
         * Matched with contains, so one string can fail several steps: "recycle start" makes both
         * recycle and start throw.
         */
        static String falha = "";
        String cor;

        public void config(Record config) {
            super.config(config);
            // Filled from the record the dispenser passes; with resource.pool.properties = cor and
            // resource.pool.cor = azul, every pooled Recurso ends up with "azul".
            cor = config.getString("cor");
        }

        private void passo(String passo) throws ResourceException {
            eventos.add(passo + " " + getId());
            if (falha.contains(passo)) {
                throw new ResourceException(passo + " falhou");
            }
        }

        public void start() throws ResourceException {
            passo("start");
        }

        public void stop() throws ResourceException {
            passo("stop");
        }

        public void recycle() throws ResourceException {
            passo("recycle");
        }
    }

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    @Before
    public void limpa() {
        // Recurso's fields are static and survive from one test to the next, so without this reset
        // a failure set in one test would carry into the next.
        Recurso.eventos.clear();
        Recurso.falha = "";
    }

    /**
     * A pool of two Recurso; with a class loader, the pool is told to load Recurso through it.
     */
    private LimitedFCFSResourceDispenser pool(int maxWaiters, ClassLoader classLoader) throws Exception {
        Parameters parameters = new Parameters();
        // Size 2 with id r yields the resources r0 and r1, as the first test asserts;
        // forceClassLoader is written as true only when a loader is passed.
        parameters.read(new ByteArrayInputStream(("resource.pool.type = " + Recurso.class.getName() + "\n"
                + "resource.pool.size = 2\nresource.pool.id = r\n"
                + "resource.pool.forceClassLoader = " + (classLoader != null) + "\n"
                + "resource.pool.properties = cor\nresource.pool.cor = azul\n").getBytes("UTF-8")));
        // Set even when null, so the pool built without a loader also gets this parameter.
        parameters.setValue("ClassLoader", classLoader);
        LimitedFCFSResourceDispenser dispenser = new LimitedFCFSResourceDispenser();
        dispenser.setId("pool");
        dispenser.setLogger(Logger.getDefault());
        dispenser.setMaxWaiters(maxWaiters);
        dispenser.init(parameters);
        return dispenser;
    }

    /**
     * fail() throws AssertionError, which this catch does not take, so a get that succeeds fails
     * the test instead of passing silently.
     */
    private static void assertRefused(LimitedFCFSResourceDispenser dispenser, long timeout, String message) {
        try {
            dispenser.get(timeout);
            fail();
        } catch (ResourceException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void handsOutFirstComeFirstServedWaitsAndTimesOut() throws Exception {
        // At most one caller may wait, so the third concurrent request below is refused outright.
        final LimitedFCFSResourceDispenser dispenser = pool(1, null);
        assertEquals(2, dispenser.getNumResources());
        Recurso r0 = (Recurso) dispenser.get(-1L);
        Recurso r1 = (Recurso) dispenser.get(-1L);
        assertEquals("r0 azul r1 azul", r0.getId() + " " + r0.cor + " " + r1.getId() + " " + r1.cor);

        // A negative timeout refuses at once when nothing is free; here both resources are out, so
        // the counters read T=2 and U=2.
        assertRefused(dispenser, -1L, "POOL NO WAIT (T=2 B=0 U=2 W=0)");
        long start = System.currentTimeMillis();
        assertRefused(dispenser, 100L, "POOL TIMEOUT (T=2 B=0 U=2 W=0)");
        // The timed refusal comes only after the full 100 ms has passed.
        assertTrue(System.currentTimeMillis() - start >= 100);

        final Resource[] obtido = new Resource[1];
        Thread espera = new Thread() {
            public void run() {
                try {
                    obtido[0] = dispenser.get(5000L);
                } catch (ResourceException e) {
                    // obtido stays null
                }
            }
        };
        espera.start();
        // TIMED_WAITING shows the thread is blocked inside get(5000L), so the pool now counts one
        // waiter (W=1) before the next request is made.
        while (espera.getState() != Thread.State.TIMED_WAITING) {
            Thread.sleep(5);
        }
        // Even with a 1000 ms timeout this caller is refused, because the single waiter slot is
        // taken.
        assertRefused(dispenser, 1000L, "POOL NO MORE WAITERS (T=2 B=0 U=2 W=1)");
        // The released r1 is recycled and passed to the waiting thread rather than kept free,
        // which the next two asserts check.
        dispenser.release(r1);
        espera.join(5000);
        assertSame(r1, obtido[0]);
        assertTrue(Recurso.eventos.contains("recycle r1"));
        try {
            dispenser.get(1, 0L);
            fail();
        } catch (ResourceException e) {
            // no versions
        }
    }

    @Test
    public void releasedResourceIsRecycledOrRestarted() throws Exception {
        LimitedFCFSResourceDispenser dispenser = pool(-1, null);
        Resource r0 = dispenser.get(-1L);
        // Cleared so that only the steps caused by this release are compared below.
        Recurso.eventos.clear();
        Recurso.falha = "recycle";
        dispenser.release(r0);
        // A failed recycle is followed by stop and start on the same object, and the release still
        // succeeds.
        assertEquals("[recycle r0, stop r0, start r0]", Recurso.eventos.toString());
        // The restarted object itself goes back into the pool and is handed out ahead of r1.
        assertSame(r0, dispenser.get(-1L));

        // With recycle and start both failing, r0 does not come back: the next get returns the
        // other resource and the one after is refused, now with B=1.
        Recurso.falha = "recycle start";
        dispenser.release(r0);
        dispenser.get(-1L);
        assertRefused(dispenser, -1L, "POOL NO WAIT (T=2 B=1 U=2 W=0)");

        Recurso.falha = "";
        Recurso.eventos.clear();
        dispenser.stop();
        // stop reaches both resources in order, including r0, which is no longer handed out.
        assertEquals("[stop r0, stop r1]", Recurso.eventos.toString());
    }

    @Test
    public void forceClassLoaderLoadsTheResourceClassThroughTheGivenLoader() throws Exception {
        final List<String> loaded = new ArrayList<String>();
        // Records each name asked of this loader; super.loadClass goes to the parent, so names the
        // parent resolves on its own do not show up here.
        ClassLoader classLoader = new ClassLoader(getClass().getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                loaded.add(name);
                return super.loadClass(name, resolve);
            }
        };
        assertEquals(2, pool(-1, classLoader).getNumResources());
        // Exactly one entry: Recurso was asked of the given loader once, although the pool holds
        // two of them.
        assertEquals("[" + Recurso.class.getName() + "]", loaded.toString());
    }

    @Test
    public void readsResourcesFromThePropertiesFileInFileOrder() throws Exception {
        // The file is named like the dispenser's id; each key becomes a resource id and its value
        // gives the type and the cor property, quoted when it holds a space.
        FileOutputStream out = new FileOutputStream(new File(pasta.getRoot(), "cores.properties"));
        out.write(("verde = type=" + Recurso.class.getName() + " cor=verde\n"
                + "escuro = type=" + Recurso.class.getName() + " cor=\"verde escuro\"\n").getBytes("UTF-8"));
        out.close();
        LimitedFCFSResourceDispenser dispenser = new LimitedFCFSResourceDispenser();
        dispenser.setId("cores");
        // Given a folder path, the dispenser builds its resources from that file and starts them
        // during init.
        dispenser.init(pasta.getRoot().getPath());
        assertEquals("[start verde, start escuro]", Recurso.eventos.toString());
        assertEquals("verde", ((Recurso) dispenser.get(-1L)).cor);
        // Resources are handed out in file order, and the quoted value keeps its inner space.
        assertEquals("verde escuro", ((Recurso) dispenser.get(-1L)).cor);
    }
}
