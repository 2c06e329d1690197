/*
 * Callback contract for delivering the text of a received SMS message.
 */
package com.pelvorix.nicsi.interfaces;

public interface SmsListener {
    void messageReceived(String messageText);
}
