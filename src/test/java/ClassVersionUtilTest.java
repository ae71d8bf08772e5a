/*
 * Tests the ClassVersionUtil command line tool by pointing it at a temporary tree holding three
 * class files and reading back what it prints to System.out, which is swapped for an in-memory
 * stream around each test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * ClassVersionUtil <dir>: the path and major.minor of every file in the tree.
 */
public class ClassVersionUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private PrintStream console;

	@Before
	public void captureConsole() {
		// Kept so the @After step can put the real console back for later tests.
		console = System.out;
		// Autoflush makes every println land in out before the assertions read it.
		System.setOut(new PrintStream(out, true));
	}

	@After
	public void restoreConsole() {
		System.setOut(console);
	}

	@Test
	public void listsEveryClassFileUnderTheDirectoryWithItsVersion() throws Exception {
		// A class compiled by this JDK 17 build, and in a subdirectory a Java 8 class-file header and
		// a Java 17 preview one (minor 0xFFFF).
		File modern = folder.newFile("ClassVersionUtil.class");
		InputStream in = ClassVersionUtil.class.getResourceAsStream("ClassVersionUtil.class");
		try {
			Files.copy(in, modern.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
		} finally {
			in.close();
		}
		File old = new File(folder.newFolder("sub"), "Old.class");
		FileOutputStream header = new FileOutputStream(old);
		// Only an eight-byte header with no class body; the assertion below expects it listed as
		// 52.3.
		header.write(new byte[] { (byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE, 0, 3, 0, 52 });
		header.close();
		File preview = new File(old.getParentFile(), "Preview.class");
		header = new FileOutputStream(preview);
		header.write(new byte[] { (byte) 0xCA, (byte) 0xFE, (byte) 0xBA, (byte) 0xBE, (byte) 0xFF, (byte) 0xFF, 0, 61 });
		header.close();

		ClassVersionUtil.main(new String[] { folder.getRoot().getPath() });

		String printed = out.toString();
		// Each line is the canonical path, five spaces and major.minor.
		assertTrue(printed, printed.contains(modern.getCanonicalPath() + "     61.0"));
		assertTrue(printed, printed.contains(old.getCanonicalPath() + "     52.3"));
		assertTrue(printed, printed.contains(preview.getCanonicalPath() + "     61.65535"));
		// Exactly three lines for a tree that also holds two directories, so directories
		// themselves are not listed.
		assertEquals(printed, 3, printed.trim().split("\n").length);

		// without a directory it says what it needs
		ClassVersionUtil.main(new String[0]);
		// out still holds the first run's lines, so only containment is checked.
		assertTrue(out.toString(), out.toString().contains("Por favor introduza uma directoria a listar"));
	}
}
