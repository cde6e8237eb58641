package com.galtatia.models.payment;

public class MobikwikResponse {
    private String cell;
    private String amount;
    private String email;
    private String orderid;
    private String mid;
    private String redirecturl;
    private String checksum;

    public String getCell() {
        return cell;
    }

    public String getAmount() {
        return amount;
    }

    public String getEmail() {
        return email;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getMid() {
        return mid;
    }

    public String getRedirecturl() {
        return redirecturl;
    }

    public String getChecksum() {
        return checksum;
    }
}
