/*
 * Hands BodyCompositionCalculator the six PT output keys, in the same order as the other body
 * composition readers: fat percentage, fat weight, lean mass, residual, bone, muscle.
 */
package br.com.melvonex.fitnezz.entity.formula;

import app.evaluation.FormulaOutput;

/**
 * Reads the stored Pollock three outputs of an evaluation.
 */
public class PollockThreeCalculator extends BodyCompositionCalculator {

    public PollockThreeCalculator() {
        super(FormulaOutput.PT_FAT_PERCENTAGE, FormulaOutput.PT_FAT_WEIGHT,
                FormulaOutput.PT_LEAN_BODY_MASS, FormulaOutput.PT_RESIDUAL_WEIGHT,
                FormulaOutput.PT_BONE_WEIGHT, FormulaOutput.PT_MUSCLE_WEIGHT);
    }
}
