/*
 * Static unit conversions for the formulas: each method only scales its argument by a power of
 * ten, for example 175 centimetres to 1.75 metres.
 */
package app.calc.units;

/**
 * Unit conversions used by the formulas.
 */
public class UnitConverter {

    /** Centimetres to metres. */
    public static double convert(double centimetres) {
        return centimetres / 100;
    }

    /** Metres to centimetres. */
    public static double convertHeight(double metres) {
        return metres * 100;
    }

    /** Millimetres to centimetres. */
    public static double convertOffset(double millimetres) {
        return millimetres / 10;
    }
}
