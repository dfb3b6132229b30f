/*
 * Plain entity for one row of the measure table: a type name, a numeric value and the id of the
 * evaluation it belongs to; every field may be null.
 */
package br.com.melvonex.fitnezz.entity;

/**
 * One typed body measure of an evaluation; measureType is a BodyMeasure name.
 */
public class Measure {
    private Long id;
    private String measureType;
    private Double value;
    /**
     * Matched against the evaluation's id by Evaluation.getMeasures, which loads measures with
     * this value.
     */
    private Long evaluationId;

    public Measure() {
    }

    /**
     * Used by MeasureDao.readEntity with the columns in table order.
     */
    public Measure(Long id, String measureType, Double value, Long evaluationId) {
        this.id = id;
        this.measureType = measureType;
        this.value = value;
        this.evaluationId = evaluationId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getMeasureType() {
        return measureType;
    }

    public void setMeasureType(String measureType) {
        this.measureType = measureType;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public Long getEvaluationId() {
        return evaluationId;
    }

    public void setEvaluationId(Long evaluationId) {
        this.evaluationId = evaluationId;
    }
}
