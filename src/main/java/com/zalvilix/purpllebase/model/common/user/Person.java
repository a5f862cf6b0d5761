package com.zalvilix.purpllebase.model.common.user;

/**
 * One person of a PersonListResponse's list; the screens built so far read none of its fields.
 */
public class Person {
}
