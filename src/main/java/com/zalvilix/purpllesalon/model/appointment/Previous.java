/*
 * Marks an appointment as a past one and prefixes "PreviousModel : " to the inherited toString
 * text.
 */
package com.zalvilix.purpllesalon.model.appointment;

public class Previous extends Appointment{
    @Override
    public String toString()
    {
        return "PreviousModel : " + super.toString();
    }
}
