/*
 * Marks an appointment as upcoming and prefixes "UpcomingModel : " to the inherited toString text.
 */
package com.zalvilix.purpllesalon.model.appointment;

public class Upcoming extends Appointment {
    @Override
    public String toString()
    {
        return "UpcomingModel : " + super.toString();
    }
}
