package com.zalvilix.purplle.model.bottomNavigation;

/** The error side of a "for you" answer: its message. */
public class ForYouError {
    private String message;

    public String getMessage() {
        return message;
    }
}
