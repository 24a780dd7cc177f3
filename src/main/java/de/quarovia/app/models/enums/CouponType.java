/*
 * Lists three coupon display kinds: plain text, QR code and EAN-13 barcode.
 */
package de.quarovia.app.models.enums;

public enum CouponType {
    Text,
    QR_Code,
    EAN_13
}
