package com.pelvorix.nicsi.smshandler;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

import com.pelvorix.nicsi.interfaces.SmsListener;

/**
 * Hands the text of each incoming SMS, the OTP, to the listener that a screen has bound.
 */
public class SmsReceiver extends BroadcastReceiver {
    private static SmsListener mListener;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener == null) {
            return;
        }
        for (SmsMessage message : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            mListener.messageReceived(message.getMessageBody());
        }
    }

    public static void bindListener(SmsListener listener) {
        mListener = listener;
    }
}
