/*
 * Holds one contact's saved photo setting: an integer id, a name, a phone number and the path of
 * the chosen image, with plain getters and setters and no checks on any value.
 */
package com.ixbevia.photocallerscreen.Activity;

public class ContactData {

    private String name, phone_number, photoPath;
    private int id;

    public ContactData(int id, String name, String phone_number, String photoPath) {

        this.id = id;
        this.name = name;
        this.phone_number = phone_number;
        this.photoPath = photoPath;
    }

    /**
     * Used when the id is not yet known, as when a new entry is handed to the database handler's
     * addContact; id stays at its default of 0.
     */
    public ContactData(String name, String phone_number, String photoPath) {
        this.name = name;
        this.phone_number = phone_number;
        this.photoPath = photoPath;
    }

    public int getID() {
        return this.id;
    }

    public void setID(int id) {

        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {

        this.name = name;
    }

    public String getPhoneNumber() {
        return this.phone_number;
    }

    public void setPhoneNumber(String phone_number) {

        this.phone_number = phone_number;
    }

    public String getPhotoPath() {
        return this.photoPath;
    }

    public void setPhotoPath(String photoPath) {

        this.photoPath = photoPath;
    }

}
