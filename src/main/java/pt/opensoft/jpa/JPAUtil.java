package pt.opensoft.jpa;

import java.util.HashMap;
import java.util.Map;

import javax.persistence.EntityManager;
import javax.persistence.EntityManagerFactory;
import javax.persistence.Persistence;

/**
 * A JPA Utility class to provide static methods to simplify usage on our projects
 */
public class JPAUtil {

	/**
	 * Internal Map that holds the Entity Manager Factory instances.
	 */
	private static Map<String, EntityManagerFactory> entityManagerFactoriesMap = new HashMap<String, EntityManagerFactory>();
	
	/**
	 * Reset all factories so that new ones are created on the next request.
	 */
	public static void resetFactories(){
		// Factories cached so far are dropped but not closed. The next call for each unit builds a
		// new one.
		entityManagerFactoriesMap = new HashMap<String, EntityManagerFactory>();
	}
	
	/**
	 * Get an Entity Manager from the entityManagerFactory selected by the persistence unit ID provided by the user.
	 * 
	 * @param persistenceUnitId The ID of the persistence unit to be used by the desired entityManagerFactory on this method.
	 * @return An Entity Manager for the previous created entity manager factory.
	 */
	public static EntityManager getEntityManager(String persistenceUnitId){
		// An empty override map leaves the persistence unit's own configuration unchanged.
		return getEntityManager(persistenceUnitId, new HashMap<String, String>());
	}

	/**
	 * Get an Entity Manager from the entityManagerFactory selected by the persistence unit ID provided by the user. Allow runtime properties to be used.
	 * 
	 * This method is used when runtime properties are needed. This properties are added to the map passed in this method.
	 * The entity manager factory is created only the first time this method is called for a given persistence unit id.
	 * In case the entity manager factory already exists all properties passed on this map are ignored.
	 * 
	 * @param persistenceUnitId The ID of the persistence unit to be used by the desired entityManagerFactory on this method.
	 * @param configOverrides A Map with runtime properties to be passed to create the EntityManagerFactory.
	 * @return An Entity Manager for the previous created entity manager factory
	 */
	public static EntityManager getEntityManager(String persistenceUnitId, Map<String, String> configOverrides){
		//First check if there is an entity manager factory created for this persistence unit id.
		//If not exists allready create it and add to the internal map:
		if(!entityManagerFactoriesMap.containsKey(persistenceUnitId)){
			// The factory is created once per unit id. Overrides given on later calls are ignored
			// until resetFactories.
			entityManagerFactoriesMap.put(persistenceUnitId, Persistence.createEntityManagerFactory(persistenceUnitId, configOverrides));
		}
		
		// Each call returns a new EntityManager; the caller owns it and must close it.
		return entityManagerFactoriesMap.get(persistenceUnitId).createEntityManager();
	}	
}
