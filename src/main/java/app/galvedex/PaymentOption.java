/*
 * A serializable payment option holding a type code, a display name and a minimum and maximum
 * length. The reference is the only field that can change after construction, and it is null until
 * setReference is called.
 */
package app.galvedex;

import java.io.Serializable;

public class PaymentOption implements Serializable {

    private String name;
    private String reference;
    private int typeCode;
    private int minLength;
    private int maxLength;

    public PaymentOption(int typeCode, String name, int minLength, int maxLength) {
        super();
        this.typeCode = typeCode;
        this.name = name;
        this.minLength = minLength;
        this.maxLength = maxLength;
    }

    public int getMaxLength() {
        return maxLength;
    }


    public int getTypeCode() {
        return typeCode;
    }

    public String getReference() {
        return reference;
    }

    public int getMinLength() {
        return minLength;
    }

    public String getName() {
        return name;
    }


    public void setReference(String reference) {
        this.reference = reference;
    }
}
