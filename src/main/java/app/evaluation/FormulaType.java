/*
 * Lists the formula kinds an evaluation can compute, one constant each.
 */
package app.evaluation;

public enum FormulaType {

    BODY_MASS_INDEX, WAIST_HIP_RATIO, POLLOCK_THREE, POLLOCK_SEVEN, GUEDES, SOMATOTYPE, SEX

}
