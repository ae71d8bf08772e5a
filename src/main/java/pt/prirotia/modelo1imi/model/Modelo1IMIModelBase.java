package pt.prirotia.modelo1imi.model;

import pt.prirotia.modelo1imi.model.anexoii.AnexoIIModel;
import pt.prirotia.modelo1imi.model.anexoiii.AnexoIIIModel;
import pt.prirotia.modelo1imi.model.rosto.RostoModel;
import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.persistence.SchemaNamespace;
import pt.opensoft.taxclient.util.HashCodeUtil;

/**
 * Class that implements the DeclaracaoModel for Modelo1IMI Application context. <p> Responsible to create the different anexoModels (Rosto, AnexoII, AnexoIII).
 * 
 * 
 * @see pt.opensoft.taxclient.model.DeclaracaoModel
 * @see pt.opensoft.taxclient.model.AnexoModel
 */
@SchemaNamespace("http://www.dgci.gov.pt/2009/Modelo1IMI")
public class Modelo1IMIModelBase extends DeclaracaoModel {

  public Modelo1IMIModelBase() {
    super("Modelo1IMI", 1);
  }

  @Override
  protected AnexoModel createAnexo(FormKey formKey) {

    // Ids are matched exactly and case-sensitively. Unknown ids fall through to null.
    if ("Rosto".equals(formKey.getId())) {
      return new RostoModel(formKey, true);
    } else if ("AnexoII".equals(formKey.getId())) {
      return new AnexoIIModel(formKey, true);
    } else if ("AnexoIII".equals(formKey.getId())) {
      return new AnexoIIIModel(formKey, true);
    }

    return null;
  }

  /**
   * <p>Computes and returns the hash code value for this declaration model from its Rosto, AnexoII and AnexoIII models:</p>
   * <pre><code>hash = HashCodeUtil.hash(hash, this.getAnexo(AnexoClass));</code></pre>
   */
  @Override
  public int hashCode() {
    // Seeded with 23 and combined in the fixed order Rosto, AnexoII, AnexoIII. Changing the seed
    // or the order changes every hash value. Only these three annexes contribute, so other model
    // state leaves the hash unchanged.
    int hash = 23;
    hash = HashCodeUtil.hash(hash, this.getAnexo(RostoModel.class));
    hash = HashCodeUtil.hash(hash, this.getAnexo(AnexoIIModel.class));
    hash = HashCodeUtil.hash(hash, this.getAnexo(AnexoIIIModel.class));
    return hash;
  }
  
    
}
