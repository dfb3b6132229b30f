/*
 * Scans an evaluation's stored results and fills the two slots of a PairMeasure: body mass index
 * first, waist-hip ratio second, read back through the named getters.
 */
package br.com.melvonex.fitnezz.entity.formula;

import app.calc.measure.PairMeasure;
import app.evaluation.FormulaOutput;

import br.com.melvonex.fitnezz.entity.Result;

import java.util.List;

/**
 * Reads the stored body mass index and waist-hip ratio of an evaluation.
 */
public class BmiCalculator extends PairMeasure<Result> {

    public void calculate(List<Result> results) {
        for (Result result : results) {
            // valueOf throws IllegalArgumentException for an unknown name; a later result with the
            // same output overwrites an earlier one, and other outputs are ignored.
            FormulaOutput output = FormulaOutput.valueOf(result.getOutputType());
            if (output == FormulaOutput.RE_BODY_MASS_INDEX) {
                setFirst(result.getValue());
            } else if (output == FormulaOutput.RE_WAIST_HIP_RATIO) {
                setSecond(result.getValue());
            }
        }
    }

    public Double getBodyMassIndex() {
        return getFirst();
    }

    public Double getWaistHipRatio() {
        return getSecond();
    }
}
