/*
 * Relays one capture from the phone's camera app back to the calling screen. onCreate launches the
 * capture, and onActivityResult turns the returned thumbnail into JPEG bytes with
 * Utiilties.bitmaptoByte, adds the caller's slot and a location, and finishes. The caller must
 * send KEY_PIC as a numeric string extra.
 */
package com.pelvorix.nicsi.aangansevika;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.MediaStore;

import com.pelvorix.nicsi.utils.Utiilties;

/**
 * Takes one photo through the phone's camera app and answers with its JPEG bytes
 * ("CapturedImage"), the slot it was asked for ("KEY_PIC", as an int) and the last known location
 * ("Lat", "Lng"); a cancelled capture answers RESULT_CANCELED.
 */
public class CameraActivity extends Activity {
    private static final int CAPTURE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity has a saved state, so the capture is launched only once and not
        // again while the first is still pending.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAPTURE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The camera app returns its photo as a Bitmap in the "data" extra; a missing intent or
        // missing extras lead to the cancelled branch.
        Object photo = data == null || data.getExtras() == null ? null : data.getExtras().get("data");
        if (requestCode == CAPTURE && resultCode == RESULT_OK && photo instanceof Bitmap) {
            Intent result = new Intent();
            result.putExtra("CapturedImage", Utiilties.bitmaptoByte((Bitmap) photo));
            // KEY_PIC arrives as a String and goes back as an int; a missing or non-numeric value
            // makes parseInt throw.
            result.putExtra("KEY_PIC", Integer.parseInt(getIntent().getStringExtra("KEY_PIC")));
            Location location = lastKnownLocation();
            // Lat and Lng are added only when some provider has a fix, so receivers must handle
            // them being absent.
            if (location != null) {
                result.putExtra("Lat", String.valueOf(location.getLatitude()));
                result.putExtra("Lng", String.valueOf(location.getLongitude()));
            }
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    private Location lastKnownLocation() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // A GPS fix is preferred, and the network fix is used only when GPS has none; both missing
        // gives null.
        Location location = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        return location != null ? location : lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
    }
}
