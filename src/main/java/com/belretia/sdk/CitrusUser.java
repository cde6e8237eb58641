package com.belretia.sdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import org.json.JSONObject;

/**
 * The wallet user: email, mobile, name and postal address.
 */
public class CitrusUser implements Parcelable {

    private final String emailId;
    private final String mobileNo;
    private final String firstName;
    private final String lastName;
    private final Address address;

    public CitrusUser(String emailId, String mobileNo) {
        this(emailId, mobileNo, null, null, null);
    }

    public CitrusUser(String emailId, String mobileNo, String firstName, String lastName, Address address) {
        this.emailId = emailId;
        this.mobileNo = mobileNo;
        this.firstName = firstName;
        this.lastName = lastName;
        this.address = address;
    }

    protected CitrusUser(Parcel in) {
        emailId = in.readString();
        mobileNo = in.readString();
        firstName = in.readString();
        lastName = in.readString();
        address = in.readParcelable(Address.class.getClassLoader());
    }

    /**
     * Reads the "email", "mobileNo", "firstName", "lastName" and "address" keys. Gives null for a
     * null object, or when emailRequired is set and the email is blank.
     */
    public static CitrusUser fromJSONObject(JSONObject json, boolean emailRequired) {
        if (json == null) {
            return null;
        }
        String email = json.optString("email");
        if (emailRequired && TextUtils.isEmpty(email)) {
            return null;
        }
        return new CitrusUser(email, json.optString("mobileNo"), json.optString("firstName"),
                json.optString("lastName"), Address.fromJSONObject(json.optJSONObject("address")));
    }

    public String getEmailId() {
        return emailId;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public Address getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(emailId);
        dest.writeString(mobileNo);
        dest.writeString(firstName);
        dest.writeString(lastName);
        dest.writeParcelable(address, flags);
    }

    public static final Creator<CitrusUser> CREATOR = new Creator<CitrusUser>() {
        @Override
        public CitrusUser createFromParcel(Parcel in) {
            return new CitrusUser(in);
        }

        @Override
        public CitrusUser[] newArray(int size) {
            return new CitrusUser[size];
        }
    };

    public static class Address implements Parcelable {

        private final String street1;
        private final String street2;
        private final String city;
        private final String state;
        private final String country;
        private final String zip;

        public Address(String street1, String street2, String city, String state, String country, String zip) {
            this.street1 = street1;
            this.street2 = street2;
            this.city = city;
            this.state = state;
            this.country = country;
            this.zip = zip;
        }

        protected Address(Parcel in) {
            this(in.readString(), in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
        }

        static Address fromJSONObject(JSONObject json) {
            if (json == null) {
                return null;
            }
            return new Address(json.optString("street1"), json.optString("street2"), json.optString("city"),
                    json.optString("state"), json.optString("country"), json.optString("zip"));
        }

        public String getStreet1() {
            return street1;
        }

        public String getStreet2() {
            return street2;
        }

        public String getCity() {
            return city;
        }

        public String getState() {
            return state;
        }

        public String getCountry() {
            return country;
        }

        public String getZip() {
            return zip;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(street1);
            dest.writeString(street2);
            dest.writeString(city);
            dest.writeString(state);
            dest.writeString(country);
            dest.writeString(zip);
        }

        public static final Creator<Address> CREATOR = new Creator<Address>() {
            @Override
            public Address createFromParcel(Parcel in) {
                return new Address(in);
            }

            @Override
            public Address[] newArray(int size) {
                return new Address[size];
            }
        };
    }
}
