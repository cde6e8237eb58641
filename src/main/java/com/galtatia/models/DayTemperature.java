/*
 * Carries one day's reading as three strings, day, severity and temperature; the temperature stays
 * text, so no numeric parsing or unit handling happens here.
 */
package com.galtatia.models;

public class DayTemperature {
    private String day, severity, temperature;

    public String getDay() {
        return day;
    }

    public String getSeverity() {
        return severity;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }
}
