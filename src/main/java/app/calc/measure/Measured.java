/*
 * Empty generic interface that PairMeasure, TripleMeasure and FullMeasure implement. It declares
 * no methods.
 */
package app.calc.measure;

public interface Measured<T>{
}
