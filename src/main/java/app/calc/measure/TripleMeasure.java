/*
 * Abstract Measured base holding three nullable Double values with plain accessors. Each starts
 * null, and no setter validates its argument, so null or NaN is stored as given.
 */
package app.calc.measure;

public abstract class TripleMeasure<T> implements Measured<T>{
  private Double first;
  private Double second;
  private Double third;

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

  public Double getThird() {
    return this.third;
  }

  public void setThird(Double third) {
    this.third = third;
  }
}
