/*
 * One renderer for lists, combos and tables: each call turns the value into text and hands it to a
 * default list or table renderer, which paints it as usual, so selection and focus colours stay
 * standard.
 */
package pt.opensoft.swing.renderer;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

import pt.opensoft.swing.model.catalogs.ICatalogItem;

/**
 * Mostra a descricao de um elemento de catalogo (ICatalogItem), tanto em listas e combos como em
 * celulas de tabelas. Outros valores aparecem como texto.
 */
@SuppressWarnings("rawtypes")
public class ComplexCatalogCellRenderer implements ListCellRenderer, TableCellRenderer
{

    /**
     * Each delegate returns the same component for every cell, configured anew on each call.
     */
    private final DefaultListCellRenderer listRenderer = new DefaultListCellRenderer();

    private final DefaultTableCellRenderer tableRenderer = new DefaultTableCellRenderer();

    /**
     * Construtor por omissao.
     */
    public ComplexCatalogCellRenderer()
    {
    }

    public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
            boolean cellHasFocus)
    {
        return listRenderer.getListCellRendererComponent(list, textOf(value), index, isSelected, cellHasFocus);
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column)
    {
        return tableRenderer.getTableCellRendererComponent(table, textOf(value), isSelected, hasFocus, row, column);
    }

    private static String textOf(Object value)
    {
        // A null value, and a catalog item with no description, both show an empty cell.
        if (value == null)
            return "";
        if (value instanceof ICatalogItem)
        {
            String description = ((ICatalogItem) value).getDescription();
            return description == null ? "" : description;
        }
        // Any other value shows as its toString, e.g. an Integer 5 as "5".
        return String.valueOf(value);
    }

}
