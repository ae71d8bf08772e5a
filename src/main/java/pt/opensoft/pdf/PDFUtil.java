package pt.opensoft.pdf;

import com.lowagie.text.Chunk;
import com.lowagie.text.Font;

/**
 * Text pieces shared by the PDF renderers.
 */
public class PDFUtil {

	private PDFUtil() {
	}

	/**
	 * The text in bold Helvetica of the given size, for titles.
	 */
	public static Chunk getHeaderChunk(String text, float size) {
		return new Chunk(text, new Font(Font.HELVETICA, size, Font.BOLD));
	}
}
