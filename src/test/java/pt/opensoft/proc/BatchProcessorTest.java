/*
 * Runs BatchProcessor with ExemploProcesso in a new JVM and checks its merged output. The first
 * test uses the parameters on the current class path; the second puts a properties file with a
 * non-numeric record count and mail settings ahead of them, starts a GreenMail SMTP server on a
 * free port and checks that the process aborts and mails its exception.
 */
package pt.opensoft.proc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.ServerSocket;

import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetup;

/**
 * Runs "java pt.opensoft.proc.BatchProcessor pt.opensoft.proc.ExemploProcesso" as its own program.
 */
public class BatchProcessorTest {

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    /** Runs the example; a folder given goes first on the class path, so its parameters win. */
    private static String corre(File parametros) throws Exception {
        // The child JVM gets this JVM's class path, so it loads the same classes and resources.
        String classPath = System.getProperty("java.class.path");
        if (parametros != null) {
            classPath = parametros.getPath() + File.pathSeparator + classPath;
        }
        ProcessBuilder builder = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
                "-cp", classPath, BatchProcessor.class.getName(), ExemploProcesso.class.getName());
        // Merging stderr into stdout gives one stream to read, so the child cannot block on an
        // unread error pipe.
        builder.redirectErrorStream(true);
        Process process = builder.start();
        InputStream in = process.getInputStream();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Read to end of stream before waitFor, so the child never blocks on a full output pipe.
        for (int n; (n = in.read(buffer)) != -1;) {
            out.write(buffer, 0, n);
        }
        // The child must exit with 0, also in the failing test where the process aborts.
        assertEquals(0, process.waitFor());
        return out.toString("UTF-8");
    }

    /**
     * Each part is searched from where the previous match ended: for parts A, B in "B A B", A is
     * found at 2 and B, searched from 3, at 4.
     */
    private static void assertInOrder(String log, String... partes) {
        int at = 0;
        for (String parte : partes) {
            int found = log.indexOf(parte, at);
            assertTrue(parte + " missing in order from:\n" + log, found >= 0);
            at = found + parte.length();
        }
    }

    @Test
    public void runsTheProcessWithItsResource() throws Exception {
        // A fresh JVM means the in-memory database starts empty, so the count logged equals the
        // records added.
        String log = corre(null);
        assertInOrder(log, "[ExemploProcesso] STARTED", "db: connected to jdbc:h2:mem:exemplo",
                "[ExemploProcesso] 3 registos", "db: connection closed", "[ExemploProcesso] FINISHED");
    }

    @Test
    public void failingProcessIsAbortedAndMailed() throws Exception {
        // Port 0 gets a free port from the system; the socket is closed so GreenMail can bind it.
        ServerSocket socket = new ServerSocket(0);
        int port = socket.getLocalPort();
        socket.close();
        GreenMail smtp = new GreenMail(new ServerSetup(port, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        smtp.start();
        try {
            FileOutputStream out = new FileOutputStream(new File(pasta.getRoot(), "ExemploProcesso.properties"));
            // "tres" makes Integer.parseInt in ExemploProcesso throw NumberFormatException; two
            // recipients are set, hence two messages awaited below.
            out.write(("resource.db.type = pt.opensoft.resource.JDBCResource\nresource.db.properties = url\n"
                    + "resource.db.url = jdbc:h2:mem:exemplo\nexemplo.registos = tres\n"
                    + "process.ExemploProcesso.mailsTo = operador@localhost, chefe@localhost\n"
                    + "process.ExemploProcesso.mail = batch@localhost\n"
                    + "mail.smtp.server = localhost:" + port + "\n").getBytes("UTF-8"));
            out.close();

            String log = corre(pasta.getRoot());
            assertInOrder(log, "[ExemploProcesso] STARTED", "[ExemploProcesso] ABORTED", "NumberFormatException");
            assertFalse(log.contains("FINISHED"));

            assertTrue(smtp.waitForIncomingEmail(5000, 2));
            MimeMessage mail = smtp.getReceivedMessages()[0];
            // Subject is the process name, " Exception: " and the exception's message.
            assertEquals("ExemploProcesso Exception: For input string: \"tres\"", mail.getSubject());
            assertEquals("ExemploProcesso", ((InternetAddress) mail.getFrom()[0]).getPersonal());
            assertEquals("batch@localhost", ((InternetAddress) mail.getFrom()[0]).getAddress());
            String body = GreenMailUtil.getBody(mail);
            assertTrue(body, body.contains("Stack Trace:") && body.contains("NumberFormatException"));
        } finally {
            smtp.stop();
        }
    }
}
