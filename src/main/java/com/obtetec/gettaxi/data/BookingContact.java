/*
 * Pairs a contact name with a phone number; the public two-argument constructor is the only way to
 * set them, as there are no setters.
 */
package com.obtetec.gettaxi.data;

import java.io.Serializable;

public class BookingContact implements Serializable {
    private String name;
    private String phone;

    private BookingContact() {
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public BookingContact(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }
}
