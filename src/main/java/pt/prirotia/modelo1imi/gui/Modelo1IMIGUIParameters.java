package pt.prirotia.modelo1imi.gui;

import java.awt.Color;
import java.io.InputStream;
import java.util.StringTokenizer;

import javax.swing.UIManager;

import pt.opensoft.swing.GUIParameters;
import pt.opensoft.swing.plaf.w3.W3LookAndFeel;
import pt.opensoft.util.SimpleParameters;

public class Modelo1IMIGUIParameters extends SimpleParameters {

  //default values - icons
  public static final String DEFAULT_ICON_AJUDA                               = "ajudaPreenchimento.png";
  public static final String DEFAULT_ICON_SUBMETER                            = "Submeter.png";
  public static final String DEFAULT_ICON_NOVO                                = "new.png";
  public static final String DEFAULT_ICON_ABRIR                               = "open.png";
  public static final String DEFAULT_ICON_GRAVAR                              = "save.png";
  public static final String DEFAULT_ICON_IMPRIMIR                            = "print.png";
  public static final String DEFAULT_ICON_VALIDAR                             = "Validar.png";
  public static final String DEFAULT_ICON_LAF                                 = "Theme.png";
  public static final String DEFAULT_ICON_APP_MENU                            = "AppMenuButton.png";
  public static final String DEFAULT_ICON_HELP_BROWSER                        = "HelpBrowser.png";
  public static final String DEFAULT_ICON_APP_LOGO                            = "Modelo1IMI_Logo.png";

  //Icons
  public static String ICON_AJUDA;
  public static String ICON_SUBMETER;
  public static String ICON_NOVO;
  public static String ICON_ABRIR;
  public static String ICON_GRAVAR;
  public static String ICON_IMPRIMIR;
  public static String ICON_VALIDAR;
  public static String ICON_LAF;
  public static String ICON_APP_MENU;
  public static String ICON_HELP_BROWSER;
  public static String ICON_APP_LOGO;
  public static String ICON_SEARCH;
  public static String ICON_SEARCH_W3;

  //icons
  private static final String DEFAULT_ICON_SEARCH                             = "search_icon.png";
  private static final String DEFAULT_ICON_SEARCH_W3                          = "search_icon_W3.png";
  
  //default titled panel title
  public static Color DEFAULT_TITLED_PANEL_TITLE_COLOR_W3                     = W3LookAndFeel.getControl();
  
  //default info icon
  public static String DEFAULT_INFO_ICON                                      = "icon_ajuda_tema.png";
  
  //look and feels
  public static final String PF_LOOK_AND_FEEL                                 = "Portal das Finanças LookAndFeel";
  public static final String W3_LOOK_AND_FEEL                                 = "W3 Look and Feel";

  
  private static Modelo1IMIGUIParameters instance;

  public static Modelo1IMIGUIParameters instance() {
    return instance;
  }

  /**
   * A name without a leading "/" resolves against this class's package. Each call replaces the
   * singleton, and instance() returns null until the first call.
   */
  public static void load(String parametersFileName) {
    InputStream paramInput = Modelo1IMIGUIParameters.class.getResourceAsStream(parametersFileName);
    instance = new Modelo1IMIGUIParameters(paramInput);
  }

  /**
   * read must run first so the getString calls see file values over the defaults. The icon fields
   * are static, so every load overwrites them for all users.
   */
  public Modelo1IMIGUIParameters(InputStream paramInput) {
    read(paramInput);
    ICON_NOVO = getString("app.icon.Novo", DEFAULT_ICON_NOVO);
    ICON_ABRIR = getString("app.icon.Abrir", DEFAULT_ICON_ABRIR);
    ICON_GRAVAR = getString("app.icon.Gravar", DEFAULT_ICON_GRAVAR);
    ICON_IMPRIMIR = getString("app.icon.Imprimir", DEFAULT_ICON_IMPRIMIR);
    ICON_AJUDA = getString("app.icon.Ajuda", DEFAULT_ICON_AJUDA);
    ICON_VALIDAR = getString("app.icon.Validar", DEFAULT_ICON_VALIDAR);
    ICON_SUBMETER = getString("app.icon.Submeter", DEFAULT_ICON_SUBMETER);
    ICON_LAF = getString("app.icon.LAF", DEFAULT_ICON_LAF);
    ICON_HELP_BROWSER = getString("app.icon.Help.Browser", DEFAULT_ICON_HELP_BROWSER);
    ICON_APP_LOGO = getString("app.icon.AppLogo", DEFAULT_ICON_APP_LOGO);
    ICON_SEARCH = getString("app.icon.search", DEFAULT_ICON_SEARCH);
    ICON_SEARCH_W3 = getString("app.icon.search", DEFAULT_ICON_SEARCH_W3);
    setErrorTitlePanelColor();
  }
  
  public String getInfoIcon(){
    return getString("app.icon.Info", DEFAULT_INFO_ICON);
  }
    
  /**
   * Writes the global GUIParameters colour, and only when the installed look and feel is not the
   * PF one. The look and feel must therefore be installed before parameters are loaded.
   */
  public final void setErrorTitlePanelColor() {
    //if it's different than the pf (which actually is the w3) then set the proper color for Titled Layouts
    if(!UIManager.getLookAndFeel().getName().equals(Modelo1IMIGUIParameters.PF_LOOK_AND_FEEL)){
      GUIParameters.TITLED_PANEL_TITLE_COLOR = getColor("titled.panel.title.color", DEFAULT_TITLED_PANEL_TITLE_COLOR_W3);
    }
  }
  
  /**
   * Returns the color at the given value parameter.
   *
   * @param value The value that identifies the color.
   * @param defaultValue The default value for the color.
   * @return The color at the given value parameter.
   */
  private final Color getColor(final String value, final Color defaultValue) {
      // With no entry the default colour is returned whole. Otherwise the value must be "r,g,b",
      // e.g. "10,20,30" gives Color(10,20,30). Fewer than three parts throws, extra parts are
      // ignored, and components outside 0–255 make Color throw.
      if (this.getValue(value) == null) {
          return defaultValue;
      }
      return new Color(getIndexedInt(value, 0, defaultValue.getRed()), getIndexedInt(value, 1, defaultValue.getGreen()), getIndexedInt(value, 2, defaultValue.getBlue()));
  }
  
  /**
   * Returns the integer value indexed at a comma separated parameter value.
   *
   * @param value Property identifier
   * @param idx Token index
   * @param defaultValue Default property value
   * @return An integer or the default value.
   * @throws RuntimeException When the index is out of range or the token can't be converted into an integer
   */
  private final int getIndexedInt(final String value, int idx, int defaultValue) {
      // Counts idx down while walking the tokens, e.g. idx 2 on "10,20,30" returns 30.
      // StringTokenizer drops empty parts, so "10,,30" has only two tokens. Tokens are not
      // trimmed, so " 20" fails parseInt.
      int ret = defaultValue;

      if (this.getValue(value) != null) {
          StringTokenizer stringTokenizer = new StringTokenizer(this.getString(value), ",");
          while (stringTokenizer.hasMoreTokens()) {
              String token = stringTokenizer.nextToken();
              if (idx == 0) {
                  ret = Integer.parseInt(token);
                  return ret;
              }
              idx--;
          }
          // Reached only when the list has fewer than idx+1 tokens.
          throw new RuntimeException("Invalid index (" + idx + ") for string: " + value);
      }
      return ret;
  }

}
