package com.zalvilix.purplle.model.videoCom;

/** One entry of a video's product timeline ("widgets"); nothing reads its fields. */
public class Widgets {
}
