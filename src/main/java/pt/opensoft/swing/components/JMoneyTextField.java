package pt.opensoft.swing.components;

/**
 * Campo de valores monetarios: duas casas decimais.
 */
public class JMoneyTextField extends JNumericTextField
{

    private static final long serialVersionUID = -1640237760131938155L;

    private static final int MONEY_DECIMAL_PLACES = 2;

    /**
     * Construtor por omissao.
     */
    public JMoneyTextField()
    {
        super();
        setDecimalPlaces(MONEY_DECIMAL_PLACES);
    }

}
