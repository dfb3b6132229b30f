/*
 * Hands BodyCompositionCalculator the six PS output keys, in the same order as the other body
 * composition readers: fat percentage, fat weight, lean mass, residual, bone, muscle.
 */
package br.com.melvonex.fitnezz.entity.formula;

import app.evaluation.FormulaOutput;

/**
 * Reads the stored Pollock seven outputs of an evaluation.
 */
public class PollockSevenCalculator extends BodyCompositionCalculator {

    public PollockSevenCalculator() {
        super(FormulaOutput.PS_FAT_PERCENTAGE, FormulaOutput.PS_FAT_WEIGHT,
                FormulaOutput.PS_LEAN_BODY_MASS, FormulaOutput.PS_RESIDUAL_WEIGHT,
                FormulaOutput.PS_BONE_WEIGHT, FormulaOutput.PS_MUSCLE_WEIGHT);
    }
}
