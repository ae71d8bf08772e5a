/*
 * Links Swing components to properties of the bean held by a JGoodies BeanAdapter, in both
 * directions. Each bind method builds a Binding subclass for the component kind (text component,
 * toggle button, catalog combo, radio choice, or any other component cast to IBindableUIComponent)
 * and installs it. Installing releases the binding already stored on the component, stores the new
 * one in a client property, listens to the property's ValueModel and shows its current value.
 * Model changes reach the component through show and updateComponent, component changes reach the
 * model through commit, and the per-binding updating flag keeps each direction from echoing back
 * into the other. Text goes through the static format and parse helpers, using the property type
 * and FractionDigits count found by bean introspection when the binding is built.
 */
package pt.opensoft.swing.binding;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

import com.jgoodies.binding.beans.BeanAdapter;
import com.jgoodies.binding.value.ValueModel;

import pt.opensoft.swing.components.IBindableUIComponent;
import pt.opensoft.swing.model.catalogs.ICatalogItem;
import pt.opensoft.taxclient.persistence.FractionDigits;
import pt.opensoft.util.Date;
import pt.opensoft.util.DateTime;
import pt.opensoft.util.InvalidDate;
import pt.opensoft.util.ListMap;

/**
 * Binds Swing components to a bean property, through a BeanAdapter.
 * <p>
 * The value is converted by the type of the bean property (String, Long, Integer, Date); Long
 * values annotated with FractionDigits are shown with decimal places (for example 12345 with 2
 * places is "123,45"). Binding the same component again replaces the previous binding.
 */
public class BindingsProxy
{

    /**
     * Client-property key under which a component keeps its active Binding, so a new bind can find
     * and release the old one.
     */
    private static final String BINDING_KEY = "BindingsProxy.binding";

    private static final char DECIMAL_SEPARATOR = ',';

    /**
     * Binds a text field to a property; the model is updated on every change of the text.
     */
    public static void bind(JTextField textField, BeanAdapter<?> beanAdapter, String propertyName)
    {
        // Defaults to committing on every change of the text.
        bind(textField, beanAdapter, propertyName, false);
    }

    /**
     * Binds a component to a property. Text fields convert the text by the type of the
     * property; check boxes bind the selected state; composite components
     * (IBindableUIComponent) bind through their value and the "value" event.
     * 
     * @param commitOnFocusLost
     *            for text fields, true updates the model only when the field loses focus (or on
     *            Enter), false on every change of the text
     */
    public static void bind(JComponent component, BeanAdapter<?> beanAdapter, String propertyName,
            boolean commitOnFocusLost)
    {
        Binding binding;
        // JTextComponent is tested first; JToggleButton covers check boxes and radio buttons,
        // which here bind their selected state as a Boolean, unlike bindChoice.
        if (component instanceof JTextComponent)
        {
            binding = new TextBinding((JTextComponent) component, beanAdapter, propertyName, commitOnFocusLost);
        }
        else if (component instanceof JToggleButton)
        {
            binding = new ToggleBinding((JToggleButton) component, beanAdapter, propertyName);
        }
        else
        {
            // Any component not caught above is cast to IBindableUIComponent by ValueBinding's
            // constructor, so other kinds fail with ClassCastException.
            binding = new ValueBinding(component, beanAdapter, propertyName);
        }
        binding.install();
    }

    /**
     * Binds a combo to the items of a catalog: the combo then holds the catalog's items and the
     * property receives the code (ICatalogItem.getValue()) of the chosen item.
     */
    @SuppressWarnings({ "rawtypes" })
    public static void bind(JComboBox comboBox, BeanAdapter<?> beanAdapter, String propertyName, ListMap catalog)
    {
        new ComboBinding(comboBox, beanAdapter, propertyName, catalog).install();
    }

    /**
     * Binds a radio button to a property: choosing it writes choice to the property, and it stays
     * selected while the property equals choice.
     */
    public static void bindChoice(JRadioButton radioButton, BeanAdapter<?> beanAdapter, String propertyName,
            String choice)
    {
        new ChoiceBinding(radioButton, beanAdapter, propertyName, choice).install();
    }

    /**
     * Converts a model value to text.
     */
    private static String format(Object value, int fractionDigits)
    {
        if (value == null)
            return "";
        // Dates print through formatDate, and Long values with decimal places through
        // formatDecimal; everything else uses String.valueOf.
        if (value instanceof DateTime)
            return ((DateTime) value).formatDate();
        if (value instanceof Long && fractionDigits > 0)
            return formatDecimal(((Long) value).longValue(), fractionDigits);
        return String.valueOf(value);
    }

    /**
     * Converts text to a value of the given type. Empty text gives null.
     * 
     * @throws IllegalArgumentException
     *             if the text is not a value of the type
     */
    private static Object parse(String text, Class<?> type, int fractionDigits)
    {
        // String and Object properties get the text untrimmed, with only empty text turned into
        // null; every other type is trimmed first, so blank text gives null.
        if (type == String.class || type == Object.class)
            return (text == null || text.length() == 0) ? null : text;
        String trimmed = text == null ? "" : text.trim();
        if (trimmed.length() == 0)
            return null;
        if (type == Long.class || type == Long.TYPE)
            return Long.valueOf(fractionDigits > 0 ? parseDecimal(trimmed, fractionDigits) : Long.parseLong(trimmed));
        if (type == Integer.class || type == Integer.TYPE)
            return Integer.valueOf(trimmed);
        if (Date.class.isAssignableFrom(type))
            return parseDate(trimmed);
        // Other types, Boolean among them, are refused with an IllegalArgumentException.
        throw new IllegalArgumentException("Tipo nao suportado: " + type.getName());
    }

    private static String formatDecimal(long value, int fractionDigits)
    {
        // Formats the magnitude and adds the sign in front: -12345 with 2 places gives "-123,45".
        String digits = String.valueOf(Math.abs(value));
        // Pads until there is at least one integer digit: 5 with 2 places becomes "005", then
        // "0,05".
        while (digits.length() <= fractionDigits)
            digits = "0" + digits;
        int point = digits.length() - fractionDigits;
        return (value < 0 ? "-" : "") + digits.substring(0, point) + DECIMAL_SEPARATOR + digits.substring(point);
    }

    /**
     * "1.234,5" with 4 places gives 12345000. Dots are thousands separators and what is not a
     * digit (units, spaces) is ignored; extra decimal places are refused.
     */
    private static long parseDecimal(String text, int fractionDigits)
    {
        // The value is negative only when the text starts with '-'; a '-' anywhere else is dropped
        // with the other non-digits.
        boolean negative = text.startsWith("-");
        StringBuilder integerPart = new StringBuilder();
        StringBuilder fractionPart = new StringBuilder();
        boolean fraction = false;
        for (char c : text.toCharArray())
        {
            if (c == DECIMAL_SEPARATOR)
            {
                // A second comma makes the text invalid.
                if (fraction)
                    throw new NumberFormatException(text);
                fraction = true;
            }
            else if (Character.isDigit(c))
            {
                (fraction ? fractionPart : integerPart).append(c);
            }
        }
        // Too many fraction digits are refused rather than rounded: "1,234" with 2 places fails.
        if (fractionPart.length() > fractionDigits)
            throw new NumberFormatException(text);
        if (integerPart.length() == 0 && fractionPart.length() == 0)
            throw new NumberFormatException(text);
        // Missing places are padded with zeros: "1,5" with 2 places gives "150", that is 150.
        while (fractionPart.length() < fractionDigits)
            fractionPart.append('0');
        // Long.parseLong throws NumberFormatException when the joined digits exceed the range of a
        // long.
        long value = Long.parseLong(integerPart.append(fractionPart).toString());
        return negative ? -value : value;
    }

    /**
     * Accepts only dates written in full, in the form yyyy-mm-dd.
     */
    private static Date parseDate(String text)
    {
        Date date;
        try
        {
            date = new Date(text);
        }
        catch (InvalidDate e)
        {
            throw new IllegalArgumentException(text, e);
        }
        // The date must print back exactly as typed, which refuses text that the Date constructor
        // accepts in some other form.
        if (!date.formatDate().equals(text))
            throw new IllegalArgumentException(text);
        return date;
    }

    private static boolean same(Object a, Object b)
    {
        // Null-safe equality: two nulls are equal, and null differs from any value.
        return a == null ? b == null : a.equals(b);
    }

    /**
     * A binding between a component and a property. It is kept in the component, to be undone
     * when the component is bound again.
     */
    private abstract static class Binding implements PropertyChangeListener
    {
        protected final JComponent component;
        protected final BeanAdapter<?> beanAdapter;
        protected final ValueModel valueModel;
        /**
         * Stays Object, with no decimal places, when no bean was present at construction or no
         * property matched the name; text is then passed on as a String.
         */
        protected Class<?> propertyType = Object.class;
        protected int fractionDigits = 0;
        /**
         * Set while this binding writes in either direction, shared by show and commit, so the
         * listener event caused by one write is ignored instead of written back.
         */
        protected boolean updating = false;

        Binding(JComponent component, BeanAdapter<?> beanAdapter, String propertyName)
        {
            this.component = component;
            this.beanAdapter = beanAdapter;
            this.valueModel = beanAdapter.getValueModel(propertyName);
            Object bean = beanAdapter.getBean();
            // The type and decimal places are read once, from the bean present now; a later bean
            // of another class keeps them.
            if (bean != null)
                readProperty(bean.getClass(), propertyName);
        }

        private void readProperty(Class<?> beanClass, String propertyName)
        {
            try
            {
                BeanInfo info = Introspector.getBeanInfo(beanClass);
                // Matches by property name; FractionDigits is looked for on the getter first and
                // on the setter only when the getter gives 0.
                for (PropertyDescriptor descriptor : info.getPropertyDescriptors())
                {
                    if (descriptor.getName().equals(propertyName))
                    {
                        propertyType = descriptor.getPropertyType();
                        fractionDigits = fractionDigits(descriptor.getReadMethod());
                        if (fractionDigits == 0)
                            fractionDigits = fractionDigits(descriptor.getWriteMethod());
                        return;
                    }
                }
            }
            catch (java.beans.IntrospectionException e)
            {
                throw new IllegalStateException(e);
            }
        }

        private int fractionDigits(Method method)
        {
            if (method == null)
                return 0;
            FractionDigits annotation = method.getAnnotation(FractionDigits.class);
            return annotation == null ? 0 : annotation.value();
        }

        final void install()
        {
            // The old binding is released before this one registers, so two bindings never update
            // the same component.
            Binding previous = (Binding) component.getClientProperty(BINDING_KEY);
            if (previous != null)
                previous.release();
            component.putClientProperty(BINDING_KEY, this);
            valueModel.addValueChangeListener(this);
            attach();
            // Showing the current value last, after the component listeners are attached, brings
            // the component in line with the model; the updating flag keeps the listener events
            // this causes from writing back.
            show(valueModel.getValue());
        }

        final void release()
        {
            // ChoiceBinding's detach does nothing, so its button model stays on the radio button.
            valueModel.removeValueChangeListener(this);
            detach();
        }

        public void propertyChange(PropertyChangeEvent event)
        {
            show(event.getNewValue());
        }

        /**
         * Shows a model value in the component, without writing it back.
         */
        protected final void show(Object value)
        {
            // Ignored while this binding is already writing, so the model event raised by commit
            // does not rewrite the component being edited.
            if (updating)
                return;
            updating = true;
            try
            {
                updateComponent(value);
            }
            finally
            {
                updating = false;
            }
        }

        /**
         * Writes a component value to the model, if not already there.
         */
        protected final void commit(Object value)
        {
            // Skips writes caused by show, writes without a bean, null for a primitive property,
            // which cannot hold it, and values the model already has.
            if (updating || beanAdapter.getBean() == null)
                return;
            if (value == null && propertyType.isPrimitive())
                return;
            if (same(value, valueModel.getValue()))
                return;
            updating = true;
            try
            {
                valueModel.setValue(value);
            }
            finally
            {
                updating = false;
            }
        }

        protected abstract void attach();

        protected abstract void detach();

        protected abstract void updateComponent(Object value);
    }

    private static class TextBinding extends Binding implements ActionListener, DocumentListener
    {
        private final JTextComponent textComponent;
        private final boolean commitOnFocusLost;

        private final FocusAdapter focusListener = new FocusAdapter()
        {
            @Override
            public void focusLost(FocusEvent e)
            {
                commitText(true);
            }
        };

        TextBinding(JTextComponent textComponent, BeanAdapter<?> beanAdapter, String propertyName,
                boolean commitOnFocusLost)
        {
            super(textComponent, beanAdapter, propertyName);
            this.textComponent = textComponent;
            this.commitOnFocusLost = commitOnFocusLost;
        }

        @Override
        protected void attach()
        {
            // In focus mode, a JTextField also commits on Enter through its action listener; in
            // live mode each insert and removal commits without reformatting.
            if (commitOnFocusLost)
            {
                textComponent.addFocusListener(focusListener);
                if (textComponent instanceof JTextField)
                    ((JTextField) textComponent).addActionListener(this);
            }
            else
            {
                textComponent.getDocument().addDocumentListener(this);
            }
        }

        @Override
        protected void detach()
        {
            // All three listeners are removed whatever the mode, since removing one that was never
            // added has no effect in Swing.
            textComponent.removeFocusListener(focusListener);
            if (textComponent instanceof JTextField)
                ((JTextField) textComponent).removeActionListener(this);
            textComponent.getDocument().removeDocumentListener(this);
        }

        @Override
        protected void updateComponent(Object value)
        {
            String text = format(value, fractionDigits);
            // Setting only differing text avoids needless document events and caret resets while
            // the user types.
            if (!text.equals(textComponent.getText()))
                textComponent.setText(text);
        }

        /**
         * Passes the text to the model; unconvertible text restores the model value.
         */
        private void commitText(boolean reformat)
        {
            // setText inside show fires document events, which end here because updating is set.
            if (updating)
                return;
            Object value;
            try
            {
                value = parse(textComponent.getText(), propertyType, fractionDigits);
            }
            catch (IllegalArgumentException e)
            {
                // Text that cannot be parsed is put back to the model value only in focus or Enter
                // mode; in live mode it stays as typed until it parses.
                if (reformat)
                    show(valueModel.getValue());
                return;
            }
            commit(value);
            // Re-showing after a commit rewrites the text in its standard form: "1.234,5" with 2
            // places is stored as 123450 and shown as "1234,50".
            if (reformat)
                show(valueModel.getValue());
        }

        public void actionPerformed(ActionEvent e)
        {
            commitText(true);
        }

        public void insertUpdate(DocumentEvent e)
        {
            commitText(false);
        }

        public void removeUpdate(DocumentEvent e)
        {
            commitText(false);
        }

        /**
         * Attribute changes do not alter the text, so they are ignored.
         */
        public void changedUpdate(DocumentEvent e)
        {
        }
    }

    private static class ToggleBinding extends Binding implements ItemListener
    {
        private final JToggleButton button;

        ToggleBinding(JToggleButton button, BeanAdapter<?> beanAdapter, String propertyName)
        {
            super(button, beanAdapter, propertyName);
            this.button = button;
        }

        @Override
        protected void attach()
        {
            button.addItemListener(this);
        }

        @Override
        protected void detach()
        {
            button.removeItemListener(this);
        }

        @Override
        protected void updateComponent(Object value)
        {
            // Only Boolean.TRUE selects the button; null or any other value clears it.
            button.setSelected(Boolean.TRUE.equals(value));
        }

        public void itemStateChanged(ItemEvent e)
        {
            commit(Boolean.valueOf(button.isSelected()));
        }
    }

    /**
     * Composite components, which report changes of their value with the "value" event.
     */
    private static class ValueBinding extends Binding
    {
        private final IBindableUIComponent bindable;

        private final PropertyChangeListener valueListener = new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent event)
            {
                // Commits the component's current getValue(), not the event's new value.
                commit(bindable.getValue());
            }
        };

        ValueBinding(JComponent component, BeanAdapter<?> beanAdapter, String propertyName)
        {
            super(component, beanAdapter, propertyName);
            this.bindable = (IBindableUIComponent) component;
        }

        @Override
        protected void attach()
        {
            component.addPropertyChangeListener("value", valueListener);
        }

        @Override
        protected void detach()
        {
            component.removePropertyChangeListener("value", valueListener);
        }

        @Override
        protected void updateComponent(Object value)
        {
            bindable.setValue(value);
        }
    }

    @SuppressWarnings("rawtypes")
    private static class ComboBinding extends Binding implements ItemListener
    {
        private final JComboBox comboBox;
        private final ListMap catalog;

        ComboBinding(JComboBox comboBox, BeanAdapter<?> beanAdapter, String propertyName, ListMap catalog)
        {
            super(comboBox, beanAdapter, propertyName);
            this.comboBox = comboBox;
            this.catalog = catalog;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected void attach()
        {
            // The catalog's items replace the combo's model during attach, before install shows
            // the value, so the selection can match them; a null catalog keeps the items already
            // there.
            if (catalog != null)
                comboBox.setModel(new DefaultComboBoxModel(catalog.elements().toArray()));
            comboBox.addItemListener(this);
        }

        @Override
        protected void detach()
        {
            comboBox.removeItemListener(this);
        }

        private Object codeOf(Object item)
        {
            Object code = item instanceof ICatalogItem ? ((ICatalogItem) item).getValue() : item;
            // For a String property the code is turned into a String, so a numeric code such as 5
            // matches the property value "5".
            if (code != null && propertyType == String.class)
                code = String.valueOf(code);
            return code;
        }

        @Override
        protected void updateComponent(Object value)
        {
            // Selects the first item whose code equals the value.
            for (int i = 0; i < comboBox.getItemCount(); i++)
            {
                Object item = comboBox.getItemAt(i);
                if (item != null && same(codeOf(item), value))
                {
                    comboBox.setSelectedIndex(i);
                    return;
                }
            }
            // a catalog code that the current list lacks is still selected
            Object item = value == null || catalog == null ? null : catalog.get(value);
            if (item != null)
                comboBox.getModel().setSelectedItem(item);
            else
                comboBox.setSelectedIndex(-1);
        }

        public void itemStateChanged(ItemEvent e)
        {
            // When the selection moves between items, the combo already holds the new item, so the
            // deselect event commits nothing; null is committed only when the selection is
            // cleared.
            if (e.getStateChange() == ItemEvent.SELECTED)
                commit(codeOf(e.getItem()));
            else if (comboBox.getSelectedItem() == null)
                commit(null);
        }
    }

    /**
     * The radio button's state follows the property: selected while it equals choice;
     * unselecting it leaves the model unchanged.
     */
    private static class ChoiceBinding extends Binding
    {
        private final JRadioButton radioButton;
        private final String choice;
        /**
         * Selection is not stored in this model but derived each time from the property value.
         */
        private final ChoiceButtonModel buttonModel = new ChoiceButtonModel();

        ChoiceBinding(JRadioButton radioButton, BeanAdapter<?> beanAdapter, String propertyName, String choice)
        {
            super(radioButton, beanAdapter, propertyName);
            this.radioButton = radioButton;
            this.choice = choice;
        }

        @Override
        protected void attach()
        {
            // The enabled state is copied because setModel puts this model in place of the
            // button's previous one.
            buttonModel.setEnabled(radioButton.isEnabled());
            radioButton.setModel(buttonModel);
        }

        @Override
        protected void detach()
        {
        }

        @Override
        protected void updateComponent(Object value)
        {
            // The value is ignored; changed reads the property again and fires events only if the
            // selected state flipped.
            buttonModel.changed();
        }

        private class ChoiceButtonModel extends JToggleButton.ToggleButtonModel
        {
            private static final long serialVersionUID = 1L;

            /**
             * Set while ChoiceBinding's fields are initialised, before choice is assigned, so it
             * starts false; the show at the end of install then fires if the property already
             * equals choice.
             */
            private boolean lastSelected = isSelected();

            @Override
            public boolean isSelected()
            {
                // Compares with String.equals, so a non-String property value never selects the
                // button.
                return choice != null && valueModel != null && choice.equals(valueModel.getValue());
            }

            @Override
            public void setSelected(boolean selected)
            {
                // Only selecting writes to the model; setSelected(false), as a ButtonGroup sends
                // it, is ignored, and other buttons on the same property deselect through their
                // own bindings' listeners.
                if (selected && !isSelected())
                {
                    commit(choice);
                    // Needed here because the model event from commit arrives while updating is
                    // set, and this binding's own show would skip it.
                    changed();
                }
            }

            void changed()
            {
                boolean selected = isSelected();
                // Fires only on a real change, sending both a state change and an item event so
                // the button repaints and item listeners learn the new state.
                if (selected == lastSelected)
                    return;
                lastSelected = selected;
                fireStateChanged();
                fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, this,
                        selected ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
            }
        }
    }
}
