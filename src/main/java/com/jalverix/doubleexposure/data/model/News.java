/*
 * Carries a news article whose body is split into DocumentBean sections, and makes both types
 * Parcelable so they can be written to and rebuilt from a Parcel. For each type, writeToParcel and
 * the Parcel constructor must handle fields in exactly the same order, or values land in the wrong
 * fields.
 */
package com.jalverix.doubleexposure.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unused")
public class News implements Parcelable{

    public int id;
    public String title;
    public String thumbnail;
    public String cover;
    public String description;
    public String content;
    public List<DocumentBean> document;



    public static class DocumentBean implements  Parcelable{

        public String title;
        public String content;

        public DocumentBean() {
        }

        /**
         * 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes title then content; the Parcel constructor reads them back in that order, so
            // adding a field means changing both.
            dest.writeString(this.title);
            dest.writeString(this.content);
        }

        protected DocumentBean(Parcel in) {
            this.title = in.readString();
            this.content = in.readString();
        }

        public static final Parcelable.Creator<DocumentBean> CREATOR = new Parcelable.Creator<DocumentBean>() {
            @Override
            public DocumentBean createFromParcel(Parcel source) {
                return new DocumentBean(source);
            }

            @Override
            public DocumentBean[] newArray(int size) {
                return new DocumentBean[size];
            }
        };

    }

    public News() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.title);
        dest.writeString(this.thumbnail);
        dest.writeString(this.cover);
        dest.writeString(this.description);
        dest.writeString(this.content);
        // writeList stores each DocumentBean together with its class name, so the reader needs a
        // class loader that can see DocumentBean.
        dest.writeList(this.document);
    }

    protected News(Parcel in) {
        this.id = in.readInt();
        this.title = in.readString();
        this.thumbnail = in.readString();
        this.cover = in.readString();
        this.description = in.readString();
        this.content = in.readString();
        // The list is created before reading, so a null document written out comes back as an
        // empty list, not null.
        this.document = new ArrayList<DocumentBean>();
        in.readList(this.document, DocumentBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<News> CREATOR = new Parcelable.Creator<News>() {
        @Override
        public News createFromParcel(Parcel source) {
            return new News(source);
        }

        @Override
        public News[] newArray(int size) {
            return new News[size];
        }
    };
}
