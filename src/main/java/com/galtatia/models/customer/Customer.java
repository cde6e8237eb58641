/*
 * Mutable customer profile carrying identity, credentials, an access token, login type, phone
 * verification, saved addresses, linked wallet names, currency, extra info, a referral code and
 * subscription flags. It is Parcelable: writeToParcel flattens most fields, including each Address
 * and the nested Currency and CustomerInfo. The protected Parcel constructor reads them back in
 * the same order, with CREATOR exposing that constructor. The parcel layout is positional, so both
 * methods have to change together.
 */
package com.galtatia.models.customer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Customer implements Parcelable
{
	private String name;
	private String email;
	private String phone_no;
	private String password;
	private String accessToken;
	/**
	 * Starts as "manual"; a Customer rebuilt from a Parcel takes whatever string was parceled,
	 * null included.
	 */
	private String loginType = "manual";
	private boolean verified_phone;
	private List<Address> customer_addresses;
	private String[] linked_wallets;
	private int id;
	private Currency currency;
	private CustomerInfo customer_info;
	private String is_veg;
	private String customer_id;
	private String referral_code;
	/**
	 * Neither subscription nor is_veg is written to the parcel, so both are null on a Customer
	 * rebuilt from a Parcel.
	 */
	private Subscription subscription;

	public Customer()
	{
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public Currency getCurrency()
	{
		return currency;
	}

	public List<Address> getCustomer_addresses()
	{
		return customer_addresses;
	}

	public String getCustomer_id()
	{
		return customer_id;
	}

	public CustomerInfo getCustomer_info()
	{
		return customer_info;
	}

	public String getEmail()
	{
		return email;
	}

	public int getId()
	{
		return id;
	}

	public String getIs_veg()
	{
		return is_veg;
	}

	public String[] getLinked_wallets()
	{
		return linked_wallets;
	}

	public String getLoginType()
	{
		return loginType;
	}

	public String getName()
	{
		return name;
	}

	public String getPassword()
	{
		return password;
	}

	public String getPhone_no()
	{
		return phone_no;
	}

	public String getReferral_code()
	{
		return referral_code;
	}

	public Subscription getSubscription()
	{
		return subscription;
	}

	public boolean isVerified_phone()
	{
		return verified_phone;
	}

	public void setAccessToken(String accessToken)
	{
		this.accessToken = accessToken;
	}

	public void setCurrency(Currency currency)
	{
		this.currency = currency;
	}

	public void setCustomer_addresses(List<Address> customer_addresses)
	{
		this.customer_addresses = customer_addresses;
	}

	public void setCustomer_id(String customer_id)
	{
		this.customer_id = customer_id;
	}

	public void setCustomer_info(CustomerInfo customer_info)
	{
		this.customer_info = customer_info;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public void setId(int id)
	{
		this.id = id;
	}

	public void setIs_veg(String is_veg)
	{
		this.is_veg = is_veg;
	}

	public void setLinked_wallets(String[] linked_wallets)
	{
		this.linked_wallets = linked_wallets;
	}

	public void setLoginType(String loginType)
	{
		this.loginType = loginType;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setPassword(String password)
	{
		this.password = password;
	}

	public void setPhone_no(String phone_no)
	{
		this.phone_no = phone_no;
	}

	public void setReferral_code(String referral_code)
	{
		this.referral_code = referral_code;
	}

	public void setSubscription(Subscription subscription)
	{
		this.subscription = subscription;
	}

	public void setVerified_phone(boolean verified_phone)
	{
		this.verified_phone = verified_phone;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	/**
	 * Writes fourteen values in a fixed order that the Parcel constructor reads back one to one.
	 * Currency and CustomerInfo go through writeParcelable, so both must be Parcelable, and adding
	 * or moving a field here needs the same change in the constructor.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(this.name);
		dest.writeString(this.email);
		dest.writeString(this.phone_no);
		dest.writeString(this.password);
		dest.writeString(this.accessToken);
		dest.writeString(this.loginType);
		dest.writeByte(this.verified_phone ? (byte) 1 : (byte) 0);
		// Each Address goes through its own writeToParcel, so only the nine fields Address parcels
		// survive; a null list is written as a null marker and read back as null.
		dest.writeTypedList(this.customer_addresses);
		// A null array is written as a marker and comes back null from createStringArray.
		dest.writeStringArray(this.linked_wallets);
		dest.writeInt(this.id);
		dest.writeParcelable(this.currency, 0);
		dest.writeParcelable(this.customer_info, 0);
		dest.writeString(this.referral_code);
		dest.writeString(this.customer_id);
	}

	/**
	 * Reads in the order writeToParcel wrote; the boolean comes from a byte where any nonzero
	 * value is true.
	 */
	protected Customer(Parcel in)
	{
		this.name = in.readString();
		this.email = in.readString();
		this.phone_no = in.readString();
		this.password = in.readString();
		this.accessToken = in.readString();
		this.loginType = in.readString();
		this.verified_phone = in.readByte() != 0;
		this.customer_addresses = new ArrayList<>();
		// Uses Address.CREATOR to turn each parceled entry back into an Address, giving an
		// ArrayList or null.
		this.customer_addresses = in.createTypedArrayList(Address.CREATOR);
		this.linked_wallets = in.createStringArray();
		this.id = in.readInt();
		// The class loader lets the Parcel find the concrete class recorded with the nested object
		// when recreating it.
		this.currency = in.readParcelable(Currency.class.getClassLoader());
		this.customer_info = in.readParcelable(CustomerInfo.class.getClassLoader());
		// Reads referral_code before customer_id to match the write order; swapping only one side
		// would exchange the two values.
		this.referral_code = in.readString();
		this.customer_id = in.readString();
	}

	public static final Parcelable.Creator<Customer> CREATOR = new Parcelable.Creator<Customer>()
	{
		@Override
		public Customer createFromParcel(Parcel source)
		{
			return new Customer(source);
		}

		@Override
		public Customer[] newArray(int size)
		{
			return new Customer[size];
		}
	};
}
