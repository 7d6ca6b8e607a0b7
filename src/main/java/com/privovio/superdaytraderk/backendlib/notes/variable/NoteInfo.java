/*
 * Note record filled by Gson; each field takes the JSON key named in its annotation, so author
 * comes from "CoAuthorName".
 */
package com.privovio.superdaytraderk.backendlib.notes.variable;

import com.google.gson.annotations.SerializedName;

public class NoteInfo{
    @SerializedName("NoteId")
    public long NoteId;
    @SerializedName("Title")
    public String Title;
    @SerializedName("CoAuthorName")
    public String author;
    @SerializedName("CreateTime")
    public long CreateTime;
    @SerializedName("Price")
    public int Price;
    @SerializedName("Image")
    public String Image;
    @SerializedName("ViewCount")
    public int ViewCount;
}
