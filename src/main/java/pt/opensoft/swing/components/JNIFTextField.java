package pt.opensoft.swing.components;

/**
 * Campo de NIF: ate 9 algarismos.
 */
public class JNIFTextField extends JLimitedTextField
{

    private static final long serialVersionUID = 3921526052447914231L;

    private static final int NIF_LENGTH = 9;

    /**
     * Construtor por omissao.
     */
    public JNIFTextField()
    {
        super();
        setMaxLength(NIF_LENGTH);
        setOnlyNumeric(true);
        setColumns(NIF_LENGTH);
        setHorizontalAlignment(JLimitedTextField.RIGHT);
        setMinimumSize(getPreferredSize());
    }

    /**
     * Retorna os algarismos introduzidos ("" quando vazio).
     */
    public String getValue()
    {
        return getText();
    }

}
