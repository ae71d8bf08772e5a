/*
 * Creates the Rosto, AnexoII or AnexoIII model for a form id, passing the internet flag and
 * ipedidoNrau only to the Rosto model; any other id yields null.
 */
package pt.prirotia.modelo1imi.model;

import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.anexoiii.AnexoIIIModel;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.persistence.SchemaNamespace;

/**
 * Class that implements the DeclaracaoModel for Modelo1IMI Application context. <p> Responsible to create the different anexoModels (Rosto, AnexoII, AnexoIII).
 * 
 * 
 * @see pt.opensoft.taxclient.model.DeclaracaoModel
 * @see pt.opensoft.taxclient.model.AnexoModel
 */
@SchemaNamespace("http://www.dgci.gov.pt/2009/Modelo1IMI")
public class Modelo1IMIModel extends Modelo1IMIModelBase {

  /**
   * Static, so every constructor call overwrites these values for all instances, and later Rosto
   * creation uses the most recent ones.
   */
  private static boolean isInternet;
  private static String ipedidoNrau;

  public Modelo1IMIModel(boolean isInternet, String ipedidoNrau) {
    Modelo1IMIModel.isInternet = isInternet;
    Modelo1IMIModel.ipedidoNrau = ipedidoNrau;
  }

  @Override
  protected AnexoModel createAnexo(FormKey formKey) {
    if ("Rosto".equals(formKey.getId())) {
      // Only Rosto receives the constructor arguments; the other annexes are built as in the base
      // class.
      return new RostoModel(formKey, true, isInternet, ipedidoNrau);
    } else if ("AnexoII".equals(formKey.getId())) {
      return new AnexoIIModel(formKey, true);
    } else if ("AnexoIII".equals(formKey.getId())) {
      return new AnexoIIIModel(formKey, true);
    }
    return null;
  }

}
