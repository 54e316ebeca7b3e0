/*
 * Carries a name and a description across screens. writeToParcel writes the two strings, and
 * CREATOR rebuilds a Person through the Parcel constructor, which reads them back.
 */
package com.galdarix.baselib.widget.camera.util;

import android.os.Parcel;
import android.os.Parcelable;

/** A name and a description handed between screens as a Parcelable extra. */
public class Person implements Parcelable {

    private final String name;
    private final String description;

    public Person(String name, String description) {
        this.name = name;
        this.description = description;
    }

    protected Person(Parcel in) {
        // The reads must follow writeToParcel's order. Swapping either side would swap name and
        // description.
        name = in.readString();
        description = in.readString();
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        // 0 marks that the parcel holds no file descriptors.
        return 0;
    }

    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel in) {
            return new Person(in);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };
}
