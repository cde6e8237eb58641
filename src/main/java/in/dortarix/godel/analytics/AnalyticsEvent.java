/*
 * Chainable value object for one analytics event: each setter returns this, the enum overloads
 * store the constant's lowercase string, and the timestamp is fixed at construction.
 * Analytics.trackEvent reads the fields directly and copies them into its entry map.
 */
package in.dortarix.godel.analytics;

import java.util.Date;

public class AnalyticsEvent {

  String label;
  String value;
  String category;
  String action;
  Date timestamp = new Date();

  public AnalyticsEvent setCategory(EventSource v) {
    this.category = v.value;
    return this;
  }

  /**
   * Delegates to the string overload, storing the constant's value, such as "info".
   */
  public AnalyticsEvent setAction(EventAction v) {
    this.setAction(v.getValue());
    return this;
  }

  public AnalyticsEvent setCategory(String category) {
    this.category = category;
    return this;
  }

  public AnalyticsEvent setLabel(String label) {
    this.label = label;
    return this;
  }

  public AnalyticsEvent setAction(String action) {
    this.action = action;
    return this;
  }

  public AnalyticsEvent setValue(String value) {
    this.value = value;
    return this;
  }

  public String getLabel() {
    return label;
  }

  public String getValue() {
    return value;
  }

  /**
   * Each constant carries the string written as an event's category.
   */
  public enum EventSource {
    UI("ui"),
    GODEL("godel"),
    ACS("acs"),
    CONFIG("config"),
    UBER("uber");

    private final String value;

    EventSource(String value) {
      this.value = value;
    }
  }

  public enum EventAction {
    CLICK("click"),
    ASYNC("async"),
    PREFERENCES("prefs"),
    CHECK("check"),
    WEBLAB("weblab"),
    FALLBACK("fallback"),
    ERROR("error"),
    INFO("info"),
    OTHER("other");

    private final String value;

    EventAction(String value) {
      this.value = value;
    }

    public String getValue() {
      return value;
    }
  }
}
