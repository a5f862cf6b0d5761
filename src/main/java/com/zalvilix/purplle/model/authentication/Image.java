package com.zalvilix.purplle.model.authentication;

/** The "image" object of a login answer's user_detail; nothing reads its fields. */
public class Image {
}
