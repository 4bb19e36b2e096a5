/*
 * Models one app entry parsed from JSON by Gson and passed between Android components as a
 * Parcelable. AppMobile holds an id, a link, a support URL, a progress value, a title and content,
 * and a GameMeta. GameMeta holds a rating, a supplier list, gallery strings and a GameOpition,
 * which in turn holds lists of Infomation and DocumentBean. Each class flattens its fields with
 * writeToParcel, and its protected Parcel constructor reads them back in the same order. Each
 * nested object is rebuilt through its own CREATOR or class loader.
 */
package com.jalverix.doubleexposure.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppMobile implements Parcelable {
    public int id;
    public Rendered title;
    public String link;
    public String url_support;
    public int progress;
    public Rendered content;
    /**
     * Only this field and the nested annotated ones rename JSON keys; the other top-level fields
     * match keys named exactly like them, so renaming url_support or progress changes which JSON
     * key fills it.
     */
    @SerializedName("sky_game_meta")
    public AppMobile.GameMeta gameMeta;

    public AppMobile() {
    }

    /**
     * Both title and content use this wrapper, which holds the JSON value under a single
     * "rendered" key.
     */
    public static class Rendered implements Parcelable {
        public String rendered;

        public Rendered() {
        }

        /**
         * Zero means the flattened data holds no file descriptors; every class here returns the
         * same value.
         */
        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.rendered);
        }

        protected Rendered(Parcel in) {
            this.rendered = in.readString();
        }

        /**
         * Android finds this static field by name when it rebuilds a Rendered from a Parcel;
         * newArray only allocates an empty array of the requested length.
         */
        public static final Creator<AppMobile.Rendered> CREATOR = new Creator<AppMobile.Rendered>() {
            public AppMobile.Rendered createFromParcel(Parcel source) {
                return new AppMobile.Rendered(source);
            }

            public AppMobile.Rendered[] newArray(int size) {
                return new AppMobile.Rendered[size];
            }
        };
    }

    public static class GameMeta implements Parcelable {
        public String thumbnail;
        @Expose
        @SerializedName("info_rating")
        public AppMobile.InFoRating infoRating;
        @SerializedName("list_supplier")
        public List<AppMobile.Supplier> supplier;
        @SerializedName("list_gallary")
        public List<String> listGallary;
        @SerializedName("sky_game_options")
        public AppMobile.GameOpition gameOpition;

        public GameMeta() {
        }

        public int describeContents() {
            return 0;
        }

        /**
         * A Parcel stores no field names, so the constructor below must read these five values in
         * exactly this order; reading one out of place shifts every value after it.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.thumbnail);
            // writeParcelable stores the class name before the data, so a null infoRating comes
            // back as null, and the reader needs a class loader that can find InFoRating.
            dest.writeParcelable(this.infoRating, flags);
            // writeTypedList stores no class names, so the reader must pass Supplier.CREATOR; a
            // null list comes back as null.
            dest.writeTypedList(this.supplier);
            dest.writeStringList(this.listGallary);
            dest.writeParcelable(this.gameOpition, flags);
        }

        protected GameMeta(Parcel in) {
            this.thumbnail = in.readString();
            this.infoRating = (AppMobile.InFoRating)in.readParcelable(AppMobile.InFoRating.class.getClassLoader());
            // The list is rebuilt as a new ArrayList, whatever List type was written.
            this.supplier = in.createTypedArrayList(AppMobile.Supplier.CREATOR);
            this.listGallary = in.createStringArrayList();
            this.gameOpition = (AppMobile.GameOpition)in.readParcelable(AppMobile.GameOpition.class.getClassLoader());
        }

        public static final Creator<AppMobile.GameMeta> CREATOR = new Creator<AppMobile.GameMeta>() {
            public AppMobile.GameMeta createFromParcel(Parcel source) {
                return new AppMobile.GameMeta(source);
            }

            public AppMobile.GameMeta[] newArray(int size) {
                return new AppMobile.GameMeta[size];
            }
        };
    }

    public static class InFoRating implements Parcelable {
        /**
         * Gson reads ratingCount from a camel-case key of the same name; if that key is absent,
         * the field keeps its default of 0.
         */
        public String score;
        public int ratingCount;

        public InFoRating() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.score);
            dest.writeInt(this.ratingCount);
        }

        protected InFoRating(Parcel in) {
            this.score = in.readString();
            this.ratingCount = in.readInt();
        }

        public static final Creator<AppMobile.InFoRating> CREATOR = new Creator<AppMobile.InFoRating>() {
            public AppMobile.InFoRating createFromParcel(Parcel source) {
                return new AppMobile.InFoRating(source);
            }

            public AppMobile.InFoRating[] newArray(int size) {
                return new AppMobile.InFoRating[size];
            }
        };
    }

    /**
     * All five fields are strings, size and version included, and they are written and read in the
     * order they are declared.
     */
    public static class Infomation implements Parcelable {
        public String version;
        @SerializedName("required_android")
        public String requiredAndroid;
        @SerializedName("new_update")
        public String newUpdate;
        @SerializedName("new_content")
        public String newContent;
        public String size;

        public Infomation() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.version);
            dest.writeString(this.requiredAndroid);
            dest.writeString(this.newUpdate);
            dest.writeString(this.newContent);
            dest.writeString(this.size);
        }

        protected Infomation(Parcel in) {
            this.version = in.readString();
            this.requiredAndroid = in.readString();
            this.newUpdate = in.readString();
            this.newContent = in.readString();
            this.size = in.readString();
        }

        public static final Creator<AppMobile.Infomation> CREATOR = new Creator<AppMobile.Infomation>() {
            public AppMobile.Infomation createFromParcel(Parcel source) {
                return new AppMobile.Infomation(source);
            }

            public AppMobile.Infomation[] newArray(int size) {
                return new AppMobile.Infomation[size];
            }
        };
    }

    public static class Supplier implements Parcelable {
        public String id;
        public String name;

        public Supplier() {
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.name);
        }

        protected Supplier(Parcel in) {
            this.id = in.readString();
            this.name = in.readString();
        }

        public static final Creator<AppMobile.Supplier> CREATOR = new Creator<AppMobile.Supplier>() {
            public AppMobile.Supplier createFromParcel(Parcel source) {
                return new AppMobile.Supplier(source);
            }

            public AppMobile.Supplier[] newArray(int size) {
                return new AppMobile.Supplier[size];
            }
        };
    }

    public static class GameOpition implements Parcelable {
        public List<AppMobile.Infomation> information;
        public List<AppMobile.GameOpition.DocumentBean> document;
        /**
         * Gson fills this private field by reflection from the "price_vip" key; from outside the
         * class, the accessors below are the only way to reach it.
         */
        private String price_vip;

        public GameOpition() {
        }

        public int describeContents() {
            return 0;
        }

        public String getPrice_vip() {
            return this.price_vip;
        }

        public void setPrice_vip(String price_vip) {
            this.price_vip = price_vip;
        }

        /**
         * Both lists use writeTypedList, so the constructor must read them with the matching
         * CREATORs, information first, then document, then price_vip.
         */
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.information);
            dest.writeTypedList(this.document);
            dest.writeString(this.price_vip);
        }

        protected GameOpition(Parcel in) {
            this.information = in.createTypedArrayList(AppMobile.Infomation.CREATOR);
            this.document = in.createTypedArrayList(AppMobile.GameOpition.DocumentBean.CREATOR);
            this.price_vip = in.readString();
        }

        public static final Creator<AppMobile.GameOpition> CREATOR = new Creator<AppMobile.GameOpition>() {
            public AppMobile.GameOpition createFromParcel(Parcel source) {
                return new AppMobile.GameOpition(source);
            }

            public AppMobile.GameOpition[] newArray(int size) {
                return new AppMobile.GameOpition[size];
            }
        };

        /**
         * Holds one title and content pair from the "document" list; it is flattened as two
         * strings in that order.
         */
        public static class DocumentBean implements Parcelable {
            public String title;
            public String content;

            public DocumentBean() {
            }

            public int describeContents() {
                return 0;
            }

            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.title);
                dest.writeString(this.content);
            }

            protected DocumentBean(Parcel in) {
                this.title = in.readString();
                this.content = in.readString();
            }

            public static final Creator<AppMobile.GameOpition.DocumentBean> CREATOR = new Creator<AppMobile.GameOpition.DocumentBean>() {
                public AppMobile.GameOpition.DocumentBean createFromParcel(Parcel source) {
                    return new AppMobile.GameOpition.DocumentBean(source);
                }

                public AppMobile.GameOpition.DocumentBean[] newArray(int size) {
                    return new AppMobile.GameOpition.DocumentBean[size];
                }
            };
        }
    }

    public String getLink() {
        return this.link;
    }

    public String getUrl_support() {
        return this.url_support;
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order is id, title, link, url_support, progress, content, gameMeta. For example, id 7
     * goes first as an int and is the first value readInt returns in the constructor.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeParcelable(this.title, flags);
        dest.writeString(this.link);
        dest.writeString(this.url_support);
        dest.writeInt(this.progress);
        dest.writeParcelable(this.content, flags);
        // The flags are passed down so that nested objects see the same write context.
        dest.writeParcelable(this.gameMeta, flags);
    }

    /**
     * Each readParcelable rebuilds a whole subtree; gameMeta in turn rebuilds the rating,
     * suppliers, gallery and options.
     */
    protected AppMobile(Parcel in) {
        this.id = in.readInt();
        this.title = (AppMobile.Rendered)in.readParcelable(AppMobile.Rendered.class.getClassLoader());
        this.link = in.readString();
        this.url_support = in.readString();
        this.progress = in.readInt();
        this.content = (AppMobile.Rendered)in.readParcelable(AppMobile.Rendered.class.getClassLoader());
        this.gameMeta = (AppMobile.GameMeta)in.readParcelable(AppMobile.GameMeta.class.getClassLoader());
    }

    public static final Creator<AppMobile> CREATOR = new Creator<AppMobile>() {
        public AppMobile createFromParcel(Parcel source) {
            return new AppMobile(source);
        }

        public AppMobile[] newArray(int size) {
            return new AppMobile[size];
        }
    };
}
