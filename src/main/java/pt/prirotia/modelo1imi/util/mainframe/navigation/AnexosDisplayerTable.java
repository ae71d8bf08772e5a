package pt.prirotia.modelo1imi.util.mainframe.navigation;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.gui.TableFormat;
import ca.odell.glazedlists.swing.EventTableModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JTable;

/**
 * A JTable backed by a GlazedLists EventList. Every change made to the list through these methods
 * is shown by the EventTableModel.
 */
public class AnexosDisplayerTable<E> extends JTable {
    EventList<E> tableListModel;

    public AnexosDisplayerTable(EventList<E> model, TableFormat<? super E> tableFormat) {
        tableListModel = model;
        this.setBorder(BorderFactory.createEmptyBorder());

        EventTableModel<E> tableModel = new EventTableModel<E>(model, tableFormat);

        super.setModel(tableModel);
    }

    public void addAnexo(E anexo) {
        tableListModel.add(anexo);
    }

    public void removeAnexo(E anexo) {
        tableListModel.remove(anexo);
    }

    /**
     * An index outside the list throws.
     */
    public void removeAnexo(int indexToRemove) {
        tableListModel.remove(indexToRemove);
    }

    /**
     * Selects the first row whose element equals the argument. If nothing matches, the selection
     * is left unchanged.
     */
    public void setSelectedItem(E anexoName) {
        int i = 0;
        for (E anexo : tableListModel) {
            if (anexo.equals(anexoName)) {
                setRowSelectionInterval(i, i);
                return;
            }
            i++;
        }
    }

    /**
     * Remove all the elements of tableListModel that don't exist in param anexos
     * 
     * @param anexos
     */
    public void removeNonExistant(List<E> anexos) {
        // iterate over a copy so removals don't skip elements
        for (E anexo : new ArrayList<E>(tableListModel)) {
            if (!anexos.contains(anexo)) {
                tableListModel.remove(anexo);
            }
        }
    }

    /**
     * Adds all elements of the param anexos that don't already exist in tableListModel and maintains order
     * 
     * @param anexos
     */
    public void addNonExistant(List<E> anexos) {
        // New elements are appended to the end. A duplicate inside anexos is added only once.
        for (E anexo : anexos) {
            if (!tableListModel.contains(anexo)) {
                tableListModel.add(anexo);
            }
        }
    }

    /**
     * Elements already present keep their positions and new ones go last. For example, a table
     * holding [b] given [a, b] ends as [b, a].
     */
    public void setModelElems(List<E> anexos) {
        removeNonExistant(anexos);
        addNonExistant(anexos);
        repaint();
    }

    public E getElemAtRow(int row) {
        return tableListModel.get(row);
    }

}
