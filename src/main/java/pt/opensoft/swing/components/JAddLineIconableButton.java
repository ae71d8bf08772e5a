package pt.opensoft.swing.components;

import javax.swing.JButton;

/**
 * Botao "Adicionar" das tabelas e quadros repetitivos.
 */
public class JAddLineIconableButton extends JButton
{

    private static final long serialVersionUID = 7409457380233858386L;

    /**
     * Construtor por omissao.
     */
    public JAddLineIconableButton()
    {
        super();
    }

}
