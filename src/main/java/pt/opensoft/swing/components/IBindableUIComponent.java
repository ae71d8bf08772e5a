package pt.opensoft.swing.components;

/**
 * A composite component bound to a property through its value. Changes are announced with the
 * "value" property event.
 */
public interface IBindableUIComponent
{

    /**
     * The value the component shows.
     */
    public Object getValue();

    /**
     * Sets the value the component shows.
     */
    public void setValue(Object value);

}
