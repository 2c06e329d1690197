package com.pelvorix.nicsi.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.Calendar;

/**
 * Helpers shared by the screens: connectivity, photo conversions and the days of a month.
 */
public class Utiilties {

    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null service and no active network both give false.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static Bitmap GenerateThumbnail(Bitmap imageBitmap, int width, int height) {
        // Scales to exactly width by height, so the aspect ratio changes unless the caller keeps
        // it; false selects unfiltered scaling.
        return Bitmap.createScaledBitmap(imageBitmap, width, height, false);
    }

    public static String BitArrayToString(byte[] bytes) {
        // Base64.DEFAULT adds line breaks to long output; null input gives null instead of
        // throwing.
        return bytes == null ? null : Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    public static Bitmap StringToBitMap(String encodedString) {
        byte[] bytes = Base64.decode(encodedString, Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    public static byte[] bitmaptoByte(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 compresses least; JPEG drops any transparency.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        return stream.toByteArray();
    }

    /**
     * Days in the month of a date written day-month-year, as the voucher screen writes it
     * ("7-3-2026 ").
     */
    public static int getDaysInMonth(String date) {
        // "7-3-2026 " trims and splits into 7, 3 and 2026, so the calendar is set to 1 March 2026
        // and the method returns 31.
        String[] token = date.trim().split("-");
        Calendar cal = Calendar.getInstance();
        // clear resets the time fields, and day 1 keeps the month from rolling over when the
        // current day is past the month's end.
        cal.clear();
        cal.set(Integer.parseInt(token[2]), Integer.parseInt(token[1]) - 1, 1);
        return cal.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
