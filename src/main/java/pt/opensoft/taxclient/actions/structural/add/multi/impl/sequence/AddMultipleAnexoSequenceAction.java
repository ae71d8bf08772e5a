/*
 * Gives new annexes of one type two-digit sub-ids. When annexes are removed, their numbers are
 * kept in a min-priority queue and reused smallest first. Only when no freed number is left does a
 * counter, which starts just past the number of annexes present at construction, hand out the next
 * one. objectsRemoved must receive the map's remove events for freed numbers to be recorded.
 */
package pt.opensoft.taxclient.actions.structural.add.multi.impl.sequence;

import java.util.PriorityQueue;
import java.util.Queue;

import pt.opensoft.swing.event.MapDataEvent;
import pt.opensoft.taxclient.actions.structural.add.multi.AddMultipleAnexoAction;
import pt.opensoft.taxclient.actions.structural.add.multi.AddMultipleAnexoActionBean;
import pt.opensoft.taxclient.model.AnexoModel;
import pt.opensoft.taxclient.model.DeclaracaoModel;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.util.StringUtil;

public abstract class AddMultipleAnexoSequenceAction extends AddMultipleAnexoAction {

	private int counter;
	
	private Queue<Integer> holes = new PriorityQueue<Integer>();

	public AddMultipleAnexoSequenceAction(Class<? extends AnexoModel> clazz, DeclaracaoModel model) {
		super(clazz, model);
		// With 3 annexes of this type already present, the counter starts at 4, so the first new
		// sub-id is "04".
		counter = model.countAnexosByType(getId())+1;
	}

	@Override
	public void objectsRemoved(MapDataEvent e) {
		super.objectsRemoved(e);
		for(Object key : e.getKeys()) {
			FormKey keyz = (FormKey)key;
			// Only removals of this action's annex type free a number. The sub-id must be a
			// decimal string, so "02" is stored as 2.
			if(keyz.getId().equals(getId())){
				String subId = ((FormKey)key).getSubId();
	 			holes.add(new Integer(subId));
			}
		}
	}

	@Override
	public AddMultipleAnexoActionBean obtainSubId(DeclaracaoModel model) {
		AddMultipleAnexoActionBean answer;
		// Freed numbers take priority: with freed numbers {2, 5} and the counter at 7, successive
		// calls yield "02", "05", then "07".
		if(holes.size()>0)
			answer = new AddMultipleAnexoActionBean(StringUtil.padZeros(holes.remove().toString(), 2),AddMultipleAnexoActionBean.UserAction.OK);
		else				
			answer = new AddMultipleAnexoActionBean(StringUtil.padZeros(new Integer(counter++).toString(),2), AddMultipleAnexoActionBean.UserAction.OK);
		return answer;
	}
}
