/*
 * Carries everything needed to place and pay for an order: customer, address, outlet, cart,
 * payment option and method, amounts, coupon, timing, and flags such as isUnipayFlow. Instances
 * are built through a staged builder. builder() returns the first stage interface, and each setter
 * returns the interface for the next field, so a chain sets every field in one fixed order before
 * build() becomes reachable. It also moves between Android components as a Parcelable; the parcel
 * carries every field except cart and context, which come back null.
 */
package com.galtatia.ponchopayments.models;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.galtatia.models.customer.Address;
import com.galtatia.models.customer.Customer;
import com.galtatia.models.getCart.Cart;
import com.galtatia.models.outletStructured.SOutlet;
import com.galtatia.models.payment.PaymentOption;

public class PaymentRequest implements Parcelable {
    private Customer customer;
    private Address address;
    /**
     * Sent with every status request that PaymentStatusDialog makes.
     */
    private String authToken;
    private PaymentOption paymentOption;
    private String paymentMethodName;
    private String paymentMethodCode;
    private boolean isCurrencyReedemed;
    private String  sourceId;
    private String payableAmount;
    private String cashOrderId;
    private String couponCode;
    private String  orderTime;
    private String outletServiceType;
    private String remarks;
    private boolean isPreOrder;
    /**
     * Not written to the parcel, so it is null after unparceling.
     */
    private Cart cart;
    private SOutlet outlet;
    /**
     * Not parceled either, so a copy read from a Parcel has a null context; toString still prints
     * it.
     */
    private Context context;
    private String brand;
    /**
     * Chooses between the two request paths in PaymentStatusDialog.requestValidation.
     */
    private boolean isUnipayFlow;

    /**
     * Returns the builder typed as its first stage, so setContext is the only setter callable at
     * first. The chain order is context, authToken, customer, address, outlet, paymentOption,
     * paymentMethodName, paymentMethodCode, cart, payableAmount, cashOrderId, currencyReedemed,
     * sourceId, couponCode, orderTime, outletServiceType, remarks, preOrder, brand, unipayFlow,
     * and then build().
     */
    public static IContext builder(){
        return new Builder();
    }

    public Address getAddress() {
        return address;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getBrand() {
        return brand;
    }

    public Cart getCart() {
        return cart;
    }

    public String getCashOrderId() {
        return cashOrderId;
    }

    public Context getContext() {
        return context;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public Customer getCustomer() {
        return customer;
    }

    public boolean getIsPreOrder() {
        return isPreOrder;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public SOutlet getOutlet() {
        return outlet;
    }

    public String getOutletServiceType() {
        return outletServiceType;
    }

    public String getPayableAmount() {
        return payableAmount;
    }

    public String getPaymentMethodCode() {
        return paymentMethodCode;
    }

    public String getPaymentMethodName() {
        return paymentMethodName;
    }

    public PaymentOption getPaymentOption() {
        return paymentOption;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getSourceId() {
        return sourceId;
    }

    public boolean isCurrencyReedemed() {
        return isCurrencyReedemed;
    }

    public boolean isUnipayFlow() {
        return isUnipayFlow;
    }

    /**
     * Prints every field, including context and cart, which the parcel leaves out.
     */
    @Override
    public String toString() {
        return "PaymentRequest{" +
                "context=" + context +
                ", customer=" + customer +
                ", address=" + address +
                ", authToken='" + authToken + '\'' +
                ", paymentOption=" + paymentOption +
                ", paymentMethodName='" + paymentMethodName + '\'' +
                ", paymentMethodCode='" + paymentMethodCode + '\'' +
                ", isCurrencyReedemed=" + isCurrencyReedemed +
                ", sourceId='" + sourceId + '\'' +
                ", payableAmount='" + payableAmount + '\'' +
                ", cashOrderId='" + cashOrderId + '\'' +
                ", couponCode='" + couponCode + '\'' +
                ", orderTime='" + orderTime + '\'' +
                ", outletServiceType='" + outletServiceType + '\'' +
                ", remarks='" + remarks + '\'' +
                ", isPreOrder=" + isPreOrder +
                ", cart=" + cart +
                ", outlet=" + outlet +
                ", brand=" + brand +
                ", isUnipayFlow=" + isUnipayFlow +
                '}';
    }

    /**
     * Parcelable requires this to read instances back; it delegates to the Parcel constructor and
     * sizes arrays on request.
     */
    public static final Creator<PaymentRequest> CREATOR = new Creator<PaymentRequest>() {
        @Override
        public PaymentRequest createFromParcel(Parcel in) {
            return new PaymentRequest(in);
        }

        @Override
        public PaymentRequest[] newArray(int size) {
            return new PaymentRequest[size];
        }
    };

    /**
     * The write order is the contract with PaymentRequest(Parcel). A field added, removed or moved
     * here must change there at the same position, or every later field reads the wrong value.
     * Each boolean is written as a single byte, 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(customer, i);
        parcel.writeParcelable(address, i);
        parcel.writeString(authToken);
        parcel.writeParcelable(paymentOption, i);
        parcel.writeString(paymentMethodName);
        parcel.writeString(paymentMethodCode);
        parcel.writeByte((byte) (isCurrencyReedemed ? 1 : 0));
        parcel.writeString(sourceId);
        parcel.writeString(payableAmount);
        parcel.writeString(cashOrderId);
        parcel.writeString(couponCode);
        parcel.writeString(orderTime);
        parcel.writeString(outletServiceType);
        parcel.writeString(remarks);
        parcel.writeByte((byte) (isPreOrder ? 1 : 0));
        // outlet is written after the flags rather than beside customer and address, and the
        // reader mirrors this position.
        parcel.writeParcelable(outlet,i);
        parcel.writeString(brand);
        parcel.writeByte((byte) (isUnipayFlow ? 1 : 0));
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in exactly the order writeToParcel writes; any non-zero byte reads as true.
     */
    protected PaymentRequest(Parcel in) {
        // Each nested Parcelable is read with its own class's loader, so its type can be found
        // when unparceling.
        customer = in.readParcelable(Customer.class.getClassLoader());
        address = in.readParcelable(Address.class.getClassLoader());
        authToken = in.readString();
        paymentOption = in.readParcelable(PaymentOption.class.getClassLoader());
        paymentMethodName = in.readString();
        paymentMethodCode = in.readString();
        isCurrencyReedemed = in.readByte() != 0;
        sourceId = in.readString();
        payableAmount = in.readString();
        cashOrderId = in.readString();
        couponCode = in.readString();
        orderTime = in.readString();
        outletServiceType = in.readString();
        remarks = in.readString();
        isPreOrder=in.readByte() != 0;
        outlet=in.readParcelable(SOutlet.class.getClassLoader());
        brand=in.readString();
        isUnipayFlow=in.readByte() != 0;
    }

    /**
     * Leaves every reference field null and every flag false.
     */
    public PaymentRequest(){

    }

    /**
     * Copies every Builder field, cart and context included. Nothing is validated, so a null given
     * to any setter stays null here.
     */
    public PaymentRequest(Builder builder){
        this.address=builder.address;
        this.couponCode=builder.couponCode;
        this.customer=builder.customer;
        this.isCurrencyReedemed=builder.isCurrencyReedemed;
        this.cart=builder.cart;
        this.payableAmount=builder.payableAmount;
        this.paymentOption=builder.paymentOption;
        this.remarks=builder.remarks;
        this.authToken=builder.authToken;
        this.sourceId=builder.sourceId;
        this.context=builder.context;
        this.orderTime=builder.orderTime;
        this.outletServiceType=builder.outletServiceType;
        this.outlet=builder.outlet;
        this.cashOrderId=builder.cashOrderId;
        this.paymentMethodName=builder.paymentMethodName;
        this.paymentMethodCode=builder.paymentMethodCode;
        this.isPreOrder=builder.isPreOrder;
        this.brand=builder.brand;
        this.isUnipayFlow=builder.isUnipayFlow;
    }

    /**
     * The builder's stage interfaces are declared here in a different order from the chain itself;
     * follow each setter's return type to find the next step.
     */
    public interface ICustomer{
        IAddress setCustomer(Customer customer);
    }

    public interface IAddress{
        IOutlet setAddress(Address address);
    }

    public interface IOutlet{
        IPaymentOption setOutlet(SOutlet outlet);
    }

    public interface IOutletServiceType{
        IRemarks setOutletServiceType(String outletServiceType);
    }

    public interface IRemarks{
        IPreOrder setRemarks(String remarks);
    }

    public interface IPreOrder {
        IBrand setPreOrder(boolean preOrder);
    }

    public interface IBrand {
        IUnipayFlow setBrand(String brand);
    }

    /**
     * Last stage: it returns the concrete Builder, the only type that has build().
     */
    public interface IUnipayFlow {
        Builder setUnipayFlow(boolean unipayFlow);
    }

    public interface IAuthToken{
        ICustomer setAuthToken(String authToken);
    }

    /**
     * First stage, returned by builder().
     */
    public interface IContext{
        IAuthToken setContext(Context context);
    }

    public interface IPaymentOption{
        IPaymentMethodName setPaymentOption(PaymentOption paymentOption);
    }

    public interface IPaymentMethodName{
        IPaymentMethodCode setPaymentMethodName(String paymentMethodName);
    }

    public interface IPaymentMethodCode{
        ICart setPaymentMethodCode(String paymentMethodCode);
    }

    public interface ICart {
        IPayableAmount setCart(Cart cart);
    }

    public interface IPayableAmount{
        ICashOrderId setPayableAmount(String payableAmount);
    }

    public interface ICashOrderId{
        ICurrencyReedemed setCashOrderId(String cashOrderId);
    }

    public interface ICurrencyReedemed{
        ISourceId setCurrencyReedemed(boolean currencyReedemed);
    }

    public interface ISourceId{
        ICouponCode setSourceId(String sourceId);
    }

    public interface ICouponCode{
        IOrderTime setCouponCode(String couponCode);
    }

    public interface IOrderTime{
        IOutletServiceType setOrderTime(String orderTime);
    }

    /**
     * Implements every stage and returns this from each setter, so one object collects all the
     * values. Code holding a Builder reference directly can call setters in any order or skip
     * them, leaving those fields null or false.
     */
    public static class Builder implements IRemarks,IPreOrder,ICustomer,ICouponCode,IPayableAmount,
            ISourceId,IAddress,IPaymentOption,ICurrencyReedemed,IAuthToken,IContext,IOrderTime,
            IOutletServiceType,ICart,IOutlet,IPaymentMethodName,ICashOrderId,IPaymentMethodCode,IBrand,IUnipayFlow{

        private Customer customer;
        private Address address;
        private String authToken;
        private PaymentOption paymentOption;
        private String paymentMethodName;
        private String paymentMethodCode;
        private boolean isCurrencyReedemed;
        private String  sourceId;
        private String payableAmount;
        private String cashOrderId;
        private String couponCode;
        private String  orderTime;
        private String outletServiceType;
        private String remarks;
        private boolean isPreOrder;
        private Cart cart;
        private SOutlet outlet;
        private Context context;
        private String brand;
        private boolean isUnipayFlow;

        @Override
        public IOutlet setAddress(Address address) {
            this.address=address;
            return this;
        }

        @Override
        public ICustomer setAuthToken(String authToken) {
            this.authToken=authToken;
            return this;
        }

        @Override
        public IUnipayFlow setBrand(String brand) {
            this.brand=brand;
            return this;
        }

        @Override
        public IPayableAmount setCart(Cart cart) {
            this.cart=cart;
            return this;
        }

        @Override
        public ICurrencyReedemed setCashOrderId(String cashOrderId) {
            this.cashOrderId=cashOrderId;
            return this;
        }

        @Override
        public IAuthToken setContext(Context context) {
            this.context=context;
            return this;
        }

        @Override
        public IOrderTime setCouponCode(String couponCode) {
            this.couponCode=couponCode;
            return this;
        }

        @Override
        public ISourceId setCurrencyReedemed(boolean currencyReedemed) {
            isCurrencyReedemed=currencyReedemed;
            return this;
        }

        @Override
        public IAddress setCustomer(Customer customer) {
            this.customer=customer;
            return this;
        }

        @Override
        public IOutletServiceType setOrderTime(String orderTime) {
            this.orderTime=orderTime;
            return this;
        }

        @Override
        public IPaymentOption setOutlet(SOutlet outlet) {
            this.outlet=outlet;
            return this;
        }

        @Override
        public IRemarks setOutletServiceType(String outletServiceType) {
            this.outletServiceType=outletServiceType;
            return this;
        }

        @Override
        public ICashOrderId setPayableAmount(String payableAmount) {
            this.payableAmount=payableAmount;
            return this;
        }

        @Override
        public ICart setPaymentMethodCode(String paymentMethodCode) {
            this.paymentMethodCode=paymentMethodCode;
            return this;
        }

        @Override
        public IPaymentMethodCode setPaymentMethodName(String paymentMethodName) {
            this.paymentMethodName=paymentMethodName;
            return this;
        }

        @Override
        public IPaymentMethodName setPaymentOption(PaymentOption paymentOption) {
            this.paymentOption=paymentOption;
            return this;
        }

        @Override
        public IBrand setPreOrder(boolean preOrder) {
            isPreOrder=preOrder;
            return this;
        }

        @Override
        public IPreOrder setRemarks(String remarks) {
            this.remarks=remarks;
            return this;
        }

        @Override
        public ICouponCode setSourceId(String sourceId) {
            this.sourceId=sourceId;
            return this;
        }

        /**
         * Returns Builder itself rather than another stage, which ends the typed chain and exposes
         * build().
         */
        @Override
        public Builder setUnipayFlow(boolean unipayFlow) {
            isUnipayFlow=unipayFlow;
            return this;
        }

        /**
         * Each call creates a new PaymentRequest from the current values. Reassigning a builder
         * field afterwards does not change requests already built.
         */
        public PaymentRequest build(){
            return new PaymentRequest(this);
        }
    }

}
