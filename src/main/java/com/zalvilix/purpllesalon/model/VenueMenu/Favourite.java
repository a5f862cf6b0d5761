package com.zalvilix.purpllesalon.model.VenueMenu;

/** A service the user booked before at this venue, with its prices (an offering's fields). */
public class Favourite extends Offering {
}
