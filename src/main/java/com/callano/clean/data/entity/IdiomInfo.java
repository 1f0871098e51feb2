/*
 * Gson-mapped puzzle entry: a checkpoint number, a picture URL, the idiom, its parse text and a
 * list of option strings.
 */
package com.callano.clean.data.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class IdiomInfo implements Serializable {
    /**
     * Stores the options list by reference, so later changes to that list show through
     * idiomOptions.
     */
    public IdiomInfo(int checkpoint, String idiomPicUrl, String idiom, String idiomParse, List<String> idiomOptions) {
        this.checkpoint = checkpoint;
        this.idiomPicUrl = idiomPicUrl;
        this.idiom = idiom;
        this.idiomParse = idiomParse;
        this.idiomOptions = idiomOptions;
    }

    @SerializedName("checkpoint")
    public int checkpoint;
    @SerializedName("idiomPicUrl")
    public String idiomPicUrl;
    @SerializedName("idiom")
    public String idiom;
    @SerializedName("idiomParse")
    public String idiomParse;
    @SerializedName("idiomOptions")
    public List<String> idiomOptions;

}
