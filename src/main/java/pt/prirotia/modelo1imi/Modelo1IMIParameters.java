/*
 * Holds the application's configuration, read from a properties resource, together with the
 * constants for property types, delivery modes, delivery types and parameter keys. load builds the
 * one shared instance that instance() returns. The getters read keys through the SimpleParameters
 * base and fall back to built-in defaults when a key is absent. Lists of motives and sub-motives
 * are kept as comma-separated text and split into arrays; their defaults depend on internet versus
 * intranet access and on the property type.
 */
package pt.prirotia.modelo1imi;

import java.awt.Color;
import java.awt.Frame;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import pt.opensoft.util.DateTime;
import pt.opensoft.util.SimpleParameters;
import pt.opensoft.util.StringUtil;
import pt.opensoft.util.SystemParameters;

public class Modelo1IMIParameters extends SimpleParameters {
    /**
     * Null until load runs; instance() returns whatever was last assigned here.
     */
    private static Modelo1IMIParameters instance = null;
    
    // acessos
    public static final boolean INTERNET = true;
    public static final boolean INTRANET = false;
    
    /**
     * Passed as tipoPredio to the motive getters to ask for the full list; the property-type codes
     * below are the other cases those getters switch on.
     */
    public static final int ALL = -1;

    // Tipos de prédio
    public static final int FRACCAO_AUTONOMA = 1;
    public static final int TERRENO_CONSTRUCAO = 2;
    public static final int LOTEAMENTO_TERRENO_CONSTRUCAO = 3;
    public static final int PREDIO_PH_SEM_ANDARES = 4;
    public static final int PREDIO_REGIME_PH = 5;
    public static final int PREDIO_PH_COM_ANDARES = 6;
    public static final int OUTRO = 7;

    // modo de entrega    
    public static final String MODO_ENTREGA = "ModoEntrega";
    /**
     * Values for the MODO_ENTREGA key; the application stores APPLICATION there as the string "2".
     */
    public static final int APPLET = 1;
    public static final int APPLICATION = 2;
    public static final int UPLOAD = 3;
    
    public static final String TIPO_ENTREGA = "TipoEntrega";
    /**
     * Values for the TIPO_ENTREGA key; main falls back to CONTRIBUINTE when no type is given.
     */
    public static final String SF = "SF";
    public static final String CONTRIBUINTE = "I";
    public static final String CONSERVATORIA = "C";
    
    public static final String PARAM_READONLY = "PARAM_READONLY";
    
    public static final String PARAM_IS_INTERNET = "PARAM_IS_INTERNET";
    public static final String PARAM_IS_PROD = "PARAM_IS_PROD";
    public static final String PARAM_WARNINGS = "warnings";

    /**
     * Set by the application's main to its own frame before start runs.
     */
    public static Frame MAINFRAME;

    public static final String PEDIDO_NRAU = "PedidoNRAU";
    public static final String NUM_PROC_NRAU = "NumProcNrau";
    public static final String TIPO_CONTRATO = "TipoContrato";
    public static final String FRACCAO_NRAU = "FraccaoNrau";
    public static final String SUBMOTIVO6_10 = "Submotivo6_10";
    public static final String IMI01_ALTERAR_IND_AMB_NRAU = "IMI01AlterarIndAmbNRAU";
    public static final String DECL = "decl";
    public static final String APP_NAME = "Modelo1IMI";
    public static final String VALIDATE_FIELDS = "ValidateFields";
    public static final String DADOS_DECLARACAO = "DadosDeclaracao";

    public static synchronized Modelo1IMIParameters instance() {
        return Modelo1IMIParameters.instance;
    }
    
    /**
     * getResourceAsStream resolves a name without a leading slash relative to this class's
     * package. Each call replaces the shared instance.
     */
    public static void load(String parametersFileName) {
        InputStream paramInput = Modelo1IMIParameters.class.getResourceAsStream(parametersFileName);
        Modelo1IMIParameters.instance = new Modelo1IMIParameters(paramInput);
    }
    
    public Modelo1IMIParameters(InputStream paramInput) {
        read(paramInput);
    }
    
    /**
     * Reads a further resource into this same instance, whereas load builds a new one.
     */
    public void add(String parametersFileName) {
        read(Modelo1IMIParameters.class.getResourceAsStream(parametersFileName));
    }

    public String getDefaultLocaleName() {
        return getString("default.locale", SystemParameters.DEFAULT_LOCALE_NAME);
    }

    public String getAppName() {
        return APP_NAME;
    }
    
    public String getAppInternalVersion() {
    	return getString("app.internal.version","v2010");
    }
    
    public String getAppVersion() {
        return getString("app.version");
    }
    
    public String getAppVersionDate() {
        return getString("app.date");
    }        
    
    /**
     * Defaults to true, so without the key the client counts as a test environment;
     * isProdEnvironement is just the negation.
     */
    public boolean isTestEnvironment() {
        return getBoolean("modelo1.isTesteEnvironment",true);
    }
    
    public boolean isProdEnvironement() {
        return !isTestEnvironment();
    }
    
    public String getUrlSubmitProd() {
        return getString("url.submit.prod", "www.google.com");
    }

    public String getUrlSubmitTest() {
        return getString("url.submit.test", "www.google.com");
    }
    
    
    public String getFileVersion() {
        return "1";
    }
    
    public String getInfoPanelName() {
        return "Info";
    }

    public Color getAnalyzingStateColor() {
        return getColor("analyzing.state.color", new Color(250,255,150));
    }

    
    /**
     * Without the key the given default is returned. Otherwise the value must hold three
     * comma-separated integers, e.g. "200,100,50" gives Color(200,100,50). Fewer parts make
     * getIndexedInt throw, and a channel outside 0 to 255 makes the Color constructor throw.
     */
    private final Color getColor(String value, Color color) {
        if (getValue(value) == null) {
            return color;
        } else {
            return new Color(
            		getIndexedInt(value, 0, color.getRed()),
            		getIndexedInt(value, 1, color.getGreen()),
            		getIndexedInt(value, 2, color.getBlue())
            );
        }
    }

    /**
     * Walks the comma-separated tokens, counting idx down to zero: for "200,100,50" and idx 1, the
     * first token drops idx to 0 and the second, "100", is parsed. An index past the last token
     * throws RuntimeException; a non-numeric token throws NumberFormatException.
     */
    private final int getIndexedInt(String value, int idx, int defaultValue) {
        if (getValue(value) == null) {
            return defaultValue;
        }
       
        StringTokenizer stringTokenizer = new StringTokenizer(getString(value), ",");
        while (stringTokenizer.hasMoreTokens()) {
            String token = stringTokenizer.nextToken();
            if (idx == 0) {
                return Integer.parseInt(token);
            }
            idx--;
        }
        throw new RuntimeException("Invalid index (" + idx + ") for string: " + value);
    }
    
    /**
     * Boolean.parseBoolean gives true only for "true" in any letter case, so any other value that
     * is present, even "yes", reads as false instead of the default.
     */
    private boolean getBoolean(String parameter, boolean def) {
        String bool = getString(parameter);
        if (bool==null) return def;
        return Boolean.parseBoolean(bool);
    }

    /**
     * Any failure, whether a missing key or a value that is not an integer, returns the default.
     */
    private int getIntValue(String parameter, int def) {
        try {
            return Integer.parseInt(getString(parameter));
        } catch (Exception e) {
            return def;
        }
    }

    
    
    public int getAnoInical() {
        return getIntValue("modelo1.ano.inical", 1850);
    }

    public boolean hideFields() {
        return getBoolean("modelo1.hideFields", true);
    }

    public boolean validateFields() {
        return getBoolean("modelo1.validateFields", false);
    }

    
    public int[] getAnexo2Quadros() {
        return getIntArray("modelo1.anexo2Quadros", "5,6");
    }

    public int[] getAnexo3Quadros() {
        return getIntArray("modelo1.anexo3Quadros", "3");
    }
    
    /**
     * Splits on commas without trimming, so each part must be a bare integer: "5,6" gives {5,6},
     * while "5, 6" throws NumberFormatException.
     */
    protected int[] getIntArray(String property, String defaultValue) {
        final String[] temp = getString(property, defaultValue).split(",");
        final int result[] = new int[temp.length];
        for (int i = 0; i < temp.length; i++) {
            result[i] = Integer.parseInt(temp[i]);
        }
        return result;
    }

    protected String[] getStringArray(String property, String defaultValue) {
        return getString(property, defaultValue).split(",");
    }

    
    /**
     * Keys and values are both the motive number, so the map serves as a lookup set and repeated
     * numbers collapse into one entry. For FRACCAO_AUTONOMA on the internet with no configured
     * key, the defaults give {2=2,4=4,6=6,7=7,8=8}.
     */
    public Map<Integer,Integer> getMotivos(boolean isInternet, int tipoPredio) {
        int[] motivos = null;
        if (isInternet) {
            motivos = getMotivosInternet(tipoPredio);
        } else {
            motivos = getMotivosIntranet(tipoPredio);
        }
        
        Map<Integer,Integer> result = new HashMap<Integer,Integer>();
        for (int motivo:motivos) {
            result.put(motivo, motivo);
        }
        return result;
    }
    
    /**
     * Every case reads the same key, so a configured modelo1.motivos.internet replaces the list
     * for all property types; only the built-in defaults differ by type. Any tipoPredio other than
     * ALL and the seven type codes returns null.
     */
    public int[] getMotivosInternet(int tipoPredio) {
        switch (tipoPredio) {
            case ALL: return this.getIntArray("modelo1.motivos.internet", "1,2,3,4,5,6,7,8");
            case FRACCAO_AUTONOMA: return this.getIntArray("modelo1.motivos.internet", "2,4,6,7,8");
            case TERRENO_CONSTRUCAO: return this.getIntArray("modelo1.motivos.internet", "1,3,4,5,6,7,8");
            case LOTEAMENTO_TERRENO_CONSTRUCAO: return this.getIntArray("modelo1.motivos.internet", "1,5");
            case PREDIO_PH_SEM_ANDARES: return this.getIntArray("modelo1.motivos.internet", "1,2,3,4,5,6,7,8");
            case PREDIO_REGIME_PH: return this.getIntArray("modelo1.motivos.internet", "1,2,3,4,5,6,7,8");
            case PREDIO_PH_COM_ANDARES: return this.getIntArray("modelo1.motivos.internet", "1,2,3,4,5,6,7,8");
            case OUTRO: return this.getIntArray("modelo1.motivos.internet", "1,2,3,4,5,6,7,8");
        }
        return null;
    }
    /**
     * Same scheme with the intranet key; the intranet defaults also include the motives numbered
     * 11 and above.
     */
    public int[] getMotivosIntranet(int tipoPredio) {
        switch (tipoPredio) {
            case ALL: return this.getIntArray("modelo1.motivos.intranet", "1,2,3,4,5,6,7,8,11,12,13,14,15,16,17,18");
            case FRACCAO_AUTONOMA: return this.getIntArray("modelo1.motivos.intranet", "2,4,6,7,8,12,14,16,17,18");
            case TERRENO_CONSTRUCAO: return this.getIntArray("modelo1.motivos.intranet", "1,3,4,5,6,7,8,11,13,14,15,16,17,18");
            case LOTEAMENTO_TERRENO_CONSTRUCAO: return this.getIntArray("modelo1.motivos.intranet", "1,5,17,18");
            case PREDIO_PH_SEM_ANDARES: return this.getIntArray("modelo1.motivos.intranet", "1,2,3,4,5,6,7,8,11,12,13,14,15,16,17,18");
            case PREDIO_REGIME_PH: return this.getIntArray("modelo1.motivos.intranet", "1,2,3,4,5,6,7,8,11,12,13,14,15,16,17,18");
            case PREDIO_PH_COM_ANDARES: return this.getIntArray("modelo1.motivos.intranet", "1,2,3,4,5,6,7,8,11,12,13,14,15,16,17,18");
            case OUTRO: return this.getIntArray("modelo1.motivos.intranet", "1,2,3,4,5,6,7,8,11,12,13,14,15,16,17,18");
        }
        return null;
    }

    /**
     * A configured key overrides both cases; only the default depends on the type. On the internet
     * it is "1.1", or "1.1,1.4,1.5,1.6" for PREDIO_REGIME_PH. On the intranet it starts from
     * "1.1,1.2,1.3" and adds the same three for that type.
     */
    public String[] getSubMotivosPredioNovo(boolean isInternet, int tipo) {
        if (isInternet) {
            return getStringArray("modelo1.submotivos.predioNovo.internet", "1.1" +
            														  (tipo == PREDIO_REGIME_PH ? ",1.4,1.5,1.6" : ""));
        } else {
            return getStringArray("modelo1.submotivos.predioNovo.intranet", "1.1,1.2,1.3" +
            														   (tipo == PREDIO_REGIME_PH ? ",1.4,1.5,1.6" : ""));
        }
    }
    
    /**
     * A non-empty ipedidoNrau adds 6.1 and 6.2 to the defaults. Without one, the internet default
     * is 6.3 to 6.6 plus 6.10, and the intranet default also lists 6.7 to 6.9. The configured key
     * for each access type overrides both cases.
     */
    public String[] getSubMotivosPedidoAval(boolean isInternet, String ipedidoNrau) {
        if (isInternet) {
        	if (!StringUtil.isEmpty(ipedidoNrau))
        		return getStringArray("modelo1.submotivos.pedidoAval.internet", "6.1,6.2,6.3,6.4,6.5,6.6,6.10");
            else
            	return getStringArray("modelo1.submotivos.pedidoAval.internet", "6.3,6.4,6.5,6.6,6.10");
        } else {
        	
        	if (!StringUtil.isEmpty(ipedidoNrau))
        		return getStringArray("modelo1.submotivos.pedidoAval.intranet", "6.1,6.2,6.3,6.4,6.5,6.6,6.10");
            else
            	return getStringArray("modelo1.submotivos.pedidoAval.intranet", "6.3,6.4,6.5,6.6,6.7,6.8,6.9,6.10");
        }
    }

    /**
     * Each URL getter reads its own key for applet or application, delivery type and environment,
     * and all of them share the same fallback when the key is unset.
     */
    public String getAppletConservatoriaTestURL() {
        return getString("url.applet.conservatoria.test", "www.google.com");
    }

    public String getApplicationConservatoriaTestURL() {
        return getString("url.application.conservatoria.test", "www.google.com");
    }

    public String getAppletContribuinteTestURL() {
        return getString("url.applet.contribuinte.test", "www.google.com");
    }

    public String getApplicationContribuinteTestURL() {
        return getString("url.application.contribuinte.test", "www.google.com");
    }

    public String getAppletSFTestURL() {
        return getString("url.applet.sf.test", "www.google.com");
    }

    public String getApplicationSFTestURL() {
        return getString("url.application.sf.test", "www.google.com");
    }

    
    public String getAppletConservatoriaProdURL() {
        return getString("url.applet.conservatoria.prod", "www.google.com");
    }

    public String getApplicationConservatoriaProdURL() {
        return getString("url.application.conservatoria.prod", "www.google.com");
    }

    public String getAppletContribuinteProdURL() {
        return getString("url.applet.contribuinte.prod", "www.google.com");
    }

    public String getApplicationContribuinteProdURL() {
        return getString("url.application.contribuinte.prod", "www.google.com");
    }

    public String getAppletSFProdURL() {
        return getString("url.applet.sf.prod", "www.google.com");
    }

    public String getApplicationSFProdURL() {
        return getString("url.application.sf.prod", "www.google.com");
    }

    /**
     * Parsed with the yyyy-MM-dd pattern, so a configured value must follow that layout.
     */
    public DateTime getDataInicioAvalGeral() {
    	return new DateTime(this.getString("data.inicio.aval.geral", "2012-01-01"), "yyyy-MM-dd");
    }

    /**
     * Defaults to false; when true, the application's postInit calls
     * Modelo1IMIInitializer.setSubmotivo6_10(true).
     */
    public boolean showSubmotivo6_10() {
        return getBoolean("modelo1.submotivo6_10",false);
    }

}
