package pt.opensoft.swing.components;

import javax.swing.JButton;

/**
 * Botao "Remover" das tabelas e quadros repetitivos.
 */
public class JRemoveLineIconableButton extends JButton
{

    private static final long serialVersionUID = -4419838853140813370L;

    /**
     * Construtor por omissao.
     */
    public JRemoveLineIconableButton()
    {
        super();
    }

}
