/*
 * Abstract Measured base holding six nullable Double values through plain getters and setters.
 * Each field starts null until it is set. No setter checks its argument, so null, negatives and
 * NaN are stored as given. The type parameter T is not used in this body.
 */
package app.calc.measure;

public abstract class FullMeasure<T> implements Measured<T>{
  private Double sixth;
  private Double fourth;
  private Double third;
  private Double second;
  private Double first;
  private Double fifth;

  public Double getFifth() {
    return this.fifth;
  }

  public void setFifth(Double fifth) {
    this.fifth = fifth;
  }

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

  public Double getSixth() {
    return this.sixth;
  }

  public void setSixth(Double sixth) {
    this.sixth = sixth;
  }

  public Double getFourth() {
    return this.fourth;
  }

  public void setFourth(Double fourth) {
    this.fourth = fourth;
  }
}
