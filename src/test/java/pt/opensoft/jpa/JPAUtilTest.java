/*
 * Checks that JPAUtil keeps one factory per persistence unit name: later calls reuse it and ignore
 * their property overrides, and only after resetFactories does an override take effect.
 */
package pt.opensoft.jpa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.Collections;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;

import org.junit.After;
import org.junit.Test;

public class JPAUtilTest {

	@After
	public void esquece() {
		// Clears the cached factory so the next test starts without it.
		JPAUtil.resetFactories();
	}

	@Test
	public void entityManagersOfTheNamedUnitShareOneFactoryUntilReset() {
		EntityManager em = JPAUtil.getEntityManager("teste");
		em.getTransaction().begin();
		em.persist(new Nota(1L, "primeira"));
		em.getTransaction().commit();
		EntityManagerFactory factory = em.getEntityManagerFactory();
		em.close();

		// overrides are ignored while the unit's factory exists
		EntityManager outro = JPAUtil.getEntityManager("teste",
				Collections.singletonMap("javax.persistence.jdbc.url", "jdbc:h2:mem:jpa-outra;DB_CLOSE_DELAY=-1"));
		assertSame(factory, outro.getEntityManagerFactory());
		assertEquals("primeira", outro.find(Nota.class, 1L).getTexto());
		outro.close();

		JPAUtil.resetFactories();
		EntityManager novo = JPAUtil.getEntityManager("teste",
				Collections.singletonMap("javax.persistence.jdbc.url", "jdbc:h2:mem:jpa-outra;DB_CLOSE_DELAY=-1"));
		assertNotSame(factory, novo.getEntityManagerFactory());
		// The override points at a different in-memory H2 database, so the note stored earlier is
		// not there; DB_CLOSE_DELAY=-1 keeps that database open between connections.
		assertNull(novo.find(Nota.class, 1L));
		novo.close();
	}
}
