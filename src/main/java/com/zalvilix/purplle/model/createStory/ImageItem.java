package com.zalvilix.purplle.model.createStory;

import java.io.Serializable;

/**
 * A picture or video picked from the device: its media id, title and file path, its place in the
 * picked list, and the state of its upload (imagePath becomes the server URL once uploaded).
 */
public class ImageItem implements Serializable {

    private long id;
    private String name;
    private String path;
    private int position;
    private String imagePath;
    private boolean downloaded;
    private boolean failed;
    private boolean badImage;
    private boolean suspended;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public boolean isFailed() {
        return failed;
    }

    public void setIsFailed(boolean failed) {
        this.failed = failed;
    }

    public boolean isBadImage() {
        return badImage;
    }

    public void setIsBadImage(boolean badImage) {
        this.badImage = badImage;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public void setIsSuspended(boolean suspended) {
        this.suspended = suspended;
    }
}
