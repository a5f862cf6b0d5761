package com.zalvilix.purplle.repository;

/** The repository EditProfileViewModel is given; the view model calls none of its members. */
public class RepositoryMarker {
}
