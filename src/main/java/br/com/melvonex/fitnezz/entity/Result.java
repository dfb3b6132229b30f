/*
 * Entity for one row of the result table: an output name, its value, a formula name and the owning
 * evaluation's id. Apart from setId it has no setters, so the other fields change only through
 * construction.
 */
package br.com.melvonex.fitnezz.entity;

import app.evaluation.FormulaOutput;
import app.evaluation.FormulaType;

/**
 * One calculated output of an evaluation, stored by its FormulaOutput and FormulaType names.
 */
public class Result {
    private Long id;
    private String outputType;
    private Double value;
    private String formulaType;
    private Long evaluationId;

    public Result(Long id, String outputType, Double value, String formulaType, Long evaluationId) {
        this.id = id;
        this.outputType = outputType;
        this.value = value;
        this.formulaType = formulaType;
        this.evaluationId = evaluationId;
    }

    public Result(FormulaOutput output, Double value, FormulaType type, long evaluationId) {
        // The id starts null so insertion assigns one; the calculators read outputType back with
        // FormulaOutput.valueOf, so the stored string must be a constant's name.
        this(null, output.toString(), value, type.toString(), evaluationId);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOutputType() {
        return outputType;
    }

    public Double getValue() {
        return value;
    }

    public String getFormulaType() {
        return formulaType;
    }

    public Long getEvaluationId() {
        return evaluationId;
    }
}
