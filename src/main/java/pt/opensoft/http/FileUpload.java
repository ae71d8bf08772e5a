/*
 * Wraps commons-fileupload to parse a multipart servlet request, putting form fields in a map
 * keyed by field name and file items in a list in request order. The parser is a DiskFileUpload
 * built from the size limits and temp directory, either in the full constructor or on the first
 * upload call. Items up to the memory threshold stay in memory and larger ones are written under
 * the temp directory. After an upload, callers read files by index through the stream, reader and
 * zip accessors, and can delete the stored items.
 */
package pt.opensoft.http;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.fileupload.DefaultFileItemFactory;
import org.apache.commons.fileupload.DiskFileUpload;
import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileItemFactory;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadException;

import pt.opensoft.io.FileUtil;
import pt.opensoft.io.ZipReader;
import pt.opensoft.logging.Logger;

public class FileUpload {

	/**
	 * 230 * 1024 * 1024 = 241,172,480 bytes, the largest whole request the parser accepts; this
	 * fits in an int.
	 */
	public static final int DEFAULT_MAX_UPLOAD_SIZE = 230*1024*1024 ;	// (bytes) 
	/**
	 * Threshold passed to DefaultFileItemFactory: items of at most 10240 bytes are kept in memory,
	 * and larger ones go to temporary files.
	 */
	public static final int DEFAULT_MAX_MEMORY_SIZE = 10240;		// (bytes) 1024 * 10

	protected Logger logger ;

	protected int maxUploadSize = DEFAULT_MAX_UPLOAD_SIZE;
	protected int maxMemorySize = DEFAULT_MAX_MEMORY_SIZE;
	/**
	 * Defaults to the process working directory unless a constructor or setTempDir replaces it.
	 */
	protected File tempDir = new File(".");

	protected FileUploadBase upload;

	/**
	 * Keyed by field name, so a repeated field name keeps only the last item parsed.
	 */
	protected Map formList;
	protected List fileList;

	

	public static boolean isUploadRequest(HttpServletRequest request){
		return org.apache.commons.fileupload.FileUpload.isMultipartContent(request);
	}

	public FileUpload() {
		this(Logger.getDefault());
		
	}
	
	public FileUpload(Logger logger) {
		this.logger = logger;
		this.formList = new HashMap();
		this.fileList = new ArrayList();		
	}	
	
	public FileUpload(String tempDir) {
		this(Logger.getDefault(), new File(tempDir));
	}

	public FileUpload(File tempDir) {
		this(Logger.getDefault(), tempDir);
		
	}
	
	public FileUpload(Logger logger, File tempDir) {
		this.logger = logger;
		this.tempDir = tempDir;
		this.formList = new HashMap();
		this.fileList = new ArrayList();
	}	

	public FileUpload(int maxUploadSize, int maxMemorySize, File tempDir) {
		this(Logger.getDefault(), maxUploadSize, maxMemorySize, tempDir);		
	}
	
	public FileUpload(Logger logger, int maxUploadSize, int maxMemorySize, File tempDir) {
		this.logger = logger;
		this.maxUploadSize = maxUploadSize;
		this.maxMemorySize = maxMemorySize;
		this.tempDir = tempDir;
		// Only this constructor builds the parser eagerly. The others leave upload null, so the
		// first upload call builds it from the settings in place at that moment.
		this.upload = getUpload();
		this.formList = new HashMap();
		this.fileList = new ArrayList();
	}

	public FileItem getParameter(String formName){
		return (FileItem)formList.get(formName);
	}

	public Set getParameterNames(){
		return formList.keySet();
	}

	public List getFileList(){
		return fileList;
	}

	public FileItem getFileItem(int i) {
		return (FileItem)fileList.get(i);
	}
	
	public String getFileName(int i) {
		return FileUtil.getFilename(getFileItem(i).getName());
	}

	public InputStream getInputStream(int i) throws IOException {
		return getFileItem(i).getInputStream();
	}

	public Reader getReader(int i) throws IOException {
		// ISO-8859-1 maps each byte to exactly one char, so any byte content decodes without
		// error.
		return new InputStreamReader(getInputStream(i), "ISO8859_1");
		
	}
	
	public ZipReader getZipReader(int i) throws IOException {
		return new ZipReader(getInputStream(i));
	}
	
	/**
	 * Updates only the field; a parser that is already built keeps the limits it was given, so set
	 * limits and the temp directory before the first upload.
	 */
	public void setMaxUploadSize(int maxUploadSize){
		this.maxUploadSize = maxUploadSize;
	}

	public void setMaxMemorySize(int maxMemorySize){
		this.maxMemorySize = maxMemorySize;
	}

	/**
	 * File information is saved in the following temporary directory.
	 * @param tempDir Temporary directory for the file(s) upload.
	 */
	public void setTempDir(File tempDir) {
		this.tempDir = tempDir;
		
	}

	public void setLogger(Logger logger){
		this.logger = logger;
	}
	
	/**
	 * Returns false and logs if the temp directory is missing and cannot be created, or if parsing
	 * fails; otherwise returns true. Items are added to the existing map and list, so calling this
	 * twice adds to the earlier results.
	 */
	public boolean upload(HttpServletRequest request) {
		
		if (upload == null)
			upload = getUpload();

		if (!this.validateTempDir()){
			logger.error("[FILE UPLOAD] directoria temporaria "+tempDir+" inexistente.");
			return false;
		}

		List items = null;		
	    try {
	        // Parse the request
	        items = upload.parseRequest(request);
		} catch (FileUploadException e) {
			logger.error("[FILE UPLOAD] "+e.getMessage());
			return false;
		}
				
        // Process the uploaded items
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            FileItem item = (FileItem) iter.next();
            if (item.isFormField())
    			processTextParameter(request, item);
            else
            	processFileParameter(request, item);
        } 		
      
        return true;

	}

	/**
	 * Same parse-and-sort flow as upload, but a parse failure is thrown to the caller instead of
	 * being logged.
	 */
	public void uploadWithException(HttpServletRequest request) throws FileUploadException {
		
		if (upload == null)
			upload = getUpload();

		validateTempDir();

		List items = null;		
	    
        // Parse the request
		items = upload.parseRequest(request);
				
        // Process the uploaded items
        Iterator iter = items.iterator();
        while (iter.hasNext()) {
            FileItem item = (FileItem) iter.next();
            if (item.isFormField())
    			processTextParameter(request, item);
            else
            	processFileParameter(request, item);
        } 		
	}

	protected void processTextParameter(HttpServletRequest request, FileItem item) {	
		if (formList == null)
			formList = new HashMap();
		formList.put(item.getFieldName(), item);
	}

	protected void processFileParameter(HttpServletRequest request, FileItem item){
		if (fileList == null)
			fileList = new ArrayList();
		
		fileList.add(item);
		
	}

	private FileUploadBase getUpload(){
		FileUploadBase upload = new DiskFileUpload();
		FileItemFactory factory = new DefaultFileItemFactory(maxMemorySize, tempDir);
		upload.setFileItemFactory(factory);
		upload.setSizeMax(maxUploadSize);
		// Sets the charset used to read part headers, including field names and client file names.
		upload.setHeaderEncoding("ISO-8859-1");
		return upload;
	}

	private boolean validateTempDir(){
		// If a plain file exists at this path, mkdirs fails and the check returns false.
		if (tempDir.exists() && tempDir.isDirectory())
			return true;

		return tempDir.mkdirs();
	}

	public void deleteFile(int i){
		getFileItem(i).delete();
	}
	
	/**
	 * Releases each item's stored data but leaves the items in fileList, so index-based lookups
	 * still find them.
	 */
	public void deleteFiles(){
		for(Iterator iterator = fileList.iterator(); iterator.hasNext();){
			FileItem file = (FileItem) iterator.next();
			file.delete();
		}
	}

	public int getMaxUploadSize() {
		return maxUploadSize;
	}

}
