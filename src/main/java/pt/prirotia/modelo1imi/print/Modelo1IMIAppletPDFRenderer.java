/*
 * Renders a property tax declaration model into a PDF document made of iText tables, one table per
 * section of the form. render opens the document, and addData then emits the Rosto sections, the
 * optional Anexo II or Anexo III and the attached-documents section, choosing sections by the
 * property type stored in the initial quadro. Every section is built through shared mutable state:
 * newTable replaces _table, newCell starts a fresh _phrase, addField and addChunk append chunks to
 * that phrase, addCell wraps the phrase into a cell of _table, and addTable appends _table to
 * _document. Those calls must happen in that order, and catalog lookups through CatalogManager
 * turn stored codes into "code - description" text.
 */
package pt.prirotia.modelo1imi.print;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Chunk;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Phrase;
import com.lowagie.text.SplitCharacter;
import com.lowagie.text.Table;
import com.lowagie.text.pdf.PdfChunk;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.SQLException;
import java.util.Iterator;

import pt.prirotia.modelo1imi.catalogs.Cat_CaractAfect;
import pt.prirotia.modelo1imi.catalogs.Cat_CaractTipo;
import pt.prirotia.modelo1imi.catalogs.Cat_Conservatoria;
import pt.prirotia.modelo1imi.catalogs.Cat_Duracao;
import pt.prirotia.modelo1imi.catalogs.Cat_ElemQualConf;
import pt.prirotia.modelo1imi.catalogs.Cat_Freguesias;
import pt.prirotia.modelo1imi.catalogs.Cat_Motivos;
import pt.prirotia.modelo1imi.catalogs.Cat_Paises;
import pt.prirotia.modelo1imi.catalogs.Cat_SubMotivos;
import pt.prirotia.modelo1imi.catalogs.Cat_TipoDomFiscal;
import pt.prirotia.modelo1imi.catalogs.Cat_TipoPredioAvaliar;
import pt.prirotia.modelo1imi.catalogs.Cat_TipoProp;
import pt.prirotia.modelo1imi.model.Modelo1IMIModel;
import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.anexoii.ElementosQuadro_Linha;
import pt.prirotia.modelo1imi.model.anexoiii.AnexoIIIModel;
import pt.prirotia.modelo1imi.model.anexoiii.LoteamentosQuadro_Linha;
import pt.prirotia.modelo1imi.model.rosto.Predio_Linha;
import pt.prirotia.modelo1imi.model.rosto.Quadro1;
import pt.prirotia.modelo1imi.model.rosto.Quadro2;
import pt.prirotia.modelo1imi.model.rosto.Quadro3;
import pt.prirotia.modelo1imi.model.rosto.Quadro4;
import pt.prirotia.modelo1imi.model.rosto.Quadro5;
import pt.prirotia.modelo1imi.model.rosto.Quadro6;
import pt.prirotia.modelo1imi.model.rosto.Quadro7;
import pt.prirotia.modelo1imi.model.rosto.QuadroInicial;
import pt.prirotia.modelo1imi.model.rosto.QuadroProprietarios_Linha;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.prirotia.modelo1imi.util.IMI01;
import pt.prirotia.modelo1imi.util.TipoPredio;
import pt.opensoft.dbaccess.DBConnect;
import pt.opensoft.pdf.PDFRenderer;
import pt.opensoft.pdf.PDFUtil;
import pt.opensoft.taxclient.gui.CatalogManager;
import pt.opensoft.util.ListMap;
import pt.opensoft.util.StringUtil;

/**
 * Implementing SplitCharacter lets addField register this renderer on every name and value chunk,
 * so line wrapping inside table cells is decided by isSplitCharacter below rather than by the
 * library default.
 */
public class Modelo1IMIAppletPDFRenderer extends PDFRenderer implements SplitCharacter {

    private final static int FONT_TYPE = Font.HELVETICA;
    public static Font normalText = new Font(FONT_TYPE, 9);
    public static Font normalText6 = new Font(FONT_TYPE, 6);
    public static Font upperText = new Font(FONT_TYPE, 6);
    public static Font normalMonoSpaceText = new Font(Font.COURIER, 9);
    public static Font boldText9 = new Font(FONT_TYPE, 9, Font.BOLD);
    public static Font boldText8 = new Font(FONT_TYPE, 8, Font.BOLD);
    public static Font boldText5 = new Font(FONT_TYPE, 5, Font.BOLD);
    public static Font alertText = new Font(FONT_TYPE, 16, Font.BOLD, Color.red);
    public static Font tableColumnNameText = new Font(FONT_TYPE, 9, Font.BOLD);
    
    /**
     * SQUARE_METER and EURO are only markers: addField compares its metric argument against them
     * with equals and then draws the unit symbol, so the marker text itself never reaches the PDF.
     */
    public static String SQUARE_METER = "squareMeter";
    public static String EURO = "euro";
    
    protected DBConnect dbc;
    protected IMI01 imi01;
    /**
     * Set by isSplitCharacter the first time it sees a space and never cleared anywhere in this
     * class, so it changes how every later space is treated.
     */
    private boolean _splitCharacter;
    /**
     * The table currently being filled; each newTable overload replaces it, addCell variants
     * append to it and addTable adds it to _document, so a section must call newTable before any
     * addCell.
     */
    private Table _table;
    /**
     * Content of the cell under construction; newCell replaces it, addChunk appends to it and
     * addCell wraps it into a Cell, so addField or newLine before the first newCell would fail on
     * a null phrase.
     */
    private Phrase _phrase;
    protected Modelo1IMIModel model;
    /**
     * Only the second constructor sets this; when it is null renderElemDeclPdf leaves out the "Nº
     * Registo" field.
     */
    protected String imi01ID;
    /**
     * Compared with the literal "SF" in addData; only that value makes section 7, the attached
     * documents, appear.
     */
    protected String tipoEntrega;
    protected int modoEntrega;
    /**
     * A line of spaces ending in a newline, used as vertical padding after the warning text and
     * above the ministry name in addDocumentHeader.
     */
    protected String EMPTYLINE = "                                            \n";
    
    // warning
    public static final String WARNING = "Esta listagem não serve como comprovativo \n";
    public static final String SUB_WARNING = "Declaração do Modelo1 do IMI \n";
    
    // document header
    public static final String TITLE = "IMPOSTO MUNICIPAL SOBRE IMOVEIS (IMI)";

    /**
     * Construtor 1.
     */
    public Modelo1IMIAppletPDFRenderer(OutputStream stream, Modelo1IMIModel model, String tipoEntrega, int modoEntrega) throws Exception {
        super(stream, false);
        // With this constructor imi01ID stays null, so the declaration section is printed without
        // a registration number.
        this.model = model;
        this.tipoEntrega = tipoEntrega;
        this.modoEntrega = modoEntrega;
    }

    /**
     * Construtor 2.
     */
    public Modelo1IMIAppletPDFRenderer(OutputStream stream, Modelo1IMIModel model, String imi01ID, String tipoEntrega, int modoEntrega) throws Exception {
        // Unlike the first constructor, this one passes only the stream to the superclass and also
        // records the registration number shown in section 1.
        super(stream);
        this.model = model;
        this.imi01ID = imi01ID;
        this.tipoEntrega = tipoEntrega;
        this.modoEntrega = modoEntrega;
    }

    /**
     * Fills the inherited _document through addData and returns it; it adds elements, so it must
     * run between openDocument and closeDocument as render arranges.
     */
    @Override
    protected Document buildDocument() throws Exception {
        addData();
        return _document;
    }

    public OutputStream render() throws Exception {
        // The order open, build, close is required because every section writes into _document
        // with add, which only works while the document is open and before it is closed; the
        // returned value is the renderer's _stream after closing.
        openDocument();

        buildDocument();

        closeDocument();
        return _stream;
    }
        
    /**
     * Produces a vertical gap: a borderless, white, single-column table whose only cell holds a
     * line break, used before each anexo title.
     */
    protected void addBlankSpace() throws BadElementException, DocumentException {
        newBlankTable();
        addEmptyCell();
        addTable();
    }

    /**
     * Emits sections in a fixed order: warning header, Rosto title, initial quadro, quadros 1, 2,
     * 3 and 4, then quadro 5 for four property types, quadro 6, quadro 7 for "SF" deliveries, then
     * Anexo II or III when the type and model allow it. Quadro 3 (owners) is deliberately rendered
     * before quadro 4 here.
     */
    protected void addData() throws Exception {
        // warning
        renderHeaderPdf(WARNING + SUB_WARNING + EMPTYLINE);
        
        // Quadro inicial do rosto
        QuadroInicial quadroInicial = (QuadroInicial) model.getAnexo(RostoModel.class).getQuadro(QuadroInicial.class.getSimpleName());
        // The single property-type code read here drives every later choice of section; the render
        // methods re-read the same value from the model themselves.
        String tipoPredio = quadroInicial.getTipoPredioAvaliar();
        
        // Elementos do Rosto
        addAnexoTitle("Rosto");
        renderQuadroInicial();
        renderElemDeclPdf();
        renderIdentMatricialPdf();
        renderProprietariosPdf();
        renderElemPredioPdf();

        // Quadro 5 is printed only for these four types; horizontal property and total property
        // with parts get their per-unit detail from Anexo II, and subdivisions from Anexo III,
        // further down.
        if (TipoPredio.isFraccaoAutonoma(tipoPredio) || 
        		TipoPredio.isTerreno(tipoPredio) || 
        		TipoPredio.isPropTotalSemPartes(tipoPredio) ||
        		TipoPredio.isOutros(tipoPredio))
            renderTipoPredioPdf();
        
        renderOutrosElemPdf();
        
        // The null check comes first so a renderer built without a delivery type skips section 7
        // instead of failing on equals.
        if (tipoEntrega != null && tipoEntrega.equals("SF"))
            renderDocAnexosPdf();

        if(TipoPredio.isPropHorizontal(tipoPredio) || TipoPredio.isPropTotalComPartes(tipoPredio)) {
        	// Anexo II
            AnexoIIModel anexoII = (AnexoIIModel) model.getAnexo(AnexoIIModel.class);
            // A model that lacks Anexo II produces neither the blank spacer nor the anexo title,
            // so no empty heading is left in the PDF.
            if(anexoII != null) {
            	addBlankSpace();
            	addAnexoTitle("Anexo II");
                renderAnexoIIPdf();
            }
        }

        if (TipoPredio.isLoteamento(tipoPredio)) {
        	// Anexo III
            AnexoIIIModel anexoIII = (AnexoIIIModel) model.getAnexo(AnexoIIIModel.class);
            if(anexoIII != null) {
            	addBlankSpace();
            	addAnexoTitle("Anexo III");
                renderAnexoIIIPdf();
            }
        }
        	
        renderProcessosActRenda();
    }

    /**
     * Builds a separate borderless table holding a centred 11-point header chunk, so the anexo
     * name stands apart from the bordered section tables that follow.
     */
    public void addAnexoTitle(String title) throws DocumentException {
    	newBlankTable();
		addAnexoHeader(PDFUtil.getHeaderChunk(title, 11));
		addTable();
    }
    
    public void renderWarning() throws DocumentException  {
        renderWarning(WARNING, SUB_WARNING);
    }

    /**
     * Delegates to addWarning, which lays both strings out in one centred cell using the normal
     * 9-point font.
     */
    public void renderWarning(String warning, String subwarning) throws DocumentException  {
        addWarning(warning, subwarning);
    }
    
    public void renderHeaderPdf() throws IOException, DocumentException {
    	renderHeaderPdf(TITLE);
    }
    
    /**
     * Builds a single full-width column table with a white 1-point border, fitting the page, and
     * puts the title chunk at 8 points followed by a line break in one centred cell.
     */
    public void renderHeaderPdf(String title) throws IOException, DocumentException {
        float[] colWith = {1f};
        newTable(colWith, 1f, Color.white, 0, 0f, true, true, 2f);
        _table.setDefaultHorizontalAlignment(Cell.ALIGN_CENTER);
        _table.setDefaultVerticalAlignment(Cell.ALIGN_TOP);

        Cell cell = new Cell(PDFUtil.getHeaderChunk(title, 8f));
        cell.add(new Chunk("\n"));
        _table.addCell(cell);
        
        addTable();
    }
    
    /**
     * Looks up the stored property-type code in the catalog; when the code is missing from the
     * catalog a single space is printed, so the label still appears with an empty value.
     */
    public void renderQuadroInicial() throws IOException, DocumentException {
        QuadroInicial quadroInicial = (QuadroInicial) model.getAnexo(RostoModel.class).getQuadro(QuadroInicial.class.getSimpleName());
        ListMap tiposDePredio = CatalogManager.getInstance().getCatalog("Cat_TipoPredioAvaliar");
        Cat_TipoPredioAvaliar tipoPredio = (Cat_TipoPredioAvaliar) tiposDePredio.get(quadroInicial.getTipoPredioAvaliar());

        /* Render table */
        newTable();
        // Section headers use addSectionHeader, which sets table padding and draws a boxed
        // 0.5-point border around the heading cell.
        addSectionHeader(PDFUtil.getHeaderChunk(" Quadro Inicial: Tipo de Prédio a Avaliar", 10F));
        newCell();
        if(tipoPredio != null)
            addField("Tipo de Prédio", tipoPredio.getCodigo() + " - " + tipoPredio.getDescricao());
        else
            addField("Tipo de Prédio", " ");

        addCell();
        addTable();
    }
    
    /**
     * Puts all declaration fields into one cell of a single-column table; optional values are
     * printed only when present, and newLine calls decide which fields share a line.
     */
    public void renderElemDeclPdf() throws IOException, DocumentException {
        Quadro1 quadro1 = (Quadro1) model.getAnexo(RostoModel.class).getQuadro(Quadro1.class.getSimpleName());

        newTable();
	    addSectionHeader(PDFUtil.getHeaderChunk(" 1: Elementos da Declaração", 10F));
	    newCell();
	    // A missing taxpayer number prints an empty value instead of the text "null" that
	    // String.valueOf would give for a null object.
	    addField("NIF", quadro1.getTitular() != null ? String.valueOf(quadro1.getTitular()) : "");
	    newLine();
	    // No line break follows the phone number, so the e-mail, or the reason when there is no
	    // e-mail, continues on the same line.
	    if(quadro1.getTelefone() != null)
	        addField("Telefone", quadro1.getTelefone().longValue());
	    
	    if(!StringUtil.isEmpty(quadro1.getEmail())) {
	        addField("E-Mail", quadro1.getEmail());
	        newLine();
	    }
	    
	    ListMap motivos = CatalogManager.getInstance().getCatalog("Cat_Motivos");
	    // Reason and subdivision are each resolved through their own catalog by the stored code;
	    // an unknown or missing code prints a single space.
	    Cat_Motivos motivo = (Cat_Motivos) motivos.get(quadro1.getMotivo());
	    if(motivo != null)
	        addField("Motivo", motivo.getCodigo() + " - " + motivo.getDescricao());
	    else
	        addField("Motivo", " ");
	    
	    newLine();
	    ListMap subDivisoes = CatalogManager.getInstance().getCatalog("Cat_SubMotivos");
	    Cat_SubMotivos subDivisao = (Cat_SubMotivos) subDivisoes.get(quadro1.getSubMotivo());
	    if(subDivisao != null)
	        addField("Subdivisão", subDivisao.getCodigo() + " - " + subDivisao.getDescricao());
	    else
	        addField("Subdivisão", " ");

	    newLine();
	    if(quadro1.getNumProcessoNRAU() != null) {
	        addField("N.º Processo NRAU", quadro1.getNumProcessoNRAU());
	        newLine();
	    }
	    
	    if(quadro1.getNumProcessoJudicial() != null) {
	        addField("N.º Processo", quadro1.getNumProcessoJudicial());
	        newLine();
	    }

	    if(quadro1.getNumTribunal() != null) {
	        addField("Tribunal", quadro1.getNumTribunal());
	        newLine();
	    }
	
	    if(quadro1.getAno() != null) {
	        addField("Ano da Declaração do IMT", quadro1.getAno());
	        newLine();
	    }

	    if(quadro1.getNumRegisto() != null) {
	        addField("N.º Registo IMT", quadro1.getNumRegisto());
	        newLine();
	    }

	    // The representative number is also printed without a line break, so the NIP, when
	    // present, shares its line.
	    if(quadro1.getRepresentante() != null)
	        addField("Representante", quadro1.getRepresentante().longValue());
	
	    if(quadro1.getNip() != null) {
	        addField("NIP", quadro1.getNip());
	        newLine();
	    }
	    
	    if(imi01ID != null)
	        addField("Nº Registo", imi01ID);
	    
	    addCell();
	    
	    addTable();
    }

    /**
     * When the list is null or empty the method returns before newTable, so the whole section,
     * header included, is left out of the PDF.
     */
    public void renderIdentMatricialPdf() throws IOException, DocumentException, SQLException {
        Quadro2 quadro2 = (Quadro2) model.getAnexo(RostoModel.class).getQuadro(Quadro2.class.getSimpleName());


        // Check if list has elements
        if(!(quadro2.getPredios() != null && quadro2.getPredios().size() > 0))
            return;

        ListMap freguesias = CatalogManager.getInstance().getCatalog("Cat_Freguesias");

        newTable();
        addSectionHeader(PDFUtil.getHeaderChunk("2: Identificação Matricial", 10F));

        // Each property becomes its own cell in the one-column table, so properties stack as rows
        // beneath the section header.
        Iterator iterator = quadro2.getPredios().iterator();
        while(iterator.hasNext()) {
            newCell();
            Predio_Linha predioInscr = (Predio_Linha) iterator.next();
            
            addField("Tipo", predioInscr.getTipo());

            // Shows the parish as its catalog value and description; an unknown code prints an
            // empty value.
            Cat_Freguesias freguesia = (Cat_Freguesias) freguesias.get(predioInscr.getFreguesia());
            addField("Freguesia", (freguesia != null ? freguesia.getValue() + " - " + freguesia.getDescricao() : ""));
            newLine();
            addField("Artigo", predioInscr.getArtigo());
            
            if(predioInscr.getFraccao() != null)
                addField("Fracção", predioInscr.getFraccao());
            
            if(predioInscr.getSeccao() != null)
                addField("Secção", predioInscr.getSeccao());
            
            if(predioInscr.getArvCol() != null)
                addField("Arv / Col", predioInscr.getArvCol());
            
            addCell();
        }
        addTable();
    }

    /**
     * Fills one cell with the property address, registry data and boundaries; parish and registry
     * office are resolved through their catalogs before the table is started.
     */
    public void renderElemPredioPdf() throws IOException, DocumentException {
        Quadro4 quadro4 = (Quadro4) model.getAnexo(RostoModel.class).getQuadro(Quadro4.class.getSimpleName());
        
        ListMap freguesias = CatalogManager.getInstance().getCatalog("Cat_Freguesias");
        Cat_Freguesias freguesia = (Cat_Freguesias) freguesias.get(quadro4.getFreguesia());
        
        ListMap conservatorias = CatalogManager.getInstance().getCatalog("Cat_Conservatoria");
        Cat_Conservatoria conservatoria = (Cat_Conservatoria) conservatorias.get(quadro4.getConservatoria());
        
        /* Render table */
        newTable();
        addSectionHeader(PDFUtil.getHeaderChunk("4: Elementos do Prédio", 10F));
        newCell();

        
        if(freguesia != null)
            addField("Freguesia", freguesia.getValue() + " - " + freguesia.getDescricao());
        else
            addField("Freguesia", "");
        newLine();
        // The street label is always printed, followed on the same line by the door number when a
        // number type is set; the number type itself is used as the field label.
        addField("Av./Rua/Praça", quadro4.getAvRuaPraca() != null ? quadro4.getAvRuaPraca() : "");
        
        if(quadro4.getTipoNumero() != null)
            addField(quadro4.getTipoNumero(), quadro4.getNumero());
        
        // A line break is added only when the street is null, so with a street present the "Lugar"
        // field continues on the street line and otherwise starts a new line; postal code follows
        // the same rule relative to Lugar.
        if(quadro4.getAvRuaPraca() == null)
            newLine();
        addField("Lugar", quadro4.getLugar() != null ? quadro4.getLugar() : "");
        
        if(quadro4.getLugar() == null)
            newLine();
        addField("Cód. Postal", quadro4.getCodPostal() != null ? quadro4.getCodPostal() : "");
        newLine();
        
        if(quadro4.getConservatoria() != null)
            addField("Conservatória", conservatoria.getDescricao());
        
        if(quadro4.getNumRegisto() != null) {
            addField("Registo nº", quadro4.getNumRegisto() != null ? quadro4.getNumRegisto() : "");
            newLine();
        }

        // Each of the four boundaries is printed only when it has text, each on its own line.
        if(!StringUtil.isEmpty(quadro4.getNorte())) {
            addField("Norte", quadro4.getNorte());
            newLine();
        }

        if(!StringUtil.isEmpty(quadro4.getSul())) {
            addField("Sul", quadro4.getSul());
            newLine();
        }
        
        if(!StringUtil.isEmpty(quadro4.getNascente())) {
            addField("Nascente", quadro4.getNascente());
            newLine();
        }

        if(!StringUtil.isEmpty(quadro4.getPoente()))
            addField("Poente", quadro4.getPoente());
        
        addCell();
        addTable();
    }

    /**
     * Owners go into a two-column table weighted 1:9, so the left column is narrow. Each owner
     * adds a label row spanning both columns, then an empty cell in the narrow column and a
     * details cell in the wide one, which indents the details under the label.
     */
    public void renderProprietariosPdf() throws IOException, DocumentException, SQLException {
        QuadroInicial quadroInicial = (QuadroInicial) model.getAnexo(RostoModel.class).getQuadro(QuadroInicial.class.getSimpleName());
        Quadro3 quadro3 = (Quadro3) model.getAnexo(RostoModel.class).getQuadro(Quadro3.class.getSimpleName());
        
        /* Get catalogs */
        ListMap tipoProps = CatalogManager.getInstance().getCatalog("Cat_TipoProp");
        ListMap tiposDomFiscal = CatalogManager.getInstance().getCatalog("Cat_TipoDomFiscal");
        ListMap paises = CatalogManager.getInstance().getCatalog("Cat_Paises");
        ListMap duracao = CatalogManager.getInstance().getCatalog("Cat_Duracao");
        String tipoPredio = quadroInicial.getTipoPredioAvaliar();

        /* Tabelas dos Proprietários */
        float[] colWith = {1f, 9f};
        newTable(colWith, 0f, Color.black, Cell.TOP, 1f, false, 3f);
        addSectionHeader(PDFUtil.getHeaderChunk("3: Proprietários, Usufrutuários ou Superficiários do Prédio", 10F), 2);

        Iterator iterator = quadro3.getProprietarios().getList().iterator();
        while(iterator.hasNext()) {
            QuadroProprietarios_Linha imi01Prop = (QuadroProprietarios_Linha) iterator.next();

            newCell();
            // The label for the owner's unit depends on the property type: autonomous fraction,
            // building, floor or division, or lot; the same stored fraction value is printed under
            // whichever labels match.
            if (TipoPredio.isFraccaoAutonoma(tipoPredio) || TipoPredio.isPropHorizontal(tipoPredio))
                addField("Fracção Autónoma", imi01Prop.getFraccao() != null ? imi01Prop.getFraccao() : "");
            if (TipoPredio.isTerreno(tipoPredio) || TipoPredio.isPropTotalSemPartes(tipoPredio) || TipoPredio.isOutros(tipoPredio))
                addField("Prédio", imi01Prop.getFraccao() != null ? imi01Prop.getFraccao() : "");
            if (TipoPredio.isPropTotalComPartes(tipoPredio))
                addField("Andar/Divisão", imi01Prop.getFraccao() != null ? imi01Prop.getFraccao() : "");
            if (TipoPredio.isLoteamento(tipoPredio))
                addField("Lote", imi01Prop.getFraccao() != null ? imi01Prop.getFraccao() : "");
            addCell(2);
            
            addEmptyCell();

            newCell();
            addField("NIF", imi01Prop.getNif() != null ? String.valueOf(imi01Prop.getNif()) : "");
            newLine();
            Cat_TipoProp tipoProp = (Cat_TipoProp) tipoProps.get(imi01Prop.getTipoProp());
            if(tipoProp != null)
                addField("Tipo Proprietário", tipoProp.getCodigo() + " - " + tipoProp.getDescricao());
            else
                addField("Tipo Proprietário", "");
            newLine();

            // The tax domicile is resolved from its catalog; when its code equals "04" an extra
            // "Zona Franca" field shows the owner's country from Cat_Paises, or " - " if that
            // country code is unknown.
            Cat_TipoDomFiscal tipoDF = (Cat_TipoDomFiscal) tiposDomFiscal.get(imi01Prop.getTipoDomFiscal());
            if(tipoDF != null) {
                addField("Domicílio Fiscal", tipoDF.getCodigo() + " - " + tipoDF.getDescricao());
                if(tipoDF.getCodigo().equals("04")) {
                        Cat_Paises pais = (Cat_Paises) paises.get(imi01Prop.getPais());
                        String zonaFrancaLink = pais != null ? pais.getCodigo() : "";
                        String zonaFrancaDescr = pais != null ? pais.getDescricao() : "";
                        addField("Zona Franca", zonaFrancaLink + " - " + zonaFrancaDescr);
                    }
            }
            else
                addField("Domicílio Fiscal", "");
            
            newLine();
            // A missing share prints an empty value and forces a line break, so "Bem Casal" starts
            // a new line only in that case.
            addField("Parte", imi01Prop.getParte() != null ? imi01Prop.getParte().toString() : "");
            if(imi01Prop.getParte() == null)
                newLine();
            // The Boolean flag becomes " Sim" or " Não"; null prints an empty value.
            addField("Bem Casal", (imi01Prop.getBemCasal() != null ? (imi01Prop.getBemCasal().booleanValue() ? " Sim" : " Não") : ""));
            if(imi01Prop.getConjuge() != null)
                addField("Cônjuge", imi01Prop.getConjuge().longValue());
            
            // Duration is looked up only when a code is present, and its catalog description is
            // printed.
            if(!StringUtil.isEmpty(imi01Prop.getDuracao())) {
                Cat_Duracao dur = (Cat_Duracao) duracao.get(imi01Prop.getDuracao());
                addField("Duração", dur.getDescricao());
            }

            if(!StringUtil.isEmpty(imi01Prop.getAnoInicio()))
                addField("Ano Início", imi01Prop.getAnoInicio());
            
            if(!StringUtil.isEmpty(imi01Prop.getAnoFim()))
                addField("Ano Fim", imi01Prop.getAnoFim());
            
            if(imi01Prop.getNifRaiz() != null)
                addField("NIF Raiz", imi01Prop.getNifRaiz().longValue());

            addCell();
            
        }

        addTable();
    }

    /**
     * Reads the Long as a fixed-point number with four decimal digits and formats it with "."
     * thousands groups and a "," decimal separator. Example: 12345678 splits into integer "1234"
     * and decimals "5678", grouping gives "1.234", result "1.234,5678". Null returns an empty
     * string, so callers may pass absent areas directly.
     */
    private String formatBigNumbers(Long area) {
        if(area == null)
            return "";

        String areaValue = String.valueOf(area);
        String parteInteira = "0";
        String parteDecimal = "0000";

        // Left-pads short values to four digits, so 25 becomes "0025"; the integer part then stays
        // at its default "0" and the result is "0,0025".
        if(areaValue.length() <= 4)
            for(int i = areaValue.length(); i < 4; ++i) {
                areaValue = "0" + areaValue;
            }

        if(areaValue.length() > 4) {
            parteInteira = areaValue.substring(0, areaValue.length() - 4);
            parteDecimal = areaValue.substring(areaValue.length() - 4, areaValue.length());
        }

        if(areaValue.length() == 4)
            parteDecimal = areaValue;

        char[] array = parteInteira.toCharArray();
        String result = "";
        int counter = 0;

        // Walks the integer digits from right to left, inserting "." before every third digit
        // except the first one taken; for "1234567" this yields "1.234.567".
        for (int i = array.length - 1 ; i >= 0; --i) {
            if((counter % 3 == 0) && (i != array.length-1))
                result = "." + result;
            result = array[i] + result;

            ++counter;
        }

        return result + "," + parteDecimal;
    }

    /**
     * Same layout as formatBigNumbers but with two decimal digits: 123456 becomes "1.234,56" and 5
     * is padded to "05", giving "0,05". Null returns an empty string.
     */
    private String formatMoney(Long area) {
        if(area == null)
            return "";

        String areaValue = String.valueOf(area);
        String parteInteira = "0";
        String parteDecimal = "00";

        if(areaValue.length() <= 2)
            for(int i = 0; i < 2 - areaValue.length(); ++i) {
                areaValue = "0" + areaValue;
            }

        if(areaValue.length() > 2) {
            parteInteira = areaValue.substring(0, areaValue.length() - 2);
            parteDecimal = areaValue.substring(areaValue.length() - 2, areaValue.length());
        }

        if(areaValue.length() == 2)
            parteDecimal = areaValue;


        char[] array = parteInteira.toCharArray();
        String result = "";
        int counter = 0;

        for (int i = array.length - 1 ; i >= 0; --i) {
            if((counter % 3 == 0) && (i != array.length-1))
                result = "." + result;
            result = array[i] + result;

            ++counter;
        }

        return result + "," + parteDecimal;
    }

    /**
     * Formats with four decimal digits like formatBigNumbers but without thousands grouping: 12345
     * becomes "1,2345" and 250 is padded to "0250", giving "0,0250". Null returns an empty string.
     */
    private String formatPermilagem(Long permilagem) {
        if(permilagem == null)
            return "";

        String permilagemValue = String.valueOf(permilagem);
        String parteInteira = "0";
        String parteDecimal = "0000";

        if(permilagemValue.length() < 4)
            for(int i = permilagemValue.length(); i < 4; ++i) {
                permilagemValue = "0" + permilagemValue;
            }

        if(permilagemValue.length() > 4) {
            parteInteira = permilagemValue.substring(0, permilagemValue.length() - 4);
            parteDecimal = permilagemValue.substring(permilagemValue.length() - 4, permilagemValue.length());
        }

        if(permilagemValue.length() == 4)
            parteDecimal = permilagemValue;

        return parteInteira + "," + parteDecimal;
    }

    /**
     * Renders Anexo II: a summary cell with building totals spanning both columns, then for each
     * fraction a label row and an indented details cell, all in a 1:9 two-column table.
     */
    public void renderAnexoIIPdf() throws Exception, DocumentException, SQLException {
        AnexoIIModel anexoII = (AnexoIIModel) model.getAnexo(AnexoIIModel.class);
        if(anexoII == null)
            return;
        
        pt.prirotia.modelo1imi.model.anexoii.Quadro1 quadro1 = (pt.prirotia.modelo1imi.model.anexoii.Quadro1) anexoII.getQuadro(pt.prirotia.modelo1imi.model.anexoii.Quadro1.class.getSimpleName());
        ListMap afectacoes = CatalogManager.getInstance().getCatalog("Cat_CaractAfect");
        
        /* Quadro 1 */
        float[] colWith = {1f, 9f};
        // This call passes false for both cell fitting and table fitting, so unlike the owners
        // table this table is allowed to break across pages.
        newTable(colWith, 0f, Color.black, Cell.TOP, 1f, false, false, 3f);
        addSectionHeader(PDFUtil.getHeaderChunk("1: Elementos do Imóvel e Áreas Comuns", 10F), 2);
        if(quadro1 != null) {
            newCell();
            addField("Nº Pisos", quadro1.getNumPisos() != null ? String.valueOf(quadro1.getNumPisos()) : "");

            // When an area is present its value is followed by the square-metre symbol and the
            // next field stays on the same line; when it is absent an empty value is printed
            // followed by a line break.
            if(quadro1.getArealTotalTerreno() != null)
                addField("Área Total do Terreno", formatBigNumbers(quadro1.getArealTotalTerreno()), SQUARE_METER);
            else {
                addField("Área Total do Terreno", "");
                newLine();
            }

            if(quadro1.getAreaImplantacaoEdificios() != null)
                addField("Área de Implantação do(s) Edifício(s)", formatBigNumbers(quadro1.getAreaImplantacaoEdificios()), SQUARE_METER);
            else
                addField("Área de Implantação do(s) Edifício(s)", "");
            newLine();

            if(quadro1.getAreaBrutaPrivativaTotal() != null)
                addField("Área Bruta Privativa Total", formatBigNumbers(quadro1.getAreaBrutaPrivativaTotal()), SQUARE_METER);
            else
                addField("Área Bruta Privativa Total", "");
            
            addCell(2);
        }
        
        // Fractions follow the same three-cell pattern as owners: label row spanning both columns,
        // empty narrow cell, details in the wide cell.
        if(quadro1.getElementos() != null && quadro1.getElementos().getSize() > 0) {
            Iterator iterator = quadro1.getElementos().getList().iterator();
            while(iterator.hasNext()) {
                ElementosQuadro_Linha imi01Fraccao = (ElementosQuadro_Linha) iterator.next();

                newCell();
                addField("Fracção", imi01Fraccao.getFraccao() != null ? imi01Fraccao.getFraccao() : "");
                addCell(2);
                addEmptyCell();

                newCell();
                Cat_CaractAfect afectacao = (Cat_CaractAfect) afectacoes.get(imi01Fraccao.getAfectacao());
                if(afectacao != null)
                    addField("Afectação", afectacao.getCodigo() + " - " + afectacao.getDescricao());
                else {
                    addField("Afectação", "");
                    newLine();
                }
                
                if(imi01Fraccao.getAndar() != null)
                    addField("Andar", imi01Fraccao.getAndar());
                newLine();
                
                addField("Tipologia/Nº Divisões", imi01Fraccao.getTipoDiv() != null ? imi01Fraccao.getTipoDiv() : "");
                newLine();
                
                if(imi01Fraccao.getAreaTerreno() != null)
                    addField("Área do Terreno", formatBigNumbers(imi01Fraccao.getAreaTerreno()), SQUARE_METER);
                else {
                    addField("Área do Terreno", "");
                    newLine();
                }
                
                if(imi01Fraccao.getAreaBrutaDep() != null) {
                    addField("Área Bruta Dependente", formatBigNumbers(imi01Fraccao.getAreaBrutaDep()), SQUARE_METER);
                    newLine();
                }
                else {
                    addField("Área Bruta Dependente", "");
                    newLine();
                }
                
                if(imi01Fraccao.getAreaBrutaPriv() != null)
                    addField("Área Bruta Privativa", formatBigNumbers(imi01Fraccao.getAreaBrutaPriv()), SQUARE_METER);
                else {
                    addField("Área Bruta Privativa", "");
                    newLine();
                }
                
                // Permilagem is formatted with four decimal digits through formatPermilagem, with
                // an empty value when null.
                addField("Permilagem", imi01Fraccao.getPermilagem() != null ? formatPermilagem(imi01Fraccao.getPermilagem()) : "");
                newLine();

                // Quality and comfort elements are stored as one comma-separated string of codes;
                // each code is expanded through the catalog by renderElementosQC.
                String[] elementosQC = null;
                if(imi01Fraccao.getElementos() != null)
                    elementosQC = imi01Fraccao.getElementos().split(",");
                
                if(elementosQC != null && elementosQC.length > 0)
                    addField("Elemento(s) de Qualidade e Conforto", renderElementosQC(elementosQC));

                addCell();
            }
        }
        addTable();
    }

    /**
     * Renders Anexo III with one block per lot using the same label row, empty cell and details
     * cell layout; unlike Anexo II the table is created with cell fitting enabled through the
     * seven-argument overload.
     */
    public void renderAnexoIIIPdf() throws Exception, DocumentException, SQLException {
        AnexoIIIModel anexoIII = (AnexoIIIModel) model.getAnexo(AnexoIIIModel.class);
        if(anexoIII == null)
            return;
        
        pt.prirotia.modelo1imi.model.anexoiii.Quadro1 quadro1 = (pt.prirotia.modelo1imi.model.anexoiii.Quadro1) anexoIII.getQuadro(pt.prirotia.modelo1imi.model.anexoiii.Quadro1.class.getSimpleName());
        
        float[] colWith = {1f, 9f};
        newTable(colWith, 0f, Color.black, Cell.TOP, 1f, false, 3f);
        addSectionHeader(PDFUtil.getHeaderChunk("1: Elementos do Loteamento", 10F), 2);
        Iterator iterator = quadro1.getLoteamentosQuadro().getList().iterator();
        while(iterator.hasNext()) {
            LoteamentosQuadro_Linha imi01Lote = (LoteamentosQuadro_Linha) iterator.next();
            
            newCell();
            addField("Lote", imi01Lote.getNumLote() != null ? imi01Lote.getNumLote() : "");
            addCell(2);
            addEmptyCell();

            newCell();
            if(imi01Lote.getAreaTerreno() != null)
                addField("Área Total do Terreno", formatBigNumbers(imi01Lote.getAreaTerreno()), SQUARE_METER);
            else {
                addField("Área Total do Terreno", "");
                newLine();
            }
            
            if(imi01Lote.getAreaImpl() != null) {
                addField("Área de Implantação do Prédio", formatBigNumbers(imi01Lote.getAreaImpl()), SQUARE_METER);
                newLine();
            }
            else {
                addField("Área de Implantação do Prédio", "");
                newLine();
            }
            
            if(imi01Lote.getAreaBruta() != null)
                addField("Área Bruta de Construção", formatBigNumbers(imi01Lote.getAreaBruta()), SQUARE_METER);
            else {
                addField("Área Bruta de Construção", "");
                newLine();
            }
            
            if(imi01Lote.getAreaBrutaDependente() != null)
                addField("Área Bruta Dependente", formatBigNumbers(imi01Lote.getAreaBrutaDependente()), SQUARE_METER);
            else
                addField("Área Bruta Dependente", "");
            newLine();

            // The boundaries get a plain-font heading; the stored east and west values (Nascente
            // and Poente) are printed under the labels "Este" and "Oeste".
            addChunk(new Chunk("Confrontações:", normalText));
            newLine();
            
            addField("Norte", imi01Lote.getNorte() != null ? imi01Lote.getNorte() : "");
            newLine();
            addField("Sul", imi01Lote.getSul() != null ? imi01Lote.getSul() : "");
            newLine();
            addField("Este", imi01Lote.getNascente() != null ? imi01Lote.getNascente() : "");
            newLine();
            addField("Oeste", imi01Lote.getPoente() != null ? imi01Lote.getPoente() : "");
            addCell();
        }
        addTable();
    }
    
    /**
     * Renders quadro 5 as a two-column table of equal widths: a header spanning both columns, then
     * a left and a right cell of fields whose set depends on the property type, and finally an
     * optional quality and comfort row.
     */
    public void renderTipoPredioPdf() throws Exception, DocumentException, SQLException {
      	QuadroInicial quadroInicial = (QuadroInicial) model.getAnexo(RostoModel.class).getQuadro(QuadroInicial.class.getSimpleName());
      	String tipoPredio = quadroInicial.getTipoPredioAvaliar();
        Quadro5 quadro5 = (Quadro5) model.getAnexo(RostoModel.class).getQuadro(Quadro5.class.getSimpleName());
        float[] colWith = {1f, 1f};
        newTable(colWith);
        
        ListMap afectacoes = CatalogManager.getInstance().getCatalog("Cat_CaractAfect");
        Cat_CaractAfect afectacao = (Cat_CaractAfect) afectacoes.get(quadro5.getAfectacao());
        ListMap tipos = CatalogManager.getInstance().getCatalog("Cat_CaractTipo");
        // Stays null unless the matching branch assigns it, which only the fraction,
        // total-property-without-parts and "other" branches do; for land for construction no
        // quality row is added.
        String[] elementosQC = null;
        
        // 1.1 Fraccao Autonoma
        if (TipoPredio.isFraccaoAutonoma(tipoPredio)) {
            addSectionHeader(PDFUtil.getHeaderChunk("5: Fracção Autónoma de Prédio em Regime de Propriedade Horizontal", 10F), 2);
            newCell();
            if(afectacao != null)
                addField("Afectação", afectacao.getCodigo() + " - " + afectacao.getDescricao());
            else
                addField("Afectação", "");
            newLine();
            addField("Tipologia/Nº de Divisões", quadro5.getNumDivisoes() != null ? quadro5.getNumDivisoes() : "");
            newLine();
            addField("Andar", quadro5.getAndar() != null ? quadro5.getAndar() : "");
            newLine();
            // No null checks are needed on the areas because formatBigNumbers returns an empty
            // string for null.
            addField("Área Total do Terreno", formatBigNumbers(quadro5.getAreaTotal()), SQUARE_METER);
            newLine();
            addField("Área do Terreno Integrante da Fracção", formatBigNumbers(quadro5.getAreaIntegranteFraccao()), SQUARE_METER);
            newLine();

            addCell();
            newCell();
            addField("Área de Implantação do Prédio", formatBigNumbers(quadro5.getAreaImplantacao()), SQUARE_METER);
            newLine();
            addField("Área Bruta Dependente", formatBigNumbers(quadro5.getAreasBrutasDep()), SQUARE_METER);
            newLine();
            addField("Área Bruta Privativa", formatBigNumbers(quadro5.getAreaBrutaPrivativa()), SQUARE_METER);
            newLine();
            addField("Permilagem da Fracção", formatPermilagem(quadro5.getPermilagem()));
            
            addCell();
            
            // A null element string becomes an empty array, so the quality row is still printed
            // but with an empty value, since renderElementosQC returns "" for length zero.
            if(quadro5.getElemsQualConf() != null)
                elementosQC = quadro5.getElemsQualConf().split(",");
            else
                elementosQC = new String[0];
        }
        
        // 1.2 Terreno
        if (TipoPredio.isTerreno(tipoPredio)) {
        	addSectionHeader(PDFUtil.getHeaderChunk("5: Terreno para Construção", 10F), 2);
            newCell();
            addField("Área Total do Terreno", formatBigNumbers(quadro5.getAreaTotal()), SQUARE_METER);
            newLine();
            addField("Área de Implantação do Prédio", formatBigNumbers(quadro5.getAreaImplantacao()), SQUARE_METER);
            
            addCell();
            newCell();
            addField("Área Bruta de Construção", formatBigNumbers(quadro5.getAreaBrutaContrucao()), SQUARE_METER);
            newLine();
            addField("Área Bruta Dependente", formatBigNumbers(quadro5.getAreasBrutasDep()), SQUARE_METER);
            
            addCell();
        }
        
        // 1.3 Predio em Prop. Total sem Andares nem Div. Suscetiveis de Util. Independente
        if (TipoPredio.isPropTotalSemPartes(tipoPredio)) {
            addSectionHeader(PDFUtil.getHeaderChunk("5: Prédio em Prop. Total sem Andares nem Div. Susceptíveis de Util. Independente", 10F), 2);
            newCell();
            if(afectacao != null)
                addField("Afectação", afectacao.getCodigo() + " - " + afectacao.getDescricao());
            else
                addField("Afectação", "");
            newLine();

            addField("Nº de Pisos", quadro5.getNumPisos() != null ? quadro5.getNumPisos() : "");
            newLine();
            addField("Tipologia/Nº de Divisões", quadro5.getNumDivisoes() != null ? quadro5.getNumDivisoes() : "");
            newLine();
            addField("Área Total do Terreno", formatBigNumbers(quadro5.getAreaTotal()), SQUARE_METER);
            newLine();
            
            addCell();
            newCell();
            addField("Área de Implantação do Prédio", formatBigNumbers(quadro5.getAreaImplantacao()), SQUARE_METER);
            newLine();
            addField("Área Bruta Dependente", formatBigNumbers(quadro5.getAreasBrutasDep()), SQUARE_METER);
            newLine();
            addField("Área Bruta Construção", formatBigNumbers(quadro5.getAreaBrutaContrucao()), SQUARE_METER);
            newLine();
            addField("Área Bruta Privativa", formatBigNumbers(quadro5.getAreaBrutaPrivativa()), SQUARE_METER);
            
            addCell();
            
            if(quadro5.getElemsQualConf() != null)
                elementosQC = quadro5.getElemsQualConf().split(",");
            else
                elementosQC = new String[0];
        }
        
        // 1.4 Outro
        if (TipoPredio.isOutros(tipoPredio)) {
            addSectionHeader(PDFUtil.getHeaderChunk("5: Tipo de Prédio: Outro", 10F), 2);
            newCell();
            Cat_CaractTipo tipo = (Cat_CaractTipo) tipos.get(quadro5.getTipo());
            if(tipo != null)
                addField("Tipo de Prédio", tipo.getCodigo() + " - " + tipo.getDescricao());
            else
                addField("Tipo de Prédio", "");
            newLine();
            addField("Nº de Pisos", quadro5.getNumPisos() != null ? quadro5.getNumPisos() : "");
            newLine();
            addField("Tipologia/Nº de Divisões", quadro5.getNumDivisoes() != null ? quadro5.getNumDivisoes() : "");
            newLine();
            addField("Área Total do Terreno", formatBigNumbers(quadro5.getAreaTotal()), SQUARE_METER);
            newLine();
            addField("Área de Implantação do Prédio", formatBigNumbers(quadro5.getAreaImplantacao()), SQUARE_METER);
            newLine();
            addCell();
            newCell();
            // The right-hand cell of the "other" layout starts with a line break, which shifts its
            // fields one line down relative to the left cell.
            newLine();
            addField("Área Bruta Dependente", formatBigNumbers(quadro5.getAreasBrutasDep()), SQUARE_METER);
            newLine();
            addField("Área Bruta Construção", formatBigNumbers(quadro5.getAreaBrutaContrucao()), SQUARE_METER);
            newLine();
            addField("Área Bruta Privativa", formatBigNumbers(quadro5.getAreaBrutaPrivativa()), SQUARE_METER);
            newLine();
            // The amount is printed with two decimal digits and the euro symbol in front of the
            // value, because addField draws the symbol before the value for the EURO marker.
            addField("Custo Construção + Valor Terreno", formatMoney(quadro5.getCustoConstVTerreno()), EURO);
            
            addCell();
            
            if(quadro5.getElemsQualConf() != null)
                elementosQC = quadro5.getElemsQualConf().split(",");
            else
                elementosQC = new String[0];
        }
    		
        if(elementosQC != null) {
            newCell();
            addField("Elemento(s) de Qualidade e Conforto", renderElementosQC(elementosQC));
            addCell(2);
        }

        addTable();
    }    	
    
    /**
     * Renders section 6 with the relevant dates in a two-column table; each date prints through
     * formatDate, or as an empty value when null.
     */
    public void renderOutrosElemPdf() throws Exception, DocumentException, SQLException {
    	QuadroInicial quadroInicial = (QuadroInicial) model.getAnexo(RostoModel.class).getQuadro(QuadroInicial.class.getSimpleName());
        Quadro6 quadro6 = (Quadro6) model.getAnexo(RostoModel.class).getQuadro(Quadro6.class.getSimpleName());
        String tipoPredio = quadroInicial.getTipoPredioAvaliar();
        
        /* Tabela outros elementos */
        float[] colWith = {1f, 1f};
        newTable(colWith);

	    addSectionHeader(PDFUtil.getHeaderChunk("6: Outros Elementos", 10F), 2);
	    newCell();
	
	    // Licence-of-use and works-completion dates are left out for subdivisions and land for
	    // construction, leaving only the urban-conversion date in the first cell.
	    if(!TipoPredio.isLoteamento(tipoPredio) && !TipoPredio.isTerreno(tipoPredio)) {
		    addField("Data da Licença de Utilização", quadro6.getDtLicencaUtilizacao() == null ? "" : quadro6.getDtLicencaUtilizacao().formatDate());
		    newLine();
		    addField("Data de Conclusão das Obras", quadro6.getDtConclusaoObras() == null ? "" : quadro6.getDtConclusaoObras().formatDate());
		    newLine();
	    }
	    	    
        addField("Data de Passagem a Urbano", quadro6.getDtPassagemUrbano() == null ? "" : quadro6.getDtPassagemUrbano().formatDate());
	    
        addCell();
	
	    // The second cell, with occupation date, construction start, fact date and age, is added
	    // only for types other than subdivision and land for construction.
	    if(!TipoPredio.isLoteamento(tipoPredio) && !TipoPredio.isTerreno(tipoPredio)) {
		    newCell();
		    addField("Data de Ocupação", quadro6.getDtOcupacao() == null ? "" : quadro6.getDtOcupacao().formatDate());
		    newLine();
		    addField("Início da Construção da Obra", quadro6.getInicioContrucaoObra() == null ? "" : quadro6.getInicioContrucaoObra().formatDate());
		    newLine();
	        addField("Data do Facto", quadro6.getDtFacto() == null ? "" : quadro6.getDtFacto().formatDate());
	        newLine();
		    // The age is parsed as an integer to choose the unit: "1" prints "1 ano", "12" prints
		    // "12 anos". A non-numeric age makes Integer.parseInt throw NumberFormatException,
		    // which stops the rendering.
		    addField("Idade do prédio", !StringUtil.isEmpty(quadro6.getIdadePredio()) 
		    							? quadro6.getIdadePredio() + (Integer.parseInt(quadro6.getIdadePredio()) > 1 ? " anos" : " ano")
		    							: "");
		    addCell();
	    }
        
        addTable();
    }

    /**
     * Renders section 7 as two cells of the attached-document values; which documents are listed
     * depends on the has predicates below, each tested against the same property-type code.
     */
    public void renderDocAnexosPdf() throws Exception, DocumentException, SQLException {
        float[] colWith = {1f, 1f};
        newTable(colWith);
        addSectionHeader(PDFUtil.getHeaderChunk("7: Documentos Anexos", 10F), 2);
        
        QuadroInicial quadroInicial = (QuadroInicial) model.getAnexo(RostoModel.class).getQuadro(QuadroInicial.class.getSimpleName());
        String tipoPredio = quadroInicial.getTipoPredioAvaliar();
        Quadro7 quadro7 = (Quadro7) model.getAnexo(RostoModel.class).getQuadro(Quadro7.class.getSimpleName());
        newCell();

        if (hasLicUtil(tipoPredio)) {
		    addField("Licença de Utilização", quadro7.getLicencaUtilizacao());
		    newLine();
        }

        if (hasEscrituraPropHoriz(tipoPredio)) {
	        addField("Escritura de Propriedade Horizontal", quadro7.getEscrituraPropHorizontal());
		    newLine();
        }
        
        if (hasAlvLicConst(tipoPredio)) {
	        addField("Alvará de Licença de Construção", quadro7.getAlvaraLicenca());
	        newLine();
        }
        
        addField("Planta(s) de Localização / Croquis", quadro7.getPlantasLocalizacaoCroquis());
        newLine();

        if (hasPlantaImpl(tipoPredio)) {
	        addField("Planta de Implantação do(s) Edificio(s)", quadro7.getPlantaImplantacaoEdificios());
	        newLine();
        }

        addField("Projecto ou Viabilidade Construtiva", quadro7.getProjectoViabilidadeConstrutiva());
        addCell();
        
        newCell();
        addField("Planta(s) do(s) edifício(s)", quadro7.getPlantasEdificios());
        newLine();
        
        if (hasAlvLoteamento(tipoPredio)) {
	        addField("Alvará de Loteamento", quadro7.getAlvaraLoteamento());
	        newLine();
        }

        if (hasContrArrend(tipoPredio)) {
        	addField("Contrato(s) de Arrendamento", quadro7.getContratosArrendamento());
	        newLine();
        }

        addField("Anexo I", quadro7.getAnexoI());
        newLine();

        if (hasAnexoII(tipoPredio)) {
	        addField("Anexo II", quadro7.getAnexoII());
	        newLine();
        }

        if (hasAnexoIII(tipoPredio)) {
	        addField("Anexo III", quadro7.getAnexoIII());
	        newLine();
        }
        
        addCell();
        addTable();
    }

    private void renderProcessosActRenda() throws Exception, DocumentException {
    }

    /**
     * Licence of use is listed for every type except land for construction and subdivision;
     * hasContrArrend applies the identical rule to lease contracts.
     */
    private boolean hasLicUtil(String tipoPredio) {
    	return !(TipoPredio.isTerreno(tipoPredio) || TipoPredio.isLoteamento(tipoPredio));
    }
    
    private boolean hasEscrituraPropHoriz(String tipoPredio) {
    	return TipoPredio.isFraccaoAutonoma(tipoPredio) || TipoPredio.isPropHorizontal(tipoPredio);
    }
    
    /**
     * The construction licence permit is listed only for land for construction, subdivision and
     * horizontal property.
     */
    private boolean hasAlvLicConst(String tipoPredio) {
    	return TipoPredio.isTerreno(tipoPredio) || TipoPredio.isLoteamento(tipoPredio) || TipoPredio.isPropHorizontal(tipoPredio);
    }
    
    /**
     * The building implantation plan is listed for every type except land for construction.
     */
    private boolean hasPlantaImpl(String tipoPredio) {
    	return !TipoPredio.isTerreno(tipoPredio);
    }

    private boolean hasAlvLoteamento(String tipoPredio) {
    	return TipoPredio.isLoteamento(tipoPredio);
    }

    private boolean hasContrArrend(String tipoPredio) {
    	return !(TipoPredio.isTerreno(tipoPredio) || TipoPredio.isLoteamento(tipoPredio));
    }

    /**
     * Matches the condition addData uses to render Anexo II, so the Anexo II document entry
     * appears for the same two property types.
     */
    private boolean hasAnexoII(String tipoPredio) {
    	return TipoPredio.isPropHorizontal(tipoPredio) || TipoPredio.isPropTotalComPartes(tipoPredio);
    }
    
    private boolean hasAnexoIII(String tipoPredio) {
    	return TipoPredio.isLoteamento(tipoPredio);
    }
    
    // PRIVATE

    private void addSectionHeader(Chunk chunk) throws DocumentException {
        addSectionHeader(chunk, 1);
    }

    /**
     * Sets 2-point padding on the current table and adds the heading in a boxed cell with a
     * 0.5-point border, centred both ways and spanning colSpan columns; it must follow a newTable
     * call.
     */
    private void addSectionHeader(Chunk chunk, int colSpan) throws DocumentException {
        _table.setPadding(2f);

        Cell c = new Cell(chunk);
        c.setBorderWidth(0.5f);
        addCell(c, colSpan, 1, Cell.ALIGN_MIDDLE, Cell.ALIGN_MIDDLE, Cell.BOX);
    }
    
    private void addAnexoHeader(Chunk chunk) throws DocumentException {
        addAnexoHeader(chunk, 1);
    }

    /**
     * Like addSectionHeader but with a 1-point border and centred defaults set on the whole table,
     * so later cells in the same table are centred too.
     */
    private void addAnexoHeader(Chunk chunk, int colSpan) throws DocumentException {
        _table.setPadding(2f);
        _table.setDefaultHorizontalAlignment(Cell.ALIGN_CENTER);
        _table.setDefaultVerticalAlignment(Cell.ALIGN_CENTER);
        
        Cell c = new Cell(chunk);
        c.setBorderWidth(1f);
        c.setHorizontalAlignment(Cell.ALIGN_CENTER);
        addCell(c, colSpan, 1, Cell.ALIGN_CENTER, Cell.ALIGN_MIDDLE, Cell.BOX);
    }

    /**
     * Builds a default single-column table and places title and subtitle as consecutive
     * normal-font chunks in one cell, centred at the top.
     */
    private void addWarning(String title, String subtitle) throws DocumentException {
        newTable();
        _table.setDefaultHorizontalAlignment(Cell.ALIGN_CENTER);
        _table.setDefaultVerticalAlignment(Cell.ALIGN_TOP);

        Cell cell = new Cell();
        cell.add(new Chunk(title, normalText));
        cell.add(new Chunk(subtitle, normalText));
        _table.addCell(cell);
        cell.setBorder(Cell.NO_BORDER);
      
        addTable();
    }

    /**
     * Builds a two-column header weighted 2:3: the left cell holds the ministry and directorate
     * names in bold with only a right border, and the right cell holds the title at 8 points and
     * the subtitle at 7 points.
     */
    private void addDocumentHeader(String title, String subtitle) throws DocumentException {

        float[] colWith = {2f, 3f};
        newTable(colWith, 1f, Color.black, Cell.NO_BORDER, 0.5f, false, 2);
        _table.setDefaultHorizontalAlignment(Cell.ALIGN_CENTER);
        _table.setDefaultVerticalAlignment(Cell.ALIGN_TOP);

        Cell cell = new Cell();
        cell.add(new Chunk(EMPTYLINE + "MINISTÉRIO DAS FINANÇAS\n", boldText9));
        cell.add(new Chunk("DIRECÇÃO GERAL DOS IMPOSTOS", boldText8));
        cell.setBorder(Cell.RIGHT);
        _table.addCell(cell);

        cell = new Cell(PDFUtil.getHeaderChunk(title, 8f));
        cell.add(new Chunk("\n"));
        cell.add(PDFUtil.getHeaderChunk(subtitle, 7f));
        _table.addCell(cell);
        
        addTable();
    }

    /**
     * Turns element codes into catalog lines of "code - description". Example: codes {"x", "y"}
     * give a newline and indent, then x's line, then a newline and indent, then y's line, with no
     * separator after the last entry. An empty array returns "".
     */
    private String renderElementosQC(String[] elementosQC) throws SQLException {

        if(elementosQC.length <= 0)
            return "";

        // The leading newline plus spaces makes the list start below the field label and indents
        // every entry by the same amount.
        String ln = "\n                     ";

        StringBuffer  elementosQCStr = new StringBuffer(ln);

        ListMap elementosQualConf = CatalogManager.getInstance().getCatalog("Cat_ElemQualConf");

        int i = 0;

        for (String elementoCod : elementosQC) {
            Cat_ElemQualConf elemento = (Cat_ElemQualConf) elementosQualConf.get(elementoCod);
            elementosQCStr.append(elemento.getCodigo()).append(" - ").append(elemento.getDescricao());
            if(i < elementosQC.length - 1)
                elementosQCStr.append(ln);
            ++i;
        }

        return elementosQCStr.toString();
    }
    
    /**
     * Draws "m" followed by a smaller "2" raised by 5 points, forming a superscript square-metre
     * symbol, then two spaces that separate it from the next field.
     */
    private void addSquareMeter() {
        Chunk meter = new Chunk("m", boldText9);
        Chunk square = new Chunk("2", boldText5);
        Chunk space = new Chunk("  ", boldText9);
        square.setTextRise(5f);

        addChunk(meter);
        addChunk(square);
        addChunk(space);
    }
    
    /**
     * Adds the euro sign by its Unicode escape in bold 9 points, followed by one space before the
     * value.
     */
    private void addEuroSymbol() {
        Chunk meter = new Chunk("\u20AC", boldText9);
        Chunk space = new Chunk(" ", boldText9);
        
        addChunk(meter);
        addChunk(space);
    }

    /**
     * Primitive numbers go through String.valueOf and then the String overload, so they always
     * print.
     */
    private void addField(String name, long value) {
        addField(name, String.valueOf(value));
    }

    /**
     * A count left empty (null) prints blank.
     */
    private void addField(String name, Integer value) {
        addField(name, value != null ? String.valueOf(value) : "");
    }

    /**
     * Appends a line-break chunk to the current phrase; it adds no table row and needs newCell to
     * have been called.
     */
    private void newLine() {
        addChunk(new Chunk("\n"));
    }

    private void addField(String name, String value) {
        addField(name, value, null);
    }

    /**
     * Writes "name: " in normal font and "value " in bold, both using this renderer as split
     * character. Callers substitute "" for absent values, since string concatenation would
     * otherwise print the text "null".
     */
    private void addField(String name, String value, String metric) {

        Chunk chunkName = new Chunk(name + ": ", normalText);
        chunkName.setSplitCharacter(this);

        Chunk chunkValue = new Chunk(value + " ", boldText9);
        chunkValue.setSplitCharacter(this);
        
        addChunk(chunkName);
        // For EURO the symbol goes before the value, and metric is cleared so the trailing-space
        // branch below still runs.
        if(metric != null && metric.equals(EURO)) {
            addEuroSymbol();
            metric = null;
        }
        addChunk(chunkValue);
        if(metric != null && metric.equals(SQUARE_METER))
            addSquareMeter();
            
        // Without a unit a plain space is appended to separate this field from the next one on the
        // same line; after a square-metre symbol no extra space is added because addSquareMeter
        // already adds two.
        if(metric == null)
            addChunk(new Chunk(" "));
    }

    private void addChunk(Chunk c) {
        _phrase.add(c);
    }

    private void newCell() {
        _phrase = new Phrase();
    }

    /**
     * Adds a cell holding only a line break; the sections use it to fill the narrow left column so
     * the details cell lands in the wide column.
     */
    private void addEmptyCell() throws BadElementException {
        newCell();
        newLine();
        addCell();
    }

    private void addCell() throws BadElementException {
        addCell(1);
    }

    /**
     * Wraps the current phrase in a new Cell spanning colSpan columns; each cell should begin with
     * its own newCell so content does not continue into the previous phrase.
     */
    private void addCell(int colSpan) throws BadElementException {
        addCell(new Cell(_phrase), colSpan);
    }
    
    private void addCell(Cell cell, int colSpan) {
        cell.setColspan(colSpan);
        _table.addCell(cell);
    }

    /**
     * Sets ascender and descender use both from one flag and also sets the cell leading before
     * adding the cell to the current table.
     */
    public void addCell(Cell cell, int colSpan, int rowSpan, int horizAlign, int vertAlign, int border,
            boolean noDescenderAscender, float leading) {

        cell.setUseAscender(noDescenderAscender);
        cell.setUseDescender(noDescenderAscender);
        cell.setColspan(colSpan);
        cell.setRowspan(rowSpan);
        cell.setBorder(border);
        cell.setHorizontalAlignment(horizAlign);
        cell.setVerticalAlignment(vertAlign);
        cell.setLeading(leading);
        _table.addCell(cell);
    }
    
    /**
     * Always enables ascender and descender use, which keeps header text vertically centred within
     * the box border drawn by the header helpers.
     */
    private void addCell(Cell cell, int colSpan, int rowSpan, int horizAlign, int vertAlign, int border) {
        cell.setColspan(colSpan);
        cell.setRowspan(rowSpan);
        cell.setBorder(border);
        cell.setUseAscender(true);
        cell.setUseDescender(true);
        cell.setHorizontalAlignment(horizAlign);
        cell.setVerticalAlignment(vertAlign);
        _table.addCell(cell);
    }

    public void addCell(Cell cell, int colSpan, int rowSpan, int horizAlign, int vertAlign, int border,
            boolean useAscenderAndDescender) {

        cell.setUseAscender(useAscenderAndDescender);
        cell.setUseDescender(useAscenderAndDescender);
        cell.setColspan(colSpan);
        cell.setRowspan(rowSpan);
        cell.setBorder(border);
        cell.setHorizontalAlignment(horizAlign);
        cell.setVerticalAlignment(vertAlign);
        _table.addCell(cell);
    }

    /**
     * Appends the current table to the document; the table is not cleared, so a section's later
     * cells must not be added after this call.
     */
    private void addTable() throws DocumentException {
        _document.add(_table);
    }

    /**
     * An empty width array makes the full overload create a single-column table with no explicit
     * widths.
     */
    private void newTable() throws DocumentException {
        newTable(new float[0]);
    }
    
    /**
     * A white, borderless single-column table with no cell borders, used for spacers and anexo
     * titles so they draw no lines.
     */
    private void newBlankTable() throws DocumentException {
        newTable(new float[0], 0f, Color.white, Cell.NO_BORDER, 0f, true, true, 3f);
    }
    
    /**
     * Defaults shared by most sections: black colour, top-only 0-width cell borders, cell and
     * table fitting enabled and 3 points of spacing.
     */
    private void newTable(float[] colWith) throws DocumentException {
        newTable(colWith, 0f, Color.black, Cell.TOP, 0f, true, true, 3f);
    }
    
    /**
     * Always enables cell fitting; only the eight-argument overload lets a caller turn it off, as
     * renderAnexoIIPdf does.
     */
    private void newTable(float[] colWith, float borderWith, Color color, int defaultCellBorder, float defaultCellBorderWith, boolean fitToPage, float spacing) throws DocumentException {
        newTable(colWith, borderWith, color, defaultCellBorder, defaultCellBorderWith, true, fitToPage, spacing, 0f);
    }

    private void newTable(float[] colWith, float borderWith, Color color, int defaultCellBorder, float defaultCellBorderWith, boolean cellsFitToPage, boolean fitToPage, float spacing) throws DocumentException {
        newTable(colWith, borderWith, color, defaultCellBorder, defaultCellBorderWith, cellsFitToPage, fitToPage, spacing, 0f);
    }
    
    /**
     * Every overload ends here with offset 0. The column count is the width array length, or 1
     * when it is empty.
     */
    private void newTable(float[] colWith, float borderWith, Color color, int defaultCellBorder, float defaultCellBorderWith, boolean cellsFitToPage, boolean fitToPage, float spacing, float offset) throws DocumentException {
        _table = new Table(colWith.length != 0 ? colWith.length : 1);
        _table.setBorderWidth(borderWith);
        _table.setBorderColor(color);
        _table.setDefaultCellBorder(defaultCellBorder);
        _table.setDefaultCellBorderWidth(defaultCellBorderWith);
        _table.setCellsFitPage(cellsFitToPage);
        _table.setTableFitsPage(fitToPage);
        _table.setSpacing(spacing);
        _table.setOffset(offset);
        
        // Widths are relative weights: {1f, 9f} gives the first column a tenth of the table width
        // and the second nine tenths.
        if(colWith.length != 0)
            _table.setWidths(colWith);
    }

    // SplitCharacter
    public boolean isSplitCharacter(char c) {
        // A non-space character never allows a break. The first space this renderer is ever asked
        // about returns false and sets the flag; every space after that returns true for the rest
        // of the renderer's life, since nothing resets the flag.
        if(c == ' ' && _splitCharacter == true)
            return true;
        if(c == ' ')
            _splitCharacter = true;
        return false;
    }

    /**
     * Passes the character at the current position to isSplitCharacter(char), which decides the
     * break point.
     */
    @Override
    public boolean isSplitCharacter(int start, int current, int end, char[] cc, PdfChunk[] ck) {
        // Only the character at the current position is considered; the start and end bounds and
        // the chunk array are ignored.
        return isSplitCharacter(cc[current]);
    }
    
}
