/*
 * Base for protocol-specific readers: each subclass passes the six FormulaOutput constants of its
 * protocol, and calculate copies the matching result values into the six FullMeasure slots that
 * the named getters return.
 */
package br.com.melvonex.fitnezz.entity.formula;

import app.calc.measure.FullMeasure;
import app.evaluation.FormulaOutput;

import br.com.melvonex.fitnezz.entity.Result;

import java.util.List;

/**
 * Reads the six stored body-composition outputs of one protocol, given in the order fat
 * percentage, fat weight, lean body mass, residual, bone and muscle weight.
 */
abstract class BodyCompositionCalculator extends FullMeasure<Result> {

    private final FormulaOutput[] outputs;

    /**
     * Needs at least six outputs, in the order of the getters; with fewer, a result that matches
     * none of the earlier entries makes the array access throw ArrayIndexOutOfBoundsException.
     */
    BodyCompositionCalculator(FormulaOutput... outputs) {
        this.outputs = outputs;
    }

    public void calculate(List<Result> results) {
        for (Result result : results) {
            // Each result's output name is parsed and compared in order, so if one constant
            // appears twice in outputs only the first slot is set; unknown names throw
            // IllegalArgumentException.
            FormulaOutput output = FormulaOutput.valueOf(result.getOutputType());
            Double value = result.getValue();
            if (output == outputs[0]) {
                setFirst(value);
            } else if (output == outputs[1]) {
                setSecond(value);
            } else if (output == outputs[2]) {
                setThird(value);
            } else if (output == outputs[3]) {
                setFourth(value);
            } else if (output == outputs[4]) {
                setFifth(value);
            } else if (output == outputs[5]) {
                setSixth(value);
            }
        }
    }

    public Double getFatPercentage() {
        return getFirst();
    }

    public Double getFatWeight() {
        return getSecond();
    }

    public Double getLeanBodyMass() {
        return getThird();
    }

    public Double getResidualWeight() {
        return getFourth();
    }

    public Double getBoneWeight() {
        return getFifth();
    }

    public Double getMuscleWeight() {
        return getSixth();
    }
}
