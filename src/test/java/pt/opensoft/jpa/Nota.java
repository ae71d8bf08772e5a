package pt.opensoft.jpa;

import javax.persistence.Entity;
import javax.persistence.Id;

/**
 * Entity of the test persistence unit "teste".
 */
@Entity
public class Nota {

	@Id
	private Long id;

	private String texto;

	public Nota() {
	}

	public Nota(Long id, String texto) {
		this.id = id;
		this.texto = texto;
	}

	public String getTexto() {
		return texto;
	}
}
