/*
 * Supplies the application name, version and internal version to the inherited event exception
 * handler, reading each from the Modelo1IMIParameters singleton whenever asked.
 */
package pt.prirotia.modelo1imi.error;

import pt.prirotia.modelo1imi.Modelo1IMIParameters;
import pt.opensoft.taxclient.ui.exception.EventExceptionsHandler;

public class Modelo1IMIExceptionHandler extends EventExceptionsHandler {

  /** {@inheritDoc} */
  @Override
  protected String getAppTitle() {
    return Modelo1IMIParameters.instance().getAppName();
  }

  /** {@inheritDoc} */
  @Override
  protected String getAppVersion() {
    return Modelo1IMIParameters.instance().getAppVersion();
  }

  /** {@inheritDoc} */
  @Override
  protected String getAppInternalVersion() {
    return Modelo1IMIParameters.instance().getAppInternalVersion();
  }

}
