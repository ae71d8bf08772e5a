package pt.opensoft.taxclient.persistence;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a persisted property and how it is written: a single field, a table of rows, or the rows
 * of a repeatable quadro.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.FIELD})
public @interface Type {

	public enum TYPE {
		CAMPO, TABELA, QUADRO_REPETITIVO
	}

	TYPE value();
}
