package pt.opensoft.swing.components;

/**
 * Componente composto que se liga a uma propriedade pelo seu valor. As alteracoes sao avisadas com
 * o evento de propriedade "value".
 */
public interface IBindableUIComponent
{

    /**
     * Retorna o valor apresentado pelo componente.
     */
    public Object getValue();

    /**
     * Define o valor apresentado pelo componente.
     */
    public void setValue(Object value);

}
