/*
 * Immutable holder of one form input's field id, input layout id and label string; the two ids are
 * plain ints and nothing here checks that they exist.
 */
package br.com.melvonex.fitnezz.entity.form;

/**
 * A shown form field: its view id, the id of its input layout and its BodyMeasure name.
 */
public class MeasureField {

    private final int fieldId;
    private final int layoutId;
    private final String label;

    public MeasureField(int fieldId, int layoutId, String label) {
        this.fieldId = fieldId;
        this.layoutId = layoutId;
        this.label = label;
    }

    public int getFieldId() {
        return fieldId;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public String getLabel() {
        return label;
    }
}
