/*
 * Carries the post read from the profile_post key, and lets the wrapper travel in an Android
 * Parcel by writing and reading that one Parcelable field.
 */
package com.jalverix.doubleexposure.network.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.jalverix.doubleexposure.data.model.Commends;

public class EditCommentResponse implements Parcelable {
    @SerializedName("profile_post")
    private Commends.PostsBean comment;

    /**
     * Reads back the single field that writeToParcel wrote; the class loader lets the Parcel
     * locate PostsBean.
     */
    protected EditCommentResponse(Parcel in) {
        comment = in.readParcelable(Commends.PostsBean.class.getClassLoader());
    }

    /**
     * Android looks up this field by its name when rebuilding the object from a Parcel.
     */
    public static final Creator<EditCommentResponse> CREATOR = new Creator<EditCommentResponse>() {
        @Override
        public EditCommentResponse createFromParcel(Parcel in) {
            return new EditCommentResponse(in);
        }

        @Override
        public EditCommentResponse[] newArray(int size) {
            return new EditCommentResponse[size];
        }
    };

    public Commends.PostsBean getComment() {
        return comment;
    }

    public void setComment(Commends.PostsBean comment) {
        this.comment = comment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The only write, so the read in the protected constructor must stay matched to it.
        parcel.writeParcelable(comment, i);
    }
}
