package pt.opensoft.pdf;

import com.lowagie.text.Document;
import com.lowagie.text.PageSize;
import com.lowagie.text.pdf.PdfWriter;

import java.io.OutputStream;

/**
 * Base of the PDF renderers: an A4 document written to the given stream. Subclasses fill the
 * document in buildDocument, between openDocument and closeDocument.
 */
public abstract class PDFRenderer {

	protected Document _document;

	protected OutputStream _stream;

	/**
	 * A portrait A4 document.
	 */
	public PDFRenderer(OutputStream stream) throws Exception {
		this(stream, false);
	}

	/**
	 * An A4 document, landscape when asked.
	 */
	public PDFRenderer(OutputStream stream, boolean landscape) throws Exception {
		_stream = stream;
		_document = new Document(landscape ? PageSize.A4.rotate() : PageSize.A4);
	}

	protected void openDocument() throws Exception {
		PdfWriter.getInstance(_document, _stream);
		_document.open();
	}

	/**
	 * Finishes the PDF on the stream.
	 */
	protected void closeDocument() throws Exception {
		_document.close();
	}

	protected abstract Document buildDocument() throws Exception;
}
