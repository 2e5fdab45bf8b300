package com.bralefen.imagepicker.gallery;

/** One image bucket of the gallery: its name, the picture shown for it and its bucket id. */
public class FolderBean {
    private String name;
    private String image;
    private String folderId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getFolderId() {
        return folderId;
    }

    public void setFolderId(String folderId) {
        this.folderId = folderId;
    }
}
