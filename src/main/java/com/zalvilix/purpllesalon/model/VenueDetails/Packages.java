package com.zalvilix.purpllesalon.model.VenueDetails;

import java.io.Serializable;

/** The packages block of a venue's details (the menu reads the packages of its service groups). */
public class Packages implements Serializable {
}
