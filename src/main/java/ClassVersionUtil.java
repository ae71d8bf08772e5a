/*
 * Walks a directory tree and logs, for every regular file, its canonical path followed by
 * "major.minor" taken from bytes 4 to 7 of the file's header, laid out as in the class-file
 * format. main needs one argument, the root directory; listDirectory recurses into each
 * subdirectory and hands every other entry to printVersion.
 */
import java.io.File;
import java.io.FileInputStream;

import pt.opensoft.logging.Logger;

public class ClassVersionUtil {
	
	static ClassLoader loader = ClassVersionUtil.class.getClassLoader();
	
	/**
	 * Joins two bytes big-endian into an unsigned 16-bit value; masking drops sign extension, so
	 * 0x00 and 0x34 give 52, and 0xFF, 0xFF gives 65535.
	 */
	private static int toInt(byte upper, byte lower) {
		int ret = (upper & 0xFF) << 8;
		ret = ret | (lower & 0xFF);
		return ret;
	}
	
	public static void main(String[] args) throws Exception {
		if (args.length < 1) {
			Logger.getDefault().getWrapper().info("Por favor introduza uma directoria a listar");
			return;
		}
		
		listDirectory(args[0]);
	}

	public static void listDirectory(String directoryName) throws Exception {
		File dir = new File(directoryName);
		File[] children = dir.listFiles();
		// A path that isn't a readable directory yields null and is skipped silently.
		if (children == null) {
			return;
		}
		for (File f : children) {
			if (f.isDirectory()) {
				listDirectory(f.getCanonicalPath());
			} else {
				printVersion(f);
			}
		}
	}

	private static void printVersion(File f) throws Exception {
		FileInputStream in = new FileInputStream(f.getCanonicalPath());
		try {
			byte[] buffer = new byte[8];
			in.read(buffer);
			int minor = toInt(buffer[4], buffer[5]);
			int major = toInt(buffer[6], buffer[7]);
			Logger.getDefault().getWrapper().info(f.getCanonicalPath() + "     " + major + "." + minor);
		} finally {
			in.close();
		}
	}

}
