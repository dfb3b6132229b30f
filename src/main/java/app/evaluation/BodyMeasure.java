package app.evaluation;

/**
 * Represents body measures input types that can be provided by the user.
 */
public enum BodyMeasure {
    /**
     * GroupInfoFragment sends these names through toString() as the chosen_info extra, so renaming
     * a constant changes what InfoActivity receives.
     */
    ABDOMINAL, MID_AXILLARY, RIGHT_ARM, WAIST, THIGH, BONE_DIAMETER, SKINFOLD, HEIGHT,
    BICONDYLAR_FEMUR, CONICITY_INDEX, WAIST_HIP_RATIO, BODY_MASS_INDEX, CALF_SF,
    RIGHT_CALF_BC, MALE_CHEST, FEMALE_CHEST, BODY_CIRCUMFERENCE, BODY_WEIGHT, HIP, RADIUS,
    SUBSCAPULAR, SUPRASPINALE, SUPRAILIAC, TRICEPS, HUMERUS, AGE
}
