/*
 * Builds the main window's layout as nested vertical split panes and reacts to events from the
 * panels placed in it. build must run first: it creates the panes, registers three keyboard
 * shortcuts and adds the outer pane to the frame. Only then can the setup methods place the
 * displayers. The top half holds the navigation panel above the structure controller, and the
 * bottom half holds the declaration displayer above the multipurpose displayer. As a listener, the
 * class moves the bottom divider when the multipurpose displayer reports visibility changes, and
 * builds designation text when an annex is selected in the navigation tree.
 */
package pt.prirotia.modelo1imi.util.mainframe.layout;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.KeyStroke;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

import pt.prirotia.modelo1imi.util.mainframe.Modelo1IMIOpenFileAction;
import pt.opensoft.swing.EnhancedTreeNode;
import pt.opensoft.swing.TitledPanel3;
import pt.opensoft.swing.plaf.w3.W3LookAndFeel;
import pt.opensoft.taxclient.actions.declaracao.TaxClientRevampedValidateAction;
import pt.opensoft.taxclient.actions.file.TaxClientRevampedSaveFileAsAction;
import pt.opensoft.taxclient.gui.DesignationManager;
import pt.opensoft.taxclient.model.FormKey;
import pt.opensoft.taxclient.ui.MainFrame;
import pt.opensoft.taxclient.ui.layout.Skeleton;
import pt.opensoft.taxclient.ui.multi.MultiPurposeDisplayer;
import pt.opensoft.taxclient.ui.navigation.NavigationDisplayer;
import pt.opensoft.taxclient.ui.navigation.impl.tree.AnexoTreeNode;

public class DefaultW3Skeleton extends Skeleton implements PropertyChangeListener, TreeSelectionListener {

    /**
     * Outer pane whose top is topFrame and whose bottom is innerBottomSplitPane; the keyboard
     * shortcuts are bound on it.
     */
    protected JSplitPane outterSplitPane;
    protected JSplitPane topFrame;
    protected TitledPanel3 topNavigationFrame;
    protected JSplitPane innerBottomSplitPane;
    protected TitledPanel3 buttonsFrame;

    protected static final int BUTTON_DIVIDER_SIZE = 2;

    /**
     * When true, build and setupStructureController use smaller minimum sizes: 40x40 instead of
     * 50x50 for the navigation panel, and 0x0 instead of 30x30 for the structure controller.
     */
    protected boolean readonly;

    public DefaultW3Skeleton(boolean readonly) {
        this.readonly = readonly;
    }

    public void build(MainFrame mainFrame) {
        outterSplitPane = new JSplitPane();
        outterSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        // A zero divider size hides the divider so the user cannot drag it. A resize weight of 0.1
        // gives the top 10% of any extra height and the bottom 90%, so growing the window by 100
        // px adds 10 px above and 90 px below.
        outterSplitPane.setDividerSize(0);
        outterSplitPane.setBorder(BorderFactory.createEmptyBorder());
        outterSplitPane.setResizeWeight(0.1);

        topFrame = new JSplitPane();
        topFrame.setOrientation(JSplitPane.VERTICAL_SPLIT);
        Dimension topFrameMinumumSize;
        if (!readonly)
            topFrameMinumumSize = new Dimension(50, 50);
        else
            topFrameMinumumSize = new Dimension(40, 40);
        topNavigationFrame = new TitledPanel3(null, null, Color.gray, new Insets(0, 0, 0, 0));
        topNavigationFrame.setMinimumSize(topFrameMinumumSize);
        topNavigationFrame.setBorder(BorderFactory.createEmptyBorder());
        topFrame.setTopComponent(topNavigationFrame);
        topFrame.setDividerSize(0);
        // A weight of 1 sends all extra height to the navigation panel, so the structure
        // controller below it keeps its size when the window grows.
        topFrame.setResizeWeight(1);
        topFrame.setBorder(BorderFactory.createEmptyBorder());
        topFrame.setBackground(W3LookAndFeel.getWhite());

        outterSplitPane.setTopComponent(topFrame);

        innerBottomSplitPane = new JSplitPane();
        innerBottomSplitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);
        innerBottomSplitPane.setBorder(BorderFactory.createEmptyBorder());
        innerBottomSplitPane.setDividerSize(0);
        // Splits the area evenly between the declaration displayer (top) and the multipurpose
        // displayer (bottom); propertyChange sets this same 0.5 again when the multipurpose
        // displayer becomes visible.
        innerBottomSplitPane.setDividerLocation(0.5d);
        outterSplitPane.setBottomComponent(innerBottomSplitPane);


        // Must come after outterSplitPane is created, because addHotKey(Action) puts the bindings
        // in that pane's maps and would throw NullPointerException on a null pane.
        addHotKey();
        mainFrame.add(outterSplitPane, BorderLayout.CENTER);
    }

    /**
     * Binds Shift+F10, Shift+F11 and Shift+F12 to the three nested action classes. The true
     * argument makes each binding fire when the key is released, not when it is pressed.
     */
    public void addHotKey() {
        KeyStroke keyStroke3 = KeyStroke.getKeyStroke(KeyEvent.VK_F10, InputEvent.SHIFT_DOWN_MASK, true);
        UselessAction action3 = new UselessAction("Action 3", "action.3", keyStroke3);

        KeyStroke keyStroke4 = KeyStroke.getKeyStroke(KeyEvent.VK_F11, InputEvent.SHIFT_DOWN_MASK, true);
        UselessAction2 action4 = new UselessAction2("Action 4", "action.4", keyStroke4);

        KeyStroke keyStroke5 = KeyStroke.getKeyStroke(KeyEvent.VK_F12, InputEvent.SHIFT_DOWN_MASK, true);
        UselessAction3 action5 = new UselessAction3("Action 5", "action.5", keyStroke5);

        addHotKey(action3);
        addHotKey(action4);
        addHotKey(action5);
    }

    /**
     * Reads the command and the keystroke from the action itself, so the action must have both
     * ACTION_COMMAND_KEY and ACCELERATOR_KEY set. WHEN_IN_FOCUSED_WINDOW makes the key work
     * wherever focus is in the window. A second action with the same command replaces the first in
     * the action map.
     */
    public void addHotKey(Action action) {
        Object command = action.getValue(Action.ACTION_COMMAND_KEY);
        KeyStroke stroke = (KeyStroke)action.getValue(Action.ACCELERATOR_KEY);

        outterSplitPane.getInputMap(JSplitPane.WHEN_IN_FOCUSED_WINDOW).put(stroke, command);
        outterSplitPane.getActionMap().put(command, action);
    }

    protected void setupDeclarationDisplayer(JComponent declarationDisplayer) {
        declarationDisplayer.setBorder(BorderFactory.createEmptyBorder());
        // In a vertical split the left component is the top one, so this fills the upper half of
        // the bottom area.
        innerBottomSplitPane.setLeftComponent(declarationDisplayer);
    }

    protected void setupNavigationDisplayer(JComponent navigationDisplayer) {

        // Only a NavigationDisplayer gets this skeleton as a listener; any other component is
        // shown, but its selections never reach valueChanged.
        if (navigationDisplayer instanceof NavigationDisplayer) {
            ((NavigationDisplayer)navigationDisplayer).registerListener(this);
        }
        topNavigationFrame.add(navigationDisplayer, BorderLayout.CENTER);
    }

    protected void setupDummyNavigationDisplayer(JComponent navigationDisplayer) {
        topNavigationFrame.add(navigationDisplayer, BorderLayout.CENTER);
        navigationDisplayer.setVisible(false);
    }

    protected void setupDummyStructureController(JComponent structureController) {
        buttonsFrame.add(structureController, BorderLayout.CENTER);
        structureController.setVisible(false);
    }

    protected void setupStructureController(JComponent structureController) {
        structureController.setBorder(BorderFactory.createEmptyBorder());
        // Puts the controller under the navigation panel. With topFrame's weight of 1, a 0x0
        // minimum in readonly mode lets the controller shrink to nothing.
        topFrame.setBottomComponent(structureController);
        Dimension minumumSize;
        if (!readonly)
            minumumSize = new Dimension(30, 30);
        else
            minumumSize = new Dimension(0, 0);
        structureController.setMinimumSize(minumumSize);
        structureController.setVisible(true);
    }

    /**
     * The cast requires a MultiPurposeDisplayer and throws ClassCastException for any other
     * component; registering here is what makes propertyChange receive its events.
     */
    protected void setupMultiPurposeDisplayer(JComponent multiPurposeDisplayer) {
        innerBottomSplitPane.setRightComponent(multiPurposeDisplayer);
        ((MultiPurposeDisplayer)multiPurposeDisplayer).addIsVisibleListener(this);
    }

    protected void setupDummyMultiPurposeDisplayer(JComponent multiPurposeDisplayer) {
        innerBottomSplitPane.setRightComponent(multiPurposeDisplayer);
        multiPurposeDisplayer.setVisible(false);
    }

    /**
     * Only true values act. "isVisible" shows the bottom component and sets the divider halfway
     * (300 px in a 600 px pane), and "isMaximized" moves it to 0 so the multipurpose displayer
     * gets the whole height. A false value changes nothing, and a null or non-Boolean value
     * throws.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        if ("isVisible".equals(evt.getPropertyName())) {
            if (((Boolean)evt.getNewValue()).booleanValue()) {
                innerBottomSplitPane.getBottomComponent().setVisible(true);
                innerBottomSplitPane.setDividerLocation(0.5d);
            }
        }
        if ("isMaximized".equals(evt.getPropertyName())) {
            if (((Boolean)evt.getNewValue()).booleanValue()) {
                innerBottomSplitPane.getBottomComponent().setVisible(true);
                innerBottomSplitPane.setDividerLocation(0.0d);
            }
        }
    }

    /**
     * Returns early when the selection is cleared and the lead path is null. Each selected node
     * must be an EnhancedTreeNode or the cast throws. For an annex node with a form key, the keys
     * come from the lowercased id, so an id "AnexoA" gives "anexoa.navigation.designation". The
     * title joins the primary text, the sub-id in parentheses and the additional text after " - ",
     * giving for example "Anexo (1) - Extra". A missing primary text throws RuntimeException.
     */
    public void valueChanged(TreeSelectionEvent event) {
        if (event.getNewLeadSelectionPath() == null) {
            return;
        }
        EnhancedTreeNode enhancedTreeNode = (EnhancedTreeNode)event.getNewLeadSelectionPath().getLastPathComponent();
        if (enhancedTreeNode instanceof AnexoTreeNode) {
            AnexoTreeNode anexoTreeNode = (AnexoTreeNode)enhancedTreeNode;
            FormKey selectedAnexo = anexoTreeNode.getFormKey();
            if (selectedAnexo != null) {
                String key = selectedAnexo.getId().toLowerCase() + ".navigation.designation"; //$NON-NLS-1$
                String keyAdditional = selectedAnexo.getId().toLowerCase() + ".declaration.designation";
                String primaryText = DesignationManager.getInstance().getString(key);
                if (primaryText == null)
                    throw new RuntimeException("A propriedade " + key + " não foi encontrada no ficheiro designation.properties. É favor adicioná-la");
                else {
                    String suplementaryIdentif = selectedAnexo.getSubId() == null ? "" : " (" + selectedAnexo.getSubId() + ")";
                    String title = primaryText + suplementaryIdentif;
                    String additional = DesignationManager.getInstance().getString(keyAdditional);
                    title = title + (additional == null ? "" : " - " + additional);
                }
            }
        }
    }

    /**
     * Each of the three action classes stores its name, command and keystroke so that
     * addHotKey(Action) can read them back, and each passes its event on to its parent's
     * actionPerformed.
     */
    static class UselessAction extends Modelo1IMIOpenFileAction {
        public UselessAction(String name, Object actionKey, KeyStroke stroke) {
            putValue(NAME, name);
            putValue(ACTION_COMMAND_KEY, actionKey);
            putValue(ACCELERATOR_KEY, stroke);
        }

        public void actionPerformed(ActionEvent actionEvent) {
            super.actionPerformed(actionEvent);
        }
    }

    static class UselessAction2 extends TaxClientRevampedValidateAction {
        public UselessAction2(String name, Object actionKey, KeyStroke stroke) {
            putValue(NAME, name);
            putValue(ACTION_COMMAND_KEY, actionKey);
            putValue(ACCELERATOR_KEY, stroke);
        }

        public void actionPerformed(ActionEvent actionEvent) {
            super.actionPerformed(actionEvent);
        }
    }

    static class UselessAction3 extends TaxClientRevampedSaveFileAsAction {
        public UselessAction3(String name, Object actionKey, KeyStroke stroke) {
            putValue(NAME, name);
            putValue(ACTION_COMMAND_KEY, actionKey);
            putValue(ACCELERATOR_KEY, stroke);
        }

        public void actionPerformed(ActionEvent actionEvent) {
            super.actionPerformed(actionEvent);
        }
    }
}
