/*
 * Marks an appointment as cancelled and prefixes "CancelledModel : " to the inherited toString
 * text.
 */
package com.zalvilix.purpllesalon.model.appointment;

public class Cancelled extends Appointment{
    @Override
    public String toString()
    {
        return "CancelledModel : " + super.toString();
    }
}
