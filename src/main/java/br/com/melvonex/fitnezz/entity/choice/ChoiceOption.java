/*
 * Immutable pair of a selectable FormulaType and the int id of the string resource that labels it.
 */
package br.com.melvonex.fitnezz.entity.choice;

import app.evaluation.FormulaType;

/**
 * A formula that the user can pick, with the string resource of its label.
 */
public class ChoiceOption {

    private final FormulaType type;
    /**
     * A resource id, not text; it must be resolved through the app's resources.
     */
    private final int label;

    public ChoiceOption(FormulaType type, int label) {
        this.type = type;
        this.label = label;
    }

    public FormulaType getType() {
        return type;
    }

    public int getLabel() {
        return label;
    }
}
