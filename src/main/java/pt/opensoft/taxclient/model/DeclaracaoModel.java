/*
 * Holds a declaration's annexes in an observable map keyed by FormKey, along with its name, file
 * path and version. Every add goes through the same check, which rejects an annex once its type
 * has reached the limit set by its @Max annotation. Removals and lookups build a FormKey from a
 * class and an optional sub-id. Listeners registered on the map see each put and remove. Dirtiness
 * is tracked by comparing hashCode() against a stored snapshot.
 */
package pt.opensoft.taxclient.model;

import com.jgoodies.binding.beans.Model;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import pt.opensoft.swing.binding.DeclaracaoMapModel;
import pt.opensoft.swing.event.MapDataListener;
import pt.opensoft.taxclient.model.annotations.Max;
import pt.opensoft.util.SimpleLog;

public abstract class DeclaracaoModel extends Model {
	/**
	 * Each put passes this model as the event source, so listeners can tell which object made the
	 * change.
	 */
	protected final DeclaracaoMapModel<FormKey,AnexoModel> anexos;
	/**
	 * Snapshot of hashCode(), so isDirty reports a change only as far as the runtime class's
	 * hashCode covers it.
	 */
	public int lastHashCode;
	protected String declaracaoName;
	protected String declaracaoFilePath;
	protected int version;

	public DeclaracaoModel(String declaracaoName, int version) {
		setDeclaracaoName(declaracaoName);
		declaracaoFilePath = null;
		this.version = version;
		anexos = new DeclaracaoMapModel<FormKey, AnexoModel>();
		lastHashCode = hashCode();
	}

	protected abstract AnexoModel createAnexo(FormKey formKey);

	public void addAnexo(Class<? extends AnexoModel> anexoClass) {
		FormKey key = new FormKey(anexoClass);
		SimpleLog.log("DeclaracaoModel: Adding anexoModel id:" + key.getId());
		// The annex is created before the limit is checked, so a rejected add still calls
		// createAnexo.
		AnexoModel anexo = createAnexo(key);
		Max maxAnnotation = anexo.getClass().getAnnotation(Max.class);
		if(maxAnnotation != null) {
			int max = maxAnnotation.value();
			// A value of -1 means no limit. With max 2 and two annexes of the type present, the
			// count 2 is at least 2, so a third add throws.
			if(max != -1)
				if(countAnexosByType(anexo.formKey.getId()) >= max )
					throw new RuntimeException("Reached Limit of Anexos of type: " + anexo.getClass().getSimpleName()+" - " + max);
		}
		anexos.put(this, key, anexo);
	}

	public void addAnexo(Class<? extends AnexoModel> anexoClass, String subID) {
		FormKey key = new FormKey(anexoClass, subID);
		SimpleLog.log("DeclaracaoModel: Adding anexoModel id:" + key.getId() + " subID:" + subID);
		AnexoModel anexo = createAnexo(key);
		Max maxAnnotation = anexo.getClass().getAnnotation(Max.class);
		if(maxAnnotation != null) {
			int max = maxAnnotation.value();
			if(max != -1)
				if(countAnexosByType(anexo.formKey.getId()) >= max )
					throw new RuntimeException("Reached Limit of Anexos of type: " + anexo.getClass().getSimpleName()+" - " + max);
		}
		anexos.put(this, key, anexo);
	}

	/**
	 * Uses the annex's own formKey as the key, so callers must give the annex its FormKey before
	 * adding it.
	 */
	public void addAnexo(AnexoModel anexo) {
		SimpleLog.log("DeclaracaoModel: Adding anexoModel id:" + anexo.getFormKey().getId() + " subID:" + anexo.getFormKey().getSubId());
		Max maxAnnotation = anexo.getClass().getAnnotation(Max.class);
		if(maxAnnotation != null) {
			int max = maxAnnotation.value();
			if(max != -1)
				if(countAnexosByType(anexo.formKey.getId()) >= max )
					throw new RuntimeException("Reached Limit of Anexos of type: " + anexo.getClass().getSimpleName()+" - " + max);
		}
		anexos.put(this, anexo.formKey, anexo);
	}

	public AnexoModel removeAnexo(FormKey formKey) {
		SimpleLog.log("DeclaracaoModel: Removing anexoModel : " + formKey);
		return anexos.remove(formKey);
	}

	public AnexoModel removeAnexo(Class<? extends AnexoModel> anexoClass, String subID) {
		FormKey key = new FormKey(anexoClass, subID);
		SimpleLog.log("DeclaracaoModel: Removing anexoModel id:" + key.getId() + " subID:" + subID);
		return anexos.remove(key);
	}

	public AnexoModel getAnexo(FormKey formKey) {
		return anexos.get(formKey);
	}


	public AnexoModel getAnexo(Class<? extends AnexoModel> anexoClass) {
		return anexos.get(new FormKey(anexoClass));
	}

	public AnexoModel getAnexo(Class<? extends AnexoModel> anexoClass, String subId) {
		return anexos.get(new FormKey(anexoClass, subId));
	}

	public DeclaracaoMapModel<FormKey,AnexoModel> getAnexos() {
		return anexos;
	}

	/**
	 * Scans every key and compares only the id, so all sub-ids of one type are counted together.
	 */
	public int countAnexosByType(String id) {
		Set<FormKey> set = anexos.keySet();
		Iterator<FormKey> iterator = set.iterator();
		int count=0;
		while(iterator.hasNext()) {
			FormKey key = iterator.next();
			if(id.equals(key.getId()))
				count++;
		}
		return count;
	}
	
	public boolean anexoExistsInModel(Class<? extends AnexoModel> anexoClass,String subId){
		FormKey key = new FormKey(anexoClass, subId);
		return anexos.containsKey(key);
	}

	public List<AnexoModel> getAllAnexosByType(Class<? extends AnexoModel> anexoModelClass) {
		Set<FormKey> set = anexos.keySet();
		Iterator<FormKey> iterator = set.iterator();
		List<AnexoModel> list = new ArrayList<AnexoModel>();
		// Takes the simple class name up to "Model", so "AnexoAModel" gives "AnexoA". A name
		// without "Model" makes indexOf return -1, and substring throws.
		String id = anexoModelClass.getSimpleName().substring(0, anexoModelClass.getSimpleName().indexOf("Model"));
		while(iterator.hasNext()) {
			FormKey key = iterator.next();
			if(id.equals(key.getId()))
				list.add(getAnexo(key));
		}
		return list;
	}

	public List<FormKey> getAllAnexosByType(String id) {
		Set<FormKey> set = anexos.keySet();
		Iterator<FormKey> iterator = set.iterator();
		List<FormKey> list = new ArrayList<FormKey>();
		while(iterator.hasNext()) {
			FormKey key = iterator.next();
			if(id.equals(key.getId()))
				list.add(key);
		}
		return list;
	}

	public void addDeclaracaoMapModelListener(MapDataListener mapDataListener) {
		anexos.addMapDataListener(mapDataListener);
	}

	public String getDeclaracaoName() {
		return declaracaoName;
	}
	
	public void setDeclaracaoName(String declaracaoName) {
		this.declaracaoName = declaracaoName;
	}

	public String getDeclaracaoFilePath() {
		return declaracaoFilePath;
	}

	public void setDeclaracaoFilePath(String declaracaoFilePath) {
		this.declaracaoFilePath = declaracaoFilePath;
	}

	public boolean isDirty() {
		return hashCode() != lastHashCode;
	}

	/**
	 * Copies the current hash into the snapshot, so isDirty returns false until the hash changes
	 * again.
	 */
	public void resetDirty() {
		int currentHashCode = hashCode();
		if(lastHashCode != currentHashCode) {
			lastHashCode = currentHashCode;
		}
	}

	public int getVersion() {
		return version;
	}

	/**
	 * Clears the annexes and the file path, then takes a new snapshot so the emptied model counts
	 * as clean. The name is set again to its current value.
	 */
	public void resetModel() {
		anexos.clear();
		setDeclaracaoName(declaracaoName);
		declaracaoFilePath = null;
		resetDirty();
	}
}
