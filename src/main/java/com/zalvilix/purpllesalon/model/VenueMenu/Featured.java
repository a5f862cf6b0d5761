package com.zalvilix.purpllesalon.model.VenueMenu;

/** A featured service of a venue with its prices (an offering's fields). */
public class Featured extends Offering {
}
