package com.zalvilix.purplle.model.videoCom;

/** Answer of save_user_interest; the screen reads only the request's status and message, none of its fields. */
public class SavedInterest {
}
