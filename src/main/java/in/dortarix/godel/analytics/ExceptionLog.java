/*
 * Holds one exception record's description, throwable and creation timestamp, with setters that
 * return this for chaining. Analytics.trackException reads the throwable, so it must be set.
 */
package in.dortarix.godel.analytics;

import java.util.Date;

public class ExceptionLog {

  String description;
  Throwable throwable;
  Date timestamp = new Date();

  public ExceptionLog setDescription(String description) {
    this.description = description;
    return this;
  }

  public ExceptionLog setThrowable(Throwable throwable) {
    this.throwable = throwable;
    return this;
  }

  public Date getTimestamp() {
    return timestamp;
  }

  public String getDescription() {
    return description;
  }

  public Throwable getThrowable() {
    return throwable;
  }
}
