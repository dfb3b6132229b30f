/*
 * Fills the three slots of a TripleMeasure from a list of stored results. The first slot holds
 * ectomorphy, the second endomorphy and the third mesomorphy, and the getters read them back by
 * those names.
 */
package br.com.melvonex.fitnezz.entity.formula;

import app.calc.measure.TripleMeasure;
import app.evaluation.FormulaOutput;

import br.com.melvonex.fitnezz.entity.Result;

import java.util.List;

/**
 * Reads the stored somatotype components of an evaluation.
 */
public class SomatotypeCalculator extends TripleMeasure<Result> {

    /**
     * Results of other output types are skipped. A later duplicate overwrites an earlier one, and
     * a slot whose output is absent is left untouched. valueOf throws for a null type or one that
     * names no FormulaOutput constant.
     */
    public void calculate(List<Result> results) {
        for (Result result : results) {
            FormulaOutput output = FormulaOutput.valueOf(result.getOutputType());
            if (output == FormulaOutput.SO_ECTOMORPHY) {
                setFirst(result.getValue());
            } else if (output == FormulaOutput.SO_ENDOMORPHY) {
                setSecond(result.getValue());
            } else if (output == FormulaOutput.SO_MESOMORPHY) {
                setThird(result.getValue());
            }
        }
    }

    public Double getEctomorphy() {
        return getFirst();
    }

    public Double getEndomorphy() {
        return getSecond();
    }

    public Double getMesomorphy() {
        return getThird();
    }
}
