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
 * Liga componentes Swing a uma propriedade de um bean, atraves de um BeanAdapter.
 * <p>
 * O valor e convertido pelo tipo da propriedade do bean (String, Long, Integer, Date); os
 * Long anotados com FractionDigits sao apresentados com casas decimais (por exemplo 12345 com 2
 * casas e "123,45"). Ligar de novo o mesmo componente substitui a ligacao anterior.
 */
public class BindingsProxy
{

    private static final String BINDING_KEY = "BindingsProxy.binding";

    private static final char DECIMAL_SEPARATOR = ',';

    /**
     * Liga um campo de texto a uma propriedade; o modelo e actualizado a cada alteracao do texto.
     */
    public static void bind(JTextField textField, BeanAdapter<?> beanAdapter, String propertyName)
    {
        bind(textField, beanAdapter, propertyName, false);
    }

    /**
     * Liga um componente a uma propriedade. Campos de texto convertem o texto pelo tipo da
     * propriedade; check boxes ligam o estado seleccionado; os componentes compostos
     * (IBindableUIComponent) ligam-se pelo seu valor e pelo evento "value".
     * 
     * @param commitOnFocusLost
     *            nos campos de texto, true actualiza o modelo so quando o campo perde o foco (ou com
     *            Enter), false a cada alteracao do texto
     */
    public static void bind(JComponent component, BeanAdapter<?> beanAdapter, String propertyName,
            boolean commitOnFocusLost)
    {
        Binding binding;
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
            binding = new ValueBinding(component, beanAdapter, propertyName);
        }
        binding.install();
    }

    /**
     * Liga uma combo aos elementos de um catalogo: a combo passa a conter os elementos do catalogo
     * e a propriedade recebe o codigo (ICatalogItem.getValue()) do elemento escolhido.
     */
    @SuppressWarnings({ "rawtypes" })
    public static void bind(JComboBox comboBox, BeanAdapter<?> beanAdapter, String propertyName, ListMap catalog)
    {
        new ComboBinding(comboBox, beanAdapter, propertyName, catalog).install();
    }

    /**
     * Liga um radio button a uma propriedade: escolhe-lo escreve choice na propriedade, e fica
     * seleccionado enquanto a propriedade for igual a choice.
     */
    public static void bindChoice(JRadioButton radioButton, BeanAdapter<?> beanAdapter, String propertyName,
            String choice)
    {
        new ChoiceBinding(radioButton, beanAdapter, propertyName, choice).install();
    }

    /**
     * Converte um valor do modelo para texto.
     */
    private static String format(Object value, int fractionDigits)
    {
        if (value == null)
            return "";
        if (value instanceof DateTime)
            return ((DateTime) value).formatDate();
        if (value instanceof Long && fractionDigits > 0)
            return formatDecimal(((Long) value).longValue(), fractionDigits);
        return String.valueOf(value);
    }

    /**
     * Converte texto para um valor do tipo dado. Texto vazio da null.
     * 
     * @throws IllegalArgumentException
     *             se o texto nao representa um valor do tipo
     */
    private static Object parse(String text, Class<?> type, int fractionDigits)
    {
        if (type == String.class || type == Object.class)
            return (text == null || text.length() == 0) ? null : text;
        String trimmed = text == null ? "" : text.trim();
        if (trimmed.length() == 0)
            return null;
        if (type == Long.class)
            return Long.valueOf(fractionDigits > 0 ? parseDecimal(trimmed, fractionDigits) : Long.parseLong(trimmed));
        if (type == Integer.class || type == Integer.TYPE)
            return Integer.valueOf(trimmed);
        if (Date.class.isAssignableFrom(type))
            return parseDate(trimmed);
        throw new IllegalArgumentException("Tipo nao suportado: " + type.getName());
    }

    private static String formatDecimal(long value, int fractionDigits)
    {
        String digits = String.valueOf(Math.abs(value));
        while (digits.length() <= fractionDigits)
            digits = "0" + digits;
        int point = digits.length() - fractionDigits;
        return (value < 0 ? "-" : "") + digits.substring(0, point) + DECIMAL_SEPARATOR + digits.substring(point);
    }

    /**
     * "1.234,5" com 4 casas da 12345000. Os pontos sao separadores de milhares e o que nao e
     * algarismo (unidades, espacos) e ignorado; casas a mais sao recusadas.
     */
    private static long parseDecimal(String text, int fractionDigits)
    {
        boolean negative = text.startsWith("-");
        StringBuilder integerPart = new StringBuilder();
        StringBuilder fractionPart = new StringBuilder();
        boolean fraction = false;
        for (char c : text.toCharArray())
        {
            if (c == DECIMAL_SEPARATOR)
            {
                if (fraction)
                    throw new NumberFormatException(text);
                fraction = true;
            }
            else if (Character.isDigit(c))
            {
                (fraction ? fractionPart : integerPart).append(c);
            }
        }
        if (fractionPart.length() > fractionDigits)
            throw new NumberFormatException(text);
        if (integerPart.length() == 0 && fractionPart.length() == 0)
            throw new NumberFormatException(text);
        while (fractionPart.length() < fractionDigits)
            fractionPart.append('0');
        long value = Long.parseLong(integerPart.append(fractionPart).toString());
        return negative ? -value : value;
    }

    /**
     * Aceita so datas escritas por inteiro no formato aaaa-mm-dd.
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
        if (!date.formatDate().equals(text))
            throw new IllegalArgumentException(text);
        return date;
    }

    private static boolean same(Object a, Object b)
    {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Uma ligacao entre um componente e uma propriedade. Fica guardada no componente, para ser
     * desfeita quando o componente e ligado de novo.
     */
    private abstract static class Binding implements PropertyChangeListener
    {
        protected final JComponent component;
        protected final BeanAdapter<?> beanAdapter;
        protected final ValueModel valueModel;
        protected Class<?> propertyType = Object.class;
        protected int fractionDigits = 0;
        protected boolean updating = false;

        Binding(JComponent component, BeanAdapter<?> beanAdapter, String propertyName)
        {
            this.component = component;
            this.beanAdapter = beanAdapter;
            this.valueModel = beanAdapter.getValueModel(propertyName);
            Object bean = beanAdapter.getBean();
            if (bean != null)
                readProperty(bean.getClass(), propertyName);
        }

        private void readProperty(Class<?> beanClass, String propertyName)
        {
            try
            {
                BeanInfo info = Introspector.getBeanInfo(beanClass);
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
            Binding previous = (Binding) component.getClientProperty(BINDING_KEY);
            if (previous != null)
                previous.release();
            component.putClientProperty(BINDING_KEY, this);
            valueModel.addValueChangeListener(this);
            attach();
            show(valueModel.getValue());
        }

        final void release()
        {
            valueModel.removeValueChangeListener(this);
            detach();
        }

        public void propertyChange(PropertyChangeEvent event)
        {
            show(event.getNewValue());
        }

        /**
         * Mostra um valor do modelo no componente, sem o escrever de volta.
         */
        protected final void show(Object value)
        {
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
         * Escreve um valor do componente no modelo, quando difere do actual.
         */
        protected final void commit(Object value)
        {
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
            textComponent.removeFocusListener(focusListener);
            if (textComponent instanceof JTextField)
                ((JTextField) textComponent).removeActionListener(this);
            textComponent.getDocument().removeDocumentListener(this);
        }

        @Override
        protected void updateComponent(Object value)
        {
            String text = format(value, fractionDigits);
            if (!text.equals(textComponent.getText()))
                textComponent.setText(text);
        }

        /**
         * Passa o texto para o modelo; texto que nao converte repoe o valor do modelo.
         */
        private void commitText(boolean reformat)
        {
            if (updating)
                return;
            Object value;
            try
            {
                value = parse(textComponent.getText(), propertyType, fractionDigits);
            }
            catch (IllegalArgumentException e)
            {
                if (reformat)
                    show(valueModel.getValue());
                return;
            }
            commit(value);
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
            button.setSelected(Boolean.TRUE.equals(value));
        }

        public void itemStateChanged(ItemEvent e)
        {
            commit(Boolean.valueOf(button.isSelected()));
        }
    }

    /**
     * Componentes compostos, que avisam as alteracoes do seu valor com o evento "value".
     */
    private static class ValueBinding extends Binding
    {
        private final IBindableUIComponent bindable;

        private final PropertyChangeListener valueListener = new PropertyChangeListener()
        {
            public void propertyChange(PropertyChangeEvent event)
            {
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
            if (code != null && propertyType == String.class)
                code = String.valueOf(code);
            return code;
        }

        @Override
        protected void updateComponent(Object value)
        {
            for (int i = 0; i < comboBox.getItemCount(); i++)
            {
                Object item = comboBox.getItemAt(i);
                if (item != null && same(codeOf(item), value))
                {
                    comboBox.setSelectedIndex(i);
                    return;
                }
            }
            // um codigo do catalogo que a lista actual nao tem fica escolhido na mesma
            Object item = value == null || catalog == null ? null : catalog.get(value);
            if (item != null)
                comboBox.getModel().setSelectedItem(item);
            else
                comboBox.setSelectedIndex(-1);
        }

        public void itemStateChanged(ItemEvent e)
        {
            if (e.getStateChange() == ItemEvent.SELECTED)
                commit(codeOf(e.getItem()));
            else if (comboBox.getSelectedItem() == null)
                commit(null);
        }
    }

    /**
     * O estado do radio button e o da propriedade: fica seleccionado enquanto ela for igual a
     * choice, e desmarca-lo nao altera o modelo.
     */
    private static class ChoiceBinding extends Binding
    {
        private final JRadioButton radioButton;
        private final String choice;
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
            buttonModel.changed();
        }

        private class ChoiceButtonModel extends JToggleButton.ToggleButtonModel
        {
            private static final long serialVersionUID = 1L;

            private boolean lastSelected = isSelected();

            @Override
            public boolean isSelected()
            {
                return choice != null && valueModel != null && choice.equals(valueModel.getValue());
            }

            @Override
            public void setSelected(boolean selected)
            {
                if (selected && !isSelected())
                {
                    commit(choice);
                    changed();
                }
            }

            void changed()
            {
                boolean selected = isSelected();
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
