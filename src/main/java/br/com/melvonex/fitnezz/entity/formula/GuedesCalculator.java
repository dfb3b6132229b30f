/*
 * Hands BodyCompositionCalculator the six GU output keys, in the order fat percentage, fat weight,
 * lean body mass, residual, bone and muscle weight.
 */
package br.com.melvonex.fitnezz.entity.formula;

import app.evaluation.FormulaOutput;

/**
 * Reads the stored Guedes outputs of an evaluation.
 */
public class GuedesCalculator extends BodyCompositionCalculator {

    public GuedesCalculator() {
        super(FormulaOutput.GU_FAT_PERCENTAGE, FormulaOutput.GU_FAT_WEIGHT,
                FormulaOutput.GU_LEAN_BODY_MASS, FormulaOutput.GU_RESIDUAL_WEIGHT,
                FormulaOutput.GU_BONE_WEIGHT, FormulaOutput.GU_MUSCLE_WEIGHT);
    }
}
