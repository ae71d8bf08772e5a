package pt.opensoft.swing.components;

import java.awt.Color;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;
import javax.swing.UIManager;

import pt.opensoft.mail.EmailUtil;
import pt.opensoft.util.StringUtil;

/**
 * Este controlo 'e utilizado para representar campos de Emails.
 * 
 */
public class JEmailTextField extends JTextField implements FocusListener
{

    private static final long serialVersionUID = 6310490306439363977L;

    private String _lastValue;
    
    /**
     * Construtor por omissao.
     */
    public JEmailTextField()
    {
        super();
        setHorizontalAlignment(JTextField.RIGHT);
        setMinimumSize(getPreferredSize());
        setInputVerifier(new InputVerifier()
        {
            @Override
            public boolean verify(JComponent input)
            {

                String email = getValue();

                // Only non-empty text has its colour reset before it is checked.
                if (!StringUtil.isEmpty(email))
                    setForeground(UIManager.getColor("TextField.foreground"));

                // verify returns true in both branches, so focus is never held in the field;
                // invalid text is only shown in red.
                if (EmailUtil.isValid(email))
                {
                    return true;
                }
                else
                {
                    String s = getText();
                    // Setting the same text again fires document remove and insert events for it.
                    setText("");
                    setText(s);
                    setForeground(Color.RED);
                    repaint();
                    return true;
                }
            }
        });
        addFocusListener(this);
    }

    /**
     * Retorna o valor em texto que foi introduzido.
     * 
     * @return o valor em texto que foi introduzido
     */
    public String getValue()
    {
        return getText();
    }

    /**
     * Define o valor em texto que foi introduzido.
     * 
     * @param value
     *            valor em texto que foi introduzido
     */
    public void setValue(String value)
    {
        // null leaves the current text unchanged.
        if (value == null)
            return;
        setText(value);
    }

    @Override
    public void copy()
    {
        // Copies the whole text, not just the selection, to the system clipboard through a
        // throwaway field.
        JTextField jTextField = new JTextField(getText());
        jTextField.selectAll();
        jTextField.copy();
    }

    @Override
    public void focusGained(FocusEvent e)
    {
    }

    @Override
    public void focusLost(FocusEvent e)
    {
        // _lastValue starts as null, so the first focus loss reports the text as new; an equal
        // non-null old and new value fires nothing.
        firePropertyChange("value", _lastValue, getValue());
        _lastValue = getValue();
    }

}
