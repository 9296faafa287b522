/*
 * Static fields that screens use to hand state to each other; they last as long as the process,
 * and any screen may overwrite them.
 */
package com.ixbevia.photocallerscreen.Activity;

/**
 * Values shared between screens: the contact a gallery pick is for, the folder under external
 * storage that holds the photo copies, and the last default photo path.
 */
public class LittlePrincessHelper {
    public static String Folder_Name = "CallerPhotos";
    public static boolean openfromcontact = false;
    public static String contact_name;
    public static String contact_no;
    public static String photo_path;
}
