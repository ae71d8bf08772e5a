/*
 * Holds one country row, a code and a description, as a bindable bean. Each setter fires a
 * property change named by COD or DESCR so observers see updates. The constructors assign the
 * fields directly, without events.
 */
package pt.prirotia.modelo1imi.ui.popup;

import com.jgoodies.binding.beans.Model;

public class Paises_Linha extends Model {

		public static final String COD = "cod";

		private String cod;

		public static final String DESCR = "descr";

		private String descr;

		public Paises_Linha(String cod, String descr) {
			this.cod = cod;
			this.descr = descr;
		}
		        
		public Paises_Linha() {
			cod = null;
			descr = null;
		}

		public String getCod() {
			
			return cod;
		}

		public void setCod(String cod) {
			
			String oldValue = this.cod;
			this.cod = cod;
			firePropertyChange(COD, oldValue, this.cod);
		}

		public String getDescr() {
			
			return descr;
		}

		public void setDescr(String descr) {
			
			String oldValue = this.descr;
			this.descr = descr;
			firePropertyChange(DESCR, oldValue, this.descr);
			
		}
}
