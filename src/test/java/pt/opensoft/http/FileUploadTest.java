/*
 * Builds a multipart/form-data body in memory, with two plain fields, a text file and a zip file,
 * and checks that HttpRequest and FileUpload give the fields by name, the files by position in
 * upload order, and their contents as text, bytes or zip entries. A second upload with a small
 * size limit must fail and keep no files.
 */
package pt.opensoft.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.commons.fileupload.FileUploadBase;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.springframework.mock.web.MockHttpServletRequest;

import pt.opensoft.io.ZipReader;
import pt.opensoft.logging.Logger;

public class FileUploadTest {

    /**
     * Boundary; each part starts with "--" plus it, and the body ends with "--", the boundary and
     * "--".
     */
    private static final String LIMITE = "----limite";

    @Rule
    public TemporaryFolder pasta = new TemporaryFolder();

    /**
     * Writes one part: a filename adds a Content-Type header, the empty line ends the headers, and
     * the trailing CRLF comes before the next delimiter.
     */
    private static void campo(ByteArrayOutputStream out, String nome, String ficheiro, byte[] conteudo) throws Exception {
        String cabecalho = "--" + LIMITE + "\r\nContent-Disposition: form-data; name=\"" + nome + "\""
                + (ficheiro == null ? "" : "; filename=\"" + ficheiro + "\"\r\nContent-Type: application/octet-stream")
                + "\r\n\r\n";
        out.write(cabecalho.getBytes("ISO-8859-1"));
        out.write(conteudo);
        out.write("\r\n".getBytes("ISO-8859-1"));
    }

    private static MockHttpServletRequest formulario() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        ZipOutputStream zipOut = new ZipOutputStream(zip);
        zipOut.putNextEntry(new ZipEntry("declaracao.xml"));
        zipOut.write("<declaracao/>".getBytes("UTF-8"));
        // Closing writes the zip's directory, so toByteArray gives a complete archive.
        zipOut.close();

        ByteArrayOutputStream corpo = new ByteArrayOutputStream();
        campo(corpo, "nif", null, "123456789".getBytes("ISO-8859-1"));
        campo(corpo, "ano", null, "2014".getBytes("ISO-8859-1"));
        // A Windows path as a browser may send it; only notas.txt is expected back. The text is
        // ISO-8859-1 bytes and must read back equal through getReader.
        campo(corpo, "notas", "C:\\Documentos\\notas.txt", "Olá, Évora".getBytes("ISO-8859-1"));
        campo(corpo, "anexo", "anexo.zip", zip.toByteArray());
        corpo.write(("--" + LIMITE + "--\r\n").getBytes("ISO-8859-1"));

        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/declaracao/enviar.htm");
        request.setContentType("multipart/form-data; boundary=" + LIMITE);
        request.setContent(corpo.toByteArray());
        return request;
    }

    @Test
    public void givesFieldsByNameAndFilesInOrder() throws Exception {
        HttpRequest request = new HttpRequest(formulario());
        assertTrue(request.isUploadRequest());
        FileUpload upload = request.getFileUpload(Logger.getDefault(), pasta.getRoot().getPath(), 1024 * 1024, 16);

        assertEquals("123456789", upload.getParameter("nif").getString());
        assertEquals("2014", upload.getParameter("ano").getString());
        assertEquals(2, upload.getFileList().size());
        assertEquals("notas.txt", upload.getFileName(0));
        assertEquals("Olá, Évora", new BufferedReader(upload.getReader(0)).readLine());
        assertEquals("anexo.zip", upload.getFileName(1));
        InputStream in = upload.getInputStream(1);
        // A zip archive begins with the letters PK.
        assertEquals('P', in.read());
        in.close();
        ZipReader zip = upload.getZipReader(1);
        assertEquals("declaracao.xml", zip.getNextEntry().getName());
        zip.close();
        upload.deleteFiles();

        // past the size limit nothing is taken
        upload = new FileUpload(Logger.getDefault(), 100, 16, pasta.getRoot());
        try {
            upload.uploadWithException(formulario());
            fail();
        } catch (FileUploadBase.SizeLimitExceededException e) {
            assertTrue(upload.getFileList().isEmpty());
        }
    }
}
