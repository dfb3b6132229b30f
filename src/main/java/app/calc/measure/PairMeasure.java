/*
 * Abstract Measured base holding two nullable Double values. Both start null, and the setters
 * store any value unchecked.
 */
package app.calc.measure;

public abstract class PairMeasure<T> implements Measured<T>{
  private Double first;
  private Double second;

  public Double getFirst() {
    return this.first;
  }

  public void setFirst(Double first) {
    this.first = first;
  }

  public Double getSecond() {
    return this.second;
  }

  public void setSecond(Double second) {
    this.second = second;
  }
}
