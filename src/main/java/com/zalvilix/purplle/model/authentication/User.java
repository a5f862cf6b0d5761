package com.zalvilix.purplle.model.authentication;

/** The "user" object of a login answer's user_detail; nothing reads its fields. */
public class User {
}
