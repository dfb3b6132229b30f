package app.evaluation;

/**
 * Represents each calculation result that will result in an evaluation.
 */
public enum FormulaOutput {

    //BMI
    RE_BODY_MASS_INDEX,

    //WHR
    RE_WAIST_HIP_RATIO,
    /**
     * Grouped with the WHR result. The waist-hip and body fat classifications choose different
     * thresholds by sex.
     */
    RE_SEX,

    //Pollock three
    PT_FAT_PERCENTAGE, PT_FAT_WEIGHT, PT_LEAN_BODY_MASS, PT_RESIDUAL_WEIGHT,
    PT_BONE_WEIGHT, PT_MUSCLE_WEIGHT,

    //Pollock seven
    PS_FAT_PERCENTAGE, PS_FAT_WEIGHT, PS_LEAN_BODY_MASS, PS_RESIDUAL_WEIGHT,
    PS_BONE_WEIGHT, PS_MUSCLE_WEIGHT,

    //Guedes
    GU_FAT_PERCENTAGE, GU_FAT_WEIGHT, GU_LEAN_BODY_MASS, GU_RESIDUAL_WEIGHT,
    GU_BONE_WEIGHT, GU_MUSCLE_WEIGHT,

    // Somatotype
    SO_ECTOMORPHY, SO_ENDOMORPHY, SO_MESOMORPHY

}
